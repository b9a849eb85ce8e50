/*
 * Sends the follow request with actionType "0" for the host's current block. The reply becomes a
 * message code for the detail handler: 0 for a bare "0" response, 5 when result is "1", 7 when
 * result is "-2", and 6 for any other result.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;

/**
 * Follows the current block and reports the result to the detail handler.
 */
class BlockOperationRunnable implements Runnable {
    final ZhiyouBlockDetail activity;

    BlockOperationRunnable(ZhiyouBlockDetail hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public void run() {
        Message msg = this.activity.handler.obtainMessage();
        try {
            List params = new ArrayList();
            // Identifies the user and the block, so the host's block must be set before this runs.
            params.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(this.activity.context)));
            params.add(new BasicNameValuePair("forumId", this.activity.block.getForumId()));
            params.add(new BasicNameValuePair("actionType", "0"));
            String json = HttpUtils.postForm("http://bbs.jobsite.example/operateMyModules.do", params, this.activity.context);
            if ("0".equals(json))
                msg.what = 0;
            else {
                JSONObject resJson = new JSONObject(json);
                if ("1".equals(resJson.getString("result")))
                    msg.what = 5;
                else if ("-2".equals(resJson.getString("result")))
                    msg.what = 7;
                else {
                    msg.what = 6;
                }
            }
        }
        catch (Exception e) {
            // Network and parse errors get the same code as a rejected follow, so the user sees
            // the generic failure toast.
            msg.what = 6;
        }
        // Exactly one message is sent on every path, and that message is what clears the loading
        // dialog in the handler.
        this.activity.handler.sendMessage(msg);
    }
}
