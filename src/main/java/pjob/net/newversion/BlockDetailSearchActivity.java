/*
 * Search entry screen for a single block, identified by a ZhiyouBlockBean passed in the "block"
 * extra. Past keywords are stored through UserPrefs under a key built from historyPrefix and the
 * block's forum id. Each keyword is shown as a tappable view backed by BlockSearchClickListener.
 * Starting a search saves the keyword and then opens BlockSearchListinfo for a result. A RESULT_OK
 * from that screen reloads the history. Every history operation is skipped when the block is null
 * or its forum id is empty.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.bean.ZhiyouBlockBean;
import pjob.net.util.ToastUtil;
import pjob.net.util.UserPrefs;

public class BlockDetailSearchActivity extends Activity implements View.OnClickListener {

	private TextView searchTextView;

	private EditText keywordInput;

	private Button clearButton;

	private LinearLayout historyContainer;

	private View historyItemView;
	private Context context;

	private android.widget.Button backButton;
	private android.widget.TextView titleView;

	private ZhiyouBlockBean block;

	/**
	 * For forum id "12" the storage key becomes "block_search_record12", so each block keeps its
	 * own history.
	 */
	private final String historyPrefix = "block_search_record";

	/**
	 * Matched in onActivityResult to detect a return from BlockSearchListinfo.
	 */
	private final int requestSearchList = 1;

	private void initView() {

		backButton = (android.widget.Button) this.findViewById(R.id.new_back_btn);
		titleView = (android.widget.TextView) this
				.findViewById(R.id.new_header_title_tv);

		searchTextView = (TextView) this.findViewById(R.id.block_search_start_tv);
		keywordInput = (EditText) this.findViewById(R.id.block_search_keywords_et);
		clearButton = (Button) this.findViewById(R.id.block_search_history_clear_btn);
		historyContainer = (LinearLayout) this
				.findViewById(R.id.block_search_history_container_ll);

		searchTextView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);

		titleView.setText(this.getString(R.string.title_block_search));

		context = this;
		try {
			// A failed cast or read is ignored and block stays null, which turns off saving,
			// loading and clearing of history.
			block = (ZhiyouBlockBean) this.getIntent().getSerializableExtra("block");
		} catch (Exception e) {
		}
		this.loadHistory();
	}

	private void saveHistory(String key) {
		if (block == null || "".equals(block.getForumId())) {
			return;
		}
		UserPrefs.addBlockSearchRecord(this, historyPrefix + block.getForumId(), key);
	}

	private void clearHistory() {
		// The views are removed before the block check, so the display clears even when nothing
		// can be deleted from storage.
		historyContainer.removeAllViews();
		if (block == null || "".equals(block.getForumId())) {
			return;
		}
		UserPrefs.removeBlockSearchRecord(this, historyPrefix + block.getForumId());
	}

	final void openSearchList(String key) {
		Intent intent = new Intent(this, BlockSearchListinfo.class);
		intent.putExtra("block", block);
		intent.putExtra("key", key);
		// Started for a result so that the RESULT_OK sent back by BlockSearchListinfo reloads the
		// history list.
		startActivityForResult(intent, requestSearchList);
	}

	/**
	 * The stored string is split on commas and the entries are added from last to first. For
	 * example, "a,b,c" is shown as c, b, a. The container is cleared only when the stored value is
	 * non-empty, so an empty value leaves the existing views in place.
	 */
	private void loadHistory() {
		if (block == null || "".equals(block.getForumId())) {
			return;
		}
		String history = UserPrefs.getBlockSearchRecord(this, historyPrefix
				+ block.getForumId());
		if (!"".equals(history)) {
			String[] histories = null;
			// If the stored value is null, the "" comparison above passes, split throws here, and
			// the exception is caught. histories then stays null and nothing changes.
			try {
				histories = history.split(",");
			} catch (Exception e) {
			}
			if (histories != null) {
				historyContainer.removeAllViews();
				for (int i = histories.length - 1; i > -1; i--) {
					addHistoryItem(histories[i]);
				}
			}
		}
	}

	/**
	 * Inflates one view for the given keyword and appends it to the container. The historyItemView
	 * field is set back to null afterwards, so it holds nothing between calls.
	 */
	private void addHistoryItem(String text) {
		LayoutInflater inflater = LayoutInflater.from(this);
		historyItemView = inflater
				.inflate(R.layout.block_search_item_grid_item_layout, null);
		{
			TextView textView = (TextView) historyItemView
					.findViewById(R.id.block_search_history_item_text_tv);
			textView.setText(text);
			historyItemView.setOnClickListener(new BlockSearchClickListener(this,
					text));
			historyContainer.addView(historyItemView);
			historyItemView = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case requestSearchList:
			if (resultCode == RESULT_OK) {
				this.loadHistory();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.block_search_start_tv:
			// The keyword is trimmed first, so input made only of spaces counts as empty and shows
			// the toast.
			String keyword = keywordInput.getText().toString().trim();
			if ("".equals(keyword)) {
				ToastUtil.showToast(context, this.getString(R.string.msg_empty_keyword));
			} else {
				// Saving happens before the results screen opens, so the reload on return already
				// includes this keyword.
				this.saveHistory(keyword);
				this.openSearchList(keyword);
			}
			break;
		case R.id.new_back_btn:
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
			this.finish();
			break;
		case R.id.block_search_history_clear_btn:
			this.clearHistory();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_block_detail_search);
		this.initView();
	}

}
