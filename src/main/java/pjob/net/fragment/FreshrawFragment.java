/*
 * Shows a paged list of postings fetched from a server and opens a detail screen for the tapped
 * one. progressshow starts a worker thread that posts the current page number, parses the reply's
 * "ps" array into companybean objects held in companybeans, and sends a result code to mHandler.
 * The handler turns those beans into rows for MyAdapter and into posIdRows, which stays
 * index-aligned with rows so that a list position maps back to its posId. The title's right button
 * restarts from page one, and the footer button asks for the next page.
 */
package pjob.net.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.adapter.MyAdapter;
import pjob.net.bean.companybean;
import pjob.net.db.DatabaseService;
import pjob.net.search.DetailActivityGroup;
import pjob.net.util.HttpUtils;
import pjob.net.util.ApiUrls;

public class FreshrawFragment extends Fragment {
	private final static String TAG = "FreshrawFragment===>";
	Context context;
	private Activity activity;
	private ImageView common_above_title_leftimg;
	TextView msginfo, memName1, address, memIntroduction;
	ListView list;
	MyAdapter adapter;
	int lastItem;
	private SharedPreferences search;
	ProgressBar loading_bar;
	private View loadMoreView;
	private Button loadMoreButton;
	/**
	 * Both lists grow in step, one entry per bean, and are cleared together on refresh; rows feeds
	 * the adapter and posIdRows is read by item position.
	 */
	ArrayList<HashMap<String, String>> posIdRows = new ArrayList<HashMap<String, String>>(),
			rows = new ArrayList<HashMap<String, String>>();
	/**
	 * fieldNames[i] is the row map key whose value is shown in the view fieldIds[i]; all five
	 * pairs are filled in onCreateView before the adapter is built.
	 */
	String[] fieldNames = new String[5];
	int[] fieldIds = new int[5];

	/**
	 * One-based page number sent as param.pageCode; the handler also uses it to tell an empty
	 * first page from an exhausted later page.
	 */
	int skipToPage = 1;
	boolean firstRun = true;
	/**
	 * Holds only the beans of the latest request, because progressshow clears it before each fetch
	 * and initViewList appends rows from it.
	 */
	ArrayList<companybean> companybeans;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.application_record, null);
		context = this.activity;
		TextView common_above_title_textview = (TextView) view
				.findViewById(R.id.common_above_title_textview);
		common_above_title_textview.setText(R.string.FreshRaw);

		common_above_title_leftimg = (ImageView) view
				.findViewById(R.id.common_above_title_leftimg);
		common_above_title_leftimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (activity instanceof NewMainActivity) {
					// NewMainActivity has no side menu any more (its tabs stay on screen): nothing to open.
				}
			}
		});

		search = context.getSharedPreferences("search", Context.MODE_PRIVATE);
		Button refrush = (Button) view
				.findViewById(R.id.common_above_title_rightimg);
		refrush.setVisibility(View.VISIBLE);
		refrush.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 清空原有数据
				posIdRows.clear();
				rows.clear();
				adapter.notifyDataSetChanged();
				loading_bar.setVisibility(View.VISIBLE);
				loadMoreButton.setText(R.string.new_refresh_raw);
				// 刷新时显示第一页
				skipToPage = 1;
				loadMoreButton.setClickable(false);
				progressshow();
			}
		});
		msginfo = (TextView) view.findViewById(R.id.msg);

		fieldNames[0] = "posName";
		fieldNames[1] = "cityId";
		fieldNames[2] = "cusName";
		fieldNames[3] = "updatetime";
		fieldNames[4] = "website";
		fieldIds[0] = R.id.posName;
		fieldIds[1] = R.id.cityId;
		fieldIds[2] = R.id.cusName;
		fieldIds[3] = R.id.updatetime;
		fieldIds[4] = R.id.website;
		adapter = new MyAdapter(context, rows,
				R.layout.item, fieldNames, fieldIds);
		list = (ListView) view.findViewById(R.id.application_record);
		loadMoreView = activity.getLayoutInflater().inflate(
				R.layout.listfooter_more, null);
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.info);
		loading_bar = (ProgressBar) loadMoreView
				.findViewById(R.id.loading_bar);
		loadMoreButton.setText(R.string.now_load);
		loadMoreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 设置加载时的动画
				loading_bar.setVisibility(View.VISIBLE);
				loadMoreButton.setText(R.string.now_load);
				// The page is advanced before the fetch, so after page 1 a tap requests page 2 and
				// its rows are appended below the existing ones.
				skipToPage++;
				loadMoreButton.setClickable(false);
				progressshow();
			}
		});
		// Older Android releases only accept a footer added before setAdapter, so this order
		// matters.
		list.addFooterView(loadMoreView);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent;
				try {
					intent = new Intent();
					intent.setClass(activity, DetailActivityGroup.class);
					Bundle bundle = new Bundle();
					// position indexes posIdRows, which holds postings in the same order as rows.
					bundle.putString("posId", posIdRows.get(position)
							.get("posId").toString());
					intent.putExtras(bundle);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		companybeans = new ArrayList<companybean>();
		progressshow();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Result codes from the worker: 2 means beans were parsed, 1 means the server sent a null
	 * list, 0 means the reply was "0", and 3 means the JSON could not be read.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			loading_bar.setVisibility(View.GONE);
			if (firstRun) {
				firstRun = false;
			}
			loadMoreButton.setText(R.string.load_more);
			switch (msg.what) {
			case 2:
				msginfo.setVisibility(View.GONE);
				loadMoreButton.setClickable(true);
				initViewList();
				adapter.notifyDataSetChanged();
				// A full page holds 20 entries, so fewer marks the last page; for example, 13
				// beans on page 3 disable the button and label it as having no more data.
				if (companybeans.size() != 20) {
					loadMoreButton.setClickable(false);
					loadMoreButton.setText(R.string.no_more_data);
				}
				break;
			case 1:
				// An empty first page removes the footer and shows a message, while an empty later
				// page only relabels the button.
				if (skipToPage == 1 && companybeans.size() == 0) {
					msginfo.setText(R.string.no_company);
					msginfo.setVisibility(View.VISIBLE);
					list.removeFooterView(loadMoreView);
				} else if (skipToPage > 1 && companybeans.size() == 0) {
					loadMoreButton.setText(R.string.no_more_data);
				}
				break;
			case 0:
				loadMoreButton.setText(R.string.network_err);
				break;
			case 3:
				Log.i(TAG, "数据格式不正确，读取失败！");
				break;
			default:
				Log.i(TAG, "发生错误！");
				break;
			}

		}
	};

	/**
	 * 根据companybeans中的数据填充listview
	 */
	private void initViewList() {
		// Each bean with a city id opens and closes the basic.db database for one lookup; a
		// missing id and an unknown city both store an empty string, so cityId is never null in a
		// row.
		for (int i = 0; i < companybeans.size(); i++) {
			companybean company = companybeans.get(i);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("posName", company.getPosName());
			String cityid = company.getCityId();
			System.out.println(i + "   " + cityid);
			if (cityid != null) {
				DatabaseService db = new DatabaseService(context);

				String cityName = db.searchCityName(company
						.getCityId());
				if (cityName != null) {
					map.put("cityId", cityName);
				} else {
					map.put("cityId", "");
				}
				db.closeDatabase("basic.db");
			} else {
				map.put("cityId", "");
			}
			map.put("cusName", company.getCusName());
			map.put("updatetime", company.getUpdatetime());
			map.put("posId", company.getPosId());
			rows.add(map);

			HashMap<String, String> posIdRow = new HashMap<String, String>();
			posIdRow.put("posId", company.getPosId());
			posIdRows.add(posIdRow);
		}
	}

	@SuppressWarnings("deprecation")
	private void progressshow() {

		// The list is cleared on the calling thread before the worker starts, so the worker adds
		// only this page's beans.
		if (companybeans != null) {
			if (companybeans.size() > 0) {
				companybeans.clear();
			}
		}
		new Thread() {
			public void run() {
				Looper.prepare();
				String url = ApiUrls.getJobsUrl;
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("param.website", "stu"));
				params.add(new BasicNameValuePair("param.pageCode", Integer
						.toString(skipToPage)));
				HttpUtils.getHttpClient();
				String strResult = HttpUtils.postForm(url, params, context);
				System.out.println(url + params);
				System.out.println(strResult);
				System.out.println("行业为+   会员ID=");
				Message msg = new Message();
				// A reply of exactly "0" maps to code 0, and the literal {"ps":null} maps to code
				// 1; anything else is parsed as JSON.
				if (strResult.equals("0")) {
					msg.what = 0;
				} else if (strResult.equals("{\"ps\":null}")) {
					msg.what = 1;
				} else {
					try {

						org.json.JSONObject ret = new org.json.JSONObject(
								strResult);

						JSONArray jsonArray = (JSONArray) ret.get("ps");
						System.out.println(jsonArray.toString());
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							Gson gson = new Gson();
							companybean company = gson.fromJson(
									jsonObject.toString(), companybean.class);
							companybeans.add(company);
							// Code 2 is only set inside the loop, so it requires at least one
							// parsed element.
							msg.what = 2;
							System.out.println(company.toString());
						}

					} catch (JSONException e) {
						// A malformed reply or a missing "ps" key ends here with code 3; beans
						// parsed before the failure stay in companybeans, but the handler does not
						// display them for this code.
						msg.what = 3;

						e.printStackTrace();
					}
				}

				// The message is sent only after companybeans is filled, so the handler reads a
				// complete page.
				mHandler.sendMessage(msg);
				// Quitting before loop makes loop return at once, letting the worker thread
				// finish.
				Looper.myLooper().quit();
				Looper.loop();
			}
		}.start();
	}
}
