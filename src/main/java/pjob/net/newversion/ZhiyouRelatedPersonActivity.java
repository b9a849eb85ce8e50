/*
 * Shows a paged list of people for one person, chosen by intent extras. enterType picks the title
 * and the empty-state text. initViews reads the extras and builds the list, and for enterType 1 or
 * 2 starts a type 1000 load on a new thread. Settling a scroll with the footer as the last visible
 * row starts type 1001. handleResult appends the results field to items, advances pageNumber on
 * each non-empty page, and shows the empty state when the first load brings nothing.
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

public class ZhiyouRelatedPersonActivity extends BaseActivity2 implements
		AbsListView.OnScrollListener {

	private ListView listView;
	private RelatedPersonAdapter adapter;
	private List items;
	/**
	 * Only read here: handleResult treats it as the page just fetched.
	 */
	List results;
	private View footerView;
	private TextView footerText;
	private ProgressBar footerProgress;
	/**
	 * Starts at 0, so before any drag an idle event triggers only if the last visible position is
	 * above 0.
	 */
	private int lastScrollPosition;
	private LinearLayout noMoreLayout;
	Context context;
	private String title = "";
	String typeId = "12";
	/**
	 * One more than the number of non-empty pages appended: 1 at start, 2 after one page with
	 * rows.
	 */
	int pageNumber = 1;
	/**
	 * 1 or 2 selects the title and the empty-state text; any other value makes initViews stop
	 * before the first load.
	 */
	int enterType = 0;
	private String personCount = "";
	String personId = "";
	/**
	 * Overwritten from the intent, where a missing extra gives null.
	 */
	private String isMe = "0";
	Handler handler = new RelatedPersonHandler(this);

	private void initViews() {
		readIntentExtras();
		context = this;
		pageNumber = 1;

		findViewById(R.id.btnBack).setOnClickListener(this);

		listView = (ListView) findViewById(R.id.listView);
		footerView = LayoutInflater.from(this).inflate(R.layout.foot_more, null);
		footerText = (TextView) footerView.findViewById(R.id.tvwMore);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.progMore);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(this);
		noMoreLayout = (LinearLayout) findViewById(R.id.noMoreLayout);

		items = new ArrayList();
		adapter = new RelatedPersonAdapter(this, this, items);
		listView.setAdapter(adapter);

		if (enterType == 1) {
			// Constant-first equals sends a null isMe to the else branch instead of throwing.
			if ("1".equals(isMe)) {
				((TextView) findViewById(R.id.title)).setText("我的粉丝 "
						+ personCount + "个");
			} else {
				((TextView) findViewById(R.id.title)).setText("他的粉丝 "
						+ personCount + "个");
			}
		} else if (enterType == 2) {
			((TextView) findViewById(R.id.title)).setText("关注的人 "
					+ personCount + "个");
		} else
			return;

		loadPage(1000);
	}

	private void loadPage(int loadType) {
		RelatedPersonLoadTask task = new RelatedPersonLoadTask(this, loadType);
		new Thread(task).start();
	}

	private void readIntentExtras() {
		try {
			// getIntExtra falls back to 0 when the extra is missing, which leads to the early
			// return in initViews.
			enterType = getIntent().getIntExtra("enterType", 0);
			personCount = getIntent().getStringExtra("personCount");
			personId = getIntent().getStringExtra("personId");
			isMe = getIntent().getStringExtra("isMe");
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}

	final void handleResult(int loadType) {
		switch (loadType) {
		case 1000:
			// The icon is made visible here, but showNoMore sets it back to GONE, so only the text
			// remains shown.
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
		// A type 1001 result never shows the empty state; an empty next page only hides the
		// footer.
		case 1001:
			if (results != null && results.size() > 0) {
				items.addAll(results);
				pageNumber++;
			}
			footerView.setVisibility(View.GONE);
			break;
		}
		adapter.notifyDataSetChanged();
	}

	final void showNoMore() {
		if (noMoreLayout != null) {
			noMoreLayout.setVisibility(View.VISIBLE);
			noMoreLayout.findViewById(R.id.icon).setVisibility(View.GONE);
			// The message matches enterType. Any other value leaves the content text as laid out,
			// though initViews never loads in that case.
			if (enterType == 1) {
				TextView text1 = (TextView) noMoreLayout
						.findViewById(R.id.content);
				text1.setText(getString(R.string.zhiyou_empty_followedme));
			} else if (enterType == 2) {
				TextView text2 = (TextView) noMoreLayout
						.findViewById(R.id.content);
				text2.setText(getString(R.string.zhiyou_empty_hisfollows));
			}
		}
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
		setContentView(R.layout.zhiyou_related_person);
		initViews();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Does nothing; paging is driven only by onScrollStateChanged.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * A fetch starts only after scrolling downward with the footer as the last visible row.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the idle state sets checkPosition. No in-flight flag is kept, so each idle event
		// that passes the footer test starts another load.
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
			// Example: a drag begins with row 4 last visible and the list settles with the footer
			// at position 16 last visible. 16 > 4 and the positions match, so type 1001 loads.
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
