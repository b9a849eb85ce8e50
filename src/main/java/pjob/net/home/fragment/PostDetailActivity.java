/*
 * Shows one job post loaded by id and lets the user apply, add or remove it as a favourite, report
 * it, share it, dial or copy its contact details and open the company page. initView sets the
 * layout, injects the views, registers for EventBus events and builds the share popup. initData
 * reads the post id from the intent, fetches the details and, when logged in, the favourite
 * status. The click, share and apply paths check the loaded PostDetailBean before acting.
 * iscollect and favId decide whether a favourite tap adds or removes. A login event refreshes the
 * favourite status, and onDestroy undoes the EventBus registration.
 */
package pjob.net.home.fragment;

import adrian.util.pickerview.test.ADPickre;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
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
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.PrintApplication;
import pjob.net.base.ToolBarActivity;
import pjob.net.home.dao.HomeDao;
import pjob.net.home.model.PostDetailBean;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.setting.dao.CollectPostListDao;
import pjob.net.my.user.LoginActivity;
import pjob.net.my.user.dao.GetCodeDao;
import pjob.net.my.user.event.LoginEvent;
import pjob.net.utils.CheckUtil;
import pjob.net.utils.ShareUtil;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CopyToastDialog;
import pjob.net.view.CustomPopWindow;

/**
 * <p>工作详情
 */
public class PostDetailActivity extends ToolBarActivity implements View.OnClickListener, View.OnLongClickListener {
    //工作id
    public static final String POS_ID = "posId";
    @InjectView(R.id.id_tool_bar)
    Toolbar mToolBar;
    @InjectView(R.id.common_toolbarright_btn1)
    TextView mTvCollect;
    @InjectView(R.id.common_toolbarright_btn2)
    TextView mTvShape;
    @InjectView(R.id.sv_container)
    ScrollView mLayoutContainer;//工作详情内容ScrollView
    @InjectView(R.id.ll_daiyu)
    LinearLayout mLayoutDaiyu;//待遇;
    @InjectView(R.id.btn_requestpost)
    TextView mBtnRequestPost;//申请工作
    @InjectView(R.id.tv_salary)
    TextView mTvSalary;//月薪
    @InjectView(R.id.tv_post_name)
    TextView mTvPosetName;//工作名称
    @InjectView(R.id.tv_city_name)
    TextView mTvCityName;//城市
    @InjectView(R.id.tv_work_exp)
    TextView mTvWorkExp;//工作经验
    @InjectView(R.id.tv_edu_exp)
    TextView mTvEduExp;//教育程度
    @InjectView(R.id.tv_company_name)
    TextView mTvCompanyname;//公司名称
    @InjectView(R.id.tv_company_property)
    TextView mTvCompanyProperty;//公司性质
    @InjectView(R.id.tv_post_depict)
    TextView mTvPostDeprict;//工作内容
    @InjectView(R.id.tv_company_address)
    TextView mTvCompanyAddress;//公司地址
    @InjectView(R.id.tv_contacts_person)
    TextView mTvContactsPerson;//联系人
    @InjectView(R.id.tv_phonenumbers)
    TextView mTvPhoneNumber;//联系电话
    @InjectView(R.id.tv_contacts_email)
    TextView mTvContactsEmail;//邮箱
    @InjectView(R.id.ll_work_address)
    LinearLayout mLayoutWorkAddress;//工作详细地址
    @InjectView(R.id.ll_contacts_person)
    LinearLayout mLayoutContactsPerson;//联系人栏目框
    @InjectView(R.id.ll_phone)
    LinearLayout mLayoutPhoneNumbers;//联系电话栏目框
    @InjectView(R.id.ll_contacts_email)
    LinearLayout mLayoutContactsEmail;//邮箱栏目框
    /**
     * The label switches between the add text and the remove text as the favourite replies change
     * iscollect.
     */
    @InjectView(R.id.tv_shoucang)
    TextView tvShoucang;
    /**
     * Built once in initUI and opened from the toolbar share button and from the first menu entry.
     * Its dismiss listener restores full window opacity.
     */
    private PopupWindow mPopWindowShare;//分享
    /**
     * Set from the detail reply whenever that reply is a PostDetailBean. The click, share and
     * apply paths require both it and its getData to be non-null.
     */
    private PostDetailBean mPostDetailBean;//工作详情bean
    /**
     * Each request overwrites it from the stored myuserid before sending, so the value set by a
     * login event is replaced before any request uses it.
     */
    private String userId;
    /**
     * Looked up on the first copy in showDialog and reused after that.
     */
    private ClipboardManager myClipboard;
    private Handler handler = new Handler();
    /**
     * Replaced by the intent extra in initData. The report and favourite-status requests send this
     * value, while apply and add-favourite send the post id from the loaded details.
     */
    private String posId = "";
    /**
     * Starts false and changes only after a status, add or remove reply with code 200. Before any
     * such reply, a favourite tap takes the remove branch with favId 0.
     */
    private boolean iscollect;
    /**
     * A new menu popup is created on each tap of the first toolbar button. The menu listener
     * dismisses the latest one.
     */
    private CustomPopWindow mCustomPopWindow;
    @InjectView(R.id.rl_requestpost)
    LinearLayout llBottom;
    /**
     * Shared picker instance that shows the report reason list.
     */
    private ADPickre mADPickre = ADPickre.getInstance();
    //默认统一收藏职位状态
    private int favId = 0;
    /**
     * Built in initData only after the details are shown, and null before that.
     */
    private String title;//分享显示内容

    /**
     * The layout must be set before ButterKnife.inject, which looks up every bound id in it. The
     * two right toolbar buttons lose their backgrounds and get icons with empty text. initUI then
     * hides the share button, so sharing is reached through the menu.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.layout_post_detail);
        ButterKnife.inject(this);
        // Pairs with the unregister in onDestroy. While registered, onLoginResult receives login
        // events.
        EventBus.getDefault().register(this);
        setContentTitleViewText(UIUtils.getString(R.string.job_details));

        mTvCollect.setBackgroundResource(R.color.transparent);
        setmTvRight1ViewText("", R.drawable.icon_post_menu);
        mTvShape.setBackgroundResource(R.color.transparent);
        setmTvRight2ViewText("", R.drawable.icon_share);
        initUI();
    }

    /**
     * Builds a fresh menu popup on each call. handleLogic wires its two entries before the popup
     * is created, and the popup is anchored below the first toolbar button.
     */
    private void showRight() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_post_detail, null);
        handleLogic(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(mTvCollect, -225, 40);
    }

    /**
     * 处理弹出显示内容、点击事件等逻辑
     *
     * @param contentView
     */
    private void handleLogic(View contentView) {
        // One listener serves both menu entries. It closes the menu first, so neither entry leaves
        // it open.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.tv_1:
                        // Unlike the toolbar share path in click, this opens the share popup
                        // without dimming the window. The dismiss listener still resets opacity to
                        // 1.
                        mPopWindowShare.showAtLocation(mTvCompanyname, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case R.id.tv_2:
                        // The picker lists jubList, which initDialog fills from report_reasons,
                        // and returns the chosen text to getResult.
                        mADPickre.ADPickreOne(mTvCompanyname, mContext, jubList, null, new ADPickre.PickreInterface() {
                            @Override
                            public void getResult(String result) {
                                // The chosen text is matched against report_reasons, and the value
                                // at the same index of report_reasons_value is sent. Picking the
                                // third reason sends id "3". Text that matches no reason sends
                                // nothing.
                                for (int i = 0; i < report_reasons.length; i++) {
                                    //获取举报id
                                    if (result.equals(report_reasons[i])) {
                                        String id = report_reasons_value[i];
                                        String name = report_reasons[i];
                                        juBao(id, name);
                                    }
                                }

                            }
                        });
                        break;
                }
            }
        };

        contentView.findViewById(R.id.tv_1).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_2).setOnClickListener(listener);
    }


    /**
     * initDialog runs first, so jubList is filled before the menu can open the report picker.
     */
    private void initUI() {
        initDialog();
        //分享PopWindow
        mTvCollect.setVisibility(View.VISIBLE);
        mTvShape.setVisibility(View.GONE);
        View contentView = View.inflate(mContext, R.layout.layout_popuwindow_share, null);
        // The share popup spans the full screen width and wraps its content's height.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        mPopWindowShare = new PopupWindow(contentView, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindowShare.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindowShare.setAnimationStyle(R.style.popupwindowAnimation);
        // A focusable popup takes key events, so the back key closes it.
        mPopWindowShare.setFocusable(true);
        mPopWindowShare.setOutsideTouchable(false);
        // 实例化一个ColorDrawable颜色半透明
        ColorDrawable dw = new ColorDrawable(0x30000000);
        mPopWindowShare.setBackgroundDrawable(dw);
        //取消分享
        contentView.findViewById(R.id.tv_canael_share).setOnClickListener(this);
        //微信好友
        contentView.findViewById(R.id.ll_weixi).setOnClickListener(this);
        //朋友圈
        contentView.findViewById(R.id.ll_pengyouquan).setOnClickListener(this);
        //新浪微博
        contentView.findViewById(R.id.ll_weibo).setOnClickListener(this);
        //腾讯QQ
        contentView.findViewById(R.id.ll_qq).setOnClickListener(this);
        //分享到社区
        contentView.findViewById(R.id.ll_community).setOnClickListener(this);
        // However the popup closes, including by back key or by the dismiss at the top of onClick,
        // this listener restores the window opacity.
        mPopWindowShare.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Reports this post with the chosen reason id and text and shows the server's msg. The loading
     * dialog opened here closes on success, on a reply that is not JSON or has no msg, and on
     * failure.
     */
    private void juBao(String id, String name) {
        showAlertDialog();
        //网络请求
        HashMap<String, String> parmas = new HashMap();
        parmas.put("posId", posId);
        // The reporter id is read from stored preferences rather than from userId.
        parmas.put("myUserId", SpUtil.getInstance().get("myuserid", "") + "");
        parmas.put("tipType", id);
        parmas.put("tipName", name);

        //举报职位
        GetCodeDao.getCode(HttpNet.POST, "http://app.jobsite.example/position/tipoff", parmas, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject obj = new JSONObject(data.toString());
                    ToastDialog.showToast(mContext, obj.getString("msg"));
                    dismissDialog();

                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissDialog();
                }
            }

            @Override
            public void failed(Object data) {
                dismissDialog();
            }
        });


    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        //在dismiss中恢复透明度
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Setting alpha on the window's layout params fades the whole activity window. 0.5 is used
        // while the share popup shows, and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void initListener() {
        // Closes the share popup before finishing, so it does not stay open over a finishing
        // activity.
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindowShare.dismiss();
                finish();
            }
        });
        // The phone row already has its click listener from injection and takes this long-click
        // listener as well.
        mTvPostDeprict.setOnLongClickListener(this);//长按工作描述复制
        mLayoutWorkAddress.setOnLongClickListener(this);//长按公司地址复制
        mLayoutContactsPerson.setOnLongClickListener(this);//长按联系人复制
        mLayoutPhoneNumbers.setOnLongClickListener(this);//长按联系电话复制
        mLayoutContactsEmail.setOnLongClickListener(this);//长按联系邮箱复制
    }

    @Override
    protected void initData() {
        // posId comes from the POS_ID extra and is sent as-is in the URL path. The detail request
        // and the favourite-status request are only made when the network check passes. Otherwise
        // the loading dialog shown here is closed with a message.
        showAlertDialog();
        posId = getIntent().getStringExtra(POS_ID);
        HashMap<String, String> params = new HashMap<String, String>();
        if (Util.checkNet(mContext)) {
            // The params map stays empty; the id travels only in the URL path.
            HomeDao.postdetailData(HttpNet.GET, "http://app.jobsite.example/getposbyid/" + posId, params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    // A reply that is not a PostDetailBean only shows request_data_fail. The
                    // activity stays open with its content views as the layout set them.
                    if (PostDetailBean.class.isInstance(data)) {
                        mPostDetailBean = (PostDetailBean) data;
                        // Only code "200" with data shows the content. Any other reply of this
                        // type shows post_overdue and finishes the activity.
                        if (mPostDetailBean != null && "200".equals(mPostDetailBean.getCode()) && mPostDetailBean.getData() != null) {
                            mLayoutContainer.setVisibility(View.VISIBLE);//工作详情内容ScrollView
                            llBottom.setVisibility(View.VISIBLE);//申请工作
                            mBtnRequestPost.setVisibility(View.VISIBLE);//申请工作
                            PostDetailBean.PostBean obj = mPostDetailBean.getData();
                            // For a post named Printer, the title is 【Printer】—— followed by the
                            // app name. The share paths reuse it.
                            title = "【" + obj.getPosName() + "】" + "——" + UIUtils.getString(R.string.app_name);
                            StringBuffer bufferSalary = new StringBuffer();
                            // Zero means unset for each bound. 5000 and 8000 give 5000-8000, and
                            // 5000 and 0 give 5000. 0 and 8000 give -8000, which the leading-dash
                            // branch turns into 0-8000. If both are 0 the buffer stays empty, and
                            // the negotiable text is shown.
                            if (obj.getSalary() != 0) {
                                bufferSalary.append(obj.getSalary());
                            }
                            if (obj.getSalary1() != 0) {
                                bufferSalary.append("-" + obj.getSalary1());
                            }
                            if (!Util.StringisNull(bufferSalary.toString())) {
                                String salary = bufferSalary.toString().trim();
                                if (salary.startsWith("-")) {
                                    salary = "0" + bufferSalary.toString();
                                    mTvSalary.setText(salary);
                                } else {
                                    mTvSalary.setText(bufferSalary.toString());
                                }
                            } else {
                                mTvSalary.setText(UIUtils.getString(R.string.negotiable));
                            }
                            mTvPosetName.setText(obj.getPosName() + "");
                            // 招聘信息的联系查询到需要隐藏的话，手机端需要将信息进行隐藏
                            int telflag = obj.getTelShowFlag();
                            // Only the blocked value 2 hides the row (the company side saves 1
                            // for public); any other value leaves the phone row visible.
                            if (telflag == 2) {
                                //完全隐藏 不显示
                                mLayoutPhoneNumbers.setVisibility(View.GONE);
                            }
                            // The email row follows the same rule as the phone row: only 2 hides
                            // it.
                            int emailflag = obj.getEmailShowFlag();
                            if (emailflag == 2) {
                                //完全隐藏 不显示
                                mLayoutContactsEmail.setVisibility(View.GONE);
                            }
                            // A name equal to the no_condition2 text after trimming is replaced by
                            // a dedicated unlimited text. The same test is applied to work years
                            // and degree below.
                            if (UIUtils.getString(R.string.no_condition2).equals(obj.getJobLocationName().trim())) {
                                mTvCityName.setText(UIUtils.getString(R.string.job_location_unlimit));
                            } else {
                                mTvCityName.setText(obj.getJobLocationName() + "");
                            }

                            if (UIUtils.getString(R.string.no_condition2).equals(obj.getReqWorkyearName().trim())) {
                                mTvWorkExp.setText(UIUtils.getString(R.string.exp_unlimit));
                            } else {
                                mTvWorkExp.setText(obj.getReqWorkyearName() + "");
                            }
                            if (UIUtils.getString(R.string.no_condition2).equals(obj.getReqDegreeName().trim())) {
                                mTvEduExp.setText(UIUtils.getString(R.string.degree_unlimit));
                            } else {
                                mTvEduExp.setText(obj.getReqDegreeName() + "");
                            }
                            mTvCompanyname.setText(obj.getMemName() + "");
                            // The property name and the staff-size name are each followed by " |
                            // ", and the last three characters are then cut. A and B give "A | B",
                            // and B alone gives "B". If both are skipped, the label keeps its
                            // previous text.
                            StringBuffer strBuffer = new StringBuffer();
//                                    公司性质为空、"其他"或不限时不拼接
                            if (!Util.StringisNull(obj.getProperityName()) && !UIUtils.getString(R.string.str_other).equals(obj.getProperityName().trim())
                                    && !UIUtils.getString(R.string.no_condition2).equals(obj.getProperityName().trim())) {
                                strBuffer.append(obj.getProperityName() + " | ");
                            }
                            if (!Util.StringisNull(obj.getEmployeeNumberName())) {
                                strBuffer.append(obj.getEmployeeNumberName() + " | ");
                            }
                            if (!Util.StringisNull(strBuffer.toString())) {
                                if (strBuffer.toString().trim().endsWith("|")) {
                                    mTvCompanyProperty.setText(strBuffer.toString().substring(0, strBuffer.toString().length() - 3));
                                } else {
                                    mTvCompanyProperty.setText(strBuffer.toString());
                                }
                            }
                            mTvPostDeprict.setText(obj.getPosDescription() + "");
                            mTvCompanyAddress.setText(obj.getAddress() + "");
                            // For the phone line below, the literal text null counts as no area
                            // code. Otherwise the area code and number are joined by a hyphen, and
                            // the dial path in click validates that joined string.
                            mTvContactsPerson.setText(obj.getContactPerson() + "");
                            //区号为空直接显示电话后面号码
                            if (TextUtils.isEmpty(obj.getContactTel_Z()) || "null".equalsIgnoreCase(obj.getContactTel_Z())) {
                                mTvPhoneNumber.setText(obj.getContactTel() + "");
                            } else {
                                mTvPhoneNumber.setText(obj.getContactTel_Z() + "-" + obj.getContactTel());
                            }
                            mTvContactsEmail.setText(obj.getEmail() + "");

                            // Benefit names become tag views inside mLayoutDaiyu. Taps on those
                            // tags do nothing, because initSkillFlowLayout passes an empty
                            // callback.
                            initSkillFlowLayout(obj.getBenefitNameList(), mLayoutDaiyu);

                        } else {
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.post_overdue));
                            finish();
                        }
                    } else {
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                    }
                    // Reached after the shown-details, post_overdue and wrong-type branches alike.
                    dismissDialog();
                }

                @Override
                public void failed(Object data) {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                    dismissDialog();
                }
            });
            // The favourite-status request is sent right after the detail request without waiting
            // for it, so the two replies can arrive in either order. It opens no loading dialog of
            // its own.
            boolean isLogined = PrintApplication.getInstance().isLogined();

            if (isLogined) {
                //判断工作收藏状态
                getcollectPostStatusData();
            }

        } else {
            // Without network, neither request is made. The dialog closes and the screen stays as
            // the layout set it.
            ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
            dismissDialog();
        }
    }

    /**
     * Handles the six views that the injector wires for clicks, telling them apart by id.
     */
    @OnClick({R.id.ll_phone, R.id.btn_requestpost, R.id.tv_shoucang, R.id.common_toolbarright_btn1, R.id.common_toolbarright_btn2, R.id.layout_more_company_info})
    public void click(View view) {
        switch (view.getId()) {
            //更多
            case R.id.common_toolbarright_btn1:
                showRight();
                break;

            //分享
            case R.id.common_toolbarright_btn2:
                // Dims the window to half opacity while the share popup is up;
                // poponDismissListener restores it.
                mPopWindowShare.showAtLocation(mTvCompanyname, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                backgroundAlpha(0.5f);
                break;
            //联系电话拨打
            case R.id.ll_phone:
                // The number is read from the shown text, so the area-code, hyphen and number form
                // is what gets validated and dialled.
                String contactTel = mTvPhoneNumber.getText().toString().trim();
                if (!Util.StringisNull(contactTel)) {
                    if (Util.isPhoneNumberValid(contactTel)) {
                        Uri uri = Uri.parse("tel:" + contactTel);
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent intentTel = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intentTel);
                    } else {
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.phone_error));
                    }
                } else {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.phone_err1));
                }
                break;
            //申请职位
            case R.id.btn_requestpost:
                // Nothing here resumes the application after LoginActivity. The login event only
                // refreshes the favourite status, so the user has to tap apply again.
                if (PrintApplication.getInstance().isLogined()) {
                    //已登陆直接申请
                    submitapplyPostData();
                } else {
                    //未登录
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
                break;

            //收藏职位
            case R.id.tv_shoucang:
                // Taps are ignored until the details have loaded.
                if (mPostDetailBean != null && mPostDetailBean.getData() != null) {
                    if (PrintApplication.getInstance().isLogined()) {
                        // iscollect set to true means the post is not yet favourited, so a tap
                        // adds it. false means it is favourited, and a tap removes it using
                        // favId.
                        if (iscollect) {
                            //没有收藏收藏职位
                            collectPostData();
                        } else {
                            //取消收藏
                            cancelCollectData(favId);
                        }
                    } else {
                        //未登录
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }

                }

                break;
            //公司进入详情页
            case R.id.layout_more_company_info:
                if (mPostDetailBean != null && mPostDetailBean.getData() != null) {
                    Intent intent = new Intent(mContext, CompanyDeatilActivity.class);
                    // The company id is passed as a string extra named memId.
                    intent.putExtra("memId", String.valueOf(mPostDetailBean.getData().getMemId()));
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Handles every item of the share popup. The popup is dismissed first, so the cancel item,
     * which has no case below, only closes it. Before the details load, no item does anything
     * else.
     */
    @Override
    public void onClick(View v) {
        mPopWindowShare.dismiss();
        if (mPostDetailBean == null || mPostDetailBean.getData() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_weixi:
                // Each app target first checks that its app is installed, and only shows a toast
                // if it is not.
                if (!CheckUtil.hasInstallWechat(mContext)) {
                    ToastDialog.showToast(mContext, "请安微信");
                    return;
                }
                WeixinShareBean weixinShareBean = new WeixinShareBean();
                // title already holds 【post】——app name. The company and post name are appended
                // after it. The details were checked as loaded at the top of this method.
                weixinShareBean.title = title + mPostDetailBean.getData().getMemName() + ",正在招聘" + mPostDetailBean.getData().getPosName();
                // ShareUtil builds the link from the post id.
                weixinShareBean.targetUrl = ShareUtil.getInstance().getTargetUrl(mPostDetailBean.getData().getPosId());
                weixinShareBean.description = "印刷人才找工作，就上示例招聘站";
                weixinShareBean.logolauncher = R.mipmap.ic_launcher;
                weixinShareBean.transaction = ShareUtil.getInstance().buildTransaction(UIUtils.getString(R.string.app_name));
                ShareFactory.getInstance().create(WeixinShare.class, weixinShareBean, this, new IShareCallback() {
                    @Override
                    public void onSuccess() {
                        ToastDialog.showToast(mContext, "分享成功");
                    }

                    @Override
                    public void onFail() {
                        ToastDialog.showToast(mContext, "分享失败");
                    }
                }).share();
                break;

            case R.id.ll_pengyouquan:
                if (!CheckUtil.hasInstallWechat(mContext)) {
                    ToastDialog.showToast(mContext, "请安微信");
                    return;
                }
                // The content matches the WeixinShare case but goes to WeixinCircleOfFriendsShare;
                // only the success toast differs.
                WeixinShareBean bean = new WeixinShareBean();
                bean.title = title + mPostDetailBean.getData().getMemName() + ",正在招聘" + mPostDetailBean.getData().getPosName();
                bean.targetUrl = ShareUtil.getInstance().getTargetUrl(mPostDetailBean.getData().getPosId());
                bean.description = "印刷人才找工作，就上示例招聘站";
                bean.logolauncher = R.mipmap.ic_launcher;
                bean.transaction = ShareUtil.getInstance().buildTransaction(UIUtils.getString(R.string.app_name));
                ShareFactory.getInstance().create(WeixinCircleOfFriendsShare.class, bean, this, new IShareCallback() {
                    @Override
                    public void onSuccess() {
                        ToastDialog.showToast(mContext, "已分享到朋友圈");
                    }

                    @Override
                    public void onFail() {
                        ToastDialog.showToast(mContext, "分享失败");
                    }
                }).share();
                break;
            case R.id.ll_weibo:

                if (!CheckUtil.hasInstallWeiBo(mContext)) {
                    ToastDialog.showToast(mContext, "请安装新浪微博");
                    return;
                }
                // The Weibo share carries only the title and link, and its callbacks show nothing.
                WeiboBean weiboBean = new WeiboBean();
                weiboBean.title = title;
                weiboBean.targetUrl = ShareUtil.getInstance().getTargetUrl(mPostDetailBean.getData().getPosId());
                ShareFactory.getInstance().create(WeiboShare.class, weiboBean, this, new IShareCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {

                    }
                }).share();
                break;
            case R.id.ll_qq:
                if (!CheckUtil.hasInstallQQ(mContext)) {
                    ToastDialog.showToast(mContext, "请安装腾讯QQ");
                    return;
                }
                QQShareBean qqShareBean = new QQShareBean();
                qqShareBean.title = title + mPostDetailBean.getData().getMemName() + ",正在招聘" + mPostDetailBean.getData().getPosName();
                // QQ gets a logo URL instead of the launcher resource used by the WeChat beans.
                qqShareBean.logoUrl = "http://www.jobsite.example/imgs/logo.gif";
                qqShareBean.targetUrl = ShareUtil.getInstance().getTargetUrl(mPostDetailBean.getData().getPosId());
                ShareFactory.getInstance().create(QQShare.class, qqShareBean, this, new IShareCallback() {
                    @Override
                    public void onSuccess() {
                        ToastDialog.showToast(mContext, "分享成功");

                    }

                    @Override
                    public void onFail() {
                        ToastDialog.showToast(mContext, "分享失败");

                    }
                }).share();
                break;
            case R.id.ll_community:
                // Built from the parts that are not empty, using texts already shown on screen.
                // For company A posting job B at 5000-8000, the text starts A正在招聘B，薪资5000-8000.
                // Posting needs a login; otherwise LoginActivity opens and the text is not used.
                StringBuffer str = new StringBuffer();
                if (!Util.StringisNull(mPostDetailBean.getData().getMemName())) {
                    str.append(mPostDetailBean.getData().getMemName());
                }
                if (!Util.StringisNull(mPostDetailBean.getData().getPosName())) {
                    str.append("正在招聘").append(mPostDetailBean.getData().getPosName());
                }
                if (!Util.StringisNull(mTvSalary.getText().toString().trim())) {
                    str.append("，薪资").append(mTvSalary.getText().toString().trim());
                }
                if (!Util.StringisNull(mTvCityName.getText().toString().trim())) {
                    str.append("，地点").append(mTvCityName.getText().toString().trim());
                }
                if (!Util.StringisNull(mTvWorkExp.getText().toString().trim())) {
                    str.append("，工作经历").append(mTvWorkExp.getText().toString().trim());
                }
                if (!Util.StringisNull(mTvEduExp.getText().toString().trim())) {
                    str.append("，学历").append(mTvEduExp.getText().toString().trim());
                }
                if (PrintApplication.getInstance().isLogined()) {
                    ShareUtil.getInstance().shareToCommunity(this, str.toString(),mPostDetailBean.getData().getPosId(),mPostDetailBean.getData().getPosName());
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;
        }
    }

    /**
     * Each labelled row opens the copy dialog with its label string in front, so the copied text
     * includes the label; the description is copied without one. Returning false leaves the long
     * press unconsumed, so the view's click can still fire on release, which for the phone row is
     * the dial path.
     */
    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.ll_phone:
                showDialog(UIUtils.getString(R.string.contact_way_a) + mTvPhoneNumber.getText().toString());
                break;
            case R.id.ll_work_address:
                showDialog(UIUtils.getString(R.string.work_address) + mTvCompanyAddress.getText().toString());
                break;
            case R.id.ll_contacts_person:
                showDialog(UIUtils.getString(R.string.Contact) + mTvContactsPerson.getText().toString());
                break;
            case R.id.ll_contacts_email:
                showDialog(UIUtils.getString(R.string.email) + mTvContactsEmail.getText().toString());
                break;
            case R.id.tv_post_depict:
                showDialog(mTvPostDeprict.getText().toString());
                break;
        }
        return false;
    }

    /**
     * A login that carries a user refreshes the favourite status so the button matches the new
     * account. The request then overwrites userId from preferences.
     */
    @Subscribe
    public void onLoginResult(LoginEvent.Login event) {
        if (event.user != null) {
            userId = event.user.getMyUserId();
            getcollectPostStatusData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops login events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 申请工作
     */
    private void submitapplyPostData() {
        // Returns early before the details load. Otherwise it sends the stored resume id, the user
        // id, the post id and the android source tag.
        if (mPostDetailBean == null || mPostDetailBean.getData() == null) return;
        showAlertDialog();
        String resid = String.valueOf(mSpUtil.get("resid", ""));//获取简历ID
        userId = String.valueOf(mSpUtil.get("myuserid", ""));//获取用户ID
        PostDetailBean.PostBean obj = mPostDetailBean.getData();
        HashMap<String, String> params = new HashMap<>();
        params.put("myUserId", userId);
        params.put("resId", resid);
        params.put("posId", String.valueOf(obj.getPosId()));
        params.put("dataFrom", "android");
        if (Util.checkNet(mContext)) {
            HomeDao.applypostData(HttpNet.POST, "http://app.jobsite.example/applyPost", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    if (data != null) {
                        JSONObject json;
                        String code;
                        String msg;
                        try {
                            json = new JSONObject(data.toString());
                            code = String.valueOf(json.get("code"));
                            msg = String.valueOf(json.get("msg"));
                            // Both outcomes show the server's msg. Only a reply that is not JSON
                            // or lacks code or msg shows the generic apply failure text.
                            if (!"200".equals(code)) {
                                dismissDialog();
                                ToastDialog.showToast(mContext, msg);
                            } else {
                                dismissDialog();
                                ToastDialog.showToast(mContext, msg);
                            }
                        } catch (Exception e) {
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.applypost_fail));
                            dismissDialog();
                        }
                    }

                }

                @Override
                public void failed(Object data) {
                    dismissDialog();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.applypost_fail));
                }
            });
        } else {
            // Without network, the dialog just closes with no message.
            dismissDialog();
        }
    }

    /**
     * 获取收藏状态
     */
    private void getcollectPostStatusData() {
        // The reply's data is the favourite id, and 0 means not favourited. The cast needs an
        // Integer. If it is anything else, the exception is swallowed and the button keeps its
        // previous state. favId is stored before the code is checked.
        userId = String.valueOf(mSpUtil.get("myuserid", ""));//获取用户ID
        HashMap<String, String> params = new HashMap<>();
        params.put("myUserId", userId);
        params.put("posId", posId);

        if (Util.checkNet(mContext)) {
            HomeDao.collectpostStatusData(HttpNet.POST, "http://app.jobsite.example/queryisfavouriated", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    JSONObject json;
                    try {
                        if (data != null) {
                            json = new JSONObject(data.toString());
                            String code = String.valueOf(json.get("code"));
                            favId = (int) json.get("data");
                            if ("200".equals(code)) {
                                // 0 shows the add label and makes the next tap add. Any other id
                                // shows the remove label and is the id that a remove tap sends.
                                if (favId == 0) {
                                    tvShoucang.setText("收藏职位");
                                    iscollect = true;
                                } else {
                                    iscollect = false;
                                    tvShoucang.setText("取消收藏");
                                }
                            }
                        }
                    } catch (Exception e) {

                    }


                }

                @Override
                public void failed(Object data) {
                    dismissDialog();

                }
            });
        }
    }

    /**
     * 收藏职位
     */
    private void collectPostData() {
        // Reached from the favourite button when iscollect is true. It posts the user and post
        // ids, and the data of a 200 reply becomes the favId that a later remove sends.
        showAlertDialog();
        userId = String.valueOf(mSpUtil.get("myuserid", ""));//获取用户ID
        PostDetailBean.PostBean obj = mPostDetailBean.getData();
        HashMap<String, String> params = new HashMap<>();
        params.put("myUserId", userId);
        params.put("posId", String.valueOf(obj.getPosId()));
        if (Util.checkNet(mContext)) {
            HomeDao.collectpostData(HttpNet.POST, "http://app.jobsite.example/favourite", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    if (data != null) {
                        JSONObject json;
                        String code;
                        String msg;
                        try {
                            json = new JSONObject(data.toString());
                            code = String.valueOf(json.get("code"));
                            msg = String.valueOf(json.get("msg"));

                            if (!"200".equals(code)) {
                                dismissDialog();
                                ToastDialog.showToast(mContext, msg);
                            } else {
                                // A data value that is not an Integer throws here. The catch then
                                // shows the generic failure text, and the button stays unchanged.
                                favId = (int) json.get("data");
                                iscollect = false;
                                tvShoucang.setText("取消收藏");
                                dismissDialog();
                                ToastDialog.showToast(mContext, msg);
                            }
                        } catch (Exception e) {
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.applypost_fail));
                            dismissDialog();
                        }
                    }

                }

                @Override
                public void failed(Object data) {
                    dismissDialog();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.applypost_fail));
                }
            });
        } else {
            dismissDialog();
        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollectData(int favId) {
        // The favId parameter shadows the field and is sent as favIdStr. On a 200 reply the button
        // switches back to add, and the field keeps the removed id until the next add or status
        // reply replaces it.
        showAlertDialog();
        HashMap<String, String> params = new HashMap<>();
        userId = String.valueOf(mSpUtil.get("myuserid", ""));//获取用户ID
        params.put("myUserId", userId);
        params.put("favIdStr", String.valueOf(favId));
        if (Util.checkNet(mContext)) {
            CollectPostListDao.cancelcollectData(HttpNet.POST, "http://app.jobsite.example/deletemyfavourite", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    JSONObject json;
                    try {
                        // The reply is cast to String here, while the other handlers call
                        // toString.
                        json = new JSONObject((String) data);
                        String code = String.valueOf(json.get("code"));
                        String msg = String.valueOf(json.get("msg"));
                        if (!"200".equals(code)) {
                            dismissDialog();
                            ToastDialog.showToast(mContext, msg);
                        } else {

                            iscollect = true;
                            tvShoucang.setText("收藏职位");
                            dismissDialog();
                            ToastDialog.showToast(mContext, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissDialog();
                    }

                }

                @Override
                public void failed(Object data) {
                    dismissDialog();
                }
            });


        } else {
            dismissDialog();
        }

    }

    //举报dialog
    ArrayList<String> jubList = new ArrayList();
    /**
     * jubList, filled from these texts by initDialog, is what the picker shows. This array runs
     * parallel to report_reasons_value: the reason at each index is sent with the value at that
     * index, with eight entries in each. A change to one array needs the same change to the other.
     */
    String[] report_reasons = new String[]{
            "广告",
            "色情",
            "违法/政治敏感问题",
            "Boss身份造假",
            "索取隐私",
            "人身攻击",
            "猎头骚扰",
            "其他",
    };

    String[] report_reasons_value = new String[]{
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
    };

    @SuppressLint("ResourceAsColor")
    private void initSkillFlowLayout(List<String> datas, LinearLayout layout) {
        UIUtils.newlineSkillFlowLayout(mContext, datas, layout, new UIUtils.CallBackOnClick() {
            @Override
            public void mTvOnClick(View v) {


            }
        });
    }

    /**
     * Appends the reasons on every call, so a second call would list each one twice. It runs once,
     * from initUI.
     */
    private void initDialog() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < report_reasons.length; i++) {
            list.add(report_reasons[i]);
        }
        jubList.addAll(list);
    }

    /**
     * 回传数据到分享界面
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to a new WeiboShare for its authorization step, including results
        // that are not from Weibo.
        new WeiboShare().authorize(requestCode, resultCode, data);
    }

    /**
     * Shows the copy dialog. Its copy action puts msg on the clipboard only while the dialog is
     * still showing, then closes the dialog.
     */
    private void showDialog(final String msg) {
        final CopyToastDialog dialog = new CopyToastDialog(mContext);
        if (dialog != null) {
            dialog.show();
        }
        dialog.setClickListenerInterface(new CopyToastDialog.ClickListenerInterface() {

            @Override
            public void doCopy() {
                //复制
                if (dialog != null && dialog.isShowing()) {
                    if (myClipboard == null) {
                        myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    }
                    // The text is stored as plain text under the label "text".
                    ClipData myClip = ClipData.newPlainText("text", msg);
                    myClipboard.setPrimaryClip(myClip);

                    dialog.dismiss();
                }

            }
        });
    }

}
