package pjob.net.my.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pjob.net.R;
import pjob.net.common.view.HomeActivity;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.resume.view.EduItemEditActivity;
import pjob.net.my.resume.view.ProjectItemEditActivity;
import pjob.net.my.resume.view.TraItemEditActivity;
import pjob.net.my.resume.view.WorkExpEditActivity;
import pjob.net.my.setting.view.SecretSettingActivity;
import pjob.net.my.user.LoginActivity;
import pjob.net.utils.SpUtil;
import server.StandInServer;

/**
 * The job seeker's resume: the overview and every editor, the photos, the preview and the privacy
 * settings, through the screens as the app opens them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeJobsTest {

    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        StandInServer.start();
        SpUtil.getInstance().clear();
        screens.clear();
        EventBus.getDefault().removeAllStickyEvents();
        logIn();
    }

    /** The next test starts from the seed again. */
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void addEditAndDeleteAWorkExperienceInTheList() throws Exception {
        EventBus.getDefault().postSticky(new ArrayList<ResumeBean.DataBean.WorkExpListBean>());
        Activity list = open(WorkListActivity.class, null);
        click(list, R.id.add_work_view);
        Activity edit = waitStarted(list, WorkExpEditActivity.class);
        click(edit, R.id.common_toolbarright_btn1);
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_company_name, "深圳前程科技有限公司");
        type(edit, R.id.et_company_pro_name, "Java开发");
        click(edit, R.id.ll_work_start_time);
        pick("确定", "2019", "03");
        click(edit, R.id.ll_work_end_time);
        pick("至今");
        type(edit, R.id.et_company_co_name, "负责后台接口开发");
        click(edit, R.id.common_toolbarright_btn1);
        waitFor("saved", edit::isFinishing);
        assertNotNull(find(list.findViewById(R.id.work_exp), "深圳前程科技有限公司"));
        assertNotNull(find(list.findViewById(R.id.work_exp), "2019-03/至今"));
        Map<String, Object> row = StandInServer.find("workExps", "memName", "深圳前程科技有限公司");
        assertEquals("Java开发", row.get("otherPosition"));

        tap(find(list.findViewById(R.id.work_exp), "深圳前程科技有限公司"));
        edit = waitStarted(list, WorkExpEditActivity.class);
        type(edit, R.id.et_company_name, "前程科技");
        click(edit, R.id.common_toolbarright_btn1);
        waitFor("updated", edit::isFinishing);
        assertNotNull(find(list.findViewById(R.id.work_exp), "前程科技"));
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
        assertEquals("50", String.valueOf(StandInServer.find("educations", "schoolName", "深圳大学").get("degreeId")));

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
        StandInServer.table("users").remove(StandInServer.find("users", "userId", 1));
        click(edit, R.id.tv_delete_item_tra_exp);
        pick("确认");
        waitFor("sent to log in", edit::isFinishing);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(StandInServer.find("trainings", "course", "Java高级"));
    }

    @Test
    public void thePrivacySettingIsSavedAndReadBack() throws Exception {
        Activity privacy = open(SecretSettingActivity.class, null);
        waitFor("current setting", () -> "1".equals(SpUtil.getInstance().get("relationFlag", "")));
        click(privacy, R.id.ll_open_resume_to_company);
        type(privacy, R.id.et_company_name, "前程");
        click(privacy, R.id.ll_open_tel);
        click(privacy, R.id.common_toolbarright_btn1);
        waitFor("saved", privacy::isFinishing);
        Map<String, Object> resume = StandInServer.find("resumes", "resId", 1);
        assertEquals("2", resume.get("resumeStatus"));
        assertEquals("0", resume.get("relationFlag"));
        assertEquals("前程", resume.get("partComName"));

        Activity again = open(SecretSettingActivity.class, null);
        waitFor("read back", () -> "前程".equals(text(again, R.id.et_company_name)));
    }

    // ------------------------------------------------------------------ helpers

    private static void logIn() throws Exception {
        Activity login = open(LoginActivity.class, null);
        type(login, R.id.et_login_name, "13800000001");
        type(login, R.id.et_login_pw, "123456");
        click(login, R.id.btn_login);
        waitFor("logged in", () -> {
            Intent next = shadowOf(login).getNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** Sets the wheels of the latest picker to the values given (in column order) and taps the button. */
    private static void pick(String button, String... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(java.util.Arrays.asList(wheels.get(i).getDisplayedValues()).indexOf(values[i]));
        }
        find(dialog.getWindow().getDecorView(), button).performClick();
        idle();
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Waits for the screen the activity starts next and starts it with that intent. */
    private static Activity waitStarted(Activity from, Class<? extends Activity> type) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(type.getSimpleName() + " started", () -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            if (intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                next[0] = intent;
            } else if (intent != null) {
                shadowOf(from).getNextStartedActivity();
            }
            return next[0] != null;
        });
        shadowOf(from).getNextStartedActivity();
        return open(type, next[0]);
    }

    /** Opens a screen as the device does: the one below it pauses (and resumes when this one finishes). */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).pause();
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest enclosing view that takes clicks. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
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

    private static void waitFor(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400; i++) {
            idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out: " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
    }
}
