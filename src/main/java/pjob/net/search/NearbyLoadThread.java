/*
 * Fetches one page of nearby postings for SeeMoreActivity on a background thread. It sends the
 * activity's coordinates, search distance and page number as GET parameters with a page size of
 * 20. It converts the reply's "list" array into CompanyEntity objects in the activity's shared
 * list, then posts a result code to the activity's handler.
 */
package pjob.net.search;

import android.os.Message;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import pjob.net.bean.CompanyEntity;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.NetLogger;

class NearbyLoadThread extends Thread {
	final SeeMoreActivity activity;

	NearbyLoadThread(SeeMoreActivity activity) {
		this.activity = activity;
	}

	public void run() {
		int i = 0;
		try {
			String url = ApiUrls.selectPostOrMemUrl;

			HashMap map = new HashMap();
			map.put("latA", String.valueOf(activity.latitude));
			map.put("lonA", String.valueOf(activity.longitude));

			map.put("distance", activity.distance);

			map.put("skipToPage", Integer.toString(activity.page));
			map.put("pageSize", Integer.toString(20));

			String response = HttpUtils.getWithParams(url, map, activity.context);
			Message msg = new Message();
			// Code 0 is for a literal "0" reply, 1 for a null memberPostList, 2 after a full
			// parse, and 3 when the JSON is malformed or a row lacks a key; rows added before such
			// a failure stay in the list.
			if (response.equals("0"))
				msg.what = 0;
			else if (response.equals("{\"memberPostList\":null}"))
				msg.what = 1;
			else
				try {
					JSONArray jsonarray = (new JSONObject(response))
							.getJSONArray("list");
					if (activity.companyEntities != null
							&& activity.companyEntities.size() > 0)
						activity.companyEntities.clear();
					for (; i < jsonarray.length(); i++) {
						JSONObject jsonobject = jsonarray.getJSONObject(i);
						CompanyEntity company = new CompanyEntity();
						company.setPosName(jsonobject.getString("PosName"));
						company.setMemName(jsonobject.getString("memName"));
						company.setRedPos(jsonobject.getString("redFlag"));
						company.setUpPos(jsonobject.getString("upFlag"));
						double distance = Double.valueOf(jsonobject.getString("distance"));
						// The distance is shown with one decimal after the prefix, so 3.46 yields
						// 3.5KM; setDistance below keeps the raw string as well.
						company.setJobLocation_Name("附近" + activity.distanceFormat.format(distance) + "KM");
						company.setPostDate(jsonobject.getString("PostDate"));
						company.setPosId(jsonobject.getString("PosID"));
						company.setMemId(jsonobject.getString("MemID"));
						company.setDistance(jsonobject.getString("distance"));
						activity.companyEntities.add(company);
					}

					msg.what = 2;
				} catch (Exception exception) {
					msg.what = 3;
				}
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			// Errors outside the parse block, such as a null reply, are only logged, and no
			// message reaches the handler.
			NetLogger.logError(e.toString());
		}
	}
}
