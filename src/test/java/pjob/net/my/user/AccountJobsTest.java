/*
 * Drives the job seeker's account flows end to end in Robolectric. Screens are either built
 * directly or reached through open and waitStarted, which build each activity from the intent the
 * previous screen fired, record its controller in started and let pending work run. Every test
 * starts StandInServer and clears SpUtil first, so no login state carries over; destroyScreens
 * tears down the recorded controllers after each test, and the server is stopped once after the
 * class. Each test checks the views, the toasts, the rows in the server's tables and the stored
 * preferences (resid, myuserid, loginname).
 */
package pjob.net.my.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pjob.net.Screens.click;
import static pjob.net.Screens.find;
import static pjob.net.Screens.idle;
import static pjob.net.Screens.pick;
import static pjob.net.Screens.pickCity;
import static pjob.net.Screens.returnResult;
import static pjob.net.Screens.started;
import static pjob.net.Screens.tap;
import static pjob.net.Screens.text;
import static pjob.net.Screens.type;
import static pjob.net.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pjob.net.R;
import pjob.net.common.view.ChangeVersionActivity;
import pjob.net.common.view.HomeActivity;
import pjob.net.my.resume.EditInputActivity;
import pjob.net.my.setting.view.ChangePasswordActivity;
import pjob.net.my.setting.view.SettingActivity;
import pjob.net.search.view.SelectePostActivity;
import pjob.net.utils.CodeUtils;
import pjob.net.utils.SpUtil;
import pjob.net.utils.Util;
import server.StandInServer;

/**
 * The job seeker's account jobs through the login, register, password and binding screens, started as
 * the app starts them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Controllers of the activities built through open, in start order. Activities built directly
     * with Robolectric.buildActivity are not recorded here and are not torn down. Calls such as
     * started(three, HomeActivity.class) still resolve to the statically imported Screens.started,
     * because a field can't be invoked.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        // Runs before every test, so the server is started again each time.
        StandInServer.start();
        // Clearing the preferences keeps one test's login from leaking into the next:
        // emptyFieldsAndWrongPasswordGetTheAppsMessages expects an empty myuserid, and test order
        // is not fixed.
        SpUtil.getInstance().clear();
    }

    /** The seed accounts' passwords were changed here: the next start begins again from the seed. */
    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** The home's tab fragments are kept by FragmentFactory: a destroyed home gives them back. */
    @After
    public void destroyScreens() {
        // Pause, stop, destroy is the reverse of the create-start-resume that setup ran in open.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        // Emptied so the next test doesn't tear down these controllers a second time.
        started.clear();
    }

    @Test
    public void fromTheAppsStartANewUserRegistersFillsStepsTwoAndThreeLogsOutAndIn() throws Exception {
        Util.saveCityAndHotCity();
        // Goes through open so that the whole chain started from here is torn down afterwards.
        Activity choice = open(new Intent(RuntimeEnvironment.getApplication(), ChangeVersionActivity.class));
        click(choice, R.id.rl_personal_version);
        Activity home = waitStarted(choice, HomeActivity.class);
        click(home, R.id.rb_home_my);
        click(home, R.id.tv_login_state);
        Activity login = waitStarted(home, LoginActivity.class);
        click(login, R.id.rl_register);
        type(login, R.id.et_register_name, "13911112222");
        // The code is read back from CodeUtils, the same object the screen checks it against, so
        // the typed value always matches.
        type(login, R.id.et_image_code, CodeUtils.getInstance().getCode());
        click(login, R.id.tv_getcode);
        // The SMS request is answered asynchronously. The server records the code per mobile
        // number, and the test types back whatever it recorded.
        waitFor("SMS code sent", () -> StandInServer.smsCode("13911112222") != null);
        type(login, R.id.et_message_code, StandInServer.smsCode("13911112222"));
        type(login, R.id.et_register_pw, "abc123");
        type(login, R.id.et_register_pw_again, "abc123");
        click(login, R.id.regist_done_btn);
        Activity two = waitStarted(login, RegisterTwoActivity.class);
        Map<String, Object> user = StandInServer.find("users", "mobile", "13911112222");
        // The server row's resId is an Object, so it is compared through String.valueOf with the
        // "resid" preference that registration saved.
        assertEquals(String.valueOf(user.get("resId")), SpUtil.getInstance().get("resid", ""));

        // step two: the mobile comes from the login name; changed here by SMS on the edit screen
        assertEquals("13911112222", text(two, R.id.et_resume_phone_num));
        type(two, R.id.et_resume_name, "王小明");
        click(two, R.id.ll_resume_birthday);
        pick("确定");
        click(two, R.id.ll_resume_high_education);
        pick("确定");
        type(two, R.id.et_work_year, "3");
        click(two, R.id.ll_resume_work_location);
        // Each city picker is opened from step two's intent and a city is chosen. Its result is
        // then handed back to step two as if the picker had finished.
        returnResult(two, pickCity(waitStarted(two, PickCityListActivity.class), "深圳市"));
        click(two, R.id.ll_resume_birth_location);
        returnResult(two, pickCity(waitStarted(two, PickCityListActivity.class), "北京市"));
        click(two, R.id.ll_resume_phone_num);
        Activity edit = waitStarted(two, EditInputActivity.class);
        type(edit, R.id.et_phone, "13933334444");
        click(edit, R.id.tv_get_code);
        waitFor("SMS code to the new number", () -> StandInServer.smsCode("13933334444") != null);
        waitFor("code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Chooses a code that is sure to differ from the one sent: if the server sent 123456, then
        // 654321 is typed, otherwise 123456. This makes the first commit fail every time.
        type(edit, R.id.et_code, "123456".equals(StandInServer.smsCode("13933334444")) ? "654321" : "123456");
        click(edit, R.id.suggestion_commit);
        // Waits for both the wrong-code toast and the closing of the progress dialog, so the retry
        // below is typed into a screen that is free again.
        waitFor("wrong code refused, screen free", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        type(edit, R.id.et_code, StandInServer.smsCode("13933334444"));
        click(edit, R.id.suggestion_commit);
        waitFor("mobile changed", edit::isFinishing);
        // The finished edit screen's result intent is delivered to step two by hand. This is how
        // the new mobile reaches its field.
        returnResult(two, shadowOf(edit).getResultIntent());
        type(two, R.id.et_resume_email, "wangxm@jobsite.example");
        click(two, R.id.ll_resume_work_status);
        pick("确定");
        click(two, R.id.tv_save);
        Activity three = waitStarted(two, RegisterThreeActivity.class);
        Map<String, Object> resume = StandInServer.find("resumes", "resId", user.get("resId"));
        assertEquals("王小明", resume.get("perName"));
        assertEquals("13933334444", resume.get("mobileNum"));
        // The picked cities are checked as the code strings stored in the resume row, not as city
        // names.
        assertEquals("0302", resume.get("location"));
        assertEquals("0100", resume.get("hometown"));

        // step three
        click(three, R.id.ll_job_intention_place);
        Activity cities = waitStarted(three, PickCityListActivity.class);
        // The city list fills asynchronously, so the test waits until the entry exists before
        // clicking it. The toolbar button then confirms the choice.
        waitFor("cities listed", () -> find(cities.findViewById(R.id.wel), "上海市") != null);
        find(cities.findViewById(R.id.wel), "上海市").performClick();
        click(cities, R.id.common_toolbarright_btn1);
        assertEquals("上海市", text(three, R.id.tv_job_intention_place));
        click(three, R.id.ll_job_intention_position);
        Activity posts = waitStarted(three, SelectePostActivity.class);
        View root = posts.getWindow().getDecorView();
        waitFor("categories listed", () -> find(root, "Java开发工程师") != null);
        tap(find(root, "Java开发工程师"));
        click(posts, R.id.common_toolbarright_btn1);
        assertEquals("Java开发工程师", text(three, R.id.tv_job_intention_position));
        click(three, R.id.ll_job_intention_now_salary);
        pick("确定");
        type(three, R.id.et_job_intention_ex_salary, "面议");
        click(three, R.id.tv_save);
        // Only checks that home is started next. The home activity built earlier is the one used
        // below, as the same screen.
        started(three, HomeActivity.class);
        // The resume map was fetched before step three saved. These asserts pass only if that save
        // changed the same row object. The free text typed for expected salary is expected as "0".
        assertEquals("0200", resume.get("jobLocation1"));
        assertEquals("Java开发工程师", resume.get("jobSeeking1"));
        assertEquals("1101", resume.get("jobFunction1"));
        assertEquals("0", resume.get("salary"));

        // log out in the settings of the my tab (home is a single task: the same screen again)
        click(home, R.id.rl_resume_setting);
        Activity settings = waitStarted(home, SettingActivity.class);
        // Logging out leads to the version choice screen, and the my tab's login label is reset.
        click(settings, R.id.loyout_button);
        started(settings, ChangeVersionActivity.class);
        assertEquals("登录/注册", text(home, R.id.tv_login_state));
        click(home, R.id.tv_login_state);
        Activity again = waitStarted(home, LoginActivity.class);
        // Logs in with the mobile changed on the edit screen, which proves the change reached the
        // account.
        type(again, R.id.et_login_name, "13933334444");
        type(again, R.id.et_login_pw, "abc123");
        click(again, R.id.btn_login);
        started(again, HomeActivity.class);
        assertEquals("王小明", text(home, R.id.tv_login_state));
        // The myuserid stored at login must equal the registered row's myUserId.
        assertEquals(String.valueOf(user.get("myUserId")), SpUtil.getInstance().get("myuserid", ""));
    }

    @Test
    public void registerByEmailWithTheServersImageCode() throws Exception {
        // Built directly, so it is not in started and is not torn down after the test.
        Activity email = Robolectric.buildActivity(EmailRegisterActivity.class).setup().get();
        // The email screen fetches its image code from the server. The wait ends only when
        // CodeUtils holds a code and the server's imageCodes table has that same code.
        waitFor("image code loaded", () -> CodeUtils.getInstance().getCode() != null
                && StandInServer.find("imageCodes", "code", CodeUtils.getInstance().getCode()) != null);
        type(email, R.id.et_register_name, "newbie@jobsite.example");
        type(email, R.id.et_register_pw, "abc123");
        type(email, R.id.et_register_pw_again, "abc124");
        type(email, R.id.et_image_code, CodeUtils.getInstance().getCode());
        click(email, R.id.regist_done_btn);
        // Asserted without waiting: the mismatch is refused on the screen before any request is
        // made.
        assertEquals("密码和确认密码不一致", ShadowToast.getTextOfLatestToast());
        type(email, R.id.et_register_pw_again, "abc123");
        click(email, R.id.regist_done_btn);
        waitStarted(email, RegisterTwoActivity.class);
        assertEquals("newbie@jobsite.example", SpUtil.getInstance().get("loginname", ""));
        // The server keeps the password exactly as typed.
        assertEquals("abc123", StandInServer.find("users", "email", "newbie@jobsite.example").get("password"));
    }

    @Test
    public void emptyFieldsAndWrongPasswordGetTheAppsMessages() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both empty-field messages come synchronously, before any request.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号/邮箱", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_name, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_pw, "000000");
        click(login, R.id.btn_login);
        // A wrong password needs the server's answer, hence the wait.
        waitFor("refused", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login starts no screen and stores no user id.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SpUtil.getInstance().get("myuserid", ""));
    }

    @Test
    public void resetPasswordBySmsThenLogInWithTheNewOne() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_password_text);
        Activity find = waitStarted(login, FindPwdActivity.class);
        type(find, R.id.et_register_name, "13800000002");
        // The four question marks don't match the image code, so the SMS request is refused on the
        // screen.
        type(find, R.id.et_image_code, "????");
        click(find, R.id.tv_getcode);
        assertEquals("请输入正确的图形验证码", ShadowToast.getTextOfLatestToast());
        type(find, R.id.et_image_code, CodeUtils.getInstance().getCode());
        click(find, R.id.tv_getcode);
        // and the app has had its answer: its toast must not come after the one read below
        waitFor("SMS code sent", () -> StandInServer.smsCode("13800000002") != null && !find.findViewById(R.id.tv_getcode).isEnabled());
        type(find, R.id.et_register_pw, "newpass1");
        type(find, R.id.et_register_pw_again, "newpass1");
        // Same trick as in the first test: a code that surely differs from the one sent.
        type(find, R.id.et_message_code, "000000".equals(StandInServer.smsCode("13800000002")) ? "111111" : "000000");
        click(find, R.id.regist_done_btn);
        waitFor("bad code refused", () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.et_message_code, StandInServer.smsCode("13800000002"));
        click(find, R.id.regist_done_btn);
        waitFor("reset", find::isFinishing);
        // The reset succeeded if logging in with the new password leads to home.
        started(logIn("13800000002", "newpass1"), HomeActivity.class);
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        // ChangePasswordActivity needs a signed-in user, so the seed account logs in first.
        started(logIn("zhangsan@jobsite.example", "123456"), HomeActivity.class);
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.et_old_psw, "111111");
        type(change, R.id.et_new_psw, "654321");
        type(change, R.id.et_sure_new_psw, "654321");
        click(change, R.id.btn_sure_psw);
        waitFor("old one refused", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.et_old_psw, "123456");
        click(change, R.id.btn_sure_psw);
        waitFor("changed", change::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // The row with myUserId 1 is the account signed in above.
        assertEquals("654321", StandInServer.find("users", "myUserId", 1).get("password"));
    }

    @Test
    public void weiboSignInLeadsToBindingThenSignsInDirectly() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_sinaweibo_login);
        // With no account linked yet, the weibo sign-in leads to the binding screen, whose intent
        // carries weiboType "0".
        Activity bind = waitStarted(login, BondingOrCreateUser.class);
        assertEquals("0", bind.getIntent().getStringExtra("weiboType"));
        type(bind, R.id.edt_borc_email, "zhangsan@jobsite.example");
        type(bind, R.id.edt_borc_pwd, "weibo1");
        click(bind, R.id.btn_boc_pwd);
        // An e-mail that is already registered can't be used to create an account.
        waitFor("taken e-mail refused", () -> "该邮箱已注册，请绑定已有帐户".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.edt_borc_email, "weibo.user@jobsite.example");
        click(bind, R.id.btn_boc_pwd);
        waitFor("welcome shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(bind.isFinishing()); // the welcome waits for a choice
        // Picks the welcome dialog's cancel choice, which goes on to home.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_toast_cancel)); // 先随便看看
        started(bind, HomeActivity.class);
        Map<String, Object> user = StandInServer.find("users", "email", "weibo.user@jobsite.example");
        assertEquals(String.valueOf(user.get("myUserId")), SpUtil.getInstance().get("myuserid", ""));
        // The new user is linked through the thirdAccounts row keyed by the uid that the binding
        // screen received.
        assertEquals(String.valueOf(user.get("userId")),
                String.valueOf(StandInServer.find("thirdAccounts", "uid", bind.getIntent().getStringExtra("uid")).get("userId")));

        // Clears the stored id so the app looks logged out. The second weibo sign-in then goes
        // straight to home, because that uid is now linked.
        SpUtil.getInstance().put("myuserid", "");
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.btn_sinaweibo_login);
        started(again, HomeActivity.class);
        assertEquals(String.valueOf(user.get("myUserId")), SpUtil.getInstance().get("myuserid", ""));
    }

    /**
     * Returns the login screen rather than the screen it leads to, so callers check what it
     * started with Screens.started.
     */
    private Activity logIn(String name, String password) throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.et_login_name, name);
        type(login, R.id.et_login_pw, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** Waits for the screen the activity starts next and starts it with that intent. */
    private Activity waitStarted(Activity from, Class<? extends Activity> type) throws Exception {
        // started(from, type) supplies the fired intent, and open builds the screen from it.
        return open(started(from, type));
    }

    private Activity open(Intent intent) throws Exception {
        // The class is taken from the intent's component, so the intent must be explicit. setup
        // runs create, start and resume, with the intent and its extras as the app sent them.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        started.add(controller);
        // Lets the work the new screen posted run before the caller reads it.
        idle();
        return controller.get();
    }
}
