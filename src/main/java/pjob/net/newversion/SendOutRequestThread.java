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
        String s = ApiUrls.sendResumeMobileUrl;
        String s1 = owner.postResume(s);
        System.out.println((new StringBuilder("+++++++++++++++++++")).append("result=").append(s1).toString());
        if(!s1.equals("0"))
        {
            try
            {
                JSONObject jsonobject = new JSONObject(s1);
                owner.resultText = jsonobject.getString("message");
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
                owner.resultText = s1;
            }
            owner.handler.sendEmptyMessage(0);
        } else {
            owner.handler.sendEmptyMessage(4);
        }
    }
}
