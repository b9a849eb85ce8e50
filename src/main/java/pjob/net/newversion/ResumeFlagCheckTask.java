/*
 * Sends the photo-flag change to the server with the stored account and password, then posts one
 * result code to the send-out screen's handler. Code 2 means the server answered with flag "1".
 * Code 3 covers a "0" reply, any other flag and unparsable JSON, and SendOutHandler uses it to
 * undo the local toggle.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;

class ResumeFlagCheckTask implements Runnable {
    final MyResumeCenterSendOut owner;
    private final String url;
    private final List params;
    ResumeFlagCheckTask(final MyResumeCenterSendOut resumeCenterSendOut, final String url, final List params)
    {
        owner = resumeCenterSendOut;
        this.url = url;
        this.params = params;
    }

    public void run()
    {
        String reply = HttpUtils.postFormWithCookie(url, params, SearchPrefs.getCount(owner), SearchPrefs.getPassword(owner), owner);
        Message message = new Message();
        if(reply.equals("0"))
        {
            message.what = 3;
        } else {
            try
            {
                JSONObject json = new JSONObject(reply);
                if(json.getString("flag").equals("1"))
                {
                    message.what = 2;
                } else {
                    message.what = 3;
                }
            }
            catch(JSONException e)
            {
                e.printStackTrace();
                message.what = 3;
            }
        }
        owner.handler.sendMessage(message);
    }
}
