/*
 * Shows the full details of one job position and lets a logged-in user apply for it, add it to
 * favourites, call or view the contact, or open similar positions. onAttach stores the activity,
 * and onCreateView then finds the views and fills them from the "info" CompanyDetail argument and
 * the "search" shared preferences. Applying and favouriting run on ApplyPostThread and
 * CheckPassCountThread, which read the static companyDetail, resId, userId and activity and report
 * back through the static handler, with the outcome in applyState. Because this state is static,
 * every instance shares it and it reflects the most recently bound fragment.
 */
package pjob.net.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import pjob.net.R;
import pjob.net.bean.CompanyDetail;
import pjob.net.dialog.ContactDialog;
import pjob.net.newversion.UserLoginActivity;
import pjob.net.search.SearchPrefs;
import pjob.net.search.SimilarJob;
import pjob.net.base.BaseFragment;
import pjob.net.util.ToastUtil;

/**
 * 职位的详细信息的fragment
 * 
 */
public class PostInfoFragment extends BaseFragment implements View.OnClickListener {
	static CompanyDetail companyDetail;// 职位详细页的实体类，直接传递数据
	public static int loginAction;// 去登录的操作
	// 记录收藏和申请操作，重新登陆之后调取
	public static int applyState = -1;
	/**
	 * Resume id read from preferences; the literal string "null" means none is stored, and in that
	 * case favouriting is refused.
	 */
	static String resId;
	static String userId;
	private static String website;
	private static String webstiteKey;
	/**
	 * Login status string from SearchPrefs; "0" shows the sync tip in bindData, and "-1" counts as
	 * logged out in isLoggedIn.
	 */
	static String loginStatus;
	private String count;
	private String password;
	private String webstite;
	// 标识判断详细界面是否显示相似职位按钮
	private int detailButtonFlag = 0;
	/**
	 * Sync tip layout, kept static so PostInfoHandler can reveal it after a login.
	 */
	static View tipView;
	/**
	 * Set in onAttach and used by the worker threads and the handler for preferences, toasts and
	 * navigation; being static, it points to the last attached activity.
	 */
	static Activity activity;
	private RelativeLayout rootLayout;
	private LinearLayout favouriteButton;
	private LinearLayout applyButton;
	private LinearLayout dialogButton;
	private LinearLayout similarButton;// 相似职位按钮
	private TextView posNameText;
	private TextView memNameText;
	private TextView dateText;
	private TextView locationText;
	private TextView candidatesText;
	private TextView degreeText;
	private TextView workYearText;
	private TextView salaryText;
	private TextView descText;
	private TextView ageText;
	private TextView sexText;
	private View examNoticeLayout;
	private TextView examNoticeText;
	private TextView telText;
	private TextView emailText;
	private ImageButton callButton;
	private LayoutInflater inflater;
	private View rootView;
	/**
	 * The no-argument Handler binds to the looper of the thread that initialises this class, and
	 * every instance and both worker threads post to this one object.
	 */
	public static Handler handler = new PostInfoHandler();

	/**
	 * 提示用户收藏或申请的结果
	 * 
	 * @param msg
	 *            提示信息
	 */
	public static void showToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 更新收藏或申请过后的计数
	 * 
	 * @param key
	 *            标识
	 */
	static void updateCount(int key) {
		// Reads both counters with a default of 0, increments only the one chosen by key (1 for
		// favourites, 2 for applications) and commits; any other key commits with no change. For
		// example, with apply_count at 4 and key 2, the value 5 is stored.
		SharedPreferences sp = activity.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		int current_fav_count = sp.getInt("favouriate_count", 0);
		int current_apply_count = sp.getInt("apply_count", 0);
		Editor sp_editor = sp.edit();
		if (key == 1) {
			current_fav_count++;
			sp_editor.putInt("favouriate_count", current_fav_count);

		}
		if (key == 2) {
			sp_editor.putInt("apply_count", ++current_apply_count);
		}
		sp_editor.commit();
	}

	/**
	 * 显示职位详细页面下方的同步信息
	 * 
	 * @param v
	 *            同步信息的layout
	 */
	static void showView(View v) {
		v.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化页面控件和事件侦听
	 */
	private void initViews() {
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.loading_layout);
		posNameText = (TextView) rootView.findViewById(R.id.text_posname);
		memNameText = (TextView) rootView.findViewById(R.id.text_memname);
		dateText = (TextView) rootView.findViewById(R.id.text_date);
		locationText = (TextView) rootView.findViewById(R.id.text_joblocation);
		candidatesText = (TextView) rootView.findViewById(R.id.text_candidates);
		degreeText = (TextView) rootView.findViewById(R.id.text_degree);
		workYearText = (TextView) rootView.findViewById(R.id.text_workyear);
		salaryText = (TextView) rootView.findViewById(R.id.text_salary);
		descText = (TextView) rootView.findViewById(R.id.text_description);
		ageText = (TextView) rootView.findViewById(R.id.text_needage);
		sexText = (TextView) rootView.findViewById(R.id.text_needsex);
		examNoticeLayout = rootView.findViewById(R.id.layout_examnotice);
		examNoticeText = (TextView) rootView
				.findViewById(R.id.text_examnotice);
		telText = (TextView) rootView.findViewById(R.id.text_tel);
		emailText = (TextView) rootView.findViewById(R.id.text_email);
		callButton = (ImageButton) rootView
				.findViewById(R.id.button_contactinfo_call);

		dialogButton = (LinearLayout) rootView
				.findViewById(R.id.button_dial);
		applyButton = (LinearLayout) rootView
				.findViewById(R.id.button_post_apply);
		favouriteButton = (LinearLayout) rootView
				.findViewById(R.id.button_post_favourite);
		similarButton = (LinearLayout) rootView
				.findViewById(R.id.button_similar);
		// All four action buttons are routed to this fragment's onClick, which tells them apart by
		// view id.
		dialogButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		favouriteButton.setOnClickListener(this);
		similarButton.setOnClickListener(this);
		// 同步信息
		tipView = rootView.findViewById(R.id.posinfo_tip_mem_login);
	}

	/**
	 * 传递数据到详细界面
	 */
	private void bindData() {
		// Requires arguments that hold a CompanyDetail under "info"; when "detail_bt_xsshow" is
		// absent, getInt returns 0, which shows the similar-positions button.
		Bundle args = getArguments();
		companyDetail = (CompanyDetail) args.getSerializable("info");
		detailButtonFlag = args.getInt("detail_bt_xsshow");
		// Missing preference strings fall back to the literal text "null", not to Java null, and
		// later checks such as the resId test compare against that text.
		SharedPreferences sp = activity.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		userId = sp.getString("userID", "");
		loginStatus = SearchPrefs.getLoginStatus(activity);
		webstiteKey = sp.getString("webstitekey", "null");
		website = sp.getString("website", "null");
		password = sp.getString("password", "null");
		count = sp.getString("count", "null");
		resId = sp.getString("resId", "null");
		webstite = sp.getString("webstite", "");
		posNameText.setText(companyDetail.getPosName());
		String age1 = companyDetail.getReqAge1();
		String age2 = companyDetail.getReqAge2();
		String age = "不限";
		// Both age bounds must be non-empty to show a range such as "18~35岁"; otherwise the
		// default "不限" is shown, followed by "岁".
		if (age1 != null && age2 != null && !age1.equals("") && !age2.equals("")) {
			age = age1 + "~" + age2;
		}
		if (ageText != null) {
			ageText.setText(age + "岁");// 添加需求年龄
		}
		int sex = companyDetail.getSex();
		String reqSex = "不限";
		// Sex codes 0, 1 and 2 map to any, male and female; any other code keeps the "不限" default.
		if (sex == 0) {
			reqSex = "不限";
		} else if (sex == 1) {
			reqSex = "男";
		} else if (sex == 2) {
			reqSex = "女";
		}
		if (sexText != null) {
			sexText.setText(reqSex);// 添加需求性别
		}
		memNameText.setText(companyDetail.getMemName());
		// Only the text before the first "T" of each timestamp is kept, so a date-time value
		// prints as its date part.
		dateText.setText(companyDetail.getUpdateDate().split("T")[0] + "~"
				+ companyDetail.getEndValidDate().split("T")[0]);
		locationText.setText(companyDetail.getJobLocation());
		// A candidate count of 0 shows the not-specified text in parentheses; a count of 5 shows
		// "(5人)".
		candidatesText
				.setText(companyDetail.getCandidatesNum() == 0 ? "("
						+ getResources().getString(R.string.not_specified) + ")"
						: "("
								+ Integer.toString(companyDetail
										.getCandidatesNum()) + "人" + ")");
		String degree = companyDetail.getReqDegreeIDName();
		// A null degree leaves the layout's own text untouched, while "0" or an empty string shows
		// not specified.
		if (degree != null) {
			if (degree.equals("0") || degree.equals("")) {
				degreeText.setText(R.string.not_specified);
			} else {
				degreeText.setText(degree);
			}
		}
		// Work years 0 and -1 both mean not specified; a value of 3 is shown as "3年及以上".
		String year = Integer.toString(companyDetail.getReqWorkYear());
		if (year.equals("0") || year.equals("-1")) {
			workYearText.setText(R.string.not_specified);
		} else {
			workYearText.setText(year + "年及以上");
		}
		if (salaryText != null) {
			String salary = companyDetail.getSalaryOffer();
			if (salary != null && !salary.equals("")) {
				salaryText.setText(salary);
			} else {
				salaryText.setText("面议");
			}
		}
		descText.setText(companyDetail.getPosDescription());
		// Flag values other than 0 and 1 leave the button's visibility as the layout sets it.
		if (detailButtonFlag == 0) {// 相似职位
			similarButton.setVisibility(View.VISIBLE);
		} else if (detailButtonFlag == 1) {
			similarButton.setVisibility(View.GONE);
		}
		String contactPerson = companyDetail.getContactPerson();
		((TextView) rootView.findViewById(R.id.text_contactperson))
				.setText(contactPerson);
		String email = companyDetail.getEmail();
		String tel = companyDetail.getContactTelZ();
		// The area part and the number are concatenated with no separator.
		String contactTel = tel + companyDetail.getContactTel();
		String examNotice = companyDetail.getExamNotice();
		if (examNotice == null || examNotice.equals("")) {
			examNoticeLayout.setVisibility(View.GONE);
		} else {
			examNoticeText.setText(examNotice);
			examNoticeLayout.setVisibility(View.VISIBLE);
		}
		// 登录状态为"0"时显示同步提示
		if (loginStatus.equals("0")) {
			showView(tipView);
		}
		int isTelShow = companyDetail.getTelShowFlag();
		String contactInfo = "合则约见";
		// The call button is shown only when the flag is non-zero and the joined number is
		// non-empty; in that case the number replaces the "合则约见" placeholder text.
		if (isTelShow == 0 || contactTel.equals("")) {
			callButton.setVisibility(View.GONE);
		} else {
			callButton.setVisibility(View.VISIBLE);
			contactInfo = contactTel;
		}
		if (telText != null) {
			telText.setText(contactInfo);
		}
		int isEmailShow = companyDetail.getEmailShowFlag();
		String emailInfo = "请点击下面“申请职位”按钮申请";
		// A non-zero email flag shows the email itself; otherwise the text asks the user to use
		// the apply button.
		if (isEmailShow != 0) {
			emailInfo = email;
		}
		if (emailText != null) {
			emailText.setText(emailInfo);
		}
		// 拨打电话
		if (callButton != null) {
			// The listener gets the same joined number that telText shows.
			callButton.setOnClickListener(new DialClickListener(this, contactTel));
		}
	}

	/**
	 * 跳转到登录界面
	 */
	static void goToLogin() {
		// Uses the static activity, so the handler and the static action methods can call it
		// without a fragment instance.
		Intent intent = new Intent(activity, UserLoginActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 申请职位
	 */
	static void applyPost() {
		// Rereads the user and site values from preferences so that values saved after a login are
		// seen before the thread starts; resId is not refreshed here, and ApplyPostThread sends
		// whatever value resId currently holds.
		SharedPreferences sp = activity.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		userId = sp.getString("userID", "");
		webstiteKey = sp.getString("webstitekey", "null");
		website = sp.getString("website", "null");
		System.out.println(website + "  " + webstiteKey);
		if ("shenqing".equals(website)) {
			website = webstiteKey;
		}
		new ApplyPostThread().start();
	}

	/**
	 * 收藏职位
	 */
	static void checkPassCount() {
		SharedPreferences sp = activity.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		userId = sp.getString("userID", "");
		webstiteKey = sp.getString("webstitekey", "null");
		website = sp.getString("website", "null");
		resId = sp.getString("resId", "null");
		if ("shoucang".equals(website)) {
			website = webstiteKey;
		}
		// resId holds the literal "null" when no resume id is stored; in that case no request is
		// made, and applyState 5 with message 2 makes the handler show the no-resume toast.
		if (!resId.equals("null")) {
			new CheckPassCountThread().start();
		} else {
			applyState = 5;
			Message message = new Message();
			message.what = 2;
			handler.sendMessage(message);
		}
	}

	//判断用户是否登录
	private boolean isLoggedIn() {
		// Any status other than "-1" counts as logged in, and that includes null, since
		// "-1".equals(null) is false.
		return !"-1".equals(SearchPrefs.getLoginStatus(activity));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		PostInfoFragment.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Apply and favourite require a login first; a logged-out user is sent to
		// UserLoginActivity instead, and nothing is posted.
		switch (v.getId()) {
		case R.id.button_post_favourite:
			if (!isLoggedIn()) {
				ToastUtil.showToast(activity, getString(R.string.not_login_favourate));
				goToLogin();
			} else {
				checkPassCount();
			}
			break;
		case R.id.button_post_apply:
			if (!isLoggedIn()) {
				ToastUtil.showToast(activity, getString(R.string.not_login_apply));
				goToLogin();
			} else {
				applyPost();
			}
			break;
		case R.id.button_similar:
			Intent similarIntent = new Intent(activity, SimilarJob.class);
			Bundle bundle = new Bundle();
			// SimilarJob receives the position id as a string under the "posId" key.
			bundle.putString("posId", Integer.toString(companyDetail.getPosId()));
			similarIntent.putExtras(bundle);
			startActivity(similarIntent);
			break;
		case R.id.button_dial:
			// Does nothing until a position has been bound.
			if (companyDetail != null) {
				ContactDialog dialog = new ContactDialog(activity, 1);
				dialog.setCompany(companyDetail);
				dialog.show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("PostInfoFragment", "oncreateView");
		this.inflater = inflater;
		// Inflated without a parent; initViews must run before bindData, because bindData writes
		// into the views that initViews finds.
		rootView = inflater.inflate(R.layout.post_detail_fragment, null);
		initViews();
		bindData();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		Log.i("PostInfoFragment", "onDestoryView");
		// Drops messages already queued on the shared handler so their results are not shown while
		// the view is torn down; a thread that is still running can still post a message
		// afterwards.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroyView();
	}
}
