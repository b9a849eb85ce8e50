/*
 * Pages through praise entries for one post, identified by the postId intent extra. initViews
 * builds the list. Only for a non-empty postId does it attach the adapter and start a type 1000
 * load on a new thread. A scroll that settles with the footer as the last visible row starts a
 * type 1001 load. handleResult appends the results field to items, advances pageNumber on each
 * non-empty page, and shows the empty-state layout when the first load brings nothing.
 */
package pjob.net.newversion;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.base.BaseActivity2;
import pjob.net.util.NetLogger;

public class ZhiyouPostDetailPraiseActivity extends BaseActivity2 implements
		AbsListView.OnScrollListener {

	private ListView listView;
	private PraiseListAdapter adapter;
	private List items;
	/**
	 * Only read here: handleResult treats it as the page just fetched.
	 */
	List results;
	private View footerView;
	private TextView footerText;
	private ProgressBar footerProgress;
	private TextView titleView;
	/**
	 * Starts at 0 rather than -1, so before any drag an idle event triggers only if the last
	 * visible position is above 0.
	 */
	private int lastScrollPosition;
	private LinearLayout noMoreLayout;
	Context context;
	String postId = "";
	private String typeId = "12";
	/**
	 * One more than the number of non-empty pages appended: 1 at start, 2 after a first page with
	 * rows. An empty page leaves it unchanged.
	 */
	int pageNumber = 1;
	Handler handler = new PostPraiseHandler(this);

	private void initViews() {
		context = this;
		pageNumber = 1;

		findViewById(R.id.btnBack).setOnClickListener(this);
		titleView = ((TextView) findViewById(R.id.title));
		titleView.setText("点赞过此贴的人");

		listView = (ListView) findViewById(R.id.listView);
		footerView = LayoutInflater.from(this).inflate(R.layout.foot_more, null);
		footerText = (TextView) footerView.findViewById(R.id.tvwMore);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.progMore);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(this);
		noMoreLayout = (LinearLayout) findViewById(R.id.noMoreLayout);

		try {
			postId = getIntent().getStringExtra("postId");
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
		// Without a postId, no adapter is attached and no load starts.
		if (postId != null && !"".equals(postId)) {
			items = new ArrayList();
			adapter = new PraiseListAdapter(this, this, items);
			listView.setAdapter(adapter);
			loadPage(1000);
		}
	}

	private void loadPage(int loadType) {
		PostPraiseLoadTask task = new PostPraiseLoadTask(this, loadType);
		new Thread(task).start();
	}

	final void showNoMore() {
		if (noMoreLayout != null) {
			noMoreLayout.setVisibility(View.VISIBLE);
			noMoreLayout.findViewById(R.id.icon).setVisibility(View.GONE);
			TextView text = (TextView) noMoreLayout.findViewById(R.id.content);
			text.setText(getString(R.string.zhiyou_empty_post_praise));
		}
	}

	final void handleResult(int loadType) {
		switch (loadType) {
		case 1000:
			// The icon is made visible here, but showNoMore sets it back to GONE, so the empty
			// state ends up showing only the text.
			if (results == null || results.size() <= 0) {
				noMoreLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
				showNoMore();
			} else {
				items.addAll(results);
				pageNumber++;
				hideNoMore();
			}
			footerView.setVisibility(View.GONE);
			break;
		case 1001:
			// A type 1001 result never shows the empty state; an empty next page only hides the
			// footer.
			if (results != null && results.size() > 0) {
				items.addAll(results);
				pageNumber++;
			}
			footerView.setVisibility(View.GONE);
			break;
		}
		// Any other loadType skips the merge but still redraws.
		adapter.notifyDataSetChanged();
	}

	private void hideNoMore() {
		if (noMoreLayout != null) {
			noMoreLayout.setVisibility(View.GONE);
		}
	}

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiyou_post_detail_praise);
		initViews();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * A fetch starts only when the idle position passes the drag-start position and the footer is
	 * the last row.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// No in-flight flag is kept, so each idle event that meets the footer test starts another
		// type 1001 load.
		int checkPosition = -1;
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			checkPosition = view.getLastVisiblePosition();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			lastScrollPosition = view.getLastVisiblePosition();
			break;
		}
		// load the next page once the footer is the last visible row
		if (checkPosition > lastScrollPosition) {
			boolean footerVisible = false;
			try {
				int pos = view.getPositionForView(footerView);
				if (pos == view.getLastVisiblePosition())
					footerVisible = true;
			} catch (Exception e) {
			}
			if (footerVisible) {
				footerView.setVisibility(View.VISIBLE);
				loadPage(1001);
			}
		}
	}
}
