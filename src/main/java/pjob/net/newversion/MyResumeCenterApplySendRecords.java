/*
 * Shows the job applications the user has sent and opens a job's detail page when its row is
 * tapped. onCreate wires the header buttons, builds a SimpleAdapter over dataList with a load-more
 * footer, and calls loadRecords. loadRecords empties appRecords and starts ApplySendRecordsLoader.
 * buildDataList turns each App_record in appRecords into a row map and appends it to dataList,
 * which the adapter displays.
 */
package pjob.net.newversion;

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
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import pjob.net.R;
import pjob.net.bean.App_record;
import pjob.net.dialog.MessageDialog;
import pjob.net.search.SearchPrefs;

public class MyResumeCenterApplySendRecords extends Activity implements AdapterView.OnItemClickListener{

	TextView titleView;
	Context context;
	ListView listView;
	SimpleAdapter adapter;
	/**
	 * Backs the adapter directly. buildDataList appends to it and never clears it, so earlier
	 * batches stay listed.
	 */
	ArrayList dataList = new ArrayList();
	
	ArrayList appRecords;
	
	/**
	 * mapKeys and viewIds are filled in onCreate as parallel arrays: key i is bound to view i in
	 * each row.
	 */
	String[] mapKeys = new String[4];
	int[] viewIds = new int[4];
	ProgressBar progressBar;
	MessageDialog loadingDialog;
	Button loadMoreButton;
	View footerView;
	int page = 1;
	boolean firstLoad = true;

	/**
	 * Null text fields become "" so each row cell has a string to show. posId is stored as a
	 * string but is not bound to any view; onItemClick reads it back.
	 */
	final void buildDataList() {

		for (int i = 0; i < appRecords.size(); i++) {

			HashMap map = new HashMap();
			map.put("posName",
					((App_record) appRecords.get(i)).getPosName() == null ? ""
							: ((App_record) appRecords.get(i)).getPosName());

			map.put("cityId",
					((App_record) appRecords.get(i)).getJobLocation() == null ? ""
							: ((App_record) appRecords.get(i)).getJobLocation());

			map.put("cusName",
					((App_record) appRecords.get(i)).getMemName() == null ? ""
							: ((App_record) appRecords.get(i)).getMemName());

			map.put("updatetime",
					((App_record) appRecords.get(i)).getCreateDate() == null ? ""
							: ((App_record) appRecords.get(i)).getCreateDate());

			
			
			

			map.put("posId", Integer.toString(((App_record) appRecords.get(i)).getPosId()));
			

			dataList.add(map);
		}

	}

	final void loadRecords() {

		// Clears only the batch list, not dataList, so buildDataList works on the new batch alone.
		if (appRecords != null && appRecords.size() > 0)
			appRecords.clear();
		
		// The modal "reading" dialog appears only while firstLoad is true; later loads rely on the
		// footer instead.
		if (firstLoad) {
			loadingDialog = new MessageDialog(context, 180, 180,
					R.layout.defined_alert_alert, R.style.mydialog);
			loadingDialog.show();

			TextView tvMessage = (TextView) loadingDialog
					.findViewById(R.id.definealert_tv_message);
			tvMessage.setText(R.string.reading);
		}

		new ApplySendRecordsLoader(this).start();
		

	}
	Handler handler = new ApplySendRecordsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_status);
		context = this;
		

		TextView headerText = (TextView) findViewById(R.id.apply_status_textview);
		headerText.setText(R.string.newversion_apply_send_titile);
		Button refreshButton = (Button) findViewById(R.id.apply_status_refreshbutton);
		refreshButton.setVisibility(View.VISIBLE);

		refreshButton.setOnClickListener(new ApplySendRecordsRefreshClickListener(this));
		ImageView returnButton = (ImageView) findViewById(R.id.apply_status_returnBtn);

		returnButton.setOnClickListener(new ApplySendRecordsFinishClickListener(this));

		titleView = (TextView) findViewById(R.id.more_result_title_TextView);

		mapKeys[0] = "posName";
		mapKeys[1] = "cityId";
		mapKeys[2] = "cusName";
		mapKeys[3] = "updatetime";

		viewIds[0] = R.id.fav_posname;
		viewIds[1] = R.id.fav_cityname01;
		viewIds[2] = R.id.fav_company;
		viewIds[3] = R.id.fav_favtime;

		adapter = new SimpleAdapter(context, dataList,
				R.layout.apply_status_item, mapKeys, viewIds);

		listView = (ListView) findViewById(R.id.apply_status_listview);

		{// footerview 装载
			footerView = getLayoutInflater().inflate( R.layout.footer_view, null);
			loadMoreButton = (Button) footerView.findViewById(R.id.footer_bt);
			progressBar = (ProgressBar) footerView
						.findViewById(R.id.footer_pg);
			loadMoreButton.setText(R.string.loadmore);
			loadMoreButton.setOnClickListener(new ApplySendRecordsLoadMoreClickListener(this));
			
			// The footer is added before setAdapter, which older ListView versions require.
			listView.addFooterView(footerView);
		}

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		appRecords = new ArrayList();
		loadRecords();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		System.out.println("listViw的点击事件" + position);

		// The footer row comes after all data rows; for example, with 10 rows the footer sits at
		// position 10, and this check ignores its tap.
		if (position >= dataList.size())
			return;

		Intent intent = new Intent();

		intent.setClass(this, PostDetail.class);

		Bundle bundle = new Bundle();

		bundle.putString("posId", ((HashMap) dataList.get(position))
				.get("posId").toString());
		SharedPreferences settings= context.getSharedPreferences("search", Context.MODE_PRIVATE);
		 // Reads "webstitekey" from the "search" preferences, falling back to the string "null",
		 // and passes it as "website".
		 String websitekey= settings.getString("webstitekey", "null");
		 new SearchPrefs(1, "shenqing",context);
		bundle.putString("website", websitekey);

		intent.putExtras(bundle);

		startActivity(intent);
		

	}

}
