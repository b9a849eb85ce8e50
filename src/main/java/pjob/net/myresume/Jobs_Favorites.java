/*
 * Shows the user's saved job favourites as a paged list and opens the post detail screen for a
 * tapped row. onCreate maps four display keys to row view ids, adds a next-page footer, wires the
 * reset and back listeners, and starts the first load. loadData clears the raw favourites, shows a
 * loading dialog only while firstLoad is set, and starts a background load thread that receives
 * this activity. buildItems turns each favourite into a map of strings appended to items, the list
 * behind the adapter, and then installs the scroll and item-click listeners.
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
import pjob.net.bean.Jobs_Favoritesbean;
import pjob.net.dialog.MessageDialog;
import pjob.net.newversion.PostDetail;
import pjob.net.search.SearchPrefs;

public class Jobs_Favorites extends Activity implements android.view.View.OnClickListener,AdapterView.OnItemClickListener{
	Context context;
	TextView titleView;
	MessageDialog loadingDialog;
	ArrayList favorites;
	MapListAdapter2 adapter;
	int currentPage;
	ProgressBar progressBar;
	ListView listView;
	View footerView;
	Button footerButton;
	ArrayList items = new ArrayList();
	String[] keys = new String[4];
	int[] viewIds = new int[4];
	int pageIndex = 1;
	boolean firstLoad = true;
	Handler handler = new JobsFavoritesHandler(this);
	final void buildItems() {
			// Each favourite becomes one map: null text fields become empty strings and posId
			// becomes its decimal string, e.g. 57 becomes "57". Rows are appended, so earlier
			// pages stay on screen.
			for (int i = 0; i < favorites.size(); i++) {
		    HashMap hashmap = new HashMap();//列表的显示内容
			hashmap.put("posName",((Jobs_Favoritesbean)favorites.get(i)).getPosName() == null ? "" :((Jobs_Favoritesbean)favorites.get(i)).getPosName());
			hashmap.put("cityId",((Jobs_Favoritesbean)favorites.get(i)).getJobLocation() == null ? "" :((Jobs_Favoritesbean)favorites.get(i)).getJobLocation());
			hashmap.put("cusName",((Jobs_Favoritesbean)favorites.get(i)).getMemName() == null ? "" :((Jobs_Favoritesbean)favorites.get(i)).getMemName());
			hashmap.put("updatetime", ((Jobs_Favoritesbean)favorites.get(i)).getOperateDate() ==null? "" : ((Jobs_Favoritesbean)favorites.get(i)).getOperateDate());
			hashmap.put("posId",Integer.toString(((Jobs_Favoritesbean)favorites.get(i)).getPosId()));
			items.add(hashmap);
			}
			// Both listeners are set here rather than in onCreate, so each build puts in new ones,
			// and row taps do nothing until the first build has run.
			listView.setOnScrollListener(new JobsFavoritesScrollListener(this));
			//每项的单击事件监听初始化
			listView.setOnItemClickListener(this);
			}
	
	final void loadData() {
		// Only the raw favourites are cleared; items keeps the rows already shown.
		if (favorites != null && favorites.size() > 0) {
			favorites.clear();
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
		new JobsFavoritesLoadThread(this).start();
		}
	
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.common_list);
		
		context = this;
		TextView textView = (TextView) findViewById(R.id.interview_title_textview);
		Button button = (Button) findViewById(R.id.common_list_btn2);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new JobsFavoritesResetClickListener(this));
		((ImageView) findViewById(R.id.interview_title_leftimg))
				.setOnClickListener(new JobsFavoritesBackClickListener(this));
		textView.setText(R.string.jobs_favorites); // 设置导航条标题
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
		listView = (ListView)findViewById(R.id.common_listview);
		footerView = getLayoutInflater().inflate(R.layout.footer_bar, null);
		footerButton = (Button)footerView.findViewById(R.id.footerbar_button);
		progressBar = (ProgressBar)footerView.findViewById(R.id.footerbar_progress);
		footerButton.setText(R.string.next_page);
		footerButton.setOnClickListener(new JobsFavoritesNextPageClickListener(this));
		// The footer is added before setAdapter, since older ListView versions accept footers only
		// before an adapter is set.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);

		favorites = new ArrayList();
		loadData();
	}

	@Override
	public void onClick(View view) {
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
        new SearchPrefs(1, "shoucang",
				context);
        bundle.putString("website", web_key);
        //以下是启动新view
        intent.putExtras(bundle);
        startActivity(intent);
	}
}
