/*
 * Builds and drives a home screen: a header with the weekday, date and lunar date, a rotating
 * banner, new-message badges, and two short lists of up to six job or company entries. Data comes
 * from started threads and loaders that receive this fragment, or from JSON replies already cached
 * on PrintApplication. The parse methods fill the shared lists companyEntities and companyBeans
 * and then post a numbered message to messageHandler: 1 for recommended jobs, 2 for nearby jobs, 3
 * for companies, 4 for a parse failure, and 5 for no network. onResume picks the job source by
 * login status. onAttach must run before onCreateView, because view setup reads the stored
 * activity and preferences.
 */
package pjob.net.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.iflytek.ui.RecognizerDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.base.PrintApplication;
import pjob.net.R;
import pjob.net.bean.CompanyEntity;
import pjob.net.bean.companybean;
import pjob.net.newversion.MyResumeSpreadActivity;
import pjob.net.search.SearchPrefs;
import pjob.net.slidemenu.SlideMenuListener;
import pjob.net.util.ApiUrls;
import pjob.net.calendar.Lunar;
import pjob.net.util.HttpUtils;
import pjob.net.util.NetLogger;
import pjob.net.view.ElasticPullDownEffect;
import pjob.net.view.PullDownListener;
import pjob.net.view.PullDownScrollView;

public class HomePageFragment extends Fragment implements SlideMenuListener, PullDownListener {

	/**
	 * Host activity, stored in onAttach. It is the Context for inflating, toasts, intents and HTTP
	 * calls, and it is cast to NewMainActivity for tab switches.
	 */
	Activity activity;
	
	/**
	 * Private preferences file named "search", opened in onAttach. updateBadges reads the
	 * new-message counts from it, and onResume reads expect_jobId from it.
	 */
	SharedPreferences prefs;
	
	/**
	 * Application object. onResume parses its getCompanyInfo, getUserInfo and getExtraInfo
	 * replies, when they are non-null, in place of a network fetch.
	 */
	PrintApplication app;
	
	/**
	 * Its focusability is switched off and back on by the slide-menu callbacks.
	 */
	EditText searchInput;
	
	public ViewFlipper bannerFlipper;
	/**
	 * 根页面布局
	 */
	View rootView;
	
	/**
	 * 切图链接地址
	 */
	JSONArray bannerLinks;
	
	/**
	 * 切图
	 */
	public static JSONArray bannerUrls;

	private ImageLoader imageLoader;

	private DisplayImageOptions displayOptions;
	
	/**
	 * onResume hides the empty-state and error-state panels when a network is available, before
	 * loading starts.
	 */
	RelativeLayout jobSearchLayout,//搜索块
							   emptyStateLayout, //数据为空状态控件
							   errorStateLayout; //网络异常状态控件
	
	LinearLayout shortcutLayoutOne, // 快捷方式（上）
						     shortcutLayoutTwo;    // 快捷方式（下）

	/**
	 * Holds the rows built by renderCompanyBeans, which also makes it visible on every render.
	 */
	private LinearLayout companyListLayout;
				 
	/**
	 * onResume shows loadingBar when a network is available.
	 */
	ProgressBar loadingBar,  // 正在加载的进度条
						  spinnerBar; // 刷新小按钮
	
	/**
	 * 下拉滚动视图
	 */
	private PullDownScrollView pullDownScrollView;
	
	/**
	 * 头像图标
	 */
	private ImageView headerImage;
	
	/**
	 * showDate sets these once, when the view is created. Nothing shown here updates them again
	 * while the view stays alive.
	 */
	private TextView weekdayView,    // 星期
								   dateView,         //日期
								   lunarDateView; // 农历
	
	private ImageView scanIcon;
	
	/**
	 * These buttons, like every other tappable view, share the single clickListener.
	 */
	private Button leftButton,
							rightButton,
							bottomButton;
	private RelativeLayout firstEntryLayout,
										    secondEntryLayout,
										    thirdEntryLayout;
	
	/**
	 * onResume sets its text according to the login status.
	 */
	private TextView recommendTitle; // 推荐信息标题
	
	private TextView moreLinkView; 
	
	/**
	 * 邀请牌
	 */
	private TextView inviteCountView;
	
	/**
	 * 商谈牌
	 */
	private TextView beenSeenCountView;
	
	/**
	 * 大社区新信息牌
	 */
	private TextView bbsNewCountView;
	
	/**
	 * 大社区总信息牌
	 */
	private TextView bbsTotalCountView;
	
	/**
	 * 首页标签栏
	 */
	TextView labelOne,labelTwo,labelThree;
	
	/**
	 * 职位列表
	 */
	LinearLayout jobListLayout;
	/**
	 * 查看更多链接
	 */
	private TextView moreJobsView;
	
	/**
	 * 数字星期Name
	 */
	private String[] weekdayNames = {"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
	
	/**
	 * 距离格式化工具
	 */
	DecimalFormat distanceFormat = new DecimalFormat("##0.0");
	
	/**
	 * 职位来源
	 */
	int jobSource = -1;
	
	/**
	 * 首选期望职位
	 */
	int expectJobId = 0;
	
	/**
	 * 切图切换索引
	 */
	int currentIndex;
	
	/**
	 * Registered for the "android.cn.UPDATEBBSRECEIVER" action in onCreateView, then unregistered
	 * and nulled in onDestroyView. This gives one registration per view lifetime.
	 */
	private RefreshReceiver updateReceiver;
	
	/**
	 * Inflates the layout with a null parent, so the root's layout params come from the layout
	 * alone. bindViews must run first, because showDate and bindClickListeners dereference the
	 * fields it fills. bindViews may also start banner loading.
	 */
	@Override
	/*
	 * oncreateView 正常顺序 1、onAttach 2、onCreate 3、onCreateView 4、onActivityCreate 5、onStart 6、onResume
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("HomePageFragment===>", "onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_home_page, null);
		bindViews();
		showDate();
		bindClickListeners();
			// Registration goes on the host activity, so the receiver must be removed before the
			// view goes away; onDestroyView does that.
			updateReceiver=new RefreshReceiver(this);
			IntentFilter filter=new IntentFilter();
			filter.addAction("android.cn.UPDATEBBSRECEIVER");
			getActivity().registerReceiver(updateReceiver, filter);
		return rootView;
	}

	/**
	 * Ends any pull-down animation and shows the banner wrapper again. It stores banner_hide as
	 * "0"; bindViews hides the banner only when SearchPrefs.getBannerHide returns "1". It then
	 * reruns the banner setup, which starts a new banner fetch.
	 */
	final void refreshAll() {
		if (pullDownScrollView != null) {
			pullDownScrollView.finishRefresh();
		}
		if (rootView!= null) {
			rootView.findViewById(R.id.banner_wrapper).setVisibility(View.VISIBLE);
			SearchPrefs.saveSearchValue("banner_hide", "0");
		}
		this.initBannerAndImageLoader();
	}
	
	/**
	 * Fills companyBeans from the first six entries of the "ps" array, so ten entries give six
	 * beans and three give three. The list is cleared first, so a JSONException on a later entry
	 * leaves only the beans read before it. Success posts message 3. Any JSON failure, including a
	 * missing "ps" key, posts message 4.
	 */
	private void parseCompanyBeans(JSONObject r) {
		JSONArray data;
		try {
			data = r.getJSONArray("ps");
			if (companyBeans != null && companyBeans.size() > 0)
				companyBeans.clear();
			for (int i = 0; i < (data.length() > 6 ? 6 : data.length()); i++) {
				JSONObject jobItem = data.getJSONObject(i);
				companybean companyBean = new companybean();
				companyBean.setPosName(jobItem.getString("posName"));
				companyBean.setCusName(jobItem.getString("cusName"));
				companyBean.setUpdatetime(jobItem.getString("updatetime"));
				companyBean.setPosId(jobItem.getString("posId"));
				companyBeans.add(companyBean);
			}
			messageHandler.sendMessage(messageHandler
					.obtainMessage(3));
		} catch (JSONException e) {
			e.printStackTrace();
			messageHandler.sendMessage(messageHandler
					.obtainMessage(4));
		}
	}

	/**
	 * Adds one flipper child for each entry of the static bannerUrls, pairing index i with
	 * bannerLinks index i as the click target. Each image path is appended to a fixed host prefix.
	 * A JSONException at one index is logged, and that child stays in the flipper with no image
	 * and no click handler. Auto-flip starts only with two or more images. The method does nothing
	 * while bannerUrls is null, as it is after onDestroy.
	 */
	final void showBanner() {
		if (bannerUrls != null ) {
			for(int i = 0; i < bannerUrls.length(); i++) {
				View view = LayoutInflater.from(activity).inflate(R.layout.item_banner_image, null);
				ImageView imageView = (ImageView)view.findViewById(R.id.bannerImageView);
				//为ViewFlipper添加子View
				bannerFlipper.addView(view);
				try {
					String imgStr = "http://www.jobsite.example/"+bannerUrls.getString(i);
					final String clickUrl = bannerLinks.getString(i);
					imageLoader.displayImage(imgStr, imageView, displayOptions,imageListener);
					imageView.setOnClickListener(new BannerClickListener(this,clickUrl));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (bannerUrls.length() > 1) {
				bannerFlipper.startFlipping();
			}
		}
	}
	/**
	 * Looks up every view once and stores it in a field; later methods assume these fields are
	 * non-null. The method also registers this fragment as the pull-down listener and sets the
	 * elastic effect, which uses the activity stored by onAttach.
	 */
	private void bindViews() {
		bannerFlipper = (ViewFlipper)rootView.findViewById(R.id.bannerFlipperLayout);
		weekdayView = (TextView)rootView.findViewById(R.id.home_header_date_char);
		dateView = (TextView)rootView.findViewById(R.id.home_header_date_num);
		lunarDateView = (TextView)rootView.findViewById(R.id.home_header_lunar_date);
		scanIcon = (ImageView)rootView.findViewById(R.id.home_header_bar_code);
		leftButton = (Button)rootView.findViewById(R.id.home_session_one_left_btn);
		rightButton = (Button)rootView.findViewById(R.id.home_session_one_right_btn);
		bottomButton = (Button)rootView.findViewById(R.id.home_secondary_menu);
		searchInput = (EditText)rootView.findViewById(R.id.home_searchbar_et_input);
		firstEntryLayout = (RelativeLayout)rootView.findViewById(R.id.left_entry);
		secondEntryLayout = (RelativeLayout)rootView.findViewById(R.id.middle_entry);
		thirdEntryLayout = (RelativeLayout)rootView.findViewById(R.id.right_entry);
		recommendTitle = (TextView)rootView.findViewById(R.id.home_index_job_recommend_title);
		moreLinkView = (TextView)rootView.findViewById(R.id.home_index_job_recommend_title_view_more);
		labelOne = (TextView)rootView.findViewById(R.id.guanZhuGongShiLbl);
		labelTwo = (TextView)rootView.findViewById(R.id.siLiaoHrLbl);
		labelThree = (TextView)rootView.findViewById(R.id.browseCompanyLbl);
		inviteCountView = (TextView)rootView.findViewById(R.id.guanZhuGongShiCountView);
		beenSeenCountView = (TextView)rootView.findViewById(R.id.siLiaoCountView);
		bbsNewCountView = (TextView)rootView.findViewById(R.id.bbs_new);
		bbsTotalCountView = (TextView)rootView.findViewById(R.id.bbs_total);
		moreJobsView = (TextView)rootView.findViewById(R.id.home_index_job_recommend_more);
		jobListLayout = (LinearLayout)rootView.findViewById(R.id.recommendListLayout);
		loadingBar = (ProgressBar)rootView.findViewById(R.id.home_index_job_recommend_loading);
		jobSearchLayout = (RelativeLayout)rootView.findViewById(R.id.home_search_bar);
		emptyStateLayout = (RelativeLayout)rootView.findViewById(R.id.home_status_empty);
		errorStateLayout = (RelativeLayout)rootView.findViewById(R.id.home_network_error);
		shortcutLayoutOne = (LinearLayout)rootView.findViewById(R.id.longContentLayout);
		shortcutLayoutTwo = (LinearLayout)rootView.findViewById(R.id.shortContentLayout);
		companyListLayout = (LinearLayout)rootView.findViewById(R.id.browseCompanyLayout);
		spinnerBar = (ProgressBar)rootView.findViewById(R.id.header_refresh_progressbar);
		pullDownScrollView = (PullDownScrollView)rootView.findViewById(R.id.pullDownScrollView);
		pullDownScrollView.setRefreshListener(this);
		pullDownScrollView.setPullDownElastic(new ElasticPullDownEffect(activity));
		headerImage = (ImageView)rootView.findViewById(R.id.home_header_bar_icon);
		// A stored flag of "1" hides the banner wrapper, and the banner is then not set up or
		// fetched. Any other value sets up the banner and starts loading it.
		if ("1".equals(SearchPrefs.getBannerHide())) {
			rootView.findViewById(R.id.banner_wrapper).setVisibility(View.GONE);
		} else {
			this.initBannerAndImageLoader();
		}
		
	}
	
	/**
	 * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekdayNames
	 * directly: Sunday's 1 gives 0 and Saturday's 7 gives 6. The clamp keeps the index from going
	 * below 0. MONTH is zero-based, hence the +1, so a MONTH of 0 prints as 1月.
	 */
	private void showDate() {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		int weekday = c.get(Calendar.DAY_OF_WEEK) - 1;
		weekdayView.setText(weekdayNames[weekday < 0 ? 0:weekday]);
		dateView.setText((c.get(Calendar.MONTH)+1)+"月"+c.get(Calendar.DAY_OF_MONTH)+"日");
		Lunar lunarDate = new Lunar(c.getTime());
		lunarDateView.setText(lunarDate.toString());
	}
	/**
	 * Routes all tappable views to the one HomeClickListener built with this fragment. It must run
	 * after bindViews, because it dereferences the fields bindViews fills.
	 */
	private void bindClickListeners() {
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		bottomButton.setOnClickListener(clickListener);
		firstEntryLayout.setOnClickListener(clickListener);
		secondEntryLayout.setOnClickListener(clickListener);
		thirdEntryLayout.setOnClickListener(clickListener);
		moreLinkView.setOnClickListener(clickListener);
		scanIcon.setOnClickListener(clickListener);
		moreJobsView.setOnClickListener(clickListener);
		rootView.findViewById(R.id.home_index_job_recommend_title_view_more).setOnClickListener(clickListener);
		rootView.findViewById(R.id.guanZhuGongShiLayout).setOnClickListener(clickListener);
		rootView.findViewById(R.id.siLiaoHr).setOnClickListener(clickListener);
		rootView.findViewById(R.id.siLiaoHrLayout).setOnClickListener(clickListener);
		rootView.findViewById(R.id.bbs_total_layout).setOnClickListener(clickListener);
		rootView.findViewById(R.id.bbs_layout).setOnClickListener(clickListener);
		rootView.findViewById(R.id.home_shortcut_entry).setOnClickListener(clickListener);
		jobSearchLayout.setOnClickListener(clickListener);
		headerImage.setOnClickListener(clickListener);
	}
	
	/**
	 * Sets the flipper's slide-in and slide-out animations and a 6000 ms flip interval. It
	 * initialises the shared ImageLoader singleton with the default configuration for the
	 * activity. The display options show the same placeholder while loading, for an empty URI and
	 * on failure, and cache images in memory and on disk. The banner fetch starts last, after
	 * imageLoader and displayOptions, which showBanner uses, are set.
	 */
	private void initBannerAndImageLoader() {
		Animation inAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_right);
		Animation outAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_left);
		bannerFlipper.setInAnimation(inAnimation);
		bannerFlipper.setOutAnimation(outAnimation);
		bannerFlipper.setFlipInterval(6000);
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_for_empty_url)
				.showImageForEmptyUri(R.drawable.image_for_empty_url)
				.showImageOnFail(R.drawable.image_for_empty_url).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
		loadBannerData();
	}
	
	/**
	 * Each call runs ImageListFetcher on a new plain thread; nothing here joins or cancels it.
	 */
	private void loadBannerData() {
		new Thread(new ImageListFetcher(this)).start();
	}
	
	/**
	 * Casts the host to NewMainActivity. If the host is another type or null, the exception is
	 * only logged and the page stays as it is.
	 */
	final void switchToFourthTab() {
		try {
			((NewMainActivity)activity).setPage(4);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}
	
	/**
	 * Same pattern as switchToFourthTab, with page 2.
	 */
	final void switchToSecondTab() {
		try {
			((NewMainActivity)activity).setPage(2);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}
	
	/**
	 * Does nothing until onAttach has stored the activity.
	 */
	final void openMyResume() {
		if (activity != null) {
			Intent intent = new Intent(activity, MyResumeSpreadActivity.class);
			activity.startActivity(intent);
		} 
	}
	
	/**
	 * Posts the stored user id through postFormWithCookie, passing the saved count and password,
	 * and gets the reply as a string. A reply of "0" stores nothing. Otherwise invite_new and
	 * beenSeen_new are copied from the userConfig object into saved values, using the same key
	 * names updateBadges reads. A missing key or malformed JSON is only logged.
	 */
	final void fetchUserConfig() {
		String url = ApiUrls.getUserConfigUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("perParam.myUserID",SearchPrefs.getUserId(null)));
		String resp = HttpUtils.postFormWithCookie(url, params, SearchPrefs.getCount(null), SearchPrefs.getPassword(null), activity);
		if (!resp.equals("0")) {
			try {
				JSONObject jobj = new JSONObject(resp);
				// A JSON null userConfig is skipped, because org.json's NULL object equals null.
				if (!(jobj.get("userConfig")).equals(null)) {
					JSONObject userConfigJSONObj = jobj.getJSONObject("userConfig");
					SearchPrefs.saveSearchValue("invite_new", userConfigJSONObj.getString("invite_new"));
					SearchPrefs.saveSearchValue("beenSeen_new", userConfigJSONObj.getString("beenSeen_new"));
				}
			} catch (Exception e) {
				NetLogger.logError("数据解析时发生异常！");
			}
		}
	}
	
	/**
	 * Sends the forum user id and, unless the reply is "0", saves bbs_total_new and bbs_new under
	 * the names updateBadges reads. The whole body is inside the try, so a network error, a null
	 * reply or bad JSON is only logged.
	 */
	final void fetchBbsDynamic() {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("forumUserId", SearchPrefs.getForumUserId(null)));
			String resp = HttpUtils.postForm("http://bbs.jobsite.example/queryIndexDynamic.do", params,activity);
			if (!"0".equals(resp)) {
				JSONObject jobj = new JSONObject(resp);
				SearchPrefs.saveSearchValue("bbs_total_new", jobj.getString("bbs_total_new"));
				SearchPrefs.saveSearchValue("bbs_new", jobj.getString("bbs_new"));
			} 
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}
	
	/**
	 * 显示刷新按钮
	 */
	private void showRefreshing() {
		// rootView is null before onCreateView, and findViewById returns null if the button is
		// absent. Either way the resulting exception is only logged.
		try {
			rootView.findViewById(R.id.header_refresh_button).setVisibility(View.VISIBLE);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}
	
	/**
	 * 隐藏刷新按钮
	 */
	final void hideRefreshing() {
		try {
			rootView.findViewById(R.id.header_refresh_button).setVisibility(View.GONE);
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}
	
	/**
	 * 根据保存的新消息数更新邀请、商谈和社区信息牌
	 */
	final void updateBadges() {
		// Each count defaults to "0" when absent. Only the exact string "0" hides a badge; any
		// other value, "00" for example, is shown as text.
		String inviteNew = prefs.getString("invite_new", "0");
		String beenSeenNew = prefs.getString("beenSeen_new", "0");
		String bbsNew = prefs.getString("bbs_new", "0");
		String bbsTotalNew = prefs.getString("bbs_total_new", "0");
		if ("0".equals(inviteNew)) {
			inviteCountView.setVisibility(View.GONE);
		} else {
			inviteCountView.setVisibility(View.VISIBLE);
			inviteCountView.setText(inviteNew);
		}
		if ("0".equals(beenSeenNew)) {
			beenSeenCountView.setVisibility(View.GONE);
		} else {
			beenSeenCountView.setVisibility(View.VISIBLE);
			beenSeenCountView.setText(beenSeenNew);
		}
		if ("0".equals(bbsNew)) {
			bbsNewCountView.setVisibility(View.GONE);
		} else {
			bbsNewCountView.setVisibility(View.VISIBLE);
			bbsNewCountView.setText(bbsNew);
		}
		// The total badge is never hidden, and it shows "0" when no count is stored.
		bbsTotalCountView.setText(bbsTotalNew);
	}
	
	/**
	 * Receives messages 1 to 5, posted by the three parse methods and by onResume.
	 */
	Handler messageHandler = new HomeUiHandler(this);
	
	Handler dataHandler = new RefreshHandler(this);
	
	/**
	 * View模块点击事件
	 */
	private View.OnClickListener clickListener = new HomeClickListener(this);

	/**
	 * Banner图片加载事件
	 */
	private ImageLoadingListener imageListener = new FadeInImageListener();

	/**
	 * Rebuilds jobListLayout from companyEntities. It removes the old rows, then inflates one row
	 * per entry with the company name, update time, title, and a today icon when isToday matches
	 * the post date. Each row's id is its list index, and its click listener carries the same
	 * index, so a later tap refers to whatever companyEntities holds at that index then.
	 */
	public void renderRecommendList() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// LayoutParams margins are in pixels, so this is 8 px, not 8 dp.
		lp.topMargin = 8;
		LayoutInflater inflater = LayoutInflater.from(activity);
		if (jobListLayout != null && jobListLayout.getChildCount() > 0) {
			jobListLayout.removeAllViews();
		}
		for (int i = 0; i < companyEntities.size(); i++) {
			View viewGroup = inflater.inflate(R.layout.item_recommand_job_store, null);
			viewGroup.setId(i); // setId
			((TextView) viewGroup.findViewById(R.id.companyNameLbl)).setText(companyEntities.get(i).getMemName());
			((TextView) viewGroup.findViewById(R.id.updateTimeView)).setText(companyEntities.get(i).getPostDate());
			TextView jobNameView = ((TextView) viewGroup
					.findViewById(R.id.positionNameLbl));
			jobNameView.setText(companyEntities.get(i).getPosName());
			if (isToday(companyEntities.get(i).getPostDate())) {
				ImageView todayIcon = ((ImageView) viewGroup.findViewById(R.id.modulUpdateTodayIconView));
				todayIcon.setVisibility(View.VISIBLE);
			}
			// The first row is added without lp, so it has no top margin; every later row gets the
			// 8 px gap.
			if (i == 0) {
				jobListLayout.addView(viewGroup);
			} else {
				jobListLayout.addView(viewGroup, lp);
			}

			// A value of upPos that is not an integer, such as "abc", is logged and counts as 0,
			// which hides the up icon. redPos works the same way below: above 0 makes the title
			// red, otherwise it is black.
			int upFlag = 0;
			try {
				upFlag = Integer.parseInt(companyEntities.get(i).getUpPos());
			} catch (Exception e) {
				NetLogger.logError(e.toString());
			}
			if (upFlag > 0) {
				viewGroup.findViewById(R.id.modulUpdateUpIconView).setVisibility(View.VISIBLE);
			} else {
				viewGroup.findViewById(R.id.modulUpdateUpIconView).setVisibility(View.GONE);
			}
			int redFlag = 0;
			try {
				redFlag = Integer.parseInt(companyEntities.get(i).getRedPos());
			} catch (Exception e) {
				 NetLogger.logError(e.toString());
			}
			if (redFlag > 0) {
				jobNameView.setTextColor(this.getResources().getColor(R.color.primary_red_color));
			} else {
				jobNameView.setTextColor(this.getResources().getColor(R.color.black_color));
			}
			viewGroup.setOnClickListener(new PostDetailClickListener(this,i)); // 岗位详情
		}
	}

	public void showToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shared by the recommended and nearby paths. Each parse clears and refills it, and both
	 * render methods read it, so the last parse to run decides what the next render shows.
	 */
	ArrayList<CompanyEntity> companyEntities = new ArrayList<CompanyEntity>();

	/**
	 * Keeps at most six entries of "ps". It maps cusName to memName and updatetime to postDate,
	 * and it copies the redPos and upPos flags that renderRecommendList reads. The list is cleared
	 * first, so a JSONException partway through leaves a partial list. Success posts message 1,
	 * and failure posts message 4.
	 */
	public void parseRecommendJobs(JSONObject r) {
		JSONArray data;
		try {
			data = r.getJSONArray("ps");
			if (companyEntities != null && companyEntities.size() > 0)
				companyEntities.clear();

			for (int i = 0; i < (data.length() > 6 ? 6 : data.length()); i++) {
				JSONObject jobItem = data.getJSONObject(i);
				CompanyEntity companyEntity = new CompanyEntity();
				companyEntity.setPosName(jobItem.getString("posName"));
				companyEntity.setMemName(jobItem.getString("cusName"));
				companyEntity.setPostDate(jobItem.getString("updatetime"));
				companyEntity.setPosId(jobItem.getString("posId"));
				companyEntity.setRedPos(jobItem.getString("redPos"));
				companyEntity.setUpPos(jobItem.getString("upPos"));
				companyEntities.add(companyEntity);
			}
			messageHandler.sendMessage(messageHandler
					.obtainMessage(1));
		} catch (JSONException e) {
			e.printStackTrace();
			messageHandler.sendMessage(messageHandler
					.obtainMessage(4));
		}
	}

	/**
	 * Only login status "0" starts a reload. Any other status ends the pull at once, since no
	 * reload begins on that path.
	 */
	@Override
	public void onPullDownRefresh(PullDownScrollView view) {
		if ("0".equals(SearchPrefs.getLoginStatus(activity))) {
			reloadRecommendJobs();
		} else {
			if (pullDownScrollView != null) {
				pullDownScrollView.finishRefresh();
			}
		}
	}

	/**
	 * Builds rows the same way as renderRecommendList, but uses the nearby row layout. That layout
	 * adds the location text built in parseNearbyJobs, and its rows click through
	 * PostDetailPlainClickListener with the row index.
	 */
	public void renderNearbyList() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = 8;
		LayoutInflater inflater = LayoutInflater.from(activity);
		
		if (jobListLayout != null && jobListLayout.getChildCount() > 0) {
			jobListLayout.removeAllViews();
		}
		
		for (int i = 0; i < companyEntities.size(); i++) {
			View viewGroup = inflater.inflate(R.layout.item_recommand_job, null);
			viewGroup.setId(i);
			((TextView) viewGroup.findViewById(R.id.companyNameLbl)).setText(companyEntities.get(i).getMemName());
			((TextView) viewGroup.findViewById(R.id.location)).setText(companyEntities.get(i).getJobLocation_Name());
			((TextView) viewGroup.findViewById(R.id.updateTimeView)).setText(companyEntities.get(i).getPostDate());
			TextView jobNameView = ((TextView) viewGroup.findViewById(R.id.positionNameLbl));
			jobNameView.setText(companyEntities.get(i).getPosName());
			if (isToday(companyEntities.get(i).getPostDate())) {
				ImageView todayIcon = ((ImageView) viewGroup.findViewById(R.id.modulUpdateTodayIconView));
				todayIcon.setVisibility(View.VISIBLE);
			}
			if (i == 0) {
				jobListLayout.addView(viewGroup);
			} else {
				jobListLayout.addView(viewGroup, lp);
			}
			int upFlag = 0; // 置顶标记
			try {
				upFlag = Integer.parseInt(companyEntities.get(i).getUpPos());
			} catch (Exception e) {
				NetLogger.logError(e.toString());
			}
			if (upFlag > 0) {
				viewGroup.findViewById(R.id.modulUpdateUpIconView).setVisibility(View.VISIBLE);
			} else {
				viewGroup.findViewById(R.id.modulUpdateUpIconView).setVisibility(View.GONE);
			}

			int redFlag = 0; // 红色标记
			try {
				redFlag = Integer.parseInt(companyEntities.get(i).getRedPos());
			} catch (Exception e) {
				NetLogger.logError(e.toString());
			}

			if (redFlag > 0) {
				jobNameView.setTextColor(this.getResources().getColor(
						R.color.primary_red_color));
			} else {
				jobNameView.setTextColor(this.getResources().getColor(
						R.color.black_color));
			}
			viewGroup.setOnClickListener(new PostDetailPlainClickListener(this,i)); // 岗位详情
		}
	}

	/**
	 * Nearby replies use the "list" key and differently cased field names ("PosName", "PosID",
	 * "MemID"). At most 6 are kept. The distance is formatted with "##0.0", so "1.26" becomes
	 * "附近1.3KM" and "0.04" becomes "附近0.0KM". Sends message 2, or 4 on a JSON or number error.
	 */
	public void parseNearbyJobs(JSONObject r) {
		JSONArray data;
		try {
			data = r.getJSONArray("list");
			if (companyEntities != null && companyEntities.size() > 0)
				companyEntities.clear();
			for (int i = 0; i < (data.length() > 6 ? 6 : data.length()); i++) {
				JSONObject jobItem = data.getJSONObject(i);
				CompanyEntity companyEntity = new CompanyEntity();
				companyEntity.setPosName(jobItem.getString("PosName"));
				companyEntity.setMemName(jobItem.getString("memName"));
				// The distance is parsed before the later fields are read. A non-numeric distance
				// therefore throws NumberFormatException, which drops this entry and all later
				// ones, while earlier entries stay in the list.
				double distance = Double.valueOf(jobItem.getString("distance"));
				companyEntity.setJobLocation_Name("附近" + distanceFormat.format(distance)
						+ "KM");
				companyEntity.setPostDate(jobItem.getString("PostDate"));
				companyEntity.setPosId(jobItem.getString("PosID"));
				companyEntity.setMemId(jobItem.getString("MemID"));
				companyEntity.setDistance(jobItem.getString("distance"));
				companyEntity.setUpPos(jobItem.getString("upFlag"));
				companyEntity.setRedPos(jobItem.getString("redFlag"));
				companyEntities.add(companyEntity);
			}
			messageHandler.sendMessage(messageHandler
					.obtainMessage(2));
		} catch (NumberFormatException e) {
			NetLogger.logError(e.toString());
			messageHandler.sendMessage(messageHandler
					.obtainMessage(4));
		} catch (JSONException e) {
			NetLogger.logError(e.toString());
			messageHandler.sendMessage(messageHandler
					.obtainMessage(4));
		}
	}

	/**
	 * Returns true only when the text splits on "-" into exactly three integers equal to the
	 * current year, month and day. Integer.valueOf accepts leading zeros, so "07" and "7" both
	 * match month 7. A time after the day, as in "… 10:30", makes the third part non-numeric and
	 * returns false. A null date throws NullPointerException, which the general catch also turns
	 * into false.
	 */
	public boolean isToday(String strDate) {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		try {
			String[] parts = strDate.trim().split("-");
			if (parts != null && parts.length == 3 && year == Integer.valueOf(parts[0])
					&& month == Integer.valueOf(parts[1]) && day == Integer.valueOf(parts[2])) {
				System.out.println("的确是新职位...");
				return true;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Log.e("Error---->", "数据格式转换异常！");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Error---->", "数据格式转换异常！");
		}
		return false;
	}

	/**
	 * Builds the recognizer dialog without showing it; the caller must show it. The SpeechListener
	 * is constructed with this fragment.
	 */
	public Dialog createVoiceDialog() {
		RecognizerDialog recognizerDialog = new RecognizerDialog(activity, "appid=YOUR_APP_ID");
		recognizerDialog.setEngine("sms", "asr_ptt=0", null);
		recognizerDialog.setListener(new SpeechListener(this));
		return recognizerDialog;
	}

	/**
	 * Uses the fragment's own startActivity, which needs the fragment to be attached.
	 */
	protected void openFreshrawPage() {
		Intent intent = new Intent(activity, FreshrawActivity.class);
		startActivity(intent);
	}

	/**
	 * Each call starts a new loader thread, so calling again before the first finishes runs both
	 * of them.
	 */
	public void fetchNearbyJobs() {
		new NearbyJobsLoader(this).start();
	}

	public void fetchRecommendJobs() {
		new JobDetailLoader(this).start();
	}

	@Override
	public void onSlideMenuOpened() {
		searchInput.setFocusable(false);
	}

	/**
	 * On Android, setFocusable(false) also clears focusable-in-touch-mode, so both flags are
	 * restored here.
	 */
	@Override
	public void onSlideMenuClosed() {
		searchInput.setFocusable(true);
		searchInput.setFocusableInTouchMode(true);
	}

	@Override
	public void onSlideMenuMoved() {
		
	}

	/**
	 * 下拉刷新重新加载岗位数据
	 */
	public void reloadRecommendJobs() {
		// The refresh button is shown before the thread starts; hideRefreshing hides it again.
		showRefreshing();
		new DataLoadThread(this).start();
	}

	/**
	 * Filled by parseCompanyBeans, which keeps at most six entries, and drawn by
	 * renderCompanyBeans.
	 */
	ArrayList<companybean> companyBeans = new ArrayList<companybean>();
	/**
	 * Uses the same row building as the job renderers, but without the up or red flags. Each click
	 * listener receives the row index into companyBeans.
	 */
	protected void renderCompanyBeans() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = 8;
		LayoutInflater inflater = LayoutInflater.from(activity);
		if (companyListLayout != null && companyListLayout.getChildCount() > 0) {
			companyListLayout.removeAllViews();
		}
		companyListLayout.setVisibility(View.VISIBLE);
		for (int i = 0; i < companyBeans.size(); i++) {
			View viewGroup = inflater.inflate(R.layout.item_recommand_job_store, null);
			viewGroup.setId(i); // setId
			((TextView) viewGroup.findViewById(R.id.positionNameLbl)).setText(companyBeans.get(i).getPosName());
			((TextView) viewGroup.findViewById(R.id.companyNameLbl)).setText(companyBeans.get(i).getCusName());
			((TextView) viewGroup.findViewById(R.id.updateTimeView)).setText(companyBeans.get(i).getUpdatetime());
			if (isToday(companyBeans.get(i).getUpdatetime())) {
				ImageView todayIcon = ((ImageView) viewGroup.findViewById(R.id.modulUpdateTodayIconView));
				todayIcon.setVisibility(View.VISIBLE);
			}
			if (i == 0) {
				companyListLayout.addView(viewGroup);
			} else {
				companyListLayout.addView(viewGroup, lp);
			}
			viewGroup.setOnClickListener(new CompanyBeanClickListener(this, i)); 
		}
	}
	public void fetchCompanyBeans() {
		new CompanyBeanLoadThread(this).start();
	}
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Runs before onCreateView, so activity, app and prefs are set by the time bindViews,
	 * initBannerAndImageLoader and onResume use them.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.i("HomePageFragment===>", "onAttach(Activity activity)");
		this.activity = activity;
		app = (PrintApplication)this.activity.getApplication();
		prefs = this.activity.getSharedPreferences("search", Context.MODE_PRIVATE);
	}

	/**
	 * bannerUrls is static and outlives this instance. Clearing it means a fragment created later
	 * shows no banner images until the field is assigned again.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("HomePageFragment===>", "onDestroy()");
		if (bannerUrls != null) {
			bannerUrls = null;
		}
	}

	/**
	 * Nulling the field after unregistering prevents a second unregisterReceiver call, which would
	 * throw IllegalArgumentException.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.i("HomePageFragment===>", "onDestroyView()");
		if (updateReceiver != null) {
			getActivity().unregisterReceiver(updateReceiver);
			updateReceiver = null;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.i("HomePageFragment===>", "onDetach() ");
	}

	/**
	 * Stops the banner's auto-flip while the fragment is paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Log.i("HomePageFragment===>", "onPause()");
		if (this.bannerFlipper != null){
			if(bannerFlipper.isFlipping()) {
				bannerFlipper.stopFlipping();
			}
		}
	}

	/**
	 * Every resume rebuilds the content. Old job rows are removed first. With a network, the
	 * loading bar shows and the empty and error panels hide. Login status "0" selects recommended
	 * jobs, with jobSource 0 and expectJobId read from prefs. It parses a cached reply or fetches,
	 * then always calls reloadRecommendJobs as well. Any other status selects nearby jobs, with
	 * jobSource -1. On both paths, companies load through the same cached-or-fetch choice. Without
	 * a network, only message 5 is posted.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		Log.i("HomePageFragment===>", "onResume()");
		super.onResume();
		if (jobListLayout != null && jobListLayout.getChildCount() > 0) {
			jobListLayout.removeAllViews();
		}
		if(HttpUtils.checkActiveNetwork(activity)) {
			Log.i("HomePageFragment===>", "网络可用，将加载网络数据...");
			loadingBar.setVisibility(View.VISIBLE);
			emptyStateLayout.setVisibility(View.GONE);
			errorStateLayout.setVisibility(View.GONE);
			if (SearchPrefs.getLoginStatus(activity).equals("0")) {
				recommendTitle.setText("可能适合你的职位");
				expectJobId = prefs.getInt("expect_jobId",0);
				jobSource = 0;
				if (app.getCompanyInfo() != null) {
					this.parseRecommendJobs(app.getCompanyInfo());
				} else {
					this.fetchRecommendJobs();
				}
				reloadRecommendJobs();
			} else {
				recommendTitle.setText("你附近的工作机会");
				jobSource = -1;
				if (app.getUserInfo() != null) {
					this.parseNearbyJobs(app.getUserInfo());
				} else {
					this.fetchNearbyJobs();
				}
			}
			if (app.getExtraInfo() != null) {
				this.parseCompanyBeans(app.getExtraInfo());
			} else {
				this.fetchCompanyBeans();
			}
		} else {
			Message msg = messageHandler.obtainMessage(5);
			messageHandler.sendMessage(msg);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		Log.i("HomePageFragment===>", "onStart()");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i("HomePageFragment===>", "onStop()");
	}
	
}
