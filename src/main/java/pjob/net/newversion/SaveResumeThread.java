/*
 * Sends the privacy settings held in MyResumeActivity to the server on a worker thread and reports
 * the result through uiHandler. It posts the resume id, privacy code, search flag and keyword text
 * along with the stored account. It stores the raw reply in activity.saveResult, then sends what =
 * 1 carrying privacyText on success, or an empty what = 0 message otherwise. ResumeHandler shows
 * the matching toast and, on success, updates the privacy label.
 */
package pjob.net.newversion;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/**
 * 设置隐私的线程
 *
 */
class SaveResumeThread extends Thread {
    final MyResumeActivity activity;

    SaveResumeThread(MyResumeActivity activity){
        this.activity = activity;
    }

    /**
     * Looper.prepare lets this worker create handlers, such as for toasts. The looper is quit
     * once the reply is sent, so Looper.loop returns and the thread ends.
     */
    @Override
    public void run() {
        Looper.prepare();
        // allowSearchText "true" maps to 0 and any other value maps to 1, matching ResumeHandler's
        // reading of 0 as allowed.
        int allowSearchStatus = activity.allowSearchText.equals("true") ? 0 : 1;
        String url = ApiUrls.editSecurityUrl;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user.resID", activity.resumeId));
        params.add(new BasicNameValuePair("user.resumeStatus", activity.privacyCode));
        params.add(new BasicNameValuePair("user.relationFlag", allowSearchStatus
                + ""));
        params.add(new BasicNameValuePair("user.partComName", activity.keywordInput.getText()
                .toString()));
        activity.saveResult = HttpUtils.postFormWithCookie(url, params,
                SearchPrefs.getCount(activity.activityContext), SearchPrefs.getPassword(activity.activityContext),
                activity.activityContext);
        System.out.println("+++++提交保密设置返回值t=" + activity.saveResult);
        Message msg = new Message();
        // Any reply other than "0" or "" counts as success. For example, "1" sends what = 1, while
        // "" and "0" both send what = 0.
        if (!activity.saveResult.equals("0") && !activity.saveResult.equals("")) {
            msg.what = 1;
            msg.obj = activity.privacyText;
            activity.uiHandler.sendMessage(msg);
        } else if (activity.saveResult.equals("")) {
            activity.uiHandler.sendEmptyMessage(0);
        } else {
            activity.uiHandler.sendEmptyMessage(0);
        }
        Looper.myLooper().quit();
        Looper.loop();
    }
}
