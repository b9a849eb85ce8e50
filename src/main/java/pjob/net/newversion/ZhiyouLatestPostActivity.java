/*
 * Shows a paged list of the latest posts and loads further pages when the user scrolls to the list
 * footer. initView wires the list, a hidden footer and a PostListAdapter over postList, then
 * starts the first load with type 1000. Each load runs LatestPostLoader on a new thread.
 * handleResult appends newPosts to postList and refreshes the adapter. A downward scroll that
 * stops with the footer as the last visible row shows the footer and starts a type 1001 load.
 */
package pjob.net.newversion;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.adapter.PostListAdapter;
import pjob.net.base.BaseActivity2;
import pjob.net.util.NetLogger;

public class ZhiyouLatestPostActivity extends BaseActivity2 implements AbsListView.OnScrollListener {

	private ListView listView;
	private PostListAdapter adapter;
	private List postList;
	private View footerView;

	List newPosts;
	/**
	 * Starts at 1 and advances only when a page comes back with posts, so an empty later page
	 * leaves it unchanged.
	 */
	int pageIndex = 1;
	/**
	 * Last visible position when a touch scroll began; it stays -1 until the first touch.
	 */
	private int lastScrollPosition = -1;
	Context context;
	Handler handler = new LatestPostHandler(this);

	private void initView() {
		context = this;
		findViewById(R.id.back_button).setOnClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.top_bar_text_view);
		titleView.setText(this.getString(R.string.zhiyou_title_new));
		listView = (ListView) findViewById(R.id.post_list_view);
		footerView = LayoutInflater.from(this).inflate(R.layout.list_footer, null);
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(this);
		// Shared with the adapter: handleResult appends into this same list and then notifies the
		// adapter, so it must not be replaced after this point.
		postList = new ArrayList();
		adapter = new PostListAdapter(this, postList, 2);
		listView.setAdapter(adapter);
		pageIndex = 1;
		loadPosts(1000);
	}


	private void loadPosts(int type) {
		Thread thread = new Thread(new LatestPostLoader(this, type));
		thread.start();
	}

	final void showEmptyView() {
		findViewById(R.id.empty_loading).setVisibility(View.VISIBLE);
		findViewById(R.id.progress_text).setVisibility(View.GONE);
		TextView msgView = (TextView) findViewById(R.id.loading_textview);
		msgView.setText(getString(R.string.data_empty));
	}

	/**
	 * Type 1000 is the first page and 1001 a later page. An empty or null first page shows the
	 * empty message, while an empty later page only hides the footer. The adapter is notified in
	 * every case, including an unknown type.
	 */
	final void handleResult(int type) {
		switch (type) {
		case 1000: // first page
			if (newPosts != null && newPosts.size() > 0) {
				postList.addAll(newPosts);
				hideEmptyView();
				pageIndex++;
			} else {
				showEmptyView();
			}
			break;
		case 1001: // next page
			if (newPosts != null && newPosts.size() > 0) {
				postList.addAll(newPosts);
				pageIndex++;
			}
			footerView.setVisibility(View.GONE);
			break;
		}
		adapter.notifyDataSetChanged();
	}
	
	private void hideEmptyView() {
		findViewById(R.id.empty_loading).setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
		case R.id.back_button:
			finish();
			break;
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiyou_latest_post);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Stays -1 for the fling state, so the comparison below fails and no load starts
		// mid-fling.
		int scrollLastPosition = -1;
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// scrolling stopped: take the last visible position
			scrollLastPosition = view.getLastVisiblePosition();
			break;

		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// scrolling started: remember the last visible position
			lastScrollPosition = view.getLastVisiblePosition();
			break;
		}

		// Loads only when the list moved down between touch and stop; for example, touch at
		// position 9 and stop at 12 passes, while scrolling back up to 5 does not.
		if (scrollLastPosition > lastScrollPosition) {
			boolean scrollFinished = false;
			try {
				// The footer counts as reached only when it is the last visible row. An exception
				// from the lookup is logged and treated as not reached.
				if (view.getPositionForView(footerView) == view.getLastVisiblePosition()) {
					scrollFinished = true;
				}
			} catch (Exception e) {
				NetLogger.logError(e.toString());
			}

			if (scrollFinished) {
				footerView.setVisibility(View.VISIBLE);
				loadPosts(1001);
			}
		}	
	}
}
