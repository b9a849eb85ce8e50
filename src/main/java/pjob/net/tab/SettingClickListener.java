/*
 * Single click handler for the settings screen. It dispatches on view id to go back, share, rate,
 * log out, open an info screen, clear the cache or unbind. It also builds the share dialog and
 * keeps its five channel buttons, which setDialogListeners wires to a ShareDialogClickListener
 * bound to that dialog. Navigation and toasts use the activity's activity field as Context.
 */
package pjob.net.tab;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import pjob.net.R;
import pjob.net.more.AboutUsActivity;
import pjob.net.more.AdviceActivity;
import pjob.net.more.ContactUsActivity;
import pjob.net.more.CorporateCultureActivity;
import pjob.net.more.OurAppStoreActivity;
import pjob.net.more.VersionNumberActivty;
import pjob.net.newversion.MyResumeCenterFragment;
import pjob.net.userhelp.UserGuideActivity;
import pjob.net.util.ToastUtil;

class SettingClickListener implements View.OnClickListener {

	final SettingActivity activity;

	/**
	 * Replaced each time showShareDialog runs, so these always refer to the most recently built
	 * dialog.
	 */
	private View sinaView;
	private View wxSessionView;
	private View wxTimelineView;
	private View qqView;
	private View smsView;
	private View.OnClickListener dialogClickListener;
	
	
	SettingClickListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	

	@Override
	public void onClick(View v) {
		// One Intent per click; only the navigation cases fill it and start it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.left_back_btn:
			activity.finish();
			break;
		case R.id.share_layout:
			showShareDialog();
			break;
		case R.id.rate_layout:
			openMarket();
			break;
		case R.id.logout_btn:
			// logout finishes its preference writes before message 2 is queued to the resume
			// fragment's handler, and the settings screen closes afterwards.
			activity.logout();
			Message msg = new Message();
			msg.what = 2;
			MyResumeCenterFragment.handler.sendMessage(msg);
			activity.finish();
			break;
		case R.id.our_app_layout:
			intent.setClass(activity.activity, OurAppStoreActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.version_layout:
			intent.setClass(activity.activity, VersionNumberActivty.class);
			activity.startActivity(intent);
			break;
		case R.id.user_guide_layout:
			intent.setClass(activity.activity, UserGuideActivity.class);
			intent.putExtra("flag", false);
			activity.startActivity(intent);
			break;
		case R.id.about_us_layout:
			intent.setClass(activity.activity, AboutUsActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.corporate_culture_layout:
			intent.setClass(activity.activity, CorporateCultureActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.contact_us_layout:
			intent.setClass(activity.activity, ContactUsActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.advice_layout:
			intent.setClass(activity.activity, AdviceActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.clear_cache_layout:
			activity.showClearCacheDialog();
			break;
		case R.id.unbind_account_button:
			activity.unbindAccount();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Asks an app store to open this package's page, with FLAG_ACTIVITY_NEW_TASK so the store
	 * starts in its own task. If nothing handles market: URIs, a toast is shown.
	 */
	private void openMarket() {
		try {
			Uri uri = Uri.parse("market://details?id="+activity.activity.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (ActivityNotFoundException anf) {
			ToastUtil.showToast(activity.activity, "亲，您还没安装应用市场app呢");
		}
	}
	
	/**
	 * A fresh listener is created per dialog so its clicks dismiss that dialog; the null checks
	 * let a layout omit any channel button.
	 */
	private void setDialogListeners(Dialog dialog) {
		dialogClickListener = new ShareDialogClickListener(this,dialog);

		if (sinaView != null) {
			sinaView.setOnClickListener(dialogClickListener);
		}
		
		if (wxSessionView != null) {
			wxSessionView.setOnClickListener(dialogClickListener);
		}
		
		if (wxTimelineView != null) {
			wxTimelineView.setOnClickListener(dialogClickListener);
		}
		
		if (qqView != null) {
			qqView.setOnClickListener(dialogClickListener);
		}
		
		if (smsView != null) {
			smsView.setOnClickListener(dialogClickListener);
		}
	}
	
	/**
	 * Inflates share_dialog, collects the channel buttons and sizes the window to 90% of screen
	 * width (972 px on a 1080 px display). Touching outside the dialog closes it.
	 */
	private void showShareDialog(){
		 View dialogView = View.inflate(activity.activity, R.layout.share_dialog, null);
		 Dialog dialog = new Dialog(activity.activity, R.style.dialog);
		 dialog.setContentView(dialogView);
		 sinaView = dialogView
					.findViewById(R.id.settings_share_dialog_sina_weibo_button);
			wxSessionView = dialogView
					.findViewById(R.id.settings_share_dialog_wechat_friends_button);
			wxTimelineView = dialogView
					.findViewById(R.id.settings_share_dialog_wechat_timeline_button);
			qqView = dialogView
					.findViewById(R.id.settings_share_dialog_qq_button);
			smsView = dialogView
					.findViewById(R.id.settings_share_dialog_sms_button);
		 
		 Window window = dialog.getWindow();  
	     Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用 
	     
	     WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值 
	     p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9 
	     p.alpha = 1.0f;
	     window.setAttributes(p); //设置生效 
	     dialog.setCanceledOnTouchOutside(true);
	     dialog.show();
	     // The buttons were found before show, so attaching listeners afterwards still reaches
	     // them.
	     setDialogListeners(dialog);
	 }

}
