package pjob.net.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;

/**
 * <p>
 * CancelModuleTask is a private class that used to remove a forum from the
 * user's modules.
 */
class CancelModuleTask implements Runnable {
    /**
     * The single forum ID come from it's parent fragment.
     */
    private final String forumId;

    /**
     * The parent fragment of this task.
     */
    final BlockPostListAltFragment host;

    /**
     * Constructor of CancelModuleTask. Save the single forum
     * ID come from it's parent fragment. In the same time, get the instance
     * of it's parent fragment.
     */
    CancelModuleTask(BlockPostListAltFragment host, String forumId) {
        this.host = host;
        this.forumId = forumId;
    }

    @Override
    public void run() {
        // The message is always sent, so the handler sees exactly one result per run: 0, 5, 6 or
        // 7.
        Message retMsg = host.handler.obtainMessage();

        try {
            // Create the POST parameter list.
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair("forumUserId",
                    SearchPrefs.getForumUserId(host.activity)));
            nvps.add(new BasicNameValuePair("forumId", forumId));
            // actionType 0 asks the server to remove the forum; AddModuleTask sends 1 to the same
            // endpoint.
            nvps.add(new BasicNameValuePair("actionType", "0"));

            String ret = HttpUtils.postForm(
                    "http://bbs.jobforum.example/operateMyModules.do", nvps,
                    host.activity);

            // A bare "0" reply is checked before JSON parsing, since it is not a JSON object and
            // would throw.
            if ("0".equals(ret)) {
                retMsg.what = 0;
            } else {
                JSONObject obj = new JSONObject(ret);
                String flag = obj.getString("result");
                if ("1".equals(flag)) {
                    retMsg.what = 5;
                } else if ("-2".equals(obj.getString("result"))) {
                    // A result of "-2" maps to 7, the same code AddModuleTask uses for it.
                    retMsg.what = 7;
                } else {
                    retMsg.what = 6;
                }
            }
        } catch (Exception e) {
            // Any failure, network or malformed JSON, is reported as 6, the same as an
            // unrecognised result.
            retMsg.what = 6;
        }

        host.handler.sendMessage(retMsg);

    }
}
