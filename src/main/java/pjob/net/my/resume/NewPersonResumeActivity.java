/*
 * Shows the signed-in user's resume as a read-only summary and sends each section to its own edit
 * screen. Each onResume clears the photo and tag lists and calls requestData, whose success
 * handler passes the parsed ResumeBean to updateInfo, which rebuilds the views of every section;
 * init separately fetches the tag dictionary that the tag editor receives. Data for the editors
 * goes out as sticky EventBus posts made just before startActivity. Changing the head photo runs
 * rl_head click, permission check, openCamear, onActivityResult, then uploadHead, and the static
 * uploadFinish flag blocks a second upload until the first reports back. A popup from the right
 * header icon offers emailing or refreshing the resume.
 */
package pjob.net.my.resume;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import pjob.net.base.BaseActivity;
import pjob.net.base.PrintApplication;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.pay.view.ResumePayActivity;
import pjob.net.my.resume.dao.MyResumeDao;
import pjob.net.my.resume.event.BasicInfoEvent2;
import pjob.net.my.resume.event.BasicInfoEvent4;
import pjob.net.my.resume.event.MyTagEvent;
import pjob.net.my.resume.event.PicEventStyle2;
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
import pjob.net.my.user.LoginActivity;
import pjob.net.my.user.event.LoginEvent;
import pjob.net.my.user.model.UserBean;
import pjob.net.util.DeviceInfo;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.view.CircleImageView;
import pjob.net.view.CustomPopWindow;
import pjob.net.view.SendEmailToastDialog;

public class NewPersonResumeActivity extends BaseActivity {
    @InjectView(R.id.img_head)
    CircleImageView ivBasicHead;//用户头像
    @InjectView(R.id.top_background)
    View mTopBackground;
    @InjectView(R.id.tv_username)
    TextView tvBasicName;//用户名称
    @InjectView(R.id.tv_basic_info)
    TextView tvBasicInfo;//基本信息
    @InjectView(R.id.tv_job_staus)
    TextView tvJobStaus;//求职状态
    @InjectView(R.id.tv_want_post)
    TextView tvWantPost;//期望职位
    @InjectView(R.id.tv_want_city)
    TextView tvWantCity;//期望城市
    @InjectView(R.id.tv_want_salary)
    TextView tvWantSarlary;//期望薪资
    @InjectView(R.id.tv_now_salary)
    TextView tvNowtSarlary;//目前薪资
    @InjectView(R.id.des_lay)
    LinearLayout viewDesLay;
    @InjectView(R.id.add_des_view)
    LinearLayout viewAddDes;
    @InjectView(R.id.self_txt)
    TextView tvSelfText;

    @InjectView(R.id.work_exp_lay_title)
    LinearLayout viewWorkLay;
    @InjectView(R.id.add_work_view)
    LinearLayout addWorkView;
    @InjectView(R.id.work_exp)
    LinearLayout workExp;

    @InjectView(R.id.pro_exp_lay_title)
    LinearLayout viewProLay;
    @InjectView(R.id.add_pro_view)
    LinearLayout addProView;
    @InjectView(R.id.pro_exp)
    LinearLayout proExp;

    @InjectView(R.id.edu_exp_lay_title)
    LinearLayout viewEduLay;
    @InjectView(R.id.add_edu_view)
    LinearLayout addEduView;
    @InjectView(R.id.edu_exp)
    LinearLayout eduExp;

    @InjectView(R.id.tra_exp_lay_title)
    LinearLayout viewTraLay;
    @InjectView(R.id.add_tra_view)
    LinearLayout addTraView;
    @InjectView(R.id.tra_exp)
    LinearLayout traExp;

    @InjectView(R.id.photo_lay)
    LinearLayout photo_lay;
    @InjectView(R.id.photo_exp_lay_title)
    LinearLayout horPhoto;
    @InjectView(R.id.add_photo_view)
    LinearLayout addPhotoView;
    @InjectView(R.id.tfl_my_tag)
    TagFlowLayout mTagFlowLayout;
    @InjectView(R.id.tag_exp_lay_title)
    LinearLayout viewTagLay;
    @InjectView(R.id.add_tag_view)
    LinearLayout addTagView;
    @InjectView(R.id.iv_head_back2)
    ImageView imgHeadRight;
    @InjectView(R.id.english_txt)
    TextView tvEnglish;

    /**
     * Nonempty tag strings from the last load: onResume clears the list and updateInfo refills it,
     * and the same list instance is shown by MyTagAdapter and posted to the tag editor.
     */
    private List<String> mTags = new ArrayList<>();
    /**
     * Full tag dictionary filled by init's request; it stays null until that request succeeds, and
     * that value is what the tag screen then receives as its "tagList" extra.
     */
    private List<String> tagList;
    /**
     * Style photos from the last load: onResume clears the list and updateInfo appends to it; it
     * drives the thumbnail row and is posted to ShowYourselfActivity.
     */
    private List<ResumeBean.DataBean.StylePhotoListBean> mPicPaths = new ArrayList<>();
    /**
     * English level name from the last load, passed to EnglishLevelEditActivity under "english";
     * it can be empty or null when the resume has none.
     */
    private String englishName;

    /**
     * Extra keys handed to ImageSelectorHeadActivity; openCamear sets all five of them.
     */
    public static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    public static final String EXTRA_SELECT_MODE = "SelectMode";
    public static final String EXTRA_SHOW_CAMERA = "ShowCamera";
    public static final String EXTRA_ENABLE_PREVIEW = "EnablePreview";
    public static final String EXTRA_ENABLE_CROP = "EnableCrop";
    /**
     * Request code for the image picker, matched in onActivityResult before the result is used.
     */
    public static final int REQUEST_IMAGE = 66;
    /**
     * Static, so it is shared by every instance of this screen in the process: onActivityResult
     * sets it false when a picture is chosen, and each uploadHead outcome sets it back, while
     * rl_head taps in between only show a wait toast.
     */
    private static boolean uploadFinish = true;
    /**
     * Request code for the camera-plus-storage permission request, matched in
     * onRequestPermissionsResult.
     */
    private static int CODE_FOR_WRITE_PERMISSION = 1;

    /**
     * Section lists are replaced wholesale by updateInfo with the server's lists; click posts the
     * current list to the matching list screen.
     */
    private List<ResumeBean.DataBean.EducationListBean> eduList = new ArrayList<>();
    private List<ResumeBean.DataBean.WorkExpListBean> workList = new ArrayList<>();
    private List<ResumeBean.DataBean.ProjectListBean> proList = new ArrayList<>();
    private List<ResumeBean.DataBean.TrainingListBean> traList = new ArrayList<>();

    /**
     * Latest loaded response; dataBean is posted to the basic-info and job-intention editors and
     * stays null until the first load succeeds.
     */
    private ResumeBean resumeBean;
    private ResumeBean.DataBean dataBean;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_resume);
        // Injection looks views up in the inflated content, so it must run after setContentView.
        ButterKnife.inject(this);
        // The top background strip is hidden below KitKat (API 19) and shown on later versions.
        mTopBackground.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Shows the head image URL cached under "imageurl", which uploadHead writes after a
        // successful upload; with no cached URL the default user drawable appears, and the resume
        // load never changes this image.
        String url = (String) SpUtil.getInstance().get("imageurl", "");
        ImgLoader.getInstance().displayImg(url, ivBasicHead, R.drawable.img_user_def);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // updateInfo appends to these two lists rather than replacing them, so without this clear
        // every return from an editor would duplicate photos and tags.
        mPicPaths.clear();
        mTags.clear();
        requestData();
    }

    /**
     * When false, requestData shows the loading dialog before the request; this class only reads
     * it.
     */
    private boolean flag = false;

    /**
     * Loads the whole resume and repaints the screen; called from onResume, so coming back from
     * any editor shows the saved changes.
     */
    private void requestData() {
        if (!flag) {
            showAlertDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        // The stored "resid" is appended to the resume path; when it is missing the default empty
        // string is appended instead.
        MyResumeDao.getResumeInfo(HttpNet.GET, "https://app.jobboard.example/user/resume/" + SpUtil.getInstance().get("resid", ""), params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                if (data != null) {
                    try {
                        // A "500" code shows the server's message and leaves the views as they
                        // were; any exception from this cast or from inside updateInfo is caught
                        // and printed, and the dialog is still dismissed below.
                        resumeBean = (ResumeBean) data;
                        dataBean = resumeBean.getData();
                        if (resumeBean != null) {
                            if ("500".equals(resumeBean.getCode())) {
                                ToastDialog.showToast(mContext, resumeBean.getMsg());
                            } else {
                                updateInfo(resumeBean);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dismissDialog();

                } else {
                    // A null payload counts as a connection failure: the dialog closes and a
                    // server-link error toast appears.
                    dismissDialog();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            }

            @Override
            public void failed(Object data) {
                // A failed request only closes the dialog, with no message, so the views keep
                // their previous content.
                dismissDialog();
            }
        });
    }

    // 显示信息
    private void updateInfo(ResumeBean resumeBean) {
        // Rebuilds every section from the response; for each list section it shows either the
        // filled title block with one row per entry or the "add" placeholder, never both.
        if (resumeBean != null) {
            eduList = resumeBean.getData().getEducationList();
            workList = resumeBean.getData().getWorkExpList();
            proList = resumeBean.getData().getProjectList();
            traList = resumeBean.getData().getTrainingList();
            // Cached so uploadHead can put the name into the LoginEvent user it posts after a new
            // head photo.
            SpUtil.getInstance().put("pername", resumeBean.getData().getPerName());
            // With no name the numeric user id is shown instead, so the header is never blank.
            if (resumeBean.getData().getPerName() == null || "".equals(resumeBean.getData().getPerName())) {
                tvBasicName.setText(resumeBean.getData().getMyUserId() + "");
            } else {
                tvBasicName.setText(resumeBean.getData().getPerName());
            }

            // 英文水平
            englishName = resumeBean.getData().getEngLevelName();
            // With no English level the text reads "编辑" (edit), inviting the user to fill it in.
            if (!TextUtils.isEmpty(englishName))
                tvEnglish.setText(englishName);
            else
                tvEnglish.setText("编辑");
            // 基本信息
            int age = resumeBean.getData().getAge();
            String degreeName = resumeBean.getData().getDegreeScript();// 缩写
            String sexName = resumeBean.getData().getSexName();
            if (TextUtils.isEmpty(degreeName)) degreeName = "";
            if (TextUtils.isEmpty(sexName)) sexName = "";
            // Sex, age and degree abbreviation are joined by two spaces; for example sex "男", age
            // 25 and no degree give "男  25  " with trailing spaces, and age always appears, even
            // as 0.
            tvBasicInfo.setText(sexName + "  " + age + "  " + degreeName);
            // 求职状态
            String jobStus = resumeBean.getData().getJobStatus();
            // Job status, city and the salary fields are only written when nonempty; otherwise the
            // view keeps its layout text or the value from an earlier load.
            if (!TextUtils.isEmpty(jobStus)) {
                tvJobStaus.setText(jobStus);
            }
            // 期望职位
            String jobSeeking1 = resumeBean.getData().getJobSeeking1();
            String jobSeeking2 = resumeBean.getData().getJobSeeking2();
            String jobSeeking3 = resumeBean.getData().getJobSeeking3();

            // Positions chain only from the front: "A","B","C" gives "期望职位：A+B+C", while
            // "A","","C" gives "期望职位：A" because the third is checked only inside the second's
            // branch; an empty first leaves the view untouched.
            if (!TextUtils.isEmpty(jobSeeking1)) {
                StringBuilder stringBuilder = new StringBuilder("期望职位：" + jobSeeking1);
                if (!TextUtils.isEmpty(jobSeeking2)) {
                    stringBuilder.append("+" + jobSeeking2);
                    if (!TextUtils.isEmpty(jobSeeking3)) {
                        stringBuilder.append("+" + jobSeeking3);
                    }
                }
                tvWantPost.setText(stringBuilder.toString());
            }
            // 工作地点
            String jobLocation = resumeBean.getData().getJobLocationName();
            if (!TextUtils.isEmpty(jobLocation)) {
                tvWantCity.setText("期望地点：" + jobLocation);
            }
            // 期望薪资
            String wantSalary = resumeBean.getData().getSalary();
            if (!TextUtils.isEmpty(wantSalary)) {
                // A salary of "8000" shows as "期望薪资：8000/月"; the value is used as sent, with no
                // formatting.
                tvWantSarlary.setText("期望薪资：" + wantSalary + "/月");
            }
            // 目前薪资
            String nowSalary = resumeBean.getData().getCurrentSalaryName();
            if (!TextUtils.isEmpty(nowSalary)) {
                tvNowtSarlary.setText("目前薪资：" + nowSalary + "/月");
            }
            // 自我描述
            String selfDescription = resumeBean.getData().getSelfDescription();
            // A nonempty description shows the text block and hides the add prompt; an empty one
            // does the opposite.
            if (!TextUtils.isEmpty(selfDescription)) {
                viewDesLay.setVisibility(View.VISIBLE);
                viewAddDes.setVisibility(View.GONE);
                tvSelfText.setText(selfDescription);
            } else {
                viewAddDes.setVisibility(View.VISIBLE);
                viewDesLay.setVisibility(View.GONE);
            }
            // 工作经历
            workExp.removeAllViews();
            if (workList.size() > 0) {
                viewWorkLay.setVisibility(View.VISIBLE);
                addWorkView.setVisibility(View.GONE);
                // Each work entry fills all four fields of the shared row layout: company name,
                // "begin/end" dates, job function and description.
                for (int i = 0; i < workList.size(); i++) {
                    ResumeBean.DataBean.WorkExpListBean workExpListBean = workList.get(i);
                    View wokExpItem = View.inflate(mContext, R.layout.item_basic_exp, null);
                    TextView title = (TextView) wokExpItem.findViewById(R.id.title);
                    TextView time = (TextView) wokExpItem.findViewById(R.id.time);
                    TextView small_title = (TextView) wokExpItem.findViewById(R.id.small_title);
                    TextView desc = (TextView) wokExpItem.findViewById(R.id.detail);
                    title.setText(workExpListBean.getMemName());
                    time.setText(workExpListBean.getBeginDate() + "/" + workExpListBean.getEndDate());
                    small_title.setText(workExpListBean.getJobFunctionIdName());
                    desc.setText(workExpListBean.getDescription());
                    workExp.addView(wokExpItem);
                }
            } else {
                addWorkView.setVisibility(View.VISIBLE);
                viewWorkLay.setVisibility(View.GONE);
            }

            // 项目经历
            proExp.removeAllViews();
            if (proList.size() > 0) {
                viewProLay.setVisibility(View.VISIBLE);
                addProView.setVisibility(View.GONE);
                for (int i = 0; i < proList.size(); i++) {
                    ResumeBean.DataBean.ProjectListBean proExpListBean = proList.get(i);
                    View wokExpItem = View.inflate(mContext, R.layout.item_basic_exp, null);
                    TextView title = (TextView) wokExpItem.findViewById(R.id.title);
                    TextView time = (TextView) wokExpItem.findViewById(R.id.time);
                    TextView small_title = (TextView) wokExpItem.findViewById(R.id.small_title);
                    TextView desc = (TextView) wokExpItem.findViewById(R.id.detail);
                    // Projects reuse the same row layout but have no subtitle, so that view is
                    // hidden.
                    small_title.setVisibility(View.GONE);
                    title.setText(proExpListBean.getProjectName());
                    time.setText(proExpListBean.getBeginDate() + "/" + proExpListBean.getEndDate());
                    desc.setText(proExpListBean.getDescription());
                    proExp.addView(wokExpItem);
                }
            } else {
                addProView.setVisibility(View.VISIBLE);
                viewProLay.setVisibility(View.GONE);
            }

            // 教育经历
            eduExp.removeAllViews();
            if (eduList.size() > 0) {
                viewEduLay.setVisibility(View.VISIBLE);
                addEduView.setVisibility(View.GONE);
                for (int i = 0; i < eduList.size(); i++) {
                    ResumeBean.DataBean.EducationListBean eduExpListBean = eduList.get(i);
                    View wokExpItem = View.inflate(mContext, R.layout.item_basic_exp, null);
                    TextView title = (TextView) wokExpItem.findViewById(R.id.title);
                    TextView time = (TextView) wokExpItem.findViewById(R.id.time);
                    TextView small_title = (TextView) wokExpItem.findViewById(R.id.small_title);
                    TextView desc = (TextView) wokExpItem.findViewById(R.id.detail);
                    // Education hides the subtitle too and puts speciality and degree name, two
                    // spaces apart, into the detail line.
                    small_title.setVisibility(View.GONE);
                    title.setText(eduExpListBean.getSchoolName());
                    time.setText(eduExpListBean.getBeginDate() + "/" + eduExpListBean.getEndDate());
                    desc.setText(eduExpListBean.getSpeciality() + "  " + eduExpListBean.getDegreeName());
                    eduExp.addView(wokExpItem);
                }
            } else {
                addEduView.setVisibility(View.VISIBLE);
                viewEduLay.setVisibility(View.GONE);
            }

            // 培训经历
            traExp.removeAllViews();
            if (traList.size() > 0) {
                viewTraLay.setVisibility(View.VISIBLE);
                addTraView.setVisibility(View.GONE);
                for (int i = 0; i < traList.size(); i++) {
                    ResumeBean.DataBean.TrainingListBean traExpListBean = traList.get(i);
                    View wokExpItem = View.inflate(mContext, R.layout.item_basic_exp, null);
                    TextView title = (TextView) wokExpItem.findViewById(R.id.title);
                    TextView time = (TextView) wokExpItem.findViewById(R.id.time);
                    TextView small_title = (TextView) wokExpItem.findViewById(R.id.small_title);
                    TextView desc = (TextView) wokExpItem.findViewById(R.id.detail);
                    // Training hides the detail line instead and shows the organization in the
                    // subtitle.
                    desc.setVisibility(View.GONE);
                    title.setText(traExpListBean.getCourse());
                    time.setText(traExpListBean.getBeginDate() + "/" + traExpListBean.getEndDate());
                    small_title.setText(traExpListBean.getOrganization());
                    traExp.addView(wokExpItem);
                }
            } else {
                addTraView.setVisibility(View.VISIBLE);
                viewTraLay.setVisibility(View.GONE);
            }


            // Appends to mPicPaths, which relies on the clear in onResume to start from an empty
            // list.
            for (int i = 0; i < resumeBean.getData().getStylePhotoList().size(); i++) {
                mPicPaths.add(resumeBean.getData().getStylePhotoList().get(i));
            }
            if (mPicPaths != null && mPicPaths.size() > 0) {
                horPhoto.setVisibility(View.VISIBLE);
                addPhotoView.setVisibility(View.GONE);
                photo_lay.removeAllViews();
                for (int i = 0; i < mPicPaths.size(); i++) {
                    ImageView imageView = new ImageView(mContext);
                    // Thumbnails are squares one fifth of the screen width; on a 1080-pixel-wide
                    // screen each is 216 by 216.
                    int width = DeviceInfo.getScreenWidth(this) / 5;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                    // Margins are raw pixels: 0 on the left, 10 on top, right and bottom.
                    layoutParams.setMargins(0, 10, 10, 10);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // A thumbnail with a null or empty small-photo URL is still added to the row,
                    // just left without an image.
                    if (!(mPicPaths.get(i).getPhotoMin() == null || "".equals(mPicPaths.get(i).getPhotoMin()))) {
                        ImgLoader.getInstance().displayImg(mPicPaths.get(i).getPhotoMin(), imageView, 0);
                    }
                    photo_lay.addView(imageView);
                }
            } else {
                addPhotoView.setVisibility(View.VISIBLE);
                horPhoto.setVisibility(View.GONE);
            }
            // Only exact empty strings are dropped from the tag list; every other entry is kept in
            // server order.
            for (int j = 0; j < resumeBean.getData().getPointList().size(); j++) {
                if (!"".equals(resumeBean.getData().getPointList().get(j))) {
                    mTags.add(resumeBean.getData().getPointList().get(j));
                }
            }
            if (mTags != null && mTags.size() > 0) {
                viewTagLay.setVisibility(View.VISIBLE);
                addTagView.setVisibility(View.GONE);
                // A fresh adapter is set on each load so the flow layout redraws from the rebuilt
                // mTags.
                mTagFlowLayout.setAdapter(new MyTagAdapter(mTags));
            } else {
                addTagView.setVisibility(View.VISIBLE);
                viewTagLay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        HashMap<String, String> params = new HashMap<>();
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

    /**
     * One handler for every clickable view in the layout; each edit case hands its data over
     * before starting the editor so the editor has it on arrival.
     */
    @OnClick({R.id.iv_head_back, R.id.iv_head_back2, R.id.rl_head, R.id.edit_basic, R.id.view_enhlish, R.id.edit_intention, R.id.edit_self, R.id.work_exp_lay_title, R.id.add_work_view,
            R.id.pro_exp_lay_title, R.id.add_pro_view
            , R.id.edu_exp_lay_title, R.id.add_edu_view, R.id.tra_exp_lay_title, R.id.add_tra_view, R.id.add_des_view, R.id.photo_exp_lay_title, R.id.add_photo_view,
            R.id.tag_exp_lay_title, R.id.add_tag_view,R.id.tv_preview,R.id.tv_top})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.iv_head_back2:
                // The right header icon opens the popup with the email and refresh actions.
                showRightDialog();
                break;
            case R.id.rl_head:
                // Logged-out users go to the login screen instead; logged-in users can start only
                // one upload at a time.
                if (PrintApplication.getInstance().isLogined()) {
                    if (uploadFinish) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Only the camera permission is checked; if it is already granted the
                            // picker opens without asking for storage.
                            int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.CAMERA);
                            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                                // Both permissions are requested in this order, and
                                // onRequestPermissionsResult reads the grant results by these same
                                // positions.
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, CODE_FOR_WRITE_PERMISSION);
                                return;
                            }
                            openCamear();
                        } else {
                            openCamear();
                        }
                    } else {
                        ToastDialog.showToast(mContext, "头像正在上传中,请勿重复操作");
                    }
                } else {
                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.edit_basic:
                // Sticky posts stay held by EventBus, so the editor can still read the current
                // dataBean when it registers after startActivity.
                EventBus.getDefault().postSticky(new BasicInfoEvent2.BasicEvent2(dataBean));
                startActivity(new Intent(mContext, MyResumeEditActivity.class));
                break;
            case R.id.edit_intention:
                EventBus.getDefault().postSticky(new BasicInfoEvent4.BasicEvent4(dataBean));
                startActivity(new Intent(mContext, JobIntensionActivity.class));
                break;
            case R.id.edit_self:
            case R.id.add_des_view:
                // The current description is taken from the text view and sent under "self" only
                // when nonempty; otherwise the editor starts without it.
                Intent intent0 = new Intent(mContext, MySelfActivity.class);
                String desc = tvSelfText.getText().toString().trim();
                if (!TextUtils.isEmpty(desc)) {
                    intent0.putExtra("self", desc);
                }
                startActivity(intent0);
                break;
            case R.id.work_exp_lay_title:
                // The current list goes out as a sticky post so the list screen can show it
                // without reloading; the add placeholders below start empty editors with no post.
                EventBus.getDefault().postSticky(workList);
                startActivity(new Intent(mContext, WorkListActivity.class));
                break;
            case R.id.add_work_view:
                startActivity(new Intent(mContext, WorkExpEditActivity.class));
                break;
            case R.id.pro_exp_lay_title:
                EventBus.getDefault().postSticky(proList);
                startActivity(new Intent(mContext, ProkListActivity.class));
                break;
            case R.id.add_pro_view:
                startActivity(new Intent(mContext, ProjectItemEditActivity.class));
                break;
            case R.id.edu_exp_lay_title:
                EventBus.getDefault().postSticky(eduList);
                startActivity(new Intent(mContext, EduListActivity.class));
                break;
            case R.id.add_edu_view:
                startActivity(new Intent(mContext, EduItemEditActivity.class));
                break;
            case R.id.tra_exp_lay_title:
                EventBus.getDefault().postSticky(traList);
                startActivity(new Intent(mContext, TraListActivity.class));
                break;
            case R.id.add_tra_view:
                startActivity(new Intent(mContext, TraItemEditActivity.class));
                break;
            case R.id.photo_exp_lay_title:
            case R.id.add_photo_view:
                // The title and the add placeholder both open the photo screen with the current
                // photo list.
                EventBus.getDefault().postSticky(new PicEventStyle2(mPicPaths));
                Intent intent = new Intent(mContext, ShowYourselfActivity.class);
                startActivity(intent);
                break;
            case R.id.tag_exp_lay_title:
            case R.id.add_tag_view:
                EventBus.getDefault().postSticky(new MyTagEvent.MyTagSelectListEvent(mTags));
                // The selected tags travel by sticky event and the full dictionary by intent
                // extra; the cast expects tagList to be an ArrayList, and a null tagList goes out
                // as a null extra.
                startActivity(new Intent(mContext, MyTagActivity.class).putStringArrayListExtra("tagList", (ArrayList<String>) tagList));
                break;
            case R.id.view_enhlish:
                Intent intent2 = new Intent(mContext, EnglishLevelEditActivity.class);
                // The current level name is passed so the editor can preselect it; it may be null.
                intent2.putExtra("english", englishName);
                startActivity(intent2);
                break;
            case R.id.tv_preview:
                startActivity(new Intent(mContext, PreviewResumeActivity.class));
                break;
            case R.id.tv_top:
                startActivity(new Intent(mContext, ResumePayActivity.class));
                break;

        }
    }


    /**
     * Renders every tag as a white-on-checked-background chip, so all loaded tags look selected; a
     * new view is inflated for each position.
     */
    class MyTagAdapter extends TagAdapter<String> {
        public MyTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) View.inflate(mContext, R.layout.layout_item_my_tag, null);
            tv.setText(s);
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.shape_my_tag_checked_bg);
            return tv;
        }
    }

    private CustomPopWindow mCustomPopWindow;

    /**
     * Inflates the popup, wires its two actions, then shows it under the right header icon shifted
     * 225 pixels left.
     */
    private void showRightDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_post_detail, null);
        handleLogic(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(imgHeadRight, -225, 0);
    }

    private void handleLogic(View view) {
        // The popup is closed before either action runs, so the email dialog or refresh toast
        // appears without the popup behind it.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.tv_1:
                        sendEmailDialog();
                        break;
                    case R.id.tv_2:
                        UpdateResume();
                        break;
                }
            }
        };
        ((TextView) view.findViewById(R.id.tv_1)).setText("发送到邮箱");
        ((TextView) view.findViewById(R.id.tv_2)).setText("刷新简历");
        view.findViewById(R.id.tv_1).setOnClickListener(listener);
        view.findViewById(R.id.tv_2).setOnClickListener(listener);
    }

    private void sendEmailDialog() {
        // The dialog is shown only while the activity is not finishing; its confirm listener is
        // attached after show and reads the dialog's own edit text.
        final SendEmailToastDialog dialog = new SendEmailToastDialog(mContext, "personal", "", true);
        if (dialog != null && !isFinishing())
            dialog.show();
        dialog.setClickListenerInterface(new SendEmailToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    // The typed email is trimmed and sent as is with the stored resume id; the
                    // keyboard is hidden before the request starts.
                    String emali = dialog.getEditTextView().getText().toString().trim();
                    KeyBoardTool.HideKeyboard(dialog.getEditTextView());
                    HashMap<String, String> params = new HashMap<>();
                    params.put("resId", SpUtil.getInstance().get("resid", "") + "");
                    params.put("email", emali);
                    MyResumeDao.sendEmail(HttpNet.POST, "http://app.jobboard.example/user/send/email", params, new BaseCallBack() {
                        @Override
                        public void success(Object data) {
                            if (data != null) {
                                // Any non-null reply closes the dialog, then a code equal to the
                                // string "200" gives the success toast and anything else shows the
                                // reply's "msg".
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
                                // Both a null reply and a failed request show the same server
                                // error toast and leave the dialog open.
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

    /**
     * Asks the server to refresh the stored resume by id; the reply is checked the same way as the
     * email reply, and no loading dialog is shown.
     */
    private void UpdateResume() {
        HashMap<String, String> params = new HashMap<>();
        MyResumeDao.updateResume(HttpNet.GET, "http://app.jobboard.example/user/resume/refresh/" + SpUtil.getInstance().get("resid", ""), params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                if (data != null) {
                    try {
                        JSONObject obj = new JSONObject(data.toString());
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

    private void openCamear() {
        // Opens the single-image picker with camera, preview and crop enabled; the chosen path
        // comes back in onActivityResult under REQUEST_IMAGE.
        int mode = 2;
        boolean isShow = true;
        boolean isPreview = true;
        boolean isCrop = true;
        Intent intent = new Intent(mContext, ImageSelectorHeadActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, 1);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        intent.putExtra(EXTRA_SHOW_CAMERA, isShow);
        intent.putExtra(EXTRA_ENABLE_PREVIEW, isPreview);
        intent.putExtra(EXTRA_ENABLE_CROP, isCrop);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    // 获取图片路径，上传图片
    public void uploadHead(String url) {
        final File file = new File(url);
        // A missing file ends the attempt at once with a failure toast and re-enables uploads.
        if (file.exists()) {
            Map<String, File> uploadFile = new HashMap<String, File>();
            if (uploadFile.size() == 0) {
                uploadFile.put("uploadFile", file);
            } else {
                uploadFile.clear();
                uploadFile.put("uploadFile", file);
            }
            HashMap<String, Object> params = new HashMap<String, Object>();
            // The user id goes both in the form fields and in the query string, with a fixed JPEG
            // content type and file name.
            params.put("userId", SpUtil.getInstance().get("myuserid", ""));
            params.put("uploadFileContentType", "JPEG");
            params.put("uploadFileFileName", "img1");
            MyResumeDao.uploadHeadFile("https://www.jobboard.example/personal/center/mobileUploadPhoto.do?method=newUploadPhoto&userId=" + SpUtil.getInstance().get("myuserid", ""), params,
                    uploadFile, new BaseCallBack() {
                        @Override
                        public void success(Object data) {
                            HeadBean headBean = (HeadBean) data;
                            if (headBean != null) {
                                // A "500" code shows the server's message; any other code counts
                                // as success.
                                if ("500".equals(headBean.getCode())) {
                                    uploadFinish = true;
                                    ToastDialog.showToast(UIUtils.getContext(), headBean.getMsg());
                                } else {
                                    String url = headBean.getUrlImge();
                                    // On success the local file is shown again and the returned
                                    // URL is cached under "imageurl" so initData shows it on the
                                    // next creation.
                                    BitmapDrawable bd = new BitmapDrawable(file.getAbsolutePath());
                                    ivBasicHead.setImageDrawable(bd);
                                    SpUtil.getInstance().put("imageurl", url);//展示我的页面头像
                                    UserBean user = new UserBean();
                                    user.setImageUrl((String) SpUtil.getInstance().get("imageurl", ""));
                                    user.setPerName((String) SpUtil.getInstance().get("pername", ""));
                                    // Posts a login event with the new image URL and the cached
                                    // name so other screens listening for it update their header.
                                    EventBus.getDefault().post(new LoginEvent.Login(user));
                                    uploadFinish = true;
                                }
                            }
                        }

                        @Override
                        public void failed(Object data) {
                            uploadFinish = true;
                            // Failure uses the application context for the toast, so it still
                            // shows if this screen has gone.
                            ToastDialog.showToast(UIUtils.getContext(), "上传失败");
                        }
                    });
        } else {
            uploadFinish = true;
            ToastDialog.showToast(UIUtils.getContext(), "图片上传失败");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CODE_FOR_WRITE_PERMISSION) {
            // Opens the picker only when both results are present and granted; index 0 is storage
            // and index 1 is camera, matching the request order.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamear();
            } else {
                ToastDialog.showToast(mContext, "请打开相机权限和存储权限");
            }
        } else {
            // Other request codes go to the base class unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
            // Set before the upload starts so a new tap on the head photo during the upload only
            // shows the wait toast.
            uploadFinish = false;
            // The picker returns its paths inside a bundle under "a", with the list under
            // "outputList"; only the first path is used.
            Bundle bundle = data.getBundleExtra("a");
            ArrayList<String> list = bundle.getStringArrayList("outputList");
            if (list != null && list.size() > 0) {
                String url = list.get(0);
                File file = new File(url);
                BitmapDrawable bd = new BitmapDrawable(file.getAbsolutePath());
                // The local image is shown at once for feedback, before the upload that stores it
                // on the server.
                ivBasicHead.setImageDrawable(bd);
                uploadHead(url);
            }

        }
    }


}
