/*
 * Posts the resume from a background thread and reports back through the owner's handler. A reply
 * other than "0" sends code 0 with resultText set, and a "0" reply sends code 4.
 */
package pjob.net.newversion;

import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.util.ApiUrls;

class SendOutRequestThread extends Thread {
    final MyResumeCenterSendOut owner;
    SendOutRequestThread(final MyResumeCenterSendOut resumeCenterSendOut)
    {
        owner = resumeCenterSendOut;
    }

    public void run()
    {
        String url = ApiUrls.sendResumeMobileUrl;
        String reply = owner.postResume(url);
        System.out.println("+++++++++++++++++++result=" + reply);
        if(!reply.equals("0"))
        {
            try
            {
                JSONObject json = new JSONObject(reply);
                // resultText is written before the message is sent, so the handler reads the new
                // text; a reply that is not JSON is shown unchanged.
                owner.resultText = json.getString("message");
            }
            catch(JSONException e)
            {
                e.printStackTrace();
                owner.resultText = reply;
            }
            owner.handler.sendEmptyMessage(0);
        } else {
            owner.handler.sendEmptyMessage(4);
        }
    }
}
