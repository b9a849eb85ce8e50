/*
 * Fills and submits a job-posting form. initView reads the way and positionId extras and builds
 * the share popup. initData then starts the department request and loads either company defaults
 * or an existing posting, which updateInfo maps into views and fields. Pickers and results from
 * other screens keep two kinds of state in step: the displayed labels, which isValid checks, and
 * the ids and parts that savaInfo sends. After a successful save the share prompt can open the
 * popup, and dismissing the popup closes the screen.
 */
package pjob.net.company.position.view;

import adrian.util.pickerview.test.ADPickre;
import adrian.util.pickerview.test.ADPickre.PickreInterface;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.share.factory.ShareFactory;
import com.common.share.model.QQShareBean;
import com.common.share.model.WeiboBean;
import com.common.share.model.WeixinShareBean;
import com.common.share.model.impl.IShareCallback;
import com.common.share.share.QQShare;
import com.common.share.share.WeiboShare;
import com.common.share.share.WeixinCircleOfFriendsShare;
import com.common.share.share.WeixinShare;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.dao.CompanyInfoDao;
import pjob.net.company.my.event.CompanyTagEvent;
import pjob.net.company.my.event.CompanyTagEvent2;
import pjob.net.company.my.event.EmailEvent;
import pjob.net.company.my.event.EmailEvent2;
import pjob.net.company.my.event.PhoneEvent;
import pjob.net.company.my.event.PhoneEvent2;
import pjob.net.company.my.event.PositionDescEvent;
import pjob.net.company.my.event.PositionDescEvent2;
import pjob.net.company.my.model.CompanyInfoModel;
import pjob.net.company.my.model.DepartmentModel;
import pjob.net.company.my.view.CompanyInfoEmail;
import pjob.net.company.my.view.CompanyInfoPhone;
import pjob.net.company.my.view.WalfareActivity;
import pjob.net.company.position.event.PositionEvent;
import pjob.net.company.position.model.PositionInfoModel;
import pjob.net.db.greendao.City;
import pjob.net.http.BaseCallBack;
import pjob.net.my.user.PickCityListActivity;
import pjob.net.search.event.CityListSelectedResultEvent;
import pjob.net.search.event.SelectPostLevelResultEvent;
import pjob.net.search.model.PostLevelBean;
import pjob.net.search.view.SelectePostActivity;
import pjob.net.utils.CheckUtil;
import pjob.net.utils.CommonArr;
import pjob.net.utils.DbUtil;
import pjob.net.utils.DicManager;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.ShareUtil;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.IsPublishToastDialog;
import pjob.net.view.ResumeToastDialog;
import pjob.net.view.SendEmailToastDialog;

/**
 * Screen for creating, cloning or editing a job posting. It collects the fields, validates them in
 * isValid, posts them to the update or save endpoint, and then offers to share the posting
 * through a popup. Several values are chosen on other screens and come back as EventBus events, so
 * the activity registers in initData and unregisters in onDestroy.
 */
public class CompanyPositionEditActivity extends ToolBarActivity implements View.OnClickListener {
	/**
	 * These fields are assigned by ButterKnife.inject in initView, so they are null before that
	 * call.
	 */
	@InjectView(R.id.tv_company_position_type)
	TextView tvCompanyPositionType;
	@InjectView(R.id.tv_company_position_name)
	EditText tvCompanyPositionName;
	@InjectView(R.id.tv_company_position_department)
	TextView tvCompanyPositionDepartment;
	@InjectView(R.id.tv_company_position_place)
	TextView tvCompanyPositionPlace;
	@InjectView(R.id.tv_company_position_salary)
	TextView tvCompanyPositionSalary;
	@InjectView(R.id.tv_company_position_exp)
	TextView tvCompanyPositionExp;
	@InjectView(R.id.tv_company_position_age)
	TextView tvCompanyPositionAge;
	@InjectView(R.id.tv_company_position_degree)
	TextView tvCompanyPositionDegree;
	@InjectView(R.id.tv_company_position_desc)
	TextView tvCompanyPositionDesc;
	@InjectView(R.id.tv_company_position_email)
	TextView tvCompanyPositionEmail;
	@InjectView(R.id.company_position_save)
	TextView tvCompanySave;
	@InjectView(R.id.ll_position_tuiguang)
	LinearLayout mLinearLayoutTuiGuang;
	/**
	 * Built once in initView and shown only from showDialogShare. Its dismiss listener finishes
	 * the activity.
	 */
	private PopupWindow mPopWindowShare;
	@InjectView(R.id.tv_company_salary)
	TextView tvCompanySalary;
	@InjectView(R.id.tv_company_phone)
	TextView tvCompanyPhone;
	/**
	 * Sent as telShowFlag. It starts at "1" and is replaced by a PhoneEvent, or in updateInfo by
	 * any non-null server value other than "0".
	 */
	private String telFlag = "1";
	/**
	 * Prefix for every share title; the company name and "正在招聘" plus posName are appended to it.
	 */
	private String title = "【示例招聘网】";
	/**
	 * Currently selected job categories. It is passed to SelectePostActivity so that screen can
	 * preselect them, and it is rebuilt by updateInfo and setSelectPostInView.
	 */
	private List<PostLevelBean> mPostLevelBeanList = new ArrayList<PostLevelBean>();
	/**
	 * Cities built by updateInfo and replaced wholesale by onGetCityListResult.
	 */
	private ArrayList<City> mSelectedCities = new ArrayList<City>();
	private PositionInfoModel mPositionInfoModel;
	private DepartmentModel mDepartmentModel;
	/**
	 * Minimum and maximum age as strings, sent as reqAge1 and reqAge2.
	 */
	private String age1, age2;
	/**
	 * Department id sent as deptId; "0" stands for the "暂无部门" choice.
	 */
	private String depId;
	private String desc;
	private String memName;
	private String posName;
	@InjectView(R.id.tv_company_contact)
	EditText tvCompanyContact;
	/**
	 * salary1 and salary2 are sent as "salary" and "salary1". positionId comes from the intent and
	 * is overwritten with the server's posId after a save, which the share links then use.
	 */
	private String salary1, salary2, positionId;
	/**
	 * phone, phone_Z and phone_E hold the number, the zone prefix and the extension, sent as
	 * contactTel, contactTel_Z and contactTel_E.
	 */
	private String phone;
	private String phone_Z;
	private String phone_E;
	/**
	 * A single shared picker instance. onKeyDown hides it on back.
	 */
	private ADPickre mADPickre = ADPickre.getInstance();
	/**
	 * "new" and "clone" hide the promotion row and publish through the save endpoint. "update"
	 * edits through the update endpoint with posId.
	 */
	private String way;
	/**
	 * Set whenever the user opens a chooser or picks a value. When it is true, back shows the save
	 * prompt instead of closing. Typing in the name or contact fields, or opening the description
	 * or email rows, does not set it.
	 */
	private boolean isChange = false;
	/**
	 * jobFunction1..3 hold up to three job-category ids sent to the server. Unused slots are
	 * cleared to "" when a selection of one or two categories arrives.
	 */
	private String jobSeeking1 = "";
	private String jobSeeking2 = "";
	private String jobSeeking3 = "";
	private String jobFunction1 = "";
	private String jobFunction2 = "";
	private String jobFunction3 = "";
	private String jobLocation1 = "";
	private String jobLocation2 = "";
	private String jobLocation3 = "";
	/**
	 * benefitNames is the comma-joined text shown in tvCompanySalary; benefitIds is sent as
	 * benefits.
	 */
	private String benefitNames = "";
	private String benefitIds = "";
	/**
	 * Picker labels copied from CommonArr in initData. The degree sent on save is looked up from
	 * the displayed label by DicManager, not from these lists.
	 */
	private ArrayList<String> degreeDatas = new ArrayList<String>();
	private ArrayList<String> degreeIdDatas = new ArrayList<String>();
	private ArrayList<String> wishSalary = new ArrayList<String>();
	private ArrayList<String> expDatas = new ArrayList<String>();
	/**
	 * Both age columns hold "16" to "90" inclusive, 75 entries each.
	 */
	private ArrayList<String> ageDatas1 = new ArrayList<String>();
	private ArrayList<String> ageDatas2 = new ArrayList<String>();
	private ArrayList<String> sexDatas = new ArrayList<String>();
	/**
	 * Seven parallel lists filled by requestDepartmentData. Index i in each list belongs to the
	 * same department, so a chosen name's index in depDatas selects its id, contact, phones and
	 * email.
	 */
	private ArrayList<String> depDatas = new ArrayList<String>();
	private ArrayList<String> depIdDatas = new ArrayList<String>();
	private ArrayList<String> contactDatas = new ArrayList<String>();
	private ArrayList<String> phoneDatas = new ArrayList<String>();
	private ArrayList<String> phone_ZDatas = new ArrayList<String>();
	private ArrayList<String> phone_EDatas = new ArrayList<String>();
	private ArrayList<String> emailDatas = new ArrayList<String>();
	/**
	 * Kept as a field so that confirming in showIsPublishDialog can publish the exact request that
	 * savaInfo built.
	 */
	private HashMap<String, String> mParams;
	/**
	 * City ids joined with "|" and sent as jobLocation. It is seeded from the company's address_P
	 * for new posts or from the posting's jobLocation, and replaced by a city selection.
	 */
	private String locationIdStr = "";

	/**
	 * setContentView must come before ButterKnife.inject, and inject must come before any field
	 * such as mLinearLayoutTuiGuang is used.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_company_position_edit);
		ButterKnife.inject(this);
		isEnterprise(true);
		setContentTitleViewText("发布职位");
		way = getIntent().getStringExtra("way");
		positionId = getIntent().getStringExtra("positionId");
		// A null way also shows the promotion row, since only "new" and "clone" hide it.
		if (!"new".equals(way) && !"clone".equals(way)) {
			mLinearLayoutTuiGuang.setVisibility(View.VISIBLE);
		} else {
			mLinearLayoutTuiGuang.setVisibility(View.GONE);
		}

		// The popup's share and cancel items use this activity as their listener, so they land in
		// the ll_weixi, ll_pengyouquan, ll_weibo, ll_qq and tv_canael_share cases of onClick.
		View shareView = View.inflate(mContext,
				R.layout.layout_popuwindow_share_company, null);
		shareView.findViewById(R.id.ll_weixi).setOnClickListener(this);
		shareView.findViewById(R.id.tv_canael_share).setOnClickListener(this);
		shareView.findViewById(R.id.ll_pengyouquan).setOnClickListener(this);
		shareView.findViewById(R.id.ll_weibo).setOnClickListener(this);
		shareView.findViewById(R.id.ll_qq).setOnClickListener(this);
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;
		// The popup spans the full screen width and is as tall as its content.
		mPopWindowShare = new PopupWindow(shareView, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopWindowShare.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mPopWindowShare.setAnimationStyle(R.style.popupwindowAnimation);
		mPopWindowShare.setFocusable(true);
		mPopWindowShare.setOutsideTouchable(false);
		ColorDrawable dw = new ColorDrawable(0x30000000);
		mPopWindowShare.setBackgroundDrawable(dw);
		// Any dismissal, whether by share or cancel, restores the window alpha and finishes the
		// activity.
		mPopWindowShare.setOnDismissListener(new poponDismissListener());

	}

	/**
	 * Sets the alpha of the whole activity window: showDialogShare sets 0.5 when the popup opens,
	 * and the dismiss listener restores 1.0.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	@Override
	protected void initListener() {
		super.initListener();
		// The toolbar back arrow closes the screen at once, without the unsaved-changes prompt
		// that the hardware back key shows in onKeyDown.
		setNavigavationBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Receives the text returned from PositionDescActivity. desc is kept so that the next visit to
	 * that screen starts from it; save reads the text view, not desc.
	 */
	@Subscribe
	public void getDescEvent(PositionDescEvent.Desc event) {
		if (event != null) {
			desc = event.desc;
			Log.e("event", desc);
			tvCompanyPositionDesc.setText(desc);
			Log.e("event", tvCompanyPositionDesc.getText().toString().trim());
		}
	}

	/**
	 * 获取福利待遇
	 */
	@Subscribe
	public void getCompanyTagEvent2(CompanyTagEvent event) {
		// Receives the benefits chosen in WalfareActivity. The names are shown and the ids are
		// kept for the benefits parameter.
		if (event != null) {
			tvCompanySalary.setText(event.nameStr);
			benefitNames = event.nameStr;
			benefitIds = event.idStr;
		}
	}

	/**
	 * Receives the phone parts and show flag from CompanyInfoPhone. For example, zone "010",
	 * number "1234567" and extension "8" display as "010-1234567转8", and an empty extension gives
	 * "010-1234567".
	 */
	@Subscribe
	public void getPhoneEvent(PhoneEvent.Phone event) {
		if (event != null) {
			telFlag = event.isPhone;
			phone_E = event.phone_E;
			phone = event.phone;
			phone_Z = event.phone_Z;
			if (!TextUtils.isEmpty(phone_E)) {
				tvCompanyPhone.setText(phone_Z + "-" + phone + "转" + phone_E);
			} else {
				tvCompanyPhone.setText(phone_Z + "-" + phone);
			}
		}
	}

	@Override
	protected void initData() {
		// Registration happens before any request or chooser starts, so that results posted by
		// other screens reach the @Subscribe methods. onDestroy undoes it.
		EventBus.getDefault().register(this);
		requestDepartmentData();

		// A missing positionId falls back to company defaults even when way is "update" or
		// "clone".
		if ("new".equals(way) || positionId == null) {
			requestData1();
		} else {
			requestData();
		}

		// 学历
		for (int i = 0; i < CommonArr.degree.length; i++) {
			// CommonArr.degree and degree_value are read by the same index, so degree_value must
			// be at least as long as degree.
			degreeDatas.add(CommonArr.degree[i]);
			degreeIdDatas.add(CommonArr.degree_value[i]);
		}

		// Only column 1 of each CommonArr row, the display label, goes into the picker lists.
		for (int i = 0; i < CommonArr.getCompanySalary().length; i++) {
			wishSalary.add(CommonArr.getCompanySalary()[i][1]);
		}
		for (int i = 0; i < CommonArr.getWorkYear().length; i++) {
			expDatas.add(CommonArr.getWorkYear()[i][1]);
		}

		for (int i = 0; i < CommonArr.getSex().length; i++) {
			sexDatas.add(CommonArr.getSex()[i][1]);
		}

		for (int i = 16; i < 91; i++) {
			ageDatas1.add(i + "");
			ageDatas2.add(i + "");
		}
	}

	/**
	 * Prefills a new posting from the company profile. companyuserid is the logged-in company's id
	 * stored in SpUtil.
	 */
	private void requestData1() {
		showAlertDialog();
		HashMap<String, String> params = new HashMap<String, String>();
		CompanyInfoDao.companyInfo(0, "https://app.jobboard.example/mem/info/view?memId=" + SpUtil.getInstance().get("companyuserid", ""), params, new BaseCallBack() {
			@Override
			public void success(Object data) {
				CompanyInfoModel companyInfoModel;
				dismissDialog();
				// A response that is not a CompanyInfoModel, or a code other than "200", shows the
				// failure toast; a model with null data shows nothing.
				if (CompanyInfoModel.class.isInstance(data)) {
					companyInfoModel = (CompanyInfoModel) data;
					CompanyInfoModel.DataBean companyInfoData = companyInfoModel.getData();
					if (companyInfoModel != null && companyInfoModel.getData() != null) {
						if ("200".equals(companyInfoModel.getCode())) {
							setPositionText(companyInfoData);
						} else {
							ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
						}

					}
				} else {
					ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
				}
			}

			@Override
			public void failed(Object data) {
				dismissDialog();
				ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
			}
		});
	}

	/**
	 * Copies the company's contact, city, email and phones into the form. Each view is set only
	 * when its value is non-empty, so otherwise the layout's own text remains.
	 */
	private void setPositionText(CompanyInfoModel.DataBean companyInfoData) {
		String contactPerson = companyInfoData.getContactPerson();
		email = companyInfoData.getEmail();
		String address_P = companyInfoData.getAddress_P();
		// address_P is used both as the location id sent on save and as the key for the city name
		// shown.
		locationIdStr = address_P;
		String cityname = DbUtil.getsearchcityName(address_P);
		phone_Z = companyInfoData.getContactTEL_Z();
		phone = companyInfoData.getContactTEL();
		phone_E = companyInfoData.getContactTEL_E();

		if (!TextUtils.isEmpty(contactPerson)) {
			tvCompanyContact.setText(contactPerson);
		}
		if (!TextUtils.isEmpty(cityname)) {
			tvCompanyPositionPlace.setText(cityname);
		}
		if (!TextUtils.isEmpty(email)) {
			tvCompanyPositionEmail.setText(email);
		}
		if (!TextUtils.isEmpty(phone_Z) && !TextUtils.isEmpty(phone)) {
			// The phone is shown only when both zone and number are present, with "转" and the
			// extension added when an extension exists.
			tvCompanyPhone.setText(phone_Z + "-" + phone + (!TextUtils.isEmpty(phone_E) ? "转" + phone_E : ""));
		}
	}

	/**
	 * Loads the posting given by positionId. Code "200" with data goes to updateInfo; any other
	 * code shows the server's msg.
	 */
	private void requestData() {
		showAlertDialog();
		HashMap<String, String> params = new HashMap<String, String>();
		CompanyInfoDao.positionInfo(0, "https://app.jobboard.example/mem/position/detail/" + positionId, params, new BaseCallBack() {
			@Override
			public void success(Object data) {
				dismissDialog();
				if (PositionInfoModel.class.isInstance(data)) {
					mPositionInfoModel = (PositionInfoModel) data;
					if (mPositionInfoModel != null && mPositionInfoModel.getData() != null) {
						if ("200".equals(mPositionInfoModel.getCode())) {
							updateInfo();
						} else {
							ToastDialog.showToast(mContext, mPositionInfoModel.getMsg());
						}

					}
				} else {
					ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
				}
			}

			@Override
			public void failed(Object data) {
				dismissDialog();
				ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
			}
		});
	}

	/**
	 * Maps the posting detail into the views and fields, and rebuilds mPostLevelBeanList and
	 * mSelectedCities so the choosers open with the current values. Name strings come separated by
	 * "+" and id strings by "|". Both are rewritten with "、" and split, so index i of a name array
	 * matches index i of the id array: "北京+上海" with "1|2" gives ["北京","上海"] and ["1","2"].
	 */
	private void updateInfo() {
		String place = mPositionInfoModel.getData().getPosition().getJobLocationName();

		// "不限" is treated as no place, so the place view ends up empty.
		if ("不限".equals(place)) {
			place = "";
		}

		if (place == "" || place == null || place.equals("null|null|null")) {
			place = "";
		} else {
			place = place.replaceAll("\\+", "、");
		}

		// Only a non-null flag other than "0" replaces the current value; a server "0" leaves
		// telFlag at "1".
		String telShowFlag = mPositionInfoModel.getData().getPosition().getTelShowFlag();
		if (!"0".equals(telShowFlag) && telShowFlag != null) {
			telFlag = telShowFlag;
		}
		// The email flag follows the same rule as the phone flag, so isEmail keeps "1" when the
		// server sends "0".
		String emailShowFlag = mPositionInfoModel.getData().getPosition().getEmailShowFlag();
		if (!"0".equals(emailShowFlag) && emailShowFlag != null) {
			isEmail = emailShowFlag;
		}
		email = mPositionInfoModel.getData().getPosition().getEmail();
		if (!TextUtils.isEmpty(email)) {
			tvCompanyPositionEmail.setText(email + (("1").equals(isEmail) ? " (未屏蔽)" : " (已屏蔽)"));
		}

		// Benefit names are joined with "," and no trailing comma, for example ["五险","双休"] gives
		// "五险,双休".
		StringBuffer benefitNameBuilder = new StringBuffer();
		benefitIds = mPositionInfoModel.getData().getPosition().getBenefits();
		if (mPositionInfoModel.getData().getPosition().getBenefitNameList() != null) {
			for (int i = 0; i < mPositionInfoModel.getData().getPosition().getBenefitNameList().size(); i++) {
				if (i == mPositionInfoModel.getData().getPosition().getBenefitNameList().size() - 1) {
					benefitNameBuilder.append(mPositionInfoModel.getData().getPosition().getBenefitNameList().get(i));
				} else {
					benefitNameBuilder.append(mPositionInfoModel.getData().getPosition().getBenefitNameList().get(i) + ",");
				}
			}
		}
		benefitNames = benefitNameBuilder.toString();
		tvCompanySalary.setText(benefitNames);


		String location = mPositionInfoModel.getData().getPosition().getJobLocation();
		// The raw "|"-separated ids are kept for saving, so an edit that does not reopen the city
		// chooser sends the locations back unchanged.
		locationIdStr = location;
		if (location == "" || location == null || location.equals("null|null|null") || location.equals("0|0|0")) {
			location = "";
		} else {
			location = location.replaceAll("\\|", "、");
		}
		desc = mPositionInfoModel.getData().getPosition().getPosDescription();


		// Category names are "+"-separated. The text shown in tvCompanyPositionType is this string
		// with "、" in place of "+".
		String functionName = mPositionInfoModel.getData()
				.getPosition().getJobFunctionName();
		if (functionName == "" || functionName == null
				|| functionName.equals("null+null+null") || functionName.equals("0|0|0")) {
			functionName = "";
		} else {
			functionName = functionName.replaceAll("\\+", "、");
		}
		// splitting "" gives a one-element array containing "".
		String[] functionNameArr = functionName.split("、");

		String functionId1 = mPositionInfoModel.getData().getPosition()
				.getJobFunction1()
				+ "";
		String functionId2 = mPositionInfoModel.getData().getPosition()
				.getJobFunction2()
				+ "";
		String functionId3 = mPositionInfoModel.getData().getPosition()
				.getJobFunction3()
				+ "";

		// The three ids are preset so that saving without reopening the category chooser resends
		// the posting's existing categories.
		jobFunction1 = mPositionInfoModel.getData().getPosition()
				.getJobFunction1()
				+ "";
		jobFunction2 = mPositionInfoModel.getData().getPosition()
				.getJobFunction2()
				+ "";
		jobFunction3 = mPositionInfoModel.getData().getPosition()
				.getJobFunction3()
				+ "";

		// 地点名称
		String[] locationNameArr = place.split("、");
		// 地点id
		String[] locationIdArr = location.split("、");
		// The buffer is used only to know whether any category id was present.
		StringBuffer stringBuffer = new StringBuffer();

		// A slot counts only when its id is neither "0" nor empty. Its name is taken from the same
		// position in functionNameArr.
		if (!"0".equals(functionId1) && functionId1 != null
				&& !Util.StringisNull(functionId1) && functionId1 != "") {
			stringBuffer.append(functionId1);
			PostLevelBean postLevelBean = new PostLevelBean();
			postLevelBean.sortId = mPositionInfoModel.getData().getPosition()
					.getJobFunction1()
					+ "";
			postLevelBean.sortName = functionNameArr[0];
			mPostLevelBeanList.add(postLevelBean);
		}

		if (!"0".equals(functionId2) && functionId2 != null
				&& !Util.StringisNull(functionId2) && functionId2 != "") {
			stringBuffer.append("、" + functionId2);
			PostLevelBean postLevelBean = new PostLevelBean();
			postLevelBean.sortId = mPositionInfoModel.getData().getPosition()
					.getJobFunction2()
					+ "";
			postLevelBean.sortName = functionNameArr[1];
			mPostLevelBeanList.add(postLevelBean);
		}
		if (!"0".equals(functionId3) && functionId3 != null
				&& !Util.StringisNull(functionId3) && functionId3 != "") {
			stringBuffer.append("、" + functionId3);
			PostLevelBean postLevelBean = new PostLevelBean();
			postLevelBean.sortId = mPositionInfoModel.getData().getPosition()
					.getJobFunction3()
					+ "";
			postLevelBean.sortName = functionNameArr[2];

			mPostLevelBeanList.add(postLevelBean);
		}
		// With no valid category id the type text is cleared, which makes isValid reject the form
		// until a category is chosen.
		if (stringBuffer.length() > 0) {
			tvCompanyPositionType.setText(functionName);
		} else {
			tvCompanyPositionType.setText("");
		}
		// 地区
		String jobLocationParent = mPositionInfoModel.getData().getPosition()
				.getJobLocationParentId();
		// The parent ids become each City's supId. "null|null|null" and "0|0|0" mean none.
		if (jobLocationParent == "" || jobLocationParent == null
				|| jobLocationParent.equals("null|null|null") || jobLocationParent.equals("0|0|0")) {
			jobLocationParent = "";
		} else {
			jobLocationParent = location.replaceAll("\\|", "、");
		}
		String[] jobLocationParentArr = jobLocationParent.split("、");

		// Each City pairs the id, parent id and name that sit at the same index.
		if (!"0".equals(locationIdArr[0]) && locationIdArr[0] != ""
				&& locationIdArr[0] != null && !Util.StringisNull(locationIdArr[0])) {
			City city = new City();
			city.setCityId(locationIdArr[0]);
			city.setSupId(jobLocationParentArr[0]);
			city.setCityName(locationNameArr[0]);
			mSelectedCities.add(city);
		}

		if (jobLocationParentArr.length > 1 && jobLocationParentArr.length <= 2) {
			if (!"0".equals(locationIdArr[1]) && locationIdArr[1] != ""
					&& locationIdArr[1] != null && !Util.StringisNull(locationIdArr[1])) {
				City city = new City();
				city.setCityId(locationIdArr[1]);
				city.setSupId(jobLocationParentArr[1]);
				city.setCityName(locationNameArr[1]);
				mSelectedCities.add(city);
			}
		}

		if (jobLocationParentArr.length == 3) {
			if (!"0".equals(locationIdArr[2]) && locationIdArr[2] != ""
					&& locationIdArr[2] != null && !Util.StringisNull(locationIdArr[2])) {
				City city = new City();
				city.setCityId(locationIdArr[2]);
				city.setSupId(jobLocationParentArr[2]);
				city.setCityName(locationNameArr[2]);
				mSelectedCities.add(city);
			}
		}

		tvCompanyPositionName.setText(mPositionInfoModel.getData()
				.getPosition().getPosName());
		// A missing department id becomes the string of the numeric default through + "", so "0"
		// takes the "暂无部门" branch below.
		depId = mPositionInfoModel.getData().getPosition().getDeptId() + "";
		if (mPositionInfoModel.getData().getPosition().getDeptName() != null) {
			tvCompanyPositionDepartment.setText(mPositionInfoModel.getData()
					.getPosition().getDeptName()
					+ "");
		} else {
			// A department id of "0" with no name is shown as "暂无部门", which keeps the department
			// check in isValid satisfied.
			if ("0".equals(depId)) {
				tvCompanyPositionDepartment.setText("暂无部门");
			}
		}

		tvCompanyPositionPlace.setText(place);

		// Salary codes 0, 1 and 11 become the same pairs the salary picker produces: "面议" gives
		// 0/0, "1500以下" gives 0/1500, and "50000及以上" gives 50000/0. Any other value is read as the
		// lower bound, with salary1 as the upper. The two places must be changed together.
		if (mPositionInfoModel.getData().getPosition().getSalary() == 0) {
			salary1 = "0";
			salary2 = "0";
		} else if (mPositionInfoModel.getData().getPosition().getSalary() == 1) {
			salary1 = "0";
			salary2 = "1500";
		} else if (mPositionInfoModel.getData().getPosition().getSalary() == 11) {
			salary1 = "50000";
			salary2 = "0";
		} else {
			salary1 = mPositionInfoModel.getData().getPosition().getSalary()
					+ "";
			salary2 = mPositionInfoModel.getData().getPosition().getSalary1()
					+ "";
		}

		tvCompanyPositionSalary.setText(mPositionInfoModel.getData()
				.getPosition().getSalaryName());

		// The experience id becomes its label here; savaInfo converts the label back with
		// DicManager.getWorkId.
		tvCompanyPositionExp.setText(DicManager.getWork(mPositionInfoModel.getData()
				.getPosition().getReqWorkyear(), 0));
		age1 = mPositionInfoModel.getData().getPosition().getReqAge1();
		age2 = mPositionInfoModel.getData().getPosition().getReqAge2();
		// Uses the same "a - b岁" form that the age picker writes, for example "20 - 35岁".
		tvCompanyPositionAge.setText(mPositionInfoModel.getData()
				.getPosition().getReqAge1()
				+ " - "
				+ mPositionInfoModel.getData().getPosition().getReqAge2() + "岁");
		tvCompanyPositionDegree.setText(DicManager.getDegreeName(mPositionInfoModel
				.getData().getPosition().getReqDegreeId() + "", 0));
		tvCompanyPositionDesc
				.setText(mPositionInfoModel.getData().getPosition()
						.getPosDescription());
		// This sets the bare email text and replaces the flagged label written above.
		tvCompanyPositionEmail.setText(mPositionInfoModel.getData().getPosition()
				.getEmail());

		// The phone parts are stored as fields so they are sent on save even when the user does
		// not reopen the phone screen.
		phone_Z = mPositionInfoModel.getData().getPosition().getContactTel_Z();
		phone = mPositionInfoModel.getData().getPosition().getContactTel();
		phone_E = mPositionInfoModel.getData().getPosition().getContactTel_E();
		tvCompanyContact.setText(mPositionInfoModel.getData().getPosition()
				.getContactPerson());
		// Phone display falls back step by step: zone, number and extension; then zone and number;
		// then number only; then the "请输入" placeholder, which isValid treats as empty.
		if (!TextUtils.isEmpty(mPositionInfoModel.getData().getPosition().getContactTel_E())
				&& !TextUtils.isEmpty(mPositionInfoModel.getData().getPosition().getContactTel_Z())
				&& !TextUtils.isEmpty(mPositionInfoModel.getData().getPosition().getContactTel())) {
			tvCompanyPhone.setText(mPositionInfoModel.getData().getPosition()
					.getContactTel_Z()
					+ "-"
					+ mPositionInfoModel.getData().getPosition().getContactTel() + "转" + mPositionInfoModel.getData().getPosition().getContactTel_E());
		} else if (!TextUtils.isEmpty(mPositionInfoModel.getData().getPosition().getContactTel_Z())
				&& !TextUtils.isEmpty(mPositionInfoModel.getData().getPosition().getContactTel())) {
			tvCompanyPhone.setText(mPositionInfoModel.getData().getPosition()
					.getContactTel_Z()
					+ "-"
					+ mPositionInfoModel.getData().getPosition().getContactTel());
		} else if (!TextUtils.isEmpty(mPositionInfoModel.getData().getPosition().getContactTel())) {
			tvCompanyPhone.setText(mPositionInfoModel.getData().getPosition()
					.getContactTel());
		} else {
			tvCompanyPhone.setText("请输入");
		}
		// Closes the keyboard, which may have opened for the name field when the view was filled.
		KeyBoardTool.HideKeyboard(tvCompanyPositionName);
	}

	/**
	 * Runs on every open. Each department returned fills one entry of each parallel list, in
	 * server order. Failure only shows a toast and leaves the lists empty, so the department
	 * picker falls back to "暂无部门".
	 */
	private void requestDepartmentData() {
		CompanyInfoDao.getDepartment(0, "https://app.jobboard.example/mem/department/list?memId="
				+ SpUtil.getInstance().get("companyuserid", ""), new HashMap<String, String>(), new BaseCallBack() {
			@Override
			public void success(Object data) {
				// An empty department list with code "200" leaves all seven lists empty.
				if (DepartmentModel.class.isInstance(data)) {
					mDepartmentModel = (DepartmentModel) data;
					if (mDepartmentModel != null
							&& mDepartmentModel.getData() != null) {
						if ("200".equals(mDepartmentModel.getCode())) {
							for (int i = 0; i < mDepartmentModel.getData()
									.size(); i++) {
								depDatas.add(mDepartmentModel.getData().get(i)
										.getDeptName()); // 部门
								depIdDatas.add(mDepartmentModel.getData()
										.get(i).getId()
										+ "");
								contactDatas.add(mDepartmentModel.getData().get(i).getManager());
								phoneDatas.add(mDepartmentModel.getData().get(i).getDeptContactTel());
								phone_ZDatas.add(mDepartmentModel.getData().get(i).getDeptContactTel_Z());
								phone_EDatas.add(mDepartmentModel.getData().get(i).getDeptContactTel_E());
								emailDatas.add(mDepartmentModel.getData().get(i).getEmail());
							}
						} else {
							ToastDialog.showToast(mContext, mDepartmentModel.getMsg());
						}
					}
				} else {
					ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
				}
			}

			@Override
			public void failed(Object data) {
				ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initData, so this activity stops receiving events once
		// it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 城市列表选中事件
	 *
	 * @param event
	 */
	@Subscribe
	public void onGetCityListResult(CityListSelectedResultEvent event) {
		// Replaces the city selection. Names are joined with "、" for display and ids with "|" for
		// locationIdStr; for example cities 1 "北京" and 2 "上海" give "北京、上海" and "1|2".
		try {
			// Clearing and refilling keeps the same list object that updateInfo filled.
			if (mSelectedCities != null) {
				mSelectedCities.clear();
				mSelectedCities.addAll(event.cityList);
			} else {
				mSelectedCities = event.cityList;
			}
			if (mSelectedCities != null && mSelectedCities.size() > 0) {
				StringBuilder selectCityBuilder = new StringBuilder();
				StringBuilder selectCityIdBuilder = new StringBuilder();
				for (int i = 0; i < mSelectedCities.size(); i++) {
					if (i == mSelectedCities.size() - 1) {
						selectCityBuilder.append(mSelectedCities.get(i)
								.getCityName());
						selectCityIdBuilder.append(mSelectedCities.get(i)
								.getCityId());
					} else {
						selectCityBuilder.append(mSelectedCities.get(i)
								.getCityName() + "、");
						selectCityIdBuilder.append(mSelectedCities.get(i)
								.getCityId() + "|");
					}

				}
				tvCompanyPositionPlace.setText(selectCityBuilder.toString());
				locationIdStr = selectCityIdBuilder.toString();
			} else {
				// An empty selection clears the text but leaves locationIdStr at its previous
				// value; isValid then stops the save on the empty place.
				tvCompanyPositionPlace.setText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Email text and its show flag. isEmail "1" is shown as "(未屏蔽)", and any other value as
	 * "(已屏蔽)". The flag is sent as emailShowFlag.
	 */
	String email;
	String isEmail = "1";

	/**
	 * Receives the email and its flag back from CompanyInfoEmail.
	 */
	@Subscribe
	public void getEmailEvent(EmailEvent.Email event) {
		if (event != null) {
			email = event.email;
			isEmail = event.num;
			tvCompanyPositionEmail.setText(email + (("1").equals(isEmail) ? " (未屏蔽)" : " (已屏蔽)"));
		}
	}

	/**
	 * 职位类别选择结果
	 *
	 * @param event
	 */
	@Subscribe
	public void onGetSelectPostLevelResult(SelectPostLevelResultEvent event) {
		// Exceptions from mapping the selection are printed and ignored, leaving the form as it
		// was.
		try {
			setSelectPostInView(event.PostLevelBeendDatas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置职位类别选择值
	 */
	public void setSelectPostInView(List<PostLevelBean> postLevelBeanList) {
		// One to three categories fill jobFunction1..3 in order and clear the remaining slots to
		// "": with two, jobFunction3 becomes "".
		if (mPostLevelBeanList != null) {
			mPostLevelBeanList.clear();
			mPostLevelBeanList.addAll(postLevelBeanList);
		} else {
			mPostLevelBeanList = postLevelBeanList;
		}
		if (mPostLevelBeanList != null && mPostLevelBeanList.size() > 0) {
			if (mPostLevelBeanList.size() == 3) {
				jobFunction1 = mPostLevelBeanList.get(0).sortId;
				jobFunction2 = mPostLevelBeanList.get(1).sortId;
				jobFunction3 = mPostLevelBeanList.get(2).sortId;
			} else if (mPostLevelBeanList.size() == 2) {
				jobFunction1 = mPostLevelBeanList.get(0).sortId;
				jobFunction2 = mPostLevelBeanList.get(1).sortId;
				jobFunction3 = "";
			} else if (mPostLevelBeanList.size() == 1) {
				jobFunction1 = mPostLevelBeanList.get(0).sortId;
				jobFunction2 = "";
				jobFunction3 = "";
			}
			// Names are joined with "、", matching the form updateInfo shows.
			StringBuilder selectPostBuilder = new StringBuilder();
			for (int i = 0; i < mPostLevelBeanList.size(); i++) {
				if (i == mPostLevelBeanList.size() - 1) {
					selectPostBuilder.append(mPostLevelBeanList.get(i).sortName);
				} else {
					selectPostBuilder.append(mPostLevelBeanList.get(i).sortName
							+ "、");
				}
			}
			tvCompanyPositionType.setText(selectPostBuilder.toString());
		} else {
			tvCompanyPositionType.setText("");
		}
	}

	/**
	 * One handler serves both the injected ids and the share popup items that initView registered.
	 * Every click first drops focus from both EditTexts and hides the keyboard.
	 */
	@OnClick({R.id.rl_company_salary, R.id.rl_company_phone, R.id.rl_company_position_type, R.id.rl_company_position_department, R.id.rl_company_position_place,
			R.id.rl_company_position_salary, R.id.rl_company_position_exp,
			R.id.rl_company_position_age, R.id.rl_company_position_sex,
			R.id.rl_company_position_degree, R.id.rl_company_position_desc,
			R.id.ll_email, R.id.company_position_save, R.id.company_position_popularize})
	@Override
	public void onClick(View view) {
		tvCompanyContact.clearFocus();
		tvCompanyPositionName.clearFocus();
		KeyBoardTool.HideKeyboard(tvCompanyPositionName);
		switch (view.getId()) {
			case R.id.rl_company_salary:
				isChange = true;
				// 公司福利
				EventBus.getDefault().postSticky(new CompanyTagEvent2(benefitNames, benefitIds));
				// The current benefits go out as a sticky event so WalfareActivity can read them
				// after it starts; its choice comes back as CompanyTagEvent.
				Intent welfareIntent = new Intent(this, WalfareActivity.class);
				startActivity(welfareIntent);
				break;
			case R.id.rl_company_phone:
				isChange = true;
				// 公司电话
				EventBus.getDefault().postSticky(new PhoneEvent2.Phone2(phone_Z, phone, phone_E, telFlag));
				// The same hand-off is used for the phone: PhoneEvent2 goes out sticky, and
				// PhoneEvent comes back to getPhoneEvent.
				Intent phoneIntent = new Intent(this, CompanyInfoPhone.class);
				phoneIntent.putExtra("flag", "flag");
				startActivity(phoneIntent);

				break;
			case R.id.rl_company_position_type:
				// 职位类别
				isChange = true;
				// The current categories are passed so the chooser can preselect them; its result
				// comes back as SelectPostLevelResultEvent. The cast relies on mPostLevelBeanList
				// being an ArrayList.
				Intent intent = new Intent(this, SelectePostActivity.class);
				intent.putParcelableArrayListExtra(
						"selected_post_level_datas",
						(ArrayList<? extends Parcelable>) mPostLevelBeanList);
				intent.putExtra("personal", "company");
				intent.putExtra("can_select_child_post", false);
				startActivity(intent);
				tvCompanyPositionName.clearFocus();
				tvCompanyContact.clearFocus();
				break;

			case R.id.rl_company_position_department:
				// With no departments, a picker with a single "暂无部门" entry is shown and choosing
				// it sets depId to "0". The entry is not added to depDatas, so loaded departments
				// keep their indices.
				if (depDatas.size() <= 0) {
					ArrayList<String> noDepDatas = new ArrayList<String>();
					noDepDatas.add("暂无部门");
					mADPickre.ADPickreOne(tvCompanyPositionDepartment,
							mContext, noDepDatas, null,
							new PickreInterface() {

								@Override
								public void getResult(String str) {
									isChange = true;
									depId = "0";
									tvCompanyPositionDepartment.setText(str);
								}
							});
				} else {
					// The picker shows department names; the callback maps the chosen name back to
					// its index.
					mADPickre.ADPickreOne(tvCompanyPositionDepartment,
							mContext, depDatas, null,
							new PickreInterface() {

								@Override
								public void getResult(String str) {
									isChange = true;
									// indexOf returns the first match, so of two departments with
									// the same name the first wins. Choosing a department also
									// replaces the contact, phones and email with that
									// department's values.
									int index = depDatas.indexOf(str);
									depId = depIdDatas.get(index);
									phone_Z = phone_ZDatas.get(index);
									phone = phoneDatas.get(index);
									phone_E = phone_EDatas.get(index);
									tvCompanyPositionDepartment.setText(str);
									tvCompanyPositionEmail.setText(emailDatas.get(index));
									email = emailDatas.get(index);
									tvCompanyContact.setText(contactDatas.get(index));
									// The parts are joined without separators, and empty or "null"
									// parts are dropped: "0755", "1234567" and "" give
									// "07551234567".
									tvCompanyPhone.setText((TextUtils.isEmpty(phone_Z) || "null".equals(phone_Z) ? "" : phone_Z) +
											(TextUtils.isEmpty(phone) || "null".equals(phone) ? "" : phone) + (TextUtils.isEmpty(phone_E) || "null".equals(phone_E) ? "" : phone_E));
								}
							});
				}
				tvCompanyContact.clearFocus();
				tvCompanyPositionName.clearFocus();
				break;
			case R.id.rl_company_position_place:
				// 工作地点
				isChange = true;
				// The city chooser returns its result as CityListSelectedResultEvent to
				// onGetCityListResult.
				Intent cityIntent = new Intent(this, PickCityListActivity.class)
						.putExtra("modle", "2");
				startActivity(cityIntent);
				tvCompanyContact.clearFocus();
				tvCompanyPositionName.clearFocus();
				break;
			case R.id.rl_company_position_salary:
				tvCompanyPositionName.clearFocus();
				tvCompanyContact.clearFocus();
				mADPickre.ADPickreOne(tvCompanyPositionSalary, mContext,
						wishSalary, null, new PickreInterface() {

							@Override
							public void getResult(String str) {
								isChange = true;
								// The three fixed labels map to the same pairs as in updateInfo.
								// Any other label is split on "-", so "3000-5000" gives salary1
								// "3000" and salary2 "5000".
								if ("面议".equals(str)) {
									salary1 = "0";
									salary2 = "0";
								} else if ("1500以下".equals(str)) {
									salary1 = "0";
									salary2 = "1500";
								} else if ("50000及以上".equals(str)) {
									salary1 = "50000";
									salary2 = "0";
								} else {
									String[] arr = str.split("\\-");
									salary1 = arr[0];
									salary2 = arr[1];
								}

								tvCompanyPositionSalary.setText(str);
							}
						});
				break;
			case R.id.rl_company_position_exp:
				tvCompanyContact.clearFocus();
				tvCompanyPositionName.clearFocus();
				mADPickre.ADPickreOne(tvCompanyPositionExp, mContext,
						expDatas, null, new PickreInterface() {

							@Override
							public void getResult(String str) {
								isChange = true;
								tvCompanyPositionExp.setText(str);
							}
						});
				break;
			case R.id.rl_company_position_age:
				tvCompanyContact.clearFocus();
				tvCompanyPositionName.clearFocus();
				// The two-column picker uses ageDatas1 for the minimum and ageDatas2 for the
				// maximum.
				mADPickre.ADPickreTwo2(tvCompanyPositionAge, mContext,
						ageDatas1, null, ageDatas2, null,
						new PickreInterface() {

							@Override
							public void getResult(String str) {
								isChange = true;
								// The result is split on "-", so "20-35" gives age1 "20" and age2
								// "35", shown as "20 - 35岁".
								String[] arr = str.split("\\-");
								age1 = arr[0];
								age2 = arr[1];
								tvCompanyPositionAge.setText(age1 + " - " + age2
										+ "岁");
							}
						});
				break;
			case R.id.rl_company_position_degree:
				tvCompanyContact.clearFocus();
				tvCompanyPositionName.clearFocus();
				mADPickre.ADPickreOne(tvCompanyPositionDegree, mContext,
						degreeDatas, null, new PickreInterface() {

							@Override
							public void getResult(String str) {
								isChange = true;
								tvCompanyPositionDegree.setText(str);
							}
						});
				break;
			case R.id.rl_company_position_desc:
				tvCompanyContact.clearFocus();
				tvCompanyPositionName.clearFocus();
				// The current description goes out sticky to PositionDescActivity, and the edited
				// text returns through getDescEvent.
				EventBus.getDefault().postSticky(new PositionDescEvent2.Desc2(desc));
				Intent descIntent = new Intent(mContext, PositionDescActivity.class);
				startActivity(descIntent);
				break;
			case R.id.ll_email:
				// The email and its flag go out together, so CompanyInfoEmail starts from the
				// current show state.
				EventBus.getDefault().postSticky(new EmailEvent2.Email2(email, isEmail));
				startActivity(new Intent(CompanyPositionEditActivity.this,
						CompanyInfoEmail.class).putExtra("flag", "flag"));
				break;
			case R.id.company_position_save:
				// Save runs only if more than 1000 ms have passed since the last accepted tap.
				// Taps at 5000 and 5600 ms run once; because lastClickTime starts at 0, the first
				// tap always runs.
				long currentTime = Calendar.getInstance().getTimeInMillis();
				if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
					lastClickTime = currentTime;
					savaInfo();
				}
				break;
			case R.id.company_position_popularize:
				startActivity(new Intent(this, PopularizePostActivity.class));
				break;
			case R.id.ll_weixi:
				// The popup items are reached only after a save succeeded, so positionId and
				// posName hold the server's values. Integer.valueOf needs positionId to be
				// numeric.
				if (CheckUtil.hasInstallWechat(mContext)) {
					// posId, posName and the isPositionShare flag are stored in SpUtil before
					// sharing.
					SpUtil.getInstance().put("isPositionShare", true);
					SpUtil.getInstance().put("posId", positionId + "");
					SpUtil.getInstance().put("posName", posName + "");
					WeixinShareBean weixinShareBean = new WeixinShareBean();
					weixinShareBean.title = title
							+ SpUtil.getInstance().get("companyname", "")
							.toString() + ",正在招聘" + posName;
					weixinShareBean.targetUrl = ShareUtil.getInstance()
							.getTargetUrl(Integer.valueOf(positionId));
					weixinShareBean.description = "印刷人才找工作，就上示例招聘网";
					weixinShareBean.logolauncher = R.mipmap.ic_launcher;
					weixinShareBean.transaction = ShareUtil.getInstance()
							.buildTransaction(
									UIUtils.getString(R.string.app_name));
					ShareFactory.getInstance().create(WeixinShare.class,
							weixinShareBean, this, new IShareCallback() {
								@Override
								public void onSuccess() {
									ToastDialog.showToast(mContext, "分享成功");
									finish();
								}

								@Override
								public void onFail() {
									ToastDialog.showToast(mContext, "分享失败");
								}
							}).share();
					// The screen is finished right after share() starts, as well as in onSuccess.
					finish();
				} else {
					ToastDialog.showToast(mContext, "请安微信");
				}

				break;
			case R.id.ll_pengyouquan:
				// Same as the ll_weixi case, but shares through WeixinCircleOfFriendsShare with
				// its own description.
				if (CheckUtil.hasInstallWechat(mContext)) {
					SpUtil.getInstance().put("isPositionShare", true);
					SpUtil.getInstance().put("posId", positionId + "");
					SpUtil.getInstance().put("posName", posName + "");
					WeixinShareBean bean = new WeixinShareBean();
					bean.title = title
							+ SpUtil.getInstance().get("companyname", "")
							.toString() + ",正在招聘" + posName;
					bean.targetUrl = ShareUtil.getInstance().getTargetUrl(
							Integer.valueOf(positionId));
					bean.description = "如果一份简历写不进您的才华，那就来示例招聘网吧！";
					bean.logolauncher = R.mipmap.ic_launcher;
					bean.transaction = ShareUtil.getInstance().buildTransaction(
							UIUtils.getString(R.string.app_name));
					ShareFactory
							.getInstance()
							.create(WeixinCircleOfFriendsShare.class, bean,
									this, new IShareCallback() {
										@Override
										public void onSuccess() {
											ToastDialog.showToast(mContext,
													"已分享到朋友圈");
											finish();

										}

										@Override
										public void onFail() {
											ToastDialog.showToast(mContext,
													"分享失败");
										}
									}).share();
					finish();
				} else {
					ToastDialog.showToast(mContext, "请安微信");
				}

				break;
			case R.id.ll_weibo:
				if (CheckUtil.hasInstallWeiBo(mContext)) {
					WeiboBean weiboBean = new WeiboBean();
					weiboBean.title = title
							+ SpUtil.getInstance().get("companyname", "")
							.toString() + ",正在招聘" + posName;
					weiboBean.targetUrl = ShareUtil.getInstance()
							.getTargetUrl(Integer.valueOf(positionId));
					// Both callbacks are empty and nothing here finishes the activity, so the
					// screen stays after this share.
					ShareFactory.getInstance().create(WeiboShare.class,
							weiboBean, this, new IShareCallback() {
								@Override
								public void onSuccess() {
								}

								@Override
								public void onFail() {
								}
							}).share();
				} else {
					ToastDialog.showToast(mContext, "请安装新浪微博");
				}

				break;
			case R.id.ll_qq:
				if (CheckUtil.hasInstallQQ(mContext)) {
					QQShareBean qqShareBean = new QQShareBean();
					qqShareBean.title = title
							+ SpUtil.getInstance().get("companyname", "")
							.toString() + ",正在招聘" + posName;
					qqShareBean.logoUrl = "http://www.jobboard.example/imgs/logo.gif";// 填logo的网络地址
					qqShareBean.targetUrl = ShareUtil.getInstance()
							.getTargetUrl(Integer.valueOf(positionId));
					// The screen finishes only in onSuccess; a failure shows a toast and leaves
					// the popup's screen open.
					ShareFactory.getInstance().create(QQShare.class,
							qqShareBean, this, new IShareCallback() {
								@Override
								public void onSuccess() {
									ToastDialog.showToast(mContext, "分享成功");
									finish();
								}

								@Override
								public void onFail() {
									ToastDialog.showToast(mContext, "分享失败");
								}
							}).share();
				} else {
					ToastDialog.showToast(mContext, "请安装腾讯QQ");
				}
				break;
			// Cancel finishes the screen; the popup's dismiss listener would finish it as well.
			case R.id.tv_canael_share:
				finish();
				break;
		}
	}

	// 间隔时间
	public static final int MIN_CLICK_DELAY_TIME = 1000;
	/**
	 * Time of the last accepted save tap in milliseconds. Only the save case reads or writes it.
	 */
	private long lastClickTime = 0;

	/**
	 * Builds the request only after every required field passes isValid. "update" edits the
	 * posting with posId. Any other way publishes a new one, and company type "0" must first
	 * confirm that the posting will be visible only to itself.
	 */
	private void savaInfo() {
		if (isValid()) {
			mParams = new HashMap<String, String>();
			// way is compared without a null check here.
			if (way.equals("update")) {
				mParams.put("posId", positionId);
			}
			mParams.put("memId", SpUtil.getInstance().get("companyuserid", "")
					+ "");
			// Empty slots are sent as "", or as the string "0" when they came from the server.
			mParams.put("jobFunction1", jobFunction1);
			mParams.put("jobFunction2", jobFunction2);
			mParams.put("jobFunction3", jobFunction3);
			// Name, description and contact are read from the views at save time. The other values
			// come from fields that pickers and events keep up to date.
			mParams.put("posName", tvCompanyPositionName.getText().toString()
					.trim());
			mParams.put("deptId", depId);
			mParams.put("jobLocation", locationIdStr);
			mParams.put("salary", salary1);
			mParams.put("salary1", salary2);
			// Experience and degree are sent as ids, converted from the displayed labels.
			mParams.put("reqWorkyear", DicManager.getWorkId(tvCompanyPositionExp.getText()
					.toString().trim(), 0));
			mParams.put("reqDegreeId", DicManager.getDegreeId(tvCompanyPositionDegree
					.getText().toString().trim(), 0));
			mParams.put("posDescription", tvCompanyPositionDesc.getText()
					.toString().trim());
			Log.e("save", tvCompanyPositionDesc.getText()
					.toString().trim());
			mParams.put("email", email);
			mParams.put("reqAge1", age1);
			mParams.put("reqAge2", age2);
			mParams.put("benefits", benefitIds);
			// The version value is "android+" followed by the app version number.
			mParams.put("version", "android+" + Util.getVersionNumber(mContext));
			mParams.put("contactPerson", tvCompanyContact.getText().toString()
					.trim());
			mParams.put("contactTel_Z", phone_Z);
			mParams.put("contactTel", phone);
			mParams.put("contactTel_E", phone_E);
			mParams.put("telShowFlag", telFlag);
			mParams.put("emailShowFlag", isEmail);
			// Updates are sent at once. New and cloned posts may first wait for the confirm
			// dialog.
			if (way.equals("update")) {
				showAlertDialog();
				CompanyInfoDao.savePosition(1, "https://app.jobboard.example/mem/position/update", mParams, new BaseCallBack() {

					@Override
					public void success(Object data) {
						dismissDialog();
						JSONObject obj = null;
						try {
							obj = new JSONObject(data.toString());
							// With code "200", an empty msg shows the local success text and reads
							// posId, posName and memName from data. A non-empty msg is shown
							// instead and data is not read, but the list refresh event and the
							// share prompt still follow.
							if ("200".equals(obj.opt("code").toString())) {
								if (obj.opt("msg").toString().trim().length() == 0) {
									ToastDialog.showToast(mContext, "修改成功");
									JSONObject posJson = obj.getJSONObject("data");
									positionId = posJson.getString("posId");
									posName = posJson.getString("posName");
									memName = posJson.getString("memName");
								} else {
									ToastDialog.showToast(mContext, (String) (obj.opt("msg")));
								}
								// 通知订阅的频道修改成功了，更新列表
								EventBus.getDefault().post(
										new PositionEvent.PositionOperateFinishEvent("" + 2));
								// The share prompt opens only after a "200" response.
								showDialogShare();
							} else {
								ToastDialog.showToast(mContext, (String) obj.opt("msg"));
							}
						} catch (JSONException e) {
							// A malformed response is printed and dropped; the loading dialog is
							// already dismissed.
							e.printStackTrace();
						}
					}

					@Override
					public void failed(Object data) {
						dismissDialog();
						ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
					}
				});

			} else {
				// Company type "0" must confirm through showIsPublishDialog, which publishes the
				// mParams stored above.
				String companyType = SpUtil.getInstance().get("companytype", "") + "";
				if ("0".equals(companyType)) {
					showIsPublishDialog();
				} else {
					publishPos(mParams);
				}

			}

		}
	}

	private void publishPos(HashMap<String, String> params) {
		// Sends params to the save endpoint. On "200" it notifies copy and list screens, stores
		// the new posId, posName and memName that the share titles and links use, and opens the
		// share prompt. "520" shows the server msg in a dialog that closes the screen on confirm;
		// any other code shows msg as a toast.
		showAlertDialog();
		CompanyInfoDao.savePosition(1, "https://app.jobboard.example/mem/position/save", params, new BaseCallBack() {

			@Override
			public void success(Object data) {
				dismissDialog();
				JSONObject obj = null;
				try {
					obj = new JSONObject(data.toString());
					if ("200".equals(obj.optString("code"))) {
						// 添加成功
						ToastDialog.showToast(mContext, "发布成功");
						EventBus.getDefault().post(
								new PositionEvent.PositionCopyFinishEvent());
						EventBus.getDefault().post(
								new PositionEvent.PositionOperateFinishEvent("" + 2));
						JSONObject posJson = obj.getJSONObject("data");
						positionId = posJson.getString("posId");
						posName = posJson.getString("posName");
						memName = posJson.getString("memName");
						showDialogShare();
					} else if ("520".equals(obj.optString("code"))) {
						showPositionDialog(obj.optString("msg"));
					} else {
						ToastDialog.showToast(mContext, (String) obj.opt("msg"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}


			@Override
			public void failed(Object data) {
				dismissDialog();
				ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
			}
		});
	}

	private void showPositionDialog(String string) {
		// The dialog is shown only while the activity is not finishing, but its listener is
		// attached in either case.
		SendEmailToastDialog dialog = new SendEmailToastDialog(mContext,
				"company_position", string, false);
		if (dialog != null && !isFinishing()) {
			dialog.show();
		}
		dialog.setClickListenerInterface(new SendEmailToastDialog.ClickListenerInterface() {
			@Override
			public void doConfirm() {
				if (dialog != null && dialog.isShowing()) {
					EventBus.getDefault().post(new PositionEvent.PositionCopyFinishEvent());
					finish();
				}
			}
		});
	}

	private void showIsPublishDialog() {
		// Confirm publishes the stored mParams and closes the dialog; cancel only closes it, so
		// the form stays open for editing.
		IsPublishToastDialog dialog = new IsPublishToastDialog(
				mContext,
				"确定",
				"您是新注册用户，发布的职位仅自己可见，是否继续发布？");
		if (dialog != null) {
			dialog.show();
		}
		dialog.setClickListenerInterface(new IsPublishToastDialog.ClickListenerInterface() {
			@Override
			public void doConfirm() {
				if (dialog != null && dialog.isShowing()) {
					publishPos(mParams);
					dialog.dismiss();
				}
			}

			@Override
			public void doCancel() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * 判断是否为空
	 * */
	public boolean isValid() {
		// Checks the displayed texts in form order and stops at the first one that is empty or
		// still "请输入", showing its own toast. The department also rejects the literal "null". It
		// returns true only when all twelve checks pass, for example an empty place fails the
		// fourth.
		boolean valid = false;
		if (TextUtils.isEmpty(tvCompanyPositionType.getText().toString()
				.trim())
				|| "请输入".equals(tvCompanyPositionType.getText().toString()
				.trim())) {
			ToastDialog.showToast(mContext, "职位类别不能为空");
		} else if (TextUtils.isEmpty(tvCompanyPositionName.getText().toString()
				.trim())
				|| "请输入".equals(tvCompanyPositionName.getText().toString()
				.trim())) {
			ToastDialog.showToast(mContext, "职位名称不能为空");
		} else if (TextUtils.isEmpty(tvCompanyPositionDepartment.getText().toString()
				.trim()) || "请输入".equals(tvCompanyPositionDepartment.getText().toString()
				.trim()) || "null".equals(tvCompanyPositionDepartment.getText().toString()
				.trim())) {
			ToastDialog.showToast(mContext, "所属部门不能为空");
		} else if (TextUtils.isEmpty(tvCompanyPositionPlace.getText().toString()
				.trim())
				|| "请输入".equals(tvCompanyPositionPlace.getText().toString()
				.trim())) {
			ToastDialog.showToast(mContext, "工作地点不能为空");
		} else if (TextUtils.isEmpty(tvCompanyPositionSalary.getText()
				.toString().trim())
				|| "请输入".equals(tvCompanyPositionSalary.getText()
				.toString().trim())) {
			ToastDialog.showToast(mContext, "工资待遇不能为空");
		} else if (TextUtils.isEmpty(tvCompanyPositionExp.getText().toString()
				.trim())
				|| "请输入".equals(tvCompanyPositionExp.getText().toString()
				.trim())) {
			ToastDialog.showToast(mContext, "工作经验不能为空");
		} else if (TextUtils.isEmpty(tvCompanyPositionAge.getText().toString()
				.trim())
				|| "请输入".equals(tvCompanyPositionAge.getText().toString()
				.trim())) {
			ToastDialog.showToast(mContext, "年龄要求不能为空");
		} else if (TextUtils.isEmpty(tvCompanyPositionDegree.getText()
				.toString().trim())
				|| "请输入".equals(tvCompanyPositionDegree.getText().toString()
				.trim())) {
			ToastDialog.showToast(mContext, "学历要求不能为空");
		} else if (TextUtils.isEmpty(tvCompanyPositionDesc.getText().toString()
				.trim())
				|| "请输入".equals(tvCompanyPositionDesc.getText().toString()
				.trim())) {
			ToastDialog.showToast(mContext, "职位描述不能为空");
		} else if (TextUtils.isEmpty(tvCompanyContact.getText().toString()
				.trim())
				|| "请输入".equals(tvCompanyContact.getText().toString()
				.trim())) {
			ToastDialog.showToast(mContext, "联系人不能为空");
		} else if (TextUtils.isEmpty(tvCompanyPhone.getText().toString()
				.trim())
				|| "请输入".equals(tvCompanyPhone.getText().toString()
				.trim())) {
			ToastDialog.showToast(mContext, "联系电话不能为空");
		} else if (TextUtils.isEmpty(tvCompanyPositionEmail.getText().toString()
				.trim())
				|| "请输入".equals(tvCompanyPositionEmail.getText().toString()
				.trim())) {
			ToastDialog.showToast(mContext, "电子邮箱不能为空");
		} else {
			// Reached only when every earlier check has passed.
			valid = true;
		}
		return valid;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back hides any open picker. If something changed, the save prompt opens and the key is
		// consumed, so the prompt decides whether the screen closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mADPickre != null) {
				mADPickre.hide();
			}
			if (isChange) {
				showDialog();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showDialog() {
		// Confirm runs savaInfo: a valid form starts the request, and an invalid one shows the
		// first toast while staying on the screen. Cancel finishes without saving.
		ResumeToastDialog dialog = new ResumeToastDialog(mContext, "您的信息未被保存，是否保存?", "保存", "不保存");
		if (dialog != null && !isFinishing()) {
			dialog.show();
		}
		dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
			@Override
			public void doConfirm() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					savaInfo();
				}
			}

			@Override
			public void doCancel() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					finish();
				}
			}
		});
	}

	private void showDialogShare() {
		// The buttons are the reverse of what they look like: confirm is "以后再说" and closes the
		// screen, while cancel is "分享" and opens the share popup.
		ResumeToastDialog dialog = new ResumeToastDialog(mContext, "分享职位到朋友圈、微信群、QQ好友可以多投60%简历，是否选择分享", "以后再说", "分享");
		if (dialog != null && !isFinishing()) {
			dialog.show();
		}
		dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
			@Override
			public void doConfirm() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					finish();
				}
			}

			@Override
			public void doCancel() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					// tvCompanyPositionAge only supplies a window to attach to; the popup sits at
					// the bottom centre, and the window is dimmed while it is shown.
					mPopWindowShare.showAtLocation(tvCompanyPositionAge,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					backgroundAlpha(0.5f);
				}
			}
		});
	}

	/**
	 * Dismissing the share popup always ends the screen, so no path from the popup returns to the
	 * form.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			// Restores the full window alpha before finishing, undoing the 0.5 set when the popup
			// opened.
			backgroundAlpha(1.0f);
			finish();
		}
	}
}
