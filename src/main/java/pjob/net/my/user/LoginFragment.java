/*
 * Login screen fragment that signs a user in either with an account and password or through Weibo,
 * QQ or WeChat authorization. The click method routes each button by view id. The password path
 * validates the two fields, posts them to the login endpoint, saves the returned profile through
 * SpUtil, posts login events, opens HomeActivity and finishes the host activity. The third-party
 * path runs a ThirdpartyLogin whose callbacks first save tokens and ids through SpUtil.
 * getUserInfo then reads those saved values back to call the third-party login endpoint and routes
 * to either a binding screen or the home screen. The fragment registers on EventBus in initView
 * and unregisters in onDestroy, so a DismissDialogEvent can close the progress dialog meanwhile.
 */
package pjob.net.my.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.share.factory.LoginFactory;
import com.common.share.login.ThirdpartyLogin;
import com.common.share.model.impl.ILoginCallback;
import com.common.share.share.WeiboShare;
import com.common.share.util.ApiConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.common.view.HomeActivity;
import pjob.net.company.my.event.CompanyHomeEvent;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.user.dao.LoginDao;
import pjob.net.my.user.event.DismissDialogEvent;
import pjob.net.my.user.event.LoginEvent;
import pjob.net.my.user.model.UserBean;
import pjob.net.utils.CheckUtil;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

public class LoginFragment extends BaseFragment {

	/**
	 * Request codes for onRequestPermissionsResult, which uses them to know whether to resume a QQ
	 * or a WeChat login once the permission answer arrives.
	 */
	private static final int CODE_FOR_WRITE_PERMISSION_QQ = 0;
	private static final int CODE_FOR_WRITE_PERMISSION_WX = 1;

	/**
	 * This field and the four below are filled by ButterKnife.inject in initView, so they are
	 * usable only after initView has run.
	 */
	@InjectView(R.id.btn_sinaweibo_login)
	Button weiboBtn;
	@InjectView(R.id.btn_qq_login)
	Button qqBtn;
	@InjectView(R.id.btn_wx_login)
	Button wxBtn;

	@InjectView(R.id.et_login_name)
	EditText mEtLoginName;
	@InjectView(R.id.et_login_pw)
	EditText mEtLoginPsw;

	/**
	 * Root view inflated in initView and returned to the base class as the fragment's content.
	 */
	private View mView;

	private static final String WEIXIN_SCOPE = "snsapi_userinfo";
	private static final String WEIXIN_STATE = "login_state";

	@Override
	protected void initListener() {

	}

	@Override
	protected View initView() {
		mView = View.inflate(mActivity, R.layout.layout_login_fragment, null);
		ButterKnife.inject(this, mView);

		// Paired with the unregister in onDestroy; the subscription lets onDismissDialog receive
		// DismissDialogEvent.
		EventBus.getDefault().register(this);
		// Prefills the account field with the name saved after the last successful password login,
		// or with "" when none was saved.
		mEtLoginName.setText("" + SpUtil.getInstance().get("loginname", ""));
		return mView;
	}

	/**
	 * Starts a third-party login for the given platform. onComplete saves that platform's token
	 * and id, and getLoginUserInfo hands the returned profile map to getUserInfo, which reads
	 * those saved values back.
	 */
	private void login(ApiConfig.Type type) {
		LoginFactory.getInstance().create(ThirdpartyLogin.class, type,
				getActivity(), new ILoginCallback() {
					@Override
					public void onStart(ApiConfig.Type type) {
					}

					@Override
					public void onError(ApiConfig.Type type) {
						// Closes the progress dialog that click or onRequestPermissionsResult
						// opened before calling this method.
						dismissDialog();
						Toast.makeText(mActivity, "授权失败", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onComplete(Bundle bundle, ApiConfig.Type type) {
						if (type == ApiConfig.Type.WEIXIN) {
							SpUtil.getInstance().put("wx_access_token",
									bundle.get("access_token").toString());
							SpUtil.getInstance().put(SpUtil.WX_OPENID, bundle.get("uid").toString());
						}
						if (type == ApiConfig.Type.QQ) {
							SpUtil.getInstance().put("qq_open_id",
									bundle.get("openid").toString());
							SpUtil.getInstance().put("qq_access_token",
									bundle.get("access_token").toString());
						}
						if (type == ApiConfig.Type.SINA) {
							// Weibo's access_key is stored as sina_access_token, the key
							// getUserInfo sends as the token parameter.
							SpUtil.getInstance().put("sina_access_token",
									bundle.get("access_key").toString());
							SpUtil.getInstance().put(SpUtil.WEIBOID, bundle.get("uid").toString());
						}

					}

					@Override
					public void onCancel(ApiConfig.Type type) {
						dismissDialog();
						Toast.makeText(mActivity, "授权取消",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void getLoginUserInfo(ApiConfig.Type type,
							int statusCode, Map<String, Object> user_info) {
						// The platform type is passed along so getUserInfo picks the matching
						// branch and stored keys; statusCode is not used.
						getUserInfo(type, user_info);
					}
				}).login();
	}

	@Override
	protected void initData() {

	}

	/**
	 * @param v
	 *            点击事件开发
	 */
	@OnClick({R.id.btn_login, R.id.btn_sinaweibo_login,R.id.btn_qq_login,R.id.btn_wx_login,R.id.forget_password_text})
	public void click(View v) {
		// Each case matches one of the ids listed in the @OnClick annotation above.
		switch (v.getId()) {
		case R.id.btn_login:
			login();
			break;
		case R.id.forget_password_text:
			Intent forget_pwd = new Intent(mActivity,FindPwdActivity.class);
			startActivity(forget_pwd);
			break;
		case R.id.btn_sinaweibo_login:
			// The dialog is shown before the authorization starts and is closed by onError,
			// onCancel, a login response, or a DismissDialogEvent.
			showAlertDialog();
			login(ApiConfig.Type.SINA);
			break;
		case R.id.btn_wx_login:
			//调用系统的判断
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
				// From Android M onward the permission is checked at runtime. When it is missing,
				// the WeChat login does not start now; it resumes in onRequestPermissionsResult
				// under CODE_FOR_WRITE_PERMISSION_WX.
				int hasWriteContactsPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.GET_PACKAGE_SIZE);
				if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
					// 没有权限，申请权限。
					requestPermissions(new String[]{Manifest.permission.GET_PACKAGE_SIZE},CODE_FOR_WRITE_PERMISSION_WX);
				} else {
					if (CheckUtil.hasInstallWechat(mActivity)) {
						// WeChat goes through sendAuth and ApiConfig rather than login(type), so
						// its result does not arrive through this fragment's ILoginCallback.
						sendAuth();
					}else {
						Toast.makeText(mActivity, "请打开读取已安装应用列表权限并确认是否已安装微信",Toast.LENGTH_LONG).show();
					}
				}
			}else {
			//既然这个点的判断已经完成获得这个权限，就没有权限的风险了之后就可以省略这个权限判断，直接执行所需的微信授权登录代码
			if (CheckUtil.hasInstallWechat(mActivity)){
				// Below Android M the runtime check is skipped and only the installed-app check
				// stays.
				sendAuth();
			}else{
				ToastDialog.showToast(mActivity, "请先安装微信");
			}
			}
			break;
	     case R.id.btn_qq_login:
			//调用系统的判断
			 if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
				 // Same permission gate as the WeChat case, but a refusal resumes under
				 // CODE_FOR_WRITE_PERMISSION_QQ.
				 int hasWriteContactsPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.GET_PACKAGE_SIZE);
				 if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {//判断是否有权限,hasWriteContactsPermission=PackageManager.PERMISSION_GRANTED即有权限
					 // 没有权限，申请权限。
					 requestPermissions(new String[]{Manifest.permission.GET_PACKAGE_SIZE},CODE_FOR_WRITE_PERMISSION_QQ);
				 } else {
					 if (CheckUtil.hasInstallQQ(mActivity)) {
						  // Dialog first, then the QQ login through the shared ILoginCallback.
						  showAlertDialog();
						 login(ApiConfig.Type.QQ);
					 }else {
						 ToastDialog.showToast(mActivity, "请打开读取已安装应用列表权限并确认是否已安装QQ");
					 }
				 }}else {
					 if (CheckUtil.hasInstallQQ(mActivity)) {
						 showAlertDialog();
						 login(ApiConfig.Type.QQ);
					 }else {
						 ToastDialog.showToast(mActivity, "请先安装腾讯QQ");
					 }
				 }
			break;
		}
	}

	/**
	 * Shows the progress dialog, then hands the WeChat authorization request to ApiConfig.
	 */
	private void sendAuth() {
		showAlertDialog();
		ApiConfig.getInstance().sendAuth(mActivity);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Lets the base fragment handle the result too before this class branches on the request
		// code.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == CODE_FOR_WRITE_PERMISSION_QQ) {
			// Only a non-empty result whose first entry is the requested permission, marked as
			// granted, counts as approval; an empty result array is treated as a refusal.
			if (permissions.length > 0 && grantResults.length > 0 && permissions[0].equals(Manifest.permission.GET_PACKAGE_SIZE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				//用户同意授权
				if (CheckUtil.hasInstallQQ(mActivity)) {
					showAlertDialog();
					login(ApiConfig.Type.QQ);
				} else {
					ToastDialog.showToast(mActivity, "请先安装QQ");
				}
			} else {
				//用户拒绝授权
				Toast.makeText(getActivity(), "请打开读取已安装应用列表权限", Toast.LENGTH_SHORT).show();
			}
		}else if (requestCode == CODE_FOR_WRITE_PERMISSION_WX){
			// Same approval test as the QQ branch; when approved it continues with the same WeChat
			// path as a direct click.
			if (permissions.length > 0 && grantResults.length > 0 && permissions[0].equals(Manifest.permission.GET_PACKAGE_SIZE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				//用户同意授权
				if (CheckUtil.hasInstallWechat(mActivity)) {
					sendAuth();
				} else {
					ToastDialog.showToast(mActivity, "请先安装微信");
				}
			} else {
				//用户拒绝授权
				Toast.makeText(getActivity(), "请打开读取已安装应用列表权限", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * dismissDialog
	 */
	@Subscribe
	public void onDismissDialog(DismissDialogEvent event) {
		// Lets other screens close this fragment's progress dialog by posting a
		// DismissDialogEvent.
		dismissDialog();
	}

	/**
	 * Runs one of three near-identical branches selected by type. Each branch copies the avatar
	 * and screen name from user_info through SpUtil. It then posts the uid and token saved in
	 * onComplete, plus a platform-specific weiboType, to the third-party login endpoint and routes
	 * the result.
	 */
	private void getUserInfo(ApiConfig.Type type, Map<String, Object> user_info) {
		if (type == ApiConfig.Type.SINA) {
			// The loop stops once both wanted keys are seen. For example, if profile_image_url is
			// the first key and screen_name the third, the count reaches 2 on the third key and
			// the loop breaks.
			Set<String> keys = user_info.keySet();
			int count = 0;
			for (String key : keys) {
				if (key.equals("profile_image_url")) {
					SpUtil.getInstance().put("imageurl", user_info.get(key));
					count++;
				}
				if (key.equals("screen_name")) {
					SpUtil.getInstance().put("pername", user_info.get(key));
					count++;
				}
				if (count == 2) {
					break;
				}
			}
			HashMap<String, String> params = new HashMap<String, String>();
			// Reads back the values onComplete stored. If they were never stored, the "" defaults
			// are sent.
			params.put("uid", (String) SpUtil.getInstance().get(SpUtil.WEIBOID, ""));
			params.put("weiboType", "0");
			params.put("token", (String) SpUtil.getInstance().get("sina_access_token", ""));
			// The Weibo, QQ and WeChat branches all post to the same endpoint and differ only in
			// uid, token and weiboType.
			LoginDao.thirdLogin(HttpNet.POST, "https://app.jobsite.example/user/login/weiboqq", params, new BaseCallBack() {
				@Override
				public void success(Object response) {
					dismissDialog();
					if (response != null) {
						UserBean returnUser = (UserBean) response;
						// Code "500" means a rejected login; the server's message is shown and
						// nothing is stored or navigated.
						if ("500".equals(returnUser.getCode())) {
							ToastDialog.showToast(mActivity, returnUser.getMsg());
						} else {
							//存本地
							if (returnUser.getMyUserId() != null) {
								SpUtil.getInstance().put("myuserid", returnUser.getMyUserId() + "");
							}
							// When the server sends no name, the returned user falls back to the
							// screen name saved from user_info above, so LoginEvent still carries
							// a name.
							if (returnUser.getPerName() != null) {
								SpUtil.getInstance().put("pername", returnUser.getPerName());
								returnUser.setPerName(returnUser.getPerName());
							} else {
								returnUser.setPerName((String) SpUtil.getInstance().get("pername", ""));
							}
							if (returnUser.getImageUrl() != null) {
								SpUtil.getInstance().put("imageurl", returnUser.getImageUrl());
								returnUser.setImageUrl(returnUser.getImageUrl());
							} else {
								returnUser.setImageUrl((String) SpUtil.getInstance().get("imageurl", ""));
							}
							// A resId of 0 is treated as absent and leaves any earlier stored
							// value in place.
							if (returnUser.getResId() != 0) {
								SpUtil.getInstance().put("resid", returnUser.getResId() + "");
							}
							if (returnUser.getForumUserId() != null) {
								SpUtil.getInstance().put(SpUtil.FORUMUSERID, returnUser.getForumUserId() + "");
							}
							//通知首页刷新登录用户账户信息
							EventBus.getDefault().post(new LoginEvent.Login(returnUser));
							// Code "100" opens the binding screen with the same token, uid and
							// weiboType as the request, so that screen can finish the account
							// link.
							if ("100".equals(((UserBean) response).getCode())) {
								//未绑定，需要跳转到绑定页面
								Intent intent = new Intent(mActivity, BondingOrCreateUser.class);
								intent.putExtra("token", "" + SpUtil.getInstance().get("sina_access_token", ""));
								intent.putExtra("uid", "" + SpUtil.getInstance().get(SpUtil.WEIBOID, ""));
								intent.putExtra("weiboType", "0");
								startActivity(intent);
								//结束当前页
								if (mActivity != null && isAdded()) {
									// Finishes only while the fragment is still attached, because
									// the response may arrive after the user has left.
									mActivity.finish();
								}
							}else {
								//已绑定，跳入首页
								EventBus.getDefault().post(new CompanyHomeEvent.OnLoginEvent());
								Intent intent = new Intent(mActivity, HomeActivity.class);
								startActivity(intent);
							}
							// Runs after either branch, so the host activity is finished whether
							// the binding screen or HomeActivity was opened.
							if (mActivity!=null&&isAdded()){
								mActivity.finish();
							}
						}
					} else {
						//网络问题
						ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
					}
				}
				@Override
				public void failed(Object response) {
					// A transport failure closes the dialog and shows the generic
					// server-connection message.
					dismissDialog();
					//网络问题
					ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
				}
			});
		}
		// Same flow as the Weibo branch, with the QQ open id and token and weiboType "3".
		if (type == ApiConfig.Type.QQ) {//qq登录
			Set<String> keys = user_info.keySet();
			int count = 0;
			for (String key : keys) {
				if (key.equals("profile_image_url")) {
					SpUtil.getInstance().put("imageurl", user_info.get(key));
					count++;
				}
				if (key.equals("screen_name")) {
					SpUtil.getInstance().put("pername", user_info.get(key));
					count++;
				}
				if (count == 2) {
					break;
				}
			}
			HashMap<String, String> params = new HashMap<String, String>();
			// Uses the open id that onComplete saved from the QQ bundle's openid entry.
			params.put("uid", (String) SpUtil.getInstance().get("qq_open_id", ""));
			params.put("weiboType", "3");
			params.put("token", (String) SpUtil.getInstance().get("qq_access_token", ""));
			LoginDao.thirdLogin(HttpNet.POST, "https://app.jobsite.example/user/login/weiboqq", params, new BaseCallBack() {
				@Override
				public void success(Object response) {
					dismissDialog();
					if (response != null) {
						UserBean returnUser = (UserBean) response;
						if ("500".equals(returnUser.getCode())) {
							ToastDialog.showToast(mActivity, returnUser.getMsg());
						} else {
							//存本地
							if (returnUser.getMyUserId() != null) {
								SpUtil.getInstance().put("myuserid", returnUser.getMyUserId() + "");
							}
							if (returnUser.getPerName() != null) {
								SpUtil.getInstance().put("pername", returnUser.getPerName());
								returnUser.setPerName(returnUser.getPerName());
							} else {
								returnUser.setPerName((String) SpUtil.getInstance().get("pername", ""));
							}
							if (returnUser.getImageUrl() != null) {
								SpUtil.getInstance().put("imageurl", returnUser.getImageUrl());
								returnUser.setImageUrl(returnUser.getImageUrl());
							} else {
								returnUser.setImageUrl((String) SpUtil.getInstance().get("imageurl", ""));
							}
							if (returnUser.getResId() != 0) {
								SpUtil.getInstance().put("resid", returnUser.getResId() + "");
							}
							if (returnUser.getForumUserId() != null) {
								SpUtil.getInstance().put(SpUtil.FORUMUSERID, returnUser.getForumUserId() + "");
							}
							//通知首页刷新登录用户账户信息
							EventBus.getDefault().post(new LoginEvent.Login(returnUser));
							if ("100".equals(((UserBean) response).getCode())) {
								//未绑定，需要跳转到绑定页面
								Intent intent = new Intent(mActivity, BondingOrCreateUser.class);
								intent.putExtra("token", "" + SpUtil.getInstance().get("qq_access_token", ""));
								intent.putExtra("uid", "" + SpUtil.getInstance().get("qq_open_id", ""));
								intent.putExtra("weiboType", "3");
								startActivity(intent);
								//结束当前页
								if (mActivity != null && isAdded()) {
									mActivity.finish();
								}
							}else {
								//已绑定，跳入首页
								EventBus.getDefault().post(new CompanyHomeEvent.OnLoginEvent());
								Intent intent = new Intent(mActivity, HomeActivity.class);
								startActivity(intent);
							}
							if (mActivity!=null&&isAdded()){
								mActivity.finish();
							}
						}
					} else {
						//网络问题
						ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
					}
				}
				@Override
				public void failed(Object response) {
					dismissDialog();
					//网络问题
					ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
				}
			});
		}
		// Unlike the other two branches, this loop has no counter and always visits every key;
		// continue only skips the screen_name test for the avatar key.
		if (type == ApiConfig.Type.WEIXIN) {//微信登录
			Set<String> keys = user_info.keySet();
			for (String key : keys) {
				if (key.equals("profile_image_url")) {
					SpUtil.getInstance().put("imageurl", user_info.get(key));
					continue;
				}
				if (key.equals("screen_name")) {
					SpUtil.getInstance().put("pername", user_info.get(key));
				}
			}
			HashMap<String, String> params = new HashMap<String, String>();
			// The id saved under WX_OPENID in onComplete is sent as uid; for the sendAuth path it
			// holds whatever an earlier save left, or "".
			params.put("uid", (String) SpUtil.getInstance().get(SpUtil.WX_OPENID, ""));
			params.put("weiboType", "2");
			params.put("token", (String) SpUtil.getInstance().get("wx_access_token", ""));
			// Response handling matches the Weibo and QQ branches apart from the extras sent to
			// the binding screen.
			LoginDao.thirdLogin(HttpNet.POST, "https://app.jobsite.example/user/login/weiboqq", params, new BaseCallBack() {
				@Override
				public void success(Object response) {
					dismissDialog();
					if (response != null) {
						UserBean returnUser = (UserBean) response;
						if ("500".equals(returnUser.getCode())) {
							ToastDialog.showToast(mActivity, returnUser.getMsg());
						} else {
							//存本地
							if (returnUser.getMyUserId() != null) {
								SpUtil.getInstance().put("myuserid", returnUser.getMyUserId() + "");
							}
							if (returnUser.getPerName() != null) {
								SpUtil.getInstance().put("pername", returnUser.getPerName());
								returnUser.setPerName(returnUser.getPerName());
							} else {
								returnUser.setPerName((String) SpUtil.getInstance().get("pername", ""));
							}
							if (returnUser.getImageUrl() != null) {
								SpUtil.getInstance().put("imageurl", returnUser.getImageUrl());
								returnUser.setImageUrl(returnUser.getImageUrl());
							} else {
								returnUser.setImageUrl((String) SpUtil.getInstance().get("imageurl", ""));
							}
							if (returnUser.getResId() != 0) {
								SpUtil.getInstance().put("resid", returnUser.getResId() + "");
							}
							if (returnUser.getForumUserId() != null) {
								SpUtil.getInstance().put(SpUtil.FORUMUSERID, returnUser.getForumUserId() + "");
							}
							//通知首页刷新登录用户账户信息
							EventBus.getDefault().post(new LoginEvent.Login(returnUser));
							// Code "100" opens the binding screen with the WeChat token, open id
							// and weiboType "2".
							if ("100".equals(((UserBean) response).getCode())) {
								//未绑定，需要跳转到绑定页面
								Intent intent = new Intent(mActivity, BondingOrCreateUser.class);
								intent.putExtra("token", "" + SpUtil.getInstance().get("wx_access_token", ""));
								intent.putExtra("uid", "" + SpUtil.getInstance().get(SpUtil.WX_OPENID, ""));
								intent.putExtra("weiboType", "2");
								startActivity(intent);
								//结束当前页
								if (mActivity != null && isAdded()) {
									mActivity.finish();
								}
							}else {
								//已绑定，跳入首页
								EventBus.getDefault().post(new CompanyHomeEvent.OnLoginEvent());
								Intent intent = new Intent(mActivity, HomeActivity.class);
								startActivity(intent);
							}
							if (mActivity!=null&&isAdded()){
								mActivity.finish();
							}
						}
					} else {
						//网络问题
						ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
					}
				}
				@Override
				public void failed(Object response) {
					dismissDialog();
					//网络问题
					ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
				}
			});
		}
	}

	/**
	 * Password login. Both fields must be non-empty after trimming, and nothing is sent when
	 * Util.checkNet returns false.
	 */
	private void login() {
		// Trimming means input made only of spaces counts as empty and shows the account prompt.
		if (mEtLoginName.getText().toString().trim().equals("")) {
			Toast.makeText(UIUtils.getContext(), "请输入手机号/邮箱", Toast.LENGTH_SHORT).show();
		} else if (mEtLoginPsw.getText().toString().trim().equals("")) {
			Toast.makeText(UIUtils.getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
		} else {
			if (Util.checkNet(mActivity)) {
				final String name = mEtLoginName.getText().toString().trim();
				showAlertDialog();
				HashMap<String, String> params = new HashMap<String, String>();
				if (name.contains("@")) {
					params.put("email", name);
				} else {
					params.put("mobile", name);
				}
				// The password is trimmed too, so leading or trailing spaces are not sent.
				params.put("password", mEtLoginPsw.getText().toString().trim());
				// The progress dialog shown above is closed first in both success and failed.
				LoginDao.login(HttpNet.POST, "https://app.jobsite.example/user/login", params, new BaseCallBack() {
					@Override
					public void success(Object response) {
						dismissDialog();
						if (response != null) {
							UserBean returnUser = (UserBean) response;
							if ("500".equals(returnUser.getCode())) {
								ToastDialog.showToast(mActivity, returnUser.getMsg());
							} else {
								if (returnUser != null) {
									if ("500".equals(returnUser.getCode())) {
										ToastDialog.showToast(mActivity, returnUser.getMsg());
									} else {
										final String pername = returnUser.getPerName();
										final String forumuserid = returnUser.getForumUserId();
										final String myuserid = returnUser.getMyUserId();
										final String loginuserid = returnUser.getUserId();
										final String imageurl = returnUser.getImageUrl();
										final String email = returnUser.getEmail();
										// Appending "" turns the number into text, so a resId of 0
										// is stored as "0"; the third-party branches skip storing
										// it in that case.
										final String resid = returnUser.getResId()+"";

										SpUtil.getInstance().put("pername", pername);
										// Saves the trimmed name that initView prefills into the
										// field on the next visit.
										SpUtil.getInstance().put("loginname", name);
										SpUtil.getInstance().put("myuserid", myuserid);
										SpUtil.getInstance().put("loginuserid", loginuserid);
										SpUtil.getInstance().put("imageurl", imageurl);
										SpUtil.getInstance().put(SpUtil.FORUMUSERID, forumuserid);
										SpUtil.getInstance().put("email", email);
										SpUtil.getInstance().put("resid", resid);
										// Marks the stored session as a password login.
										SpUtil.getInstance().put("loginway", "personal");

										//通知首页刷新登录用户账户信息
										EventBus.getDefault().postSticky(new LoginEvent.Login(returnUser));
										//登录事件
										EventBus.getDefault().post(new CompanyHomeEvent.OnLoginEvent());
										// Both events have been posted before HomeActivity starts,
										// so the sticky LoginEvent is also delivered to
										// subscribers that register later.
										Intent intent = new Intent(mActivity, HomeActivity.class);
										startActivity(intent);

										//结束当前页
										if (mActivity != null && isAdded()){
											// Same attachment check as the third-party paths
											// before finishing the host activity.
											mActivity.finish();
										}
										//隐藏软键盘
										KeyBoardTool.HideKeyboard(mEtLoginName);
									}
								} else {
									ToastDialog.showToast(mActivity, "登录失败");
								}
							}
						} else {
							//网络问题
							ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
						}

					}

					@Override
					public void failed(Object response) {
						// A transport failure closes the dialog and shows a generic error toast.
						dismissDialog();
						ToastDialog.showToast(mActivity, "系统异常，请稍后再试");
					}
				});
			}

		}
	}



	/**
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 *            回调结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is forwarded to a new WeiboShare for its authorize step, whatever
		// the request code.
		new WeiboShare().authorize(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// Unregisters the subscription made in initView so EventBus keeps no reference to the
		// destroyed fragment.
		super.onDestroy();
		//取消订阅
		EventBus.getDefault().unregister(this);
	}

}
