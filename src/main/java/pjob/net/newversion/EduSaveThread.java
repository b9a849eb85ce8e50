/*
 * Background thread that sends the education form to the server: it creates an entry when eduId is
 * empty and updates the entry with that id otherwise. It builds form fields from params and two
 * page widgets, posts them with the saved account credentials, and turns the reply into code 16
 * (saved) or 17 (failed) for EduEditHandler.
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

class EduSaveThread extends Thread {
    final MyResumeEduEditPage page;
    private final String eduId;
    /**
     * Holds the school name at index 0, speciality at 1, begin date at 3 and end date at 4; index
     * 2 is not read here.
     */
    private final String[] params;

    EduSaveThread(MyResumeEduEditPage page, String[] params, String eduId) {
        this.page = page;
        this.params = params;
        this.eduId = eduId;
    }

    @Override
    public void run() {
        Looper.prepare();
        String userId = page.getSharedPreferences("search", Context.MODE_PRIVATE).getString(
                "userID", "");
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("eduParam.myUserID", userId));
        nvps.add(new BasicNameValuePair("eduParam.beginDate", this.params[3]));
        nvps.add(new BasicNameValuePair("eduParam.endDate", this.params[4]));
        nvps.add(new BasicNameValuePair("eduParam.schoolName", this.params[0]));
        nvps.add(new BasicNameValuePair("eduParam.speciality", this.params[1]));
        // An absent or blank certificate field is sent as an empty value, so the parameter is
        // always present.
        if ((page.certificateEdit == null)
                || (page.certificateEdit.getText().toString().equals(""))) {
            nvps.add(new BasicNameValuePair("eduParam.certificate", ""));
        } else {
            nvps.add(new BasicNameValuePair("eduParam.certificate",
                    page.certificateEdit.getText().toString()));
        }
        // The degree id comes from the degree view's tag, not its visible text.
        nvps.add(new BasicNameValuePair("eduParam.degreeID", page.degreeText
                .getTag().toString()));

        String url;
        // An empty eduId selects create; update also sends eduParam.id to name the entry to
        // change.
        if (this.eduId.equals("")) {
            url = ApiUrls.createEducationUrl;
        } else {
            url = ApiUrls.updateEducationUrl;
            nvps.add(new BasicNameValuePair("eduParam.id", this.eduId));
        }

        String result = HttpUtils.postFormWithCookie(url,
                nvps, SearchPrefs.getCount(page.context),
                SearchPrefs.getPassword(page.context), page.context);

        Log.i("MyResumeEduEditPage====>>", "编辑简历界面请求结果：" + result);
        Message msg = new Message();

        // Success is judged differently per path. A create succeeds when flag is the string "0";
        // an update succeeds only when the returned eduInfo.id equals the id sent. Sending id 12
        // and getting eduInfo with id "12" yields 16, while another id, a missing field or bad
        // JSON yields 17.
        if (result.equals("0")) {
            msg.what = 17;
        } else if (this.eduId.equals("")) {
            try {
                JSONObject json = new JSONObject(result);
                String flag = json.getString("flag");
                if (flag.equals("0")) {
                    msg.what = 16;
                } else {
                    msg.what = 17;
                }
            } catch (JSONException e) {
                msg.what = 17;
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject json = new JSONObject(result);
                JSONObject education = (JSONObject) json.get("eduInfo");
                String returnID = education.getString("id");
                if (this.eduId.equals(returnID)) {
                    msg.what = 16;
                } else {
                    msg.what = 17;
                }
            } catch (JSONException e) {
                msg.what = 17;
                e.printStackTrace();
            }
        }
        page.handler.sendMessage(msg);

        // Quitting before loop makes the loop call return at once, so the thread ends right after
        // sending its message.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
