/*
 * Screen listing blocks that the user can follow or unfollow, with a load-more footer under the
 * list. Loading and each follow or unfollow run on a new thread behind a loading dialog.
 * AddBlockHandler is built with this activity. appendResults moves a fetched batch from
 * pendingList into blockList and refreshes the adapter. When the screen closes, the caller
 * receives RESULT_OK with an "isAdded" flag.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;

public class AddBlockActivity extends Activity implements View.OnClickListener {
	private android.widget.Button backButton;
	private android.widget.TextView titleView;
	private android.widget.ListView listView;

	View footerView;
	private ProgressBar footerProgress;
	private TextView footerText;

	BlockListAdapter adapter;

	Context context;

	List blockList;

	private MessageDialog loadingDialog;

	/**
	 * Becomes true once blockList holds at least the total count reported with a batch.
	 */
	private boolean loadedAll = false;
	private int lastPosition = -1;
	private int page = 1;

	private final String pageSize = "20";

	/**
	 * The batch that appendResults adds to blockList. appendResults does not clear it afterwards.
	 */
	List pendingList;

	/**
	 * Holds only the view from the most recent follow or unfollow call. A second call made before
	 * the first completes replaces it.
	 */
	private TextView targetView;

	/**
	 * Sent back to the caller under "isAdded" by both the back key and the back button.
	 */
	boolean isAdded = false;

	private final int msgLoaded = 0;
	private final int msgLoadedMore = 1;
	private final int msgLoadFailed = 2;
	private final int msgOperateFailed = 6;
	private final int msgOperateDone = 7;

	Handler handler = new AddBlockHandler(this);

	private void initView() {

		backButton = (android.widget.Button) this.findViewById(R.id.new_back_btn);
		titleView = (android.widget.TextView) this
				.findViewById(R.id.new_header_title_tv);
		listView = (android.widget.ListView) this.findViewById(R.id.new_list_lv);

		LayoutInflater inflater = LayoutInflater.from(this);
		footerView = inflater.inflate(R.layout.list_load_more, null);
		footerText = (TextView) footerView
				.findViewById(R.id.list_load_more_message_tv);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.list_load_more_progress);
		// On older Android versions the footer has to be added before setAdapter, so this call
		// stays ahead of the setAdapter call below.
		listView.addFooterView(footerView);

		titleView.setText(getString(R.string.title_add_block));

		backButton.setOnClickListener(this);

		context = this;

		this.blockList = new ArrayList();
		adapter = new BlockListAdapter(this, this, blockList);
		listView.setAdapter(adapter);

		// Runs after setAdapter, so blockList and the adapter already exist for the first batch to
		// land in.
		this.fetchBlocks();

	}

	/**
	 * Returns as soon as the BlockListLoader thread has started. The loading dialog stays up until
	 * dismissLoadingDialog is called.
	 */
	private void fetchBlocks() {
		showLoadingDialog(getString(R.string.msg_loading));
		BlockListLoader loadTask = new BlockListLoader(this);
		Thread t = new Thread(loadTask);
		t.start();
	}

	/**
	 * The total comes from the bundle's "count". Example: 20 rows already shown, a pending batch
	 * of 20 and a count of 35 give 40 >= 35, so loadedAll becomes true. The footer is hidden in
	 * every case, even when the batch is empty.
	 */
	final void appendResults(Bundle data) {
		int count = 0;
		// A null bundle throws here and is caught, leaving count at 0. A missing key also gives 0,
		// and with 0 loadedAll is never set.
		try {
			count = data.getInt("count");
		} catch (Exception e) {
		}
		if (pendingList != null && pendingList.size() > 0) {
			blockList.addAll(pendingList);
			adapter.notifyDataSetChanged();
			if (count > 0) {
				if (blockList.size() >= count) {
					loadedAll = true;
				}
			}
		}
		footerView.setVisibility(View.GONE);
	}

	/**
	 * Unfollowing runs BlockOperateTask, while following, below, runs ModuleOperationTask. Both
	 * take the block's forum id and list position.
	 */
	final void unfollowBlock(TextView view, String forumId, int position) {
		targetView = view;
		showLoadingDialog(this.getString(R.string.msg_operating));
		BlockOperateTask task = new BlockOperateTask(this, forumId, position);
		Thread t = new Thread(task);
		t.start();
	}

	final void followBlock(TextView view, String forumId, int position) {
		targetView = view;
		showLoadingDialog(this.getString(R.string.msg_operating));

		ModuleOperationTask task = new ModuleOperationTask(this, forumId, position);
		Thread t = new Thread(task);
		t.start();
	}

	/**
	 * Each call builds a new 180 by 180 MessageDialog and overwrites loadingDialog with it.
	 */
	private void showLoadingDialog(String msg) {
		int width = 180;
		int height = 180;
		loadingDialog = new MessageDialog(this, width, height,
				R.layout.custom_message_load, R.style.loadingDialog);
		loadingDialog.show();
		TextView message = (TextView) loadingDialog
				.findViewById(R.id.custom_message_load_msg_tv);
		message.setText(msg);
	}

	/**
	 * The reference is cleared even when the dialog is not showing, so a repeated call does
	 * nothing.
	 */
	final void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	@Override
	public void onBackPressed() {
		// Gives the same result as the header back button in onClick.
		Intent intent = new Intent();
		intent.putExtra("isAdded", isAdded);
		setResult(RESULT_OK, intent);
		this.finish();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.new_back_btn:
			Intent intent = new Intent();
			intent.putExtra("isAdded", isAdded);
			setResult(RESULT_OK, intent);
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_add_block);
		this.initView();
	}

}
