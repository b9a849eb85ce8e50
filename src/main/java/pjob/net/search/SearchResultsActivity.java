/*
 * Runs a job search and lists the results page by page, taking the query values from the "search"
 * SharedPreferences. reloadResults clears the fetched beans and starts a SearchThread, and
 * requestSearchResults posts the form, fills companyBeans, records the query in search history and
 * reports the outcome to the handler as a message code. buildResultMaps then turns the beans into
 * row maps in resultItems, which is the list the MapListAdapter shows. Tapping a row opens
 * PostDetail with that row's posId.
 */
package pjob.net.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.adapter.MapListAdapter;
import pjob.net.bean.companybean;
import pjob.net.database.BasicDao;
import pjob.net.myresume.SearchHistoryItem;
import pjob.net.newversion.PostDetail;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

public class SearchResultsActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * This holds raw companybean objects for the current request, while resultItems holds the row
	 * maps the adapter displays. The two are filled at different steps.
	 */
	List companyBeans = new ArrayList();
	List resultItems = null;
	/**
	 * This is sent as param.pageCode on every request, and it starts at page 1.
	 */
	int pageCode = 1;
	Context context;
	private ListView resultList;
	MapListAdapter resultAdapter;
	View footerView;
	Button loadMoreButton;
	ProgressBar loadingBar;
	String positionName;
	String areaName;
	private String fromSource = "homepage";
	private SharedPreferences prefs;
	private String jobId;
	private String cityId;
	Handler handler = new SearchResultsHandler(this);
	
	void showAlert(String message, String confirmMessage) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
		alert.setTitle(message)
				.setMessage(confirmMessage)
				.setPositiveButton(
						this.context.getResources().getString(
								R.string.confirm_text_info),
						new DialogPositiveListener(this))
				.setNeutralButton(
						this.context.getResources().getString(R.string.cancel),
						new DialogCancelListener(this));
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
		// The key listener is attached only after the dialog has been shown.
		alertDialog.setOnKeyListener(new KeyBlockListener(this));
	}
	
	final void reloadResults() {
		// Only the fetched beans are cleared. Rows already in resultItems stay in place until
		// something else replaces them.
		if (this.companyBeans != null && this.companyBeans.size() > 0) {
			this.companyBeans.clear();
		}
		new SearchThread(this).start();
	}

	final void buildResultMaps() {
		System.out.println("pageCode=" + this.pageCode + " companybeans.size="
				+ this.companyBeans.size());
		System.out.println(this.companyBeans);
		// Each bean adds one row to resultItems, and existing rows are never cleared here, so
		// calling it twice for the same beans duplicates the rows.
		for (int i = 0; i < this.companyBeans.size(); i++) {
			companybean bean = (companybean) this.companyBeans.get(i);
			Map itemMap = new HashMap();
			itemMap.put("posName", bean.getPosName());
			String cityIdName = bean.getCityId();
			System.out.println("城市------->" + i + "   " + cityIdName);
			if (cityIdName != null) {
				// A database helper is opened and closed for every bean that has a city id,
				// turning the id into a name. An unknown id or a missing id becomes an empty
				// string.
				BasicDao remoteDao = new BasicDao(this.context);
				cityIdName = remoteDao.getNameById(bean.getCityId());
				if (cityIdName != null) {
					itemMap.put("cityId", cityIdName);
				} else {
					itemMap.put("cityId", "");
				}
				remoteDao.closeDatabase("basic.db");
			} else {
				itemMap.put("cityId", "");
			}
			itemMap.put("cusName", bean.getCusName());
			itemMap.put("updatetime", bean.getUpdatetime());
			itemMap.put("posId", bean.getPosId());
			this.resultItems.add(itemMap);
		}
	}

	public void requestSearchResults() {
		String url = ApiUrls.getJobsUrl;
		String keywordValue = this.prefs.getString("keyword", "");
		String jobIdValue = this.prefs.getString("jobId", "-1");
		String cityIdValue = this.prefs.getString("cityId", "-1");
		String flagValue = this.prefs.getString("flag", "2");
		System.out.println(" 职位id：" + jobIdValue + " | 地区id：" + cityIdValue);
		List params = new ArrayList();
		params.add(new BasicNameValuePair("param.keyword", keywordValue));
		params.add(new BasicNameValuePair("param.jobid", jobIdValue));
		// 地区id
		if (!this.fromSource.equals("homepage")) {
			if (this.fromSource.equals("searchjobfragment")){
				params.add(new BasicNameValuePair("param.cityid",
						cityIdValue));
			}
		}
		params.add(new BasicNameValuePair("param.flag", flagValue));
		params.add(new BasicNameValuePair("param.pageCode", Integer
				.toString(pageCode)));
		// The form is posted on the calling thread, so this method has to run off the UI thread,
		// and reloadResults does this through SearchThread.
		String response = HttpUtils.postForm(url, params, this.context);
		System.out.println(response);
		Message handlerMessage = new Message();
		// The message codes are: 0 when the response is the text "0", 1 when the list is literally
		// {"ps":null}, 2 after a successful parse, and 3 when parsing fails.
		if (response.equals("0")) {
			handlerMessage.what = 0;
		} else if (response.equals("{\"ps\":null}")) {
			handlerMessage.what = 1;
		} else {
			try {
				JSONObject responseObject = new JSONObject(response);
				JSONArray psArray = (JSONArray) responseObject.get("ps");
				// Beans are appended to companyBeans, so a later page adds to what is already held
				// unless reloadResults cleared it first.
				for (int i = 0; i < psArray.length(); ++i) {
					JSONObject psObject = psArray.getJSONObject(i);
					Gson gson = new Gson();
					companybean companyBean = gson.fromJson(
							psObject.toString(), companybean.class);
					// add into list
					this.companyBeans.add(companyBean);
				}
				// History is written only after a successful parse, and it stores the area, city,
				// position and job values captured in onCreate together with the current time.
				SearchHistoryItem historyItem = new SearchHistoryItem(
						keywordValue, this.areaName, this.cityId, "", "",
						this.positionName, this.jobId,
						System.currentTimeMillis());
				saveHistory(historyItem);
				handlerMessage.what = 2;
			} catch (JSONException e) {
				handlerMessage.what = 3;
				e.printStackTrace();
			}
		}
		this.handler.sendMessage(handlerMessage);
	}

	public void saveHistory(SearchHistoryItem item) {
		BasicDao dao = new BasicDao(this.context);
		List records = dao.getRecords();
		// A duplicate item is not inserted again. After that, one oldest record is removed if the
		// count exceeds 5, so the history keeps 5 records at most.
		if (isNewHistory(records, item))
			dao.insertRecord(item);
		// keep at most five history records
		if (dao.countRecords() > 5L)
			dao.deleteOldestRecord();
		dao.closeDatabase("basic.db");
	}

	/**
	 * Returns false when the item is already in the list, true otherwise.
	 */
	public boolean isNewHistory(List records, SearchHistoryItem item) {
		// Matching relies on SearchHistoryItem.equals, and an empty list makes every item new.
		for (SearchHistoryItem existing : (List<SearchHistoryItem>) records) {
			if (existing.equals(item)) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Whatever the request or result, the area and position names are returned with
		// RESULT_CANCELED and the screen closes.
		Bundle bundle = new Bundle();
		bundle.putString("diqu", this.areaName);
		bundle.putString("zhiwei", this.positionName);
		setResult(RESULT_CANCELED, getIntent().putExtras(bundle));
		finish();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_five_search_results);
		Button closeButton = (Button) findViewById(R.id.back_btn);
		TextView titleText = (TextView) findViewById(R.id.title);
		closeButton.setOnClickListener(new CloseClickListener(this));
		titleText.setText(R.string.search_results_title);

		this.context = this;
		// All query values are read from this preferences file, both here and again in each
		// requestSearchResults call.
		this.prefs = getSharedPreferences("search", Context.MODE_PRIVATE);
		this.resultList = ((ListView) findViewById(R.id.result_list));

		this.resultItems = new ArrayList();
		this.footerView = getLayoutInflater().inflate(R.layout.footer, null);
		this.loadMoreButton = ((Button) this.footerView
				.findViewById(R.id.loadMore_Btn));
		this.loadingBar = ((ProgressBar) this.footerView
				.findViewById(R.id.loading_progress));
		this.loadMoreButton.setText(R.string.load_more);
		this.loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
		// The footer is added before setAdapter, so the load-more row appears below the results.
		this.resultList.addFooterView(this.footerView);
		this.resultAdapter = new MapListAdapter(this.context, this.resultItems);
		this.resultList.setAdapter(this.resultAdapter);

		Bundle extras = getIntent().getExtras();
		this.areaName = extras.getString("diqu");
		this.positionName = extras.getString("zhiwei");
		this.fromSource = extras.getString("from");
		this.cityId = this.prefs.getString("cityId", "-1");
		this.jobId = this.prefs.getString("jobId", "-1");
		int flagValue = 2;
		try {
			// A flag value that is not a number is logged, and the flag then stays at 2.
			flagValue = Integer.parseInt(this.prefs.getString("flag", "2"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (flagValue) {
		default:
			break;
		case 0:
			this.context.getResources().getString(
					R.string.result_job_mode_one);
			break;
		case 1:
			this.context.getResources().getString(
					R.string.result_job_mode_two);
			break;
		case 2:
			this.context.getResources().getString(
					R.string.result_job_mode_three);
		}

		// 判断网络连接
		if (!HttpUtils.checkActiveNetwork(this.context)) {
			new ShowErrorThread(this).start();
		} else {
			reloadResults();
			this.resultList.setOnItemClickListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		System.out.println(position + "  " + this.resultAdapter.getCount());
		System.out.println("pageCode=" + this.pageCode + " companybeans.size="
				+ this.companyBeans.size());
		Intent intent = new Intent();
		intent.setClass(this, PostDetail.class);
		Bundle bundle = new Bundle();
		try {
			// The position indexes resultItems directly. A tap past the end, such as on the
			// footer, throws and is caught, so nothing opens.
			bundle.putString("posId", ((Map) this.resultItems.get(position) ).get("posId").toString());
			intent.putExtras(bundle);
			startActivity(intent);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
