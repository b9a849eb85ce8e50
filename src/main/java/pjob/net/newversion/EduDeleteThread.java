/*
 * Background thread that posts a delete request for one or more education entries and reports the
 * outcome to MyResumeEduMain's handler. It reads the stored user id, sends eduParams with the
 * saved account and password, then maps the reply onto message code 36 for success or 37 for
 * failure. EduMainHandler turns 36 into a reload and only logs 37. Callers pass eduParams as one
 * row tag, or as a comma-joined list of checked tags with deleteMode 1.
 */
package pjob.net.newversion;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

class EduDeleteThread extends Thread {
    final MyResumeEduMain main;
    private final String eduParams;
    /**
     * A value of 1 marks a batch delete from selection mode, and on success it sets main.checkMode
     * back to 1; 0 is the single-row delete and leaves checkMode alone.
     */
    private final int deleteMode;

    EduDeleteThread(MyResumeEduMain main, String eduParams, int deleteMode) {
        this.main = main;
        this.eduParams = eduParams;
        this.deleteMode = deleteMode;
    }

    @Override
    public void run() {
        // A looper is prepared on this worker thread so Android calls that need one can run here;
        // the loop at the end is only reached on the failure paths, since success returns first.
        Looper.prepare();
        String url = ApiUrls.delEducationUrl;
        String userId = main.context.getSharedPreferences("search", Context.MODE_PRIVATE).getString(
                "userID", "");
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("eduParams", this.eduParams));
        nvps.add(new BasicNameValuePair("myUserID", userId));
        String result = HttpUtils.postFormWithCookie(url,
                nvps, SearchPrefs.getCount(main.context),
                SearchPrefs.getPassword(main.context), main.context);
        System.out.println(result);

        Message msg = new Message();
        // A body of exactly "0" is treated as a failed request and reported as 37 without any
        // parsing.
        if (result.equals("0")) {
            msg.what = 37;
            main.handler.sendMessage(msg);
        } else {
            try {
                JSONObject json = new JSONObject(result);
                Log.e("MyResumeEduMain====>>", "####*************查看删除结果**************####");
                Log.e("MyResumeEduMain====>>", "####-----####" + json.toString());
                Log.e("MyResumeEduMain====>>", "####-----####****查看删除结果**************####");
                int flag = json.getInt("flag");

                // Any flag other than -1 counts as success; clearing MyResumeActivity.resumeJson
                // drops the resume JSON cached there.
                if (flag != -1) {
                    if (this.deleteMode == 1) {
                        main.checkMode = 1;
                    }
                    msg.what = 36;
                    MyResumeActivity.resumeJson = null;
                    main.handler.sendMessage(msg);
                    return;
                } else {
                    msg.what = 37;

                    main.handler.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 37;

                main.handler.sendMessage(msg);
            }
        }
        Looper.loop();
    }
}
