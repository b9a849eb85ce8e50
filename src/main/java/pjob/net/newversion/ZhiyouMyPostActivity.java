/*
 * Lists posts in a pull-to-refresh view. initViews loads type 0, the pull header reloads with type
 * 2, and settling a scroll with the footer as the last visible row loads type 1. loadPage hands a
 * MyPostsLoadTask carrying the type to a TaskExecutor. applyResult merges the results field into
 * items by the Bundle's loadType and redraws. The loading flag that blocks repeat load-mores is
 * cleared only by a null Bundle or a type 1 result.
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
import pjob.net.task.TaskExecutor;
import pjob.net.view.PullToRefreshListView;
import pjob.net.view.RefreshListener;
import pjob.net.dialog.MessageDialog;

public class ZhiyouMyPostActivity extends Activity implements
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

	/**
	 * Set when the footer triggers a fetch and cleared by a type 1 result or a null Bundle;
	 * results of type 0 and 2 leave it as it is.
	 */
	private boolean loading = false;
	/**
	 * Last visible position when a touch drag began; -1 until the first drag.
	 */
	private int lastScrollPosition = -1;
	private boolean pendingDialog = false;

	private MessageDialog loadingDialog;

	Context context;

	private final int typeId = 12;
	private final int loadTypeSpare = 3;
	private final int loadTypeExtra = 4;

	private MarkerCallback callback = new MyPostListener(this);
	Handler handler = new MyPostHandler(this);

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

		titleView.setText(getString(R.string.zhiyou_title_mypost));

		backButton.setOnClickListener(this);
		listView.setOnScrollListener(this);
		listView.setOnRefreshListener(this);

		items = new ArrayList();
		adapter = new PostListAdapter(this, items, 1);
		listView.setAdapter(adapter);
		context = this;
		loadPage(0);
	}

	/**
	 * The loadType passed to the task is what applyResult expects to read back under "loadType".
	 */
	private void loadPage(int loadType) {
		if (pendingDialog) {
			showLoading(getString(R.string.loading));
			pendingDialog = false;
		}
		MyPostsLoadTask task = new MyPostsLoadTask(this, loadType);
		new TaskExecutor(task).execute();
	}

	/**
	 * With 20 rows shown, a type 1 result of 10 rows leaves 30. A type 0 or type 2 result of 15
	 * replaces them with 15. An empty result keeps the current rows, and type 2 then finishes the
	 * header as unsuccessful.
	 */
	void applyResult(Bundle data) {
		if (data == null) {
			loading = false;
			footerView.setVisibility(View.GONE);
			listView.completeRefreshWithTime(false);
			return;
		}
		int loadType = data.getInt("loadType");
		switch (loadType) {
		case 0:
			if (results != null && results.size() > 0) {
				items.clear();
				items.addAll(results);
			}
			footerView.setVisibility(View.GONE);
			break;
		// A load-more result is the only success path that clears loading, which re-arms the
		// scroll trigger.
		case 1:
			loading = false;
			if (results != null && results.size() > 0) {
				items.addAll(results);
			}
			footerView.setVisibility(View.GONE);
			break;
		case 2:
			if (results != null && results.size() > 0) {
				items.clear();
				items.addAll(results);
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
		setContentView(R.layout.zhiyou_mypost);
		initViews();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Reloads with type 2 after hiding the footer. loading is left untouched, so a load-more still
	 * in flight keeps blocking the scroll trigger.
	 */
	public void onRefresh() {
		footerView.setVisibility(View.GONE);
		loadPage(2);
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		listView.onScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
	}

	/**
	 * The list view is always told first so the pull header keeps working.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		listView.onScrollStateChanged(view, scrollState);
		if (loading)
			return;
		// checkPosition stays -1 for every state but idle, so only a settled list can trigger a
		// load.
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
			// Example: a drag begins with row 5 last visible and the list settles with the footer
			// at position 18 last visible. 18 > 5 and the positions match, so type 1 loads.
			boolean footerVisible = false;
			try {
				int pos = view.getPositionForView(footerView);
				if (pos == view.getLastVisiblePosition()) {
					footerVisible = true;
				}
			} catch (Exception e) {
			}
			if (footerVisible) {
				// The footer spinner shows while the next page loads.
				footerView.setVisibility(View.VISIBLE);
				loading = true;
				loadPage(1);
			}
		}
	}
}
