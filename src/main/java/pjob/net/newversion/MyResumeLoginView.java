/*
 * Builds the job-seeker login screen as a LinearLayout and offers three ways in: account/password,
 * Sina Weibo and QQ. Password login checks the two fields, shows a dialog, then posts the
 * credentials on a worker thread. The JSON reply is parsed, its fields are written through
 * numbered SharedPreferencesclass keys, and the outcome goes to the static loginHandler. Weibo
 * login first gets a valid token and UID from ShareHelper, then asks the server whether that UID
 * is bound, and reports back through mHandler. The static fields (context, input fields, checkbox,
 * dialog) are set by the three-argument constructor and read by the static handler and
 * refreshAccount, so that constructor must have run first.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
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

import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.fragment.NewMainActivity;
import pjob.net.qq.QQAuthLogin;
import pjob.net.search.SharedPreferencesclass;
import pjob.net.utils.Logger;
import pjob.net.util.SettingsStore;
import pjob.net.util.ToastUtil;
import pjob.net.utils.Util;
import pjob.net.util.HttpUtils;
import pjob.net.util.ApiUrls;
import pjob.net.auth.ShareHelper;

/**
 * Only the constructor taking a Tencent inflates the layout and wires listeners; the other two
 * leave every view field null.
 */
public class MyResumeLoginView extends LinearLayout {

	private static final String TAG = "MyResumeLoginView====>>";
	
	// 登陆
	private static AutoCompleteTextView et_login_name;
	// 密码
	private static EditText et_login_pw;
	// 登陆按钮
	private Button loginBtn;
	// 忘记密码
	private TextView findPsw;
	// 新浪微博登录
	private Button weiboBtn;
	// qq登录
	private Button qqBtn;

	/**
	 * Static so the static loginHandler can read its state on a successful login and persist it
	 * under key 19.
	 */
	private static CheckBox mAutoLoginCb;
	private MessageDialog mWeiboProgress;
	private View view;
	
	// 用于左侧弹出菜单
	private Button leftBtn;
	private Button rightBtn;
	private TextView title;

	// 自动登录时的登录状况标志
	private static final int LOGIN_SUCCESS = 1;
	private static final int LOGIN_FAILED = 2;
	private static final int WEI_BO = 100;
	
	/**
	 * Static so loginHandler can dismiss it from outside the instance; it is set to null after
	 * dismissal so a second message does not dismiss it again.
	 */
	private static MessageDialog mCustomDialog;
	
	/**
	 * Assigned only in the three-argument constructor and shared by every static member, so the
	 * last constructed instance's context is the one in use.
	 */
	private static Context mContext;
	private static Handler mSinaHandler = new Handler();
	
	//腾讯的认证
	private Tencent mTencent;
	
	private View.OnClickListener myOnClickListener;
	/**
	 * Filled from the SettingsStore "SINA_UID" entry after Weibo validation or authorization; read
	 * later by the worker thread and by the bind-email intent.
	 */
	private String SinaWeibo_Uid = "";
	
	//构造函数
	public MyResumeLoginView(Context context){
		super(context);
	}
	
	public MyResumeLoginView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	/**
	 * The layout is attached to this view by inflate, so initMainUI can find children through
	 * view; listeners are wired after the lookups because only non-null views get them.
	 */
	public MyResumeLoginView(final Context context, Tencent mTencent){
		super(context);
		mContext = context;
		this.mTencent = mTencent;
		view = LayoutInflater.from(context).inflate(R.layout.qiuzhi_login, this);
		initMainUI();
		initMainUIListener();
	}
	
	private void initMainUI() {
		// Each lookup is null-checked, so a layout without one of these ids just leaves that
		// control inactive.
		if(view != null) {
			leftBtn = (Button) view.findViewById(R.id.title_back_btn);
			if(leftBtn != null) {
				leftBtn.setBackgroundResource(R.drawable.btn_left_slidemenu_selector);
			}
			
			rightBtn = (Button)view.findViewById(R.id.title_right_btn);
			if(rightBtn != null) {
				rightBtn.setText(R.string.resume_btn_regist);
				rightBtn.setVisibility(View.VISIBLE);
			}
			
			title = (TextView) view.findViewById(R.id.fragment_title);
			if(title != null) {
				title.setText(R.string.resume_title_qiuzhi_center);
			}
			
			et_login_name = (AutoCompleteTextView) view.findViewById(R.id.et_login_name);
			et_login_pw = (EditText)view.findViewById(R.id.et_login_pw);
			// 登陆按钮
			loginBtn = (Button) view.findViewById(R.id.btn_login);
			// 忘记密码
			findPsw = (TextView) view.findViewById(R.id.forget_password_text);
			// 新浪微博登录
			weiboBtn = (Button) view.findViewById(R.id.btn_sinaweibo_login);
			// qq登录
			qqBtn = (Button) view.findViewById(R.id.btn_qq_login);
			
			//自动登录
			mAutoLoginCb = (CheckBox) view.findViewById(R.id.auto_login_flag);
			if(mAutoLoginCb != null) {
				// The checkbox starts from the persisted auto-login flag; whatever it shows at
				// login time is written back by loginHandler.
				if (SharedPreferencesclass.getAutoLoginFlag(mContext)) {
					mAutoLoginCb.setChecked(true);
				} else {
					mAutoLoginCb.setChecked(false);
				}
				mAutoLoginCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							mAutoLoginCb.setChecked(true);
						} else {
							mAutoLoginCb.setChecked(false);
						}
					}
				});
			}
		}
	}
	
	private void initMainUIListener() {
		myOnClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// One shared listener dispatches on view id; ids not listed here fall through and
				// do nothing.
				switch(v.getId()) {
				case R.id.title_back_btn:
					// NewMainActivity has no side menu any more (its tabs stay on screen): nothing to open.
					break;
				case R.id.title_right_btn:
					Intent it = new Intent(mContext,MyResumeCenterRegisterPage.class);
					mContext.startActivity(it);
					break;
				case R.id.btn_login:
					toLogin();
					break;
				case R.id.forget_password_text:
					Intent intent = new Intent(mContext, MyResumeCenterFindPswPage.class);
					mContext.startActivity(intent);
					break;
				case R.id.btn_sinaweibo_login:
					weiboLogin();
					break;
				case R.id.btn_qq_login:
					qqLogin();
					break;
				} 
			}
		};
		
		if(leftBtn != null) {
			leftBtn.setOnClickListener(myOnClickListener);
		}
		if(rightBtn != null) {
			rightBtn.setOnClickListener(myOnClickListener);
		}
		if(loginBtn != null) {
			loginBtn.setOnClickListener(myOnClickListener);
		}
		if(findPsw != null) {
			findPsw.setOnClickListener(myOnClickListener);
		}
		if(weiboBtn != null) {
			weiboBtn.setOnClickListener(myOnClickListener);
		}
		if(qqBtn != null) {
			qqBtn.setOnClickListener(myOnClickListener);
		}
	}
	
	/**
	 * Prefers the stored email; an empty email falls back to getPerName, and a null email shows
	 * "". Example: email "" and perName "abc" put "abc" in the field. The stored password is
	 * refilled as well.
	 */
	public static void refreshAccount() {
		if(et_login_name != null) {
			String email = SharedPreferencesclass.getEmail(mContext);
			if (email != null) {
				if (!email.equals("")) {
					// 显示用户上次登陆名
				} else {
					email = SharedPreferencesclass.getPerName(mContext);
				}
			} else {
				email = "";
			}
			et_login_name.setText(email);
		}
		if(et_login_pw != null) {
			et_login_pw.setText(SharedPreferencesclass.getPassword(mContext));
		}
	}
	
	// 处理登陆
	private void toLogin(){
		// Nothing happens unless both trimmed fields are non-empty; checkUserNameAndPwd has
		// already shown a toast in that case.
		if(checkUserNameAndPwd()){
			final String username =et_login_name.getText().toString().trim() ;
			final String password =et_login_pw.getText().toString().trim() ;
	
			SharedPreferences search =mContext.getSharedPreferences("search", Activity.MODE_PRIVATE);
			// When the typed name or password differs from the "count"/"password" entries in the
			// "search" preferences, keys 16 and 17 are reset to "0" before the request is sent.
			if(!username.equals(search.getString("count", ""))
					|| !password.equals(search.getString("password",""))){
				Log.d("service","登录人 改变 面试条数 谁看过我的简历清零");
				//改变 面试条数
				new SharedPreferencesclass(16, "0", mContext);
				//谁看过我的简历清零
				new SharedPreferencesclass(17, "0", mContext);
			}
			
			// The dialog is shown before the thread starts, and only loginHandler dismisses it, on
			// either outcome.
			mCustomDialog=new MessageDialog(mContext, 180,180, R.layout.layout_dialog,R.style.Theme_dialog);
			mCustomDialog.show();
			TextView message =(TextView) mCustomDialog.findViewById(R.id.message);
			message.setText("正在登录");
			
			 new Thread(new Runnable() {
		    	@Override
		    	public void run() {
		    		Looper.prepare();
			    	String url=ApiUrls.userLoginUrl;
					List<NameValuePair> params=new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("param.userName", username));
					params.add(new BasicNameValuePair("param.password", password));
					HttpUtils.getHttpClient();
					String reply=HttpUtils.postFormWithCookie(url,params,username,password,mContext);
					Log.i(TAG, "登录结果测试："+reply);
					// A reply of exactly "0" is treated as a failed request and never reaches the
					// JSON parsing.
					if(reply.equals("0")){

						Message msg =loginHandler.obtainMessage(LOGIN_FAILED);
						loginHandler.sendMessage(msg);
					}
			    	else{ 
			    		try {
			    			
							// The "user" field holds its own JSON text, which is parsed again
							// below; an empty string or the literal "null" counts as failure.
							String userStr=(new JSONObject(reply)).getString("user");
							System.out.println("++++++++++++++++++++userStr="+userStr);
							
							if (userStr==null) {
								Message m=new Message();
								m.what=LOGIN_FAILED;
								loginHandler.sendMessage(m);
							} else {
								if(userStr.equals("")||userStr.equals("null"))
								{
									Message m=new Message();
									m.what=LOGIN_FAILED;
									loginHandler.sendMessage(m);
								}
									else
									{
										JSONObject jo=new JSONObject(userStr);
										int result=jo.getInt("result");
										
										// result 0 means success. Keys 7 and 8 get the typed
										// credentials, 11–14 come from the user object, 27–30 from
										// perInfo, and 33 is set to "2".
										if (result==0){
			
											new SharedPreferencesclass(7, username, mContext);
											new SharedPreferencesclass(8, password, mContext);
											new SharedPreferencesclass(11, jo.getString("userID"), mContext);
											new SharedPreferencesclass(12, jo.getString("email"), mContext);
											new SharedPreferencesclass(13, jo.getString("result"), mContext);
											new SharedPreferencesclass(14, jo.getString("resID"), mContext);
											
											// getJSONObject and getString throw when perInfo or a
											// field is missing; the catch then sends LOGIN_FAILED,
											// but the keys already written above stay written.
											new SharedPreferencesclass(27, new JSONObject(reply).getJSONObject("perInfo")
													.getString("mobileNum"),  mContext);		//手机号码
											new SharedPreferencesclass(28, new JSONObject(reply).getJSONObject("perInfo")
													.getString("relationPhone"),  mContext);	//固定电话
											new SharedPreferencesclass(29, new JSONObject(reply).getJSONObject("perInfo")
													.getString("imNum"),  mContext);			//IM账号
											System.out.println("++++++登陆返回的手机号码="+new JSONObject(reply).getJSONObject("perInfo").getString("mobileNum"));
											
											System.out.println("login success userID =" 
										                + jo.getString("userID") +"  ");
											//添加用户搜索工作职能
											new SharedPreferencesclass(30, String.valueOf(new JSONObject(reply).getJSONObject("perInfo")
													.getInt("jobFunction1")), mContext);
											
											//设置登陆状态
											new SharedPreferencesclass(33, "2", mContext);
											
											// Success is signalled twice: to loginHandler to close
											// the dialog, and what=3 to
											// MyResumeCenterPage.mHandler so that page reloads the
											// user data.
											Message m=loginHandler.obtainMessage(LOGIN_SUCCESS);
											loginHandler.sendMessage(m);
											//刷新用户基本信息界面
											Message msg=new Message();
											msg.what=3;
											MyResumeCenterPage.mHandler.sendMessage(msg);
			
										}
										else
										{
											Message msg =new Message();
											msg.what=LOGIN_FAILED;
											loginHandler.sendMessage(msg);
										}
									}
							}
						} catch (JSONException e) {
							// Any JSON parse error, at either level, ends as the same LOGIN_FAILED
							// message.
							e.printStackTrace();
							Message m=new Message();
							m.what=LOGIN_FAILED;
							loginHandler.sendMessage(m);
						}
			    		
			    	}
			    	Looper.loop();
		    	}
		    }).start(); 
		} 
    }
	
	
	
	/**
	 * On success it dismisses the dialog and saves the checkbox state as key 19. On failure it
	 * shows the network error toast, closes the dialog, sets key 13 to "-1" and key 19 to "false".
	 */
	public static Handler loginHandler =new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case LOGIN_SUCCESS://登录成功
				if (mCustomDialog != null) {
					mCustomDialog.dismiss();
					mCustomDialog = null;
				} 
				if (mAutoLoginCb.isChecked()) {
						new SharedPreferencesclass(19, "true", mContext);
				} else {
						new SharedPreferencesclass(19, "false", mContext);
				}
				break;
			case LOGIN_FAILED:
				Toast.makeText(mContext, mContext.getResources().getString(R.string.login_network_err), Toast.LENGTH_SHORT).show();
				if(mCustomDialog!=null){
					mCustomDialog.dismiss();
					mCustomDialog = null;
				}
				//设置自动登录状态
				new SharedPreferencesclass(13, "-1", mContext);
				new SharedPreferencesclass(19, "false", mContext);
				
				break;
				
			case WEI_BO:
				ToastUtil.showToast(mContext, "Weibo login success");
				break;
			default:
				break;
			}
		};
	};
	
	
	/**
	 * The user name is checked first, so when both fields are empty only the user-name message
	 * appears.
	 */
	public boolean checkUserNameAndPwd(){//验证是否输入用户名和密码
		if(et_login_name.getText().toString().trim().equals("")){
			showToastMsg("邮箱/用户名不能为空！");
			return false;
		}else if(et_login_pw.getText().toString().trim().equals("")){
			showToastMsg("密码不能为空！");
			return false;
		}
		return true;
	}
	
	/**
	 * 提示信息
	 * @param msg
	 */
	public void showToastMsg(String msg){
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
	
	private void weiboLogin() {
		toLoginWeibo();
	}
	
	/**
	 * Delegates QQ login to QQAuthLogin, using the Tencent instance passed to the constructor.
	 */
	private void qqLogin() {
		QQAuthLogin mQQLogin = new QQAuthLogin(mTencent);
		mQQLogin.qqLoginAction(mContext);
		
	}
	
	/**
	 * Replaces mTencent with a new instance and toggles the session: an invalid session starts
	 * login with scope "all", a valid one is logged out. Both casts need mContext to be an
	 * Activity.
	 */
	protected void loginByQQ() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
		if (!mTencent.isSessionValid()) {
			IUiListener listener = new BaseUiListener() {
				@Override
                protected void doComplete(JSONObject values) {
                    System.out.println("QQ values:" + values);
                }
			};
			mTencent.login((Activity) mContext, "all", listener);
		} else {
			mTencent.logout((Activity) mContext);
		}
		return;
    }
	
	private void toLoginWeibo() {
		// Without a network connection the Weibo button does nothing and shows no message.
		if (Util.checkNet(mContext)) {
			String sinaToken = SettingsStore.getInstance(mContext).getString("SINA_ACCESS_TOKEN", "");
			// With no stored token it goes straight to authorization. Otherwise the token is
			// validated asynchronously: valid stores the UID under key 36 and checks binding,
			// invalid re-authorizes.
			if (TextUtils.isEmpty(sinaToken)) {
                authSinaWeibo();
			} else {
				ShareHelper.getInstance(mContext).validateToken(new WeiboListener() {
					@Override
					public void init(boolean isValid) {
						Logger.d("sina~~~~~~~~~~~~isValid = " + ""+isValid);
						if (isValid) {
							SinaWeibo_Uid = SettingsStore.getInstance(mContext).getString("SINA_UID", "");
							new SharedPreferencesclass(36, SinaWeibo_Uid, mContext);
							toVerifyWeiboBinding();
						} else {
							authSinaWeibo();
						}
					}
				});
			}
		}
    }
	
	/**
	 * Same validation flow as toLoginWeibo, but with toasts, and an empty token only shows "授权失败"
	 * without starting authorization.
	 */
	private void initSinaWeibo() {
		String sinaToken = SettingsStore.getInstance(mContext).getString("SINA_ACCESS_TOKEN", "");
		if (TextUtils.isEmpty(sinaToken)) {
			ToastUtil.showToast(mContext, "授权失败");
        } else {
			ShareHelper.getInstance(mContext).validateToken(new WeiboListener() {
				@Override
				public void init(boolean isValid) {
					Logger.d("sina~~~~~~~~~~~~isValid = " + ""+isValid);
					if (isValid) {
						ToastUtil.showToast(mContext, "新浪微博已授权");
						SinaWeibo_Uid = SettingsStore.getInstance(mContext).getString("SINA_UID", "");
						new SharedPreferencesclass(36, SinaWeibo_Uid, mContext);
						toVerifyWeiboBinding();
					} else {
						ToastUtil.showToast(mContext, "新浪微博授权已过期，请重新登录");
						authSinaWeibo();
					}
				}
			});
		}
	}
	
	/**
	 * After authorization the UID is read from SettingsStore; unlike the validation paths, this
	 * one does not write it to key 36.
	 */
	private void authSinaWeibo() {
		ShareHelper.getInstance(mContext).authorize(new WeiboListener() {
			@Override
			public void onResult() {
				SinaWeibo_Uid = SettingsStore.getInstance(mContext).getString("SINA_UID", "");
				toVerifyWeiboBinding();
			}
    	});
    }
	
	
	private void toVerifyWeiboBinding(){
		// A null or empty UID stops here, before any progress dialog is shown.
		if (SinaWeibo_Uid == null || (SinaWeibo_Uid != null && SinaWeibo_Uid.equals(""))) {
			ToastUtil.showToast(mContext, "weibo Uid is empty");
			return;
		}
		showWeiboProgress();
	    new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				String url = ApiUrls.weiboValidateUrl;
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("WeiboId", SinaWeibo_Uid)); 
				params.add(new BasicNameValuePair("WeiboType", "sina"));
				System.out.println("" + url + params);
				HttpUtils.getHttpClient();
				String reply = HttpUtils.postForm(url, params, mContext);
				Message msg = new Message();
				// The reply is mapped to codes: 1 for "0" (network), 2 for message "1" with userId
				// > 0 (bound; writes keys 13, 11 and 33), 3 for not bound, 4 for a parse error.
				// Example: {"message":"1","userId":0} gives 3.
				if (reply.equals("0")) {
					msg.what = 1;
				} else {
					JSONObject json;
					try {
						json = new JSONObject(reply);
						System.out.println("weibo json:" + json);
						if (json.getString("message").equals("1")) {
							int userId = json.getInt("userId");
							if (userId > 0) {
								msg.what = 2;
								new SharedPreferencesclass(13, "0", mContext);
								new SharedPreferencesclass(11, userId + "", mContext);
								new SharedPreferencesclass(33, "0", mContext);
							} else {
								msg.what = 3;
							}
						} else {
							msg.what = 3;
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						msg.what = 4;
					}
				}
				mHandler.sendMessage(msg);
				Looper.loop();
			}
	    }.start();
	}
	
	
	/**
	 * The progress dialog is hidden first, whatever the code, before the result is handled.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideWeiboProgress();
			switch (msg.what) {
			case 1:
				ToastUtil.showToast(mContext, "网络出现问题");
				break;
			case 2:
				// A bound Weibo account triggers the same what=3 refresh of MyResumeCenterPage as
				// a password login.
				Message m=new Message();
				m.what=3;
				MyResumeCenterPage.mHandler.sendMessage(m);
				break;
			case 3:
				// An unbound account opens the bind-email screen, passing the UID and the "sina"
				// type the server expects.
				Intent it = new Intent(mContext, MyWeiboBindEmailActivity.class);
				it.putExtra("WeiboId", MyResumeLoginView.this.SinaWeibo_Uid);
				it.putExtra("WeiboType", "sina");
				mContext.startActivity(it);
				break;
			case 4:
				ToastUtil.showToast(mContext, "验证失败，请稍后重试");
				break;
			default:
				break;
			}
		}
    };
	
	/**
	 * Adapts ShareHelper.Listener: onValidated forwards to init and onAuthorized to onResult, so
	 * each anonymous subclass overrides just the one hook it needs.
	 */
	public class WeiboListener extends ShareHelper.Listener {
		public void init(boolean isValid) {}
		public void onResult() {}
		public void onValidated(boolean isValid) { init(isValid); }
		public void onAuthorized() { onResult(); }
	}
	
	/**
	 * A new dialog is created on every call, replacing the previous reference.
	 */
	private void showWeiboProgress() {
		mWeiboProgress = new MessageDialog(mContext, "正在验证");
		if (mWeiboProgress != null) {
			mWeiboProgress.show();
		}
	}
	
	/**
	 * The reference is cleared only when the dialog is still showing.
	 */
	private void hideWeiboProgress() {
		if (mWeiboProgress != null && mWeiboProgress.isShowing()) {
			mWeiboProgress.dismiss();
			mWeiboProgress = null;
		}
	}
	
	/**
	 * Routes onComplete through the overridable doComplete hook; errors and cancellation are only
	 * printed.
	 */
	private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(JSONObject response) {
            doComplete(response);
            System.out.println("qq login onComplete");
        }
        
        protected void doComplete(JSONObject values) {
        	
        	System.out.println("qq login doComplete");
        }
        @Override
        public void onError(UiError e) {
        	System.out.println("qq login onError===========>code:" + e.errorCode
        			+ ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
        }
        @Override
        public void onCancel() {
        	System.out.println("qq login onCancel==========>");
        }
    }
}
