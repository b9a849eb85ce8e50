/*
 * Posts the project fields held on ProjectEditActivity to mobileEditProjectExpInfoUrl once, then
 * sends activity.handler a message. The message's what is 1 only when the JSON reply's resultFlag
 * reads "1", and 0 otherwise. The loop body runs exactly once, because bRun is cleared before the
 * message is sent.
 */
package pjob.net.newversion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/**
 *
 * 项目经验保存线程  
 * ProjectEditActivity
 *
 */
class ProjectSaveThread extends Thread {

    final ProjectEditActivity activity;
    private boolean bRun = true;
    private int waitTime = 200;
    SharedPreferences sp;
    String userID;

    final String url = ApiUrls.mobileEditProjectExpInfoUrl;

    ProjectSaveThread(ProjectEditActivity activity) {
        this.activity = activity;
        // The user id is read when the thread is constructed on the UI thread, not when it runs. A
        // missing entry sends an empty string.
        sp = activity.getSharedPreferences("search", Context.MODE_PRIVATE);
        userID = sp.getString("userID", "");
    }

    @Override
    public void run() {
        while (bRun) {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair("project.myuserid", userID));
            // Outside edit mode the request carries no project.id.
            if (activity.editMode) {
                nvps.add(new BasicNameValuePair("project.id", activity.projectId));
            }
            nvps.add(new BasicNameValuePair("project.projectname", activity.projectName));
            nvps.add(new BasicNameValuePair("project.description", activity.projectSummary));
            nvps.add(new BasicNameValuePair("project.summary", activity.workSummary));
            String a = HttpUtils.postForm(url, nvps, activity.activity);

            Message msg = new Message();
            msg.what = 0;
            // A raw "0" reply is not parsed, and what stays 0.
            if (!a.equals("0")) {
                JSONObject jo;
                try {
                    jo = new JSONObject(a);
                    Object resultFlag = jo.get("resultFlag");
                    // A JSON null resultFlag fails this test, because JSONObject.NULL equals null.
                    // Because the value is compared through toString, both a numeric 1 and the
                    // string "1" count as success. A missing resultFlag throws JSONException and
                    // also leaves what at 0.
                    if (!resultFlag.equals(null)
                            && resultFlag.toString().equals("1")) {
                        msg.what = 1;
                        // The app's setting info and MyResumeActivity.resumeJson are both cleared
                        // only on success, from this worker thread.
                        activity.app.setSettingInfo(null);
                        MyResumeActivity.resumeJson = null;
                    }
                    try {
                        // The 200 ms pause runs after every parsed reply, success or not, and
                        // delays the message to the handler.
                        Thread.sleep(waitTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            bRun = false;
            activity.handler.sendMessage(msg);
        }
    }
}
