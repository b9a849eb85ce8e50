/*
 * Worker thread that asks for the first page of ten member posts within distance 20000 of the
 * app's latitude and longitude. It converts up to six "list" entries into CompanyEntity objects in
 * companyEntities. It posts 2 on success, 4 for a {"memberPostList":null} reply or a parse
 * failure, and 5 for a "0" reply or any other exception.
 */
package pjob.net.fragment;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import pjob.net.bean.CompanyEntity;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/**
 * 加载附近职位的线程
 */
class NearbyJobsLoader extends Thread {

	final HomePageFragment fragment;

	NearbyJobsLoader(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("latA", String.valueOf(fragment.app.getLatitude()));
			params.put("lonA", String.valueOf(fragment.app.getLongitude()));
			params.put("pageSize", "10");
			params.put("skipToPage", "1");
			params.put("distance", "20000");

			String response = HttpUtils.getWithParams(
					ApiUrls.selectPostOrMemUrl, params, fragment.activity);
			System.out.println("附近的职位 返回数据：" + response);

			if (response.equals("0")) {
				Log.i("HomePageFragment===>", "doGet()方法返回结果为0，响应失败！");
				fragment.messageHandler.sendMessage(fragment.messageHandler
						.obtainMessage(5));
			} else if (response.equals("{\"memberPostList\":null}")) {
				Log.i("HomePageFragment===>", "doGet()方法返回结果为空，没有数据！");
				fragment.messageHandler.sendMessage(fragment.messageHandler
						.obtainMessage(4));
			} else {
				try {
					JSONObject object = new JSONObject(response);
					fragment.app.setUserInfo(object);
					JSONArray array = object.getJSONArray("list");
					if (fragment.companyEntities != null
							&& fragment.companyEntities.size() > 0) {
						fragment.companyEntities.clear();
					}

					for (int i = 0; i < (array.length() > 6 ? 6 : array
							.length()); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						CompanyEntity companyEntity = new CompanyEntity();
						companyEntity.setPosName(jsonObject.getString("PosName"));
						companyEntity.setMemName(jsonObject.getString("memName"));
						// The distance string is parsed as a double and formatted with the
						// fragment's distanceFormat into the 附近…KM label. A non-numeric value
						// throws, and the batch then ends with code 4.
						double rangeValue = Double.valueOf(jsonObject
								.getString("distance"));
						companyEntity.setJobLocation_Name("附近"
								+ fragment.distanceFormat.format(rangeValue) + "KM");
						companyEntity.setPostDate(jsonObject.getString("PostDate"));
						companyEntity.setPosId(jsonObject.getString("PosID"));
						companyEntity.setMemId(jsonObject.getString("MemID"));
						// The raw distance string is kept next to the formatted label.
						companyEntity.setDistance(jsonObject.getString("distance"));
						fragment.companyEntities.add(companyEntity);
					}
					fragment.messageHandler.sendMessage(fragment.messageHandler
							.obtainMessage(2));
					Log.i("HomePageFragment===>",
							"获取数据结果集：" + String.valueOf(fragment.companyEntities));
				} catch (Exception e) {
					fragment.messageHandler.sendMessage(fragment.messageHandler
							.obtainMessage(4));
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			fragment.messageHandler.sendMessage(fragment.messageHandler
					.obtainMessage(5));
			e.printStackTrace();
		}
	}
}
