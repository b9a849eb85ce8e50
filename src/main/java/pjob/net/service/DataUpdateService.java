/*
 * The splash screen reaches updateData through UpdateBinder. Each call runs on a new thread: it
 * posts the handle to the sort endpoint, turns every item of the reply's data array into a
 * BasicInfoBean, and hands the whole list to BasicDao.
 */
package pjob.net.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import pjob.net.bean.BasicInfoBean;
import pjob.net.database.BasicDao;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/**
 * Bound by the splash screen. When the server's city or job version differs from the stored one,
 * updateData loads that sort again (handle 2 = cities, 1 = jobs), rewrites it in basic.db and
 * sends the data-update broadcast that ends the splash screen.
 */
public class DataUpdateService extends Service {
	private final UpdateBinder binder = new UpdateBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Every call starts its own thread and ends with its own broadcast, so updating both sorts
	 * sends two broadcasts.
	 */
	public void updateData(final int type) {
		new Thread() {
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("handle", String.valueOf(type)));
				String result = HttpUtils.postForm(ApiUrls.getJobOrCitySortUrl, params, getApplicationContext());
				try {
					// "0" or an unreadable reply keeps the old data; the splash moves on all the same.
					if (!"0".equals(result)) {
						JSONArray array = new JSONObject(result).getJSONArray("data");
						List<BasicInfoBean> list = new ArrayList<BasicInfoBean>();
						for (int i = 0; i < array.length(); i++) {
							JSONObject item = array.getJSONObject(i);
							// Every item must carry all five keys. One missing key throws, and the
							// catch then drops the whole list before the database is touched.
							list.add(new BasicInfoBean(item.getString("expand"), false,
									item.getString("level"), item.getString("parentId"),
									item.getString("selfId"), item.getString("selfName")));
						}
						BasicDao dao = new BasicDao(getApplicationContext());
						// Any type other than 2 is written as positions.
						if (type == 2) {
							dao.replaceRegions(list);
						} else {
							dao.replacePositions(list);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				sendBroadcast(new Intent("www.pjob.net.DATAUPDATERECEIVER"));
			}
		}.start();
	}
}
