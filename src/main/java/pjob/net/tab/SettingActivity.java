/*
 * Settings screen that wires its clickable rows and buttons to one shared SettingClickListener.
 * Slow work (cache sizing, cache clearing, account unbinding) runs on plain threads that report
 * back through SettingHandler with message codes 0 to 4. The package-private fields cacheSize,
 * cacheSizeText, cacheProgressBar, progressDialog, clearCacheDialog and handler are the state
 * those helper classes read and write. onCreate must set activity before finding views, and find
 * views before attaching listeners. onResume recomputes the cache size each time the screen
 * returns, and logout resets stored preferences and static caches.
 */
package pjob.net.tab;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.api.sns.UMSnsService;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import pjob.net.base.PrintApplication;
import pjob.net.R;
import pjob.net.base.BaseActivity2;
import pjob.net.dialog.ConfirmDialog;
import pjob.net.dialog.MessageDialog;
import pjob.net.fragment.NewMainActivity;
import pjob.net.newversion.MyResumeActivity;
import pjob.net.newversion.MyResumeCenterView;
import pjob.net.qq.QQLoginManager;
import pjob.net.search.SearchPrefs;
import pjob.net.utils.SpUtil;
import pjob.net.bbs.UploadDeviceTokenTask;
import pjob.net.util.FileUtils;
import pjob.net.util.ToastUtil;
import pjob.net.util.HttpUtils;

/**
 * Helper classes in this package reach into its package-private members directly, so making those
 * members private or renaming them breaks CacheSizeRunnable, SettingHandler and the click
 * listeners.
 */
public class SettingActivity extends BaseActivity2{

	private Button backButton;
	private Button unbindAccountButton;
	private Button logoutButton;
	private LinearLayout clearCacheLayout;
	/**
	 * SettingHandler hides this progress bar when message 4 arrives and shows cacheSizeText with
	 * the formatted size in its place.
	 */
	ProgressBar cacheProgressBar;
	
	TextView cacheSizeText;
	
	RelativeLayout loginTypeLayout;
	private ImageView loginTypeIcon;
	private TextView loginTypeText;
	
	private RelativeLayout shareLayout;
	private RelativeLayout rateLayout;
	
	private TextView titleText;
	
	private IWXAPI wxApi;
	
	/**
	 * Cache size in KB, written by CacheSizeRunnable on a worker thread before it posts message 4.
	 * SettingHandler divides it in place when the value is 1024 KB or more, so after display it
	 * may hold MB.
	 */
	double cacheSize = 0;  
	 
	/**
	 * Login provider code read from SearchPrefs: updateLoginUi matches 0 for Weibo, 1 for QQ, 2
	 * for other and the literal 3 for WeChat.
	 */
	private int loginType = 0;
	private final int loginTypeWeibo = 0;
	private final int loginTypeQq = 1;
	private final int loginTypeOther = 2;
	
	private static String photoFileName = "buildjob.jpg";  
    /**
     * Built once when the class loads; logout deletes the file at this path if it exists.
     */
    private static final String photoFilePath = FileUtils.getPortraitDir() + photoFileName;
    RelativeLayout versionLayout;
    RelativeLayout userGuideLayout;
    RelativeLayout aboutUsLayout;
    RelativeLayout appStoreLayout;
    RelativeLayout corporateCultureLayout;
    RelativeLayout contactUsLayout;
    RelativeLayout adviceLayout;
    /**
     * Same object as this; the helper classes use it as the Context for intents, toasts and
     * dialogs.
     */
    Activity activity;
    
    /**
     * Shown by unbindAccount; SettingHandler dismisses it on any message while it is showing.
     */
    MessageDialog progressDialog;
    
    View.OnClickListener clickListener = new SettingClickListener(this);
    /**
     * Created in a field initializer while the activity is constructed on the main thread, so it
     * binds to the main looper and its handleMessage may touch views even when worker threads post
     * to it.
     */
    Handler handler = new SettingHandler(this);
    private SharedPreferences prefs;
    private JSONObject userInfo;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tab_setting);
		
		// Must be set before initViews, because its isBound call passes this field to SearchPrefs.
		activity = this;
		
		// initViews fills the view fields that initListeners and updateLoginUi dereference, so
		// this order is required.
		initViews();
		initListeners();
		
		updateLoginUi();
		
		registerWxApi();
		userInfo = NewMainActivity.cachedJson;
	}


	
	private void initViews(){
		titleText = (TextView) findViewById(R.id.title_center_text);
		titleText.setText("更多");
		
		versionLayout = (RelativeLayout) findViewById(R.id.version_layout);
		userGuideLayout = (RelativeLayout) findViewById(R.id.user_guide_layout);
		aboutUsLayout = (RelativeLayout) findViewById(R.id.about_us_layout);
		corporateCultureLayout = (RelativeLayout) findViewById(R.id.corporate_culture_layout);
		contactUsLayout = (RelativeLayout) findViewById(R.id.contact_us_layout);
		adviceLayout = (RelativeLayout) findViewById(R.id.advice_layout);
		appStoreLayout = (RelativeLayout) findViewById(R.id.our_app_layout);
		
		loginTypeIcon = (ImageView) findViewById(R.id.login_type_icon);
		loginTypeText = (TextView) findViewById(R.id.login_type_text);
		unbindAccountButton = (Button) findViewById(R.id.unbind_account_button);
		loginTypeLayout = (RelativeLayout) findViewById(R.id.login_type_layout);
		
		clearCacheLayout = (LinearLayout) findViewById(R.id.clear_cache_layout);
		cacheProgressBar = (ProgressBar) findViewById(R.id.cache_progress_bar);
		cacheSizeText = (TextView) findViewById(R.id.cache_size_txt);
		logoutButton = (Button) findViewById(R.id.logout_btn);
		
		// The logout button is shown only when the stored login status is anything other than
		// "-1".
		if(isBound()){
			logoutButton.setVisibility(View.VISIBLE);
		}else{
			logoutButton.setVisibility(View.GONE);
		}
		
		
		backButton = (Button) findViewById(R.id.left_back_btn);
		shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
		rateLayout = (RelativeLayout) findViewById(R.id.rate_layout);
	}
	
	private void initListeners(){
		
		versionLayout.setOnClickListener(clickListener);
		userGuideLayout.setOnClickListener(clickListener);
		aboutUsLayout.setOnClickListener(clickListener);
		corporateCultureLayout.setOnClickListener(clickListener);
		contactUsLayout.setOnClickListener(clickListener);
		adviceLayout.setOnClickListener(clickListener);
		appStoreLayout.setOnClickListener(clickListener);
		
		unbindAccountButton.setOnClickListener(clickListener);
		clearCacheLayout.setOnClickListener(clickListener);
		prefs = getSharedPreferences("search", MODE_PRIVATE);
		
		shareLayout.setOnClickListener(clickListener);
		rateLayout.setOnClickListener(clickListener);
		logoutButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
	}


	

	
	/**
	 * Children are deleted first because File.delete does not remove a non-empty directory; a
	 * plain file is deleted only if it exists.
	 */
	private void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()){
			for (File child : fileOrDirectory.listFiles()){
				deleteRecursively(child);
			}
			fileOrDirectory.delete();
		}else{
			if (fileOrDirectory.exists()) {
				fileOrDirectory.delete();
			}
		}
    }

	
	


	@Override
	public void onResume() {
		super.onResume();
		// Runs on each resume and starts a new worker thread every time to recompute the size.
		refreshCacheSize();
	}



	/**
	 * Picks the icon and label for the stored login provider. Code 2 hides the whole row instead,
	 * and any other code leaves the row as inflated.
	 */
	private void updateLoginUi() {
		loginType = getLoginType();
		if (loginType == loginTypeWeibo) {
			loginTypeIcon.setImageResource(R.drawable.aio_blue_weibo);
			loginTypeText.setText("微博");
		} else if (loginType == loginTypeQq) {
			loginTypeIcon.setImageResource(R.drawable.aio_blue_qq);
			loginTypeText.setText("QQ");
		}else if(loginType == 3){
			loginTypeIcon.setImageResource(R.drawable.aio_green_wx);
			loginTypeText.setText("微信");
		} else if (loginType == loginTypeOther) {
			loginTypeLayout.setVisibility(View.GONE);
		}
	}

	private int getLoginType() {
		return SearchPrefs.getWeiboOrQqFlag(activity);
	}

	


	/**
	 * Registers the app with the WeChat SDK in onCreate; both WeChat share methods use this wxApi,
	 * so they depend on onCreate having run.
	 */
	private void registerWxApi() {
		wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
		wxApi.registerApp("YOUR_WX_APP_ID");
	}
	
	/**
	 * Sends the share text as a WeChat text message. It differs from shareToWxTimeline only in the
	 * scene, which targets a single chat instead of the timeline.
	 */
	final void shareToWxSession(){
		WXTextObject textObj = new WXTextObject();
        // getShareText is read twice, once for the message body and once for the description.
        textObj.text = getShareText();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = getShareText();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "buildjobShareToWX";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
	}
	
	final void shareToWxTimeline(){
		WXTextObject textObj = new WXTextObject();
        textObj.text = getShareText();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = getShareText();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "buildjobShareToWX";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
	}
	
	
	/**
	 * Creates a Tencent SDK instance on each call and shares a card built from a title, image URL,
	 * target URL, summary and site; results come back to ShareListener.
	 */
	final void shareToQq() {
		Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				activity);
		Bundle params = new Bundle();
		params.putString("title", "分享应用【示例求职平台】：");
		params.putString("imageUrl", "http://img1.ph.126.net/tLMnTb17c5c4cq_OSCZUiQ==/2064900429249527155.png");
		params.putString("targetUrl", getShareUrl());
		params.putString("summary", getShareText());
		params.putString("site", "示例求职平台YOUR_QQ_SITE_ID");
		tencent.shareToQQ(this, params,new ShareListener(this));
	}
	

	private String getShareUrl() {
		return "http://a.app.qq.com/o/simple.jsp?pkgname=pjob.net";
	}
	
	/**
	 * An "smsto:" URI with no recipient opens an SMS composer with the body prefilled. If no app
	 * handles ACTION_SENDTO, a toast is shown instead.
	 */
	final void shareBySms() {
		try {
			String smsToUri = "smsto:";
			Uri uri = Uri.parse(smsToUri);
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			it.putExtra("sms_body", getShareText());
			startActivity(it);
		} catch (ActivityNotFoundException exe) {
			ToastUtil.showToast(activity, "没有短信功能");
		}
	}
	
	final void shareToSina(){
		UMSnsService.shareToSina(activity, getShareText(), null);
	}
	
	/**
	 * Concatenates two string resources; every share channel in this class uses this text.
	 */
	private String getShareText(){
		return activity.getString(R.string.share_title)+activity.getString(R.string.share_text);
	}
	
	/**
	 * Scans all installed packages and returns true only when the WeChat package is found among
	 * non-system apps. ShareDialogClickListener checks this before either WeChat share.
	 */
	final boolean isWeixinInstalled(){
		
		boolean installed = false;
		final PackageManager packageManager = activity.getPackageManager();// 获取packagemanager
		final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		for (int i = 0; i < pinfo.size(); i++) {
			final PackageInfo pi = pinfo.get(i);
			// A nonzero AND with FLAG_SYSTEM marks a system app, which the lookup skips.
			final boolean isSystemApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
			if (!isSystemApp)
				if (pi.applicationInfo.packageName.equals("com.tencent.mm")) {
					installed = true;
					
				}
		}
		return installed;
	}
	
	
	/**
	 * Any stored login status other than "-1" counts as bound.
	 */
	private boolean isBound() {

		return !"-1".equals(SearchPrefs.getLoginStatus(activity));

	}
	
    /**
     * Shows a progress message, then sends the unbind request on a new thread. UnbindRunnable
     * reports back through handler, which dismisses progressDialog.
     */
    final void unbindAccount(){
		
		progressDialog = new MessageDialog(activity,"正在处理，请稍候...");
		progressDialog.show();
		new Thread(new UnbindRunnable(this)).start();
	}

    
	/**
	 * Acts as a toggle: a tap while the dialog is showing closes it. Otherwise it builds a new
	 * confirm dialog whose buttons go to LogoutDialogClickListener.
	 */
	final void showClearCacheDialog() {
		if (clearCacheDialog != null && clearCacheDialog.isShowing()) {
			clearCacheDialog.dismiss();
			clearCacheDialog = null;
		} else {
			clearCacheDialog = new ConfirmDialog(activity, new LogoutDialogClickListener(this));
			clearCacheDialog.show();
		}
	}
	
	/**
	 * Shared with LogoutDialogClickListener, which dismisses it and sets it to null; null means no
	 * confirm dialog is open.
	 */
	ConfirmDialog clearCacheDialog;
    
    
	/**
	 * Shows the inherited progress dialog and deletes the files on a worker thread. On message 3,
	 * SettingHandler closes the dialog and sets the label to "0B" without recomputing the size.
	 */
	final void clearCache(){
		showProgressDialog(getResources().getString(R.string.dialog_message_clearing));
		new Thread(new ClearCacheRunnable(this)).start();
	}
	
	
	/**
	 * Deletes the same two external-storage directories that computeCacheSize measures: the app's
	 * cache under Android/data and buildjob/Portrait. Keep the two lists in step.
	 */
	final void deleteCacheFiles(){
		String sdCardDir = Environment.getExternalStorageDirectory() + "/";
		File file = new File(sdCardDir + "Android/data/"
				+ activity.getPackageName() + "/cache");
		if (file.exists())
			deleteRecursively(file);
		file = new File(sdCardDir + "buildjob/Portrait");
		if (file.exists())
			deleteRecursively(file);
	}
	
	/**
	 * Resets cacheSize before the worker recomputes it; the label keeps its old text until message
	 * 4 arrives.
	 */
	private void refreshCacheSize(){
		cacheSize = 0;
		new Thread(new CacheSizeRunnable(this)).start();
	}
	
	// size in KB, each file rounded down to whole kilobytes
	private double calculateFileSize(File f){
		double tempSize = 0;
		if (f.isDirectory()) {
			File flist[] = f.listFiles();
			for (File file : flist) {
				tempSize = calculateFileSize(file) + tempSize;
			}
		} else {
			// Integer division on the long length, so a 1500-byte file adds 1 KB and a 1023-byte
			// file adds 0 before the result is converted to double.
			tempSize = f.length() / 1024L;
		}
		return tempSize;
	}
	
	/**
	 * Sums calculateFileSize over the two directories and skips any that do not exist. With
	 * neither present the result is 0, which SettingHandler shows as "0B".
	 */
	final double computeCacheSize(){
		double tempSize = 0;
		String sdCardDir = Environment.getExternalStorageDirectory() + "/";
		File file = new File(sdCardDir + "Android/data/"
				+ activity.getPackageName() + "/cache");
		if (file.exists()) {
			tempSize = calculateFileSize(file);
		}
		file = new File(sdCardDir + "buildjob/Portrait");
		if (file.exists()) {
			tempSize = tempSize + calculateFileSize(file);
		}
		return tempSize;
	}

	/**
	 * Writes logout values to SearchPrefs, drops the static user and resume caches, clears the
	 * stored account and the QQ session, then broadcasts an update action. SettingClickListener
	 * finishes the activity after this returns.
	 */
	final void logout() {
		// With a network, UploadDeviceTokenTask runs with argument 1. Without one, key 41 is cleared
		// locally instead.
		if (HttpUtils.checkActiveNetwork(activity)) {
			new UploadDeviceTokenTask(activity, 1).execute();
		} else {
			new SearchPrefs(41, "");
		}
		// constructing SearchPrefs stores the value under the given key
		new SearchPrefs(13, "-1");

		new SearchPrefs(16, "0");
		new SearchPrefs(17, "0");
		new SearchPrefs(20, "0");
		new SearchPrefs(21, "0");
		new SearchPrefs(11, "0");
		new SearchPrefs(14, "0");
		new SearchPrefs(22, "0");
		new SearchPrefs(33, "2");
		new SearchPrefs(42, "");
		new SearchPrefs(44, "");
		new SearchPrefs(32, "");
		new SearchPrefs(39, "");

		// Nulls static JSON caches held by other screens so they keep no data from the logged-out
		// session.
		NewMainActivity.cachedJson = null;
		userInfo = null;
		MyResumeActivity.resumeJson = null;
		// Any exception here, such as a null static head image view, is caught and ignored so the
		// remaining logout steps still run.
		try {
			MyResumeCenterView.headPhoto.setImageResource(R.drawable.icon_default_head_pic);
			File file = new File(photoFilePath);
			if (file.exists())
				file.delete();
		} catch (Exception e) {

		}
		PrintApplication.getInstance().clearBitmapCache();

		SpUtil.getInstance().put("account", "");

		NewMainActivity.cachedJson = null;
		MyResumeCenterView.userConfig = null;
		MyResumeActivity.resumeJson = null;
		
		QQLoginManager.logout(activity);
		// Receivers registered for this action string are notified after logout.
		Intent intent = new Intent("android.cn.UPDATEBBSRECEIVER");
		activity.sendBroadcast(intent);// 发送广播
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
}
