/*
 * Posts the enclosing screen's post id, under the plural key posts_ids, with the forum user id to
 * removeForumPost.do. Then it sends one Message with the outcome to the outer handler.
 */
package pjob.net.bbs;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;

class ZhiyouBlockQuestionDetail$7 implements Runnable {
    final ZhiyouBlockQuestionDetail outer;

    ZhiyouBlockQuestionDetail$7(ZhiyouBlockQuestionDetail detail) {
        this.outer = detail;
    }

    @Override
    public void run() {
        Message message = this.outer.handler.obtainMessage();
        try {
            List params = new ArrayList();
            params.add(new BasicNameValuePair("posts_ids", this.outer.post.getPostsId()));
            params.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(this.outer.mContext)));
            String response = HttpUtils.postForm("http://bbs.jobsite.example/removeForumPost.do", params, this.outer.mContext);
            // A bare "0" reply maps to 1000 before any JSON parsing is tried. Otherwise result "1"
            // gives 13 and every other value gives 14.
            if ("0".equals(response))
                message.what = 1000;
            else {
                JSONObject json = new JSONObject(response);
                String strResult = json.getString("result");
                if ("1".equals(strResult))
                    message.what = 13;
                else
                    message.what = 14;
            }
        } catch (Exception e) {
            // A failure of the request or the parse is reported as 14, the same as a result other
            // than "1".
            message.what = 14;
        }
        this.outer.handler.sendMessage(message);
    }
}
