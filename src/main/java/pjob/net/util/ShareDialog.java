/*
 * A dialog for sharing one text to Sina Weibo, a WeChat chat or Moments, QQ, or SMS. show()
 * inflates the layout, takes its five buttons, sizes the window to 90% of the screen width, then
 * binds one ShareClickListener to every button found. That listener calls back into the
 * package-level share methods here. Every channel sends shareText: WeChat through the
 * application's shared API object, Sina through UMSnsService, QQ through a Tencent instance with a
 * fixed title, image and link, and SMS through a send-to intent.
 */
package pjob.net.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.tauth.Tencent;
import com.umeng.api.sns.UMSnsService;

import java.util.List;

import pjob.net.base.PrintApplication;
import pjob.net.R;

@SuppressWarnings("deprecation")
public class ShareDialog{

	/**
	 * Package-visible so the listener classes can show toasts on this activity.
	 */
	Activity activity;
	private String shareText;
	private View sinaButton;
	private View wechatButton;
	private View momentsButton;
	private View qqButton;
	private View smsButton;
	
	private View.OnClickListener clickListener; 

	public ShareDialog(Activity activity, String text) {
		this.activity = activity;
		this.shareText = text;
	}

	/**
	 * Buttons missing from the layout come back null from findViewById and are skipped.
	 */
	private void bindClickListeners(final Dialog dialog) {
		clickListener = new ShareClickListener(this, dialog);
		
		if(sinaButton != null ) {
			sinaButton.setOnClickListener(clickListener);
		}
		
		if(wechatButton != null ) {
			wechatButton.setOnClickListener(clickListener);
		}
		
		if(momentsButton != null ) {
			momentsButton.setOnClickListener(clickListener);
		}
		
		if(qqButton != null ) {
			qqButton.setOnClickListener(clickListener);
		}		
		
		if(smsButton != null ) {
			smsButton.setOnClickListener(clickListener);
		}
	}

	private String getAppUrl(){
		return "http://a.app.qq.com/o/simple.jsp?pkgname=pjob.net";
	}
	
	/*
	 * 检测微信客户端
	 */
	final boolean isWeChatInstalled() {
		boolean installed = false;
		// Flag value 0 asks for no extra package details; only application names and flags are
		// read below.
		List<PackageInfo> packages = this.activity.getPackageManager().getInstalledPackages(0);
	    for (int i = 0; i < packages.size(); i++) {
	        PackageInfo packageInfo = packages.get(i);
	        // Only consider non-system apps
	        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
	        	if(packageInfo.applicationInfo.packageName.equals(
	        			"com.tencent.mm")){
	        		installed = true;
	        	}
	        }
	    }
	    System.out.println("has wechat app:"+installed);
		return installed;
	}
	
	/*
	 * 微信分享
	 */
	final void shareToWeChatFriend() {
	        WXTextObject textObj = new WXTextObject();
	        textObj.text = shareText;

	        WXMediaMessage msg = new WXMediaMessage();
	        msg.mediaObject = textObj;
	        msg.description = shareText;

	        SendMessageToWX.Req req = new SendMessageToWX.Req();
	        // Chat and Moments requests differ only in the scene; the text, description and
	        // transaction tag are the same.
	        req.transaction = "doctorjobShareToWX";
	        req.message = msg;
	        req.scene = SendMessageToWX.Req.WXSceneSession;
	        PrintApplication.wxApi.sendReq(req);
	}
	
	final void shareToWeChatMoments() {
	        WXTextObject textObj = new WXTextObject();
	        textObj.text = shareText;

	        WXMediaMessage msg = new WXMediaMessage();
	        msg.mediaObject = textObj;
	        msg.description = shareText;

	        SendMessageToWX.Req req = new SendMessageToWX.Req();
	        req.transaction = "doctorjobShareToWX";
	        req.message = msg;
	        req.scene = SendMessageToWX.Req.WXSceneTimeline;
	        PrintApplication.wxApi.sendReq(req);
	}
	
	/*
	 * 新浪分享
	 */
	final void shareToSina() {
		UMSnsService.shareToSina(activity, shareText, null);
	}	

    /*
     * 腾讯QQ分享
     */
	final void shareToQq() {
		// A new Tencent instance is created for each share.
		Tencent tencent = Tencent.createInstance(
				"YOUR_TENCENT_APP_ID", activity);
		
		Bundle bundle = new Bundle();
		bundle.putString("title", "分享应用【示例招聘平台】：");
		bundle.putString("imageUrl", "http://img1.ph.126.net/tLMnTb17c5c4cq_OSCZUiQ==/2064900429249527155.png");
		// targetUrl comes from getAppUrl and summary carries shareText, so the QQ card links out
		// while showing the shared text.
		bundle.putString("targetUrl", getAppUrl());
		bundle.putString("summary", shareText);
		bundle.putString("site", "样例求职平台YOUR_QQ_APP_ID");
		tencent.shareToQQ(activity, bundle, new QQShareListener(this));
	}

	final void sendSms(){
		try {
			// smsto: with no number opens an SMS compose screen with sms_body prefilled. Without a
			// handler, startActivity throws ActivityNotFoundException and a toast is shown
			// instead.
			Uri smsToUri = Uri.parse("smsto:");
			Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			sendIntent.putExtra("sms_body", shareText);
			activity.startActivity(sendIntent);
		} catch (ActivityNotFoundException e) {
			ToastUtil.showToast(activity, "没有短信功能");
		} 
	} 

	public void show() {
			View view = View.inflate(activity, R.layout.view_share_dialog, null);

			final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
			dialog.setContentView(view);

			sinaButton = view.findViewById(R.id.shareSina);
			wechatButton = view.findViewById(R.id.shareWX);
			momentsButton = view.findViewById(R.id.shareWXMoments);
			qqButton = view.findViewById(R.id.shareQq);
			smsButton = view.findViewById(R.id.sendSms);
			
			Window dialogWindow = dialog.getWindow();
			Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
			
			WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			lp.width = (int) (d.getWidth() * 0.9); // 宽度为屏幕宽度的0.9
			lp.alpha = 1.0f; // 透明度
			dialogWindow.setAttributes(lp);
			
			// Touching outside the dialog cancels it without running any share.
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			
			// Binding must come after the button fields are filled, since bindClickListeners reads
			// them and passes the dialog on so each tap can dismiss it.
			bindClickListeners(dialog);
	}
}
