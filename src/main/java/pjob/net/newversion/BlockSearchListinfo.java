/*
 * Shows the posts that match a keyword within one block. The block and keyword arrive as the
 * "block" and "key" extras. A BlockSearchLoadTask thread fetches the first page with loadType 0.
 * Scrolling down to the footer starts another fetch with loadType 1. BlockSearchHandler is built
 * with this activity. appendResults adds pendingList to the list and hides the footer. The back
 * button returns RESULT_OK so the search screen reloads its history.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.adapter.PostListAdapter;
import pjob.net.bean.ZhiyouBlockBean;
import pjob.net.dialog.MessageDialog;

public class BlockSearchListinfo extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener {

	private android.widget.Button backButton;
	private android.widget.TextView titleView;
	private android.widget.ListView listView;

	private PostListAdapter adapter;
	List blockList;

	private MessageDialog loadingDialog;

	View footerView;
	private ProgressBar footerProgress;
	private TextView footerText;

	ZhiyouBlockBean block;
	/**
	 * While true, onScrollStateChanged returns at once and no further page is requested.
	 */
	private boolean loadedAll = false;
	/**
	 * The last visible row when a touch scroll begins. It is compared with the last visible row
	 * once scrolling stops, to tell whether the list moved down.
	 */
	private int lastVisiblePosition = -1;

	Context context = this;
	private String keyword = "";

	private final int pageSize = 20;

	/**
	 * The bundle is not read. Hiding the footer in every case allows the next load-more to start.
	 */
	final void appendResults(Bundle data) {
		if (pendingList != null && pendingList.size() > 0) {
			blockList.addAll(pendingList);
			adapter.notifyDataSetChanged();
		}
		footerView.setVisibility(View.GONE);
	}

	/**
	 * The fetched batch that appendResults adds to blockList. It is not cleared afterwards.
	 */
	List pendingList = null;

	private void initView() {

		backButton = (android.widget.Button) this.findViewById(R.id.new_back_btn);
		titleView = (android.widget.TextView) this
				.findViewById(R.id.new_header_title_tv);
		listView = (android.widget.ListView) this.findViewById(R.id.block_search_list_lv);

		LayoutInflater inflater = LayoutInflater.from(this);
		footerView = inflater.inflate(R.layout.list_load_more, null);
		footerText = (TextView) footerView
				.findViewById(R.id.list_load_more_message_tv);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.list_load_more_progress);
		listView.addFooterView(footerView);

		backButton.setOnClickListener(this);

		listView.setOnScrollListener(this);

		try {
			block = (ZhiyouBlockBean) this.getIntent().getSerializableExtra("block");
			// A missing "key" extra gives null. The check below stops only a null block or an
			// exactly empty keyword.
			keyword = getIntent().getStringExtra("key");
		} catch (Exception e) {
		}

		// On this early return the adapter is never created and no page is loaded.
		if (block == null || "".equals(keyword)) {
			return;
		}

		titleView.setText(keyword);

		context = this;

		this.blockList = new ArrayList();
		adapter = new PostListAdapter(this, blockList);
		listView.setAdapter(adapter);

		this.loadPage(keyword, 0);
	}

	/**
	 * These copies of the AbsListView scroll-state constants are compile-time constants, so they
	 * can be used as case labels.
	 */
	private static final int scrollStateIdle = SCROLL_STATE_IDLE;
	private static final int scrollStateTouch = SCROLL_STATE_TOUCH_SCROLL;
	private static final int scrollStateFling = SCROLL_STATE_FLING;

	private static final int msgRefresh = 0;
	private static final int msgLoadMore = 1;

	Handler handler = new BlockSearchHandler(this);

	/**
	 * Each call starts its own thread. initView passes loadType 0 and the scroll path passes 1.
	 */
	private void loadPage(String key, int loadType) {
		BlockSearchLoadTask task = new BlockSearchLoadTask(this, key, loadType);
		Thread t = new Thread(task);
		t.start();
	}

	final void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_back_btn:
			setResult(RESULT_OK);
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_block_search_list_info);
		this.initView();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Example: a touch scroll starts with row 18 as the last visible one, so lastVisiblePosition
	 * is 18. When scrolling settles at idle, the last visible position is 20, which is greater
	 * than 18, so the footer check runs. A fling, or stopping further up the list, leaves no load.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (loadedAll) {
			return;
		}
		int currentLastVisiblePosition = -1;
		switch (scrollState) {
		case scrollStateIdle:
			currentLastVisiblePosition = view.getLastVisiblePosition();
			break;
		case scrollStateTouch:
			lastVisiblePosition = view.getLastVisiblePosition();
			break;
		case scrollStateFling:
			break;
		}

		// load more
		if (currentLastVisiblePosition > lastVisiblePosition) {
			boolean isFooterVisible = false;
			try {
				// The footer counts as visible only when its adapter position equals the last
				// visible position. An exception here leaves the flag false.
				isFooterVisible = (view.getPositionForView(footerView) == view
						.getLastVisiblePosition());
			} catch (Exception e) {
			}
			// The footer stays shown until the handler answers, so no second load starts meanwhile.
			if (isFooterVisible && footerView.getVisibility() != View.VISIBLE) {
				footerText.setText("载入中...");
				footerProgress.setVisibility(View.VISIBLE);
				footerView.setVisibility(View.VISIBLE);
				this.loadPage(keyword, 1);
			}
		}
	}

}
