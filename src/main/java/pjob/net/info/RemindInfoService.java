package pjob.net.info;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/**
 * Started after a login on the older job pages: fetches the user's config once and stores the
 * counts of new interview invitations and new resume views that the home page shows, then stops.
 */
public class RemindInfoService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		new Thread() {
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("perParam.myUserID", SearchPrefs.getUserId(RemindInfoService.this)));
				String resp = HttpUtils.postFormWithCookie(ApiUrls.getUserConfigUrl, params,
						SearchPrefs.getCount(RemindInfoService.this), SearchPrefs.getPassword(RemindInfoService.this),
						RemindInfoService.this);
				try {
					if (!"0".equals(resp)) {
						JSONObject userConfig = new JSONObject(resp).getJSONObject("userConfig");
						SearchPrefs.saveSearchValue("invite_new", userConfig.getString("invite_new"));
						SearchPrefs.saveSearchValue("beenSeen_new", userConfig.getString("beenSeen_new"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				stopSelf(startId);
			}
		}.start();
		return START_NOT_STICKY;
	}
}
