/*
 * Shows a pull-to-refresh list that is filled in three ways: an initial load from initViews, a
 * full reload from the pull header, and a next-page load when scrolling settles with the footer as
 * the last visible row. loadPage starts a CollectionLoader on a new thread and passes it the load
 * type. applyResult then merges the results field into items according to the Bundle's loadType
 * and redraws. The loading flag spans one load-more from trigger to result, so scroll events
 * cannot start a second one meanwhile.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.listener.MarkerCallback;
import pjob.net.adapter.PostListAdapter;
import pjob.net.view.PullToRefreshListView;
import pjob.net.view.RefreshListener;
import pjob.net.dialog.MessageDialog;

public class ZhiyouMyCollectActivity extends Activity implements
		View.OnClickListener, AbsListView.OnScrollListener, RefreshListener {

	private Button backButton;
	private TextView titleView;

	List items;
	/**
	 * Only read here: applyResult treats it as the page just fetched, so it must be filled before
	 * applyResult runs.
	 */
	List results;
	PullToRefreshListView listView;
	PostListAdapter adapter;
	View footerView;

	private TextView footerText;
	private ProgressBar footerProgress;

	private MessageDialog loadingDialog;

	Context context;
	/**
	 * Set when a load-more starts and cleared at the top of applyResult. While it is true,
	 * onScrollStateChanged only forwards the event.
	 */
	private boolean loading = false;
	/**
	 * Last visible position when a touch drag began; -1 until the first drag.
	 */
	private int lastScrollPosition = -1;
	private boolean pendingDialog = false;

	private final String typeId = "12";
	private final int loadTypeInitial = 0;
	private final int loadTypeMore = 1;
	private final int loadTypePullRefresh = 2;
	private final int loadTypeSpare = 3;
	private final int loadTypeExtra = 4;

	private MarkerCallback callback = new MyCollectListener(this);
	Handler handler = new MyCollectHandler(this);

	private void initViews() {
		backButton = (Button) findViewById(R.id.btnBack);
		titleView = (TextView) findViewById(R.id.title);

		listView = (PullToRefreshListView) findViewById(R.id.listView);

		footerView = LayoutInflater.from(this).inflate(R.layout.foot_more, null);
		footerText = (TextView) footerView.findViewById(R.id.tvwMore);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.progMore);

		// The footer is added before setAdapter, which older Android releases require for ListView
		// footers.
		listView.addFooterView(footerView);

		titleView.setText(getString(R.string.zhiyou_title_mycollect));

		backButton.setOnClickListener(this);
		listView.setOnScrollListener(this);
		listView.setOnRefreshListener(this);

		items = new ArrayList();
		adapter = new PostListAdapter(this, items);
		listView.setAdapter(adapter);
		context = this;
		loadPage(loadTypeInitial);
	}

	/**
	 * Every call starts its own thread; the loadType given here is what applyResult expects to
	 * read back under "loadType".
	 */
	private void loadPage(int loadType) {
		if (pendingDialog) {
			showLoading(getString(R.string.loading));
			pendingDialog = false;
		}
		CollectionLoader task = new CollectionLoader(this, loadType);
		new Thread(task).start();
	}

	/**
	 * Null data only hides the footer and ends any refresh as unsuccessful. Otherwise, with 20
	 * rows shown, a load-more returning 10 leaves 30 rows. An initial load or pull refresh
	 * returning 15 replaces the rows with those 15. An empty result keeps the current rows.
	 */
	void applyResult(Bundle data) {
		// Cleared before the null check, so even a failed load re-arms the scroll trigger.
		loading = false;
		if (data == null) {
			footerView.setVisibility(View.GONE);
			listView.completeRefreshWithTime(false);
			return;
		}
		int loadType = data.getInt("loadType");
		switch (loadType) {
		case loadTypeInitial:
			if (results != null && results.size() > 0) {
				items.clear();
				items.addAll(results);
			}
			footerView.setVisibility(View.GONE);
			break;
		case loadTypeMore:
			if (results != null && results.size() > 0) {
				items.addAll(results);
			}
			footerView.setVisibility(View.GONE);
			break;
		case loadTypePullRefresh:
			if (results != null && results.size() > 0) {
				items.clear();
				items.addAll(results);
				// The header is finished as successful only when the refresh brought rows.
				listView.completeRefreshWithTime(true);
			} else {
				listView.completeRefreshWithTime(false);
				footerView.setVisibility(View.GONE);
			}
			break;
		}
		// Any other loadType skips the merge but still redraws.
		adapter.notifyDataSetChanged();
	}

	private void showLoading(String msg) {
		loadingDialog = new MessageDialog(this, 180, 180,
				R.layout.share_indicator, R.style.dialog);
		loadingDialog.show();
		TextView text = (TextView) loadingDialog.findViewById(R.id.txtView);
		text.setText(msg);
	}

	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so the next showLoading always builds a
		// fresh one.
		loadingDialog = null;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;

		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiyou_mycollect);
		initViews();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Pull refresh does not set loading, so it does not block load-more triggers.
	 */
	public void onRefresh() {
		footerView.setVisibility(View.GONE);
		loadPage(loadTypePullRefresh);
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		listView.onScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		listView.onScrollStateChanged(view, scrollState);
		if (loading)
			return;
		// Only the idle state sets checkPosition, so fling and drag events never start a load.
		int checkPosition = -1;
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			checkPosition = view.getLastVisiblePosition();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			lastScrollPosition = view.getLastVisiblePosition();
			break;
		default:
			break;
		}
		// load the next page once the footer is the last visible row
		if (checkPosition > lastScrollPosition) {
			// Example: a drag starts with row 9 last visible and the list settles with the footer
			// at position 21 last visible. 21 > 9 and the positions match, so the next page loads.
			// Scrolling back up gives a smaller position, and nothing loads.
			boolean footerVisible = false;
			try {
				int pos = view.getPositionForView(footerView);
				if (pos == view.getLastVisiblePosition()) {
					footerVisible = true;
				}
			} catch (Exception e) {
			}
			if (footerVisible) {
				footerView.setVisibility(View.VISIBLE);
				loading = true;
				loadPage(loadTypeMore);
			}
		}
	}
}
