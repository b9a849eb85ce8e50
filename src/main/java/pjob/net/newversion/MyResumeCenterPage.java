/*
 * Fragment that switches one ViewFlipper between a login view and a resume-centre view according
 * to login state. onCreateView inflates the layout and adds the login view at index 0 and the
 * centre view at index 1. onResume reads the "result" preference and posts a code to the static
 * handler. The handler changes the displayed child, writes key 13 through SharedPreferencesclass,
 * and refreshes or reloads the centre view. Because the activity, context, views and flipper are
 * static, static callers such as reg_after act on the views of the most recently created instance.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import pjob.net.R;
import pjob.net.fragment.NewMainActivity;
import pjob.net.search.SharedPreferencesclass;
import pjob.net.util.ToastUtil;

public class MyResumeCenterPage extends Fragment{

	/**
	 * Set in onAttach. mHandler and reg_after depend on these static references, so they must not
	 * run before a fragment has attached.
	 */
	public static Activity activity;
	private static MyResumeCenterView mCenterView;
	private static MyResumeLoginView mLoginView;
	private final static String TAG = "MyResumeCenterPage====>";
	/**
	 * These indices must match the order of the addView calls in initMainUI.
	 */
	private static final int INDEX_LOGIN_PAGE = 0;
	private static final int INDEX_CENTER_PAGE = 1;
	
	private static ViewFlipper qiuzhiLayoutGroup;
	private static Context mContext;
	
	@Override
	public void onAttach(Activity activity) {
		Log.i(TAG, "onAttach()");
		super.onAttach(activity);
		MyResumeCenterPage.activity = activity;
		MyResumeCenterPage.mContext = activity;
	}

	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView()");
		view = inflater.inflate(R.layout.qiuzhi_all_layout, null);
		initMainUI();
		initMainUIListener();
		return view;
	}

	private void initMainUI() {
		mLoginView = new MyResumeLoginView(activity, NewMainActivity.tencent);
		mCenterView = new MyResumeCenterView(activity);

		qiuzhiLayoutGroup = (ViewFlipper) view.findViewById(R.id.qiuzhi_layout_group);

		if (qiuzhiLayoutGroup != null) {
			qiuzhiLayoutGroup.addView(mLoginView, INDEX_LOGIN_PAGE);
			qiuzhiLayoutGroup.addView(mCenterView, INDEX_CENTER_PAGE);

			// When the auto-login flag is set, the account is refreshed and the login page stays
			// shown; switching to the centre page happens later through mHandler.
			if (SharedPreferencesclass.getAutoLoginFlag(activity)) {
				MyResumeLoginView.refreshAccount();
				qiuzhiLayoutGroup.setDisplayedChild(INDEX_LOGIN_PAGE);

			}
		}

	}
	
	private void initMainUIListener() {

	}
			
	/**
	 * Message codes work as follows. Code 1 shows the centre page and refreshes it. Code 3 shows
	 * the centre page, writes "0" under key 13 and reloads user info. Codes 2, 4 and 5 show the
	 * login page and write "-1" under key 13, and code 5 also toasts a network error. Any other
	 * code does nothing.
	 */
	public static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			 if(msg.what == 1){
				 qiuzhiLayoutGroup.setDisplayedChild(INDEX_CENTER_PAGE);
				 mCenterView.refreshView();			
			 }
			 else if (msg.what == 2) {
				 qiuzhiLayoutGroup.setDisplayedChild(INDEX_LOGIN_PAGE);
				 new SharedPreferencesclass(13, "-1", activity);
			} else if(msg.what == 3){
				 qiuzhiLayoutGroup.setDisplayedChild(INDEX_CENTER_PAGE);
				 new SharedPreferencesclass(13, "0", activity);
				 mCenterView.loadUserInfo();
			}
			else if(msg.what == 4){
				 qiuzhiLayoutGroup.setDisplayedChild(INDEX_LOGIN_PAGE);
				 new SharedPreferencesclass(13, "-1", activity);
			}
			else if(msg.what == 5){
				qiuzhiLayoutGroup.setDisplayedChild(INDEX_LOGIN_PAGE);
				new SharedPreferencesclass(13, "-1", activity);
				ToastUtil.showToast(mContext, mContext.getString(R.string.networ_er_back));
			}
		};
	};
	
	/**
	 * 注册成功后执行的操作
	 */
	public static void reg_after(int arg, Context context) {
		// Only arg 1 has an effect: it toasts success, refreshes the account, clears
		// MyResumeActivity.resumeJson and posts code 3 to show the centre page and load user info.
		if (arg == 1) {
		
			ToastUtil.showToast(context, mContext.getResources().getString(R.string.reg_successfully));

			MyResumeLoginView.refreshAccount();
			MyResumeActivity.resumeJson = null;
			Message msg = new Message();
			msg.what = 3;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy");
		super.onDestroy();
	}
	
	@Override
	public void onResume() {		
		super.onResume();
		Log.i(TAG, "onResume");
		if(SharedPreferencesclass.getAutoLoginFlag(activity)){
			MyResumeLoginView.refreshAccount();
		}
		// A "result" of "-1", which is also the value when the key is absent, means logged out and
		// posts code 2. Otherwise, cached JSON in NewMainActivity selects the refresh path with
		// code 1. Without cached JSON, the loading dialog is dismissed and code 3 reloads user
		// info.
		String result = mContext.getSharedPreferences("search", Context.MODE_PRIVATE).getString("result", "-1");
		if(result.equals("-1")){
			mHandler.sendMessage(mHandler.obtainMessage(2));
		}
		else{
			if(NewMainActivity.cachedJson != null){
				mHandler.sendMessage(mHandler.obtainMessage(1));
			}
			else{
				MyResumeCenterView.dismissLoadingDialog();
				mHandler.sendMessage(mHandler.obtainMessage(3));
			}
		}
	}
}
