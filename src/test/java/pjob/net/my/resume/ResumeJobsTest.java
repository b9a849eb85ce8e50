/*
 * Tests the resume screens by pushing and popping Robolectric controllers on a static stack that
 * stands for the task's back stack. open pauses the current top and builds the next screen on top
 * of it. waitStarted opens the screen that the top one started. idle runs the main looper,
 * destroys finished screens from the top and resumes the one beneath. waitFor calls idle between
 * polls, so a screen that finishes during a wait is popped before the condition is checked.
 * @Before clears the stack, sticky events and preferences and logs in. @After closes whatever is
 * still open, top first, before stopping StandInServer.
 */
package pjob.net.my.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pjob.net.Screens.click;
import static pjob.net.Screens.find;
import static pjob.net.Screens.firstScheme;
import static pjob.net.Screens.logIn;
import static pjob.net.Screens.pick;
import static pjob.net.Screens.returnResult;
import static pjob.net.Screens.routes;
import static pjob.net.Screens.row;
import static pjob.net.Screens.started;
import static pjob.net.Screens.tap;
import static pjob.net.Screens.text;
import static pjob.net.Screens.type;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.yongchun.library.view.ImageSelectorActivityStyle;
import com.yongchun.library.view.ImageSelectorHeadActivity;

import pjob.net.R;
import pjob.net.base.PicPreviewActivityStyle;
import pjob.net.common.view.HomeActivity;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.resume.view.EduItemEditActivity;
import pjob.net.my.resume.view.PreviewResumeActivity;
import pjob.net.my.resume.view.ShowYourselfActivity;
import pjob.net.my.resume.view.ProjectItemEditActivity;
import pjob.net.my.resume.view.TraItemEditActivity;
import pjob.net.my.resume.view.WorkExpEditActivity;
import pjob.net.my.setting.view.SecretSettingActivity;
import pjob.net.my.user.LoginActivity;
import pjob.net.search.view.SelectePostActivity;
import pjob.net.utils.SpUtil;
import pjob.net.utils.Util;
import server.StandInServer;

/**
 * The job seeker's resume: the overview and every editor, the photos, the preview and the privacy
 * settings, through the screens as the app opens them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeJobsTest {

    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** The home screen as the login leaves it (started by the test when it needs it). */
    private Intent home;

    @Before
    public void startServer() throws Exception {
        // Order matters: the server and a clean SpUtil must exist before logIn stores its session
        // and returns the home intent.
        StandInServer.start();
        SpUtil.getInstance().clear();
        screens.clear();
        // Sticky events are removed, so a list posted by one test, such as the empty work list,
        // cannot reach a screen in the next.
        EventBus.getDefault().removeAllStickyEvents();
        Util.saveCityAndHotCity();
        home = logIn();
    }

    /** The next test starts from the seed again; the screens left open are closed (FragmentFactory gets its tabs back). */
    @After
    public void stopServer() {
        // Closes from the top down. The screen beneath each closed one is resumed before it is
        // closed in turn, as on a device.
        while (!screens.isEmpty()) {
            ActivityController<? extends Activity> top = screens.remove(screens.size() - 1);
            top.pause().stop().destroy();
            if (!screens.isEmpty()) {
                screens.get(screens.size() - 1).resume();
            }
        }
        StandInServer.stop();
    }

    @Test
    public void theMyTabShowsCompletenessAndEveryEditorIsShownInTheOverviewAndPreview() throws Exception {
        // Both seeded rows belong to user 1, the logged-in user, so they show in the resume
        // overview and in the preview.
        StandInServer.table("workExps").add(row("id", 1L, "myUserId", 1L, "memName", "前程科技", "otherPosition", "Java开发",
                "beginDate", "2019-03", "endDate", "至今", "description", "后台接口开发"));
        StandInServer.table("educations").add(row("id", 1L, "myUserId", 1L, "schoolName", "深圳大学", "speciality", "计算机",
                "degreeId", "50", "beginDate", "2012-09", "endDate", "2016-07"));
        Activity homeScreen = open(HomeActivity.class, home);
        click(homeScreen, R.id.rb_home_my);
        waitFor("completeness", () -> "不完整".equals(text(homeScreen, R.id.cicv_resume)));
        // The expected age is derived from the current year minus 1995, so the assertion does not
        // go stale from year to year.
        String age = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1995);
        // The summary line is filled by its own request, separate from the completeness text, so
        // it gets its own wait.
        waitFor("age, experience and degree (their own request)", () -> (age + "岁 | 3年工作经验 | 本科").equals(text(homeScreen, R.id.tv_center)));
        click(homeScreen, R.id.rl_resume);
        Activity resume = waitStarted(homeScreen, NewPersonResumeActivity.class);
        waitFor("resume shown", () -> "张三".equals(text(resume, R.id.tv_username)));
        assertNotNull(find(resume.findViewById(R.id.work_exp), "前程科技"));
        assertNotNull(find(resume.findViewById(R.id.edu_exp), "深圳大学"));

        click(resume, R.id.edit_basic);
        Activity basic = waitStarted(resume, MyResumeEditActivity.class);
        assertEquals("深圳市", text(basic, R.id.tv_resume_work_location));
        // An empty name is refused with a toast and the editor stays open. The real save follows
        // at 406.
        type(basic, R.id.et_resume_name, "");
        click(basic, R.id.common_toolbarright_btn1);
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        type(basic, R.id.et_resume_name, "张三丰");
        click(basic, R.id.common_toolbarright_btn1);
        waitFor("name shown", () -> "张三丰".equals(text(resume, R.id.tv_username)));

        click(resume, R.id.edit_intention);
        Activity intention = waitStarted(resume, JobIntensionActivity.class);
        assertEquals("深圳市", text(intention, R.id.tv_job_intention_place));
        click(intention, R.id.ll_job_intention_position);
        Activity posts = waitStarted(intention, SelectePostActivity.class);
        // Categories load from the server, so the wait searches the whole decor view until the
        // entry appears.
        waitFor("categories listed", () -> find(posts.getWindow().getDecorView(), "Java开发工程师") != null);
        tap(find(posts.getWindow().getDecorView(), "Java开发工程师"));
        click(posts, R.id.common_toolbarright_btn1);
        click(intention, R.id.ll_job_intention_now_salary);
        pick("确定", "6000-7999");
        type(intention, R.id.et_job_intention_ex_salary, "9000");
        click(intention, R.id.common_toolbarright_btn1);
        // Saving the intention updates the overview: the chosen post and city are prefixed with
        // their labels, and the salaries get "/月".
        waitFor("intention shown", () -> "期望职位：Java开发工程师".equals(text(resume, R.id.tv_want_post)));
        assertEquals("期望地点：深圳市", text(resume, R.id.tv_want_city));
        assertEquals("期望薪资：9000/月", text(resume, R.id.tv_want_salary));
        assertEquals("目前薪资：6000-7999/月", text(resume, R.id.tv_now_salary));

        click(resume, R.id.add_tag_view);
        Activity tags = waitStarted(resume, pjob.net.my.resume.view.MyTagActivity.class);
        tap(find(tags.findViewById(R.id.tfl_my_tag), "沟通能力强"));
        tap(find(tags.findViewById(R.id.tfl_my_tag), "团队合作"));
        click(tags, R.id.suggestion_commit);
        waitFor("tags shown", () -> find(resume.findViewById(R.id.tfl_my_tag), "团队合作") != null);
        click(resume, R.id.tag_exp_lay_title);
        Activity tagsAgain = waitStarted(resume, pjob.net.my.resume.view.MyTagActivity.class);
        // Reopening the tag screen shows exactly the two tags chosen before, already selected.
        assertEquals(2, ((com.zhy.view.flowlayout.TagFlowLayout) tagsAgain.findViewById(R.id.tfl_my_tag)).getSelectedList().size());
        // Finishing is enough: the next waitFor's idle pops this screen and resumes the resume
        // screen.
        tagsAgain.finish();

        click(resume, R.id.edit_self);
        Activity self = waitStarted(resume, pjob.net.my.resume.view.MySelfActivity.class);
        assertEquals("三年Java开发经验，熟悉Spring和Android开发。", text(self, R.id.et_self));
        type(self, R.id.et_self, "五年Java开发经验");
        click(self, R.id.suggestion_commit);
        waitFor("self-evaluation shown", () -> "五年Java开发经验".equals(text(resume, R.id.self_txt)));

        click(resume, R.id.tv_preview);
        Activity preview = waitStarted(resume, PreviewResumeActivity.class);
        waitFor("preview shown", () -> "张三丰".equals(text(preview, R.id.tv_login_name)));
        assertEquals("Java开发工程师", text(preview, R.id.tv_position_exep));
        assertEquals("9000", text(preview, R.id.tv_salary_exep));
        assertEquals("五年Java开发经验", text(preview, R.id.tv_self_desc));
        assertNotNull(find(preview.findViewById(R.id.tfl_my_tag), "沟通能力强"));
        assertNotNull(find(preview.findViewById(R.id.layout_job_exp_container), "前程科技 | Java开发"));
        assertNotNull(find(preview.findViewById(R.id.layout_edu_experence), "深圳大学 | 本科 | 计算机"));
        preview.finish();
        click(resume, R.id.iv_head_back);
        // Closing the resume makes the My tab reload completeness, which changes from 不完整 to 80%
        // after the edits above.
        waitFor("completeness again", () -> "简历完整度：80%".equals(text(homeScreen, R.id.cicv_resume)));

        click(homeScreen, R.id.rl_private);
        Activity privacy = waitStarted(homeScreen, SecretSettingActivity.class);
        // relationFlag "1" in SpUtil is the loaded current setting, and the clicks must come after
        // it.
        waitFor("current setting", () -> "1".equals(SpUtil.getInstance().get("relationFlag", "")));
        click(privacy, R.id.ll_open_resume_to_company);
        type(privacy, R.id.et_company_name, "前程");
        click(privacy, R.id.ll_open_tel);
        click(privacy, R.id.common_toolbarright_btn1);
        waitFor("privacy shown", () -> "部分公开".equals(text(homeScreen, R.id.content_private)));
        // Named companies plus a name and the phone toggle save relationFlag "0" and the typed
        // name on the resume row.
        Map<String, Object> saved = StandInServer.find("resumes", "resId", 1);
        assertEquals("0", saved.get("relationFlag"));
        assertEquals("前程", saved.get("partComName"));
        click(homeScreen, R.id.rl_private);
        Activity again = waitStarted(homeScreen, SecretSettingActivity.class);
        waitFor("read back", () -> "前程".equals(text(again, R.id.et_company_name)));
    }

    @Test
    public void headAndStylePhotosAreUploadedAndShownInTheOverviewAndPreview() throws Exception {
        File picture = savePicture();
        // routes records the requests the app makes. firstScheme later gives the scheme of the
        // first one to a host, so the uploads are checked to go over https.
        List<URI> routes = routes();
        Activity resume = open(NewPersonResumeActivity.class, null);
        waitFor("resume shown", () -> "张三".equals(text(resume, R.id.tv_username)));
        // The head URL before the upload. The wait below passes only once the stored URL changes.
        Object seedHead = SpUtil.getInstance().get("imageurl", "");
        click(resume, R.id.rl_head);
        returnResult(resume, pickPicture(resume, ImageSelectorHeadActivity.class, false));
        waitFor("head uploaded", () -> !seedHead.equals(SpUtil.getInstance().get("imageurl", "")));
        assertEquals("https", firstScheme(routes, "www.jobboard.example"));
        // The user row, SpUtil and the resume row must all hold the same URL. The file is looked
        // up by the last path segment of that URL, and its bytes must equal the saved picture.
        String url = (String) StandInServer.find("users", "userId", 1).get("imageUrl");
        assertEquals(url, SpUtil.getInstance().get("imageurl", ""));
        assertEquals(url, StandInServer.find("resumes", "resId", 1).get("photoName"));
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(picture.toPath()),
                (byte[]) StandInServer.find("files", "name", url.substring(url.lastIndexOf('/') + 1)).get("bytes")));

        click(resume, R.id.add_photo_view);
        Activity photos = waitStarted(resume, ShowYourselfActivity.class);
        // In this mode the photo screen hides the description field and the tags.
        assertTrue(!photos.findViewById(R.id.et_company_co_name).isShown() && !photos.findViewById(R.id.tfl_my_tag).isShown());
        RecyclerView grid = photos.findViewById(R.id.recyclerview_fencai);
        // The first tile opens the multi-select style selector. confirm is true because that
        // selector needs its done button pressed.
        grid.getChildAt(0).performClick();
        returnResult(photos, pickPicture(photos, ImageSelectorActivityStyle.class, true));
        click(photos, R.id.common_toolbarright_btn1);
        // The overview's photo row holds exactly one picture after saving, matching the single
        // stored row.
        waitFor("style photo shown", () -> ((ViewGroup) resume.findViewById(R.id.photo_lay)).getChildCount() == 1);
        assertEquals(1, StandInServer.table("stylePhotos").size());
        assertEquals("https", firstScheme(routes, "www.jobportal.example"));

        click(resume, R.id.tv_preview);
        Activity preview = waitStarted(resume, PreviewResumeActivity.class);
        waitFor("preview shown", () -> ((AdapterView<?>) preview.findViewById(R.id.nscv_fengcai)).getCount() == 1);
        AdapterView<?> pictures = preview.findViewById(R.id.nscv_fengcai);
        // Tapping the only picture opens the large view, numbered "1/1".
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        Activity large = waitStarted(preview, PicPreviewActivityStyle.class);
        assertEquals("1/1", text(large, R.id.tv_number));
        large.finish();
        preview.finish();
        // Closing the preview reloads the resume behind a progress dialog, so the wait lasts until
        // that dialog is gone.
        waitFor("resume reloaded", () -> !ShadowDialog.getLatestDialog().isShowing());

        click(resume, R.id.photo_exp_lay_title);
        Activity again = waitStarted(resume, ShowYourselfActivity.class);
        RecyclerView tiles = again.findViewById(R.id.recyclerview_fencai);
        // Deleting the only tile and saving empties the table, and the add button shows again.
        tiles.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        click(again, R.id.common_toolbarright_btn1);
        waitFor("style photo gone", () -> resume.findViewById(R.id.add_photo_view).isShown());
        assertTrue(StandInServer.table("stylePhotos").isEmpty());
    }

    @Test
    public void addEditAndDeleteAWorkExperienceInTheList() throws Exception {
        // The list is opened directly here, with an empty sticky work-entry list posted on
        // EventBus first.
        EventBus.getDefault().postSticky(new ArrayList<ResumeBean.DataBean.WorkExpListBean>());
        Activity list = open(WorkListActivity.class, null);
        click(list, R.id.add_work_view);
        Activity edit = waitStarted(list, WorkExpEditActivity.class);
        // Saving an empty editor is refused with a toast asking for the company name.
        click(edit, R.id.common_toolbarright_btn1);
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        saveWork(edit, "深圳前程科技有限公司", "Java开发", "2019", "负责后台接口开发");
        assertNotNull(find(list.findViewById(R.id.work_exp), "深圳前程科技有限公司"));
        // saveWork always starts in March and ends at 至今, so the year 2019 shows as "2019-03/至今".
        assertNotNull(find(list.findViewById(R.id.work_exp), "2019-03/至今"));
        Map<String, Object> row = StandInServer.find("workExps", "memName", "深圳前程科技有限公司");
        assertEquals("Java开发", row.get("otherPosition"));

        tap(find(list.findViewById(R.id.work_exp), "深圳前程科技有限公司"));
        edit = waitStarted(list, WorkExpEditActivity.class);
        type(edit, R.id.et_company_name, "前程科技");
        click(edit, R.id.common_toolbarright_btn1);
        waitFor("updated", edit::isFinishing);
        assertNotNull(find(list.findViewById(R.id.work_exp), "前程科技"));
        // The row fetched before the edit now holds the new name, so the update changes the stored
        // map in place.
        assertEquals("前程科技", row.get("memName"));

        tap(find(list.findViewById(R.id.work_exp), "前程科技"));
        edit = waitStarted(list, WorkExpEditActivity.class);
        click(edit, R.id.tv_delete_item_work_exp);
        pick("确认");
        waitFor("deleted", edit::isFinishing);
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.work_exp)).getChildCount());
        assertTrue(StandInServer.table("workExps").isEmpty());
    }

    @Test
    public void aWorkExperienceDeletedFromTheResumesListStaysGoneWhenAnotherIsAdded() throws Exception {
        StandInServer.table("workExps").add(row("id", 1L, "myUserId", 1L, "memName", "前程科技", "otherPosition", "Java开发",
                "beginDate", "2019-03", "endDate", "至今", "description", "后台接口开发"));
        Activity resume = open(NewPersonResumeActivity.class, null);
        waitFor("resume shown", () -> find(resume.findViewById(R.id.work_exp), "前程科技") != null);
        click(resume, R.id.work_exp_lay_title);
        Activity list = waitStarted(resume, WorkListActivity.class);
        tap(find(list.findViewById(R.id.work_exp), "前程科技"));
        Activity edit = waitStarted(list, WorkExpEditActivity.class);
        click(edit, R.id.tv_delete_item_work_exp);
        pick("确认");
        waitFor("deleted", edit::isFinishing);
        click(list, R.id.add_work_view);
        edit = waitStarted(list, WorkExpEditActivity.class);
        saveWork(edit, "华为", "测试", "2020", "自动化测试");
        assertNotNull(find(list.findViewById(R.id.work_exp), "华为"));
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.work_exp)).getChildCount());
    }

    @Test
    public void educationProjectAndTrainingListsShowWhatTheirEditorsSaved() throws Exception {
        Activity edus = open(EduListActivity.class, null);
        click(edus, R.id.add_work_view);
        Activity edit = waitStarted(edus, EduItemEditActivity.class);
        type(edit, R.id.et_scholl_name, "深圳大学");
        type(edit, R.id.et_scholl_pro_name, "计算机科学");
        click(edit, R.id.ll_edu_degree);
        pick("确定", "本科");
        click(edit, R.id.ll_edu_start_time);
        pick("确定", "2012", "09");
        click(edit, R.id.ll_edu_end_time);
        pick("确定", "2016", "07");
        click(edit, R.id.common_toolbarright_btn1);
        waitFor("saved", edit::isFinishing);
        waitFor("listed", () -> find(edus.findViewById(R.id.work_exp), "深圳大学") != null);
        // The degree picked as 本科 is stored as degreeId "50", the same code the seeded education
        // uses.
        assertEquals("50", String.valueOf(StandInServer.find("educations", "schoolName", "深圳大学").get("degreeId")));

        // Each list is opened on top of the previous one, which open pauses.
        Activity projects = open(ProkListActivity.class, null);
        click(projects, R.id.add_work_view);
        edit = waitStarted(projects, ProjectItemEditActivity.class);
        type(edit, R.id.et_pro_name, "招聘App");
        click(edit, R.id.ll_pro_start_time);
        pick("确定", "2020", "01");
        click(edit, R.id.ll_pro_end_time);
        pick("确定", "2020", "12");
        type(edit, R.id.et_pro_dec, "安卓客户端");
        click(edit, R.id.common_toolbarright_btn1);
        waitFor("saved", edit::isFinishing);
        waitFor("listed", () -> find(projects.findViewById(R.id.work_exp), "招聘App") != null);

        Activity trainings = open(TraListActivity.class, null);
        click(trainings, R.id.add_work_view);
        edit = waitStarted(trainings, TraItemEditActivity.class);
        type(edit, R.id.et_company_pro_name, "达内");
        type(edit, R.id.et_tra_name, "Java高级");
        click(edit, R.id.ll_tra_start_time);
        pick("确定", "2018", "01");
        click(edit, R.id.ll_tra_end_time);
        pick("确定", "2018", "06");
        click(edit, R.id.common_toolbarright_btn1);
        waitFor("saved", edit::isFinishing);
        waitFor("listed", () -> find(trainings.findViewById(R.id.work_exp), "达内") != null);

        // the session has ended (the account is gone): deleting leads to logging in
        tap(find(trainings.findViewById(R.id.work_exp), "达内"));
        edit = waitStarted(trainings, TraItemEditActivity.class);
        // Removing user 1 makes the server treat the session as ended for the delete request.
        StandInServer.table("users").remove(StandInServer.find("users", "userId", 1));
        click(edit, R.id.tv_delete_item_tra_exp);
        pick("确认");
        waitFor("sent to log in", edit::isFinishing);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // The delete was refused, so the training row is still stored.
        assertNotNull(StandInServer.find("trainings", "course", "Java高级"));
    }

    // ------------------------------------------------------------------ helpers

    /** Fills the open work editor (begun in March of the year, lasting 至今) and saves it. */
    private static void saveWork(Activity edit, String company, String position, String year, String duty) throws Exception {
        type(edit, R.id.et_company_name, company);
        type(edit, R.id.et_company_pro_name, position);
        click(edit, R.id.ll_work_start_time);
        pick("确定", year, "03");
        click(edit, R.id.ll_work_end_time);
        pick("至今");
        type(edit, R.id.et_company_co_name, duty);
        click(edit, R.id.common_toolbarright_btn1);
        waitFor("saved", edit::isFinishing);
    }

    /** Picks the picture on the image selector the screen started and gives the selector's result. */
    private static Intent pickPicture(Activity from, Class<? extends Activity> selector, boolean confirm) throws Exception {
        Activity pictures = waitStarted(from, selector);
        List<AdapterView<?>> grids = new ArrayList<>();
        findGrid(pictures.getWindow().getDecorView(), grids);
        grids.get(0).performItemClick(null, 0, 0);
        if (confirm) {
            tap(find(pictures.getWindow().getDecorView(), "完成(1/8)"));
        }
        return shadowOf(pictures).getResultIntent();
    }

    /** A picture in the phone's gallery for the image selectors; the camera and storage permissions are given. */
    private static File savePicture() throws Exception {
        // An 8 by 8 PNG is written under DCIM so the selectors find it as a gallery picture. The
        // directories are created first because the file lives in a subfolder.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/me.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return picture;
    }

    /**
     * A depth-first walk that does not descend into an AdapterView. Grids are collected in tree
     * order, so index 0 is the first one in the layout.
     */
    private static void findGrid(View view, List<AdapterView<?>> grids) {
        if (view instanceof AdapterView) {
            grids.add((AdapterView<?>) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findGrid(((ViewGroup) view).getChildAt(i), grids);
            }
        }
    }

    /** Waits for the screen the activity starts next and starts it with that intent. */
    private static Activity waitStarted(Activity from, Class<? extends Activity> type) throws Exception {
        // Screens.started gives the intent the screen started. It is then opened through open so
        // the new screen joins the stack.
        return open(type, started(from, type));
    }

    /** Opens a screen as the device does: the one below it pauses (and resumes when this one finishes). */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).pause();
        }
        // The new controller is pushed only after the one beneath has been paused, so the stack
        // order matches the pause order.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Runs the main looper; a screen that finished is destroyed and the one below it resumes. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        while (!screens.isEmpty() && screens.get(screens.size() - 1).get().isFinishing()) {
            screens.remove(screens.size() - 1).pause().stop().destroy();
            if (!screens.isEmpty()) {
                screens.get(screens.size() - 1).resume();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Polls up to 800 times, sleeping 25 ms between tries: about 20 seconds plus looper time. Each
     * try first calls idle so finished screens are popped. On timeout the latest toast is added to
     * the error to show what the app reported.
     */
    private static void waitFor(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 800; i++) {
            idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out: " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
    }

    @Test
    public void theMyTabsHeadPhotoIsUploadedOverHttps() throws Exception {
        savePicture();
        List<URI> routes = routes();
        // The home screen is opened with the intent logIn returned in @Before.
        Activity homeScreen = open(HomeActivity.class, home);
        click(homeScreen, R.id.rb_home_my);
        Object seedHead = SpUtil.getInstance().get("imageurl", "");
        click(homeScreen, R.id.iv_head);
        returnResult(homeScreen, pickPicture(homeScreen, ImageSelectorHeadActivity.class, false));
        waitFor("head uploaded", () -> !seedHead.equals(SpUtil.getInstance().get("imageurl", "")));
        // The head photo upload from the My tab must go over https.
        assertEquals("https", firstScheme(routes, "www.jobportal.example"));
    }

    @Test
    public void theOlderResumeScreensHeadPhotoIsUploadedOverHttps() throws Exception {
        savePicture();
        List<URI> routes = routes();
        // The older resume screen has its own head-photo path, so its upload scheme is checked
        // separately.
        Activity resume = open(PersonalResumeActivity2.class, null);
        Object seedHead = SpUtil.getInstance().get("imageurl", "");
        click(resume, R.id.iv_basic_head);
        returnResult(resume, pickPicture(resume, ImageSelectorHeadActivity.class, false));
        waitFor("head uploaded", () -> !seedHead.equals(SpUtil.getInstance().get("imageurl", "")));
        assertEquals("https", firstScheme(routes, "www.jobboard.example"));
    }

    @Test
    public void aStylePhotoGoneBeforeSavingEndsTheUploadAsFailed() throws Exception {
        File picture = savePicture();
        Activity resume = open(NewPersonResumeActivity.class, null);
        waitFor("resume shown", () -> "张三".equals(text(resume, R.id.tv_username)));
        click(resume, R.id.add_photo_view);
        Activity photos = waitStarted(resume, ShowYourselfActivity.class);
        ((RecyclerView) photos.findViewById(R.id.recyclerview_fencai)).getChildAt(0).performClick();
        // The picture is deleted after it is picked but before saving. The upload then fails with
        // a connection toast, the screen finishes and nothing is stored.
        returnResult(photos, pickPicture(photos, ImageSelectorActivityStyle.class, true));
        assertTrue(picture.delete());
        click(photos, R.id.common_toolbarright_btn1);
        waitFor("upload failed", photos::isFinishing);
        assertEquals("连接服务器失败", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.table("stylePhotos").isEmpty());
    }
}
