/*
 * A paged list of hot posts. initViews sets up the list with a footer and a scroll listener, then
 * starts a first-page load through TaskExecutor. Results come back through handleResult, which
 * appends tempList to the adapter's list and hides the loading views. If the first page is empty,
 * it shows the empty view instead. When a scroll settles with the footer as the last visible row,
 * the footer is shown and a follow-up load with type 1001 starts.
 */
package pjob.net.newversion;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.adapter.PostListAdapter;
import pjob.net.base.BaseActivity2;
import pjob.net.task.TaskExecutor;
import pjob.net.util.NetLogger;

public class ZhiyouHotPostActivity extends BaseActivity2 implements OnScrollListener {
	private ListView listView;
	private PostListAdapter adapter;
	private List list;
	List tempList;
	Context context;
	private View footerView;
	/**
	 * The last visible position recorded when a touch scroll begins, or -1 before any.
	 */
	private int lastVisibleIndex = -1;
	/**
	 * Reset to 1 before the first load. It goes up by one for each non-empty page; an empty reply
	 * leaves it unchanged.
	 */
	int start = 1;
	Handler handler = new HotPostHandler(this);
	
	private void initViews() {
		this.context = this;
		findViewById(R.id.button_back).setOnClickListener(this);
		((TextView) findViewById(R.id.text_header_title)).setText(getString(R.string.hot_post_all));
		listView = (ListView) findViewById(R.id.zhiyou_post_list);
		footerView = LayoutInflater.from(ZhiyouHotPostActivity.this).inflate(R.layout.list_footer_fresh, null);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(this);
		list = new ArrayList();
		adapter = new PostListAdapter(this, list, 2);
		listView.setAdapter(adapter);
		start = 1;
		loadPage(1000);
	}
	
	private void loadPage(int loadType) {
		// Each load gets a new HotPostLoader with this activity and the load type, and runs
		// through TaskExecutor.
		HotPostLoader task = new HotPostLoader(this, loadType);
		new TaskExecutor(task).execute();
	}
	
	final void showEmptyView() {
		findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
		// This hides the spinner and shows the "no data" text; it is called when the first page
		// comes back empty.
		findViewById(R.id.loading_progress).setVisibility(View.GONE);
		((TextView) findViewById(R.id.empty_tip)).setText(getString(R.string.no_data));
	}
	
	/**
	 * This class never fills tempList or calls this method itself; it is a package-private entry
	 * point for code that holds this activity. Example: a first load with 20 rows shows them,
	 * hides the loading views and moves start from 1 to 2. A first load with no rows shows the
	 * no-data view.
	 */
	final void handleResult(int loadType) {
		switch (loadType) {
		case 1000:
			if (tempList != null && tempList.size() > 0) {
				// The adapter is notified here so the new rows show at once.
				list.addAll(tempList);
				adapter.notifyDataSetChanged();
				hideLoading();
				start++;
			} else {
				showEmptyView();
			}
			break;
		case 1001:
			if (tempList != null && tempList.size() > 0) {
				list.addAll(tempList);
				adapter.notifyDataSetChanged();
				start++;
			}
			// The footer shown by onScrollStateChanged is hidden after every follow-up load, even
			// one that brings no rows.
			footerView.setVisibility(View.GONE);
			break;
		default: break;
		}
	}
	
	private void hideLoading() {
		findViewById(R.id.empty_view).setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiyou_post_all_fragment);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	// Loads the next page once scrolling stops with the footer as the last visible row
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Stays -1 in every state except idle, so the check below can only pass when a scroll
		// settles.
		int currentVisibleItem = -1;
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			currentVisibleItem = view.getLastVisiblePosition();
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			lastVisibleIndex = view.getLastVisiblePosition();
			break;
		default:
			break;
		}
		
		// Example: a touch scroll begins with position 9 last visible, and the list settles with
		// position 14 last. If the footer is at position 14, its position matches and page 1001 is
		// requested. A settle that did not move further down fails this check.
		if (currentVisibleItem > lastVisibleIndex) {
			boolean isLastVisible = false;
			try {
				if (view.getPositionForView(footerView) == view.getLastVisiblePosition()) {
					isLastVisible = true;
				}
			} catch (Exception e) {
				NetLogger.logError(e.toString());
			}
			if (isLastVisible) {
				footerView.setVisibility(View.VISIBLE);
				loadPage(1001);	
			}
		}
	}

}
