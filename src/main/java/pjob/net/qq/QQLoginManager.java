/*
 * Drives the Tencent SDK login and the account bind that follows. login stores the context in a
 * static field that the listeners, the bind thread and the handler all read, so it must run first.
 * A successful login reaches bindWeiboAccount, which shows a progress dialog and starts
 * WeiboBindThread. The thread posts a result code to the static handler, which dismisses the
 * dialog.
 */
package pjob.net.qq;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.tencent.tauth.Tencent;

import pjob.net.auth.QqPrefs;
import pjob.net.util.ToastUtil;

@SuppressLint("HandlerLeak")
public class QQLoginManager {
	/**
	 * Set by the constructor; login and logout do nothing until an instance has been created.
	 */
	private static Tencent tencent;
	private static ProgressDialog progressDialog;
	static Context context;
	// 用于更新认证绑定进度状态的handler
	static Handler handler = new BindResultHandler();

	public QQLoginManager(Tencent tencent){
		QQLoginManager.tencent = tencent;
	}

	public static void logout(Context context){
		if(tencent == null || context == null) return;

		tencent.logout(context);
	}


	private static void showBindingDialog() {
		// Each call replaces the field, so only the newest dialog can be dismissed.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在绑定,请稍候...");
		progressDialog.show();
	}
	static void dismissBindingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 调用论坛绑定接口
	 */
	static void bindWeiboAccount() {
		String weiboId = QqPrefs.getQqOpenId(context);

		// An empty open id only shows a toast and starts no bind.
		if (!weiboId.equals(""))
		{
			showBindingDialog();
			new WeiboBindThread(weiboId).start();
		} else {
			ToastUtil.showToast(context, "weibo Uid is empty");
		}
	}

	public void login(Context context){
		QQLoginManager.context =context;
		if(tencent != null){
			// With a valid session this logs out instead of logging in, so repeated calls
			// alternate between the two.
			if(!tencent.isSessionValid()){
				BindCallback listener = new BindCallback(this);
				// The cast requires the context to be an Activity.
				tencent.login((Activity) context, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,upload_photo,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo",listener);
			}else{
				tencent.logout(context);
			}
		}
	}
}
