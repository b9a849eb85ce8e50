/*
 * Lists the other positions of one company (memId and memName from the extras) in a ListView with
 * a status footer. The list is kept in DetailActivityGroup.companybeans: if it is non-null it is
 * shown at once, otherwise a worker thread posts memId, turns each "memPostList" entry into a
 * companybean and adds it to that list. The thread's result code goes to a UI-thread handler: 0
 * for a "0" response, 1 when at least one position was added, 2 for an empty list or a JSON error.
 * Tapping a row sets DetailActivityGroup.back and opens a new group for that position.
 */
package pjob.net.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import pjob.net.util.HttpUtils;
import pjob.net.util.ApiUrls;

public class Other_posts extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	// 用来表示其它职位的界面

	private String memId="wu";
	private String memName="wu";
	private Button loadMoreButton;
	private View loadMoreView;
	TextView memName1,address,memIntroduction;
	Context context;
	/**
	 * Rows for the adapter, each keyed by the four names in fromColumns and bound to the matching
	 * ids in toViews.
	 */
	ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	String[] fromColumns = new String[4];
	int[] toViews = new int[4];
	ListView list;
	ProgressBar loading_bar;//上拉加载过度条
	int skipToPage=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_zhiwei);

		Bundle extras = getIntent().getExtras();

		// Both extras are required; a missing key makes get return null and toString throw.
		memId = extras.get("memId").toString();
		memName = extras.get("memName").toString();

		context = this;
		ListView list = (ListView) findViewById(R.id.zhiweilist);
		fromColumns[0] = "posName";
		fromColumns[1] = "cityId";
		fromColumns[2] = "cusName";

		fromColumns[3] = "updatetime";
		toViews[0] = R.id.posName;
		toViews[1] = R.id.cityId;
		toViews[2] = R.id.cusName;
		toViews[3] = R.id.updatetime;
		loadMoreView = getLayoutInflater().inflate(R.layout.listfooter_more,
				null);

		loadMoreButton = (Button) loadMoreView.findViewById(R.id.info);
		loading_bar=(ProgressBar) loadMoreView.findViewById(R.id.loading_bar);
		loadMoreButton.setText(R.string.now_load);
		loadMoreButton.setClickable(false);
		
		
		// The footer is added before the adapter is set, as older ListView versions require.
		list.addFooterView(loadMoreView);
		MyAdapter adapter = new MyAdapter(context, items,// 数据源，即ArrayList,键值对
				R.layout.item,// xml布局实现，将数据映射到此xml文件中的各控件
				fromColumns,// 数据源道的key名
				toViews);// 待填充的控件
		list.setAdapter(adapter);

		list.setOnItemClickListener(this);
	
	
		// 没有缓存的数据时从服务器加载，否则直接显示
		if (DetailActivityGroup.companybeans == null)
			progressshow();
		else {
			// Cached positions are shown directly, with the footer already reporting completion
			// and the spinner hidden.
			initViewList();
			loadMoreButton.setText(R.string.data_complete);
			loading_bar.setVisibility(View.GONE);
		}

	}

	private void initViewList() {
		// Appends one row per cached position without clearing items first; null fields become "",
		// except the company name, which falls back to memName.
		if (DetailActivityGroup.companybeans != null) {

			for (int i = 0; i < DetailActivityGroup.companybeans.size(); i++) {

				HashMap<String, String> row = new HashMap<String, String>();

				row.put(
						"posName",
						DetailActivityGroup.companybeans.get(i).getPosName() == null ? ""
								: DetailActivityGroup.companybeans.get(i)
										.getPosName());

				row.put(
						"cityId",
						DetailActivityGroup.companybeans.get(i).getCityId() == null ? ""
								: DetailActivityGroup.companybeans.get(i)
										.getCityId());

				row.put(
						"cusName",
						DetailActivityGroup.companybeans.get(i).getCusName() == null ? memName
								: DetailActivityGroup.companybeans.get(i)
										.getCusName());

				row.put(
						"updatetime",
						DetailActivityGroup.companybeans.get(i)
								.getUpdatetime() == null ? "" : DetailActivityGroup.companybeans
								.get(i).getUpdatetime());

				items.add(row);
			}
		}
	}
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every result hides the spinner and first sets the footer to "complete"; the error
			// cases then replace that text.
			loading_bar.setVisibility(View.GONE);
			
			loadMoreButton.setText(R.string.data_complete);
			switch (msg.what) {
			case 0:

				Toast.makeText(
						context,

						context.getResources().getString(
								R.string.try_again_later), Toast.LENGTH_SHORT).show();

				loadMoreButton.setText(context.getResources().getString(
						R.string.try_again_later));

				break;
			case 1:

				// Case 1 rows are added to items after the adapter was created, so a new adapter
				// is set for the list to show them.
				initViewList();
				((ListView) findViewById(R.id.zhiweilist)).setAdapter(new MyAdapter(context, items, R.layout.item, fromColumns, toViews));
				break;
			case 2:
				Toast.makeText(
						context,

						context.getResources().getString(
								R.string.unknown_error), Toast.LENGTH_SHORT).show();

				loadMoreButton.setText(context.getResources().getString(
						R.string.unknown_error));

				break;

			default:

				Toast.makeText(
						context,

						context.getResources().getString(R.string.read_failure),
						Toast.LENGTH_SHORT).show();

				loadMoreButton.setText(context.getResources().getString(
						R.string.read_failure));
				break;

			}
		}
	};

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		System.out.println("listViw的点击事件" + position);

		// position < size skips the footer row: with 3 positions the footer sits at position 3 and
		// is ignored.
		if (DetailActivityGroup.companybeans != null
				&& DetailActivityGroup.companybeans.size() != 0
				&& position < DetailActivityGroup.companybeans.size()) {
		
			// The flag makes the current group finish at its next pause or resume, so the new
			// group replaces it.
			DetailActivityGroup.back = 1;
			Intent intent = new Intent();
			intent.setClass(Other_posts.this, DetailActivityGroup.class);
			Bundle bundle = new Bundle();
			bundle.putString("posId",
					DetailActivityGroup.companybeans.get(position).getPosId());
			intent.putExtras(bundle);// 把传的数据放入intent中

			startActivity(intent);

			return;

		}
	}

	
	
	private void progressshow() {

		// Any old entries are dropped; the thread then assigns a fresh empty list before filling
		// it.
		if (DetailActivityGroup.companybeans != null) {

			if (DetailActivityGroup.companybeans.size() > 0)
				DetailActivityGroup.companybeans.clear();
		}

		new Thread() {

			public void run() {

				Looper.prepare();
				DetailActivityGroup.companybeans = new ArrayList<companybean>();

				String url = ApiUrls.getPosByMemIdUrl;
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("memId", memId));
			
				HttpUtils.getHttpClient();
				String response = HttpUtils.postForm(url, params, context);
				Message m = new Message();
							
				// The "0" failure marker maps to code 0, the "try again later" case.
				if (response.equals("0"))
					m.what = 0;
				else {

					try {

						JSONObject jo = new JSONObject(response);
						String memPostList = jo.get("memPostList").toString().trim();
						if (memPostList.equals("null") || memPostList.equals("") || memPostList == null) {

							System.out.println(memPostList);
							m.what = 2;
						} else {
							// The code starts as 2 and becomes 1 only when a position is actually
							// added, so an empty array still reports code 2.
							m.what = 2;
							JSONArray array = (JSONArray) jo.get("memPostList");
							if (array != null) {
								System.out.println(array.toString());
								for (int i = 0; i < array.length(); i++) {

									JSONObject rs = array.getJSONObject(i);

									Gson gson = new Gson();

									companybean company = gson.fromJson(
											rs.toString(), companybean.class);
									
								
									String updateDate=rs.getString("updateDate");
									
									// Dates longer than 10 characters keep only their first 10; a
									// 19-character value is cut to its first 10 characters.
									if(!updateDate.equals("")&&updateDate!=null&&updateDate.length()>10)
									company.setUpdatetime(rs.getString(
											"updateDate").substring(0, 10));

									if (DetailActivityGroup.companybeans != null
											&& company != null) {

										DetailActivityGroup.companybeans
												.add(company);
										System.out.println(company.toString());

										m.what = 1;
									}
								}
							}
						}
					} catch (JSONException e) {

						m.what = 2;
						e.printStackTrace();
					}
				}

				// Exactly one message is sent per load, after all parsing is finished; quit then
				// lets the following loop call return at once.
				mHandler.sendMessage(m);

				Looper.myLooper().quit();
				Looper.loop();
			}// run
		}.start();
	}
	
	

}
