/*
 * Posts the enclosing screen's post id and the forum user id to collectForumPost.do, then sends
 * one Message with the outcome to the outer handler. A bare "0" reply gives code 1000, result "1"
 * gives 8, result "2" gives 9, and anything else gives 7.
 */
package pjob.net.bbs;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;

class ZhiyouBlockQuestionDetail$6 implements Runnable {
    final ZhiyouBlockQuestionDetail outer;

    ZhiyouBlockQuestionDetail$6(ZhiyouBlockQuestionDetail detail) {
        this.outer = detail;
    }

    @Override
    public void run() {
        Message message = this.outer.handler.obtainMessage();
        try {
            List params = new ArrayList();
            params.add(new BasicNameValuePair("posts_id", this.outer.post.getPostsId()));
            params.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(this.outer.mContext)));
            String response = HttpUtils.postForm("http://bbs.jobsite.example/collectForumPost.do", params, this.outer.mContext);
            if ("0".equals(response))
                message.what = 1000;
            else {
                JSONObject json = new JSONObject(response);
                String result = json.getString("result");
                if ("1".equals(result))
                    message.what = 8;
                else if ("2".equals(result)) {
                    message.what = 9;
                } else {
                    message.what = 7;
                }
            }
        } catch (Exception e) {
            // A network error, malformed JSON or a missing result field all end here. Each is
            // reported with the same code 7 as an unrecognised result.
            message.what = 7;
        }
        this.outer.handler.sendMessage(message);
    }
}
