/*
 * Sends one advice message to the help record endpoint on its own thread. It reports the result to
 * AdviceActivity's resultHandler as code 129 or 132. The post carries the values of
 * SearchPrefs.getCount and getPassword along with the form fields.
 */
package pjob.net.more;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

class AdviceSubmitThread extends Thread {

    private final String content;
    private final String contact;

    AdviceSubmitThread(AdviceActivity adviceActivity, String content, String contact) {
        this.activity = adviceActivity;
        this.content = content;
        this.contact = contact;
    }

    private final AdviceActivity activity;

    @Override
    public void run() {
        // Gives this worker thread a Looper, which Android requires before a Handler can be
        // created on it.
        Looper.prepare();
        final String url = ApiUrls.helpRecordUrl;
        final List params = new ArrayList();
        params.add(new BasicNameValuePair("VoteTitle", "意见反馈"));
        params.add(new BasicNameValuePair("sendType", "来源：手机客户端建议"));
        params.add(new BasicNameValuePair("VoteMessage", this.content));
        // The one contact value fills both VoteName and VoteEmail.
        params.add(new BasicNameValuePair("VoteName", this.contact));
        params.add(new BasicNameValuePair("VoteEmail", this.contact));
        params.add(new BasicNameValuePair("flag", "1"));

        System.out.println(url + "  " + params.toString());
        final String result = HttpUtils.postFormWithCookie(
                url, 
                params, 
                SearchPrefs.getCount(activity.context), 
                SearchPrefs.getPassword(this.activity.context), 
                this.activity.context);

        // 129 reports a failed submission, 132 a successful one
        final Message msg = new Message();
        // Any body other than "0" counts as success.
        if (result.equals("0")) {
            msg.what = 129;
        }
        else {
            msg.what = 132;
        }
        // The activity's handler then updates the UI.
        activity.resultHandler.sendMessage(msg);
        Looper.myLooper().quit();
        Looper.loop();
    }
}
