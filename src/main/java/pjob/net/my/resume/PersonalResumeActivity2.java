/*
 * Shows the user's resume as an editable summary screen and keeps it in step with the server.
 * requestData fetches the whole resume on every onResume and on each pull-to-refresh, and
 * updateInfo then rebuilds each section from the response: basic info, education, work, project,
 * training, self description, tags and style photos. Tapping a section or item starts its editor.
 * The current data goes over as sticky EventBus posts or intent extras, and coming back to this
 * screen fetches again. A toolbar popup emails or refreshes the resume on the server. Tapping the
 * avatar opens an image picker, and onActivityResult uploads the chosen image.
 */
package pjob.net.my.resume;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.yongchun.library.view.ImageSelectorHeadActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.common.view.HomeActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.pay.view.ResumePayActivity;
import pjob.net.my.resume.dao.MyResumeDao;
import pjob.net.my.resume.event.BasicInfoEvent2;
import pjob.net.my.resume.event.BasicInfoEvent4;
import pjob.net.my.resume.event.EduExpEvent7;
import pjob.net.my.resume.event.MyTagEvent;
import pjob.net.my.resume.event.PicEventStyle2;
import pjob.net.my.resume.event.ProExpEvent;
import pjob.net.my.resume.event.TraExpEvent;
import pjob.net.my.resume.event.WorkExpEvent7;
import pjob.net.my.resume.model.HeadBean;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.resume.model.TagBean;
import pjob.net.my.resume.view.EduItemEditActivity;
import pjob.net.my.resume.view.EnglishLevelEditActivity;
import pjob.net.my.resume.view.MySelfActivity;
import pjob.net.my.resume.view.MyTagActivity;
import pjob.net.my.resume.view.PreviewResumeActivity;
import pjob.net.my.resume.view.ProjectItemEditActivity;
import pjob.net.my.resume.view.ShowYourselfActivity;
import pjob.net.my.resume.view.TraItemEditActivity;
import pjob.net.my.resume.view.WorkExpEditActivity;
import pjob.net.my.setting.view.ActionItem;
import pjob.net.my.setting.view.TitlePopup;
import pjob.net.my.user.event.LoginEvent;
import pjob.net.my.user.model.UserBean;
import pjob.net.util.DeviceInfo;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CircleImageView;
import pjob.net.view.SendEmailToastDialog;

/**
 * The pull gesture on mLayoutSrl calls onRefresh, which reloads the resume through requestData.
 */
public class PersonalResumeActivity2 extends ToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.tv_add_pro_exp)
    TextView tvAddProExp;
    @InjectView(R.id.ll_container_pro_exp)
    LinearLayout llContainerProExp;
    @InjectView(R.id.tv_add_tra_exp)
    TextView tvAddTraExp;
    @InjectView(R.id.ll_container_tra_exp)
    LinearLayout llContainerTraExp;
    @InjectView(R.id.btn_show_resume) //当前简历
    Button btnShowResume;
    @InjectView(R.id.rl_show_resume)
    LinearLayout rlShowResume;
    @InjectView(R.id.iv_basic_head)
    CircleImageView ivBasicHead;
    @InjectView(R.id.tv_basic_name) //姓名
    TextView tvBasicName;
    @InjectView(R.id.tv_basic_desc) //编辑基本信息
    TextView tvBasicDesc;
    @InjectView(R.id.tv_job_desc) //求职意向
    TextView tvJobDesc;
    @InjectView(R.id.ll_basic_inner_info)
    LinearLayout llBasicInnerInfo;
    @InjectView(R.id.ll_basic_info)
    RelativeLayout llBasicInfo;
    @InjectView(R.id.rl_attention)
    RelativeLayout rlAttention;
    @InjectView(R.id.tv_add_edu_exp)
    TextView tvAddEduExp;
    @InjectView(R.id.ll_container_edu_exp)
    LinearLayout llContainerEduExp;
    @InjectView(R.id.tv_add_work_exp)
    TextView tvAddWorkExp;
    @InjectView(R.id.ll_container_work_exp)
    LinearLayout llContainerWorkExp;
    @InjectView(R.id.rl_english_level)
    RelativeLayout rlEnglishLevel;
    @InjectView(R.id.rl_show_yourself)
    RelativeLayout rlShowYourself;
    @InjectView(R.id.ll_add_desc)
    LinearLayout llAddDesc;
    @InjectView(R.id.ll_container_desc)
    LinearLayout llContainerDesc;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    @InjectView(R.id.ll_add_tag)
    LinearLayout llAddTag;
    @InjectView(R.id.ll_container_tag)
    LinearLayout llContainerTag;
    @InjectView(R.id.tfl_my_tag)
    TagFlowLayout mTagFlowLayout;

    @InjectView(R.id.photo_lay)
    LinearLayout photo_lay;
    @InjectView(R.id.hor_photo)
    HorizontalScrollView horPhoto;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;
    @InjectView(R.id.sv_container)
    ScrollView mScrollView;

    /**
     * onRefresh sets this to true so that requestData skips the blocking progress dialog while the
     * swipe spinner is showing. Nothing here resets it, so after the first pull, later fetches
     * from onResume also run without the dialog.
     */
    private boolean flag = false;
    /**
     * updateInfo appends tag strings here rather than replacing them, so onRefresh and onResume
     * clear the list before each fetch to avoid doubled tags. The list is also posted to the tag
     * editor.
     */
    private List<String> mTags = new ArrayList<>();
    /**
     * updateInfo accumulates the style photo entries here and builds the thumbnail strip from
     * them. Callers clear the list before fetching, for the same reason as mTags.
     */
    private List<ResumeBean.DataBean.StylePhotoListBean> mPicPaths = new ArrayList<>();
    private List<String> photoList = new ArrayList<>();
    /**
     * Holds the most recent successful resume response and stays null until the first fetch
     * returns. The self-description and English-level clicks read from it.
     */
    private ResumeBean resumeBean;
    private String mDesc, mEnglish;
    /**
     * Guards the avatar tap. It is set to false once a picked image comes back and set back to
     * true in each upload callback, so a second upload can't start while one is pending.
     */
    private boolean uploadFinish = true;
    /**
     * Tag dictionary loaded once in init. It stays null if that request fails or hasn't returned
     * yet, and it is passed as the "tagList" extra to the tag and show-yourself editors.
     */
    private List<String> tagList;
    /**
     * updateInfo replaces these four lists with the server's lists. Each item's click listener
     * posts the whole list plus the item index, so the editor sees the latest data.
     */
    private List<ResumeBean.DataBean.EducationListBean> eduList = new ArrayList<>();
    private List<ResumeBean.DataBean.WorkExpListBean> workList = new ArrayList<>();
    private List<ResumeBean.DataBean.ProjectListBean> proList = new ArrayList<>();
    private List<ResumeBean.DataBean.TrainingListBean> traList = new ArrayList<>();
    /**
     * Scratch buffer for an item's name (education uses it for the date range). It is re-created
     * or cleared for each item in updateInfo.
     */
    private StringBuffer stringBuffer;
    /**
     * Scratch buffer for the "begin/end" date text of work, project and training items. A new one
     * is created for each item.
     */
    private StringBuffer stringBuffer2;
    private TitlePopup titlePopup;
    /**
     * Data part of the last response, posted to the basic-info and job-intention editors. It is
     * null if they are opened before the first fetch succeeds.
     */
    private ResumeBean.DataBean dataBean;

    @Override
    protected void initListener() {
        //下拉刷新监听
        mLayoutSrl.setOnRefreshListener(this);
        //返回键的监听
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the screen was opened with from="1", the toolbar back arrow goes to
                // HomeActivity with a "person" extra instead of just returning to the previous
                // screen.
                if ("1".equals(getIntent().getStringExtra("from"))) {
                    startActivity(new Intent(mContext, HomeActivity.class).putExtra("person", "person"));
                    finish();
                } else {
                    // Otherwise it posts a LoginEvent built from the cached avatar URL and name
                    // before finishing. updateInfo and the avatar upload keep those cached values
                    // up to date.
                    UserBean user = new UserBean();
                    user.setImageUrl((String) SpUtil.getInstance().get("imageurl", ""));
                    user.setPerName((String) SpUtil.getInstance().get("pername", ""));
                    EventBus.getDefault().post(new LoginEvent.Login(user));
                    finish();
                }
            }
        });

        mScrollView.getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // Pull-to-refresh is enabled only while the scroll view sits at its top.
                        // Otherwise a downward drag in the middle of the content would start a
                        // refresh instead of scrolling up.
                        mLayoutSrl.setEnabled(mScrollView.getScrollY() == 0);
                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key mirrors only the from="1" branch of the toolbar arrow. In every
        // other case it falls through to default handling, and no LoginEvent is posted.
        if (keyCode == KeyEvent.KEYCODE_BACK && "1".equals(getIntent().getStringExtra("from"))) {
            startActivity(new Intent(mContext, HomeActivity.class).putExtra("person", "person"));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //获取服务器的数据
    private void requestData() {
        // With no network the method does nothing at all. onRefresh checks the network itself
        // first so that its spinner doesn't stay on.
        if (Util.checkNet(mContext)) {
            if (!flag) {
                // The dialog appears only while flag is false, meaning no pull-to-refresh has
                // happened yet.
                showAlertDialog();
            }

            // The avatar is redrawn from the cached URL before the fetch, so a newly uploaded
            // image shows right away.
            ImgLoader.getInstance().displayImg((String) SpUtil.getInstance().get("imageurl", ""), ivBasicHead, R.drawable.img_user_def);

            //获取我的简历信息
            HashMap<String, String> params = new HashMap<>();
            // The resume id comes from SpUtil. If none is stored, the default empty string leaves
            // the URL ending at "resume/".
            MyResumeDao.getResumeInfo(HttpNet.GET, "https://app.jobboard.example/user/resume/" + SpUtil.getInstance().get("resid", ""), params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    // A null payload is treated like a connection failure: the spinner and dialog
                    // are stopped and a failure toast is shown.
                    if (data != null) {
                        try {
                            resumeBean = (ResumeBean) data;
                            dataBean = resumeBean.getData();
                            if (resumeBean != null) {
                                // A code of "500" shows the server message and leaves the screen
                                // unchanged. Any other code is treated as success and rebuilds the
                                // UI.
                                if ("500".equals(resumeBean.getCode())) {
                                    ToastDialog.showToast(mContext, resumeBean.getMsg());
                                } else {
                                    updateInfo(resumeBean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mLayoutSrl.setRefreshing(false);
                        dismissDialog();
                    } else {
                        mLayoutSrl.setRefreshing(false);
                        dismissDialog();
                        //连接服务器失败
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    }
                }

                @Override
                public void failed(Object data) {
                    // On failure the same cleanup as a null payload runs, so the refresh spinner
                    // never stays spinning after a request ends.
                    mLayoutSrl.setRefreshing(false);
                    dismissDialog();
                    //连接服务器失败
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            });
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //获取标签库的内容
        HashMap<String, String> params = new HashMap<>();
        // Fetches the tag dictionary once per creation. Success with any code other than "500"
        // stores it in tagList, and failure is ignored, leaving tagList null.
        MyResumeDao.getTagInfo(HttpNet.GET, "http://app.jobboard.example/get/dic/points", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                if (data != null) {
                    TagBean tagBean = (TagBean) data;
                    if ("500".equals(tagBean.getCode())) {
                        ToastDialog.showToast(mContext, tagBean.getMsg());
                    } else {
                        tagList = tagBean.getData();
                    }
                }
            }

            @Override
            public void failed(Object data) {
            }
        });
    }

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.inject binds the @InjectView fields. Every
        // field access below depends on that order.
        setContentView(R.layout.activity_personal_resume_center);
        ButterKnife.inject(this);

        titlePopup = new TitlePopup(this, "personal", ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentTitleViewText("编辑简历");
        // The positions follow the addAction order at the end of this method: 0 is send to email
        // and 1 is refresh the resume. Reordering those calls changes which action each item runs.
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                switch (position) {
                    case 0:
                        //发送到邮箱
                        showDialog();
                        break;
                    case 1:
                        //刷新简历
                        UpdateResume();
                        break;
                }

            }
        });

        // The right toolbar button shows the dot icon, and its id common_toolbarright_btn1 is
        // handled in onClick by showing titlePopup.
        setmTvRight1ViewText("", R.drawable.circle_point);
        //设置各个刷新图标的颜色
        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color),
                UIUtils.getColor(R.color.blue), UIUtils.getColor(R.color.gray_color),
                UIUtils.getColor(R.color.yellow));
        //添加选项卡
        titlePopup.addAction(new ActionItem(this, "发送到邮箱"));
        titlePopup.addAction(new ActionItem(this, "刷新简历"));
    }

    //刷新简历
    private void UpdateResume() {
        HashMap<String, String> params = new HashMap<>();
        // Asks the server to refresh the stored resume. The response is parsed as a JSON string
        // and nothing on screen is reloaded.
        MyResumeDao.updateResume(HttpNet.GET, "http://app.jobboard.example/user/resume/refresh/" + SpUtil.getInstance().get("resid", ""), params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                if (data != null) {
                    try {
                        JSONObject obj = new JSONObject(data.toString());
                        // obj.get returns the raw JSON value, so this branch is taken only when
                        // "code" is the JSON string "200". Any other value, including a missing
                        // "msg" that makes get throw, falls through to the message toast or the
                        // catch.
                        if ("200".equals(obj.get("code"))) {
                            ToastDialog.showToast(mContext, "简历更新成功！");
                        } else {
                            ToastDialog.showToast(mContext, obj.get("msg").toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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

    //发送到邮箱
    private void showDialog() {
        // A new dialog is built on every call. It is shown only while the activity is not
        // finishing, and the listener is attached after show.
        final SendEmailToastDialog dialog = new SendEmailToastDialog(mContext, "personal", "", true);
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
        dialog.setClickListenerInterface(new SendEmailToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    // The email is trimmed and sent as typed together with the stored resume id.
                    // The keyboard is hidden before the POST starts.
                    String emali = dialog.getEditTextView().getText().toString().trim();

                    KeyBoardTool.HideKeyboard(dialog.getEditTextView());
                    HashMap<String, String> params = new HashMap<>();
                    params.put("resId", SpUtil.getInstance().get("resid", "") + "");
                    params.put("email", emali);
                    MyResumeDao.sendEmail(HttpNet.POST, "http://app.jobboard.example/user/send/email", params, new BaseCallBack() {
                        @Override
                        public void success(Object data) {
                            if (data != null) {
                                // The dialog closes only when a non-null response arrives. On a
                                // null response or a failure it stays open with the typed address,
                                // so the user can confirm again.
                                dialog.dismiss();
                                try {
                                    JSONObject obj = new JSONObject(data.toString());
                                    if ("200".equals(obj.get("code"))) {
                                        ToastDialog.showToast(mContext, "邮件发送成功！");
                                    } else {
                                        ToastDialog.showToast(mContext, obj.get("msg").toString());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                //连接服务器失败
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


    @Override
    protected void initData() {
        // Shows the cached avatar, falling back to img_user_def when nothing is cached or loading
        // fails.
        ImgLoader.getInstance().displayImg((String) SpUtil.getInstance().get("imageurl", ""), ivBasicHead, R.drawable.img_user_def);
    }

    @Override
    public void onRefresh() {
        // With no network the spinner the gesture started is stopped right away, and nothing is
        // cleared or fetched.
        if (!Util.checkNet(mContext)) {
            mLayoutSrl.setRefreshing(false);
            return;
        }
        mLayoutSrl.setRefreshing(true);
        // The accumulating lists must be emptied before requestData, because updateInfo appends to
        // them. flag then suppresses the blocking dialog.
        mPicPaths.clear();
        mTags.clear();
        flag = true;
        requestData();
    }

    @Override
    protected void onResume() {
        // onResume runs on first display and again whenever an editor started from here returns,
        // so the fetch here is what shows the edits. The accumulators are cleared first for the
        // same reason as in onRefresh.
        super.onResume();
        mPicPaths.clear();
        mTags.clear();
        photoList.clear();
        requestData();
    }

    /**
     * Each id in this list needs a matching case below, and ids with no case are ignored by the
     * switch.
     */
    @OnClick({R.id.btn_top, R.id.btn_show_resume, R.id.iv_basic_head, R.id.ll_basic_inner_info, R.id.rl_attention, R.id.tv_add_edu_exp, R.id.tv_add_work_exp, R.id.tv_add_pro_exp, R.id.tv_add_tra_exp, R.id.rl_english_level, R.id.rl_show_yourself, R.id.ll_add_desc, R.id.ll_container_desc, R.id.ll_add_tag, R.id.ll_container_tag, R.id.common_toolbarright_btn1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_toolbarright_btn1:
                //弹出pop窗口
                titlePopup.show(view);
                break;
            case R.id.btn_top:
                //点击置顶简历
                startActivity(new Intent(mContext, ResumePayActivity.class));
                break;
            case R.id.btn_show_resume:
                //当前简历
                startActivity(new Intent(mContext, PreviewResumeActivity.class));
                break;
            case R.id.iv_basic_head:
                //修改头像
                if (uploadFinish) {
                    // Runtime permissions apply only above LOLLIPOP_MR1, that is API 23 and later.
                    // Only CAMERA is checked, but when it is missing both storage and camera are
                    // requested together.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.CAMERA);
                        if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED) {
                            openCarmear();
                        } else {
                            // The request code must match CODE_FOR_WRITE_PERMISSION in
                            // onRequestPermissionsResult. That method reads grantResults in this
                            // array's order: storage first, then camera.
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, CODE_FOR_WRITE_PERMISSION);
                        }
                    } else {
                        openCarmear();
                    }
                } else {
                    ToastDialog.showToast(mContext, "头像正在上传中,请勿重复操作");
                }
                break;
            case R.id.ll_basic_inner_info:
                //基本信息编辑区域
                EventBus.getDefault().postSticky(new BasicInfoEvent2.BasicEvent2(dataBean));
                startActivity(new Intent(mContext, MyResumeEditActivity.class));
                break;
            case R.id.rl_attention:
                EventBus.getDefault().postSticky(new BasicInfoEvent4.BasicEvent4(dataBean));
                //求职意向
                startActivity(new Intent(mContext, JobIntensionActivity.class));
                break;
            case R.id.tv_add_edu_exp:
                //教育经历
                startActivity(new Intent(mContext, EduItemEditActivity.class));
                break;
            case R.id.tv_add_work_exp:
                //工作经历
                startActivity(new Intent(mContext, WorkExpEditActivity.class));
                break;
            case R.id.tv_add_pro_exp:
                startActivity(new Intent(mContext, ProjectItemEditActivity.class));
                break;
            case R.id.tv_add_tra_exp:
                //培训经历
                startActivity(new Intent(mContext, TraItemEditActivity.class));
                break;
            // Both the "add" prompt and the filled description container open the same editor. The
            // current text goes in the "self" extra only when it is non-empty.
            case R.id.ll_add_desc:
            case R.id.ll_container_desc:
                //个人自述
                Intent intent0 = new Intent(mContext, MySelfActivity.class);
                String desc = tvDesc.getText().toString().trim();
                if (!TextUtils.isEmpty(desc)) {
                    intent0.putExtra("self", desc);
                }
                startActivity(intent0);
                break;

            case R.id.ll_add_tag:
            case R.id.ll_container_tag:
                //编辑标签
                EventBus.getDefault().postSticky(new MyTagEvent.MyTagSelectListEvent(mTags));
                startActivity(new Intent(mContext, MyTagActivity.class).putStringArrayListExtra("tagList", (ArrayList<String>) tagList));
                break;
            case R.id.rl_show_yourself:
                //社区风采
                EventBus.getDefault().postSticky(new PicEventStyle2(mPicPaths));
                Intent intent = new Intent(mContext, ShowYourselfActivity.class);
                // The description is read from the latest response when one exists. Otherwise
                // mDesc keeps whatever an earlier click stored, which is null before any
                // successful fetch.
                if (resumeBean != null && resumeBean.getData() != null) {
                    mDesc = resumeBean.getData().getSelfDescription();
                }
                intent.putExtra("desc", mDesc);
                intent.putStringArrayListExtra("tagList", (ArrayList<String>) tagList);
                startActivity(intent);

                break;
            case R.id.rl_english_level:

                //英语水平
                Intent intent2 = new Intent(mContext, EnglishLevelEditActivity.class);
                // mEnglish is overwritten only when the response has a non-null level name.
                // Otherwise the previous value, possibly null, is sent.
                if (resumeBean != null && resumeBean.getData() != null && resumeBean.getData().getEngLevelName() != null)
                    mEnglish = resumeBean.getData().getEngLevelName();
                intent2.putExtra("english", mEnglish);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Request code shared by requestPermissions in onClick and the check in
     * onRequestPermissionsResult.
     */
    private static int CODE_FOR_WRITE_PERMISSION = 1;

    //处理权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == CODE_FOR_WRITE_PERMISSION) {
            // Both results must be granted. The length check also covers the empty result array
            // Android delivers when the request is cancelled, which falls to the toast.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                //用户授权拍照后想做的事情
                openCarmear();
            } else {
                ToastDialog.showToast(this, "请打开相机权限和存储权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //打开相机
    private void openCarmear() {
        boolean isShow = true;
        boolean isPreview = true;
        boolean isCrop = true;
        int mode = 2;
        // Opens the library's image selector with preview and crop enabled. onActivityResult
        // handles what the picker returns.
        ImageSelectorHeadActivity.start(this, 1, mode, isShow, isPreview, isCrop);
    }

    //获得照片路径
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 66 are handled here. Everything else is left
        // to the superclass call above.
        if (resultCode == RESULT_OK && requestCode == 66) {

            // Set before the upload starts so that onClick refuses another avatar tap until a
            // callback sets it back to true.
            uploadFinish = false;

            // The picker returns its paths in a bundle under "a" as "outputList", and only the
            // first path is uploaded.
            ArrayList<String> list = data.getBundleExtra("a").getStringArrayList("outputList");


            if (list != null && list.size() > 0) {
                final File file = new File(list.get(0));
                if (file.exists()) {
                    Map<String, File> uploadFile = new HashMap<String, File>();

                    if (uploadFile.size() == 0) {
                        uploadFile.put("uploadFile", file);
                    } else {
                        uploadFile.clear();
                        uploadFile.put("uploadFile", file);
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    // The user id is sent both as a form field and in the query string, along with
                    // a fixed content type and file name.
                    params.put("userId", SpUtil.getInstance().get("myuserid", ""));
                    params.put("uploadFileContentType", "JPEG");
                    params.put("uploadFileFileName", "img1");
                    //上传头像
                    MyResumeDao.uploadHeadFile("https://www.jobboard.example/personal/center/mobileUploadPhoto.do?method=newUploadPhoto&userId=" + SpUtil.getInstance().get("myuserid", ""), params, uploadFile, new BaseCallBack() {
                        @Override
                        public void success(Object data) {
                            // On "500" the server message is shown and the avatar is left
                            // unchanged. Otherwise the local file is drawn at once, without
                            // downloading the new URL, and the returned URL is cached for
                            // requestData, initData and the back-arrow LoginEvent.
                            HeadBean headBean = (HeadBean) data;
                            if ("500".equals(headBean.getCode())) {
                                uploadFinish = true;
                                ToastDialog.showToast(UIUtils.getContext(), headBean.getMsg());
                            } else {
                                String url = headBean.getUrlImge();
                                BitmapDrawable bd = new BitmapDrawable(file.getAbsolutePath());
                                ivBasicHead.setImageDrawable(bd);
                                SpUtil.getInstance().put("imageurl", url);
                                uploadFinish = true;
                            }
                        }

                        @Override
                        public void failed(Object data) {
                            uploadFinish = true;
                            ToastDialog.showToast(mContext, "上传失败");
                        }
                    });
                } else {
                    // When the picked path no longer exists, the guard is released so the user can
                    // pick again.
                    uploadFinish = true;
                    ToastDialog.showToast(mContext, "图片上传失败");
                }
            }
        }

    }

    /**
     * Called only from requestData's success path. Each section's container is emptied before its
     * rows are inflated, so repeated fetches don't stack rows, while tags and photos rely on the
     * caller having cleared mTags and mPicPaths.
     */
    private void updateInfo(ResumeBean resumeBean) {
        if (resumeBean != null) {
            eduList = resumeBean.getData().getEducationList();
            workList = resumeBean.getData().getWorkExpList();
            proList = resumeBean.getData().getProjectList();
            traList = resumeBean.getData().getTrainingList();
            // The name is cached even when it is null or empty. The toolbar back arrow puts this
            // cached value into its LoginEvent.
            SpUtil.getInstance().put("pername", resumeBean.getData().getPerName());
            // When the name is null or empty, the numeric user id is shown in its place.
            if (resumeBean.getData().getPerName() != null && !"".equals(resumeBean.getData().getPerName())) {
                tvBasicName.setText(resumeBean.getData().getPerName());
            } else {
                tvBasicName.setText(resumeBean.getData().getMyUserId() + "");
            }

            // The intention counts as filled only when the first job location is non-null, not "0"
            // and not judged empty by Util.StringisNull. Otherwise the label is marked required.
            if (!("0".equals(resumeBean.getData().getJobLocation1())) && resumeBean.getData().getJobLocation1() != null && !Util.StringisNull(resumeBean.getData().getJobLocation1())) {
                tvJobDesc.setText("求职意向");
            } else {
                tvJobDesc.setText("求职意向 (必填)");
            }

            // Whether the basic info counts as filled depends only on the mobile number. Other
            // basic fields don't affect the "(必填)" marker.
            if (resumeBean.getData().getMobileNum() != null && !Util.StringisNull(resumeBean.getData().getMobileNum())) {
                tvBasicDesc.setText("编辑基本信息");
            } else {
                tvBasicDesc.setText("编辑基本信息 (必填)");
            }

            //教育经历
            stringBuffer = new StringBuffer();
            llContainerEduExp.removeAllViews();
            // An empty education list marks the section as required. In every branch, existing
            // rows were already removed just above.
            if (resumeBean.getData().getEducationList().size() <= 0) {
                tvAddEduExp.setText("＋ 添加教育经历 (必填)");
            } else {
                tvAddEduExp.setText("＋ 添加教育经历");
                //循环遍历教育经历
                for (int j = 0; j < resumeBean.getData().getEducationList().size(); j++) {
                    stringBuffer = new StringBuffer();

                    // The time text is "begin/end". For example, begin "2010.09" and end "2014.06"
                    // give "2010.09/2014.06", only an end date gives "/2014.06", and neither date
                    // leaves the buffer empty so the time view is hidden.
                    if (!TextUtils.isEmpty(resumeBean.getData().getEducationList().get(j).getBeginDate())) {
                        stringBuffer.append(resumeBean.getData().getEducationList().get(j).getBeginDate());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getEducationList().get(j).getEndDate())) {
                        stringBuffer.append("/");
                        stringBuffer.append(resumeBean.getData().getEducationList().get(j).getEndDate());
                    }
                    View v = View.inflate(mContext, R.layout.activity_resume_item, null);
                    final TextView tvSchoolName = (TextView) v.findViewById(R.id.tv_item_name);
                    TextView tvTime = (TextView) v.findViewById(R.id.tv_item_time);
                    //学校名称没得话就隐藏
                    if (TextUtils.isEmpty(resumeBean.getData().getEducationList().get(j).getSchoolName())) {
                        tvSchoolName.setVisibility(View.GONE);
                    } else {
                        tvSchoolName.setVisibility(View.VISIBLE);
                    }

                    tvSchoolName.setText(TextUtils.isEmpty(resumeBean.getData().getEducationList().get(j).getSchoolName()) ? "" : resumeBean.getData().getEducationList().get(j).getSchoolName());
                    //学校时间
                    if (stringBuffer.toString().length() <= 0) {
                        tvTime.setVisibility(View.GONE);
                    } else {
                        tvTime.setVisibility(View.VISIBLE);
                    }
                    tvTime.setText(stringBuffer.toString());
                    llContainerEduExp.addView(v);

                    //根据条目点击自动编辑简历
                    final int temp = j;
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().postSticky(new EduExpEvent7.SelectEduEvent7(eduList, temp));
                            Intent intent = new Intent(mContext, EduItemEditActivity.class);
                            intent.putExtra("type", "0");
                            intent.putExtra("temp", temp);
                            startActivity(intent);
                        }
                    });
                }
            }

            //工作经历
            llContainerWorkExp.removeAllViews();
            // Work rows mirror education, but the company name is also built in a buffer, and a
            // row with neither name nor dates shows as an empty row.
            if (resumeBean.getData().getWorkExpList().size() <= 0)
                tvAddWorkExp.setText("＋ 添加工作经历 (必填)");
            else {
                tvAddWorkExp.setText("＋ 添加工作经历");
                //循环遍历工作经历
                for (int j = 0; j < resumeBean.getData().getWorkExpList().size(); j++) {
                    // stringBuffer is reused across rows and cleared here. A new stringBuffer2 is
                    // created for each row's date range.
                    stringBuffer.delete(0, stringBuffer.length());
                    stringBuffer2 = new StringBuffer();
                    View v = View.inflate(mContext, R.layout.activity_resume_item, null);
                    TextView tvCompanyName = (TextView) v.findViewById(R.id.tv_item_name);
                    TextView tvTime = (TextView) v.findViewById(R.id.tv_item_time);
                    //工作名称没得话就隐藏
                    if (!TextUtils.isEmpty(resumeBean.getData().getWorkExpList().get(j).getMemName())) {
                        stringBuffer.append(resumeBean.getData().getWorkExpList().get(j).getMemName());
                    }
                    //工作时间
                    if (!TextUtils.isEmpty(resumeBean.getData().getWorkExpList().get(j).getBeginDate())) {
                        stringBuffer2.append(resumeBean.getData().getWorkExpList().get(j).getBeginDate());
                    }
                    if (!TextUtils.isEmpty(resumeBean.getData().getWorkExpList().get(j).getEndDate())) {
                        stringBuffer2.append("/");
                        stringBuffer2.append(resumeBean.getData().getWorkExpList().get(j).getEndDate());
                    }
                    if (stringBuffer.toString().length() <= 0) {
                        tvCompanyName.setVisibility(View.GONE);
                    } else {
                        tvCompanyName.setVisibility(View.VISIBLE);
                    }

                    if (stringBuffer2.toString().length() <= 0) {
                        tvTime.setVisibility(View.GONE);
                    } else {
                        tvTime.setVisibility(View.VISIBLE);
                    }
                    tvCompanyName.setText(stringBuffer.toString());
                    tvTime.setText(stringBuffer2.toString());
                    //添加工作经历
                    llContainerWorkExp.addView(v);
                    //根据条目点击自动编辑简历
                    final int temp = j;
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().postSticky(new WorkExpEvent7.SelectWorkEvent7(workList, temp));
                            Intent intent = new Intent(mContext, WorkExpEditActivity.class);
                            intent.putExtra("type", "0");
                            intent.putExtra("temp", temp);
                            startActivity(intent);
                        }
                    });

                }
            }

            //项目经历
            llContainerProExp.removeAllViews();
            // Project rows follow the same name and date rules as work rows. This section has no
            // empty-list label change, so an empty list just leaves the container blank.
            for (int k = 0; k < resumeBean.getData().getProjectList().size(); k++) {
                stringBuffer.delete(0, stringBuffer.length());
                stringBuffer2 = new StringBuffer();
                View v = View.inflate(mContext, R.layout.activity_resume_item, null);
                TextView tvCompanyName = (TextView) v.findViewById(R.id.tv_item_name);
                TextView tvTime = (TextView) v.findViewById(R.id.tv_item_time);
                //项目名称没得话就隐藏
                if (!TextUtils.isEmpty(resumeBean.getData().getProjectList().get(k).getProjectName())) {
                    stringBuffer.append(resumeBean.getData().getProjectList().get(k).getProjectName());
                }
                //项目时间
                if (!TextUtils.isEmpty(resumeBean.getData().getProjectList().get(k).getBeginDate())) {
                    stringBuffer2.append(resumeBean.getData().getProjectList().get(k).getBeginDate());
                }
                if (!TextUtils.isEmpty(resumeBean.getData().getProjectList().get(k).getEndDate())) {
                    stringBuffer2.append("/");
                    stringBuffer2.append(resumeBean.getData().getProjectList().get(k).getEndDate());
                }
                if (stringBuffer.toString().length() <= 0) {
                    tvCompanyName.setVisibility(View.GONE);
                } else {
                    tvCompanyName.setVisibility(View.VISIBLE);
                }

                if (stringBuffer2.toString().length() <= 0) {
                    tvTime.setVisibility(View.GONE);
                } else {
                    tvTime.setVisibility(View.VISIBLE);
                }
                tvCompanyName.setText(stringBuffer.toString());
                tvTime.setText(stringBuffer2.toString());

                //添加项目经历
                llContainerProExp.addView(v);
                //根据条目点击自动编辑简历
                final int temp = k;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().postSticky(new ProExpEvent.SelectProEvent(proList, temp));
                        Intent intent = new Intent(mContext, ProjectItemEditActivity.class);
                        intent.putExtra("type", "0");
                        intent.putExtra("temp", temp);
                        startActivity(intent);
                    }
                });

            }

            //培训经历
            llContainerTraExp.removeAllViews();
            // Training rows use the course name in the same way. Like projects, no required marker
            // is set when the list is empty.
            for (int j = 0; j < resumeBean.getData().getTrainingList().size(); j++) {
                stringBuffer.delete(0, stringBuffer.length());
                stringBuffer2 = new StringBuffer();
                View v = View.inflate(mContext, R.layout.activity_resume_item, null);
                TextView tvCourseName = (TextView) v.findViewById(R.id.tv_item_name);
                TextView tvCourseTime = (TextView) v.findViewById(R.id.tv_item_time);
                //课程名称没得话就隐藏
                if (!TextUtils.isEmpty(resumeBean.getData().getTrainingList().get(j).getCourse())) {
                    stringBuffer.append(resumeBean.getData().getTrainingList().get(j).getCourse());
                }
                //学习时间
                if (!TextUtils.isEmpty(resumeBean.getData().getTrainingList().get(j).getBeginDate())) {
                    stringBuffer2.append(resumeBean.getData().getTrainingList().get(j).getBeginDate());
                }
                if (!TextUtils.isEmpty(resumeBean.getData().getTrainingList().get(j).getEndDate())) {
                    stringBuffer2.append("/");
                    stringBuffer2.append(resumeBean.getData().getTrainingList().get(j).getEndDate());
                }
                if (stringBuffer.toString().length() <= 0) {
                    tvCourseName.setVisibility(View.GONE);
                } else {
                    tvCourseName.setVisibility(View.VISIBLE);
                }

                if (stringBuffer2.toString().length() <= 0) {
                    tvCourseTime.setVisibility(View.GONE);
                } else {
                    tvCourseTime.setVisibility(View.VISIBLE);
                }

                tvCourseName.setText(stringBuffer.toString());
                tvCourseTime.setText(stringBuffer2.toString());
                //添加培训经历
                llContainerTraExp.addView(v);
                //根据条目点击自动编辑简历
                final int temp = j;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().postSticky(new TraExpEvent.SelectTraEvent(traList, temp));
                        Intent intent = new Intent(mContext, TraItemEditActivity.class);
                        intent.putExtra("type", "0");
                        intent.putExtra("temp", temp);
                        startActivity(intent);
                    }
                });

            }


            //添加个人自述
            String desc = resumeBean.getData().getSelfDescription();
            // Exactly one of the add prompt and the filled container is visible at a time,
            // depending on whether the description has text.
            if (!TextUtils.isEmpty(desc)) {
                llAddDesc.setVisibility(View.GONE);
                llContainerDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(desc);
            } else {
                llAddDesc.setVisibility(View.VISIBLE);
                llContainerDesc.setVisibility(View.GONE);
            }

            //添加标签
            for (int j = 0; j < resumeBean.getData().getPointList().size(); j++) {
                if (!"".equals(resumeBean.getData().getPointList().get(j))) {
                    mTags.add(resumeBean.getData().getPointList().get(j));
                }
            }
            if (mTags != null && mTags.size() > 0) {
                llContainerTag.setVisibility(View.VISIBLE);
                llAddTag.setVisibility(View.GONE);
                // A new adapter is set on every fetch, so the flow layout redraws from the current
                // mTags.
                mTagFlowLayout.setAdapter(new MyTagAdapter(mTags));
            } else {
                llContainerTag.setVisibility(View.GONE);
                llAddTag.setVisibility(View.VISIBLE);
            }

            //添加社区风采
            for (int i = 0; i < resumeBean.getData().getStylePhotoList().size(); i++) {
                mPicPaths.add(resumeBean.getData().getStylePhotoList().get(i));
            }
            if (mPicPaths != null && mPicPaths.size() > 0) {
                horPhoto.setVisibility(View.VISIBLE);
                photo_lay.removeAllViews();
                for (int i = 0; i < mPicPaths.size(); i++) {
                    ImageView imageView = new ImageView(mContext);
                    // Each thumbnail is a square one fifth of the screen width. On a 1080 px wide
                    // screen that is 216 px, with 10 px margins at the top, right and bottom.
                    int width = DeviceInfo.getScreenWidth(this) / 5;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                    layoutParams.setMargins(0, 10, 10, 10);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The thumbnail is loaded only when a non-empty URL exists. Otherwise a blank
                    // ImageView still takes up its slot in the strip.
                    if (mPicPaths.get(i).getPhotoMin() != null && !"".equals(mPicPaths.get(i).getPhotoMin())) {
                        ImgLoader.getInstance().displayImg(mPicPaths.get(i).getPhotoMin(), imageView, 0);
                    }
                    photo_lay.addView(imageView);
                }
            } else {
                horPhoto.setVisibility(View.GONE);
            }


        }
    }

    /*自定义标签适配器*/
    class MyTagAdapter extends TagAdapter<String> {
        /**
         * The adapter draws each string in the given list as one chip.
         */
        public MyTagAdapter(List<String> datas) {
            super(datas);
        }

        /**
         * Every chip is inflated fresh with white text on the "checked" background, so all tags
         * shown here share the same selected look.
         */
        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) View.inflate(mContext,
                    R.layout.layout_item_my_tag, null);
            tv.setText(s);

            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.shape_my_tag_checked_bg);
            return tv;
        }

    }
}
