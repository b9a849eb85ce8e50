/*
 * Shows and edits a company profile in two modes chosen by the way extra: register completes a new
 * account from data delivered in a sticky RegisterEvent, otherwise the current profile is loaded
 * from the server and edits are saved back. Address, phone, email, money, fax and description are
 * edited on other screens, which receive the current values as sticky *2 events and reply with
 * events handled by the get*Event subscribers. Those subscribers keep the raw parts in shared
 * fields that savaInfo sends instead of the displayed text. isChange tracks unsaved edits for the
 * back prompt, and uploadFinish guards the logo upload.
 */
package pjob.net.company.my.view;

import adrian.util.pickerview.TimePopupWindow;
import adrian.util.pickerview.test.ADPickre;
import adrian.util.pickerview.test.ADTimePickre;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.yongchun.library.view.CompanyImageSelectorHeadActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.PrintApplication;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.CompanyHomeActivity;
import pjob.net.company.dao.CompanyInfoDao;
import pjob.net.company.my.event.CompanyDescEvent;
import pjob.net.company.my.event.CompanyDescEvent2;
import pjob.net.company.my.event.EmailEvent;
import pjob.net.company.my.event.EmailEvent2;
import pjob.net.company.my.event.FaxEvent;
import pjob.net.company.my.event.FaxEvent2;
import pjob.net.company.my.event.LocationEvent;
import pjob.net.company.my.event.LocationEvent2;
import pjob.net.company.my.event.MoneyEvent;
import pjob.net.company.my.event.MoneyEvent2;
import pjob.net.company.my.event.PhoneEvent;
import pjob.net.company.my.event.PhoneEvent2;
import pjob.net.company.my.event.RegisterEvent;
import pjob.net.company.my.model.CompanyHeadModel;
import pjob.net.company.my.model.CompanyInfoModel;
import pjob.net.company.my.model.RegisterModel;
import pjob.net.company.position.event.ChangeFragmentEvent;
import pjob.net.http.BaseCallBack;
import pjob.net.http.OkHttpManager;
import pjob.net.my.resume.EditInputActivity;
import pjob.net.utils.CommonArr;
import pjob.net.utils.Constants;
import pjob.net.utils.DbUtil;
import pjob.net.utils.DicManager;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.view.AdapterRatioLayout;
import pjob.net.view.ResumeToastDialog;

/**
 * initView, initData and initListener override ToolBarActivity hooks. The injected fields below
 * stay null until ButterKnife.inject(this) runs in initView.
 */
public class CompanyInfoActivity extends ToolBarActivity {
	@InjectView(R.id.iv_company_head_img)
	AdapterRatioLayout ivCompanyHeadImg;
	@InjectView(R.id.tv_company_nature)
	TextView tvCompanyNature;
	@InjectView(R.id.tv_company_name)
	EditText tvCompanyName;
	@InjectView(R.id.tv_company_passport)
	EditText tvCompanyPassport;
	@InjectView(R.id.tv_company_time)
	TextView tvCompanyTime;
	@InjectView(R.id.tv_company_humen)
	TextView tvCompanyHumen;
	@InjectView(R.id.tv_company_mobile)
	TextView tvMobile;
	@InjectView(R.id.tv_company_salary)
	TextView tvCompanySalary;
	@InjectView(R.id.tv_company_contact)
	EditText tvCompanyContact;
	@InjectView(R.id.tv_company_phone)
	TextView tvCompanyPhone;
	@InjectView(R.id.tv_company_email)
	TextView tvCompanyEmail;
	@InjectView(R.id.tv_company_adress)
	TextView tvCompanyAdress;
	@InjectView(R.id.tv_company_home)
	EditText tvCompanyHome;
	@InjectView(R.id.tv_company_desc)
	TextView tvCompanyDesc;
	@InjectView(R.id.ll_company_name)
	LinearLayout mLinearLayoutCompanyName;
	@InjectView(R.id.ll_company_head_img)
	RelativeLayout mRelativeLayoutHead;
	@InjectView(R.id.rl_company_email)
	RelativeLayout mLinearLayoutCompanyEmail;
	@InjectView(R.id.ll_company_position_edit)
	LinearLayout mTextViewRegisterSave;
	/**
	 * Holds true when no logo upload is in flight. savaInfo sets it false before uploading and
	 * every upload callback sets it back, and the head-image click refuses to open the picker
	 * while it is false.
	 */
	private boolean uploadFinish = true;
	/**
	 * A shared picker taken from ADPickre.getInstance(). onKeyDown hides it on back, so an open
	 * picker closes along with the screen.
	 */
	private ADPickre mADPickre = ADPickre.getInstance();
	private ADTimePickre mADTimePickre;
	/**
	 * Display names for the staff-count and company-nature pickers, filled in initData from column
	 * 1 of each CommonArr table. On save, DicManager maps the chosen name back to an id.
	 */
	private ArrayList<String> humen = new ArrayList<>();
	private ArrayList<String> companyNature = new ArrayList<>();
	private ArrayList<String> companyHangye = new ArrayList<>();
	private TextView tvCompanyMoney, tvCompanyChuanzhen;
	/**
	 * Raw parts of the values edited on sub-screens, kept apart from the labels because the labels
	 * add separators and suffixes. savaInfo sends these fields. Each is* string picks the " (未屏蔽)"
	 * suffix when it equals "1" and " (已屏蔽)" otherwise.
	 */
	private String location1, location2, locationId, desc, email, isEmail, phone_Z, phone, phone_E, isPhone, money, union, fax_Z, fax, fax_E, isFax;

	// 第一次调转且和输入手机数 打开映射照相机和外存读写权限
	private static int CODE_FOR_WRITE_PERMISSION = 1;

	// 注册的时候标识
	private String way;
	/**
	 * Set only by the sticky getRegister subscriber. Register-mode display, save and the back-key
	 * handoff all read it, and register-mode savaInfo expects it to be non-null.
	 */
	private RegisterModel mRegisterModel;
	// 是否更改信息  / 用来判断退出Activity 前退提示
	private boolean isChange = false;
	// 选择头像上传文件回调
	private File mFile;
	// 上传的文件
	private Map<String, File> mUploadFile;
	// 公司信息的数据
	private CompanyInfoModel mCompanyInfoModel;
	/**
	 * The data part of the last profile load. updateInfo reads every field from it, and it stays
	 * null until requestData gets a CompanyInfoModel back.
	 */
	private CompanyInfoModel.DataBean mCompanyInfoModelData;

	/**
	 * Minimum gap in milliseconds between two accepted presses of the register save row.
	 * lastClickTime holds the time of the last accepted press and starts at 0, so the first press
	 * always passes.
	 */
	public static final int MIN_CLICK_DELAY_TIME = 1000;
	private long lastClickTime = 0;
	private String TAG = "CompanyInfoActivity";
	/**
	 * The mobile number sent as phoneNumber on save. It starts empty, takes the loaded value only
	 * when that is non-empty, and is replaced by the result of the mobile edit screen.
	 */
	private String mobile="";
	@Override
	protected void initView() {
		// setContentView must come before ButterKnife.inject, which looks the views up in this
		// layout. The money and fax labels are not injected, so they are found by id afterwards.
		setContentView(R.layout.activity_company_info_center);
		ButterKnife.inject(this);
		tvCompanyMoney = (TextView) findViewById(R.id.tv_company_money);
		tvCompanyChuanzhen = (TextView) findViewById(R.id.tv_company_chuanzhen);
		// 企业版本 和状态栏颜色
		isEnterprise(true);
		initStatusColor();
		// The mode is read once here and compared again in initData, savaInfo, isValid and
		// onKeyDown. Only the exact string register selects registration, so a missing extra means
		// edit mode.
		way = getIntent().getStringExtra("way");
		// Registration hides the head-image, email and name rows and shows the bottom save row.
		// Edit mode instead uses the toolbar right button as save and shows those rows.
		if ("register".equals(way)) {
			setContentTitleViewText("企业帐号注册 (2/2)");
			mTextViewRegisterSave.setVisibility(View.VISIBLE);
			mRelativeLayoutHead.setVisibility(View.GONE);
			mLinearLayoutCompanyEmail.setVisibility(View.GONE);
			mLinearLayoutCompanyName.setVisibility(View.GONE);
		} else {
			setContentTitleViewText("企业信息");
			setmTvRight1ViewText("保存");
			mRelativeLayoutHead.setVisibility(View.VISIBLE);
			mTextViewRegisterSave.setVisibility(View.GONE);
			mLinearLayoutCompanyEmail.setVisibility(View.VISIBLE);
			mLinearLayoutCompanyName.setVisibility(View.VISIBLE);
			// In edit mode the name field is made unfocusable so it cannot be typed into. A tap on
			// it only shows a toast saying the name cannot be changed.
			tvCompanyName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastDialog.showToast(mContext, "公司名称不可修改");
				}
			});
			tvCompanyName.setFocusable(false);
		}
		// getRegister is sticky, so a RegisterEvent posted before this screen existed is delivered
		// during this call. That is how mRegisterModel can be set by the time registerData reads
		// it.
		EventBus.getDefault().register(this);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initView, so replies from the sub-screens stop reaching
		// a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Sticky, so a model posted before this activity registers still arrives. A null event or a
	 * null model leaves any earlier value in place.
	 */
	@Subscribe(sticky = true)
	public void getRegister(RegisterEvent event) {
		if (event != null && event.registerModel != null) {
			mRegisterModel = event.registerModel;
		}
	}

	/**
	 * Reply from the address screen. location1 and location2 are joined into the label with no
	 * separator, and locationId is what savaInfo sends as address_P.
	 */
	@Subscribe
	public void getLocationEvent(LocationEvent.Location locationEvent) {
		if (locationEvent != null) {
			location1 = locationEvent.location1;
			location2 = locationEvent.location2;
			locationId = locationEvent.locationId;
			tvCompanyAdress.setText(location1 + location2);
		}
	}

	@Subscribe
	public void getDescEvent(CompanyDescEvent.Desc descEvent) {
		if (descEvent != null) {
			desc = descEvent.desc;
			tvCompanyDesc.setText(descEvent.desc);
		}
	}

	@Subscribe
	public void getEmailEvent(EmailEvent.Email emailEvent) {
		if (emailEvent != null) {
			email = emailEvent.email;
			isEmail = emailEvent.num;
			tvCompanyEmail.setText(email + ("1".equals(isEmail) ? " (未屏蔽)" : " (已屏蔽)"));
		}
	}

	@Subscribe
	public void getPhoneEvent(PhoneEvent.Phone phoneEvent) {
		if (phoneEvent != null) {
			phone_E = phoneEvent.phone_E;
			phone = phoneEvent.phone;
			phone_Z = phoneEvent.phone_Z;
			isPhone = phoneEvent.isPhone;
			// The extension is appended after 转 only when phone_E is non-empty. For example,
			// phone_Z 010, phone 5550000, phone_E 12 and isPhone 1 give "010-5550000转12 (未屏蔽)".
			// Empty zone or number parts still leave the dash in place.
			if (!TextUtils.isEmpty(phone_E)) {
				tvCompanyPhone.setText(phone_Z + "-" + phone + "转" + phone_E + ("1".equals(isPhone) ? " (未屏蔽)" : " (已屏蔽)"));
			} else {
				tvCompanyPhone.setText(phone_Z + "-" + phone + ("1".equals(isPhone) ? " (未屏蔽)" : " (已屏蔽)"));
			}
		}
	}

	/**
	 * updateInfo also calls this directly with a locally built Money event, so loaded and edited
	 * values get the same format: money, a space, then the currency name.
	 */
	@Subscribe
	public void getMoneyEvent(MoneyEvent.Money moneyEvent) {
		if (moneyEvent != null) {
			money = moneyEvent.money;
			union = moneyEvent.union;
			tvCompanyMoney.setText(money + " " + union);
		}
	}

	@Subscribe
	public void getFaxEvent(FaxEvent.Fax faxEvent) {
		if (faxEvent != null) {
			fax_Z = faxEvent.fax_Z;
			fax = faxEvent.fax;
			fax_E = faxEvent.fax_E;
			isFax = faxEvent.isFax;
			// An empty fax number clears the label entirely, even when the area code or extension
			// is set. Otherwise the format mirrors the phone label, without a masking suffix.
			tvCompanyChuanzhen.setText(TextUtils.isEmpty(fax) ? "" : fax_Z + "-" + fax + (TextUtils.isEmpty(fax_E) ? "" : "转" + fax_E));
		}
	}
	/**
	 * Fills the picker lists, then branches on mode. Edit mode shows the cached logo and starts
	 * the async profile load; register mode fills the form at once from mRegisterModel.
	 */
	@Override protected void initData() {
		// Each CommonArr table is a two-column array, and only column 1, the display name, is
		// collected. The same order is kept so list positions match the table rows.
		for (int i = 0; i < CommonArr.getCompanyHumen().length; i++) {
			humen.add(CommonArr.getCompanyHumen()[i][1]);
		}
		for (int i = 0; i < CommonArr.getCompanyNature().length; i++) {
			companyNature.add(CommonArr.getCompanyNature()[i][1]);
		}
		for (int i = 0; i < CommonArr.getCompanyHangye().length; i++) {
			companyHangye.add(CommonArr.getCompanyHangye()[i][1]);
		}
		if (!"register".equals(way)) {
				ImageView iv = new ImageView(UIUtils.getContext());
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				// The cached URL from SpUtil is shown first, so the head is not blank while
				// requestData runs. updateInfo later adds another ImageView holding the server's
				// logo.
				ImgLoader.getInstance().displayImg("" + SpUtil.getInstance().get("companyimageurl", ""), iv,
					PrintApplication.getInstance().getCompanyDefaultDrawableId());
				ivCompanyHeadImg.addView(iv);
			// 公司信息接口请求
			requestData();

		} else {
			// 初始化注册 数据
			registerData();
		}
		KeyBoardTool.HideKeyboard(tvCompanyHumen);
	}

	// 注册数据 展示
	private void registerData() {
		ImageView iv = new ImageView(UIUtils.getContext());
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		ImgLoader.getInstance().displayImg((String) SpUtil.getInstance().get("companyimageurl", ""), iv, PrintApplication.getInstance().getCompanyDefaultDrawableId());
		ivCompanyHeadImg.addView(iv);
		// If any of the three levels is missing, the form keeps its layout defaults. isEmail is
		// fixed at "0" here, matching the emailShowFlag that savaInfo sends in register mode.
		if (mRegisterModel != null && mRegisterModel.getInfoModel() != null&& mRegisterModel.getInfoModel().getData() != null) {
			desc = mRegisterModel.getInfoModel().getData().getMemIntroduction();
			email = mRegisterModel.getCompanyEmail();
			isEmail = "0";
			phone_Z = mRegisterModel.getInfoModel().getData().getContactTEL_Z();
			phone = mRegisterModel.getInfoModel().getData().getContactTEL();
			phone_E = mRegisterModel.getInfoModel().getData().getContactTEL_E();
			isPhone = mRegisterModel.getInfoModel().getData().getTelshowFlag() + "";
			tvCompanyName.setText(mRegisterModel.getInfoModel().getData().getMemName());	//名称
			tvCompanyPassport.setText(mRegisterModel.getInfoModel().getData().getLicenceNum());	// 营业执照
			// Nature and staff count arrive as codes and are turned into display names by
			// DicManager. savaInfo reverses this with getCompanyNatureId and getHumenId, so the
			// label must stay a name those lookups know.
			tvCompanyNature.setText(DicManager.getCompanyNatureName(mRegisterModel.getInfoModel().getData().getProperity()+"",0));	// 公司属性
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// Formats the founding date as yyyy-MM-dd, the same text the time picker writes and
			// savaInfo sends as foundDate.
			String time = simpleDateFormat.format(mRegisterModel.getInfoModel().getData().getFoundDateTime());
			tvCompanyTime.setText(time);	// 注册日期 需要格式化日期
			tvCompanyHumen.setText(DicManager.getHumenName(mRegisterModel.getInfoModel().getData().getEmployeeNumber()+"",0));	// 成立人数
			tvCompanyContact.setText(mRegisterModel.getInfoModel().getData().getContactPerson());	// 联系人
			// 电话 组合拼装
			if (!TextUtils.isEmpty(mRegisterModel.getInfoModel().getData().getContactTEL_E()) && !TextUtils.isEmpty(mRegisterModel.getInfoModel().getData().getContactTEL_Z()) &&!TextUtils.isEmpty(mRegisterModel.getInfoModel().getData().getContactTEL())) {
				// The phone label follows a precedence. All three parts give
				// zone-number转extension, zone and number give zone-number, and a number alone
				// stands by itself. With no number the label shows the placeholder 请输入, which
				// isValid treats as empty.
				tvCompanyPhone.setText(mRegisterModel.getInfoModel().getData().getContactTEL_Z() + "-" + mRegisterModel.getInfoModel().getData().getContactTEL() + "转" + mRegisterModel.getInfoModel().getData().getContactTEL_E() + ("1".equals(mRegisterModel.getInfoModel().getData().getTELShowFlag() + "") ? " (未屏蔽)" : " (已屏蔽)"));
			} else if (!TextUtils.isEmpty(mRegisterModel.getInfoModel().getData().getContactTEL_Z()) &&!TextUtils.isEmpty(mRegisterModel.getInfoModel().getData().getContactTEL())) {
				tvCompanyPhone.setText(mRegisterModel.getInfoModel().getData().getContactTEL_Z() + "-" + mRegisterModel.getInfoModel().getData().getContactTEL()+("1".equals(mRegisterModel.getInfoModel().getData().getTELShowFlag() + "") ? " (未屏蔽)" : " (已屏蔽)"));
			} else if (!TextUtils.isEmpty(mRegisterModel.getInfoModel().getData().getContactTEL())) {
				tvCompanyPhone.setText(mRegisterModel.getInfoModel().getData().getContactTEL()+("1".equals(mRegisterModel.getInfoModel().getData().getTELShowFlag() + "") ? " (未屏蔽)" : " (已屏蔽)"));
			}else{
				tvCompanyPhone.setText("请输入");
			}
			// 是否屏蔽邮箱
			if(!TextUtils.isEmpty(mRegisterModel.getInfoModel().getData().getEmail())){
				tvCompanyEmail.setText(mRegisterModel.getInfoModel().getData().getEmail()+("1".equals(mRegisterModel.getInfoModel().getData().getEmailShowFlag()+"")?" (未屏蔽)":" (已屏蔽)"));
			}else{
				tvCompanyEmail.setText(mRegisterModel.getInfoModel().getData().getEmail());
			}
			// location1 is null when DbUtil finds no name for the id, so it is replaced by an
			// empty string before being joined with the street address.
			locationId = mRegisterModel.getInfoModel().getData().getAddress_P();
			location2 = mRegisterModel.getInfoModel().getData().getAddress();    //公司通讯地址
			location1 = DbUtil.getsearchcityName(mRegisterModel.getInfoModel().getData().getAddress_P());
			tvCompanyAdress.setText((location1 == null ? "" : location1) + mRegisterModel.getInfoModel().getData().getAddress());
			tvCompanyHome.setText(mRegisterModel.getInfoModel().getData().getHomePage());	// 公司网站
			tvCompanyDesc.setText(mRegisterModel.getInfoModel().getData().getMemIntroduction());
		}
		KeyBoardTool.HideKeyboard(tvCompanyName);
	}

	// 请求数据 详细信息数据
	private void requestData() {
		// The loading dialog shown here is dismissed first in both callbacks.
		showAlertDialog();
		HashMap<String, String> params = new HashMap<>();
		CompanyInfoDao.companyInfo(0,"http://app.hiring.example/mem/info/view?memId="+SpUtil.getInstance().get("companyuserid",""),params,new BaseCallBack() {
			@Override public void success(Object data) {
				dismissDialog();
				// success receives an Object, so the type is checked with isInstance. A model with
				// null data shows nothing at all, and a code other than "200" shows the
				// fetch-failed toast.
				if (CompanyInfoModel.class.isInstance(data)) {
					mCompanyInfoModel = (CompanyInfoModel) data;
					mCompanyInfoModelData = mCompanyInfoModel.getData();
					if (mCompanyInfoModel != null && mCompanyInfoModel.getData() != null) {
						if ("200".equals(mCompanyInfoModel.getCode())) {
							// 数据赋值 展示
							updateInfo();
						} else {
							ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
						}
					}
				} else {
					ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
				}
			}
			@Override public void failed(Object data) {
				dismissDialog();
				ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
			}
		});
	}

	// 更新数据
	private void updateInfo() {
		// Copies server values into the shared fields first, so a save without visiting any
		// sub-screen still sends them. Then it fills every label.
		if (mCompanyInfoModelData != null) {
			// 重新赋值数据
			desc = mCompanyInfoModelData.getMemIntroduction();
			email = mCompanyInfoModelData.getEmail();
			isEmail = mCompanyInfoModelData.getEmailShowFlag() + "";
			phone_Z = mCompanyInfoModelData.getContactTEL_Z();
			phone = mCompanyInfoModelData.getContactTEL();
			phone_E = mCompanyInfoModelData.getContactTEL_E();
			isPhone = mCompanyInfoModelData.getTelshowFlag() + "";
				// An empty phone number from the server leaves mobile and tvMobile as they were.
				String phoneNumber = mCompanyInfoModelData.getPhoneNumber();
				if(!TextUtils.isEmpty(phoneNumber)){
					mobile = phoneNumber;
					tvMobile.setText(phoneNumber + "");
				}
			ImageView iv = new ImageView(UIUtils.getContext());
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			ImgLoader.getInstance().displayImg(mCompanyInfoModelData.getLogoFileName(), iv, PrintApplication.getInstance().getCompanyDefaultDrawableId());
			// Each call adds one more ImageView child to the head holder instead of replacing the
			// earlier one.
			ivCompanyHeadImg.addView(iv);
			tvCompanyName.setText(mCompanyInfoModelData.getMemName());	//名称
			tvCompanyPassport.setText(mCompanyInfoModelData.getLicenceNum());	// 营业执照
			tvCompanyNature.setText(DicManager.getCompanyNatureName(mCompanyInfoModelData.getProperity()+"",0));	// 公司属性
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String time = simpleDateFormat.format(mCompanyInfoModelData.getFoundDateTime());
			tvCompanyTime.setText(time);	// 注册日期 需要格式化日期
			tvCompanyHumen.setText(DicManager.getHumenName(mCompanyInfoModelData.getEmployeeNumber()+"",0));	// 成立人数
			tvCompanyContact.setText(mCompanyInfoModelData.getContactPerson());	// 联系人
			// 电话 组合拼装
			if (!TextUtils.isEmpty(mCompanyInfoModelData.getContactTEL_E()) && !TextUtils.isEmpty(mCompanyInfoModelData.getContactTEL_Z()) &&!TextUtils.isEmpty(mCompanyInfoModelData.getContactTEL())) {
				tvCompanyPhone.setText(mCompanyInfoModelData.getContactTEL_Z() + "-" + mCompanyInfoModelData.getContactTEL() + "转" + mCompanyInfoModelData.getContactTEL_E() + ("1".equals(mCompanyInfoModelData.getTELShowFlag() + "") ? " (未屏蔽)" : " (已屏蔽)"));
			} else if (!TextUtils.isEmpty(mCompanyInfoModelData.getContactTEL_Z()) &&!TextUtils.isEmpty(mCompanyInfoModelData.getContactTEL())) {
				tvCompanyPhone.setText(mCompanyInfoModelData.getContactTEL_Z() + "-" + mCompanyInfoModelData.getContactTEL()+("1".equals(mCompanyInfoModelData.getTELShowFlag() + "") ? " (未屏蔽)" : " (已屏蔽)"));
			} else if (!TextUtils.isEmpty(mCompanyInfoModelData.getContactTEL())) {
				tvCompanyPhone.setText(mCompanyInfoModelData.getContactTEL()+("1".equals(mCompanyInfoModelData.getTELShowFlag() + "") ? " (未屏蔽)" : " (已屏蔽)"));
			}else{
				tvCompanyPhone.setText("请输入");
			}
			// 是否屏蔽邮箱
			if(!TextUtils.isEmpty(mCompanyInfoModelData.getEmail())){
				tvCompanyEmail.setText(mCompanyInfoModelData.getEmail()+("1".equals(mCompanyInfoModelData.getEmailShowFlag()+"")?" (未屏蔽)":" (已屏蔽)"));
			}else{
				tvCompanyEmail.setText("");
			}
			locationId = mCompanyInfoModelData.getAddress_P();
			location2 = mCompanyInfoModelData.getAddress();
			location1 = DbUtil.getsearchcityName(mCompanyInfoModelData.getAddress_P());
			tvCompanyAdress.setText((location1 == null ? "" : location1) + mCompanyInfoModelData.getAddress());
			tvCompanyHome.setText(mCompanyInfoModelData.getHomePage());
			tvCompanyDesc.setText(mCompanyInfoModelData.getMemIntroduction());
			// The registered fund is shown only when it is positive. Going through getMoneyEvent
			// also sets money and union for saving; with 0 they keep their previous values.
			if (mCompanyInfoModelData.getRegisterFund() > 0) {
				getMoneyEvent(new MoneyEvent.Money(mCompanyInfoModelData.getRegisterFund() + "", DicManager.getCheckinMoneyName(mCompanyInfoModelData.getCurrency() + "", 0)));
			}
			// The fax always goes through getFaxEvent, so fax_Z, fax, fax_E and isFax are set and
			// the label follows the same empty-number rule.
			getFaxEvent(new FaxEvent.Fax(mCompanyInfoModelData.getContactFAX_Z(), mCompanyInfoModelData.getContactFAX(), mCompanyInfoModelData.getContactFAX_E(), mCompanyInfoModelData.getFaxShowFlag() + ""));
		}
		KeyBoardTool.HideKeyboard(tvCompanyName);
		// Reset last because the setText calls above fire any TextWatchers already attached in
		// initListener. Without this, a freshly loaded form would count as changed.
		isChange = false;
	}

	/**
	 * The toolbar back arrow checks isChange: with unsaved edits it asks through showDialog
	 * instead of finishing.
	 */
	@Override protected void initListener() {
		setNavigavationBackClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (isChange) {
					showDialog();
				} else {
					finish();
				}
			}
		});
		// Any text change in a watched field sets isChange, including changes made by setText.
		// Only updateInfo ever clears it.
		tvCompanyName.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				isChange = true;
			}

			@Override public void afterTextChanged(Editable s) {

			}
		});
		tvCompanyHome.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				isChange = true;
			}

			@Override public void afterTextChanged(Editable s) {

			}
		});
		tvCompanyPassport.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				isChange = true;
			}

			@Override public void afterTextChanged(Editable s) {

			}
		});
		tvCompanyContact.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				isChange = true;
			}

			@Override public void afterTextChanged(Editable s) {

			}
		});
		// tvCompanyAdress is a TextView, so this watcher fires only on setText from
		// getLocationEvent or the load paths.
		tvCompanyAdress.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				isChange = true;
			}

			@Override public void afterTextChanged(Editable s) {

			}
		});
	}

	// 请求权限后 会回调此法
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the request started from the head-image click is handled here. Both results must be
		// granted, in the order storage then camera, before the image selector opens.
		if (requestCode == CODE_FOR_WRITE_PERMISSION) {
			if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				// Uses the same selector arguments as the direct path in onClick: one image and
				// mode 2, with show, preview and crop enabled.
				int MAX_IMG = 1, mode = 2;
				boolean isShow = true, isPreview = true, isCrop = true;
				CompanyImageSelectorHeadActivity.start(this, MAX_IMG, mode, isShow, isPreview, isCrop);
			} else {
				ToastDialog.showToast(this, "请打开相机权限和存储权限");
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * One handler for every bound row, reached through the injector's debounced listeners; it
	 * dispatches on the view id.
	 */
	@OnClick({ R.id.ll_company_head_img,R.id.rl_company_mobile, R.id.rl_company_nature, R.id.rl_company_time, R.id.rl_company_money, R.id.rl_company_humen, R.id.rl_company_salary,
		R.id.rl_company_phone, R.id.rl_company_email, R.id.rl_company_chuanzhen, R.id.rl_company_desc,R.id.rl_company_adress,R.id.common_toolbarright_btn1,R.id.ll_company_position_edit})
	public void onClick(View view) {
		// Every bound click first hides the keyboard, using tvCompanyHome as the anchor view.
		KeyBoardTool.HideKeyboard(tvCompanyHome);
		switch (view.getId()) {
			// The register-mode save row is debounced by time. With presses at 5000 ms and 5600 ms
			// the second is ignored, since 600 is not above 1000; a press at 6100 ms saves again,
			// because only accepted presses update lastClickTime.
			case R.id.ll_company_position_edit:
				// 获取当前的时间 毫秒
				long currentTime = Calendar.getInstance().getTimeInMillis();
				// 两次间隔时间为 1000 毫秒 1秒  防止用户狂点
				if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
					lastClickTime = currentTime;
					savaInfo();
				}
				break;
			// Opens the picker only when no upload is running. On Android M and later only the
			// camera permission is checked, but storage and camera are both requested, and the
			// selector then opens from onRequestPermissionsResult.
			case R.id.ll_company_head_img:
				// 上传照片是否完成 false 正在上传 无法上传 true 可以执行上传
				if (uploadFinish) {
					// 选择头像图片
					int MAX_IMG = 1, mode = 2;
					boolean isShow = true, isPreview = true, isCrop = true;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						//判断相机权限 是否获取
						int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
						if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
							requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA },CODE_FOR_WRITE_PERMISSION);
							return;
						} else {
							//拥有权限，执行操作
							CompanyImageSelectorHeadActivity.start(this, MAX_IMG, mode, isShow, isPreview, isCrop);
						}
					} else {
						//低于23 不需要特殊处理，直接执行操作
						CompanyImageSelectorHeadActivity.start(this, MAX_IMG, mode, isShow, isPreview, isCrop);
					}
				} else {
					ToastDialog.showToast(mContext, "头像正在上传中,请勿重复操作");
				}
				break;
			// Each sub-screen row follows the same handshake. It marks the form changed, posts the
			// current raw values as a sticky *2 event for the next screen to read, then starts
			// that screen; the reply arrives through the matching get*Event subscriber.
			case R.id.rl_company_adress:
				//公司通讯地址
				isChange = true;
				EventBus.getDefault().postSticky(new LocationEvent2.Location2(location1, location2,locationId));
				startActivity(new Intent(CompanyInfoActivity.this, CompanyInfoLocation.class));
				break;
			case R.id.rl_company_nature:
				// 公司性质
				mADPickre.ADPickreOne(tvCompanyNature, mContext, companyNature, null, new ADPickre.PickreInterface() {
					public void getResult(String result) {
						isChange = true;
						tvCompanyNature.setText(result);
					}
				});
				// Focus is cleared from all EditTexts after the picker is shown, so none of them
				// stays active under it.
				tvCompanyHome.clearFocus();
				tvCompanyContact.clearFocus();
				tvCompanyPassport.clearFocus();
				tvCompanyName.clearFocus();
				break;
			case R.id.rl_company_time:
				// A new ADTimePickre is built on every press. It is kept in mADTimePickre only so
				// onKeyDown can hide the latest one, and getNowResult is ignored.
				mADTimePickre = new ADTimePickre(tvCompanyTime, TimePopupWindow.Type.YEAR_MONTH_DAY, mContext, false, false,new ADTimePickre.TimePickreInterface() {
					public void getResult(String result) {
						tvCompanyTime.setText(result);
						isChange = true;
					}
					@Override public void getNowResult(String result) {
					}
				});
				tvCompanyHome.clearFocus();
				tvCompanyContact.clearFocus();
				tvCompanyPassport.clearFocus();
				tvCompanyName.clearFocus();
				break;
			case R.id.rl_company_humen:
				mADPickre.ADPickreOne(tvCompanyHumen, mContext, humen, null, new ADPickre.PickreInterface() {
					public void getResult(String result) {
						isChange = true;
						tvCompanyHumen.setText(result);
					}
				});
				tvCompanyHome.clearFocus();
				tvCompanyContact.clearFocus();
				tvCompanyPassport.clearFocus();
				tvCompanyName.clearFocus();
				break;
			case R.id.rl_company_phone:
				//公司电话
				isChange = true;
				// The phone parts, including isPhone, are handed over raw so the phone screen can
				// edit each one; the formatted label is rebuilt in getPhoneEvent.
				EventBus.getDefault().postSticky(new PhoneEvent2.Phone2(phone_Z, phone, phone_E, isPhone));
				startActivity(new Intent(CompanyInfoActivity.this, CompanyInfoPhone.class));
				break;
			case R.id.rl_company_mobile:
				//手机号
				startActivityForResult(new Intent(CompanyInfoActivity.this, EditInputActivity.class).putExtra("way","company"),100);
				break;
			case R.id.rl_company_email:
				//email
				isChange = true;
				EventBus.getDefault().postSticky(new EmailEvent2.Email2(email, isEmail));
				startActivity(new Intent(CompanyInfoActivity.this, CompanyInfoEmail.class));
				break;
			case R.id.rl_company_desc:
				isChange = true;
				EventBus.getDefault().postSticky(new CompanyDescEvent2.Desc2(desc));
				startActivity(new Intent(CompanyInfoActivity.this, CompanyInfoDesc.class));
				break;
			case R.id.rl_company_money:
				//注册资金
				isChange = true;
				EventBus.getDefault().postSticky(new MoneyEvent2.Money2(money, union));
				startActivity(new Intent(CompanyInfoActivity.this, CompanyInfoMoney.class));
				break;
			case R.id.rl_company_chuanzhen:
				//公司传真
				isChange = true;
				EventBus.getDefault().postSticky(new FaxEvent2.Fax2(fax_Z, fax, fax_E, isFax));
				startActivity(new Intent(CompanyInfoActivity.this, CompanyInfoChuanzhen.class));
				break;
			// The edit-mode toolbar save calls savaInfo directly, without the time debounce used
			// by the register row.
			case R.id.common_toolbarright_btn1:
				// 保存接口设立
				savaInfo();
				break;
			default:
				break;
		}
	}
	// 保存公司信息 的接口
	private void savaInfo() {
		// Validates first, then starts the logo upload if a picked file exists, and separately
		// sends the profile save. The two requests are not chained, so the profile save does not
		// wait for the upload.
		if (isValid()) {
			if (mFile != null && mFile.exists()) {
				// Cleared before the request, so the head click and onKeyDown treat the upload as
				// running; both callbacks set it back to true.
				uploadFinish = false;
				HashMap<String, Object> uploadParams = new HashMap<>();
				uploadParams.put("memId", (String) SpUtil.getInstance().get("companyuserid", ""));
				uploadParams.put("uploadFileContentType", "JPEG");
				uploadParams.put("filename", "img1");
				// The request is tagged with TAG, so onKeyDown can cancel it through OkHttpManager
				// when back is pressed during the upload.
				CompanyInfoDao.uploadHeadFile(Constants.CompanyMine.COMPANY_LOGO + "?memId=" + SpUtil.getInstance().get("companyuserid", ""), uploadParams, mUploadFile, TAG, new BaseCallBack() {
					@Override public void success(Object data) {
						dismissDialog();
						CompanyHeadModel headBean = (CompanyHeadModel) data;
						// Code "500" counts as failure and shows the server message. Any other
						// code is handled as success: the picked file is shown again and the
						// returned URL is stored as companyimageurl.
						if ("500".equals(headBean.getCode())) {
							uploadFinish = true;
							dismissDialog();
							ToastDialog.showToast(UIUtils.getContext(), headBean.getMsg());
						} else {
							String url = headBean.getUrlImge();
							BitmapDrawable bd = new BitmapDrawable(mFile.getAbsolutePath());
							ImageView iv = new ImageView(UIUtils.getContext());
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							iv.setBackgroundDrawable(bd);
							ivCompanyHeadImg.addView(iv);
							SpUtil.getInstance().put("companyimageurl", url);	// 公司头像
							uploadFinish = true;
						}
					}

					@Override public void failed(Object data) {
						dismissDialog();
						uploadFinish = true;
						ToastDialog.showToast(mContext, "上传失败");
					}
				});
			}
			// Edit mode sends the masking flags and email from the shared fields. Register mode
			// adds name, account and password from mRegisterModel and always sends emailShowFlag
			// "0".
			HashMap<String, String> params = new HashMap<>();
			if (!"register".equals(way)) {
				params.put("tELShowFlag", isPhone);
				params.put("emailShowFlag", isEmail);
				params.put("email", email);
				params.put("faxShowFlag", isFax);
				params.put("contactFAX_Z", fax_Z);
				params.put("contactFAX", fax);
				params.put("contactFAX_E", fax_E);
			} else {
				params.put("memName", mRegisterModel.getCompanyName());
				params.put("faxShowFlag", isFax);
				params.put("tELShowFlag", isPhone);
				params.put("emailShowFlag", "0");
				params.put("contactFAX_Z", fax_Z);
				params.put("contactFAX", fax);
				params.put("contactFAX_E", fax_E);
				params.put("email", mRegisterModel.getCompanyEmail());
				params.put("benefits", "");	// 暂为空
				params.put("accName", mRegisterModel.getCompanyAccount());
				params.put("accPwd", mRegisterModel.getCompanyPw1());
			}
			// These fields are common to both modes. Picker labels are mapped back to ids through
			// DicManager, while phone, money, currency and address come from the raw fields, so
			// values the user never edited come from the last load.
			params.put("memId", (String) SpUtil.getInstance().get("companyuserid", ""));
			params.put("licenceNum", tvCompanyPassport.getText().toString().trim());	// 营业执照
			params.put("calling", "3500");
			params.put("properity", DicManager.getCompanyNatureId(tvCompanyNature.getText().toString().trim(), 0));	//公司性质
			params.put("foundDate", tvCompanyTime.getText().toString().trim());	//注册日期
			params.put("employeeNumber", DicManager.getHumenId(tvCompanyHumen.getText().toString().trim(), 0));	// 成立人数
			params.put("contactPerson", tvCompanyContact.getText().toString().trim());//	联系人
			params.put("contactTEL_Z", phone_Z);
			params.put("contactTEL",phone);
			params.put("contactTEL_E",phone_E);
			params.put("registerFund", money);
			params.put("currency", DicManager.getCompanyMoneyId(union, 0));
			params.put("address_P", locationId);
			params.put("address", location2);
			params.put("phoneNumber",mobile);
			params.put("homePage", tvCompanyHome.getText().toString().trim());
			params.put("mailCode", "0");
			params.put("newsLetter", "0");
			params.put("logoFileName", "0");
			params.put("logoShowFlag", "0");
			params.put("registerby", "0");
			params.put("updateFlag", "0");
			params.put("zhuanyeUrl", "0");
			params.put("zhuanyeFlag", "0");
			params.put("memIntroduction", tvCompanyDesc.getText().toString().trim());
			// Register mode posts to the registration endpoint. On code "200" the new account's
			// data is written to SpUtil before the success dialog opens.
			if ("register".equals(way)) {	// 走公司信息注册接口	保存
				CompanyInfoDao.companyRegister(1, "https://app.hiring.example/mem/account/regist", params, new BaseCallBack() {
					@Override public void success(Object data) {
						if (CompanyInfoModel.class.isInstance(data)) {
							mCompanyInfoModel = (CompanyInfoModel) data;
							if (mCompanyInfoModel != null && mCompanyInfoModel.getData() != null) {
								// Persists the session for the new account. The member id, name
								// and email come from the server response, while account and
								// password come from mRegisterModel.
								if ("200".equals(mCompanyInfoModel.getCode())) {
									// 注册成功 保存账号信息
									SpUtil.getInstance().put("loginway", "company");
									SpUtil.getInstance().put("companyname", mCompanyInfoModel.getData().getMemName());
									SpUtil.getInstance().put("companyuserid", mCompanyInfoModel.getData().getMemId() + "");
									SpUtil.getInstance().put("companytype", "0");
									SpUtil.getInstance().put("companyimageurl","");
									SpUtil.getInstance().put("companyaccount", mRegisterModel.getCompanyAccount());
									SpUtil.getInstance().put("companyemail", mCompanyInfoModel.getData().getEmail());
									SpUtil.getInstance().put("companypwd", mRegisterModel.getCompanyPw1());
									// 显示注册成功的Dialog
									showRegisterDialog();
								} else {
									ToastDialog.showToast(mContext, mCompanyInfoModel.getMsg());
								}
							} else {
								ToastDialog.showToast(mContext,mCompanyInfoModel.getMsg());
							}
						} else {
							ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
						}
					}

					@Override public void failed(Object data) {
						ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
					}
				});
			} else {	// 信息修改保存
				// Edit mode treats the reply as JSON text. Code "200" closes the screen with a
				// toast, any other code shows the server's msg, and a body that is not valid JSON
				// is only logged.
				CompanyInfoDao.saveCompanyInfo(1, "http://app.hiring.example/mem/info/update", params, new BaseCallBack() {
					@Override public void success(Object data) {
						if (data != null) {
							try {
								JSONObject obj = new JSONObject(data.toString());
								// The code is compared as text, so a numeric 200 in the JSON also
								// matches after toString.
								if("200".equals(obj.opt("code").toString())){
									finish();
									ToastDialog.showToast(mContext,"保存成功！");
								}else{
									ToastDialog.showToast(mContext,obj.opt("msg").toString());
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
						}
					}

					@Override public void failed(Object data) {
						ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
					}
				});
			}
		}
	}

	// 注册成功 弹出Dialog 成功提示 点击 确定 进入企业首页
	private void showRegisterDialog() {
		// The dialog is shown only while the activity is not finishing. Confirming dismisses it
		// and opens CompanyHomeActivity after posting a sticky ChangeFragmentEvent(2), so a
		// subscriber that registers later still receives it.
		FindPwDialog dialog = new FindPwDialog(mContext,"注册成功",UIUtils.getString(R.string.register_succeed));
		if (dialog != null && !this.isFinishing()) {
			dialog.show();
		}
		dialog.setClickListenerInterface(new FindPwDialog.ClickListenerInterface() {
		@Override public void doConfirm() {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				EventBus.getDefault().postSticky(new ChangeFragmentEvent(2));
				Intent intent = new Intent(mContext, CompanyHomeActivity.class);
				startActivity(intent);
			}
		}});
	}

	/**
	 * Handles two results: 66 carries the picked logo path, and 100 carries the new mobile number
	 * from EditInputActivity. Other codes and cancelled results are ignored.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 66) {
			// The selector returns its list inside a Bundle extra named a, under outputList. Only
			// the first path is used, since the selector was started for one image.
			Bundle bundle = data.getBundleExtra("a");
			ArrayList<String> list = bundle.getStringArrayList("outputList");
			if (list != null && list.size() > 0) {
				mFile = new File(list.get(0));
				if (mFile.exists()) {
					isChange = true;
					mUploadFile = new HashMap<>();
					// mUploadFile has just been created, so it always ends with exactly one entry,
					// uploadFile, for the picked file.
					if (mUploadFile.size() == 0) {
						mUploadFile.put("uploadFile", mFile);
					} else {
						mUploadFile.clear();
						mUploadFile.put("uploadFile", mFile);
					}
					// The picked image is previewed at once by adding an ImageView to the head
					// holder. The upload itself waits until savaInfo runs.
					BitmapDrawable bd = new BitmapDrawable(mFile.getAbsolutePath());
					ImageView iv = new ImageView(UIUtils.getContext());
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
					iv.setBackgroundDrawable(bd);
					ivCompanyHeadImg.addView(iv);
				} else {
					// A path that no longer exists resets the upload state and reports failure.
					dismissDialog();
					uploadFinish = true;
					ToastDialog.showToast(mContext, "图片上传失败");
				}
			}
		}else if(resultCode==RESULT_OK && requestCode==100){
			// This becomes both the label and the phoneNumber sent on save.
			mobile = data.getStringExtra("phone");
			tvMobile.setText(mobile);
		}
	}

	// 此方法弹出检查用户是否修改过数据 防止用户手误操作退出Activity 需要提示用户 改信息未被保存
	private void showDialog() {
		// Prompts about unsaved changes. Confirm runs savaInfo, which closes the screen only after
		// a successful edit save; cancel hides the keyboard and finishes without saving.
		ResumeToastDialog dialog = new ResumeToastDialog(mContext, "您的信息未被保存,是否保存?", "保存", "不保存");
		if (dialog != null && !this.isFinishing()) {
			dialog.show();
		}
		dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {

			@Override public void doConfirm() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					savaInfo();
				}
			}

			@Override public void doCancel() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					KeyBoardTool.HideKeyboard(tvCompanyName);
					finish();
				}
			}
		});
	}

	// 校验数据是否正确
	public boolean isValid() {
		// Stops at the first failing field, shows its message and returns false. Edit mode first
		// checks the name, the email label, the chosen region and the phone area code. Every mode
		// then requires nature, date, staff count, contact, phone label, address and description,
		// and each check rejects both empty text and the placeholder 请输入.
		boolean result = false;
		if (!"register".equals(way)) {
			if (TextUtils.isEmpty(tvCompanyName.getText().toString().trim()) || "请输入".equals(tvCompanyName.getText().toString().trim())) {
				ToastDialog.showToast(mContext, "公司名称不能为空");
				return result;
			} else if (TextUtils.isEmpty(tvCompanyEmail.getText().toString().trim()) || "请输入".equals(tvCompanyEmail.getText().toString().trim())) {
				ToastDialog.showToast(mContext, "电子邮箱不能为空");
				return result;
			}else if (TextUtils.isEmpty(locationId)) {
				ToastDialog.showToast(mContext, "请选择地区");
				return result;
			}else if (TextUtils.isEmpty(phone_Z)) {
				ToastDialog.showToast(mContext, "电话区号不能为空");
				return result;
			}

		}
		// The phone label is the one checked here, so the fallback 请输入 set by the load paths fails
		// this check.
		if (TextUtils.isEmpty(tvCompanyNature.getText().toString().trim()) || "请输入".equals(tvCompanyNature.getText().toString().trim())) {
			ToastDialog.showToast(mContext, "公司性质不能为空");
			return result;
		}else if (TextUtils.isEmpty(tvCompanyTime.getText().toString().trim()) || "请输入".equals(tvCompanyTime.getText().toString().trim())) {
			ToastDialog.showToast(mContext, "成立日期不能为空");
			return result;
		}else if (TextUtils.isEmpty(tvCompanyHumen.getText().toString().trim()) || "请输入".equals(tvCompanyHumen.getText().toString().trim())) {
			ToastDialog.showToast(mContext, "员工人数不能为空");
			return result;
		}else if (TextUtils.isEmpty(tvCompanyContact.getText().toString().trim()) || "请输入".equals(tvCompanyContact.getText().toString().trim())) {
			ToastDialog.showToast(mContext, "联系人不能为空");
			return result;
		}else if (TextUtils.isEmpty(tvCompanyPhone.getText().toString().trim()) || "请输入".equals(tvCompanyPhone.getText().toString().trim())) {
			ToastDialog.showToast(mContext, "联系电话不能为空");
			return result;
		}else if (TextUtils.isEmpty(tvCompanyAdress.getText().toString().trim()) || "请输入".equals(tvCompanyAdress.getText().toString().trim())) {
			ToastDialog.showToast(mContext, "通讯地址不能为空");
			return result;
		} else if (TextUtils.isEmpty(tvCompanyDesc.getText().toString().trim()) || "请输入".equals(tvCompanyDesc.getText().toString().trim())) {
			ToastDialog.showToast(mContext, "公司简介不能为空");
			return result;
		}
		result = true;
		return result;
	}

	// 回传注册数据并关闭页面
	private void onKeyDownEvent() {
		// Posts the current model back without sticky, so only subscribers already registered
		// receive it, then closes the screen.
		EventBus.getDefault().post(new RegisterEvent(mRegisterModel));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back: cancel a running upload by its tag and hide any pickers. Register mode then
		// hands the model back and closes; in edit mode with unsaved changes the key is consumed
		// and the prompt decides.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			KeyBoardTool.HideKeyboard(tvCompanyName);
			if (!uploadFinish) {
				// 头像正在上传 点击返回的时候 网络请求不再执行
				OkHttpManager.getInstance().cancle(TAG);
			}
			if (mADPickre != null) {
				mADPickre.hide();
			}
			if (mADTimePickre != null) {
				mADTimePickre.hide();
			}
			if ("register".equals(way)) {
				onKeyDownEvent();
			} else {
				if (isChange) {
					// 提示保存, 由对话框决定是否退出
					showDialog();
					return true;
				}
			}
		}
		// Other keys, and back with no unsaved edits, go to the default handling.
		return super.onKeyDown(keyCode, event);
	}





}
