/*
 * Posts a forum-module operation for one forumId, with actionType "0" and the saved forum user id,
 * and reports the outcome to AddBlockActivity's handler. A reply of "0" gives code 0. A JSON
 * result of "1" gives 3, "-2" gives 5, and any other result gives 4. Malformed JSON or any other
 * exception also gives 4. The row position is returned in msg.obj with every code.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;

/**
 * 模块操作
 * */
class ModuleOperationTask implements Runnable 
{
    private final String forumId;
    private final int position;
    final AddBlockActivity activity;

    ModuleOperationTask(AddBlockActivity activity, String forumId, int position) 
    {
        this.activity = activity;
        this.forumId = forumId;
        this.position = position;
    }

    @Override
    public void run() 
    {
        // obtainMessage takes a pooled Message that is already targeted at this handler.
        Message msg = activity.handler.obtainMessage();
        try
        {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("forumUserId",
                             SearchPrefs.getForumUserId(activity.context)));

            nameValuePairs.add(new BasicNameValuePair("forumId", forumId));
            nameValuePairs.add(new BasicNameValuePair("actionType", "0"));
            String json = HttpUtils.postForm("http://bbs.forum.example/operateMyModules.do",
                            nameValuePairs, activity.context);
            // Putting the constant first means a null reply falls through to the JSON branch
            // instead of throwing here.
            if ("0".equals(json))
            {
                msg.what = 0;
            }
            else
            {
                JSONObject obj = new JSONObject(json);

                if ("1".equals(obj.getString("result")))
                {
                    msg.what = 3;
                }
                else if ("-2".equals(obj.getString("result")))
                {
                    msg.what = 5;
                }
                else
                {
                    msg.what = 4;
                }
            }
        }
        catch (Exception e)
        {
            msg.what = 4;
        }

        msg.obj = position;
        activity.handler.sendMessage(msg);
    }
}
