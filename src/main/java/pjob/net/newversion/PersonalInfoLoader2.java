/*
 * Background thread that fetches the user's resume info for the education list and reports to
 * MyResumeEduMain's handler. A "0" reply becomes code 33 with a network-error toast, and a null
 * perInfo or bad JSON becomes 34. A good reply is cached on the page and in MyResumeActivity, its
 * resume integrity goes to app.setMode, and code 35 is sent so the page refreshes.
 */
package pjob.net.newversion;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

class PersonalInfoLoader2 extends Thread {
    final MyResumeEduMain main;

    PersonalInfoLoader2(MyResumeEduMain main) {
        this.main = main;
    }

    @Override
    public void run() {
        // Prepared so the Toast below can be created on this worker thread.
        Looper.prepare();
        String userId = main.context.getSharedPreferences("search", Context.MODE_PRIVATE).getString(
                "userID", "");
        String url = ApiUrls.getInfoResumeUrl;
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("perParam.myUserID", userId));

        String result = HttpUtils.postFormWithCookie(url,
                nvps, SearchPrefs.getCount(main.context),
                SearchPrefs.getPassword(main.context), main.context);

        if (result.equals("0")) {
            Toast.makeText(main.context,
                    main.context.getResources().getString(R.string.netError),
                    1000).show();
            main.handler.sendEmptyMessage(33);
        } else {
            // The reply carrying a null perInfo is matched as an exact string and reported as 34
            // without parsing.
            if (result.equals("{\"perInfo\":null}")) {
                Message msg = main.handler.obtainMessage(34);
                main.handler.sendMessage(msg);
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    main.resumeJson = ((JSONObject) json.get("perInfo"));
                    MyResumeActivity.resumeJson = main.resumeJson;
                    // resumeIntegrity is read as a string and parsed, so "80" gives 80 for
                    // setMode.
                    int integrity = Integer.valueOf(
                            main.resumeJson.getString("resumeIntegrity"))
                            .intValue();
                    main.app.setMode(integrity);
                    Message msg = main.handler.obtainMessage(35);
                    main.handler.sendMessage(msg);
                } catch (JSONException e) {
                    Message msg = main.handler.obtainMessage(34);
                    main.handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }

            // Quitting before loop lets the loop call return at once, so run ends right after the
            // message is sent.
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
}
