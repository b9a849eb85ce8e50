/*
 * A list screen for one person's attention-block entries. The header title depends on whether the
 * intent's isMe is "1". After inflating the views, it starts a first-page load on a plain thread
 * through AttentionBlockLoader. Results come back through handleResult, which appends the
 * package-visible tempList to the adapter's list. The same method shows a "no data" empty view
 * when the first page is empty.
 */
package pjob.net.newversion;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.base.BaseActivity2;
import pjob.net.util.NetLogger;

public class ZhiyouAttentionBlockActivity extends BaseActivity2{
	private ListView listView;
	private List list;
	List tempList;
	private AttentionBlockAdapter adapter;
	Context context;
	private View emptyView;
	View footerView;
	/**
	 * Starts at 1 and goes up by one for each non-empty page in handleResult. An empty reply
	 * leaves it unchanged.
	 */
	int start = 1;
	private int lastVisibleIndex = -1;
	String personId = "";
	private String isMe = "0";
	Handler handler = new AttentionHandler(this);
	
	private void initViews(){
		try {
		// A missing extra gives null. A null isMe fails the "1" check below and picks the
		// other-person title.
		personId = this.getIntent().getStringExtra("personId");
		isMe = this.getIntent().getStringExtra("isMe");
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
		findViewById(R.id.button_back).setOnClickListener(this);
		emptyView = findViewById(R.id.empty_view);
		listView = (ListView) findViewById(R.id.attention_block_list);
		list = new ArrayList();
		adapter = new AttentionBlockAdapter(this, this, list);
		listView.setAdapter(adapter);
		footerView = LayoutInflater.from(ZhiyouAttentionBlockActivity.this).inflate(R.layout.list_footer_fresh, null);
		listView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		if("1".equals(isMe)){
			((TextView) findViewById(R.id.text_header_title)).setText(getString(R.string.who_see_my_block));
		}else{
			((TextView) findViewById(R.id.text_header_title)).setText(getString(R.string.who_see_others_block));
		}
		context = this;
		// Code 1000 marks the first page and 1001 a following page; handleResult branches on
		// these codes.
		loadPage(1000);
	}
	
	private void loadPage(int loadType) {
		// Each load runs on a new Thread. The loader gets this activity and the load type that is
		// later passed to handleResult.
		new Thread(new AttentionBlockLoader(this, loadType)).start();
	}
	
	final void hideLoading() {
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * This class never fills tempList or calls this method or hideLoading itself; they are
	 * package-private entry points for code that holds this activity. Example: a first load with
	 * 10 rows leaves list at 10 rows, notifies the adapter and moves start from 1 to 2. A first
	 * load with no rows shows the empty view. A 1001 load with no rows changes nothing.
	 */
	final void handleResult(int loadType) {
		switch (loadType) {
		case 1000:
			if (tempList != null && tempList.size() > 0) {
				list.addAll(tempList);
				adapter.notifyDataSetChanged();
				start++;
			} else {
				showEmptyView();
			}
			break;
		case 1001:
			if (tempList != null && tempList.size() > 0) {
				list.addAll(tempList);
				start++;
				adapter.notifyDataSetChanged();
			}
			break;
		default: break;
		}
	}
	
	private void showEmptyView() {
		if (emptyView != null) {
			emptyView.setVisibility(View.VISIBLE);
			// The empty view is also the loading view. When there is no data, its spinner is
			// hidden and its tip text is set to no_data.
			emptyView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
			((TextView) emptyView.findViewById(R.id.empty_tip)).setText(getString(R.string.no_data));
		}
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
		setContentView(R.layout.zhiyou_attention_block_layout);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
