/*
 * Worker thread that requests page 1 of jobs for the fragment's expectJobId, passing the
 * SearchPrefs getCount and getPassword values along with the form. It fills companyEntities with
 * up to six CompanyEntity objects. It posts 1 after a successful parse, 4 for a {"ps":null} reply
 * or a parse error, and 5 for a "0" reply or any exception outside the parsing block.
 */
package pjob.net.fragment;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import pjob.net.bean.CompanyEntity;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/**
 * 按期望职位加载推荐职位列表的线程
 */
class JobDetailLoader extends Thread {

	final HomePageFragment fragment;

	JobDetailLoader(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			String url = ApiUrls.getJobsUrl;
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("param.jobid", String
					.valueOf(fragment.expectJobId)));
			params.add(new BasicNameValuePair("param.pageCode", "1"));
			System.out.println(url + params);
			String response = HttpUtils.postFormWithCookie(url, params,
					SearchPrefs.getCount(fragment.activity),
					SearchPrefs.getPassword(fragment.activity), fragment.activity);
			Log.i("HomePageFragment===>", url + "?" + params);
			Log.i("HomePageFragment===>", "The response :" + response);

			// Only the exact texts "0" and {"ps":null} are special; any other reply goes to the
			// JSON parser and ends as code 4 if parsing fails.
			if (response.equals("0")) {
				Log.i("HomePageFragment===>", "doPost()方法返回结果为0，响应失败！");
				fragment.messageHandler
						.sendEmptyMessage(5);
			} else if (response.equals("{\"ps\":null}")) {
				Log.i("HomePageFragment===>", "doPost()方法返回结果为空，没有数据！");
				fragment.messageHandler
						.sendEmptyMessage(4);
			} else {
				try {
					JSONObject object = new JSONObject(response);
					fragment.app.setCompanyInfo(object);
					JSONArray array = object.getJSONArray("ps");
					// Cleared before the loop so that a reload replaces the list, which
					// NearbyJobsLoader also fills, instead of appending to it.
					if (fragment.companyEntities != null
							&& fragment.companyEntities.size() > 0) {
						fragment.companyEntities.clear();
					}

					for (int i = 0; i < (array.length() > 6 ? 6 : array
							.length()); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						CompanyEntity companyEntity = new CompanyEntity();
						// Each item needs all six keys. getString throws on a missing one, which
						// abandons the rest and sends 4 while keeping the entries already added.
						companyEntity.setPosName(jsonObject.getString("posName"));
						companyEntity.setMemName(jsonObject.getString("cusName"));
						companyEntity.setPostDate(jsonObject.getString("updatetime"));
						companyEntity.setPosId(jsonObject.getString("posId"));
						companyEntity.setUpPos(jsonObject.getString("upPos"));
						companyEntity.setRedPos(jsonObject.getString("redPos"));
						fragment.companyEntities.add(companyEntity);
					}
					fragment.messageHandler
							.sendEmptyMessage(1);
				} catch (Exception e) {
					fragment.messageHandler
							.sendEmptyMessage(4);
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			fragment.messageHandler
					.sendEmptyMessage(5);
			e.printStackTrace();
		}
	}
}
