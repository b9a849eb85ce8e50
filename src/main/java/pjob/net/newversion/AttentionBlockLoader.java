/*
 * Fetches one page of followed blocks and reports the outcome through the activity's handler. A
 * bare "0" response produces code 1000. A parsed "list" array is placed in the activity's tempList
 * with code 1001. Any exception produces code 1002. The page given to the constructor travels to
 * the handler as arg1.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.bean.ZhiyouBlockBean;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.JsonParser;
import pjob.net.util.NetLogger;

class AttentionBlockLoader implements Runnable {
    final ZhiyouAttentionBlockActivity activity;
    private final int page;

    AttentionBlockLoader(ZhiyouAttentionBlockActivity hostActivity, int page) {
        this.activity = hostActivity;
        this.page = page;
    }

    @Override
    public void run() {
        Message msg = this.activity.handler.obtainMessage();
        msg.arg1 = this.page;
        // Emptied first, so a failed request leaves no rows from the previous page.
        if (this.activity.tempList != null)
            this.activity.tempList.clear();
        try {
            List params = new ArrayList();
            String forumUserId = SearchPrefs.getForumUserId(null);
            params.add(new BasicNameValuePair("forumUserId", forumUserId));
            params.add(new BasicNameValuePair("personId",this.activity.personId));
            // The requested page comes from the activity's start field. The page argument only
            // labels the message.
            params.add(new BasicNameValuePair("pageNo",String.valueOf(this.activity.start)));
            params.add(new BasicNameValuePair("pageSize","12"));
            String json = HttpUtils.postForm("http://bbs.jobsite.example/showPersonAttentionBlock.do", params, this.activity.context);
            // A bare "0" body is treated as a connection failure.
            if ("0".equals(json))
                msg.what = 1000;
            else {
                JSONObject jsonObj = new JSONObject(json);
                // Replaces the list object instead of filling it, so the handler must read
                // tempList only after this message arrives.
                this.activity.tempList = JsonParser.parseList(jsonObj.getString("list"), ZhiyouBlockBean.class);
                msg.what = 1001;
            }
        } catch (Exception e) {
            NetLogger.logError(e.toString());
            // Covers request errors and JSON errors alike, including a body that lacks "list".
            msg.what = 1002;
        }
        this.activity.handler.sendMessage(msg);
    }
}
