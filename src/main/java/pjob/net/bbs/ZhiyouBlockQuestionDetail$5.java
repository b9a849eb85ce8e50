/*
 * Sends a form request to PraiseOrTread.do for the enclosing detail screen's post, with the stored
 * forum user id, and turns the server reply into a result code. The code goes to the enclosing
 * screen's handler as a single Message. run reads the outer object's handler, post and context, so
 * those must be set before it runs.
 */
package pjob.net.bbs;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;

class ZhiyouBlockQuestionDetail$5 implements Runnable {
    final ZhiyouBlockQuestionDetail outer;

    ZhiyouBlockQuestionDetail$5(ZhiyouBlockQuestionDetail detail) {
        this.outer = detail;
    }

    @Override
    public void run() {
        // Obtained before the request, so there is a message to send even when building the
        // parameters or the call throws.
        Message message = this.outer.handler.obtainMessage();
        String response;
        try {
            List params = new ArrayList();
            params.add(new BasicNameValuePair("actionType", "0"));
            params.add(new BasicNameValuePair("objectType", "0"));
            params.add(new BasicNameValuePair("objectId", this.outer.post.getPostsId()));
            String forumUserId = SearchPrefs.getForumUserId(this.outer.mContext);
            params.add(new BasicNameValuePair("forumUserId",
                    forumUserId));
            response = HttpUtils.postForm("http://bbs.jobsite.example/PraiseOrTread.do", params, this.outer.mContext);
            // a bare "0" reply is reported as code 1000
            if ("0".equals(response))
                message.what = 1000;
            else {
                JSONObject json = new JSONObject(response);
                String strResult = json.getString("result");
                // Any reply other than a bare "0" is parsed as JSON, and its result field picks
                // the code: "1" gives 10, "2" gives 12, and anything else gives 11.
                if ("1".equals(strResult))
                    message.what = 10;
                else if ("2".equals(strResult))
                    message.what = 12;
                else {
                    message.what = 11;
                }
            }
        } catch (Exception e) {
        }
        // Reached on every path, including after an exception, so the handler receives exactly one
        // message per run.
        this.outer.handler.sendMessage(message);
    }
}
