/*
 * Performs login on a background thread by posting the user name, password and a fixed text01 of
 * "8" to the login endpoint, then reading the JSON reply. A successful login stores account ids,
 * contact fields and user counts in SearchPrefs. It then reports success to PostInfoFragment's
 * handler and to the activity's handler. Other outcomes send PostInfoFragment's handler a message
 * 5 whose arg1 is 0 for no usable reply or 2 for a login refused by the server.
 */
package pjob.net.search;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.fragment.PostInfoFragment;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.UserCountInfo;

/**
 * 登录线程
 */
class LoginThread extends Thread {
    
    final ApplyToLoginActivity activity;
	private final String userName, password;
	
	LoginThread(ApplyToLoginActivity activity, String userName, String password) {
	    super();
		this.activity = activity;
		this.userName = userName;
		this.password = password;
	}
	
	/**
     * 发送登录请求并处理结果
     */
    public void run() {
        String url = ApiUrls.userLoginUrl;
        
        /*post的数据*/
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        params.add(new BasicNameValuePair("param.userName", userName));
        params.add(new BasicNameValuePair("param.password", password));
        params.add(new BasicNameValuePair("param.text01", "8"));
        /*返回结果*/
        String ret = HttpUtils.postFormWithCookie(url, params, userName,
                password, activity.context);
        JSONObject jsonObject;
        // An empty reply is treated like a network failure and reported with arg1 0.
        if (ret.equals("")) {
        	Message message  = new Message();
        	message.what=5;
        	message.arg1=0;
        	// Each path reaches Looper.prepare at most once per run. This matters because a second
        	// call on the same thread throws.
        	Looper.prepare();
        	PostInfoFragment.handler.sendMessage(message);
        } else {       
            try {
                jsonObject = new JSONObject(ret);
                // Android's getString turns a JSON null into the text "null", hence the string
                // check alongside the empty case.
                String user = jsonObject.getString("user");
                if(user==null){
                    Message message  = new Message();
                	message.what=5;
                	message.arg1=0;
                	Looper.prepare();
                	PostInfoFragment.handler.sendMessage(message);
                }else if(user.equals("")|| user.equals("null")){
                    Message message  = new Message();
                	message.what=5;
                	message.arg1=0;
                	Looper.prepare();
                	PostInfoFragment.handler.sendMessage(message);
                }else{
                	 // The user field holds its own JSON text, which is parsed a second time to
                	 // reach result, userID, email, resID and perName.
                	 JSONObject jsondata = new JSONObject(user);
                     System.out.println(jsondata.toString());
                     // result 0 is success and -1 is a refusal, handled below. Any other value
                     // sends no message at all.
                     if (jsondata.getInt("result") == 0) {
                    	//得到简历Id等信息
                         new SearchPrefs(11,
                                 jsondata.getString("userID"), activity.context);
                         new SearchPrefs(12,
                                 jsondata.getString("email"), activity.context);
                         new SearchPrefs(13, 
                                 jsondata.getString("result"), activity.context);
                         new SearchPrefs(14, 
                                 jsondata.getString("resID"), activity.context);
                         new SearchPrefs(7, 
                                 jsondata.getString("email"), activity.context);
                         new SearchPrefs(8, password, activity.context);
                         new SearchPrefs(22, "1", activity.context);
                         
                         // 保存用户的各项统计数
                         new UserCountInfo(ret);
                         new SearchPrefs(16,
                                 UserCountInfo.getInviteMeCount(), activity.context);
                         new SearchPrefs(17,
                                 UserCountInfo.getBeseenCount(), activity.context);
                         new SearchPrefs(20,
                                 UserCountInfo.getApplyCount(), activity.context);
                         new SearchPrefs(21,
                                 UserCountInfo.getFavouriteCount(), activity.context);
                         
                         // perInfo fields are read from a fresh parse of the full reply, and
                         // jobFunction1 is an int turned into text. A missing field throws, which
                         // leaves the earlier keys written and sends no message.
                         new SearchPrefs(27, 
                        		 new JSONObject(ret).getJSONObject("perInfo").getString("mobileNum"), activity.context);
                         new SearchPrefs(28, 
                        		 new JSONObject(ret).getJSONObject("perInfo").getString("relationPhone"), activity.context);
                         new SearchPrefs(29,
                        		 new JSONObject(ret).getJSONObject("perInfo").getString("imNum"), activity.context);
                         new SearchPrefs(30,
                        		 new JSONObject(ret).getJSONObject("perInfo").getInt("jobFunction1")+"", activity.context);

                         new SearchPrefs(33,"2",activity.context);
                         
                          // These two writes use the constructor that takes no context.
                          new SearchPrefs(39, jsondata.getString("perName"));
                          new SearchPrefs(44,new JSONObject(ret).getString("forumUserId"));
                          
                          //将登录结果发送给handler
                          Message message  = new Message();
                          message.what=5;
                          message.arg1=1;
                          // applyState becomes 6 when loginAction is 0 and 7 when it is 1; any
                          // other loginAction leaves it unchanged.
                          if(PostInfoFragment.loginAction==0)
                              PostInfoFragment.applyState=6;
                          else if(PostInfoFragment.loginAction==1)
                              PostInfoFragment.applyState=7;
                          Looper.prepare();
                          PostInfoFragment.handler.sendMessage(message);
                          
                          // The activity's handler also gets an empty message 0, after the
                          // fragment's handler has been told.
                          activity.handler.sendEmptyMessage(0);
                     }
                     if (jsondata.getInt("result") == -1) {
                        Message message  = new Message();
                        message.what=5;
                        message.arg1=2;
                        Looper.prepare();
                        PostInfoFragment.handler.sendMessage(message);
                      
                    }
                	
                }
                
                
            } catch (JSONException e) {
                // A JSON error only prints its trace, so neither handler hears about it.
                e.printStackTrace();
            }
        }
    }
	
}
