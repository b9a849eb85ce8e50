/*
 * Runs QQ login through the Tencent SDK, then asks the server whether the QQ open id is already
 * bound to an account. qqLoginAction starts a login with the listed scopes, or logs out when a
 * session is still valid. A successful login stores the token, expiry and open id, then
 * verifyQQBind posts the open id from a background thread. The result comes back as a Message to a
 * static Handler, which hides the progress dialog and shows a toast, notifies the resume page or
 * opens the email-binding screen. The SDK instance, context and dialog are static, so all
 * instances share them and the most recent values win.
 */
package pjob.net.qq;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.newversion.MyResumeCenterPage;
import pjob.net.newversion.MyWeiboBindEmailActivity;
import pjob.net.search.SharedPreferencesclass;
import pjob.net.util.ToastUtil;
import pjob.net.util.HttpUtils;
import pjob.net.util.ApiUrls;
import pjob.net.auth.QqPrefs;

public class QQAuthLogin {
    private static Tencent mTencent;
    private static ProgressDialog dialog;
    private static Context mContext;

    /**
     * Comma-separated permission list, passed unchanged to Tencent.login.
     */
    private static final String SCOPE = "get_user_info,get_simple_userinfo,"
            + "get_user_profile,get_app_friends,upload_photo,"
            + "add_share,add_topic,list_album,upload_pic,add_album,"
            + "set_user_face,get_vip_info,get_vip_rich_info,"
            + "get_intimate_friends_weibo,match_nick_tips_weibo";

    /**
     * Stores the SDK instance in a static field, so every QQAuthLogin shares the most recently
     * supplied one.
     */
    public QQAuthLogin(Tencent qqapi) {
        mTencent = qqapi;

    }

    /**
     * Starts a login when there is no valid session and logs out otherwise. The context must be an
     * Activity because it is cast for login. Nothing happens if no Tencent instance was supplied.
     */
    public void qqLoginAction(Context context) {
        // Kept statically so the listener, the handler and the background thread can use it later
        // for toasts, dialogs and activity starts.
        mContext = context;

        if (mTencent != null) {
            if (!mTencent.isSessionValid()) {
                IUiListener listener = new BaseUiListener() {
                    @Override
                    protected void doComplete(JSONObject values) {
                    }
                };
                mTencent.login((Activity) context, SCOPE, listener);
            } else {
                mTencent.logout(context);
            }
        }
    }

    /**
     * Receives the SDK's login result and, on success, saves the credentials before bind
     * verification starts.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(JSONObject values) {
            try {
                // If any of the three keys is missing, a JSONException skips saving and
                // verification, but doComplete still runs below.
                String accessToken = values.getString("access_token");
                String expiresIn = values.getString("expires_in");
                String openId = values.getString("openid");
                QqPrefs.saveQqToken(mContext, accessToken);
                QqPrefs.saveQqExpires(mContext, expiresIn);
                QqPrefs.saveQqOpenId(mContext, openId);
                // Also writes the open id through SharedPreferencesclass with code 36.
                new SharedPreferencesclass(36, openId, mContext);
                verifyQQBind();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            doComplete(values);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            Toast.makeText(mContext,
                    "" + e.errorMessage + "errorCode=" + e.errorCode
                            + ",errorDetail=" + e.errorDetail,
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast(mContext, "QQ登录被取消");
        }
    };

	/**
	 * Created without an explicit Looper, so it is bound to the thread that first loads this
	 * class. Codes: 1 means the network failed, 2 means already bound, 3 means email binding is
	 * needed with msg.obj holding the open id, and 4 means the response could not be read.
	 */
	private static Handler mHandler = new Handler(){
		public void handleMessage(Message msg)
		{
			hideProgress();
			switch(msg.what){
			case 1:
				ToastUtil.showToast(mContext, "网络出现问题");
				break;
			case 2:
				ToastUtil.showToast(mContext, "已绑定常用邮箱");
                // Forwards code 3 to MyResumeCenterPage's static handler.
                Message m = new Message();
                m.what = 3;
                MyResumeCenterPage.mHandler.sendMessage(m);
                break;
                
			case 3:
				ToastUtil.showToast(mContext, "进行邮箱绑定");
				Intent it=new Intent(mContext,MyWeiboBindEmailActivity.class);
				it.putExtra("WeiboId", (String)msg.obj);
				it.putExtra("WeiboType", "qq");
				mContext.startActivity(it);
				break;
			case 4:
				ToastUtil.showToast(mContext, "验证绑定失败");
				break;
			default:
			}
		}


	};

	/**
	 * Each call creates a new dialog and replaces the reference, so hideProgress only dismisses
	 * the latest one.
	 */
	private static void showProgress()
	{

		dialog=new ProgressDialog(mContext);
		dialog.setMessage("正在绑定,请稍候...");
		dialog.show();

	}

	private static void hideProgress()
	{
		if(dialog!=null)
		{
			if(dialog.isShowing())
			{
				
				dialog.dismiss();
			}
		}
	}

    /**
     * Needs the open id saved by onComplete. An empty id only shows a toast, and no request is
     * sent.
     */
    private static void verifyQQBind() {
        final String qqUid = QqPrefs.getQqOpenId(mContext);

        if (qqUid.equals("")) {
            ToastUtil.showToast(mContext, "weibo Uid is empty");
        } else {
            showProgress();

            new Thread() {
                @Override
                public void run() {
                    // Gives this worker thread its own Looper, which Android requires before code
                    // on it can create a Handler or show a toast.
                    Looper.prepare();

                    String url = ApiUrls.weiboValidateUrl;
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("WeiboId", qqUid));
                    params.add(new BasicNameValuePair("WeiboType", "qq"));

                    HttpUtils.getHttpClient();
					// A response of "0" counts as a network failure, and anything else is parsed
					// as JSON.
					String response = HttpUtils.postForm(url, params, mContext);

                    Message msg = new Message();
                    // The open id travels with every result so that case 3 can pass it to the
                    // binding screen.
                    msg.obj = qqUid;
					if (response.equals("0")) {
						msg.what=1;
					} else {

						try {
							JSONObject jm = new JSONObject( response);
							// Example: {"message":"1","userId":42} gives code 2 and stores 42. A
							// message of "1" with userId 0, or any other message, gives code 3.
							if (jm.getString("message").equals("1")) {
								int userId = jm.getInt("userId");
								if (userId > 0) {
									msg.what=2;
									// 获得的userId>0,则表示该帐户已绑定常用邮箱
		                            new SharedPreferencesclass(13, "0", mContext);// 存储展示给各功能模块的userid,如果userid=0,则表示用户未登录
		                            new SharedPreferencesclass(11, userId + "",mContext);// 存储自己的userid
		                            new SharedPreferencesclass(33, "1", mContext);// 存储人才转入信息验证状态,=1,表示已通过
		    
								} else {
									msg.what=3;	
								}
							} else {
								msg.what=3;	
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// Malformed JSON or a missing message or userId field ends as code 4.
							msg.what=4;	
						}

					}
                    mHandler.sendMessage(msg);
                    Looper.loop();
                }
            }.start();
        }

    }
}
