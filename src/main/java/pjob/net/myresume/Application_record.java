/*
 * Shows the user's application records as a paged list and opens the post detail screen when a row
 * is tapped. onCreate maps four display keys to row view ids, adds a next-page footer, wires the
 * reset and back listeners, and starts the first load. loadRecords clears the raw records, shows a
 * loading dialog only while firstLoad is set, and starts a background load thread that receives
 * this activity, as do the handler and the button listeners. buildDisplayList turns each raw
 * record into a map of strings and appends it to items, the list behind the adapter.
 */
package pjob.net.myresume;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import pjob.net.R;
import pjob.net.adapter.MapListAdapter2;
import pjob.net.bean.App_record;
import pjob.net.dialog.MessageDialog;
import pjob.net.newversion.PostDetail;
import pjob.net.search.SearchPrefs;

public class Application_record extends Activity implements AdapterView.OnItemClickListener{
	Context context;
	TextView titleView;
	MessageDialog loadingDialog;
	ArrayList records;
	MapListAdapter2 adapter;
	ProgressBar progressBar;
	ListView listView;
	View footerView;
	Button footerButton;
	ArrayList items = new ArrayList();
	/**
	 * keys[i] names the map entry that is shown in viewIds[i], so both arrays must keep the same
	 * length and order.
	 */
	String[] keys = new String[4];
	int[] viewIds = new int[4];
	int pageIndex = 1;
	boolean firstLoad = true;
	Handler handler = new ApplicationRecordHandler(this);


	final void buildDisplayList() {
		// Rows are appended, never replaced: items keeps earlier pages, so running this twice over
		// the same records shows each row twice. Null text fields become empty strings so the
		// adapter never sees null, and posId is stored as its decimal string, e.g. 1234 becomes
		// "1234".
		for (int i = 0; i < records.size(); i++) {
			HashMap hashmap = new HashMap();//列表的显示内容
			hashmap.put("posName",((App_record)records.get(i)).getPosName()==null ? "": ((App_record)records.get(i)).getPosName());
			hashmap.put("cityId", ((App_record)records.get(i)).getJobLocation()== null ? "" : ((App_record)records.get(i)).getJobLocation());
			hashmap.put("cusName",((App_record)records.get(i)).getMemName() == null ? "" : ((App_record)records.get(i)).getMemName());
			hashmap.put("updatetime", ((App_record)records.get(i)).getCreateDate() == null ? "" : ((App_record)records.get(i)).getCreateDate());
			hashmap.put("posId", Integer.toString(((App_record)records.get(i)).getPosId()));
			items.add(hashmap);
		}
	}

	final void loadRecords() {
		// Only the raw records are cleared; items, the list on screen, keeps the rows already
		// shown.
		if (records != null && records.size() > 0) {
			records.clear();
		}
		// Later loads skip the dialog because it is shown only while firstLoad is true.
		if (firstLoad) {
			loadingDialog = new MessageDialog(context, 180, 180,
					R.layout.loading_bar, R.style.soild_dialog);
			loadingDialog.show();
			TextView textView = (TextView) loadingDialog
					.findViewById(R.id.loading_message);
			textView.setText(R.string.loading_msg);
		}
		// Loading runs off the UI thread.
		new ApplicationRecordLoadThread(this).start();
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.common_list);
		context = this;
		((TextView) findViewById(R.id.interview_title_textview))
				.setText(R.string.application_record_title);
		Button button = (Button) findViewById(R.id.common_list_btn2);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new ApplicationRecordResetClickListener(this));
		((ImageView) findViewById(R.id.interview_title_leftimg))
				.setOnClickListener(new ApplicationRecordBackClickListener(this));
		titleView = (TextView) findViewById(R.id.titlebar);
		keys[0] = "posName";
		keys[1] = "cityId";
		keys[2] = "cusName";
		keys[3] = "updatetime";
		viewIds[0] = R.id.job_list_title;
		viewIds[1] = R.id.job_list_area;
		viewIds[2] = R.id.job_list_class;
		viewIds[3] = R.id.add_job_list_update_time;
		adapter = new MapListAdapter2(context,
				items, R.layout.joblist_item, keys, viewIds);
		listView = (ListView) findViewById(R.id.common_listview);
		// The footer is inflated with no parent and added before setAdapter, since older ListView
		// versions accept footers only before an adapter is set.
		footerView = getLayoutInflater().inflate(R.layout.footer_bar, null);
		footerButton = (Button) footerView.findViewById(R.id.footerbar_button);
		progressBar = (ProgressBar) footerView
				.findViewById(R.id.footerbar_progress);
		footerButton.setText(R.string.next_page);
		footerButton
				.setOnClickListener(new ApplicationRecordNextPageClickListener(this));
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		records = new ArrayList();
		loadRecords();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		System.out.println("listViw的点击事件"+position);
		// The footer row sits at position items.size(), so a tap on it, or past it, is ignored.
		if (position >= items.size()) {
			return;
		}
		final Intent intent = new Intent();
        intent.setClass(this, PostDetail.class);//设置要启动的Activity
        //以下存储posId和web_key的值，传给PostDetail类
        Bundle bundle = new Bundle();
        //取出该项的posId
        String posId=((HashMap)items.get(position)).get("posId").toString();
        bundle.putString("posId",posId);
        SharedPreferences prefs_webkey = context.getSharedPreferences("search", Context.MODE_PRIVATE);
        // When no key is saved, the fallback is the literal string "null", and that string is sent
        // on as the website extra.
        String web_key = prefs_webkey.getString("webstitekey", "null");
        // Created only for its constructor, which stores the value.
        new SearchPrefs(1, "shenqing",
				context);
        bundle.putString("website", web_key);
        //以下是启动新view
        intent.putExtras(bundle);
        startActivity(intent);
	}
}
