/*
 * Drives a profile and resume center screen. It shows the avatar with either the stored name or
 * the user id, and a set of rows that open other screens. Login state from PrintApplication
 * decides whether a tap opens its target or LoginActivity instead. On each resume and on every
 * LoginEvent.Login, the header is rebuilt from values stored in SpUtil, and when logged in
 * perResume fetches resume completeness, privacy, promotion status and a summary line. An avatar
 * tap goes through the permission check, then the image picker, onActivityResult and finally
 * uploadHead; a successful upload posts a LoginEvent that refreshes this same header, and the
 * static uploadFinish flag blocks a new pick until the upload settles.
 */
package pjob.net.my.resume;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yongchun.library.view.ImageSelectorHeadActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.base.PrintApplication;
import pjob.net.common.event.IsTimeEvent;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.pay.view.ResumePayActivity;
import pjob.net.my.resume.dao.MyResumeDao;
import pjob.net.my.resume.model.HeadBean;
import pjob.net.my.resume.model.PerResumeBean;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.resume.view.DeliveryRecordActivity;
import pjob.net.my.setting.view.CollectPostActivity;
import pjob.net.my.setting.view.SecretSettingActivity;
import pjob.net.my.setting.view.SettingActivity;
import pjob.net.my.user.LoginActivity;
import pjob.net.my.user.event.LoginEvent;
import pjob.net.my.user.event.PercentResumeEvent;
import pjob.net.my.user.model.UserBean;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

public class MyResumeCenterPageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code used for the combined storage and camera permission request;
     * onRequestPermissionsResult reacts only to this code and passes any other code to super.
     */
    private static int CODE_FOR_WRITE_PERMISSION = 1;

    /**
     * Returns a plain instance with no arguments Bundle; all state comes from SpUtil and
     * PrintApplication at runtime.
     */
    public static MyResumeCenterPageFragment newInstance() {
        return new MyResumeCenterPageFragment();
    }

    private final static String SELECTED_PIC = "selected_pic";
    ImageView mIvHead;

    /**
     * Request code passed to startActivityForResult in openCamear; onActivityResult handles a
     * picked image only when the result carries this code.
     */
    public final static int REQUEST_IMAGE = 66;

    private static final String EXTRA_ENABLE_SELECT_NUM = "extra_enable_select_num";
    /**
     * Extra keys under which openCamear puts its picker options into the intent for
     * ImageSelectorHeadActivity.
     */
    public static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    public static final String EXTRA_SELECT_MODE = "SelectMode";
    public static final String EXTRA_SHOW_CAMERA = "ShowCamera";
    public static final String EXTRA_ENABLE_PREVIEW = "EnablePreview";
    public static final String EXTRA_ENABLE_CROP = "EnableCrop";

    TextView mTvLoginState;
    TextView mTvLoginName;
    TextView mCicvResume;
    TextView mCicvPrivate;
    TextView mCicvResumePay;
    TextView mCicvResumeSetting;
    TextView mCicvResumeCollect;
    TextView mCicvResumeApply;
    RelativeLayout mRelativeLayoutResume;
    RelativeLayout mRelativeLayoutPrivate;
    RelativeLayout mRelativeLayoutPay;
    RelativeLayout mRelativeLayoutCollect;
    RelativeLayout mRelativeLayoutApply;
    RelativeLayout mRelativeLayoutSetting;
    private View mView;
    /**
     * Static, so it is shared by every instance and by the static uploadHead and Receiver. It is
     * false from the moment a picked image arrives until the upload callback or the missing-file
     * branch sets it back to true, and onClick refuses a new pick while it is false.
     */
    private static boolean uploadFinish = true;


    /**
     * Bound by ButterKnife in initView; the second request in perResume writes the age, experience
     * and degree summary into it.
     */
    @InjectView(R.id.tv_center)
    TextView tvCenter;

    /**
     * Runs when show or hide is toggled on this fragment; the timeout check is posted only when
     * the fragment becomes visible again, never when it is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //页面显示时，发送超时检查事件
            EventBus.getDefault().post(new IsTimeEvent.IsTimeOutEvent(3));
        }
    }

    public MyResumeCenterPageFragment() {

    }

    /**
     * Looks up the views that ButterKnife does not bind and makes this fragment their click
     * listener, so onClick tells them apart by view id. It must run before initUI, which writes to
     * mTvLoginState and mIvHead.
     */
    private void loadViewForCode(View view) {
        //头像
        mIvHead = (ImageView) view.findViewById(R.id.iv_head);
        //登录状态
        mTvLoginState = (TextView) view.findViewById(R.id.tv_login_state);
        //登录用户名
        mTvLoginName = (TextView) view.findViewById(R.id.tv_login_name);
        //完整度
        mCicvResume = (TextView) view.findViewById(R.id.cicv_resume);
        //隐私
        mCicvPrivate = (TextView) view.findViewById(R.id.content_private);
        //简历置顶
        mCicvResumePay = (TextView) view.findViewById(R.id.cicv_resume_pay);
        //设置
        mCicvResumeSetting = (TextView) view.findViewById(R.id.cicv_resume_setting);
        //我的收藏
        mCicvResumeCollect = (TextView) view.findViewById(R.id.cicv_resume_collect);
        //申请记录
        mCicvResumeApply = (TextView) view.findViewById(R.id.cicv_resume_apply);
        //我的简历
        mRelativeLayoutResume = (RelativeLayout) view.findViewById(R.id.rl_resume);
        //隐私设置
        mRelativeLayoutPrivate = (RelativeLayout) view.findViewById(R.id.rl_private);
        //简历置顶
        mRelativeLayoutPay = (RelativeLayout) view.findViewById(R.id.rl_resume_pay);
        //我的收藏
        mRelativeLayoutCollect = (RelativeLayout) view.findViewById(R.id.rl_resume_collect);
        //设置
        mRelativeLayoutSetting = (RelativeLayout) view.findViewById(R.id.rl_resume_setting);
        //我的申请
        mRelativeLayoutApply = (RelativeLayout) view.findViewById(R.id.rl_resume_apply);
        // The avatar and the login-state text both lead to the same branch in onClick; six rows
        // are wired here for navigation.
        mTvLoginState.setOnClickListener(this);
        mRelativeLayoutApply.setOnClickListener(this);
        mIvHead.setOnClickListener(this);
        mRelativeLayoutSetting.setOnClickListener(this);
        mRelativeLayoutResume.setOnClickListener(this);
        mRelativeLayoutPrivate.setOnClickListener(this);
        mRelativeLayoutPay.setOnClickListener(this);
        mRelativeLayoutCollect.setOnClickListener(this);
    }

    /**
     * Order matters: inflate, then inject tvCenter, then the manual lookups, and only then initUI,
     * which needs the fields filled by the earlier steps.
     */
    @Override
    protected View initView() {
        mView = View.inflate(mActivity, R.layout.new_my_fragment, null);
        //通过注解方式
        ButterKnife.inject(this, mView);
        //通过findViewById
        loadViewForCode(mView);
        initUI();
        return mView;
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // When logged in, the stored name is shown if it is non-empty, otherwise the stored user
        // id; for example, an empty pername with myuserid 1234 shows 1234.
        if (PrintApplication.getInstance().isLogined()) {
            if (!Util.StringisNull(String.valueOf(SpUtil.getInstance().get("pername", "")))) {
                mTvLoginState.setText(String.valueOf(SpUtil.getInstance().get("pername", "")));
            } else {
                mTvLoginState.setText((String) SpUtil.getInstance().get("myuserid", ""));
            }
            ImgLoader.getInstance().displayImg((String) SpUtil.getInstance().get("imageurl", ""), mIvHead, R.drawable.img_user_def, false, true, 0);

        } else {
            // Logged out: an empty URL is passed together with the default drawable img_user_def,
            // and the text is set to the login/register prompt.
            ImgLoader.getInstance().displayImg("", mIvHead, R.drawable.img_user_def, false, true, 0);
            mTvLoginState.setText("登录/注册");
        }
    }

    @Override
    protected void initListener() {
    }


    /**
     * Registers for EventBus so that onLoginResult receives login events; this is paired with the
     * unregister in onDestroyView.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 打开相机
     */
    private void openCamear() {
        // Picker options are a single image, selection mode 2, camera shown, and preview and crop
        // both enabled. The picked path comes back through onActivityResult under REQUEST_IMAGE.
        int maxSelectNum = 1;
        int selectMode = 2;
        boolean showCamera = true;
        boolean enablePreview = true;
        boolean enableCrop = true;

        Intent intent = new Intent(getActivity(), ImageSelectorHeadActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum); //最多选择数量
        intent.putExtra(EXTRA_SELECT_MODE, selectMode); //选择模式 单选
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera); //是否显示拍照
        intent.putExtra(EXTRA_ENABLE_PREVIEW, enablePreview); //是否可以预览
        intent.putExtra(EXTRA_ENABLE_CROP, enableCrop); //是否可以裁剪
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CODE_FOR_WRITE_PERMISSION) {
            // Both permissions must be granted, in the order they were requested: index 0 is
            // storage and index 1 is camera. Fewer than two results, or either one denied, shows
            // the toast instead of opening the picker.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamear();
            } else {
                //用户不同意，向用户展示该权限作用
                ToastDialog.showToast(getActivity(), "请打开相机权限和存储权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onClick(View v) {
        // A blank intent is created up front and reused by the resume row through setClass; the
        // other branches replace it.
        Intent intent = new Intent();
        switch (v.getId()) {
            //头像
            case R.id.iv_head:
            case R.id.tv_login_state:
                // The avatar and the login-state text go to the picker only when the user is
                // logged in and no upload is pending; a logged-out user is sent to LoginActivity.
                if (PrintApplication.getInstance().isLogined()) {
                    if (uploadFinish) {
                        // From API 23, runtime permissions apply. Only CAMERA is checked here; if
                        // it is missing, both permissions are requested and the flow continues in
                        // onRequestPermissionsResult rather than opening the picker now.
                        if (Build.VERSION.SDK_INT >= 23) {
                            int hasWriteContactsPermission = getActivity().checkSelfPermission(Manifest.permission.CAMERA);
                            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA}, CODE_FOR_WRITE_PERMISSION);
                                return;
                            }
                            openCamear();
                        } else {
                            // Below API 23, permissions are granted at install time, so the picker
                            // opens directly.
                            openCamear();
                        }
                    } else {
                        ToastDialog.showToast(mActivity, "头像正在上传中,请勿重复操作");
                    }

                } else {
                    intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // Each of these rows follows the same gate: the target screen opens when logged in,
            // otherwise LoginActivity.
            case R.id.rl_resume_collect:
                if (PrintApplication.getInstance().isLogined()) {
                    intent = new Intent(mActivity, CollectPostActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                }

                break;
            case R.id.rl_resume_apply:
                //申请记录
                if (PrintApplication.getInstance().isLogined()) {
                    intent = new Intent(mActivity, DeliveryRecordActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                }
                break;
            case R.id.rl_resume:
                //我的简历
                if (PrintApplication.getInstance().isLogined()) {
                    // Reuses the blank intent created at the top of onClick instead of building a
                    // new one.
                    intent.setClass(mActivity, NewPersonResumeActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                }
                break;
            case R.id.rl_resume_pay:
                //简历置顶
                if (PrintApplication.getInstance().isLogined()) {
                    intent = new Intent(mActivity, ResumePayActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                }

                break;
            case R.id.rl_private:
                if (PrintApplication.getInstance().isLogined()) {
                    //隐私设置
                    intent = new Intent(mActivity, SecretSettingActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                }

                break;
            // Settings is the only row that opens without a login check.
            case R.id.rl_resume_setting:
                //设置
                intent = new Intent(mActivity, SettingActivity.class);
                mActivity.startActivity(intent);
                break;
        }
    }

    /**
     * An event carrying a user refreshes the header as logged in; a null event or a null user
     * resets the screen to the logged-out state. uploadHead posts this event with a user, so a
     * finished avatar upload also lands here.
     */
    @Subscribe()
    public void onLoginResult(LoginEvent.Login event) {
        if (event != null && event.user != null) {
            updateInfo(true);
        } else {
            updateInfo(false);
        }
    }

    /**
     * Runs on every return to the screen, so changes made in other screens (name, privacy,
     * promotion) show up again; while logged in it also re-requests the resume data through
     * perResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PrintApplication.getInstance().isLogined()) {
            //简历完整度
            perResume();
            if ("".equals(SpUtil.getInstance().get("pername", ""))) {
                mTvLoginState.setText((String) SpUtil.getInstance().get("myuserid", ""));
            } else {
                mTvLoginState.setText((String) SpUtil.getInstance().get("pername", ""));
            }
            ImgLoader.getInstance().displayImg((String) SpUtil.getInstance().get("imageurl", ""), mIvHead, R.drawable.img_user_def, false, true, 0);

        } else {
            // Logged out: clears the stored user id, empties every row label and removes any
            // background that perResume set on the completeness label.
            SpUtil.getInstance().put("myuserid", "");
            mTvLoginState.setText("登录/注册");
            mCicvResume.setText("");
            mCicvPrivate.setText("");
            mCicvResumePay.setText("");
            mCicvResumeSetting.setText("");
            mCicvResumeCollect.setText("");
            mCicvResumeApply.setText("");
            mCicvResume.setBackgroundColor(getResources().getColor(R.color.transparent)); //transparent
            ImgLoader.getInstance().displayImg("", mIvHead, R.drawable.img_user_def, false, true, 0);
        }
    }

    /**
     * Mirrors the two branches of onResume, except that perResume is requested only when the
     * stored user id passes the non-empty check.
     */
    public void updateInfo(boolean flag) {

        if (flag) {
            if ("".equals(SpUtil.getInstance().get("pername", ""))) {
                mTvLoginState.setText((String) SpUtil.getInstance().get("myuserid", ""));
            } else {
                mTvLoginState.setText((String) SpUtil.getInstance().get("pername", ""));
            }
            // Guards the completeness request, whose URL is built from myuserid.
            if (SpUtil.getInstance().get("myuserid", "") != "" && SpUtil.getInstance().get("myuserid", "") != null) {
                //简历完整度
                perResume();
            }
            ImgLoader.getInstance().displayImg((String) SpUtil.getInstance().get("imageurl", ""), mIvHead, R.drawable.img_user_def, false, true, 0);

        } else {
            SpUtil.getInstance().put("myuserid", "");
            mTvLoginState.setText("登录/注册");
            mCicvResume.setText("");
            mCicvPrivate.setText("");
            mCicvResumePay.setText("");
            mCicvResumeSetting.setText("");
            mCicvResumeCollect.setText("");
            mCicvResumeApply.setText("");
            mCicvResume.setBackgroundColor(getResources().getColor(R.color.transparent)); //transparent
            ImgLoader.getInstance().displayImg("", mIvHead, R.drawable.img_user_def, false, true, 0);
        }
    }

    /**
     * 简历完整度
     */
    private void perResume() {
        // Issues two GET requests. The completeness request keyed by myuserid is sent only while
        // the fragment is attached; the resume-info request keyed by resid is sent in either case.
        if (this.isAdded()) {
            HashMap<String, String> params = new HashMap<String, String>();
            MyResumeDao.getPerRusume(HttpNet.GET, "http://app.jobportal.example/user/resume/percentage/" + SpUtil.getInstance().get("myuserid", ""), params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    PerResumeBean perResumeBean = (PerResumeBean) data;
                    // A missing bean or a missing data part leaves all rows as they were.
                    if (perResumeBean == null || perResumeBean.getData() == null) {
                        return;
                    }
                    // Code "500" shows the server message and updates no row.
                    if ("500".equals(perResumeBean.getCode())) {
                        ToastDialog.showToast(UIUtils.getContext(), perResumeBean.getMsg());
                    } else {
                        //定义简历完整度百分比
                        int per = perResumeBean.getData().getPercentageCh();
                        // Below 80 counts as incomplete. For example, 75 shows the incomplete
                        // label in white on resume_bg_selector, while 85 shows the completeness
                        // label with 85% in gray on a transparent background.
                        if (per < 80) {
                            mCicvResume.setText("不完整");
                            mCicvResume.setBackgroundResource(R.drawable.resume_bg_selector);
                            mCicvResume.setTextColor(UIUtils.getColor(R.color.white));
                        } else {
                            mCicvResume.setText("简历完整度：" + per + "%");
                            mCicvResume.setTextColor(UIUtils.getColor(R.color.text_gray_99));
                            mCicvResume.setBackgroundColor(UIUtils.getColor(R.color.transparent));
                        }
                        // Posted after the completeness label is set, so subscribers receive the
                        // whole bean, including privacy and promotion data.
                        EventBus.getDefault().post(new PercentResumeEvent.PercentResume(perResumeBean));
                        //定义隐私是否公开
                        String resumeStatus = perResumeBean.getData().getResumeStatus();
                        // Status "0", "1" and "2" map to fully public, not public and partially
                        // public; any other value keeps the previous text.
                        if ("0".equals(resumeStatus)) {
                            mCicvPrivate.setText("完全公开");
                        }
                        if ("1".equals(resumeStatus)) {
                            mCicvPrivate.setText("不公开");
                        }
                        if ("2".equals(resumeStatus)) {
                            mCicvPrivate.setText("部分公开");
                        }
                        //定义简历置顶
                        if (perResumeBean.getData().getBeingConsumed().size() >= 2) {
                            mCicvResumePay.setText("简历置顶+高亮生效中");
                        } else if (perResumeBean.getData().getBeingConsumed().size() == 1) {
                            String packageName = perResumeBean.getData().getBeingConsumed().get(0).getPayPackage().getPackageName();
                            if (packageName.contains("置顶")) {
                                mCicvResumePay.setText("简历置顶生效中");
                            } else {
                                mCicvResumePay.setText("简历高亮生效中");
                            }
                        }
                    }
                }

                @Override
                public void failed(Object data) {

                }
            });
        }
        // Fetches resume details by the stored resid and fills tvCenter with age, years of
        // experience and degree joined by bars. For example, age 25, 3 years and a degree text
        // give 25岁 | 3年工作经验 | that degree text.
        MyResumeDao.getResumeInfo(HttpNet.GET, "https://app.jobportal.example/user/resume/" + SpUtil.getInstance().get("resid", ""), new HashMap<String, String>(),
                new BaseCallBack() {
                    @Override
                    public void success(Object data) {
                        if (data != null) {
                            // Any exception while reading the bean is caught and printed, and
                            // execution still reaches dismissDialog below.
                            try {
                                ResumeBean resumeBean = (ResumeBean) data;
                                if (resumeBean == null) {
                                    return;
                                } else {
                                    if ("500".equals(resumeBean.getCode())) {
                                        ToastDialog.showToast(mActivity, resumeBean.getMsg());
                                    } else {
                                        String age = resumeBean.getData().getAge() + "岁";
                                        String workyear = resumeBean.getData().getWorkedYear() + "年工作经验";
                                        String degree = resumeBean.getData().getDegreeScript();
                                        tvCenter.setText(age + " | " + workyear + " | " + degree);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dismissDialog();
                        } else {
                            ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                        }
                    }

                    @Override
                    public void failed(Object data) {
                        dismissDialog();
                        ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Acts only on RESULT_OK with REQUEST_IMAGE. The flag is cleared first so that further avatar
     * taps are refused while the picked image is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_IMAGE) {
                uploadFinish = false;
                // The picker result is read from the bundle extra "a" under the list key
                // "outputList"; only the first path is used.
                Bundle bundle = data.getBundleExtra("a");
                ArrayList<String> list = bundle.getStringArrayList("outputList");
                if (list != null && list.size() > 0) {
                    String picPath;
                    picPath = list.get(0);
                    File mFile = new File(picPath);
                    // The local file is shown at once as a preview, before the upload finishes and
                    // the server URL is stored.
                    BitmapDrawable bd = new BitmapDrawable(mFile.getAbsolutePath());
                    mIvHead.setImageDrawable(bd);
                    MyResumeCenterPageFragment.uploadHead(picPath);
                }
            }
        }
    }

    /**
     * Static, so that Receiver can call it without a fragment instance. It sends the file as a
     * multipart part named uploadFile, along with the user id, a JPEG content type and a fixed
     * file name; the user id is also appended to the URL.
     */
    public static void uploadHead(String path) {
        final File file = new File(path);
        // A missing file sends no request; it resets the flag and shows the failure toast.
        if (file.exists()) {
            Map<String, File> uploadFile = new HashMap<>();
            if (uploadFile.size() == 0) {
                uploadFile.put("uploadFile", file);
            } else {
                uploadFile.clear();
                uploadFile.put("uploadFile", file);
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("userId", SpUtil.getInstance().get("myuserid", ""));
            params.put("uploadFileContentType", "JPEG");
            params.put("uploadFileFileName", "img1");
            MyResumeDao.uploadHeadFile("https://www.jobportal.example/personal/center/mobileUploadPhoto.do?method=newUploadPhoto&userId=" + SpUtil.getInstance().get("myuserid", ""),
                    params, uploadFile, new BaseCallBack() {
                        @Override
                        public void success(Object data) {
                            // Every path in both callbacks sets uploadFinish back to true. A null
                            // bean or a "500" code stops there, with "500" also showing the server
                            // message.
                            HeadBean headBean = (HeadBean) data;
                            if (headBean == null) {
                                uploadFinish = true;
                                return;
                            }
                            if ("500".equals(headBean.getCode())) {
                                uploadFinish = true;
                                ToastDialog.showToast(UIUtils.getContext(), headBean.getMsg());
                            } else {
                                // On success, the returned image URL is stored as imageurl, and a
                                // UserBean built from the stored URL and name is posted. Its
                                // non-null user makes onLoginResult re-render the header from
                                // SpUtil.
                                String url = headBean.getUrlImge();
                                SpUtil.getInstance().put("imageurl", url);
                                UserBean user = new UserBean();
                                user.setImageUrl((String) SpUtil.getInstance().get("imageurl", ""));
                                user.setPerName((String) SpUtil.getInstance().get("pername", ""));
                                EventBus.getDefault().post(new LoginEvent.Login(user));
                                uploadFinish = true;
                            }
                        }

                        @Override
                        public void failed(Object data) {
                            // A network failure resets the flag so that the user can try again,
                            // and shows the upload-failed toast.
                            uploadFinish = true;
                            ToastDialog.showToast(UIUtils.getContext(), "上传失败");
                        }
                    });
        } else {
            uploadFinish = true;
            ToastDialog.showToast(UIUtils.getContext(), "图片上传失败");
        }
    }
    /**
     * Lets a broadcast start an avatar upload without this fragment: it takes the first path from
     * the "img" string list extra and hands it to uploadHead, sharing the same static uploadFinish
     * flag.
     */
    public static class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects extras with a non-empty "img" list; only element 0 is uploaded.
            Bundle bun = intent.getExtras();
            ArrayList<String> pathList = bun.getStringArrayList("img");

            uploadHead(pathList.get(0));
        }

    }

}
