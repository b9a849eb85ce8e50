/*
 * Shows one résumé on a single scrolling screen in one of three modes, chosen by the "way" intent
 * extra: "search" and "resume" are company views, and null is the job seeker's own résumé.
 * initView reads the extras and sets up each mode's buttons and menus. It then starts several
 * independent requests whose callbacks build the bottom popups (mark, unqualified reason, remark,
 * choose position) and finally calls requestDate. requestDate routes the loaded bean to
 * updateInfo2 (company) or updateInfo (personal), which fill the header, contact rows, experience
 * lists, tags and photo grid. The popups share fields such as mLinearLayout, mLinearLayout2,
 * mCheckedId and posId, and their buttons all report to onClick. Responses arrive in any order, so
 * each popup is null until its own request succeeds, and every caller checks for that first.
 */
package pjob.net.my.resume.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.yongchun.library.utils.ScreenUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.base.PicPreviewActivityCompanyStyle;
import pjob.net.base.PicPreviewActivityStyle;
import pjob.net.base.PrintApplication;
import pjob.net.company.dao.CompanyInfoDao;
import pjob.net.company.pay.view.ResumePositionBuyDialogActivity;
import pjob.net.company.resume.model.BeizhuModel;
import pjob.net.company.resume.model.CompanyEmailTemplete;
import pjob.net.company.resume.model.EmailModel;
import pjob.net.company.resume.model.ResumeMarkModel;
import pjob.net.company.resume.view.SendEmailActivity;
import pjob.net.company.resume.view.SendSmsActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.http.Response;
import pjob.net.my.pay.event.PaySucceedEvent;
import pjob.net.my.resume.dao.MyResumeDao;
import pjob.net.my.resume.event.PicEventStyle;
import pjob.net.my.resume.event.PicEventStyleCompany;
import pjob.net.my.resume.model.CompanyResumeBean;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.resume.model.SignResumeListBean;
import pjob.net.my.setting.view.ActionItem;
import pjob.net.my.setting.view.TitlePopup;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.CommonArr;
import pjob.net.utils.DbUtil;
import pjob.net.utils.DicManager;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.utils.ViewHolder;
import pjob.net.view.CallPhoneToastDialog;
import pjob.net.view.CircleImageViewHead;
import pjob.net.view.CommonItemTitleView;
import pjob.net.view.CustomPopWindow;
import pjob.net.view.MyRadioGroup;
import pjob.net.view.NoScrollGridView;
import pjob.net.view.ObserveScrollView;
import pjob.net.view.SendEmailToastDialog;

/**
 * Implements View.OnClickListener so that the buttons inside the remark, mark, unqualified-reason
 * and contact popups can all pass this activity to setOnClickListener and be handled in one switch
 * in onClick.
 */
public class PreviewResumeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * click() treats this sticky-bar back button like iv_head_back. It dismisses the popups (only
     * when all five exist) and then finishes the activity.
     */
    @InjectView(R.id.iv_scroll_head_back)
    ImageView mImageViewHeadBack;       //滚动后顶部返回
    /**
     * Shown only in search and resume mode by initView. click() opens the showRight dropdown
     * anchored below it.
     */
    @InjectView(R.id.iv_head_back2)
    ImageView mImageViewHeadBack2;      //右上角更多菜单
    /**
     * click() shows titlePopup from this icon. The scroll listener hides it in personal mode
     * whenever the sticky bar appears.
     */
    @InjectView(R.id.iv_menu)
    ImageView mImageViewMenu;
    /**
     * initListener attaches a scroll listener that compares the vertical offset against height to
     * toggle the sticky bar mRelativeLayoutHead.
     */
    @InjectView(R.id.sv_resume)
    ObserveScrollView mObserveScrollView;   //监听滚动
    @InjectView(R.id.tv_scroll_head_name)
    TextView mTextViewHeadName;         //滚动后顶部姓名
    @InjectView(R.id.rl_scroll_head)
    RelativeLayout mRelativeLayoutHead;
    /**
     * Pixel height of mRelativeLayoutResumeHead, read once by the global layout listener in
     * initView. It stays 0 until that first layout, so any scroll before then already counts as
     * past the header.
     */
    private int height;
    @InjectView(R.id.top_background)
    View mTopBackground;
    @InjectView(R.id.rl_resume_head)
    RelativeLayout mRelativeLayoutResumeHead;
    @InjectView(R.id.iv_head)
    CircleImageViewHead mHeadImg;   //简历头像
    @InjectView(R.id.tv_login_name)
    TextView mTvName;               //姓名
    @InjectView(R.id.tv_sex)
    TextView mTvSex;                //性别
    @InjectView(R.id.tv_basic)
    TextView tvBasic;
    @InjectView(R.id.layout_resume_basic_info)
    LinearLayout mLayoutResumeBasciInfo;
    @InjectView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @InjectView(R.id.tv_email)
    TextView mTvEmail;
    @InjectView(R.id.tv_work_expe)
    TextView mTvWorkExp;
    @InjectView(R.id.tv_work_status)
    TextView mTvWorkStatus;
    @InjectView(R.id.tv_qq)
    TextView mTvQQ;
    @InjectView(R.id.tv_now_place)
    TextView mTvNowPlace;
    @InjectView(R.id.tv_home_place)
    TextView mTvHomePlace;
    @InjectView(R.id.tv_position_exep)
    TextView mTvPositionExep;
    @InjectView(R.id.tv_place_expe)
    TextView mTvPlaceExep;
    @InjectView(R.id.tv_salary_exep)
    TextView mTvExepSalary;
    @InjectView(R.id.tv_now_salary)
    TextView mTvNowSalary;
    @InjectView(R.id.ll_english_level)
    LinearLayout ll_text_english;
    @InjectView(R.id.tv_english_level)
    TextView mTvEnglish;
    @InjectView(R.id.tv_jiazhao)
    TextView mTvJiaZhao;
    @InjectView(R.id.tv_job_basic_info)
    CommonItemTitleView tv_job_basic_info;
    @InjectView(R.id.tv_text_show_yourself)
    CommonItemTitleView tv_text_show_yourself;
    @InjectView(R.id.tv_text_work_exp)
    CommonItemTitleView tv_text_work_exp;
    @InjectView(R.id.tv_text_pro_exp)
    CommonItemTitleView tv_text_pro_exp;
    @InjectView(R.id.tv_text_tra_exp)
    CommonItemTitleView tv_text_tra_exp;
    @InjectView(R.id.tv_text_edu)
    CommonItemTitleView tv_text_edu;
    @InjectView(R.id.tv_text_light)
    CommonItemTitleView tvLight;
    @InjectView(R.id.tv_text_english_level)
    CommonItemTitleView tv_text_english;
    @InjectView(R.id.layout_resume_fengcai)
    LinearLayout mLayoutResumeFengcai;
    @InjectView(R.id.tv_text_fengcai)
    TextView tv_text_fengcai;
    @InjectView(R.id.tfl_my_tag)
    TagFlowLayout mTagFlowLayout;                                           //标签布局
    @InjectView(R.id.layout_resume_tag)
    LinearLayout mLayoutResumeTag;
    @InjectView(R.id.layout_edu_experence)
    LinearLayout mEduExpWrapper;                                            //教育经历布局
    @InjectView(R.id.layout_edu_exp)
    LinearLayout mLayoutResumeEdu;
    @InjectView(R.id.layout_work_experence)
    LinearLayout mLayoutResumeWork;
    @InjectView(R.id.layout_job_exp_container)
    LinearLayout mJobExpWrapper;                                            //工作经历布局
    @InjectView(R.id.layout_pro_exp_container)
    LinearLayout mProExpWrapper;                                            //项目经历布局
    @InjectView(R.id.layout_tra_experence)
    LinearLayout mTraExpWrapper;                                            //培训经历布局
    @InjectView(R.id.ll_company_position_edit)
    LinearLayout mLinearLayoutBottom;
    /**
     * Opens the mark popup. After a mark is saved or preselected its text becomes "已标记（name）", and
     * it reads "标记该简历" when classifyId is "0".
     */
    @InjectView(R.id.company_resume_biaoji)
    TextView mTextViewBiaoJi;
    /**
     * click() opens SendEmailActivity from this view, and it also serves as the anchor view for
     * the remark, see-contact and no-permission popups shown at the bottom.
     */
    @InjectView(R.id.company_resume_beizhu)
    TextView mTextViewBeiZhu;
    /**
     * Contact-reveal button. updateInfo2 shows it only in search mode while the résumé's contact
     * data is hidden, and seePhone hides it again once the reveal succeeds.
     */
    @InjectView(R.id.company_resume_see_phone_out)
    TextView mTextViewSeePhoneOut;
    @InjectView(R.id.tv_self_desc)
    TextView tvSelfDesc;                                                    //自我描述
    @InjectView(R.id.nscv_fengcai)
    NoScrollGridView mNsvcFengcai;                   //风采图片
    @InjectView(R.id.layout_fengcai_container)
    LinearLayout mPicWrapper;
    @InjectView(R.id.ll_phone_number)
    LinearLayout mLlPhoneNumber;
    @InjectView(R.id.ll_email)
    LinearLayout mLlEmail;
    @InjectView(R.id.ll_qq)
    LinearLayout mLlQq;
    @InjectView(R.id.ll_zhuangtai)
    LinearLayout mLlZhuangTai;
    @InjectView(R.id.ll_huji)
    LinearLayout mLlHuJi;
    @InjectView(R.id.ll_gongzuodi)
    LinearLayout mLlGongZuoDi;
    @InjectView(R.id.ll_jiazhao)
    LinearLayout mLlJiaZhao;
    @InjectView(R.id.ll_nianxian)
    LinearLayout mLlNianXian;
    /**
     * Rebuilt per mode in initView and replaced again by initShowPop after a remark is saved. It
     * stays null in personal mode.
     */
    private TitlePopup titlePopup;  //popwindow
    private static final int CODE_FOR_CALL_PHONE = 0;
    /**
     * Remark popup, created by showBeiZhuPop only after the remark request returns data in inbox
     * mode. Callers check for null before showing it.
     */
    private PopupWindow mPopWindowBeiZhu;
    /**
     * Mark popup. showSignResumePopwindow rebuilds it each time a mark name is loaded.
     */
    private PopupWindow mPopWindowBiaoJi;
    /**
     * Reason popup for the "不合格" mark, built by showUnqualifiedSignResumePopwindow once the reason
     * templates load.
     */
    private PopupWindow mPopWindowUnqualifiedSignResume;
    /**
     * Position chooser used to reveal contact data. It is built from posNameDatas/posIdDatas by
     * showSeePopwindow.
     */
    private PopupWindow mPopWindowSee;
    /**
     * Popup shown to member types that may not reveal contact data. Its only button opens the call
     * dialog.
     */
    private PopupWindow mPopWindowSeeNo;
    /**
     * Remark input inside mPopWindowBeiZhu. Both SaveBeiZhu and onClick read it, so it must exist
     * before those paths run.
     */
    private EditText mBeizhu;
    /**
     * Mark choices. Each RadioButton's id is set to the numeric mark id, so SaveSignResume sends
     * getCheckedRadioButtonId() directly as classifyId.
     */
    private RadioGroup mLinearLayout;   //动态标记
    /**
     * Position choices. Each button id is a position id, and onClick copies the checked id into
     * posId before seePhone; with nothing checked RadioGroup reports -1, so posId becomes "-1".
     */
    private RadioGroup mLinearLayout2;  //动态职位
    private String way;                  //搜索：search  收件箱：resume  个人：null
    private String posId;                //职位Id
    private String resId;                //简历Id
    private String pubId;                //收件Id
    private CompanyEmailTemplete mCompanyEmailTemplete;
    private EmailModel mEmailModel;
    /**
     * Recipient chosen by the getemail response. showSendEmailDialog falls back to the stored
     * "companyemail" preference while this is still empty.
     */
    private String email;
    /**
     * markName and markId are parallel lists filled in the same loop, so index i in one always
     * matches index i in the other. SaveSignResume depends on that when it looks up the saved
     * mark's name.
     */
    private ArrayList<String> markName = new ArrayList<String>();
    private ArrayList<String> markId = new ArrayList<String>();
    /**
     * posNameDatas and posIdDatas are parallel lists filled together from the invite-model
     * response and turned into radio buttons by showSeePopwindow.
     */
    private ArrayList<String> posNameDatas = new ArrayList<String>();    //职位名称
    private ArrayList<String> posIdDatas = new ArrayList<String>();      //职位ID
    private ResumeMarkModel mResumeMarkModel;
    private BeizhuModel mBeizhuModel;
    /**
     * Current mark of this résumé, taken from the mark response and updated after a successful
     * save. showSignResumePopwindow prechecks the button whose id equals it and treats "0" as
     * unmarked.
     */
    private String classifyId;  //简历标签Id
    /**
     * String form of getShowContact(). "1" means contact data may be shown; seePhone sets it to
     * "1" after a reveal, and it gates the SMS action outside inbox mode.
     */
    private String isSee;
    private String desc;        //备注
    /**
     * Remaining view quota as text, set only in search mode while contact data is hidden. click()
     * parses it with Integer.parseInt to choose between the position popup and the purchase
     * screen.
     */
    private String resumeNum;  //简历还能看多少条简历
    /**
     * Thumbnail URLs bound to the grid. They are index-aligned with mPicPathsList /
     * mPicPathsListCompany, whose full beans go to the preview screen.
     */
    private List<String> mPicPaths = new ArrayList<>();      //图片路径--缩略图
    private List<ResumeBean.DataBean.StylePhotoListBean> mPicPathsList = new ArrayList<>();
    private List<CompanyResumeBean.DataBean.ResumeBean.StylePhotoListBean> mPicPathsListCompany = new ArrayList<>();
    private List<String> mPicPathsListStr = new ArrayList<>();
    private List<String> mTags;                                  //简历标签
    /**
     * Record id from the mark response's memResume. SaveBeiZhu sends it as "id"; it stays "" if
     * that response had no memResume or has not arrived.
     */
    private String id = "";     //某简历ID
    private NoScrollViewAdapter mPicAdapter;      //图片适配器
    /**
     * Section flags, set to true by the render loops when any entry has a non-empty field. Each
     * decides whether its section title view is shown.
     */
    private boolean hasEduExp = false;
    private boolean hasWorkExp = false;
    private boolean hasProExp = false;
    private boolean hasTraExp = false;
    private boolean hasFengcai = false;
    private boolean hasShowYourself = false;
    private String phone;
    /**
     * Set when the unqualified popup's save finds a loaded reason. SaveSignResume then adds the
     * refuse fields and clears it again, but only if the reason text is non-empty.
     */
    private boolean mUnqualifiedflag = false;
    private MyTagAdapter mTagAdapter;
    /**
     * Id of the selected reason template, from a preselected flag in the data or from the radio
     * group listener. onClick only saves when it matches a loaded entry.
     */
    private int mCheckedId;
    private MyRadioGroup mMyRadioGroup;
    private EditText mEditDesc;
    /**
     * Every indicator ImageView from the reason rows, including hidden ones. The radio listener
     * resets all of them to unchecked before marking the chosen row.
     */
    private List<View> mViewList = new ArrayList<>();
    private List<SignResumeListBean> mSignResumeDatas = new ArrayList<>();
    /**
     * Member type read from the "companytype" preference as a string; it is "" when absent. The
     * "-1" through "4" comparisons decide which contact rows, menus and popups appear.
     */
    private String mMemType;
    /**
     * Shared scratch buffer. Every render loop replaces it with a fresh StringBuffer per item
     * before appending.
     */
    private StringBuffer stringBuffer2;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Flags recording whether the email, job status, IM number and mobile fields are non-empty.
     * updateInfo2 fills them in search mode even while the rows are hidden, so seePhone can show
     * exactly the right rows after a reveal without reloading.
     */
    private boolean isemail;
    private boolean iswork;
    private boolean isqq;
    private boolean isphone;
    private String beizhuText;
    /**
     * Time of the last accepted contact-reveal click. It starts at 0, so the first click always
     * passes the MIN_CLICK_DELAY_TIME check.
     */
    private long lastClickTime = 0;

    //发送邮件
    private void showSendEmailDialog() {
        // The recipient shown is the email field when it is non-empty, otherwise the stored
        // "companyemail" preference; the "" + turns whatever the preference returns into text.
        final SendEmailToastDialog dialog = new SendEmailToastDialog(mContext, "company", TextUtils.isEmpty(email) ? "" + SpUtil.getInstance().get("companyemail", "") : email, false);
        // Skips show() once the activity is finishing, because a dialog cannot be attached to a
        // window that is being torn down.
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
        // Attaching the listener after show() is fine because it only runs when the user confirms.
        dialog.setClickListenerInterface(new SendEmailToastDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                // Acts only while the dialog is still on screen, and hides the keyboard attached
                // to its edit field before the request starts.
                if (dialog != null && dialog.isShowing()) {
                    KeyBoardTool.HideKeyboard(dialog.getEditTextView());
                    // The request carries only the résumé id, the position id and the logged-in
                    // company user id taken from preferences.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("resId", resId);
                    params.put("posId", posId);
                    params.put("memId", SpUtil.getInstance().get("companyuserid", "") + "");
                    MyResumeDao.sendEmail(HttpNet.POST, "http://app.recruit.example/mem/email/send", params, new BaseCallBack() {
                        @Override
                        public void success(Object data) {
                            // The dialog is dismissed only when data is non-null; a null reply
                            // leaves it open and shows the connection error toast.
                            if (data != null) {
                                dialog.dismiss();
                                try {
                                    // The callback can deliver an Exception object as its data.
                                    // Rethrowing it moves control to the catch below, which shows
                                    // the generic connection error.
                                    if (data instanceof Exception) {
                                        throw new RuntimeException(data.toString());
                                    }
                                    JSONObject obj = new JSONObject(data.toString());
                                    // Success requires the "code" field to equal the string "200".
                                    // Any other value shows the server's "msg" text instead.
                                    if ("200".equals(obj.get("code"))) {
                                        ToastDialog.showToast(mContext, "邮件发送成功！");
                                    } else {
                                        ToastDialog.showToast(mContext, obj.get("msg").toString());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastDialog.showToast(mContext, "连接服务器异常");
                                }
                            } else {
                                ToastDialog.showToast(mContext, "连接服务器异常");
                            }
                        }

                        @Override
                        public void failed(Object data) {
                            ToastDialog.showToast(mContext, "连接服务器异常");
                        }
                    });
                }
            }

        });
    }

    //获取数据
    private void requestDate() {
        // Search mode shows the loading dialog and posts viewResumeFlag "0" and cancelAccount
        // "-1". seePhone posts to the same path with both flags set to "1".
        if ("search".equals(way)) {   //搜索
            showAlertDialog();
            HashMap<String, String> params = new HashMap<>();
            params.put("memId", SpUtil.getInstance().get("companyuserid", "") + "");
            params.put("resId", resId);
            params.put("viewResumeFlag", "0");
            params.put("cancelAccount", "-1");
            CompanyInfoDao.getResumeInfo(HttpNet.POST, "https://app.recruit.example/mem/resume/searchview", params, new BaseCallBack() {

                @Override
                public void success(Object data) {
                    // isInstance guards the cast. An exception object or an unexpected type goes
                    // to the else branch, which closes the screen with a connection error.
                    if (CompanyResumeBean.class.isInstance(data)) {
                        CompanyResumeBean resumeBean = (CompanyResumeBean) data;
                        if (resumeBean != null) {
                            // The résumé renders only when the code is "200" and data is present.
                            // Otherwise the loading dialog is dismissed, the activity finishes,
                            // and the server message is shown as a toast.
                            if ("200".equals(resumeBean.getCode()) && resumeBean.getData() != null) {
                                updateInfo2(resumeBean);
                            } else {
                                // The loading dialog is dismissed before finish() so it is not
                                // left attached to a closing window. The same order is used in
                                // every error path below.
                                dismissDialog();
                                finish();
                                ToastDialog.showToast(mContext, resumeBean.getMsg());
                            }
                        }
                    } else {
                        dismissDialog();
                        finish();
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    }
                }

                @Override
                public void failed(Object data) {
                    dismissDialog();
                    finish();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            });
        } else if ("resume".equals(way)) {
            // Inbox mode identifies the résumé only by pubId, the received-application id. resId
            // is not sent here.
            showAlertDialog();
            HashMap<String, String> params = new HashMap<>();
            params.put("memId", SpUtil.getInstance().get("companyuserid", "") + "");
            params.put("pubId", pubId);
            CompanyInfoDao.getResumeInfo(HttpNet.POST, "https://app.recruit.example/mem/resume/applyview", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    if (CompanyResumeBean.class.isInstance(data)) {
                        CompanyResumeBean resumeBean = (CompanyResumeBean) data;
                        if (resumeBean != null) {
                            if ("200".equals(resumeBean.getCode()) && resumeBean.getData() != null) {
                                updateInfo2(resumeBean);
                            } else {
                                dismissDialog();
                                finish();
                                ToastDialog.showToast(mContext, resumeBean.getMsg());
                            }
                        }
                    } else {
                        dismissDialog();
                        finish();
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    }
                }

                @Override
                public void failed(Object data) {
                    dismissDialog();
                    finish();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            });
        } else {   //个人

            // Personal mode builds the path from the stored "resid" preference, uses GET with no
            // parameters, and shows no loading dialog.
            HashMap<String, String> params = new HashMap<>();
            MyResumeDao.getResumeInfo(HttpNet.GET, "https://app.recruit.example/user/resume/" + SpUtil.getInstance().get("resid", ""), params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        // An exception delivered as data is rethrown so the catch prints it. A
                        // non-ResumeBean object would fail the cast and land in the same catch, so
                        // nothing is shown.
                        if (data instanceof Exception) {
                            throw new RuntimeException(data.toString());
                        }
                        ResumeBean resumeBean = (ResumeBean) data;
                        // Only code "500" is treated as an error. Every other code goes straight
                        // to updateInfo.
                        if ("500".equals(resumeBean.getCode())) {
                            ToastDialog.showToast(mContext, resumeBean.getMsg());
                        } else {
                            updateInfo(resumeBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Failures are ignored in personal mode, so the screen keeps whatever the layout
                // showed initially.
                @Override
                public void failed(Object data) {

                }
            });

        }
    }

    //支付成功后刷新
    @Subscribe
    public void onPaySucceedEventSucceed(PaySucceedEvent.Succeed event) {
        // Posted after a purchase completes. Reloading lets updateInfo2 pick up the new view count
        // and contact state. The render loops clear their containers first, so the lists are not
        // duplicated.
        boolean flag = event.flag;
        if (flag) {
            requestDate();
        }
    }


    /**
     * A new popup view is inflated on every tap, so handleLogic sees a fresh layout each time. It
     * is shown as a dropdown under iv_head_back2 with a fixed horizontal offset.
     */
    private void showRight() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_resume_detail, null);
        handleLogic(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(mImageViewHeadBack2, -225, 0);
    }

    /**
     * Hides menu items by mode. Inbox keeps all three (email, SMS, remark). In search mode, member
     * type "3" keeps only email and other types keep email and SMS; dividers v1/v2 are hidden with
     * the item they separate. Personal mode keeps only email.
     */
    private void handleLogic(View view) {
        if ("resume".equals(way)) {
        } else if ("search".equals(way)) {
            if ("3".equals(mMemType)) {
                view.findViewById(R.id.tv_2).setVisibility(View.GONE);
                view.findViewById(R.id.tv_3).setVisibility(View.GONE);
                view.findViewById(R.id.v1).setVisibility(View.GONE);
                view.findViewById(R.id.v2).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.tv_3).setVisibility(View.GONE);
                view.findViewById(R.id.v2).setVisibility(View.GONE);
            }

        } else {
            view.findViewById(R.id.tv_3).setVisibility(View.GONE);
            view.findViewById(R.id.tv_2).setVisibility(View.GONE);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dropdown closes before acting, so the dialog, activity or popup that follows
                // is not covered by it.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.tv_1:   //发送邮件到邮箱
                        showSendEmailDialog();
                        break;
                    case R.id.tv_2:   //发送短信
                        // In inbox mode SMS is always allowed. Elsewhere it needs isSee == "1",
                        // which updateInfo2 or seePhone sets once contact data is visible.
                        if ("resume".equals(way)) {
                            Intent intent = new Intent(PreviewResumeActivity.this, SendSmsActivity.class);
                            intent.putExtra("resId", resId);
                            startActivity(intent);
                        } else if ("1".equals(isSee)) {
                            Intent intent = new Intent(PreviewResumeActivity.this, SendSmsActivity.class);
                            intent.putExtra("resId", resId);
                            startActivity(intent);
                        } else {
                            ToastDialog.showToast(mContext, "查看联系方式，才能发送短信");
                        }
                        break;
                    case R.id.tv_3:   //备注
                        // The remark popup exists only after the remark request succeeds. Dimming
                        // to 0.5 is undone by poponDismissListener when it closes.
                        if (mPopWindowBeiZhu != null) {
                            mPopWindowBeiZhu.showAtLocation(mTextViewBeiZhu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            backgroundAlpha(0.5f);
                        }
                        break;
                }
            }
        };
        // Listeners are attached to all three items, including hidden ones; a GONE view never
        // receives clicks, so the extra listeners are harmless.
        view.findViewById(R.id.tv_1).setOnClickListener(listener);
        view.findViewById(R.id.tv_2).setOnClickListener(listener);
        view.findViewById(R.id.tv_3).setOnClickListener(listener);
    }


    @Override
    protected void initView() {
        setContentView(R.layout.layout_previewresume_activity);
        // Views must be injected before initUI, which touches mTopBackground and is followed by
        // code that uses the other bound fields.
        ButterKnife.inject(this);
        initUI();
        UIUtils.setStatusBarColor(this, UIUtils.getColor(R.color.new_topic_color));
        // way stays fixed for the activity's life and selects the mode for every branch below and
        // in the callbacks.
        way = getIntent().getStringExtra("way");
        if (way == null) {  //个人
            // Personal mode loads the avatar from the stored "imageurl" preference here because
            // updateInfo never sets mHeadImg.
            ImgLoader.getInstance().displayImg((String) SpUtil.getInstance().get("imageurl", ""), mHeadImg, PrintApplication.getInstance().getDefaultDrawableId(), false, true, 0);
        }
        posId = getIntent().getStringExtra("posId");   //每个职位的Id
        // A missing posId becomes "", so the query strings below do not contain the literal "null"
        // that string concatenation would produce.
        if (null == posId) {
            posId = "";
        }
        resId = getIntent().getStringExtra("resId");  //简历Id
        pubId = getIntent().getStringExtra("pubId");
        // Read once. Every later member-type check compares against this string, so a missing
        // preference matches none of the branches.
        mMemType = SpUtil.getInstance().get("companytype", "") + "";
        // The email lookup runs only for company modes. Its result lands in email asynchronously,
        // and showSendEmailDialog uses the stored fallback if the user opens it first.
        if ("resume".equals(way) || "search".equals(way)) {
            HashMap<String, String> params = new HashMap<>();
            CompanyInfoDao.getEmail(HttpNet.GET, "http://app.recruit.example/mem/position/getemail" + "?memId=" + SpUtil.getInstance().get("companyuserid", "") + "&posId=" + posId + "&resId=" + resId, params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    if (EmailModel.class.isInstance(data)) {
                        mEmailModel = (EmailModel) data;
                        if (mEmailModel != null && mEmailModel.getData() != null) {
                            if ("200".equals(mEmailModel.getCode())) {
                                // The first entry of the email list wins. The member email is used
                                // only when that list is null or empty.
                                if (mEmailModel.getData().getEmailListMap() != null && !mEmailModel.getData().getEmailListMap().isEmpty()) {
                                    email = mEmailModel.getData().getEmailListMap().get(0).getEmail();
                                } else {
                                    email = mEmailModel.getData().getMemEmail();
                                }
                            } else {
                                ToastDialog.showToast(mContext, mEmailModel.getMsg());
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
        // Initial button and contact-row visibility. In search mode updateInfo2 later decides the
        // contact rows from the response.
        if ("search".equals(way)) {
            mImageViewHeadBack2.setVisibility(View.VISIBLE);
            mTextViewBiaoJi.setVisibility(View.GONE);
            mTextViewBeiZhu.setVisibility(View.VISIBLE);
        } else if ("resume".equals(way)) {
            mImageViewHeadBack2.setVisibility(View.VISIBLE);
            mTextViewBiaoJi.setVisibility(View.VISIBLE);
            mTextViewBeiZhu.setVisibility(View.VISIBLE);
            mTextViewSeePhoneOut.setVisibility(View.GONE);
            // Member types "-1", "0" and "3" start with phone, email and mLlQq rows hidden; "1",
            // "2" and "4" start with them shown. Any other value leaves the layout defaults.
            if ("-1".equals(mMemType)) {
                mLlPhoneNumber.setVisibility(View.GONE);
                mLlEmail.setVisibility(View.GONE);
                mLlQq.setVisibility(View.GONE);
            } else if ("0".equals(mMemType)) {
                mLlPhoneNumber.setVisibility(View.GONE);
                mLlEmail.setVisibility(View.GONE);
                mLlQq.setVisibility(View.GONE);
            } else if ("1".equals(mMemType)) {
                mLlPhoneNumber.setVisibility(View.VISIBLE);
                mLlEmail.setVisibility(View.VISIBLE);
                mLlQq.setVisibility(View.VISIBLE);

            } else if ("2".equals(mMemType)) {
                mLlPhoneNumber.setVisibility(View.VISIBLE);
                mLlEmail.setVisibility(View.VISIBLE);
                mLlQq.setVisibility(View.VISIBLE);
            } else if ("3".equals(mMemType)) {
                mLlPhoneNumber.setVisibility(View.GONE);
                mLlEmail.setVisibility(View.GONE);
                mLlQq.setVisibility(View.GONE);
            } else if ("4".equals(mMemType)) {
                mLlPhoneNumber.setVisibility(View.VISIBLE);
                mLlEmail.setVisibility(View.VISIBLE);
                mLlQq.setVisibility(View.VISIBLE);
            }
        } else {
            // Personal mode always shows its own contact rows and hides every company action.
            mLlPhoneNumber.setVisibility(View.VISIBLE);
            mLlEmail.setVisibility(View.VISIBLE);
            mLlQq.setVisibility(View.VISIBLE);
            mImageViewHeadBack2.setVisibility(View.GONE);
            mTextViewBiaoJi.setVisibility(View.GONE);
            mTextViewBeiZhu.setVisibility(View.GONE);
            mTextViewSeePhoneOut.setVisibility(View.GONE);
        }
        if ("resume".equals(way)) {  //收件箱   --   发送邮件到邮箱、发送短信和备注
            // Item positions follow addAction order: 0 email, 1 SMS, 2 remark. The switch below
            // must be kept in step with that order.
            titlePopup = new TitlePopup(this, "company", 320, ViewGroup.LayoutParams.WRAP_CONTENT);
            titlePopup.addAction(new ActionItem(this, "发送简历到邮箱", -1));
            titlePopup.addAction(new ActionItem(this, "发送短信", -1));
            titlePopup.addAction(new ActionItem(this, "备注", -1));
            titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
                @Override
                public void onItemClick(ActionItem item, int position) {
                    switch (position) {
                        case 0:   //发送邮件到邮箱
                            showSendEmailDialog();
                            break;
                        case 1:   //发送短信
                            // The inbox menu opens SMS without checking isSee, matching the rule
                            // in handleLogic.
                            Intent intent = new Intent(PreviewResumeActivity.this, SendSmsActivity.class);
                            intent.putExtra("resId", resId);
                            startActivity(intent);
                            break;
                        case 2:
                            if (mPopWindowBeiZhu != null) {
                                mPopWindowBeiZhu.showAtLocation(mTextViewBeiZhu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                backgroundAlpha(0.5f);
                            }
                            break;
                    }
                }
            });
        }
        if ("search".equals(way)) {   //搜索   --  发送邮件到邮箱和发送短信
            titlePopup = new TitlePopup(this, "company", 320, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Member type "3" gets an email-only menu. Other search users also get SMS, gated on
            // isSee.
            if ("3".equals(mMemType)) {
                titlePopup.addAction(new ActionItem(this, "发送简历到邮箱", -1));
                titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
                    @Override
                    public void onItemClick(ActionItem item, int position) {
                        switch (position) {
                            case 0:   //发送邮件到邮箱
                                showSendEmailDialog();
                                break;
                        }
                    }
                });
            } else {
                titlePopup.addAction(new ActionItem(this, "发送简历到邮箱", -1));
                titlePopup.addAction(new ActionItem(this, "发送短信", -1));
                titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
                    @Override
                    public void onItemClick(ActionItem item, int position) {
                        switch (position) {
                            case 0:   //发送邮件到邮箱
                                showSendEmailDialog();
                                break;
                            case 1:   //发送短信
                                if ("1".equals(isSee)) {
                                    Intent intent = new Intent(PreviewResumeActivity.this, SendSmsActivity.class);
                                    intent.putExtra("resId", resId);
                                    startActivity(intent);
                                } else {
                                    ToastDialog.showToast(mContext, "查看联系方式，才能发送短信");
                                }
                                break;
                        }
                    }
                });
            }
        }
        if ("resume".equals(way)) {  //收件箱   --  获取标记数据
            HashMap<String, String> params = new HashMap<>();
            // Loads the mark choices and this résumé's current mark. The query string carries the
            // company user id and pubId.
            CompanyInfoDao.getResumeMark(HttpNet.GET, "http://app.recruit.example/mem/classify/get" + "?memId=" + SpUtil.getInstance().get("companyuserid", "") + "&pubId=" + pubId, params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    if (ResumeMarkModel.class.isInstance(data)) {
                        mResumeMarkModel = (ResumeMarkModel) data;
                        if (mResumeMarkModel != null && mResumeMarkModel.getData() != null && "200".equals(mResumeMarkModel.getCode())) {
                            // The popup is rebuilt after each mark is added, so the final rebuild
                            // holds the complete list. An empty list means the mark popup is never
                            // created and the mark button does nothing.
                            for (int i = 0; i < mResumeMarkModel.getData().getClassifyList().size(); i++) {
                                try {
                                    markName.add(mResumeMarkModel.getData().getClassifyList().get(i).getClassifyName());   //添加保存标记的名字
                                    markId.add(mResumeMarkModel.getData().getClassifyList().get(i).getId() + "");   //添加保存标记Id
                                    if (mResumeMarkModel.getData().getMemResume() != null) {
                                        // classifyId and id are read again for every mark, from
                                        // the same memResume object, so their values do not depend
                                        // on the loop index.
                                        classifyId = mResumeMarkModel.getData().getMemResume().getClassifyId();
                                        id = mResumeMarkModel.getData().getMemResume().getId() + "";
                                    }
                                    showSignResumePopwindow();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                @Override
                public void failed(Object data) {
                }
            });
            // Fetches reason templates for the "不合格" mark in parallel. Success builds
            // mPopWindowUnqualifiedSignResume.
            getUnqualifiedSignResumeDatas();  //收件箱不合格
            HashMap<String, String> params2 = new HashMap<>();
            CompanyInfoDao.getBeizhu(HttpNet.GET, "http://app.recruit.example/mem/remark/get" + "?memId=" + SpUtil.getInstance().get("companyuserid", "") + "&pubId=" + pubId, params2, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    // showBeiZhuPop runs whenever data is present, whatever the response code, so
                    // the remark popup exists even when there is no saved note.
                    if (BeizhuModel.class.isInstance(data)) {
                        mBeizhuModel = (BeizhuModel) data;
                        if (mBeizhuModel != null && mBeizhuModel.getData() != null) {
                            if ("200".equals(mBeizhuModel.getCode())) {
                            }
                            showBeiZhuPop();
                        }
                    }
                }

                @Override
                public void failed(Object data) {
                }
            });
        }
        if ("search".equals(way)) {
            HashMap<String, String> params = new HashMap<>();
            // Loads the positions the company can reveal contact data against. Each one becomes a
            // radio button in the see-contact popup.
            CompanyInfoDao.getEmailTemplete(HttpNet.GET, "http://app.recruit.example/mem/invite/model" + "?memId=" + SpUtil.getInstance().get("companyuserid", "") + "&resId=" + resId, params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    if (CompanyEmailTemplete.class.isInstance(data)) {
                        mCompanyEmailTemplete = (CompanyEmailTemplete) data;
                        if (mCompanyEmailTemplete != null && mCompanyEmailTemplete.getData() != null) {
                            if ("200".equals(mCompanyEmailTemplete.getCode())) {
                                // The see-contact popup is rebuilt after each position is
                                // appended. updateInfo2 may also build it, and whichever call runs
                                // last decides the list it shows.
                                for (int i = 0; i < mCompanyEmailTemplete.getData().getPosList().size(); i++) {
                                    posNameDatas.add(mCompanyEmailTemplete.getData().getPosList().get(i).getPosName());
                                    posIdDatas.add(mCompanyEmailTemplete.getData().getPosList().get(i).getPosId() + "");
                                    showSeePopwindow();  //查看联系方式的弹窗
                                }
                            } else {
                                ToastDialog.showToast(mContext, mCompanyEmailTemplete.getMsg());
                            }
                        }
                    } else {
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    }
                }

                @Override
                public void failed(Object data) {
                    // This failure also dismisses the loading dialog that requestDate opened,
                    // because the two requests run side by side.
                    dismissDialog();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            });
        }
        // Starts the main load after the side requests. All of them complete asynchronously and in
        // no fixed order.
        requestDate();
        ViewTreeObserver vto2 = mRelativeLayoutResumeHead.getViewTreeObserver();
        // Measures the header once laid out and removes itself right away. Otherwise it would run
        // on every later layout pass.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRelativeLayoutResumeHead.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = mRelativeLayoutResumeHead.getHeight();
            }
        });
        // From API 19 the top background is shown under a translucent status bar. The sticky bar's
        // views therefore get extra top padding equal to the status bar height (10dp + status
        // height above, 10dp below).
        if (Build.VERSION.SDK_INT >= 19) {
            int statusHeight = UIUtils.getStatusHeight();   //获取状态栏高度
            // Fresh RelativeLayout params replace the layout's ones: the name is centred
            // horizontally, the menu aligned to the parent's right, and the back button keeps the
            // default left-top position.
            RelativeLayout.LayoutParams layoutParamsHeadName = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams layoutParamsHeadBack = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams layoutParamsHeadMenu = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mTextViewHeadName.setPadding(UIUtils.dip2Px(15), UIUtils.dip2Px(10) + statusHeight, UIUtils.dip2Px(15), UIUtils.dip2Px(10));
            mImageViewHeadBack.setPadding(UIUtils.dip2Px(15), UIUtils.dip2Px(10) + statusHeight, UIUtils.dip2Px(15), UIUtils.dip2Px(10));
            mImageViewMenu.setPadding(UIUtils.dip2Px(15), UIUtils.dip2Px(10) + statusHeight, UIUtils.dip2Px(15), UIUtils.dip2Px(10));
            mTextViewHeadName.setGravity(Gravity.CENTER_HORIZONTAL);
            layoutParamsHeadName.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParamsHeadMenu.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParamsHeadName.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mImageViewMenu.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mImageViewHeadBack.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mImageViewHeadBack.setLayoutParams(layoutParamsHeadBack);
            mTextViewHeadName.setLayoutParams(layoutParamsHeadName);
            mImageViewMenu.setLayoutParams(layoutParamsHeadMenu);
        } else {
            RelativeLayout.LayoutParams layoutParamsHeadName = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams layoutParamsHeadBack = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams layoutParamsHeadMenu = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Below API 19 there is no status bar offset, so all three views get an even 15dp
            // padding.
            mTextViewHeadName.setPadding(UIUtils.dip2Px(15), UIUtils.dip2Px(15), UIUtils.dip2Px(15), UIUtils.dip2Px(15));
            mImageViewHeadBack.setPadding(UIUtils.dip2Px(15), UIUtils.dip2Px(15), UIUtils.dip2Px(15), UIUtils.dip2Px(15));
            mImageViewMenu.setPadding(UIUtils.dip2Px(15), UIUtils.dip2Px(15), UIUtils.dip2Px(15), UIUtils.dip2Px(15));
            mImageViewHeadBack.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mImageViewMenu.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            layoutParamsHeadName.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParamsHeadMenu.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParamsHeadName.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mImageViewHeadBack.setLayoutParams(layoutParamsHeadBack);
            mTextViewHeadName.setLayoutParams(layoutParamsHeadName);
            mImageViewMenu.setLayoutParams(layoutParamsHeadMenu);
        }
    }

    //显示简历备注弹窗
    private void showBeiZhuPop() {
        // Called from the remark response callback. The save and cancel buttons route to this
        // activity's onClick.
        View popView = View.inflate(this, R.layout.layout_popuwindow_beizhu, null);
        mBeizhu = (EditText) popView.findViewById(R.id.et_company_co_desc);
        TextView mBeizhuSave = (TextView) popView.findViewById(R.id.company_resume_beizhu_save);
        mBeizhuSave.setOnClickListener(this);
        TextView mBeizhuCancel = (TextView) popView.findViewById(R.id.company_resume_beizhu_cancel);
        mBeizhuCancel.setOnClickListener(this);
        final TextView mTvBeiZhuNum = (TextView) popView.findViewById(R.id.tv_beizhu_num);
        mBeizhu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the trimmed text, so surrounding spaces are not counted: "  ab
                // " shows "2/50". It only displays the count and limits nothing itself.
                mTvBeiZhuNum.setText(mBeizhu.getText().toString().trim().length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // mBeizhuModel is non-null here because the only caller checked it. Existing notes prefill
        // the field with the cursor placed at the end.
        if (mBeizhuModel.getData() != null && mBeizhuModel.getData().getRemarkMessage() != null && mBeizhuModel.getData().getRemarkMessage().getNotes() != null) {
            desc = mBeizhuModel.getData().getRemarkMessage().getNotes();
            mBeizhu.setText(desc);
            mBeizhu.requestFocus();//让EditText获得焦点
            mBeizhu.setSelection(desc.length());
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        // Full screen width, height wrapping the content.
        mPopWindowBeiZhu = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ADJUST_RESIZE lets the popup resize so the keyboard does not cover the remark field.
        mPopWindowBeiZhu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindowBeiZhu.setAnimationStyle(R.style.popupwindowAnimation);
        // A PopupWindow must be focusable for its EditText to receive keyboard input. Outside taps
        // do not close this one.
        mPopWindowBeiZhu.setFocusable(true);
        mPopWindowBeiZhu.setOutsideTouchable(false);
        // A background drawable is set so the popup draws a backdrop and reacts to the back key.
        ColorDrawable dw = new ColorDrawable(0x30000000);
        mPopWindowBeiZhu.setBackgroundDrawable(dw);
        // The dismiss listener restores full window alpha after the 0.5 dimming applied when the
        // popup was shown.
        mPopWindowBeiZhu.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Renders the company-side bean. requestDate calls it only in search and inbox mode and only
     * with code "200" and non-null data. It finishes by dismissing the loading dialog.
     */
    private void updateInfo2(CompanyResumeBean resumeBean) {
        if (resumeBean != null) {
            // All sections are forced visible before being filled. Empty sections are hidden
            // afterwards through their title views and flags.
            mLayoutResumeBasciInfo.setVisibility(View.VISIBLE);
            mLayoutResumeEdu.setVisibility(View.VISIBLE);
            mLayoutResumeWork.setVisibility(View.VISIBLE);
            mLayoutResumeTag.setVisibility(View.VISIBLE);
            mLayoutResumeFengcai.setVisibility(View.VISIBLE);
            if (resumeBean.getData() != null && resumeBean.getData().getResume() != null) {
                if (way == null) {
                    SpUtil.getInstance().put("pername", resumeBean.getData().getResume().getPerName());
                }
                // getShowContact() is turned into a string, so an int 1 becomes "1" for the later
                // equals checks.
                isSee = resumeBean.getData().getShowContact() + "";
                if ("search".equals(way)) {
                    // Contact data already visible: the rows are shown and the reveal button is
                    // hidden.
                    if ("1".equals(resumeBean.getData().getShowContact() + "")) {
                        mLlPhoneNumber.setVisibility(View.VISIBLE);
                        mLlEmail.setVisibility(View.VISIBLE);
                        mLlQq.setVisibility(View.VISIBLE);
                        mTextViewSeePhoneOut.setVisibility(View.GONE);
                    } else {
                        // With viewResumeFlag "1" the reveal button is made non-clickable and the
                        // rows are left unchanged.
                        if ("1".equals(resumeBean.getData().getViewResumeFlag() + "")) {
                            mTextViewSeePhoneOut.setClickable(false);
                        } else {
                            // Member types "3", "4" and "0" get the no-permission popup. Every
                            // other type gets the position chooser built from whatever positions
                            // have loaded so far. In both cases the reveal button is shown and the
                            // contact rows hidden.
                            if ("3".equals(mMemType)) {
                                showNoSeePopwindow();
                            } else if ("4".equals(mMemType)) {
                                showNoSeePopwindow();
                            } else if ("0".equals(mMemType)) {
                                showNoSeePopwindow();
                            } else {
                                showSeePopwindow();
                            }
                            mTextViewSeePhoneOut.setVisibility(View.VISIBLE);
                            mLlPhoneNumber.setVisibility(View.GONE);
                            mLlEmail.setVisibility(View.GONE);
                            mLlQq.setVisibility(View.GONE);
                        }
                        // resumeNum is set whenever contact data is hidden. For example
                        // getCanViewNum() of 0 becomes "0", and click() then opens the purchase
                        // screen instead of the position popup.
                        resumeNum = resumeBean.getData().getCanViewNum() + "";
                        mTextViewSeePhoneOut.setText("查看联系方式");
                    }
                } else if ("resume".equals(way)) {
                    mLlPhoneNumber.setVisibility(View.VISIBLE);
                    mTextViewSeePhoneOut.setVisibility(View.GONE);
                    mLlEmail.setVisibility(View.VISIBLE);
                    mLlQq.setVisibility(View.VISIBLE);
                } else {
                    mLlPhoneNumber.setVisibility(View.VISIBLE);
                    mTextViewSeePhoneOut.setVisibility(View.GONE);
                    mLlEmail.setVisibility(View.VISIBLE);
                    mLlQq.setVisibility(View.VISIBLE);
                }
                ImgLoader.getInstance().displayImg(resumeBean.getData().getResume().getPhotoName(), mHeadImg, PrintApplication.getInstance().getDefaultDrawableId(), false, true, 0);
                // The name falls back to the user id when perName is empty. The sticky-bar title
                // below uses the same rule.
                mTvName.setText(TextUtils.isEmpty(resumeBean.getData().getResume().getPerName()) ? resumeBean.getData().getResume().getMyUserId() + "" : resumeBean.getData().getResume().getPerName());
                mTextViewHeadName.setText(TextUtils.isEmpty(resumeBean.getData().getResume().getPerName()) ? resumeBean.getData().getResume().getMyUserId() + "" : resumeBean.getData().getResume().getPerName());
                // Sex 1 maps to CommonArr.sex[0] and 2 to sex[1]. 0 hides the view, and any other
                // value shows it with empty text.
                int sex = resumeBean.getData().getResume().getSex();
                String sexResult = "";
                if (sex == 1) {
                    sexResult = CommonArr.sex[0];
                } else if (sex == 2) {
                    sexResult = CommonArr.sex[1];
                }
                if (resumeBean.getData().getResume().getSex() == 0) {
                    mTvSex.setVisibility(View.GONE);
                } else {
                    mTvSex.setVisibility(View.VISIBLE);
                    mTvSex.setText(sexResult);
                }
                String birth = "";
                // A null, blank or "1900-01-01" birthday gives no age segment. Otherwise
                // Util.getAge(...) + "岁" is used.
                if (resumeBean.getData().getResume().getBirthday() != null && !Util.StringisNull(resumeBean.getData().getResume().getBirthday()) && !resumeBean.getData().getResume().getBirthday().equals("1900-01-01")) {
                    birth = Util.getAge(resumeBean.getData().getResume().getBirthday()) + "岁";
                }
                // The degree segment starts with the separator and appends the dictionary name. A
                // "不限" name empties the whole segment, and a missing name leaves just the bare
                // separator.
                String degree = "  |  ";
                if (DicManager.getDegreeName(resumeBean.getData().getResume().getDegreeId() + "", 0) != null && !Util.StringisNull(DicManager.getDegreeName(resumeBean.getData().getResume().getDegreeId() + "", 0))) {
                    if ("不限".equals(DicManager.getDegreeName(resumeBean.getData().getResume().getDegreeId() + "", 0))) {
                        degree += "学历" + DicManager.getDegreeName(resumeBean.getData().getResume().getDegreeId() + "", 0);
                        degree = "";
                    } else {
                        degree += DicManager.getDegreeName(resumeBean.getData().getResume().getDegreeId() + "", 0);
                    }
                }
                String workyear = "  |  ";
                // Worked example: "3" gives "  |  3年". An empty value or "0" gives "  |  经验不限".
                if (!TextUtils.isEmpty(resumeBean.getData().getResume().getWorkedYear()) && !"0".equals(resumeBean.getData().getResume().getWorkedYear())) {
                    workyear += resumeBean.getData().getResume().getWorkedYear() + "年";
                } else {
                    workyear += "经验不限";
                }
                // Joined as age + years + degree, for example "28岁  |  3年  |  X". With no age the
                // line starts with the separator.
                tvBasic.setText(birth + workyear + degree);
                // Tapping the number opens the call dialog with whatever text is currently shown,
                // after trimming.
                mTvPhoneNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(mTvPhoneNumber.getText().toString().trim());
                    }
                });
                // In inbox mode each contact row is shown only when its field is non-empty,
                // overriding the member-type defaults set in initView.
                if ("resume".equals(way)) {
                    if (TextUtils.isEmpty(resumeBean.getData().getResume().getImNum())) {
                        mLlQq.setVisibility(View.GONE);
                    } else {
                        mLlQq.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(resumeBean.getData().getResume().getJobStatus())) {
                        mLlZhuangTai.setVisibility(View.GONE);
                    } else {
                        mLlZhuangTai.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(resumeBean.getData().getResume().getEmail())) {
                        mLlEmail.setVisibility(View.GONE);
                    } else {
                        mLlEmail.setVisibility(View.VISIBLE);

                    }
                    if (TextUtils.isEmpty(resumeBean.getData().getResume().getMobileNum())) {
                        mLlPhoneNumber.setVisibility(View.GONE);
                    } else {
                        mLlPhoneNumber.setVisibility(View.VISIBLE);
                    }
                }
                if ("search".equals(way)) {
                    // When contact data is visible, rows follow their fields and the flags record
                    // the same result for seePhone.
                    if ("1".equals(resumeBean.getData().getShowContact() + "")) {
                        if (TextUtils.isEmpty(resumeBean.getData().getResume().getImNum())) {
                            mLlQq.setVisibility(View.GONE);
                            isqq = false;
                        } else {
                            isqq = true;
                            mLlQq.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(resumeBean.getData().getResume().getJobStatus())) {
                            mLlZhuangTai.setVisibility(View.GONE);
                            iswork = false;
                        } else {
                            iswork = true;
                            mLlZhuangTai.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(resumeBean.getData().getResume().getEmail())) {
                            isemail = false;
                            mLlEmail.setVisibility(View.GONE);
                        } else {
                            isemail = true;
                            mLlEmail.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(resumeBean.getData().getResume().getMobileNum())) {
                            isphone = false;
                            mLlPhoneNumber.setVisibility(View.GONE);
                        } else {
                            isphone = true;
                            mLlPhoneNumber.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // When contact data is hidden, all rows go away, but the flags still
                        // record which fields exist so a later reveal can show them without a
                        // reload.
                        mLlPhoneNumber.setVisibility(View.GONE);
                        mLlEmail.setVisibility(View.GONE);
                        mLlZhuangTai.setVisibility(View.GONE);
                        mLlQq.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(resumeBean.getData().getResume().getImNum())) {
                            isqq = false;
                        } else {
                            isqq = true;
                        }
                        if (TextUtils.isEmpty(resumeBean.getData().getResume().getJobStatus())) {
                            iswork = false;
                        } else {
                            iswork = true;
                        }
                        if (TextUtils.isEmpty(resumeBean.getData().getResume().getEmail())) {
                            isemail = false;
                        } else {
                            isemail = true;
                        }
                        if (TextUtils.isEmpty(resumeBean.getData().getResume().getMobileNum())) {
                            isphone = false;
                        } else {
                            isphone = true;
                        }
                    }
                }
                //状态
                if (TextUtils.isEmpty(resumeBean.getData().getResume().getJobStatus())) {
                    mLlZhuangTai.setVisibility(View.GONE);
                } else {
                    mLlZhuangTai.setVisibility(View.VISIBLE);
                }
                //户籍
                if (!TextUtils.isEmpty(resumeBean.getData().getResume().getHometown()) && !TextUtils.isEmpty(DbUtil.getsearchcityName(resumeBean.getData().getResume().getHometown()))) {
                    mLlHuJi.setVisibility(View.VISIBLE);
                } else {
                    mLlHuJi.setVisibility(View.GONE);
                }
                //工作地
                if (!TextUtils.isEmpty(resumeBean.getData().getResume().getLocation()) && !TextUtils.isEmpty(DbUtil.getsearchcityName(resumeBean.getData().getResume().getLocation()))) {
                    mLlGongZuoDi.setVisibility(View.VISIBLE);
                } else {
                    mLlGongZuoDi.setVisibility(View.GONE);
                }
                //工作年限
                if (TextUtils.isEmpty(resumeBean.getData().getResume().getWorkedYear())) {
                    mLlNianXian.setVisibility(View.GONE);
                } else {
                    mLlNianXian.setVisibility(View.VISIBLE);
                }

                // Contact values are written even while their rows are hidden. A successful
                // seePhone therefore only has to change visibility.
                mTvPhoneNumber.setText(TextUtils.isEmpty(resumeBean.getData().getResume().getMobileNum()) ? "" : resumeBean.getData().getResume().getMobileNum());
                mTvEmail.setText(TextUtils.isEmpty(resumeBean.getData().getResume().getEmail()) ? "" : resumeBean.getData().getResume().getEmail());
                String work = resumeBean.getData().getResume().getWorkedYear();
                if (!"0".equals(work) && !TextUtils.isEmpty(work)) {
                    work += "年";
                } else {
                    work = "经验不限";
                }
                mTvWorkExp.setText(work);
                if ("不限".equals(DicManager.getDegreeName(resumeBean.getData().getResume().getDegreeId() + "", 0))) {
                }
                mTvNowPlace.setText(DbUtil.getsearchcityName(resumeBean.getData().getResume().getLocation()));
                mTvHomePlace.setText(DbUtil.getsearchcityName(resumeBean.getData().getResume().getHometown()));
                mTvQQ.setText(resumeBean.getData().getResume().getImNum());
                mTvWorkStatus.setText(resumeBean.getData().getResume().getJobStatus());
                // Expected positions are joined with commas: "A", null, "C" gives "A,C". If only
                // the second is present the result starts with a comma, as in ",B".
                String position1 = resumeBean.getData().getResume().getJobSeeking1();
                String position2 = resumeBean.getData().getResume().getJobSeeking2();
                String position3 = resumeBean.getData().getResume().getJobSeeking3();
                StringBuffer stringBuffer = new StringBuffer();
                if (position1 != null && !Util.StringisNull(position1) && position1 != "") {
                    stringBuffer.append(position1);
                }
                if (position2 != null && !Util.StringisNull(position2) && position2 != "") {
                    stringBuffer.append("," + position2);
                }
                if (position3 != null && !Util.StringisNull(position3) && position3 != "") {
                    stringBuffer.append("," + position3);
                }
                String place = resumeBean.getData().getResume().getJobLocationName();
                // Place names come joined by '+'. The regex needs the plus escaped, so "A+B+C"
                // becomes "A,B,C"; "null+null+null" or null yields an empty text.
                if (place != "" && place != null && !place.equals("null+null+null")) {
                    place = place.replaceAll("\\+", ",");
                } else {
                    place = "";
                }
                if (stringBuffer.length() > 0) {
                    mTvPositionExep.setText(stringBuffer.toString() + "");
                } else {
                    mTvPositionExep.setText("");
                }
                mTvPlaceExep.setText(place + "");
                // An expected salary of "0" is shown as "面议". Any other value is shown unchanged.
                if ("0".equals(resumeBean.getData().getResume().getSalary())) {
                    mTvExepSalary.setText("面议");
                } else {
                    mTvExepSalary.setText(resumeBean.getData().getResume().getSalary());
                }
                // The current salary is stored as an id and turned into display text by the
                // DicManager dictionary.
                mTvNowSalary.setText(DicManager.getSalaryName(resumeBean.getData().getResume().getCurrentSalary() + "", 0));

                //教育经历
                mEduExpWrapper.removeAllViews();
                for (int j = 0; j < resumeBean.getData().getResume().getEducationList().size(); j++) {
                    // Per entry, the time reads "begin/end", for example "2010-09/2014-06", or
                    // "/end" when only the end exists. The description reads "school | degree |
                    // speciality".
                    stringBuffer2 = new StringBuffer();  //学校+学历+专业
                    StringBuffer stringBuffer1 = new StringBuffer(); //时间
                    if (!TextUtils.isEmpty(resumeBean.getData().getResume().getEducationList().get(j).getBeginDate())) {
                        hasEduExp = true;
                        stringBuffer1.append(resumeBean.getData().getResume().getEducationList().get(j).getBeginDate());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getResume().getEducationList().get(j).getEndDate())) {
                        hasEduExp = true;
                        stringBuffer1.append("/");
                        stringBuffer1.append(resumeBean.getData().getResume().getEducationList().get(j).getEndDate());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getResume().getEducationList().get(j).getSchoolName())) {
                        hasEduExp = true;
                        stringBuffer2.append(resumeBean.getData().getResume().getEducationList().get(j).getSchoolName());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getResume().getEducationList().get(j).getDegreeName())) {
                        hasEduExp = true;
                        stringBuffer2.append(" | ");
                        // A degree equal to the no_condition2 string gets the str_degree text in
                        // front of it.
                        if (UIUtils.getString(R.string.no_condition2).equals(resumeBean.getData().getResume().getEducationList().get(j).getDegreeName())) {
                            stringBuffer2.append(UIUtils.getString(R.string.str_degree) + resumeBean.getData().getResume().getEducationList().get(j).getDegreeName());
                        } else {
                            stringBuffer2.append(resumeBean.getData().getResume().getEducationList().get(j).getDegreeName());
                        }
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getResume().getEducationList().get(j).getSpeciality())) {
                        hasEduExp = true;
                        stringBuffer2.append(" | ");
                        stringBuffer2.append(resumeBean.getData().getResume().getEducationList().get(j).getSpeciality());
                    }
                    View v = View.inflate(mContext, R.layout.layout_edu_item, null);
                    // Margins: a single entry gets 8dp above and 20dp below. With several, the
                    // first gets 8dp/15dp, the last 0/20dp, and middle entries 0/15dp, so only the
                    // list ends get the extra gap.
                    if (resumeBean.getData().getResume().getEducationList().size() == 1) {
                        LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mJobParams.setMargins(0, UIUtils.dip2Px(8), 0, UIUtils.dip2Px(20));
                        v.setLayoutParams(mJobParams);
                    } else {
                        if (j == 0) {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, UIUtils.dip2Px(8), 0, UIUtils.dip2Px(15));
                            v.setLayoutParams(mJobParams);
                        } else if (j == resumeBean.getData().getResume().getEducationList().size() - 1) {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, 0, 0, UIUtils.dip2Px(20));
                            v.setLayoutParams(mJobParams);
                        } else {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, 0, 0, UIUtils.dip2Px(15));
                            v.setLayoutParams(mJobParams);
                        }
                    }
                    TextView tvSchoolName = (TextView) v.findViewById(R.id.tv_edu_school_name);
                    TextView mTvEduDesc = (TextView) v.findViewById(R.id.tv_edu_school_desc);
                    if (TextUtils.isEmpty(resumeBean.getData().getResume().getEducationList().get(j).getSchoolName())) {
                        tvSchoolName.setVisibility(View.GONE);
                    }

                    tvSchoolName.setText(TextUtils.isEmpty(resumeBean.getData().getResume().getEducationList().get(j).getSchoolName()) ? "" : resumeBean.getData().getResume().getEducationList().get(j).getSchoolName());
                    if (stringBuffer1.toString().length() <= 0) {
                        tvSchoolName.setVisibility(View.GONE);
                    }
                    tvSchoolName.setText(stringBuffer1.toString() + "");
                    if (stringBuffer2.toString().length() <= 0) {
                        mTvEduDesc.setVisibility(View.GONE);
                    }
                    mTvEduDesc.setText(stringBuffer2.toString() + "");
                    mEduExpWrapper.addView(v);
                }
                // The section title shows when any entry had a field filled. The flag is set
                // inside the loop above.
                if (hasEduExp) {
                    tv_text_edu.setVisibility(View.VISIBLE);
                } else {
                    tv_text_edu.setVisibility(View.GONE);
                }

                //工作经历
                mJobExpWrapper.removeAllViews();
                // Each work entry builds "company | position" and "begin/end", and hides whichever
                // row ends up empty.
                for (int j = 0; j < resumeBean.getData().getResume().getWorkExpList().size(); j++) {
                    StringBuffer stringBuffer1 = new StringBuffer();  //公司+职位
                    stringBuffer2 = new StringBuffer();    //时间
                    View v = View.inflate(mContext, R.layout.layout_item_work_experence, null);
                    if (resumeBean.getData().getResume().getWorkExpList().size() == 1) {
                        LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mJobParams.setMargins(0, UIUtils.dip2Px(8), 0, UIUtils.dip2Px(20));
                        v.setLayoutParams(mJobParams);
                    } else {
                        if (j == 0) {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, UIUtils.dip2Px(8), 0, UIUtils.dip2Px(15));
                            v.setLayoutParams(mJobParams);
                        } else if (j == resumeBean.getData().getResume().getWorkExpList().size() - 1) {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, 0, 0, UIUtils.dip2Px(20));
                            v.setLayoutParams(mJobParams);
                        } else {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, 0, 0, UIUtils.dip2Px(15));
                            v.setLayoutParams(mJobParams);
                        }
                    }
                    TextView tvWorkExp = (TextView) v.findViewById(R.id.tv_work_exp);
                    TextView tvWorkName = (TextView) v.findViewById(R.id.tv_work_name);
                    TextView tvWorkTime = (TextView) v.findViewById(R.id.tv_work_time);
                    TextView tvWorkDesc = (TextView) v.findViewById(R.id.tv_work_desc);
                    if (!TextUtils.isEmpty(resumeBean.getData().getResume().getWorkExpList().get(j).getMemName())) {
                        hasWorkExp = true;
                        stringBuffer1.append(resumeBean.getData().getResume().getWorkExpList().get(j).getMemName());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getResume().getWorkExpList().get(j).getOtherPosition())) {
                        hasWorkExp = true;
                        stringBuffer1.append(" | ");
                        stringBuffer1.append(resumeBean.getData().getResume().getWorkExpList().get(j).getOtherPosition());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getResume().getWorkExpList().get(j).getBeginDate())) {
                        hasWorkExp = true;
                        stringBuffer2.append(resumeBean.getData().getResume().getWorkExpList().get(j).getBeginDate());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getResume().getWorkExpList().get(j).getEndDate())) {
                        hasWorkExp = true;
                        stringBuffer2.append("/");
                        stringBuffer2.append(resumeBean.getData().getResume().getWorkExpList().get(j).getEndDate());
                    }
                    // A description that is empty after trimming hides both the text and its label
                    // view.
                    if (TextUtils.isEmpty(resumeBean.getData().getResume().getWorkExpList().get(j).getDescription().trim())) {
                        tvWorkExp.setVisibility(View.GONE);
                        tvWorkDesc.setVisibility(View.GONE);
                    }
                    if (stringBuffer1.toString().length() <= 0) {
                        tvWorkName.setVisibility(View.GONE);
                    }
                    if (stringBuffer2.toString().length() <= 0) {
                        tvWorkTime.setVisibility(View.GONE);
                    }
                    tvWorkExp.setText(TextUtils.isEmpty(resumeBean.getData().getResume().getWorkExpList().get(j).getDescription().trim()) ? "" : resumeBean.getData().getResume().getWorkExpList().get(j).getDescription().trim());
                    tvWorkName.setText(stringBuffer1.toString() + "");
                    tvWorkTime.setText(stringBuffer2.toString() + "");
                    mJobExpWrapper.addView(v);
                }
                if (hasWorkExp) {
                    tv_text_work_exp.setVisibility(View.VISIBLE);
                } else {
                    tv_text_work_exp.setVisibility(View.GONE);
                }

                //项目经历
                mProExpWrapper.removeAllViews();
                // Projects reuse the work-experience item layout and relabel its description
                // heading as "项目描述：".
                for (int j = 0; j < resumeBean.getData().getResume().getProjectList().size(); j++) {
                    StringBuffer stringBuffer1 = new StringBuffer();  //项目名称
                    stringBuffer2 = new StringBuffer();    //时间
                    View v = View.inflate(mContext, R.layout.layout_item_work_experence, null);
                    if (resumeBean.getData().getResume().getProjectList().size() == 1) {
                        LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mJobParams.setMargins(0, UIUtils.dip2Px(8), 0, UIUtils.dip2Px(20));
                        v.setLayoutParams(mJobParams);
                    } else {
                        if (j == 0) {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, UIUtils.dip2Px(8), 0, UIUtils.dip2Px(15));
                            v.setLayoutParams(mJobParams);
                        } else if (j == resumeBean.getData().getResume().getProjectList().size() - 1) {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, 0, 0, UIUtils.dip2Px(20));
                            v.setLayoutParams(mJobParams);
                        } else {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, 0, 0, UIUtils.dip2Px(15));
                            v.setLayoutParams(mJobParams);
                        }
                    }
                    TextView tvWorkExp = (TextView) v.findViewById(R.id.tv_work_exp);
                    TextView tvWorkName = (TextView) v.findViewById(R.id.tv_work_name);
                    TextView tvWorkTime = (TextView) v.findViewById(R.id.tv_work_time);
                    TextView tvWorkDesc = (TextView) v.findViewById(R.id.tv_work_desc);
                    tvWorkDesc.setText("项目描述：");
                    if (!TextUtils.isEmpty(resumeBean.getData().getResume().getProjectList().get(j).getProjectName())) {
                        hasProExp = true;
                        stringBuffer1.append(resumeBean.getData().getResume().getProjectList().get(j).getProjectName());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getResume().getProjectList().get(j).getBeginDate())) {
                        hasProExp = true;
                        stringBuffer2.append(resumeBean.getData().getResume().getProjectList().get(j).getBeginDate());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getResume().getProjectList().get(j).getEndDate())) {
                        hasProExp = true;
                        stringBuffer2.append("/");
                        stringBuffer2.append(resumeBean.getData().getResume().getProjectList().get(j).getEndDate());
                    }
                    if (TextUtils.isEmpty(resumeBean.getData().getResume().getProjectList().get(j).getDescription().trim())) {
                        tvWorkExp.setVisibility(View.GONE);
                        tvWorkDesc.setVisibility(View.GONE);
                    }
                    if (stringBuffer1.toString().length() <= 0) {
                        tvWorkName.setVisibility(View.GONE);
                    }
                    if (stringBuffer2.toString().length() <= 0) {
                        tvWorkTime.setVisibility(View.GONE);
                    }
                    tvWorkExp.setText(TextUtils.isEmpty(resumeBean.getData().getResume().getProjectList().get(j).getDescription().trim()) ? "" : resumeBean.getData().getResume().getProjectList().get(j).getDescription().trim());
                    tvWorkName.setText(stringBuffer1.toString() + "");
                    tvWorkTime.setText(stringBuffer2.toString() + "");
                    mProExpWrapper.addView(v);
                }
                if (hasProExp) {
                    tv_text_pro_exp.setVisibility(View.VISIBLE);
                } else {
                    tv_text_pro_exp.setVisibility(View.GONE);
                }

                //培训经历
                mTraExpWrapper.removeAllViews();
                // Training entries build "begin/end" for the time row and "organization | course"
                // for the name row.
                for (int j = 0; j < resumeBean.getData().getResume().getTrainingList().size(); j++) {
                    StringBuffer stringBuffer1 = new StringBuffer();  //时间
                    stringBuffer2 = new StringBuffer();    //培训机构+课程
                    if (!TextUtils.isEmpty(resumeBean.getData().getResume().getTrainingList().get(j).getBeginDate())) {
                        hasTraExp = true;
                        stringBuffer1.append(resumeBean.getData().getResume().getTrainingList().get(j).getBeginDate());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getResume().getTrainingList().get(j).getEndDate())) {
                        hasTraExp = true;
                        stringBuffer1.append("/");
                        stringBuffer1.append(resumeBean.getData().getResume().getTrainingList().get(j).getEndDate());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getResume().getTrainingList().get(j).getOrganization())) {
                        hasTraExp = true;
                        stringBuffer2.append(resumeBean.getData().getResume().getTrainingList().get(j).getOrganization());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getResume().getTrainingList().get(j).getCourse())) {
                        hasTraExp = true;
                        stringBuffer2.append(" | ");
                        stringBuffer2.append(resumeBean.getData().getResume().getTrainingList().get(j).getCourse());
                    }
                    View v = View.inflate(mContext, R.layout.layout_item_tra_experence, null);
                    if (resumeBean.getData().getResume().getTrainingList().size() == 1) {
                        LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mJobParams.setMargins(0, UIUtils.dip2Px(8), 0, UIUtils.dip2Px(20));
                        v.setLayoutParams(mJobParams);
                    } else {
                        if (j == 0) {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, UIUtils.dip2Px(8), 0, UIUtils.dip2Px(15));
                            v.setLayoutParams(mJobParams);
                        } else if (j == resumeBean.getData().getResume().getTrainingList().size() - 1) {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, 0, 0, UIUtils.dip2Px(20));
                            v.setLayoutParams(mJobParams);
                        } else {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, 0, 0, UIUtils.dip2Px(15));
                            v.setLayoutParams(mJobParams);
                        }
                    }
                    TextView tvWorkTime = (TextView) v.findViewById(R.id.tv_tra_time);
                    TextView tvWorkName = (TextView) v.findViewById(R.id.tv_work_name);
                    if (stringBuffer2.toString().length() <= 0) {
                        tvWorkName.setVisibility(View.GONE);
                    }
                    tvWorkName.setText(stringBuffer2.toString() + "");
                    if (stringBuffer1.toString().length() <= 0) {
                        tvWorkTime.setVisibility(View.GONE);
                    }
                    tvWorkTime.setText(stringBuffer1.toString() + "");
                    mTraExpWrapper.addView(v);
                }
                if (hasTraExp) {
                    tv_text_tra_exp.setVisibility(View.VISIBLE);
                } else {
                    tv_text_tra_exp.setVisibility(View.GONE);
                }

                //语言能力
                if (!"0".equals(resumeBean.getData().getResume().getEngLevel()) && resumeBean.getData().getResume().getEngLevel() != null && !Util.StringisNull(resumeBean.getData().getResume().getEngLevel())) {
                    ll_text_english.setVisibility(View.VISIBLE);
                    tv_text_english.setVisibility(View.VISIBLE);
                    mTvEnglish.setText(DicManager.getEnglishName(resumeBean.getData().getResume().getEngLevel(), 0));
                } else {
                    tv_text_english.setVisibility(View.GONE);
                    ll_text_english.setVisibility(View.GONE);
                }

                //自我介绍
                if (resumeBean.getData().getResume().getSelfDescription() != null && !Util.StringisNull(resumeBean.getData().getResume().getSelfDescription())) {
                    hasShowYourself = true;
                    tvSelfDesc.setText(resumeBean.getData().getResume().getSelfDescription());
                } else {
                    tvSelfDesc.setVisibility(View.GONE);
                }

                //简历标签
                mTags.clear();
                for (int j = 0; j < resumeBean.getData().getResume().getPointList().size(); j++) {
                    hasShowYourself = true;
                    if (!"".equals(resumeBean.getData().getResume().getPointList().get(j))) {
                        mTags.add(resumeBean.getData().getResume().getPointList().get(j));
                    }
                }
                mTagAdapter = new MyTagAdapter(mTags);
                mTagFlowLayout.setAdapter(mTagAdapter);
                if (mTags.size() == 0) {
                    tvLight.setVisibility(View.GONE);
                }


                // Photo lists are cleared together so thumbnail index i and full-photo bean i
                // always refer to the same photo.
                mPicWrapper.removeAllViews();
                mPicPaths.clear();
                mPicPathsListCompany.clear();
                mPicPathsListStr.clear();
                for (int i = 0; i < resumeBean.getData().getResume().getStylePhotoList().size(); i++) {
                    hasShowYourself = true;
                    hasFengcai = true;
                    mPicPaths.add(resumeBean.getData().getResume().getStylePhotoList().get(i).getPhotoMin());
                    mPicPathsListCompany.add(resumeBean.getData().getResume().getStylePhotoList().get(i));
                    mPicPathsListStr.add(mPicPathsListCompany.get(i).getPhoto());
                }
                if (hasFengcai) {
                    tv_text_fengcai.setVisibility(View.VISIBLE);
                } else {
                    tv_text_fengcai.setVisibility(View.GONE);
                }
                if (hasShowYourself) {
                    tv_text_show_yourself.setVisibility(View.VISIBLE);
                } else {
                    tv_text_show_yourself.setVisibility(View.GONE);
                }

                // The preview activity is started first and then a sticky event carries the photo
                // list and tapped position. Because the event is sticky, the new screen still
                // receives it when it registers later.
                mNsvcFengcai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, PicPreviewActivityCompanyStyle.class);
                        mContext.startActivity(intent);
                        EventBus.getDefault().postSticky(new PicEventStyleCompany(mPicPathsListCompany, position));
                    }
                });
                // Keeps the grid from taking focus, which in a scroll view could make the page
                // jump to the grid when it is laid out.
                mNsvcFengcai.setFocusable(false);
                mPicAdapter = new NoScrollViewAdapter(mContext, R.layout.layout_item_pic, mPicPaths);
                // Columns equal the photo count capped at 4. With no photos the column count is
                // left as it was.
                if (mPicPaths != null && mPicPaths.size() >= 4) {
                    mNsvcFengcai.setNumColumns(4);
                } else if (mPicPaths != null && mPicPaths.size() == 3) {
                    mNsvcFengcai.setNumColumns(3);
                } else if (mPicPaths != null && mPicPaths.size() == 2) {
                    mNsvcFengcai.setNumColumns(2);
                } else if (mPicPaths != null && mPicPaths.size() == 1) {
                    mNsvcFengcai.setNumColumns(1);
                }
                mNsvcFengcai.setAdapter(mPicAdapter);
                // The grid width is set to match the column count so a short row does not stretch
                // across the screen.
                calculateScrollViewWidth(mNsvcFengcai, mPicPaths.size());
            }
        }
        // Reached whenever this method runs, so the loading dialog from requestDate is always
        // closed after rendering.
        dismissDialog();
    }

    /**
     * Shows the top background from API 19 onward. It also creates mTags, which updateInfo and
     * updateInfo2 fill later, so it must run before any response arrives.
     */
    private void initUI() {
        mTopBackground.setVisibility(Build.VERSION.SDK_INT < 19 ? View.GONE : View.VISIBLE);
        mTags = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListener, so pay events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        // Registers for PaySucceedEvent.Succeed, handled by onPaySucceedEventSucceed.
        EventBus.getDefault().register(this);
        //监听滚动
        mObserveScrollView.setScrollListener(new ObserveScrollView.ScrollListener() {
            @Override
            public void scrollOritention(int l, int t, int oldl, int oldt) {
                // Both the new and previous offsets must be past the header. With height 600, a
                // scroll from 590 to 610 keeps the bar hidden, and the next one from 610 to 620
                // shows it. In personal mode the menu icon is hidden while the bar shows.
                if (t >= height && oldt >= height) {
                    if (!"resume".equals(way) && !"search".equals(way)) {
                        mRelativeLayoutHead.setVisibility(View.VISIBLE);
                        mRelativeLayoutHead.setBackgroundColor(getResources().getColor(R.color.new_topic_color));
                        mImageViewMenu.setVisibility(View.GONE);
                    } else {
                        mRelativeLayoutHead.setVisibility(View.VISIBLE);
                        mRelativeLayoutHead.setBackgroundColor(getResources().getColor(R.color.new_topic_color));
                    }
                } else {
                    mRelativeLayoutHead.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * ButterKnife routes these layout views here. Popup buttons go to onClick instead.
     */
    @OnClick({R.id.iv_head_back, R.id.iv_head_back2, R.id.company_resume_beizhu, R.id.company_resume_see_phone_out, R.id.company_resume_biaoji, R.id.iv_scroll_head_back, R.id.iv_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                // Popups are dismissed here only when all five exist. In every case the activity
                // then finishes.
                if (mPopWindowUnqualifiedSignResume != null && mPopWindowBeiZhu != null && mPopWindowBiaoJi != null && mPopWindowSee != null && mPopWindowSeeNo != null) {
                    mPopWindowBeiZhu.dismiss();
                    mPopWindowBiaoJi.dismiss();
                    mPopWindowSee.dismiss();
                    mPopWindowSeeNo.dismiss();
                    mPopWindowUnqualifiedSignResume.dismiss();
                }
                finish();
                break;
            case R.id.iv_head_back2:
                showRight();
                break;
            case R.id.iv_scroll_head_back:
                if (mPopWindowUnqualifiedSignResume != null && mPopWindowBeiZhu != null && mPopWindowBiaoJi != null && mPopWindowSee != null && mPopWindowSeeNo != null) {
                    mPopWindowBeiZhu.dismiss();
                    mPopWindowBiaoJi.dismiss();
                    mPopWindowSee.dismiss();
                    mPopWindowSeeNo.dismiss();
                    mPopWindowUnqualifiedSignResume.dismiss();
                }
                finish();
                break;
            case R.id.iv_menu:
                titlePopup.show(view);
                break;
            // Passes way, resId, showContact and posId to SendEmailActivity; posId is sent under
            // the lowercase key "posid".
            case R.id.company_resume_beizhu:   //发送邮件到邮箱
                Intent intent = new Intent(PreviewResumeActivity.this, SendEmailActivity.class);
                intent.putExtra("way", way);
                intent.putExtra("resId", resId);
                intent.putExtra("posid", posId);
                intent.putExtra("showContact", isSee);
                startActivity(intent);
                break;
            case R.id.company_resume_see_phone_out:
                // Member types other than "1" and "2" get the no-permission popup if it was built,
                // and the window is dimmed in either case.
                if (!"1".equals(mMemType) && !"2".equals(mMemType)) {
                    if ("-1".equals(mMemType)) {
                        if (mPopWindowSeeNo != null) {
                            mPopWindowSeeNo.showAtLocation(mTextViewBeiZhu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else if ("0".equals(mMemType)) {
                        if (mPopWindowSeeNo != null) {
                            mPopWindowSeeNo.showAtLocation(mTextViewBeiZhu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else if ("3".equals(mMemType)) {
                        if (mPopWindowSeeNo != null) {
                            mPopWindowSeeNo.showAtLocation(mTextViewBeiZhu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else if ("4".equals(mMemType)) {
                        if (mPopWindowSeeNo != null) {
                            mPopWindowSeeNo.showAtLocation(mTextViewBeiZhu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                    backgroundAlpha(0.5f);
                } else {
                    // Types "1" and "2" parse resumeNum. For example "2" shows the position
                    // chooser, while "0" opens ResumePositionBuyDialogActivity to buy more views.
                    if (Integer.parseInt(resumeNum) > 0) {
                        if ("1".equals(mMemType)) {
                            if (mPopWindowSee != null) {
                                mPopWindowSee.showAtLocation(mTextViewBeiZhu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        }
                        if ("2".equals(mMemType)) {
                            if (mPopWindowSee != null) {
                                mPopWindowSee.showAtLocation(mTextViewBeiZhu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        }
                    } else {
                        startActivity(new Intent(mContext, ResumePositionBuyDialogActivity.class));
                    }
                }
                break;
            case R.id.company_resume_biaoji:
                if (mPopWindowBiaoJi != null) {
                    mPopWindowBiaoJi.showAtLocation(mTextViewBiaoJi, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    backgroundAlpha(0.5f);
                }
                break;
        }
    }

    /**
     * Renders the job seeker's own bean, whose fields sit directly on getData(). Unlike
     * updateInfo2 it does no contact gating and sets no avatar.
     */
    private void updateInfo(ResumeBean resumeBean) {
        if (resumeBean != null) {
            mLayoutResumeBasciInfo.setVisibility(View.VISIBLE);
            mLayoutResumeEdu.setVisibility(View.VISIBLE);
            mLayoutResumeWork.setVisibility(View.VISIBLE);
            mLayoutResumeTag.setVisibility(View.VISIBLE);
            mLayoutResumeFengcai.setVisibility(View.VISIBLE);
            if (resumeBean.getData() != null) {
                // Only personal mode reaches here, and it stores the display name in the "pername"
                // preference.
                if (way == null) {
                    SpUtil.getInstance().put("pername", resumeBean.getData().getPerName());
                }
                mTvName.setText(TextUtils.isEmpty(resumeBean.getData().getPerName()) ? resumeBean.getData().getMyUserId() + "" : resumeBean.getData().getPerName());
                mTextViewHeadName.setText(TextUtils.isEmpty(resumeBean.getData().getPerName()) ? resumeBean.getData().getMyUserId() + "" : resumeBean.getData().getPerName());
                int sex = resumeBean.getData().getSex();
                String sexResult = "";
                if (sex == 1) {
                    sexResult = CommonArr.sex[0];
                } else if (sex == 2) {
                    sexResult = CommonArr.sex[1];
                }
                if (resumeBean.getData().getSex() == 0) {
                    mTvSex.setVisibility(View.GONE);
                } else {
                    mTvSex.setVisibility(View.VISIBLE);
                    mTvSex.setText(sexResult);
                }
                String birth = "";
                if (resumeBean.getData().getBirthday() != null && !Util.StringisNull(resumeBean.getData().getBirthday()) && !resumeBean.getData().getBirthday().equals("1900-01-01")) {
                    birth = Util.getAge(resumeBean.getData().getBirthday()) + "岁";
                }
                // Same degree rule as updateInfo2: "不限" empties the segment, and any other
                // dictionary name follows the separator.
                String degree = "  |  ";
                if (DicManager.getDegreeName(resumeBean.getData().getDegreeId() + "", 0) != null && !Util.StringisNull(DicManager.getDegreeName(resumeBean.getData().getDegreeId() + "", 0))) {
                    if ("不限".equals(DicManager.getDegreeName(resumeBean.getData().getDegreeId() + "", 0))) {
                        degree = "";
                    } else {
                        degree += DicManager.getDegreeName(resumeBean.getData().getDegreeId() + "", 0);
                    }
                }
                String workyear = "  |  ";
                if (!TextUtils.isEmpty(resumeBean.getData().getWorkedYear()) && !"0".equals(resumeBean.getData().getWorkedYear())) {
                    workyear += resumeBean.getData().getWorkedYear() + "年";
                } else {
                    workyear += "经验不限";
                }
                tvBasic.setText(birth + workyear + degree);
                //状态
                if (TextUtils.isEmpty(resumeBean.getData().getJobStatus())) {
                    mLlZhuangTai.setVisibility(View.GONE);
                } else {
                    mLlZhuangTai.setVisibility(View.VISIBLE);
                }
                //户籍
                if (!TextUtils.isEmpty(resumeBean.getData().getHometown()) && !TextUtils.isEmpty(DbUtil.getsearchcityName(resumeBean.getData().getHometown()))) {
                    mLlHuJi.setVisibility(View.VISIBLE);
                } else {
                    mLlHuJi.setVisibility(View.GONE);
                }
                //工作地
                if (!TextUtils.isEmpty(resumeBean.getData().getLocation()) && !TextUtils.isEmpty(DbUtil.getsearchcityName(resumeBean.getData().getLocation()))) {
                    mLlGongZuoDi.setVisibility(View.VISIBLE);
                } else {
                    mLlGongZuoDi.setVisibility(View.GONE);
                }
                //工作年限
                if (TextUtils.isEmpty(resumeBean.getData().getWorkedYear())) {
                    mLlNianXian.setVisibility(View.GONE);
                } else {
                    mLlNianXian.setVisibility(View.VISIBLE);
                }

                mTvPhoneNumber.setText(TextUtils.isEmpty(resumeBean.getData().getMobileNum()) ? "" : resumeBean.getData().getMobileNum());
                mTvEmail.setText(TextUtils.isEmpty(resumeBean.getData().getEmail()) ? "" : resumeBean.getData().getEmail());
                // Worked example: "3" shows "3年" and "0" shows "0年". Only an empty value gives
                // empty text here.
                mTvWorkExp.setText(TextUtils.isEmpty(resumeBean.getData().getWorkedYear()) ? "" : resumeBean.getData().getWorkedYear() + "年");
                mTvNowPlace.setText(DbUtil.getsearchcityName(resumeBean.getData().getLocation()));
                mTvHomePlace.setText(DbUtil.getsearchcityName(resumeBean.getData().getHometown()));
                mTvQQ.setText(resumeBean.getData().getImNum());
                mTvWorkStatus.setText(resumeBean.getData().getJobStatus());

                String position1 = resumeBean.getData().getJobSeeking1();
                String position2 = resumeBean.getData().getJobSeeking2();
                String position3 = resumeBean.getData().getJobSeeking3();
                StringBuffer stringBuffer = new StringBuffer();
                if (position1 != null && !Util.StringisNull(position1) && position1 != "") {
                    stringBuffer.append(position1);
                }
                if (position2 != null && !Util.StringisNull(position2) && position2 != "") {
                    stringBuffer.append("," + position2);
                }
                if (position3 != null && !Util.StringisNull(position3) && position3 != "") {
                    stringBuffer.append("," + position3);
                }
                String place = resumeBean.getData().getJobLocationName();
                if (place != "" && place != null && !place.equals("null+null+null")) {
                    place = place.replaceAll("\\+", ",");
                } else {
                    place = "";
                }
                if (stringBuffer.length() > 0) {
                    mTvPositionExep.setText(stringBuffer.toString() + "");
                } else {
                    mTvPositionExep.setText("");
                }
                mTvPlaceExep.setText(place + "");
                if ("0".equals(resumeBean.getData().getSalary())) {
                    mTvExepSalary.setText("面议");
                } else {
                    mTvExepSalary.setText(resumeBean.getData().getSalary());
                }
                mTvNowSalary.setText(DicManager.getSalaryName(resumeBean.getData().getCurrentSalary() + "", 0));

                //教育经历
                mEduExpWrapper.removeAllViews();
                // Same education layout as updateInfo2, except the degree name is appended without
                // the str_degree prefix.
                for (int j = 0; j < resumeBean.getData().getEducationList().size(); j++) {
                    stringBuffer2 = new StringBuffer();  //学校+学历+专业
                    StringBuffer stringBuffer1 = new StringBuffer(); //时间
                    if (!TextUtils.isEmpty(resumeBean.getData().getEducationList().get(j).getBeginDate())) {
                        hasEduExp = true;
                        stringBuffer1.append(resumeBean.getData().getEducationList().get(j).getBeginDate());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getEducationList().get(j).getEndDate())) {
                        hasEduExp = true;
                        stringBuffer1.append("/");
                        stringBuffer1.append(resumeBean.getData().getEducationList().get(j).getEndDate());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getEducationList().get(j).getSchoolName())) {
                        hasEduExp = true;
                        stringBuffer2.append(resumeBean.getData().getEducationList().get(j).getSchoolName());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getEducationList().get(j).getDegreeName())) {
                        hasEduExp = true;
                        stringBuffer2.append(" | ");
                        stringBuffer2.append(resumeBean.getData().getEducationList().get(j).getDegreeName());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getEducationList().get(j).getSpeciality())) {
                        hasEduExp = true;
                        stringBuffer2.append(" | ");
                        stringBuffer2.append(resumeBean.getData().getEducationList().get(j).getSpeciality());
                    }
                    View v = View.inflate(mContext, R.layout.layout_edu_item, null);
                    if (resumeBean.getData().getEducationList().size() == 1) {
                        LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mJobParams.setMargins(0, UIUtils.dip2Px(8), 0, UIUtils.dip2Px(20));
                        v.setLayoutParams(mJobParams);
                    } else {
                        if (j == 0) {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, UIUtils.dip2Px(8), 0, UIUtils.dip2Px(15));
                            v.setLayoutParams(mJobParams);
                        } else if (j == resumeBean.getData().getEducationList().size() - 1) {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, 0, 0, UIUtils.dip2Px(20));
                            v.setLayoutParams(mJobParams);
                        } else {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, 0, 0, UIUtils.dip2Px(15));
                            v.setLayoutParams(mJobParams);
                        }
                    }
                    TextView tvSchoolName = (TextView) v.findViewById(R.id.tv_edu_school_name);
                    TextView mTvEduDesc = (TextView) v.findViewById(R.id.tv_edu_school_desc);
                    if (TextUtils.isEmpty(resumeBean.getData().getEducationList().get(j).getSchoolName())) {
                        tvSchoolName.setVisibility(View.GONE);
                    }

                    tvSchoolName.setText(TextUtils.isEmpty(resumeBean.getData().getEducationList().get(j).getSchoolName()) ? "" : resumeBean.getData().getEducationList().get(j).getSchoolName());
                    if (stringBuffer1.toString().length() <= 0) {
                        tvSchoolName.setVisibility(View.GONE);
                    }
                    tvSchoolName.setText(stringBuffer1.toString() + "");
                    if (stringBuffer2.toString().length() <= 0) {
                        mTvEduDesc.setVisibility(View.GONE);
                    }
                    mTvEduDesc.setText(stringBuffer2.toString() + "");
                    mEduExpWrapper.addView(v);
                }
                if (hasEduExp) {
                    tv_text_edu.setVisibility(View.VISIBLE);
                } else {
                    tv_text_edu.setVisibility(View.GONE);
                }

                //工作经历
                mJobExpWrapper.removeAllViews();
                // Same work-experience rendering as updateInfo2, using the personal bean's list.
                for (int j = 0; j < resumeBean.getData().getWorkExpList().size(); j++) {
                    StringBuffer stringBuffer1 = new StringBuffer();  //公司+职位
                    stringBuffer2 = new StringBuffer();    //时间
                    View v = View.inflate(mContext, R.layout.layout_item_work_experence, null);
                    if (resumeBean.getData().getWorkExpList().size() == 1) {
                        LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mJobParams.setMargins(0, UIUtils.dip2Px(8), 0, UIUtils.dip2Px(20));
                        v.setLayoutParams(mJobParams);
                    } else {
                        if (j == 0) {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, UIUtils.dip2Px(8), 0, UIUtils.dip2Px(15));
                            v.setLayoutParams(mJobParams);
                        } else if (j == resumeBean.getData().getWorkExpList().size() - 1) {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, 0, 0, UIUtils.dip2Px(20));
                            v.setLayoutParams(mJobParams);
                        } else {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, 0, 0, UIUtils.dip2Px(15));
                            v.setLayoutParams(mJobParams);
                        }
                    }
                    TextView tvWorkExp = (TextView) v.findViewById(R.id.tv_work_exp);
                    TextView tvWorkName = (TextView) v.findViewById(R.id.tv_work_name);
                    TextView tvWorkTime = (TextView) v.findViewById(R.id.tv_work_time);
                    TextView tvWorkDesc = (TextView) v.findViewById(R.id.tv_work_desc);
                    if (!TextUtils.isEmpty(resumeBean.getData().getWorkExpList().get(j).getMemName())) {
                        hasWorkExp = true;
                        stringBuffer1.append(resumeBean.getData().getWorkExpList().get(j).getMemName());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getWorkExpList().get(j).getOtherPosition())) {
                        hasWorkExp = true;
                        stringBuffer1.append(" | ");
                        stringBuffer1.append(resumeBean.getData().getWorkExpList().get(j).getOtherPosition());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getWorkExpList().get(j).getBeginDate())) {
                        hasWorkExp = true;
                        stringBuffer2.append(resumeBean.getData().getWorkExpList().get(j).getBeginDate());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getWorkExpList().get(j).getEndDate())) {
                        hasWorkExp = true;
                        stringBuffer2.append("/");
                        stringBuffer2.append(resumeBean.getData().getWorkExpList().get(j).getEndDate());
                    }
                    if (TextUtils.isEmpty(resumeBean.getData().getWorkExpList().get(j).getDescription().trim())) {
                        tvWorkExp.setVisibility(View.GONE);
                        tvWorkDesc.setVisibility(View.GONE);
                    }
                    if (stringBuffer1.toString().length() <= 0) {
                        tvWorkName.setVisibility(View.GONE);
                    }
                    if (stringBuffer2.toString().length() <= 0) {
                        tvWorkTime.setVisibility(View.GONE);
                    }
                    tvWorkExp.setText(TextUtils.isEmpty(resumeBean.getData().getWorkExpList().get(j).getDescription().trim()) ? "" : resumeBean.getData().getWorkExpList().get(j).getDescription().trim());
                    tvWorkName.setText(stringBuffer1.toString() + "");
                    tvWorkTime.setText(stringBuffer2.toString() + "");
                    mJobExpWrapper.addView(v);
                }
                if (hasWorkExp) {
                    tv_text_work_exp.setVisibility(View.VISIBLE);
                } else {
                    tv_text_work_exp.setVisibility(View.GONE);
                }

                //项目经历
                mProExpWrapper.removeAllViews();
                // Projects again reuse the work item layout, with its label set to "项目描述：".
                for (int j = 0; j < resumeBean.getData().getProjectList().size(); j++) {
                    StringBuffer stringBuffer1 = new StringBuffer();  //项目名称
                    stringBuffer2 = new StringBuffer();    //时间
                    View v = View.inflate(mContext, R.layout.layout_item_work_experence, null);
                    if (resumeBean.getData().getProjectList().size() == 1) {
                        LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mJobParams.setMargins(0, UIUtils.dip2Px(8), 0, UIUtils.dip2Px(20));
                        v.setLayoutParams(mJobParams);
                    } else {
                        if (j == 0) {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, UIUtils.dip2Px(8), 0, UIUtils.dip2Px(15));
                            v.setLayoutParams(mJobParams);
                        } else if (j == resumeBean.getData().getProjectList().size() - 1) {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, 0, 0, UIUtils.dip2Px(20));
                            v.setLayoutParams(mJobParams);
                        } else {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, 0, 0, UIUtils.dip2Px(15));
                            v.setLayoutParams(mJobParams);
                        }
                    }
                    TextView tvWorkExp = (TextView) v.findViewById(R.id.tv_work_exp);
                    TextView tvWorkName = (TextView) v.findViewById(R.id.tv_work_name);
                    TextView tvWorkTime = (TextView) v.findViewById(R.id.tv_work_time);
                    TextView tvWorkDesc = (TextView) v.findViewById(R.id.tv_work_desc);
                    tvWorkDesc.setText("项目描述：");
                    if (!TextUtils.isEmpty(resumeBean.getData().getProjectList().get(j).getProjectName())) {
                        hasProExp = true;
                        stringBuffer1.append(resumeBean.getData().getProjectList().get(j).getProjectName());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getProjectList().get(j).getBeginDate())) {
                        hasProExp = true;
                        stringBuffer2.append(resumeBean.getData().getProjectList().get(j).getBeginDate());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getProjectList().get(j).getEndDate())) {
                        hasProExp = true;
                        stringBuffer2.append("/");
                        stringBuffer2.append(resumeBean.getData().getProjectList().get(j).getEndDate());
                    }
                    if (TextUtils.isEmpty(resumeBean.getData().getProjectList().get(j).getDescription().trim())) {
                        tvWorkExp.setVisibility(View.GONE);
                        tvWorkDesc.setVisibility(View.GONE);
                    }
                    if (stringBuffer1.toString().length() <= 0) {
                        tvWorkName.setVisibility(View.GONE);
                    }
                    if (stringBuffer2.toString().length() <= 0) {
                        tvWorkTime.setVisibility(View.GONE);
                    }
                    tvWorkExp.setText(TextUtils.isEmpty(resumeBean.getData().getProjectList().get(j).getDescription().trim()) ? "" : resumeBean.getData().getProjectList().get(j).getDescription().trim());
                    tvWorkName.setText(stringBuffer1.toString() + "");
                    tvWorkTime.setText(stringBuffer2.toString() + "");
                    mProExpWrapper.addView(v);
                }
                if (hasProExp) {
                    tv_text_pro_exp.setVisibility(View.VISIBLE);
                } else {
                    tv_text_pro_exp.setVisibility(View.GONE);
                }

                //培训经历
                mTraExpWrapper.removeAllViews();
                // Training rows: "begin/end" time plus "organization | course".
                for (int j = 0; j < resumeBean.getData().getTrainingList().size(); j++) {
                    StringBuffer stringBuffer1 = new StringBuffer();  //时间
                    stringBuffer2 = new StringBuffer();    //培训机构+课程
                    if (!TextUtils.isEmpty(resumeBean.getData().getTrainingList().get(j).getBeginDate())) {
                        hasTraExp = true;
                        stringBuffer1.append(resumeBean.getData().getTrainingList().get(j).getBeginDate());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getTrainingList().get(j).getEndDate())) {
                        hasTraExp = true;
                        stringBuffer1.append("/");
                        stringBuffer1.append(resumeBean.getData().getTrainingList().get(j).getEndDate());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getTrainingList().get(j).getOrganization())) {
                        hasTraExp = true;
                        stringBuffer2.append(resumeBean.getData().getTrainingList().get(j).getOrganization());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getTrainingList().get(j).getCourse())) {
                        hasTraExp = true;
                        stringBuffer2.append(" | ");
                        stringBuffer2.append(resumeBean.getData().getTrainingList().get(j).getCourse());
                    }
                    View v = View.inflate(mContext, R.layout.layout_item_tra_experence, null);
                    if (resumeBean.getData().getTrainingList().size() == 1) {
                        LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mJobParams.setMargins(0, UIUtils.dip2Px(8), 0, UIUtils.dip2Px(20));
                        v.setLayoutParams(mJobParams);
                    } else {
                        if (j == 0) {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, UIUtils.dip2Px(8), 0, UIUtils.dip2Px(15));
                            v.setLayoutParams(mJobParams);
                        } else if (j == resumeBean.getData().getTrainingList().size() - 1) {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, 0, 0, UIUtils.dip2Px(20));
                            v.setLayoutParams(mJobParams);
                        } else {
                            LinearLayout.LayoutParams mJobParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mJobParams.setMargins(0, 0, 0, UIUtils.dip2Px(15));
                            v.setLayoutParams(mJobParams);
                        }
                    }
                    TextView tvWorkTime = (TextView) v.findViewById(R.id.tv_tra_time);
                    TextView tvWorkName = (TextView) v.findViewById(R.id.tv_work_name);
                    if (stringBuffer2.toString().length() <= 0) {
                        tvWorkName.setVisibility(View.GONE);
                    }
                    tvWorkName.setText(stringBuffer2.toString() + "");
                    if (stringBuffer1.toString().length() <= 0) {
                        tvWorkTime.setVisibility(View.GONE);
                    }
                    tvWorkTime.setText(stringBuffer1.toString() + "");
                    mTraExpWrapper.addView(v);
                }
                if (hasTraExp) {
                    tv_text_tra_exp.setVisibility(View.VISIBLE);
                } else {
                    tv_text_tra_exp.setVisibility(View.GONE);
                }

                //语言能力
                if (!"0".equals(resumeBean.getData().getEngLevel()) && resumeBean.getData().getEngLevel() != null && !Util.StringisNull(resumeBean.getData().getEngLevel())) {
                    ll_text_english.setVisibility(View.VISIBLE);
                    tv_text_english.setVisibility(View.VISIBLE);
                    mTvEnglish.setText(DicManager.getEnglishName(resumeBean.getData().getEngLevel(), 0));
                } else {
                    tv_text_english.setVisibility(View.GONE);
                    ll_text_english.setVisibility(View.GONE);
                }

                //自我介绍
                if (resumeBean.getData().getSelfDescription() != null && !Util.StringisNull(resumeBean.getData().getSelfDescription())) {
                    hasShowYourself = true;
                    tvSelfDesc.setText(resumeBean.getData().getSelfDescription());
                } else {
                    tvSelfDesc.setVisibility(View.GONE);
                }

                //简历标签
                for (int j = 0; j < resumeBean.getData().getPointList().size(); j++) {
                    hasShowYourself = true;
                    if (!"".equals(resumeBean.getData().getPointList().get(j))) {
                        mTags.add(resumeBean.getData().getPointList().get(j));
                    }
                }
                mTagAdapter = new MyTagAdapter(mTags);
                mTagFlowLayout.setAdapter(mTagAdapter);
                if (mTags.size() == 0) {
                    tvLight.setVisibility(View.GONE);
                }


                mPicWrapper.removeAllViews();
                // Each photo adds its thumbnail to mPicPaths and its bean to mPicPathsList; the
                // full photo URL is read through the bean just added.
                for (int i = 0; i < resumeBean.getData().getStylePhotoList().size(); i++) {
                    hasShowYourself = true;
                    hasFengcai = true;
                    mPicPaths.add(resumeBean.getData().getStylePhotoList().get(i).getPhotoMin());
                    mPicPathsList.add(resumeBean.getData().getStylePhotoList().get(i));
                    mPicPathsListStr.add(mPicPathsList.get(i).getPhoto());
                }
                if (hasFengcai) {
                    tv_text_fengcai.setVisibility(View.VISIBLE);
                } else {
                    tv_text_fengcai.setVisibility(View.GONE);
                }
                if (hasShowYourself) {
                    tv_text_show_yourself.setVisibility(View.VISIBLE);
                } else {
                    tv_text_show_yourself.setVisibility(View.GONE);
                }

                // The personal preview uses PicPreviewActivityStyle and the PicEventStyle sticky
                // event, mirroring the company path.
                mNsvcFengcai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, PicPreviewActivityStyle.class);
                        mContext.startActivity(intent);
                        EventBus.getDefault().postSticky(new PicEventStyle(mPicPathsList, position));
                    }
                });
                mNsvcFengcai.setFocusable(false);
                mPicAdapter = new NoScrollViewAdapter(mContext, R.layout.layout_item_pic, mPicPaths);
                if (mPicPaths != null && mPicPaths.size() >= 4) {
                    mNsvcFengcai.setNumColumns(4);
                } else if (mPicPaths != null && mPicPaths.size() == 3) {
                    mNsvcFengcai.setNumColumns(3);
                } else if (mPicPaths != null && mPicPaths.size() == 2) {
                    mNsvcFengcai.setNumColumns(2);
                } else if (mPicPaths != null && mPicPaths.size() == 1) {
                    mNsvcFengcai.setNumColumns(1);
                }
                mNsvcFengcai.setAdapter(mPicAdapter);
                calculateScrollViewWidth(mNsvcFengcai, mPicPaths.size());
            }
        }
    }

    //按图片数量计算Grid宽度
    private void calculateScrollViewWidth(NoScrollGridView noScrollGridView, int picSize) {
        // The cast requires the grid's parent to be a LinearLayout. Width is the thumbnails plus
        // 2dp gaps: one photo adds one gap, two photos add three, three add four, and four or more
        // add five. With a 237px image and 6px gaps, 2 photos give 474 + 18 = 492px. Zero photos
        // fall through to the four-column width.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) noScrollGridView.getLayoutParams();
        if (picSize == 1) {
            params.width = getImgWidth() + UIUtils.dip2Px(2) * 1;
        } else if (picSize == 2) {
            params.width = getImgWidth() * 2 + UIUtils.dip2Px(2) * 3;
        } else if (picSize == 3) {
            params.width = getImgWidth() * 3 + UIUtils.dip2Px(2) * 4;
        } else if (picSize == 4) {
            params.width = getImgWidth() * 4 + UIUtils.dip2Px(2) * 5;
        } else {
            params.width = getImgWidth() * 4 + UIUtils.dip2Px(2) * 5;
        }
        noScrollGridView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // The remark keyboard is hidden before any popup button is handled, because several of
        // these actions dismiss a popup.
        KeyBoardTool.HideKeyboard(mBeizhu);
        switch (v.getId()) {
            case R.id.company_unqualifiedsignresume_save: //不合格保存--简历标记
                // Saving needs mCheckedId to match a loaded reason. Then the flag is set, the
                // popup closes, and SaveSignResume sends the reason with the mark; with no match
                // nothing happens and the popup stays open.
                for (int i = 0; i < mSignResumeDatas.size(); i++) {
                    if (mSignResumeDatas.get(i).getId() == mCheckedId) {
                        mUnqualifiedflag = true;
                        mPopWindowUnqualifiedSignResume.dismiss();
                        SaveSignResume();  //保存简历和理由
                        break;
                    }
                }
                break;
            case R.id.company_unqualifiedsignresume_cancel:  //不合格取消
                // Cancelling clears the flag so a later ordinary mark save does not carry refuse
                // fields.
                mUnqualifiedflag = false;
                mPopWindowUnqualifiedSignResume.dismiss();
                break;
            case R.id.company_resume_beizhu_save:   //简历备注保存
                // A blank or whitespace-only remark is rejected with a toast and the popup stays
                // open.
                if (TextUtils.isEmpty(mBeizhu.getText().toString().trim())) {
                    ToastDialog.showToast(mContext, "备注内容不能为空");
                } else {
                    mPopWindowBeiZhu.dismiss();
                    SaveBeiZhu();
                }
                break;
            case R.id.company_resume_beizhu_cancel:  //取消
                mPopWindowBeiZhu.dismiss();
                break;
            case R.id.company_resume_see:    //标记简历保存
                mPopWindowBiaoJi.dismiss();
                SaveSignResume();
                break;
            case R.id.tv_see_bottom_sheet_no:
                // The "no permission" popup's button opens the call dialog for the fixed number
                // given here.
                showDialog("4000000000");
                break;
            case R.id.company_resume_cancel:
                mPopWindowSee.dismiss();
                break;
            case R.id.company_resume_see_phone:   //查看联系方式
                // The popup is dismissed before the debounce check, so a rejected double tap still
                // closes it.
                mPopWindowSee.dismiss();
                // The checked radio id is the position id, or -1 when none is checked, and it
                // overwrites posId for this and later requests.
                posId = mLinearLayout2.getCheckedRadioButtonId() + "";
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Clicks closer than MIN_CLICK_DELAY_TIME are ignored: a click at 10000 ms then
                // one at 10500 ms is dropped since 500 < 1000.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    seePhone();
                }
                break;
        }
    }

    /**
     * Milliseconds, compared against Calendar time differences in onClick.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    //查看联系方式
    private void seePhone() {
        // Asks the server to open this résumé's contact data for the chosen position; both flags
        // are "1" here, unlike the initial search load.
        HashMap<String, String> params = new HashMap<>();
        params.put("memId", SpUtil.getInstance().get("companyuserid", "") + "");
        params.put("resId", resId);
        params.put("viewResumeFlag", "1");
        params.put("cancelAccount", "1");
        params.put("posId", posId);//职位
        CompanyInfoDao.seePhone(HttpNet.POST, "http://app.recruit.example/mem/resume/searchview", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                // A reply that is not valid JSON leaves obj null, which falls through to the
                // generic connection error.
                JSONObject obj = null;
                try {
                    obj = new JSONObject(data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On success the mark button is hidden, the email/remark button shown and the
                // reveal button hidden. Each contact row then follows the flags saved by
                // updateInfo2, and isSee becomes "1" so SMS is allowed.
                if (obj != null && "200".equals(obj.optString("code"))) {
                    mTextViewBiaoJi.setVisibility(View.GONE);
                    mTextViewBeiZhu.setVisibility(View.VISIBLE);
                    mTextViewSeePhoneOut.setVisibility(View.GONE);
                    if (!isqq) {
                        mLlQq.setVisibility(View.GONE);
                    } else {
                        mLlQq.setVisibility(View.VISIBLE);
                    }
                    if (!iswork) {
                        mLlZhuangTai.setVisibility(View.GONE);
                    } else {
                        mLlZhuangTai.setVisibility(View.VISIBLE);
                    }
                    if (!isemail) {
                        mLlEmail.setVisibility(View.GONE);
                    } else {
                        mLlEmail.setVisibility(View.VISIBLE);
                    }
                    if (!isphone) {
                        mLlPhoneNumber.setVisibility(View.GONE);
                    } else {
                        mLlPhoneNumber.setVisibility(View.VISIBLE);
                    }
                    isSee = "1";
                } else if (obj != null) {
                    ToastDialog.showToast(mContext, obj.optString("msg"));
                } else {
                    ToastDialog.showToast(mContext, "连接服务器异常");
                }
            }

            @Override
            public void failed(Object data) {
                ToastDialog.showToast(mContext, "连接服务器异常");
            }
        });
    }

    //保存备注内容
    private void SaveBeiZhu() {
        // Sends the trimmed remark with source "1" and the record id from the mark response. An
        // empty id is still sent as "".
        KeyBoardTool.HideKeyboard(mBeizhu);
        HashMap<String, String> params = new HashMap<>();
        params.put("memId", SpUtil.getInstance().get("companyuserid", "") + "");
        params.put("resId", resId);
        params.put("source", "1");
        params.put("id", id);
        params.put("notes", mBeizhu.getText().toString().trim());
        CompanyInfoDao.saveBeiZhu(HttpNet.POST, "http://app.recruit.example/mem/remark/save", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                // An exception delivered as data shows the connection error without trying to
                // parse it.
                if (data instanceof Exception) {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                } else {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (obj == null) {
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    } else if ("200".equals(obj.opt("code").toString())) {
                        // On success the local model is updated so it matches the server. If it
                        // had no notes yet, a new DataBean holding just the note replaces its
                        // data.
                        desc = mBeizhu.getText().toString().trim();
                        if (mBeizhuModel.getData() != null && mBeizhuModel.getData().getRemarkMessage() != null && mBeizhuModel.getData().getRemarkMessage().getNotes() != null) {
                            mBeizhuModel.getData().getRemarkMessage().setNotes(mBeizhu.getText().toString().trim());
                        } else {
                            BeizhuModel.DataBean dataBean = new BeizhuModel.DataBean();
                            BeizhuModel.DataBean.RemarkMessageBean messageBean = new BeizhuModel.DataBean.RemarkMessageBean();
                            messageBean.setNotes(desc);
                            dataBean.setRemarkMessage(messageBean);
                            mBeizhuModel.setData(dataBean);
                        }
                        // Rebuilds the top-right menu so its third item reads "查看备注" now that a
                        // remark exists.
                        initShowPop();
                    } else {
                        ToastDialog.showToast(mContext, obj.opt("msg").toString());
                    }
                }
            }

            @Override
            public void failed(Object data) {
                ToastDialog.showToast(mContext, "连接服务器异常");
            }
        });
    }

    //保存标记的内容
    private void SaveSignResume() {
        // classifyId is the checked mark button's id, which equals a mark id, or -1 when nothing
        // is checked.
        HashMap<String, String> params = new HashMap<>();
        params.put("memId", SpUtil.getInstance().get("companyuserid", "") + "");
        params.put("resId", resId);
        params.put("posId", posId);
        params.put("pubId", pubId);
        params.put("classifyId", mLinearLayout.getCheckedRadioButtonId() + "");
        // Refuse fields are added only when the reason flag is set and the reason text is
        // non-blank. The flag is cleared only in that case.
        if (mUnqualifiedflag) {
            if (mEditDesc != null && !Util.StringisNull(mEditDesc.getText().toString().trim())) {
                mUnqualifiedflag = false;
                params.put("refuseId", mCheckedId + "");  //收件标记内容Id
                params.put("refuseContent", mEditDesc.getText().toString().trim());
            }
        }
        CompanyInfoDao.saveBiaoJi(HttpNet.POST, "http://app.recruit.example/mem/classify/save", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                if (data instanceof Exception) {
                    ToastDialog.showToast(mContext, mContext.getString(R.string.link_server_fail));
                } else {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // On success the checked id is matched against markId to update the button
                    // label and classifyId. An id that is not in the list leaves both unchanged.
                    if (obj != null && "200".equals(obj.opt("code").toString())) {
                        for (int i = 0; i < markId.size(); i++) {
                            if ((mLinearLayout.getCheckedRadioButtonId() + "").equals(markId.get(i))) {
                                mTextViewBiaoJi.setText("已标记（" + markName.get(i) + "）");
                                classifyId = markId.get(i);
                            }
                        }
                    } else if (obj != null) {
                        ToastDialog.showToast(mContext, obj.opt("msg").toString());
                    } else {
                        ToastDialog.showToast(mContext, "标记失败");
                    }
                }
            }

            @Override
            public void failed(Object data) {
                ToastDialog.showToast(mContext, "连接服务器异常");
            }
        });
    }

    //收件箱标记弹窗
    private void showSignResumePopwindow() {
        // Rebuilt from markName/markId each time it is called. The confirm button routes to
        // onClick as company_resume_see.
        View popView = View.inflate(this, R.layout.layout_popuwindow_biaoji, null);
        mLinearLayout = (RadioGroup) popView.findViewById(R.id.rg_gender);
        TextView mTextview = (TextView) popView.findViewById(R.id.company_resume_see);
        mTextview.setOnClickListener(this);    //确认
        mLinearLayout.removeAllViews();
        for (int i = 0; i < markName.size(); i++) {
            final RadioButton mView = (RadioButton) View.inflate(mContext, R.layout.item_popwindow_biaoji, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mView.setLayoutParams(layoutParams);
            // Button ids come from Integer.parseInt on the mark ids, so mark ids must be numeric
            // strings. This id is what SaveSignResume later sends.
            mView.setId(Integer.parseInt(markId.get(i)));
            // The button matching the stored classifyId starts checked and the mark button shows
            // its name. A classifyId of "0" resets the label to "标记该简历".
            if (markId.get(i).equals(classifyId)) {
                mView.setChecked(true);
                mTextViewBiaoJi.setText("已标记（" + markName.get(i) + "）");
            }
            if ("0".equals(classifyId)) {
                mTextViewBiaoJi.setText("标记该简历");
            }
            mView.setText(markName.get(i));
            // Tag 1 identifies the "不合格" mark. Util.convertToInt returns -1 for untagged buttons,
            // so only this one opens the reason popup.
            if ("不合格".equals(markName.get(i).trim())) {
                mView.setTag(1);
            }
            // Checking the "不合格" button swaps the mark popup for the reason popup and dims the
            // window.
            mView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        if (Util.convertToInt(mView.getTag(), -1) == 1) {

                            if (mPopWindowBiaoJi != null) {
                                mPopWindowBiaoJi.dismiss();
                            }
                            if (mPopWindowUnqualifiedSignResume != null) {
                                mPopWindowUnqualifiedSignResume.showAtLocation(mTextViewBiaoJi, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                backgroundAlpha(0.5f);
                            }
                        }
                    }
                }
            });

            // A RadioButton that is already checked does not fire onCheckedChanged when tapped
            // again. This click handler covers that case by dismissing and re-showing the reason
            // popup.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Util.convertToInt(view.getTag(), -1) == 1) {
                        if (mPopWindowBiaoJi != null) {
                            mPopWindowBiaoJi.dismiss();
                        }
                        if (mPopWindowUnqualifiedSignResume != null) {
                            mPopWindowUnqualifiedSignResume.dismiss();
                            mPopWindowUnqualifiedSignResume.showAtLocation(mTextViewBiaoJi, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            backgroundAlpha(0.5f);
                        }
                    }
                }
            });
            mLinearLayout.addView(mView);
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        mPopWindowBiaoJi = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindowBiaoJi.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindowBiaoJi.setAnimationStyle(R.style.popupwindowAnimation);
        mPopWindowBiaoJi.setFocusable(true);
        // Unlike the other popups, this one closes on outside taps, and the dismiss listener then
        // restores the window alpha.
        mPopWindowBiaoJi.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x30000000);
        mPopWindowBiaoJi.setBackgroundDrawable(dw);
        mPopWindowBiaoJi.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Grid adapter for the thumbnail URLs; every cell is a square of getImgWidth() pixels.
     */
    private class NoScrollViewAdapter extends CommonAdapter<String> {
        public NoScrollViewAdapter(Context context, int layoutId,
                                   List<String> datas) {
            super(context, layoutId, datas);

        }

        @Override
        public void convert(ViewHolder viewHolder, String data) {
            // The cast requires the image's parent in layout_item_pic to be a LinearLayout. Width
            // and height are set equal so all cells are square.
            ImageView iv = (ImageView) viewHolder.getView(R.id.iv_pic);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
            int imgWidth = getImgWidth();
            params.width = imgWidth;
            params.height = imgWidth;
            iv.setLayoutParams(params);
            ImgLoader.getInstance().displayImg(data, iv, R.drawable.image_placeholder);
        }
    }

    //查看联系方式
    private void showSeePopwindow() {
        // Rebuilt each time. Button ids are the position ids from posIdDatas, parsed as int, and
        // the confirm button routes to onClick as company_resume_see_phone.
        View popView = View.inflate(this, R.layout.layout_popuwindow_see_resume, null);
        popView.findViewById(R.id.company_resume_see_phone).setOnClickListener(this);
        popView.findViewById(R.id.company_resume_cancel).setOnClickListener(this);
        mLinearLayout2 = (RadioGroup) popView.findViewById(R.id.rg_gender);
        mLinearLayout2.removeAllViews();
        for (int i = 0; i < posNameDatas.size(); i++) {
            RadioButton mView = (RadioButton) View.inflate(mContext, R.layout.item_popwindow_biaoji, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mView.setLayoutParams(layoutParams);
            // posIdDatas entries must be numeric strings, because onClick turns the checked id
            // back into posId.
            mView.setId(Integer.parseInt(posIdDatas.get(i)));
            mView.setText(posNameDatas.get(i));
            mLinearLayout2.addView(mView);
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        mPopWindowSee = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindowSee.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindowSee.setAnimationStyle(R.style.popupwindowAnimation);
        mPopWindowSee.setFocusable(true);
        mPopWindowSee.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0x30000000);
        mPopWindowSee.setBackgroundDrawable(dw);
        mPopWindowSee.setOnDismissListener(new poponDismissListener());
    }

    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //无权查看联系方式的弹窗
    private void showNoSeePopwindow() {
        // Holds a single button, routed to onClick, which opens the call dialog.
        View popView = View.inflate(this, R.layout.layout_popuwindow_see, null);
        popView.findViewById(R.id.tv_see_bottom_sheet_no).setOnClickListener(this);
        int width = getResources().getDisplayMetrics().widthPixels;
        mPopWindowSeeNo = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindowSeeNo.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindowSeeNo.setAnimationStyle(R.style.popupwindowAnimation);
        mPopWindowSeeNo.setFocusable(true);
        mPopWindowSeeNo.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0x30000000);
        mPopWindowSeeNo.setBackgroundDrawable(dw);
        mPopWindowSeeNo.setOnDismissListener(new poponDismissListener());
    }

    private void showDialog(final String phone) {
        // Keeps the number in a field as well as passing it on. Confirm dials it and then
        // dismisses the dialog; cancel only dismisses.
        this.phone = phone;
        final CallPhoneToastDialog dialog = new CallPhoneToastDialog(mContext, "拨打", phone);
        if (dialog != null) {
            dialog.show();
        }
        dialog.setClickListenerInterface(new CallPhoneToastDialog.ClickListenerInterface() {
            @Override
            public void doCancel() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    callPhone(phone);
                    dialog.dismiss();
                }
            }
        });
    }


    //拨打电话
    private void callPhone(String phone){
        // ACTION_DIAL only opens the dialer with the number filled in and places no call itself.
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Builds a fresh styled TextView for each tag in mTags.
     */
    class MyTagAdapter extends TagAdapter<String> {
        public MyTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) View.inflate(mContext, R.layout.layout_item_my_tag, null);
            tv.setFocusable(false);
            tv.setBackgroundResource(R.drawable.shape_solid_tiny_topcolor);
            tv.setTextColor(UIUtils.getColor(R.color.text_gray_99));
            tv.setText(s);
            return tv;
        }
    }

    /**
     * Shared by every popup so closing any of them restores full window alpha.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    private int getImgWidth() {
        // Screen width minus 34dp of side space and five 2dp gaps, divided by four with integer
        // division. At 1080px and density 3: (1080 − 102 − 30) / 4 = 237px.
        int freeWidth = ScreenUtils.getScreenWidth(mContext) - UIUtils.dip2Px(34);
        return (freeWidth - UIUtils.dip2Px(2) * 5) / 4;
    }

    /**
     * Lays the reason templates out two per row inside the custom MyRadioGroup. A reason whose
     * flag is 1 starts selected: its indicator is checked, the text field is prefilled, and
     * mCheckedId is set; if several are flagged, the last one wins.
     */
    private void showUnqualifiedSignResumePopwindow() {
        final View popView = View.inflate(this, R.layout.layout_pop_unqualifiedsignresume, null);
        mMyRadioGroup = (MyRadioGroup) popView.findViewById(R.id.main_radio);   //标记布局
        mEditDesc = (EditText) popView.findViewById(R.id.et_company_co_desc);
        TextView mBiaoJiSave = (TextView) popView.findViewById(R.id.company_unqualifiedsignresume_save);  //保存
        mBiaoJiSave.setOnClickListener(this);
        TextView mBiaoJiCancel = (TextView) popView.findViewById(R.id.company_unqualifiedsignresume_cancel); //取消
        mBiaoJiCancel.setOnClickListener(this);


        // Even count: n/2 rows, each holding items 2i and 2i+1. Six reasons make three full rows.
        if (mSignResumeDatas.size() % 2 == 0) {
            for (int i = 0; i < mSignResumeDatas.size() / 2; i++) {
                RadioButton rb1, rb2;
                ImageView iv1, iv2;
                LinearLayout ll1, ll2;
                View popView2 = View.inflate(this, R.layout.layout_pop_unqualifiedsignresume_item, null);
                iv1 = (ImageView) popView2.findViewById(R.id.iv1);
                iv2 = (ImageView) popView2.findViewById(R.id.iv2);
                mViewList.add(iv1);
                mViewList.add(iv2);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popView2.setLayoutParams(layoutParams);
                ll1 = (LinearLayout) popView2.findViewById(R.id.ll1);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f);//后面的1是权值
                ll1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                layoutParams1.setMargins(0, UIUtils.dip2Px(5), 0, UIUtils.dip2Px(5));
                ll1.setLayoutParams(layoutParams1);
                ll2 = (LinearLayout) popView2.findViewById(R.id.ll2);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f);//后面的1是权值
                ll2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                layoutParams2.setMargins(0, UIUtils.dip2Px(5), 0, UIUtils.dip2Px(5));
                ll2.setLayoutParams(layoutParams2);
                rb1 = (RadioButton) popView2.findViewById(R.id.radio_button1);
                rb1.setVisibility(View.VISIBLE);
                rb1.setId(mSignResumeDatas.get(i * 2).getId());
                rb1.setText(mSignResumeDatas.get(i * 2).getName());
                if (mSignResumeDatas.get(i * 2).getFlag() == 1) {
                    iv1.setImageResource(R.drawable.circle_check);
                    // The prefilled text is the user's earlier input when present, otherwise the
                    // template's default content.
                    mEditDesc.setText(Util.StringisNull(mSignResumeDatas.get(i * 2).getInputContent()) ? mSignResumeDatas.get(i * 2).getContent() : mSignResumeDatas.get(i * 2).getInputContent());
                    mCheckedId = mSignResumeDatas.get(i * 2).getId();
                }
                if (mSignResumeDatas.get(i * 2 + 1).getFlag() == 1) {
                    iv2.setImageResource(R.drawable.circle_check);
                    mEditDesc.setText(Util.StringisNull(mSignResumeDatas.get(i * 2 + 1).getInputContent()) ? mSignResumeDatas.get(i * 2 + 1).getContent() : mSignResumeDatas.get(i * 2 + 1).getInputContent());
                    mCheckedId = mSignResumeDatas.get(i * 2 + 1).getId();
                }
                rb2 = (RadioButton) popView2.findViewById(R.id.radio_button2);
                rb2.setVisibility(View.VISIBLE);
                rb2.setId(mSignResumeDatas.get(i * 2 + 1).getId());
                rb2.setText(mSignResumeDatas.get(i * 2 + 1).getName());
                mMyRadioGroup.addView(popView2);
            }
        } else {
            // Odd count: n/2 + 1 rows, and the last row shows only item 2i with its second button
            // and icon hidden. Five reasons give rows holding items 0–1, 2–3 and 4.
            for (int i = 0; i < mSignResumeDatas.size() / 2 + 1; i++) {
                RadioButton rb1, rb2;
                ImageView iv1, iv2;
                LinearLayout ll1, ll2;
                View popView2 = View.inflate(this, R.layout.layout_pop_unqualifiedsignresume_item, null);
                iv1 = (ImageView) popView2.findViewById(R.id.iv1);
                iv2 = (ImageView) popView2.findViewById(R.id.iv2);
                mViewList.add(iv1);
                mViewList.add(iv2);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popView2.setLayoutParams(layoutParams);
                ll1 = (LinearLayout) popView2.findViewById(R.id.ll1);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f);//后面的1是权值
                ll1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                layoutParams1.setMargins(0, UIUtils.dip2Px(5), 0, UIUtils.dip2Px(5));
                ll1.setLayoutParams(layoutParams1);
                ll2 = (LinearLayout) popView2.findViewById(R.id.ll2);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f);//后面的1是权值
                ll2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                layoutParams2.setMargins(0, UIUtils.dip2Px(5), 0, UIUtils.dip2Px(5));
                ll2.setLayoutParams(layoutParams2);
                if (i == mSignResumeDatas.size() / 2) {
                    rb1 = (RadioButton) popView2.findViewById(R.id.radio_button1);
                    rb1.setId(mSignResumeDatas.get(i * 2).getId());
                    rb1.setText(mSignResumeDatas.get(i * 2).getName());

                    rb2 = (RadioButton) popView2.findViewById(R.id.radio_button2);
                    rb2.setVisibility(View.GONE);
                    iv2 = (ImageView) popView2.findViewById(R.id.iv2);
                    iv2.setVisibility(View.GONE);

                    if (mSignResumeDatas.get(i * 2).getFlag() == 1) {
                        iv1.setImageResource(R.drawable.circle_check);
                        mEditDesc.setText(Util.StringisNull(mSignResumeDatas.get(i * 2).getInputContent()) ? mSignResumeDatas.get(i * 2).getContent() : mSignResumeDatas.get(i * 2).getInputContent());
                        mCheckedId = mSignResumeDatas.get(i * 2).getId();
                    }
                } else {
                    rb1 = (RadioButton) popView2.findViewById(R.id.radio_button1);
                    rb1.setVisibility(View.VISIBLE);
                    rb1.setId(mSignResumeDatas.get(i * 2).getId());
                    rb1.setText(mSignResumeDatas.get(i * 2).getName());

                    rb2 = (RadioButton) popView2.findViewById(R.id.radio_button2);
                    rb2.setVisibility(View.VISIBLE);
                    rb2.setId(mSignResumeDatas.get(i * 2 + 1).getId());
                    rb2.setText(mSignResumeDatas.get(i * 2 + 1).getName());

                    if (mSignResumeDatas.get(i * 2).getFlag() == 1) {
                        iv1.setImageResource(R.drawable.circle_check);
                        mEditDesc.setText(Util.StringisNull(mSignResumeDatas.get(i * 2).getInputContent()) ? mSignResumeDatas.get(i * 2).getContent() : mSignResumeDatas.get(i * 2).getInputContent());
                        mCheckedId = mSignResumeDatas.get(i * 2).getId();
                    }
                    if (mSignResumeDatas.get(i * 2 + 1).getFlag() == 1) {
                        iv2.setImageResource(R.drawable.circle_check);
                        mEditDesc.setText(Util.StringisNull(mSignResumeDatas.get(i * 2 + 1).getInputContent()) ? mSignResumeDatas.get(i * 2 + 1).getContent() : mSignResumeDatas.get(i * 2 + 1).getInputContent());
                        mCheckedId = mSignResumeDatas.get(i * 2 + 1).getId();
                    }
                }
                mMyRadioGroup.addView(popView2);
            }
        }
        // When selection changes, the matching reason fills the text field and becomes mCheckedId.
        // All indicators are reset, and the first child of the chosen button's parent row, its
        // icon, is marked checked.
        mMyRadioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) popView.findViewById(checkedId);
                for (int i = 0; i < mSignResumeDatas.size(); i++) {
                    if (mSignResumeDatas.get(i).getId() == checkedId) {
                        mEditDesc.setText(Util.StringisNull(mSignResumeDatas.get(i).getInputContent()) ? mSignResumeDatas.get(i).getContent() : mSignResumeDatas.get(i).getInputContent());
                        mCheckedId = checkedId;
                    }
                }
                rb.setChecked(true);
                LinearLayout l = (LinearLayout) (rb.getParent());
                for (int i = 0; i < mViewList.size(); i++) {
                    ((ImageView) mViewList.get(i)).setImageResource(R.drawable.circle_uncheck);
                }
                ((ImageView) (l.getChildAt(0))).setImageResource(R.drawable.circle_check);
            }
        });
        int width = getResources().getDisplayMetrics().widthPixels;
        // Full width, wraps its content. It is focusable so the reason field can take input, and
        // outside taps do not close it.
        mPopWindowUnqualifiedSignResume = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindowUnqualifiedSignResume.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindowUnqualifiedSignResume.setAnimationStyle(R.style.popupwindowAnimation);
        mPopWindowUnqualifiedSignResume.setFocusable(true);
        mPopWindowUnqualifiedSignResume.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0x30000000);
        mPopWindowUnqualifiedSignResume.setBackgroundDrawable(dw);
        mPopWindowUnqualifiedSignResume.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Posts pubId to load reason templates. An exception object or a "500" code is thrown and
     * caught silently, so the reason popup is never built.
     */
    private void getUnqualifiedSignResumeDatas() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pubId", pubId);
        CompanyInfoDao.getUnqualifiedSignResumeDatas(HttpNet.POST, "http://app.recruit.example/mem/center/reply/template/list", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                if (data != null) {
                    try {
                        if (data instanceof Exception) {
                            throw new RuntimeException();
                        }
                        Response<List<SignResumeListBean>> response = (Response<List<SignResumeListBean>>) data;
                        if ("500".equals(response.getCode())) {
                            throw new RuntimeException();
                        }
                        // Results are appended to mSignResumeDatas, and the popup is then built
                        // from the whole list.
                        mSignResumeDatas.addAll(response.getData());
                        showUnqualifiedSignResumePopwindow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failed(Object data) {

            }
        });
    }


    //更新右上角菜单（发送邮件、发送短信、查看备注）
    private void initShowPop() {
        // Replaces the menu built in initView with the same three positions, whose third entry now
        // reads "查看备注"; position 2 still opens the remark popup.
        titlePopup = new TitlePopup(this, "company", 320, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem(this, "发送简历到邮箱", -1));
        titlePopup.addAction(new ActionItem(this, "发送短信", -1));
        titlePopup.addAction(new ActionItem(this, "查看备注", -1));
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                switch (position) {
                    case 0:   //发送邮件到邮箱
                        showSendEmailDialog();
                        break;
                    case 1:   //发送短信
                        Intent intent = new Intent(PreviewResumeActivity.this, SendSmsActivity.class);
                        intent.putExtra("resId", resId);
                        startActivity(intent);
                        break;
                    case 2:
                        if (mPopWindowBeiZhu != null) {
                            mPopWindowBeiZhu.showAtLocation(mTextViewBeiZhu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            backgroundAlpha(0.5f);
                        }
                        break;
                }
            }
        });
    }
}
