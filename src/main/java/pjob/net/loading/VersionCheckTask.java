/*
 * Checks the server's city and job data versions while the splash shows. In the background it may
 * rebuild the local database, then posts the request. On the UI thread it compares the reply with
 * the versions stored in the activity's prefs. It then either starts one update through the bound
 * service or sends message 1 to close the splash.
 */
package pjob.net.loading;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.database.DbInitializer;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

class VersionCheckTask extends AsyncTask<Void, Integer, String> {
    VersionCheckTask(SplashActivity splashActivity){ this.activity = splashActivity; }

    private final SplashActivity activity;

    protected String requestVersionInfo(Void... params) {

        SharedPreferences sharedPreferences = activity.getSharedPreferences("search", Context.MODE_PRIVATE);
        boolean dbCleared = sharedPreferences.getBoolean("clear_db_34", false);

        // When the "clear_db_34" flag in the "search" prefs is missing or false, basic.db is
        // deleted and rebuilt through DbInitializer before the request is sent.
        if (!dbCleared) {
            new SearchPrefs(15, String.valueOf(true), activity.getApplicationContext());
            activity.deleteDatabase("basic.db");

            DbInitializer dbInitializer = new DbInitializer(activity);
            dbInitializer.initialize();
            dbInitializer.close();
        }

        List<NameValuePair> requestParams = new ArrayList();
        requestParams.add(new BasicNameValuePair("handle", "3"));

        return HttpUtils.postForm(ApiUrls.getJobOrCitySortUrl, requestParams, activity.getApplicationContext());
    }

    protected void handleVersionResponse(String response) {
        try {
            // A null or "0" body gives nothing to compare, so the splash closes at once.
            if (response == null || response.equals("0")) {
                Message message = new Message();
                message.what = 1;
                activity.handler.sendMessage(message);
            } else {
                JSONObject jObject = new JSONObject(response);
                String code = jObject.getString("code");
                if (code.equals("0")) {
                    JSONObject jsonObject = jObject.getJSONObject("data");
                    activity.cityVersion = jsonObject.getInt("cityVersion");
                    activity.jobVersion = jsonObject.getInt("jobVersion");

                    int localVersionCity = activity.prefs.getInt("local_version_city", -1);
                    int localVersionPos = activity.prefs.getInt("local_version_pos", -1);

                    // At most one update starts per launch, city first. For example, server city 5
                    // against stored 4 (or the default -1) calls updateData(2) and stores 5,
                    // leaving any job change for a later launch. Neither update branch sends a
                    // message, so the splash then waits for DataUpdateReceiver's broadcast.
                    if (activity.cityVersion != localVersionCity) {
                        activity.dataService.updateData(2);
                        activity.prefs.edit().putInt("local_version_city", activity.cityVersion).commit();
                    } else if (activity.jobVersion != localVersionPos) {
                        activity.dataService.updateData(1);
                        activity.prefs.edit().putInt("local_version_pos", activity.jobVersion).commit();
                    } else {
                        Message msg = new Message();
                        msg.what = 1;
                        activity.handler.sendMessage(msg);
                    }
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    activity.handler.sendMessage(msg);
                }
            }
        }
        catch (Exception e) {
            // A JSON error or a failing service call still sends message 1, so the splash does not
            // wait forever.
            e.printStackTrace();
            Message message = new Message();
            message.what = 1;
            activity.handler.sendMessage(message);
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        // Kept off the UI thread because of the database work and the network post.
        return requestVersionInfo(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleVersionResponse(result);
    }
}
