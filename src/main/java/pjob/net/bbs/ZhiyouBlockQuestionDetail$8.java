/*
 * Posts the forum user id, actionType and objectType both set to "0", and the enclosing screen's
 * post id to cancelPraise.do. Then it sends exactly one Message with the outcome to the outer
 * handler. The parameters match those the PraiseOrTread.do task sends, apart from their order.
 */
package pjob.net.bbs;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;

class ZhiyouBlockQuestionDetail$8 implements Runnable {
    final ZhiyouBlockQuestionDetail outer;

    ZhiyouBlockQuestionDetail$8(ZhiyouBlockQuestionDetail detail) {
        this.outer = detail;
    }

    @Override
    public void run() {
        Message message = this.outer.handler.obtainMessage();
        try {
            List params = new ArrayList();
            params.add(new BasicNameValuePair("forumUserId",
                    SearchPrefs.getForumUserId(this.outer.mContext)));
            params.add(new BasicNameValuePair("actionType", "0"));
            params.add(new BasicNameValuePair("objectType", "0"));
            params.add(new BasicNameValuePair("objectId", this.outer.post.getPostsId()));
            String response = HttpUtils.postForm("http://bbs.jobsite.example/cancelPraise.do", params, this.outer.mContext);
            if ("0".equals(response))
                message.what = 1000;
            else {
                JSONObject json = new JSONObject(response);
                String strResult = json.getString("result");
                // Result "1" and result "2" both map to 18, so the handler cannot tell them apart.
                // Any other result maps to 19.
                if ("1".equals(strResult))
                    message.what = 18;
                else if ("2".equals(strResult))
                    message.what = 18;
                else
                    message.what = 19;
            }
        } catch (Exception e) {
            // An exception from the request, from JSON parsing or from a missing result field is
            // reported as 19.
            message.what = 19;
        }
        this.outer.handler.sendMessage(message);
    }
}
