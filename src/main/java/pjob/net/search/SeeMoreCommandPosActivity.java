/*
 * Lists the positions recommended for one job id, page by page. onCreate reads jobId from the
 * intent, builds the list with a footer wired to LoadMoreClickListener2, and starts
 * CommandPosLoadThread. CommandPosHandler gets the result code, calls buildPositionMaps to turn
 * the fetched entities into rows in positionMaps (the list SearchResultAdapter was given), and
 * refreshes the adapter. Tapping a row opens PostDetail for its posId.
 */
package pjob.net.search;

import pjob.net.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pjob.net.bean.CompanyEntity;
import pjob.net.newversion.PostDetail;
import pjob.net.util.HttpUtils;

public class SeeMoreCommandPosActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	String jobId;
	
	/**
	 * Holds only the latest page; CommandPosLoadThread clears it before refilling, and
	 * CommandPosHandler reads its size to decide whether more pages exist.
	 */
	List companyEntities = new ArrayList();
	
	ProgressBar progressBar;
	private ListView listView;
	Context context;
	
	View footerView;
	Button loadMoreButton;
	
	SearchResultAdapter adapter;
	private List positionMaps = null;
	
	/**
	 * Sent as param.pageCode; LoadMoreClickListener2 increments it before each further load.
	 */
	int page = 1;
	
	/**
	 * Created along with the activity, so it runs on the thread that constructs it, and the load
	 * thread posts its results here.
	 */
	Handler handler = new CommandPosHandler(this);
	
	/*
	 *(non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.see_more_activity);
		
		context = this;
		
		Bundle bundle = this.getIntent().getExtras();
		// The intent must carry extras; an absent jobId key reads as null.
		jobId = bundle.getString("jobId");

		listView = (ListView) findViewById(R.id.searchList);
	
		Button backButton = (Button) findViewById(R.id.btClose);
		TextView title = (TextView) findViewById(R.id.tvTitle);
		
		backButton.setOnClickListener(new BackClickListener2(this));
		title.setText("更多结果");
	
		positionMaps = new ArrayList();

		//paging layout
		footerView = getLayoutInflater().inflate(R.layout.paging_layout,
				null);
		loadMoreButton = (Button) footerView.findViewById(R.id.load_more_button);
		progressBar = (ProgressBar) footerView.findViewById(R.id.progress_bar);
		loadMoreButton.setText(R.string.top_message_loading);
		loadMoreButton.setOnClickListener(new LoadMoreClickListener2(this));
		listView.addFooterView(footerView);
		
		adapter = new SearchResultAdapter(this, context, positionMaps);
		listView.setAdapter(adapter);

		// Code 4 makes CommandPosHandler show the no-network label; row clicks are wired only when
		// a load starts.
		if (!HttpUtils.checkActiveNetwork(context)) {
			handler.sendEmptyMessage(4);
		}else {
			loadPage();
			listView.setOnItemClickListener(this);
		}
		
	}
	
	final void buildPositionMaps(){
		for(int i=0; i< this.companyEntities.size(); i++){
			
			CompanyEntity company = (CompanyEntity)companyEntities.get(i);
			
			Map itemHashMap = new HashMap();
			itemHashMap.put("posName", company.getPosName());
			itemHashMap.put("memName", company.getMemName());
			// The keys follow the server's field names (updatetime, redPos, upPos), unlike the
			// rows in SeeMoreActivity.
			itemHashMap.put("updatetime", company.getPostDate());
			itemHashMap.put("posId", company.getPosId());
			itemHashMap.put("redPos", company.getRedPos());
			itemHashMap.put("upPos", company.getUpPos());
			
			// This appends, so earlier pages stay and each new page is added after them.
			positionMaps.add(itemHashMap);
		}
	}
	
	public void loadPage(){
		new CommandPosLoadThread(this).start();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(positionMaps!=null && positionMaps.size()>0){
			positionMaps.clear();
			positionMaps = null;
		}
		
		if(companyEntities!=null && companyEntities.size()>0){
			companyEntities.clear();
			companyEntities = null;
		}
	}

	public void onClick(View v) {
	}

	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.i("SeeMoreActivity=============>>", "Total : " + this.positionMaps.size() + " | position :" + position);
		Intent intent = new Intent();
    	intent.setClass(this, PostDetail.class);

    	Bundle bundle = new Bundle();
    	try {
    		// The footer's position equals the row count, so tapping it throws here; the exception
    		// is caught and nothing starts.
    		bundle.putString("posId", ((Map)positionMaps.get(position)).get("posId").toString());
		}catch (Exception e) {
			e.printStackTrace();
			return;
		}
    	bundle.putString("website", "efjob");
    	intent.putExtras(bundle);
    	this.startActivity(intent);
	}
	
	public boolean isToday(String str) {
		Calendar c = Calendar.getInstance();
		int yearToday = c.get(Calendar.YEAR);
		int monthToday = c.get(Calendar.MONTH) + 1;
		int dateToday = c.get(Calendar.DATE);

		try {
			// Parses year-month-day and compares the parts numerically with today, with the month
			// shifted for Calendar's zero-based months; malformed, null or time-suffixed strings
			// give false.
			String[] strArray = str.trim().split("-");
			if (strArray == null || strArray.length != 3)
				return false;
			if (yearToday != Integer.valueOf(strArray[0])
					|| monthToday != Integer.valueOf(strArray[1])
					|| dateToday != Integer.valueOf(strArray[2]))
				return false;
			System.out.println("的确是新职位...");
			return true;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Log.e("Error---->", "数据格式转换异常！");
			return false;
		}catch (Exception e) {
			e.printStackTrace();
			Log.e("Error---->", "数据格式转换异常！");
			return false;
		}
	}
}
