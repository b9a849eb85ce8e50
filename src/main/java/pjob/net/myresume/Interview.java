/*
 * Lists interview notices page by page through a ResumeCenterPosAdapter over items, passing it an
 * IndexCallback built in the constructor. onCreate builds the list with a next-page footer and
 * reset and back listeners, then calls loadData, which clears records, shows a loading dialog only
 * on the first load and starts a load thread. flushPending appends pendingItems to the visible
 * list and refreshes it; markRead starts a thread for one item's id and position.
 */
package pjob.net.myresume;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.adapter.ResumeCenterPosAdapter;
import pjob.net.base.BaseActivity2;
import pjob.net.dialog.MessageDialog;
import pjob.net.listener.IndexCallback;

public class Interview extends BaseActivity2 {
	private final int pageSize = 7;
	private IndexCallback listener;
	Context context;
	TextView titleView; //标题ID
	MessageDialog loadingDialog;
	ArrayList records;
	ResumeCenterPosAdapter adapter;
	ProgressBar progressBar;
	ListView listView;
	View footerView;
	Button footerButton;
	List items;
	List pendingItems;
	ArrayList searchResults = null;
	String[] keys = new String[4];   //列表项的字段名
	int[] viewIds = new int[4];
	int pageIndex = 1; //分页页码
	boolean firstLoad = true; //首次加载页面
	Handler handler = new InterviewHandler(this);

	public Interview() {
		// The listener is made in the constructor, so it already exists when onCreate hands it to
		// the adapter.
		listener = new InterviewItemClickListener(this);
	}

	final void flushPending() {
		// A null pendingItems means nothing to add; otherwise its entries go after the current
		// rows, so one batch flushed twice appears twice.
		if (pendingItems != null) {
			items.addAll(pendingItems);
			// notifyDataSetChanged must follow the addAll so the ListView redraws with the new
			// rows, and like any adapter change it belongs on the UI thread.
			adapter.notifyDataSetChanged();
		}
	}

	final void markRead(int position, String id) {
		// Each call starts a new thread; nothing here waits for it or limits how many run at once.
		new Thread(new InterviewMarkReadRunnable(this, id, position))
				.start();
	}

	//加载数据：清空旧数据，首次加载时显示进度框，然后启动加载线程
	final void loadData() {
		if (records != null && records.size() > 0)
			records.clear();
		
		if (firstLoad) {
			loadingDialog = new MessageDialog(context, 180, 180,
					R.layout.loading_bar, R.style.soild_dialog);
			loadingDialog.show();
			TextView tv = (TextView) loadingDialog
					.findViewById(R.id.loading_message);
			tv.setText(R.string.loading_msg);
		}
		
		new InterviewLoadThread(this).start();
	} 
	
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.common_list);  //设置布局
		context = this;
		((TextView) findViewById(R.id.interview_title_textview)).setText(R.string.interview_notice_title);
		Button refresh = (Button) findViewById(R.id.common_list_btn2);
		refresh.setVisibility(View.VISIBLE);
		refresh.setOnClickListener(new InterviewResetClickListener(this));  //刷新方法监听
		((ImageView) findViewById(R.id.interview_title_leftimg))
				.setOnClickListener(new InterviewBackClickListener(this)); //返回按钮
		
		keys[0] = "posName";
		keys[1] = "cityId";
		keys[2] = "cusName";
		keys[3] = "updatetime";
		viewIds[0] = R.id.job_list_title;
		viewIds[1] = R.id.job_list_area;
		viewIds[2] = R.id.job_list_class;
		viewIds[3] = R.id.add_job_list_update_time;
		
		items = new ArrayList();
		adapter = new ResumeCenterPosAdapter(this, items, 0, listener);
		listView = (ListView) findViewById(R.id.common_listview);  //列表
		footerView = getLayoutInflater().inflate(R.layout.footer_bar, null);
		footerButton = (Button) footerView.findViewById(R.id.footerbar_button);
		progressBar = (ProgressBar) footerView
				.findViewById(R.id.footerbar_progress);
		footerButton.setText(R.string.next_page);
		footerButton
				.setOnClickListener(new InterviewNextPageClickListener(this));  //加载下一页
		// The footer is added before setAdapter, since older ListView versions accept footers only
		// before an adapter is set.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		records = new ArrayList();
		titleView = (TextView) findViewById(R.id.titlebar);
		
		searchResults = new ArrayList();
		
		loadData();
	}
}
