/*
 * Tests the job seeker's messages, settings, feedback, version update and paid packages by driving
 * real screens under Robolectric against StandInServer. Each test seeds or reads StandInServer
 * tables and goes through the Screens helpers, which click, type, poll with waitFor and capture
 * started screens with waitStarted. Most screens are built and left alone. Screens that keep
 * fragments are wrapped in hub so that teardown destroys them before the server stops. The
 * preferences in SpUtil are wiped before every test, so a test that needs a session calls logIn
 * itself.
 */
package pjob.net.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pjob.net.Screens.click;
import static pjob.net.Screens.find;
import static pjob.net.Screens.logIn;
import static pjob.net.Screens.row;
import static pjob.net.Screens.text;
import static pjob.net.Screens.type;
import static pjob.net.Screens.waitFor;
import static pjob.net.Screens.waitStarted;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import pjob.net.R;
import pjob.net.common.view.ChangeVersionActivity;
import pjob.net.common.view.HomeActivity;
import pjob.net.message.fragment.AnAuditionRequestContentAcivity;
import pjob.net.my.pay.view.PackageListActivity;
import pjob.net.my.pay.view.PayActivity;
import pjob.net.my.pay.view.ResumePayActivity;
import pjob.net.my.setting.view.AdviceActivity;
import pjob.net.my.setting.view.MsgInfoSettingActivity;
import pjob.net.my.setting.view.SecretSettingActivity;
import pjob.net.my.setting.view.SettingActivity;
import pjob.net.my.setting.view.VersionNumberActivty;
import pjob.net.update.UpdateActivity;
import pjob.net.update.UpdateService;
import pjob.net.utils.SpUtil;
import pjob.net.view.CustomViewPager;
import server.StandInServer;

/**
 * The job seeker's messages, settings, feedback, version update and value-added packages through the screens
 * as the app opens them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    /** Screens whose fragments FragmentFactory keeps: destroyed after the test, they give them back. */
    private final java.util.List<ActivityController<?>> hubs = new java.util.ArrayList<>();

    /**
     * Starts a fresh server for each test and clears SpUtil, so a user id or setting stored by an
     * earlier test cannot carry over.
     */
    @Before
    public void startServer() {
        StandInServer.start();
        SpUtil.getInstance().clear();
    }

    /**
     * Runs in this order: the registered screens are closed first and the server is stopped last,
     * so no screen outlives the server it was built against.
     */
    @After
    public void stopServer() {
        // Only controllers registered through hub are closed here. Each goes through pause, stop
        // and destroy, the order the framework would use.
        for (ActivityController<?> hub : hubs) {
            hub.pause().stop().destroy();
        }
        StandInServer.stop();
    }

    @Test
    public void anInvitationACompanySentIsListedOpensAndIsMarkedRead() throws Exception {
        // what the company's invite and resume view routes store (MessageRoutes.invite, viewed)
        StandInServer.table("invitations").add(row("id", 1L, "memId", 2L, "posId", 4L, "resId", 1L, "inviteDate", System.currentTimeMillis(),
                "content", "请于周一上午10点到世纪大道100号面试，联系人陈小姐 021-50000002", "readFlag", 0L));
        // A second unread row, in the who-viewed-me table, so each of the two message tabs gets an
        // unread count of 1.
        StandInServer.table("resumeViews").add(row("id", 1L, "memId", 1L, "resId", 1L, "viewDate", System.currentTimeMillis(), "readFlag", 0L));
        // logIn stores a session and returns the intent the home screen is started with. The
        // controller goes through hub so it is destroyed after the test.
        Activity home = hub(Robolectric.buildActivity(HomeActivity.class, logIn()).setup()).get();
        click(home, R.id.rb_home_msg);
        // Both badges must read "1": one for the unread invitation and one for the unread resume
        // view.
        waitFor("unread counts", () -> "1".equals(text(home, R.id.tv_anaudition_unread)) && "1".equals(text(home, R.id.tv_readmy_unread)));
        waitFor("who viewed me", () -> find(home.findViewById(R.id.customlistview_readmy), "深圳前程科技有限公司") != null);
        click(home, R.id.tv_message_tab_anaudition);
        ListView list = home.findViewById(R.id.customlistview_postrequest);
        waitFor("listed", () -> find(list, "外贸销售代表") != null && find(list, "上海海纳贸易有限公司") != null);

        // The invitation itself is at position 1, one past the header row.
        list.performItemClick(list.getChildAt(0), 0, 0); // the header row opens nothing
        list.performItemClick(list.getChildAt(1), 1, 0);
        Activity content = waitStarted(home, AnAuditionRequestContentAcivity.class);
        assertEquals("请于周一上午10点到世纪大道100号面试，联系人陈小姐 021-50000002", text(content, R.id.tv_anauditioncontent));
        // readFlag is compared through String.valueOf, so the check holds whether the stored
        // number is a Long or an Integer. The route flips it from 0 to 1 when the invitation is
        // opened.
        waitFor("marked read", () -> "1".equals(String.valueOf(StandInServer.find("invitations", "id", 1).get("readFlag"))));
        // Once the only invitation has been read, the unread badge is hidden rather than showing
        // 0.
        waitFor("unread count gone", () -> !home.findViewById(R.id.tv_anaudition_unread).isShown());
    }

    @Test
    public void feedbackWithoutTextIsRefusedAndWithTextStored() throws Exception {
        // No logIn here: feedback is sent with an empty SpUtil.
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.cicv_feedback_layout);
        Activity advice = waitStarted(settings, AdviceActivity.class);
        // The checks run in order. With both fields empty only the email is asked for, and the
        // message text is checked once an email is present.
        click(advice, R.id.suggestion_commit);
        assertEquals("请先填写邮箱", ShadowToast.getTextOfLatestToast());
        type(advice, R.id.give_advice_email, "zhangsan@jobsite.example");
        click(advice, R.id.suggestion_commit);
        assertEquals(advice.getString(R.string.edit_advance), ShadowToast.getTextOfLatestToast());
        type(advice, R.id.give_advice_edit, "希望增加按地铁线路找工作");
        click(advice, R.id.suggestion_commit);
        // The screen finishes only after the server accepted the post, so the stored row can be
        // read right after.
        waitFor("sent", advice::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The stored feedback is found by the email typed above.
        Map<String, Object> feedback = StandInServer.find("feedbacks", "voteEmail", "zhangsan@jobsite.example");
        assertEquals("希望增加按地铁线路找工作", feedback.get("voteMessage"));
    }

    @Test
    public void theInterviewSwitchStillTurnsOffAfterTheCommunitySwitchWasTurnedOff() throws Exception {
        // The switch states come from the server, so a session is needed before the screen opens.
        logIn();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.cicv_msg_info_setting);
        Activity switches = waitStarted(settings, MsgInfoSettingActivity.class);
        View community = switches.findViewById(R.id.iv_bbs_open_close);
        View interview = switches.findViewById(R.id.iv_interview_open_close);
        // Both switches start selected, meaning on, once the screen has loaded them.
        waitFor("both on", () -> community.isSelected() && interview.isSelected());
        // The order matters to this test: community is turned off first, and the interview switch
        // must still respond afterwards.
        community.performClick();
        waitFor("community off", () -> !community.isSelected());
        interview.performClick();
        waitFor("interview off", () -> !interview.isSelected());
    }

    /** 隐私设置: 指定公司可看 left without a name, then 保存 in the back prompt, keeps the page and asks for the name. */
    @Test
    public void privacyForNamedCompaniesSavedFromTheBackPromptAsksForTheName() throws Exception {
        logIn();
        Activity privacy = Robolectric.buildActivity(SecretSettingActivity.class).setup().get();
        // resumeStatus in SpUtil becomes non-empty only once the screen has loaded the current
        // setting, so the clicks below act on loaded data.
        waitFor("loaded", () -> !"".equals(SpUtil.getInstance().get("resumeStatus", "")));
        click(privacy, R.id.ll_open_resume_to_company);
        // Going back with the named-companies option chosen and no name typed brings up the
        // save-or-leave prompt.
        privacy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_toast_confirm)); // 保存
        // Confirming with no name only shows a toast, and the page stays open for the name to be
        // entered.
        assertEquals(privacy.getString(R.string.enter_company_keyname), ShadowToast.getTextOfLatestToast());
        assertFalse(privacy.isFinishing());
        type(privacy, R.id.et_company_name, "深圳前程科技");
        click(privacy, R.id.common_toolbarright_btn1);
        waitFor("saved", privacy::isFinishing);
        // The name is saved on the resume row of user 1.
        assertEquals("深圳前程科技", StandInServer.find("resumes", "myUserId", 1).get("partComName"));
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndItsFileDownloaded() throws Exception {
        // Storage write permission is granted up front, because the download later writes the apk
        // to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.cicv_version_number_layout);
        Activity version = waitStarted(settings, VersionNumberActivty.class);
        click(version, R.id.tv_updateversion);
        // With the seeded version the check ends in a toast only, and no screen is started.
        waitFor("same version", () -> "当前版本为最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(version).getNextStartedActivity());

        // Raising versionCode on the single seeded row to 11 makes the server's version newer, so
        // the same button now opens UpdateActivity.
        StandInServer.table("appVersion").get(0).put("versionCode", 11L);
        click(version, R.id.tv_updateversion);
        Activity update = waitStarted(version, UpdateActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the version name and the log text held by the server.
        assertEquals("1.1", ((TextView) dialog.findViewById(R.id.tv_update_last_version)).getText().toString());
        assertEquals("修复已知问题;\n优化简历编辑", ((TextView) dialog.findViewById(R.id.tv_update_log)).getText().toString());

        // Install permission and mounted storage are set just before confirming. With them, the
        // confirm button starts UpdateService and finishes UpdateActivity, as the next asserts
        // check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dialog.findViewById(R.id.btn_update_comfirm).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertTrue(update.isFinishing());
        // Robolectric does not run a started service by itself. The service is built from the
        // captured intent and started with startCommand(flags 0, startId 1), which runs the
        // download.
        UpdateService service = Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1).get();
        // The file lands in a folder named after the app_name string on external storage.
        File apk = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name) + "/pjob.apk");
        // The service opens the installer once the file is written. peekNextStartedActivity leaves
        // the intent in place for the type check below.
        waitFor("installer opened", () -> shadowOf(service).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(service).getNextStartedActivity().getType());
        // The downloaded file must match the served stub file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/pjob.apk").toPath()), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aPackageBoughtStaysUnpaidUntilAlipayNotifiesTheServer() throws Exception {
        logIn();
        // The pay screen keeps fragments, so it goes through hub. Its controller is kept so
        // recordsShow can pause and resume it.
        ActivityController<ResumePayActivity> payScreen = hub(Robolectric.buildActivity(ResumePayActivity.class).setup());
        Activity pay = payScreen.get();
        click(pay, R.id.cv_add_value_service_hight_light);
        Activity packages = waitStarted(pay, PackageListActivity.class);
        // Waits for the package to be listed, then clicks its row (the label's parent view) to
        // open the order.
        waitFor("packages listed", () -> find(packages.findViewById(R.id.ll_pay_detail), "简历高亮30天") != null);
        ((View) find(packages.findViewById(R.id.ll_pay_detail), "简历高亮30天").getParent()).performClick();
        Activity order = waitStarted(packages, PayActivity.class);
        // The order shows the package's price, "30元".
        assertEquals("30元", text(order, R.id.tv_pay_money));
        // With the default payment method selected, paying only shows a failure toast and creates
        // no order.
        click(order, R.id.btn_pay);
        assertEquals("微信支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.table("orders").isEmpty());
        click(order, R.id.ll_zfb_pay);
        click(order, R.id.btn_pay);
        // After switching to Alipay, pressing pay with no preset result ends in failure, yet an
        // order row with state 0 has already been stored.
        waitFor("Alipay answered", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> unpaid = StandInServer.table("orders").get(0);
        assertEquals("0", String.valueOf(unpaid.get("state")));
        assertEquals("简历高亮30天", unpaid.get("packageName"));
        // null asks recordsShow for the empty records page: an unpaid order is not listed.
        assertTrue(recordsShow(payScreen, null));

        // the payment goes through at Alipay only by the test's own call; Alipay then notifies the server
        PayTask.setNextResultForTest("resultStatus={9000};memo={};result={}");
        // Alipay's client side now reports status 9000, so the app shows success.
        click(order, R.id.btn_pay);
        waitFor("paid at Alipay", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each press of pay stores a new order, so this second attempt is row 1.
        Map<String, Object> paid = StandInServer.table("orders").get(1);
        // A success reported by the client alone leaves the order unpaid. Only the server
        // notification changes state.
        assertEquals("0", String.valueOf(paid.get("state")));
        // Calls the server's Alipay notify route, naming the order by its outTradeNo.
        HttpURLConnection notify = (HttpURLConnection) new URL("https://www.service.example/pay/alipay/notify?trade_status=TRADE_SUCCESS&out_trade_no="
                + paid.get("outTradeNo")).openConnection();
        // Scanner.next reads the first token of the reply, which the route sends as "success".
        assertEquals("success", new java.util.Scanner(notify.getInputStream(), "UTF-8").next());
        // The same map is read again after the call and now shows 1, so the route updates the
        // stored row in place. The earlier failed order is left at 0.
        assertEquals("1", String.valueOf(paid.get("state")));
        assertEquals("0", String.valueOf(unpaid.get("state")));
        assertTrue(recordsShow(payScreen, "简历高亮30天"));
    }

    @Test
    public void logoutReturnsToTheVersionChoice() throws Exception {
        logIn();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // getNextStartedActivity removes the intent it returns, so the check at 238 sees only what
        // the logout button starts.
        click(settings, R.id.rl_change_version);
        assertEquals(ChangeVersionActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("退出登录", text(settings, R.id.loyout_button));
        click(settings, R.id.loyout_button);
        waitFor("logged out", settings::isFinishing);
        assertEquals(ChangeVersionActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears the stored user id, so its default "" comes back.
        assertEquals("", SpUtil.getInstance().get("myuserid", ""));
    }

    // ------------------------------------------------------------------ helpers

    private <T extends Activity> ActivityController<T> hub(ActivityController<T> screen) {
        // Registers the controller for teardown and returns it unchanged, so calls can be chained.
        hubs.add(screen);
        return screen;
    }

    /** The records page of the value-added screen, loaded again on coming back to it: the package it lists under 进行中, or none. */
    private static boolean recordsShow(ActivityController<ResumePayActivity> payScreen, String packageName) throws Exception {
        // Both content views are hidden first, so the waitFor below cannot pass on what the page
        // showed before the reload.
        Activity pay = payScreen.get();
        pay.findViewById(R.id.rl_no_content).setVisibility(View.GONE);
        pay.findViewById(R.id.ll_has_content).setVisibility(View.GONE);
        // Pausing and resuming the screen makes it load its records again.
        payScreen.pause().resume();
        pay.findViewById(R.id.tv_toolbar_middle_content_last).performClick();
        waitFor("records loaded", () -> pay.findViewById(R.id.rl_no_content).isShown() || pay.findViewById(R.id.ll_has_content).isShown());
        // With no name, the empty page must show and the content must not.
        if (packageName == null) {
            return pay.findViewById(R.id.rl_no_content).isShown() && !pay.findViewById(R.id.ll_has_content).isShown();
        }
        // Otherwise the package must appear inside the in-progress section.
        View doing = pay.findViewById(R.id.ll_pay_doing);
        return doing.isShown() && find(doing, packageName) != null;
    }

    @Test
    public void theRecordsTabKeepsItsPageOnComingBackWithoutPaying() throws Exception {
        logIn();
        ActivityController<ResumePayActivity> payScreen = hub(Robolectric.buildActivity(ResumePayActivity.class).setup());
        Activity pay = payScreen.get();
        click(pay, R.id.tv_toolbar_middle_content_last);
        // A full background round trip without paying must keep the records tab selected and the
        // pager on page 1.
        payScreen.pause().stop().restart().start().resume();
        assertTrue(pay.findViewById(R.id.tv_toolbar_middle_content_last).isSelected());
        assertEquals(1, ((CustomViewPager) pay.findViewById(R.id.vp_pay)).getCurrentItem());
    }
}
