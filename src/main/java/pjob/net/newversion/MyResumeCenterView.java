/*
 * Builds the logged-in resume-center screen and keeps its state in static fields, so
 * MyResumeCenterHandler, UserLoginThread and BbsDynamicTask can reach it without a reference. The
 * constructor inflates the layout, takes any cached user JSON, disables the menu items and wires
 * one shared click listener to them. loadUserInfo then either posts message 9 at once from the
 * cached JSON or starts UserLoginThread. When the handler gets a result, it unlocks the items,
 * fills in the counts and loads the head photo.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import pjob.net.base.PrintApplication;
import pjob.net.dialog.ChangePasswordDialog;
import pjob.net.dialog.MessageDialog;
import pjob.net.fragment.NewMainActivity;
import pjob.net.myresume.Application_record;
import pjob.net.myresume.Interview;
import pjob.net.myresume.Jobs_Favorites;
import pjob.net.myresume.WhoSeeMe;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.FileUtils;
import pjob.net.util.NetLogger;
import pjob.net.util.ToastUtil;

public class MyResumeCenterView extends LinearLayout {
	/**
	 * User configuration from the server or from NewMainActivity.cachedJson; null means no login
	 * data yet, and refreshView and loadUserInfo branch on it.
	 */
	public static JSONObject	userConfig;
	public static ImageView	headPhoto;
	private static ImageView	headPhotoButton;
	/**
	 * Host activity, set by the constructor and cleared by recycle; every navigation method starts
	 * activities through it.
	 */
	static Activity activity;

	private static View interviewItem;
	private static View whoSeeMeItem;
	private static View applicationItem;
	private static View favoritesItem;
	private SharedPreferences prefs;
	private View resumeEditItem;
	private static View resumeItem;
	private View sendOutItem;
	private Button settingButton;
	private TextView titleView;
	private TextView loginTimeView;
	private View.OnClickListener clickListener;
	private View contentView;

	static TextView inviteCountView;
	static TextView beenSeenCountView;
	static TextView applyCountView;
	static TextView favouriteCountView;
	static TextView memberNumberView;
	/**
	 * These three are read from the user JSON on message 9 and passed to MyResumeActivity by
	 * openResumeEdit; until then they hold 0, 0 and null.
	 */
	static int resumeStatus;
	static int relationFlag;
	static String partComName;
	static boolean firstLoad = true;
	private static MessageDialog	loadingDialog;

	/**
	 * 判断是否需要加载加载头像
	 */
	static void loadHeadPhoto() {
		// Reuses the bitmap cached in the application under "user_head_photo" unless it is missing
		// or recycled. Otherwise the image loader fetches siteBase plus the stored photo path, and
		// the listener handles the result. It needs initImageLoader to have run, and any failure,
		// such as a loader not yet set, is only logged.
		try {
			Bitmap imageBitmap = PrintApplication.getInstance().getBitmap("user_head_photo");
			if(null == imageBitmap || imageBitmap.isRecycled()) {
				// 头像URL
				String headPhotoUrl = ApiUrls.siteBase + SearchPrefs.getPhotoUrl();
				imageLoader.displayImage(headPhotoUrl, headPhoto, imageOptions, new ImageLoaderDisplayListener());
			} else {
				headPhoto.setImageBitmap(imageBitmap);
			}
		} catch (Exception e) {
			NetLogger.logErrorWithTag("--my--resume--center--view--", e.toString());
		}
	}
	
	/**
	 * photoFileName must stay declared above photoPath: static fields initialise in textual order,
	 * so swapping them would build the path with null.
	 */
	private static String	photoFileName	= "pjob.jpg";
	private static final String photoPath = FileUtils.getPortraitDir() + photoFileName;
	
	/**
	 * Created when the class is first loaded, using the no-argument constructor, so it binds to
	 * the looper of that thread; background threads post to it to reach the UI.
	 */
	public static Handler handler = new MyResumeCenterHandler();
	static PrintApplication app;
	
	/**
	 * activity and app must be set first because the helpers read the static activity, and
	 * initViews must run before bindListeners, which uses the views it found.
	 */
	public MyResumeCenterView(Activity hostActivity) {
		super(hostActivity);
		Log.i("MyResumeLoginView====>>", "MyResumeCenterView(Context context)");
		activity = hostActivity;
		app = (PrintApplication) MyResumeCenterView.activity.getApplication();
		
		LayoutInflater inflater = LayoutInflater.from(activity);
		prefs = activity.getSharedPreferences("search", Context.MODE_PRIVATE);
		contentView = inflater.inflate(R.layout.my_resume_center_login, this);
		// 显示登录信息
		userConfig = NewMainActivity.cachedJson;
		initViews();
		bindListeners();
		initImageLoader();
	}

	/**
	 *  初始化
	 */
	private static ImageLoader imageLoader;
	private static DisplayImageOptions imageOptions;
	/**
	 * Sets up the shared ImageLoader singleton and display options. The same placeholder is used
	 * for an empty URI, a failure and while loading, images are cached in memory and on disk, and
	 * RGB_565 uses two bytes per pixel instead of four.
	 */
	private void initImageLoader() {
		try {
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
			imageOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.ic_input_add)
			.showImageOnFail(R.drawable.ic_input_add)
			.showImageOnLoading(R.drawable.ic_input_add)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		} catch(Exception e) {
			NetLogger.logErrorWithTag("--my--resume--center--view--", e.toString());
		}
	}
	
	/**
	 * <简历推广> 功能模块.
	 */
	final void openResumeSpread() {
		if (activity != null) {
			Intent intent = new Intent(activity, MyResumeSpreadActivity.class);
			activity.startActivity(intent);
		}
	}

	/**
	 * 显示提示对话框
	 */
	final void showTipDialog() {
		ChangePasswordDialog dialog = new ChangePasswordDialog(
				activity);
		dialog.show();
	}

	/**
	 * 隐藏请稍等对话框
	 */
	public static void dismissLoadingDialog() {
		// The field is cleared only when a showing dialog is dismissed, so calling this again, or
		// with no dialog, does nothing.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * 登录后将目标View设为可用，并显示各项计数
	 */
	public static void enableMenuItems() {
		// Undoes the disabling done in initViews and is the only place resumeItem becomes
		// clickable. It uses these static views directly, so it relies on initViews having run and
		// recycle not having run.
		interviewItem.setEnabled(true);
		whoSeeMeItem.setEnabled(true);
		applicationItem.setEnabled(true);
		favoritesItem.setEnabled(true);
		headPhoto.setEnabled(true);
		headPhotoButton.setEnabled(true);
		resumeItem.setClickable(true);
		inviteCountView.setVisibility(View.VISIBLE);
		beenSeenCountView.setVisibility(View.VISIBLE);
		applyCountView.setVisibility(View.VISIBLE);
		favouriteCountView.setVisibility(View.VISIBLE);
	}
	
	// 获取bbs新提示
	static void getBbsNew() {
		new Thread(new BbsDynamicTask()).start();
	}
	
	
	// 获取系统时间
	private static String getCurrentDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date currentDate = new Date(System.currentTimeMillis());// 获取当前时间
		return null != sdf && null != currentDate ? sdf.format(currentDate) : "2013-10-01 12:12:00";
	}

	/**
	 * 初始化mainUI界面.
	 */
	private void initViews() {
		Log.i("MyResumeLoginView====>>", "initMainUI()");
		// The menu items start disabled so nothing opens before user data arrives. The static
		// views are replaced each time a new view is built, so the last one built is the one the
		// handler updates.
		if (null != this.contentView) {
			this.settingButton = (Button) this.contentView.findViewById(R.id.setting_button);
			if (this.settingButton != null) {
				this.settingButton.setText(R.string.more);
				this.settingButton.setVisibility(View.VISIBLE);
			}
			this.titleView = (TextView) this.contentView.findViewById(R.id.title);
			if (this.titleView != null) {
				this.titleView.setText(R.string.title_resume_center);
			}
			// Found through the LinearLayout itself rather than contentView; since the layout is
			// inflated into this view, both searches cover the same tree.
			headPhoto = (ImageView) findViewById(R.id.head_photo);
			headPhotoButton = (ImageView) findViewById(R.id.head_photo_button);
			
			loginTimeView = (TextView) this.contentView.findViewById(R.id.login_time);
			if (loginTimeView != null) {
				loginTimeView.setText("登录时间：" + getCurrentDate());
			}
			interviewItem = this.contentView.findViewById(R.id.interview);
			whoSeeMeItem = this.contentView.findViewById(R.id.who_see_me);
			applicationItem = this.contentView.findViewById(R.id.application_record);
			favoritesItem = this.contentView.findViewById(R.id.jobs_favorites);
			resumeEditItem = this.contentView.findViewById(R.id.resume_edit);
			resumeItem = this.contentView.findViewById(R.id.resume);
			sendOutItem = this.contentView.findViewById(R.id.send_out);
			inviteCountView = (TextView) this.contentView.findViewById(R.id.invite_count);
			beenSeenCountView = (TextView) this.contentView
					.findViewById(R.id.been_seen_count);
			applyCountView = (TextView) this.contentView
					.findViewById(R.id.my_apply_count);
			favouriteCountView = (TextView) this.contentView
					.findViewById(R.id.been_collect_count);
			memberNumberView = (TextView) this.contentView
					.findViewById(R.id.member_number);
			interviewItem.setEnabled(false);
			whoSeeMeItem.setEnabled(false);
			applicationItem.setEnabled(false);
			favoritesItem.setEnabled(false);
			headPhoto.setEnabled(false);
			headPhotoButton.setEnabled(false);
		}
	}

	/**
	 * 绑定监听处理.
	 */
	private void bindListeners() {
		clickListener = new MyResumeCenterClickListener(this);

		if (this.settingButton != null) {
			this.settingButton.setOnClickListener(this.clickListener);
		}
		if (headPhotoButton != null) {
			headPhotoButton.setOnClickListener(clickListener);
		}
		if (headPhoto != null) {
			headPhoto.setOnClickListener(clickListener);
		}
		if (interviewItem != null) {
			interviewItem.setOnClickListener(clickListener);
		}
		if (whoSeeMeItem != null) {
			whoSeeMeItem.setOnClickListener(clickListener);
		}
		if (applicationItem != null) {
			applicationItem.setOnClickListener(clickListener);
		}
		if (favoritesItem != null) {
			favoritesItem.setOnClickListener(clickListener);
		}
		if (resumeEditItem != null) {
			resumeEditItem.setOnClickListener(clickListener);
		}
		if (resumeItem != null) {
			resumeItem.setOnClickListener(clickListener);
		}
		if (this.sendOutItem != null) {
			this.sendOutItem.setOnClickListener(this.clickListener);
		}
		// The resume item gets its listener but stays unclickable until enableMenuItems runs after
		// data loads.
		resumeItem.setClickable(false);
		
		// 简历推广
		View resume_spread = findViewById(R.id.resume_spread);
		// The resume-spread and password-tip views are bound without checks, so both must exist in
		// the layout.
		resume_spread.setOnClickListener(clickListener);
		
		findViewById(R.id.password_tip).setOnClickListener(clickListener);
	}

	final void openPhotoDialog() {
		// Opens the photo dialog only when external storage is mounted, creating the portrait
		// folder first; otherwise a toast is shown.
		if (FileUtils.isSdCardMounted()) {
			FileUtils.ensurePortraitDir();// 确认头像文件夹是否存在
			Intent intent = new Intent(
					activity,
					MyResumeCenterPhotoDialogActivity.class);
			activity.startActivity(intent);
		} else {
			ToastUtil.showToast(activity, activity.getString(R.string.sdcard_unmounted));
		}
	}
	
	/**
	 *<面试邀请> 功能模块.
	 */
	final void openInterview() {
		Intent intent = new Intent(activity, Interview.class);
		activity.startActivity(intent);
	}

	/**
	 *<谁看过我> 功能模块.
	 */
	final void openWhoSeeMe() {
		Intent intent = new Intent(activity, WhoSeeMe.class);
		activity.startActivity(intent);
	}

	/**
	 * <应聘记录> 功能模块.
	 */
	final void openApplicationRecord() {
		Intent intent = new Intent(activity,
				Application_record.class);
		activity.startActivity(intent);
	}

	/**
	 *<收藏职位> 功能模块
	 */
	final void openJobsFavorites() {
		Intent intent = new Intent(activity,
				Jobs_Favorites.class);
		activity.startActivity(intent);
	}

	/**
	 * <修改简历> 功能模块
	 */
	final void openResumeEdit() {

		Bundle bundle = new Bundle();
		bundle.putInt("resumeStatus", resumeStatus);
		bundle.putInt("relationFlag", relationFlag);
		bundle.putString("partComName", partComName);
		Intent intent = new Intent(activity, MyResumeActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	     * <检查并更新简历> 功能模块
	     */
	final void openResumeRefresh() {
		Intent intent = new Intent(activity, MyResumeRefreshActivity.class);
		activity.startActivity(intent);
	}

	/**
	 *<投递简历> 功能模块
	 */
	final void openSendOut() {
		Intent intent = new Intent(activity, MyResumeCenterSendOut.class);
		activity.startActivity(intent);
	}

	 /**显示请稍等对话框
	 */
	private void showLoadingDialog() {
		// The dialog appears only when the first-login value is not "0" and the login entry is
		// "0"; in every other case loading runs with no dialog.
		String first = SearchPrefs.getFirstLogin(activity);
		if(!first.equals("0"))
		{
			String entry  = SearchPrefs.getLoginEntry(activity);
			if(entry != null && entry.equals("0")){
				loadingDialog = new MessageDialog(activity, "正在加载数据，请稍候");
				loadingDialog.show();
			}
		}
	}
	
	public void recycle() {
		// Drops the static references to the activity and the main views so the discarded screen
		// is not kept alive; the count views and the member-number view stay set.
		activity = null;
		headPhotoButton = null;
		headPhoto = null;
		interviewItem = null;
		whoSeeMeItem = null;
		applicationItem = null;
		favoritesItem = null;
	}
	
	
	/**
	 * 刷新界面数据
	 */
	public void refreshView() {
		// 更新数据
		if (prefs != null) {
			// Counts come from the "search" preferences, with 0 when a key is absent; the invite
			// count reads the "exists_letter" key.
			inviteCountView.setText(String.valueOf(prefs.getInt("exists_letter", 0)));
			beenSeenCountView.setText(String.valueOf(prefs.getInt("beseen_count", 0)));
			applyCountView.setText(String.valueOf(prefs.getInt("apply_count", 0)));
			favouriteCountView.setText(String.valueOf(prefs.getInt("favouriate_count", 0)));
		} 
		try {
			// The menu is unlocked and the photo and member number refreshed only when user data
			// is present.
			if (userConfig != null) {
				enableMenuItems();
				if (headPhoto != null) {
					loadHeadPhoto();
				}
				if (memberNumberView != null) {
					memberNumberView.setText("会员号：" + SearchPrefs.getUserId(activity));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		postInvalidate();
	}

	/**
	 * 开始登录
	 */
	public void loadUserInfo() {
		Log.i("MyResumeLoginView====>>", "progressshow()");
		// With data already cached, message 9 goes straight to the handler and no request is made.
		// Otherwise a login request starts only when a non-empty userID is stored in the "search"
		// preferences.
		if (userConfig != null) {
			handler.sendMessage(handler.obtainMessage(9));
		} else {
			String userId = activity.getSharedPreferences("search", Context.MODE_PRIVATE)
					.getString("userID", "");
			if (userId != null && (userId == null || !userId.equals(""))) {
				showLoadingDialog();
				new UserLoginThread(this, userId).start();
			}
		}
	}
}
