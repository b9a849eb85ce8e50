/*
 * Builds a share dialog that sends either an app recommendation (type 0) or a job-position share
 * (type 1) to Sina via UMSnsService, WeChat chat or timeline, QQ, SMS, or the in-app forum. The
 * constructor lays out the view and registers the WeChat API. Each button click goes through
 * onClick, which calls one channel method and then dismisses the dialog. Each channel gets its
 * text from buildShareText, and QQ also gets a link from buildTargetUrl; both branch on shareType
 * and read company, which setCompany must supply before a position share.
 */
package pjob.net.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.api.sns.UMSnsService;

import java.util.List;

import org.json.JSONObject;

import pjob.net.R;
import pjob.net.bean.CompanyDetail;
import pjob.net.newversion.SharePositionToBBS;
import pjob.net.newversion.UserLoginActivity;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ToastUtil;
import pjob.net.util.NetLogger;

public class ShareDialog extends Dialog implements android.view.View.OnClickListener{
	Activity activity;
	private IWXAPI wxApi;
	/**
	 * Any value other than 0 or 1 makes buildShareText and buildTargetUrl return empty strings and
	 * leaves the QQ parameter bundle empty.
	 */
	private int shareType = 0;//分享的类型，0代表分享app，1代表分享职位
	/**
	 * Null until setCompany is called; while null, position text and target URL are empty and
	 * shareToBbs does nothing.
	 */
	private CompanyDetail company;
	
	public ShareDialog(Activity activity, int shareType) {
		super(activity, R.style.Theme_Black);
		this.shareType = shareType;
		this.activity = activity;
		setupView();
	}
	
	/**
	 * Appends the current epoch-millisecond time to type, e.g. "text" at time 12345 gives
	 * "text12345"; a null type yields the bare time.
	 */
	private String makeTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    } 
	/**
	 * The dialog width is 90% of the display width, truncated to int, e.g. 1080 px gives 972 px.
	 */
	private void setupView() {
		setContentView(R.layout.pjob_net_widget_share_dialog);
		Window dialogWindow = this.getWindow();
	    WindowManager wm = activity.getWindowManager();
	    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	    DisplayMetrics d = new DisplayMetrics();
	    wm.getDefaultDisplay().getMetrics(d);
	    lp.width = (int) (d.widthPixels * 0.9);
	    lp.alpha = 1.0f; 
	    dialogWindow.setAttributes(lp);
	    this.setCanceledOnTouchOutside(true);
	    
	    // Only position shares get the forum button and the alternate title; for type 0 the forum
	    // button gets no listener.
	    if (shareType == 1) {
	    	TextView title = (TextView)findViewById(R.id.title);
	    	title.setText(activity.getString(R.string.pjob_net_biz_bbs_publish_post));
	    	findViewById(R.id.share_bbs).setVisibility(View.VISIBLE);
	    	findViewById(R.id.share_bbs).setOnClickListener(this);
	    }
	    findViewById(R.id.share_sina).setOnClickListener(this);
	    findViewById(R.id.share_wechat_session).setOnClickListener(this);
		findViewById(R.id.share_wechat_timeline).setOnClickListener(this);
		findViewById(R.id.share_qq).setOnClickListener(this);
		findViewById(R.id.share_sms).setOnClickListener(this);
		
		//注册微信
		registerWxApi();
	}
	
	private void shareToSina() {
		UMSnsService.shareToSina(activity, buildShareText(), null);	
	}
	
	/**
	 * Compares each installed package whose FLAG_SYSTEM bit is clear against the WeChat package
	 * name; the loop scans the whole list even after a match.
	 */
	private boolean hasWechatInstalled() {
		List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);
		boolean hasWechat = false;
		for (int i = 0; i < packages.size(); i++) {  
            PackageInfo packageInfo = packages.get(i);  
            if((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0){  
                if (packageInfo.applicationInfo.packageName.equals("com.tencent.mm")) { 
                	hasWechat = true;
                }  
            }  
        }  
		System.out.println("has wechat app:" + hasWechat);
		return hasWechat;
	}
	
	/**
	 * Wraps the share text in a WeChat text message and sends it to the chat scene; needs wxApi,
	 * which setupView registers in the constructor.
	 */
	private void shareTextToSession() {
		//初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        String text = buildShareText();
        textObj.text = text;

        //用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransactionId("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        //调用api接口发送数据到微信
        wxApi.sendReq(req);
	}
	/**
	 * Same as shareTextToSession except the request targets the timeline scene.
	 */
	private void shareTextToTimeline() {
		//初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        String text = buildShareText();
        textObj.text = text;

        //用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransactionId("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        //调用api接口发送数据到微信
        wxApi.sendReq(req);
	}
	/**
	 * Creates the WeChat API for the activity and registers the app id; this must happen before
	 * any sendReq call.
	 */
	private void registerWxApi() {
		wxApi = WXAPIFactory.createWXAPI(activity
				, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}
	
	/**
	 * The two shareType branches differ only in the title; the result is reported through
	 * ShareDialogListener.
	 */
	private void shareToQq() {
		Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);

		final Bundle params = new Bundle();
		if (shareType == 0) {
			params.putString("title", "分享应用【示例招聘平台】：");
			params.putString("imageUrl", "http://img1.ph.126.net/tLMnTb17c5c4cq_OSCZUiQ==/2064900429249527155.png");
			params.putString("targetUrl", buildTargetUrl());
			params.putString("summary", buildShareText());
			params.putString("site", "示例招聘平台YOUR_QQ_APP_ID");
		} else if (shareType == 1) {
			params.putString("title", "示例招聘平台职位分享：");
			params.putString("imageUrl", "http://img1.ph.126.net/tLMnTb17c5c4cq_OSCZUiQ==/2064900429249527155.png");
			params.putString("targetUrl", buildTargetUrl());
			params.putString("summary", buildShareText());
			params.putString("site", "示例招聘平台YOUR_QQ_APP_ID");
		}
		mTencent.shareToQQ(activity, params, new ShareDialogListener(this));
	}
	
	private void sendSms() {
		try{
			 // "smsto:" with no recipient opens a message composer with the body prefilled; if no
			 // app handles it, a toast is shown instead.
			 Uri uri = Uri.parse("smsto:");
		     Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		     intent.putExtra("sms_body", buildShareText());
		     activity.startActivity(intent);
		}catch(ActivityNotFoundException e){
			ToastUtil.showToast(activity, "没有短信功能");
		}
	}
	
	/**
	 * A stored user id of "0" or "" counts as logged out and opens the login screen; otherwise the
	 * forum post screen gets the post text, job JSON and position id as extras.
	 */
	private void shareToBbs() {
		if (company != null) {
			String userId = SearchPrefs.getUserId(this.activity);
			if (!"0".equals(userId) && !"".equals(userId)) {
				Bundle bundle = new Bundle();
				bundle.putString("shareToZhiyou", "true");
				bundle.putString("shareContent", buildShareContent());
				bundle.putString("shareOther", buildExtraJson());
				bundle.putString("posId", ""+company.getPosId());
				
				Intent intent = new Intent(this.activity, SharePositionToBBS.class);
				intent.putExtras(bundle);
				this.activity.startActivity(intent);
			} else {
				goToLogin();
			}
		}
	}
	
	/**
	 * Type 0 joins two string resources; type 1 delegates to buildPositionShareText.
	 */
	private String buildShareText() {
		String shareText = "";
		if (shareType == 0) {
			shareText = activity.getString(R.string.pjob_net_short_name);
			shareText += activity.getString(R.string.pjob_net_binesslink);
		} else if (shareType == 1) {
			shareText = buildPositionShareText();
		}
		
		return shareText;
	}
	
	/**
	 * Forum post text: company name, the industry when non-empty, the industry URL in brackets
	 * when non-empty, then the position name; unlike buildPositionShareText it has no default site
	 * or post link.
	 */
	private String buildShareContent() {
		StringBuilder content = new StringBuilder();
		content.append(company.getMemName());
		String hangye = company.getHangye();
		if (hangye != null && !hangye.equals("")) {
			content.append("在" + hangye);
		}
		String hangyeUrl = company.getHangyeUrl();
		if (hangyeUrl != null && !hangyeUrl.equals("")) {
			content.append("（" + hangyeUrl + "）");
			content.append("发布了最新的\"" + company.getPosName() + "\"职位招聘信息。点击可查看、应聘该职位哦~");
		} else {
			content.append("发布了最新的\"" + company.getPosName() + "\"职位招聘信息。点击可查看、应聘该职位哦~");
		}
		
		String shareContent = "好职位当然要分享：";
		return shareContent + content;
	}
	
	/**
	 * When the industry or its URL is empty, fixed site text and the default mobile site stand in;
	 * the link is base + "/post/" + posId + ".html", e.g. posId 42 gives "<base>/post/42.html".
	 */
	private String buildPositionShareText() {
		if (company == null) {
			return "";
		}
		
		StringBuilder content = new StringBuilder();
		content.append(company.getMemName());
		String hangye = company.getHangye();
		if (hangye != null && !hangye.equals("")) {
			content.append("在" + hangye);
		} else {
			content.append("在示例招聘平台");
		}
		String hangyeUrl = company.getHangyeUrl();
		if (hangyeUrl != null && !hangyeUrl.equals("")) {
			content.append("（" + hangyeUrl + "）");
			content.append("发布了最新" + company.getPosName() + "职位招聘信息，");
			content.append("免费注册简历在线应聘" + hangyeUrl + "/post/" + company.getPosId() + ".html");
		} else {
			content.append("（" + "http://m.talent-site.example" + "）");
			content.append("发布了最新" + company.getPosName() + "职位招聘信息，");
			content.append("免费注册简历在线应聘" + "http://m.talent-site.example" + "/post/" + company.getPosId() + ".html");
		}
		
		String shareText = "示例招聘平台职位分享：";
		
		return shareText + content;
	}
	
	private void goToLogin() {
		Intent intent = new Intent(this.activity, UserLoginActivity.class);
		this.activity.startActivity(intent);
	}
	
	/**
	 * Type 0 gets the fixed app download page; type 1 uses the same link rule as
	 * buildPositionShareText and stays empty while company is null.
	 */
	private String buildTargetUrl() {
		String url = "";
		if (shareType == 0) {
			url = "http://a.app.qq.com/o/simple.jsp?pkgname=pjob.net";
		} else if (shareType == 1) {
			if (company != null) {
				String hangyeUrl = company.getHangyeUrl();
				if (hangyeUrl != null && !hangyeUrl.equals("")) {
					url = hangyeUrl + "/post/" + company.getPosId() + ".html";
				} else {
					url =  "http://m.talent-site.example" + "/post/" + company.getPosId() + ".html";
				}
			}
			
		}
		return url;
	}
	
	/**
	 * Returns an empty string when there is no company or the position name is empty; an empty or
	 * null salary becomes the fixed fallback text. A failed put is logged, and the object built so
	 * far is still returned.
	 */
	private String buildExtraJson() {
		if (company != null && !"".equals(company.getPosName())) {
			String salary = company.getSalaryOffer();
			if (salary == null || "".equals(salary)) {
				salary = "面议";
			}
			
			JSONObject job = new JSONObject();
			try {
				job.put("postName", company.getPosName());
				job.put("salary", salary);
				job.put("corpora", company.getMemName());
			} catch (Exception e) {
				NetLogger.logError(e.toString());
			}
			return job.toString();
		} else {
			return "";
		}
	}
	
	/**
	 * Must be called after construction and before a position share is clicked, since the text
	 * builders read company at click time.
	 */
	public void setCompany(CompanyDetail company) {
		this.company = company;
	}

	/**
	 * Dismisses the dialog after every click, including when WeChat is missing and only a toast is
	 * shown.
	 */
	@Override
	public void onClick(View source) {
		switch (source.getId()) {
		case R.id.share_bbs: {
			shareToBbs();
			break;
		}
		case R.id.share_sina: {
			shareToSina();
			break;
		}
		case R.id.share_wechat_session: {
			boolean hasInstalled = hasWechatInstalled();
			if (hasInstalled) {
				shareTextToSession();
			} else {
				ToastUtil.showToast(activity, "请安装微信");
			}
			
			break;
		}
		case R.id.share_wechat_timeline: {
			boolean hasInstalled = hasWechatInstalled();
			if (hasInstalled) {
				shareTextToTimeline();
			} else {
				ToastUtil.showToast(activity, "请安装微信");
			}
			
			break;
		}
		case R.id.share_qq: {
			shareToQq();
			break;
		}
		case R.id.share_sms: {
			sendSms();
			break;
		}
		
		}
		
		this.dismiss();
	}
}
