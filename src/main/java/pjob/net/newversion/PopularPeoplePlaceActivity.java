/*
 * Shows a paged list of popular people with pull-to-refresh and scroll-to-end paging. loadData
 * starts a RankFetchTask thread for each load. The result reaches handleLoadResult through
 * PopularPeopleHandler, with "loadType" and "count" in the message data. handleLoadResult reads
 * headerPerson and recommendList and merges them into personList, the list the adapter shows.
 * pageIndex and allLoaded tie refreshes to paging: a refresh resets to page 1, and each load-more
 * bumps the page before fetching.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.bbs.ZhiyouPersonalInfoActivity;
import pjob.net.bean.PopularPersonInf;
import pjob.net.bean.ZhiyouBlockBean;
import pjob.net.dialog.MessageDialog;
import pjob.net.util.NetLogger;
import pjob.net.view.PullToRefreshListView;
import pjob.net.view.RefreshListener;

public class PopularPeoplePlaceActivity extends Activity implements
		View.OnClickListener, AbsListView.OnScrollListener, RefreshListener {
	private Button backButton;
	private TextView titleView;
	PullToRefreshListView listView;
	private PopularPeopleAdapter adapter;
	private ZhiyouBlockBean block;
	private List personList;
	private ProgressBar footerProgress;
	private TextView footerText;
	int pageIndex = 1;
	/**
	 * Block type code kept as a fixed string.
	 */
	private final String blockType = "12";
	View footerView;
	private MessageDialog loadingDialog;
	private boolean allLoaded = false;
	private int lastVisibleOnDrag = -1;
	Context context;
	boolean pendingRefresh = false;

	PopularPersonInf headerPerson;
	List recommendList;

	/**
	 * The load-type and message constants share the values 0, 1 and 2, so loadData(msgX) and the
	 * handler's loadTypeX cases line up.
	 */
	private final int loadTypeInit = 0;
	private final int loadTypeRefresh = 1;
	private final int loadTypeMore = 2;

	private final int msgInit = 0;
	private final int msgRefresh = 1;
	private final int msgMore = 2;

	/**
	 * Maps levels "1" to "7" onto the matching drawable. Any other value, including unparsable
	 * text (lev stays 0), returns 0.
	 */
	private int getLevelIcon(String level){
		int res = 0;
		int lev = 0;
		try{
			lev = Integer.parseInt(level);
		}catch(Exception e){
			NetLogger.logError(e.toString());
		}
		switch(lev){
		case 1:
			res = R.drawable.all1;
			break;
		case 2:
			res = R.drawable.all2;
			break;
		case 3:
			res = R.drawable.all3;
			break;
		case 4:
			res = R.drawable.all4;
			break;
		case 5:
			res = R.drawable.all5;
			break;
		case 6:
			res = R.drawable.all6;
			break;
		case 7:
			res = R.drawable.all7;
			break;
		}
		return res;
	}

	private void initViews() {
		context = this;
		readBlockFromIntent();

		backButton = (Button) findViewById(R.id.back_button);
		titleView = (TextView) findViewById(R.id.title_text_view);
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.hot_search_footer_layout, null);
		footerText = (TextView) footerView
				.findViewById(R.id.load_notice_label);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.load_progress_bar);
		// The footer is added before setAdapter and serves as the "loading more" row; it stays
		// hidden except while a next page is loading.
		listView.addFooterView(footerView);
		titleView.setText(getString(R.string.popular_people));
		backButton.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnScrollListener(this);

		personList = new ArrayList();
		adapter = new PopularPeopleAdapter(this, this, personList);
		listView.setAdapter(adapter);
		loadData(msgInit);
	}

	/**
	 * Created with the activity, so it exists before initViews starts the first load.
	 */
	Handler handler = new PopularPeopleHandler(this);

	private void loadData(int type) {
		new Thread(new RankFetchTask(this, type)).start();
	}

	final void openPersonInfo(int position, String id, String name, String head) {
		Intent intent = new Intent(PopularPeoplePlaceActivity.this,
				ZhiyouPersonalInfoActivity.class);
		// Only id, name and head are passed; position is not used.
		intent.putExtra("personId", id);
		intent.putExtra("name", name);
		intent.putExtra("head", head);
		startActivity(intent);
	}

	void handleLoadResult(Message msg) {
		int loadType = 0;
		int pages = 0;
		try {
			// Missing data leaves loadType at 0, so such a message is handled as an initial load.
			pages = msg.getData().getInt("count");
			loadType = msg.getData().getInt("loadType");
		} catch (Exception e) {
		}
		switch (loadType) {
		case loadTypeInit:
			// The header person always comes first in the list, ahead of the recommendations.
			personList.add(headerPerson);
			if (recommendList != null && recommendList.size() > 0) {
				personList.addAll(recommendList);
			}
			footerView.setVisibility(View.GONE);
			break;
		case loadTypeRefresh:
			personList.clear();
			personList.add(headerPerson);
			if (recommendList != null && recommendList.size() > 0) {
				personList.addAll(recommendList);
				listView.completeRefreshWithTime(true);
				// A count of 0 is treated as unknown, so paging stays enabled. With count 1 and
				// pageIndex 1, allLoaded becomes true and further scroll loads stop; with count 3
				// it stays false.
				if (pages > 0 && pageIndex >= pages) {
					allLoaded = true;
					footerView.setVisibility(View.GONE);
				} else {
					allLoaded = false;
				}
			} else {
				// An empty refresh ends the pull without updating the refresh time.
				footerView.setVisibility(View.GONE);
				listView.completeRefresh();
			}
			break;
		case loadTypeMore:
			// Appends the next page; allLoaded is not updated here, only on refresh.
			if (recommendList != null && recommendList.size() > 0) {
				personList.addAll(recommendList);
			}
			footerView.setVisibility(View.GONE);
			break;
		}
		adapter.notifyDataSetChanged();
	}

	private void readBlockFromIntent() {
		try {
			block = (ZhiyouBlockBean) getIntent().getSerializableExtra("block");
		} catch (Exception e) {
		}
	}

	final void dismissDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// The field is cleared even if the dialog was already hidden.
		loadingDialog = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popular_people);
		initViews();
	}

	@Override
	public void onRefresh() {
		// The page counter resets before the refresh load, so later load-more calls resume from
		// page 2.
		pageIndex = 1;
		footerView.setVisibility(View.GONE);
		loadData(msgRefresh);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		listView.onScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Scroll events go to the list first, so its pull-to-refresh tracking keeps working.
		listView.onScrollStateChanged(view, scrollState);
		if (!allLoaded) {
			int lastVisible = -1;
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				// The last visible row at the start of a drag is the baseline for judging whether
				// the user scrolled further down.
				lastVisibleOnDrag = view.getLastVisiblePosition();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				lastVisible = view.getLastVisiblePosition();
				break;
			}
			// Load the next page when scrolling stopped with the footer as the last visible row
			if (lastVisible > lastVisibleOnDrag) {
				boolean show = false;
				try {
					// A detached footer has no position, so the comparison fails and no load
					// starts.
					if (view.getPositionForView(footerView) == view
							.getLastVisiblePosition()) {
						show = true;
					}
				} catch (Exception e) {
				}
				if (show) {
					footerText.setText("载入中...");
					footerProgress.setVisibility(View.VISIBLE);
					footerView.setVisibility(View.VISIBLE);
					// The page number is bumped before fetching, so the task requests the next
					// page.
					pageIndex += 1;
					loadData(msgMore);
				}
			}
		}
	}

}
