/*
 * Lists nearby postings page by page. onCreate reads a position and distance from the launching
 * intent, builds the list with a load-more footer, and starts NearbyLoadThread, which fills
 * companyEntities and posts a result code to handler. buildPositionMaps turns those entities into
 * row maps in positionMaps, the same list SeeMoreAdapter draws from. Tapping a row opens
 * PostDetail for its posId, and the adapter calls isToday to decide on the new badge.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pjob.net.bean.CompanyEntity;
import pjob.net.newversion.PostDetail;
import pjob.net.util.HttpUtils;

public class SeeMoreActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	double latitude;
	double longitude;
	String distance;
	
	/**
	 * Holds only the most recently fetched page, because NearbyLoadThread clears it before adding
	 * rows.
	 */
	List companyEntities = new ArrayList();
	
	ProgressBar progressBar;
	private ListView listView;
	Context context;
	
	View footerView;
	Button loadMoreButton;
	
	SeeMoreAdapter adapter;
	/**
	 * Rows shown by the list, accumulated across pages; the adapter keeps this very list, so
	 * appending here changes what it shows once notified.
	 */
	List positionMaps = null;
	
	/**
	 * One-based page number, sent to the server as skipToPage.
	 */
	int page = 1;
	
	DecimalFormat distanceFormat = new DecimalFormat("##0.0");
	
	/**
	 * Built as a field initializer, so it is bound to the looper of the thread that constructs the
	 * activity, and its messages are handled there.
	 */
	Handler handler = new SeeMoreHandler(this);
	
	/*
	 *(non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.see_more_activity);
		
		context = this;
		
		// The launching intent must carry extras; a missing latA or lonA reads as 0.0.
		Bundle bundle = this.getIntent().getExtras();
		latitude = bundle.getDouble("latA");
		longitude = bundle.getDouble("lonA");
		distance = bundle.getString("distance");
		
		listView = (ListView) findViewById(R.id.searchList);
	
		Button backButton = (Button) findViewById(R.id.btClose);
		TextView title = (TextView) findViewById(R.id.tvTitle);
		
		backButton.setOnClickListener(new SeeMoreCloseListener(this));
		title.setText("更多结果");
	
		positionMaps = new ArrayList();

		//paging layout
		footerView = getLayoutInflater().inflate(R.layout.paging_layout,
				null);
		loadMoreButton = (Button) footerView.findViewById(R.id.load_more_button);
		progressBar = (ProgressBar) footerView.findViewById(R.id.progress_bar);
		loadMoreButton.setText(R.string.top_message_loading);
		loadMoreButton.setOnClickListener(new SeeMoreLoadMoreListener(this));
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footerView);
		
		adapter = new SeeMoreAdapter(this, context, positionMaps);
		listView.setAdapter(adapter);

		// Without a network, code 4 goes to the handler and row clicks are never registered.
		if (HttpUtils.checkActiveNetwork(context)) {
			loadPage();
			listView.setOnItemClickListener(this);
		}else {
			handler.sendEmptyMessage(4);
		}
		
	}
	
	final void buildPositionMaps(){
		for(int i=0; i< this.companyEntities.size(); i++){
			
			CompanyEntity company = (CompanyEntity)companyEntities.get(i);
			
			Map itemHashMap = new HashMap();
			itemHashMap.put("posName", company.getPosName());
			itemHashMap.put("memName", company.getMemName());
			itemHashMap.put("jobLocation_Name", company.getJobLocation_Name());
			itemHashMap.put("postDate", company.getPostDate());
			itemHashMap.put("posId", company.getPosId());
			itemHashMap.put("redFlag", company.getRedPos());
			itemHashMap.put("upFlag", company.getUpPos());
			
			// This appends without clearing, so two full pages give 40 rows; the keys must match
			// those read in SeeMoreAdapter.getView.
			positionMaps.add(itemHashMap);
		}
	}
	
	public void loadPage(){
		new NearbyLoadThread(this).start();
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
    		// position indexes positionMaps directly. The footer's position equals the row count
    		// (20 with 20 rows), so tapping it throws, the exception is caught, and nothing opens.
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
			// Expects year-month-day joined by hyphens and compares each part as an integer with
			// today, so leading zeros don't matter; Calendar.MONTH is zero-based, hence the +1.
			// Any other shape, a time suffix or a null string returns false.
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
