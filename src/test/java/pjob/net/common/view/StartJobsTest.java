/*
 * Drives the app's start screens in Robolectric against StandInServer and checks which screen, tab
 * or dialog each remembered state leads to. Each test builds screens through start, which records
 * their controllers for destroyScreens. Later screens are reached through waitStarted, which turns
 * the main looper with its clock moving until the app asks for the wanted screen. Saved settings
 * are cleared and the server started before every test, so a test begins with nothing remembered
 * unless it calls remember. Rows a test adds to the server's tables stay until stopServer.
 */
package pjob.net.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pjob.net.Screens.click;
import static pjob.net.Screens.firstScheme;
import static pjob.net.Screens.idle;
import static pjob.net.Screens.remember;
import static pjob.net.Screens.routes;
import static pjob.net.Screens.row;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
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

import pjob.net.R;
import pjob.net.bbs.view.BBSFragment;
import pjob.net.company.CompanyHomeActivity;
import pjob.net.company.CompanyLoginActivity;
import pjob.net.company.my.view.CompanyMineFragment;
import pjob.net.company.position.event.ChangeFragmentEvent;
import pjob.net.company.resume.view.CompanyResumeFragment;
import pjob.net.home.fragment.HomePageFragment;
import pjob.net.message.fragment.MessageFragment;
import pjob.net.my.resume.MyResumeCenterPageFragment;
import pjob.net.utils.SpUtil;
import pjob.net.view.ADWebActivity;
import server.StandInServer;

/**
 * The start: splash with its ad, the first-run guide, the version choice, the remembered job seeker and
 * company (logged in again through the server, its membership checked), both homes with their tabs and a
 * push tap, as the app starts them against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Every controller made by start, torn down after each test in the order it was started.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        StandInServer.start();
        // No isFirst11 is saved afterwards, as on a first run.
        SpUtil.getInstance().clear();
    }

    /** The homes' tab fragments are kept by FragmentFactory: a destroyed home gives them back. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void firstRunShowsTheAdItsPageThenTheGuideThenTheVersionChoice() throws Exception {
        Activity splash = start(SplashActivity.class, null);
        // The splash's ad layout replaces its plain layout once the server has answered with an
        // ad.
        waitFor("ad shown", () -> splash.findViewById(R.id.splash_rl_rootview2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.findViewById(R.id.splash_rl_rootview1).getVisibility());
        // the ad opens its page; leaving the page goes on where the splash would have gone
        splash.findViewById(R.id.splash_iv_ad).performClick();
        Activity ad = waitStarted(ADWebActivity.class);
        // The page opened is the first ad row's imgToUrl.
        assertEquals(StandInServer.table("ads").get(0).get("imgToUrl"), ad.getIntent().getStringExtra("WebUrl"));
        // Back on the ad page resumes the splash's own path, which on a first run leads to the
        // guide.
        ad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        Activity guide = waitStarted(GuideActivity.class);
        assertTrue(splash.isFinishing());
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        // Lets the pager settle on the last page before its go button is pressed.
        idle();
        guide.findViewById(R.id.img_go).performClick();
        waitStarted(ChangeVersionActivity.class);
        // Leaving the guide saves isFirst11 as false, so later starts skip the guide.
        assertEquals(false, SpUtil.getInstance().get("isFirst11", true));
    }

    @Test
    public void backDuringTheSplashStartsNoScreenAfterwards() throws Exception {
        Activity splash = start(SplashActivity.class, null);
        splash.onBackPressed();
        // idleFor moves the app's clock 50 ms per turn, so 10 s passes after about 200 of the 400
        // turns; no screen may start in that time.
        long over = android.os.SystemClock.uptimeMillis() + 10000; // past the splash's 2 s and the ad's 3 s
        waitFor("the splash's time over", () -> android.os.SystemClock.uptimeMillis() > over);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rememberedJobSeekerGoesHomeWithItsFourTabsAndUnreadMessages() throws Exception {
        // A remembered personal login with user and resume id 1, so the splash goes straight to
        // the job seeker home.
        remember("isFirst11", false, "loginway", "personal", "myuserid", "1", "resid", "1", "pername", "张三");
        // a company has viewed 张三's resume and invited him: the messages tab counts them as unread
        StandInServer.table("resumeViews").add(row("id", 901L, "memId", 2L, "resId", 1L, "viewDate", System.currentTimeMillis(), "readFlag", 0L));
        StandInServer.table("invitations").add(row("id", 901L, "memId", 2L, "posId", 4L, "resId", 1L,
                "inviteDate", System.currentTimeMillis(), "content", "请于周一上午10点来面试", "readFlag", 0L));
        start(SplashActivity.class, null);
        FragmentActivity home = (FragmentActivity) waitStarted(HomeActivity.class);
        // The home opens on its first tab.
        assertTrue(shown(home) instanceof HomePageFragment);

        click(home, R.id.rb_home_msg);
        assertTrue(shown(home) instanceof MessageFragment);
        // the tab's badge adds the unread counts the server gives the message pages
        TextView badge = home.findViewById(R.id.tv_home_msg_unread);
        TextView views = home.findViewById(R.id.tv_readmy_unread);
        TextView invitations = home.findViewById(R.id.tv_anaudition_unread);
        // The badge must show the sum of the two counts on the message page: one view and one
        // invitation give 2.
        waitFor("unread badge", () -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals(""
                + (Integer.parseInt(views.getText().toString()) + Integer.parseInt(invitations.getText().toString()))));
        click(home, R.id.rb_home_bbs);
        assertTrue(shown(home) instanceof BBSFragment);
        click(home, R.id.rb_home_my);
        assertTrue(shown(home) instanceof MyResumeCenterPageFragment);
    }

    @Test
    public void rememberedCompanyIsLoggedInAgainAndAnExpiredOneGetsTheDialog() throws Exception {
        // A saved company account with id 1; the splash logs it in again through the server before
        // opening the company home.
        remember("isFirst11", false, "loginway", "company", "companyuserid", "1", "companyaccount", "qiancheng",
                "companyemail", "hr@qiancheng.example", "companypwd", "123456");
        start(SplashActivity.class, null);
        FragmentActivity home = (FragmentActivity) waitStarted(CompanyHomeActivity.class);
        assertTrue(shown(home) instanceof CompanyResumeFragment);
        // Company tabs switch through an EventBus event; index 2 is the tab checked below.
        EventBus.getDefault().post(new ChangeFragmentEvent(2));
        idle();
        assertTrue(shown(home) instanceof CompanyMineFragment);

        // The same start with company 3 is expected to stop at the expiry dialog.
        remember("companyuserid", "3", "companyaccount", "jiushiguang", "companyemail", "hr@jiushiguang.example");
        Activity splash = start(SplashActivity.class, null);
        waitFor("expired dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的会员已过期，请联系客服续费!", ((TextView) dialog.findViewById(R.id.tv_toast_message)).getText().toString());
        // While the dialog shows, no screen starts and the splash stays open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void versionChoiceLeadsToEachSide() throws Exception {
        Activity choice = start(ChangeVersionActivity.class, null);
        // No companyuserid is saved yet, so the company side opens its login and records the login
        // way.
        choice.findViewById(R.id.rl_company_version).performClick();
        assertEquals(CompanyLoginActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
        assertEquals("company", SpUtil.getInstance().get("loginway", ""));

        // With an id saved, the company side goes straight to its home.
        remember("companyuserid", "1");
        // A fresh choice screen is built for each click, since each click starts another screen.
        choice = start(ChangeVersionActivity.class, null);
        choice.findViewById(R.id.rl_company_version).performClick();
        assertEquals(CompanyHomeActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());

        choice = start(ChangeVersionActivity.class, null);
        choice.findViewById(R.id.rl_personal_version).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
        assertEquals("personal", SpUtil.getInstance().get("loginway", ""));
    }

    @Test
    public void tappedPushNotificationOpensTheScreenItNames() throws Exception {
        UMessage message = new UMessage();
        // With after_open set to go_activity, the click handler opens the screen named by the
        // class name; extra is given as an empty map.
        message.after_open = "go_activity";
        message.activity = "pjob.net.common.view.HomeActivity";
        message.extra = new HashMap<>();
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler().handleMessage(RuntimeEnvironment.getApplication(), message);
        FragmentActivity home = (FragmentActivity) waitStarted(HomeActivity.class);
        // The job seeker home opened from a push starts on its messages tab.
        assertTrue(shown(home) instanceof MessageFragment);

        message.activity = "pjob.net.company.CompanyHomeActivity";
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler().handleMessage(RuntimeEnvironment.getApplication(), message);
        // Settings are empty in this test, and the tap for the company home ends at the company
        // login.
        assertEquals(CompanyLoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The rows added to the store: the next start begins again from the seed. */
    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    private Activity start(Class<? extends Activity> type, Intent intent) {
        // setup runs create, start and resume and makes the window visible; the controller is kept
        // for destroyScreens.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        // Lets work posted during creation run before the test inspects the screen.
        idle();
        return controller.get();
    }

    /** Runs the app (its clock too) until it starts the given screen, which is then started. */
    private Activity waitStarted(Class<? extends Activity> type) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(type.getSimpleName() + " started", () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents for other screens are taken and skipped; only the wanted type ends the wait,
            // and that exact intent is used to build the screen.
            if (intent != null && type.getName().equals(intent.getComponent().getClassName())) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return start(type, next[0]);
    }

    /**
     * The homes keep inactive tabs as hidden fragments, so the first unhidden one in the manager's
     * order is the tab on show; null if every fragment is hidden.
     */
    private static Fragment shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /** Like Screens.waitFor, but the app's clock runs on too (the splash waits on it). */
    private static void waitFor(String what, java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400; i++) {
            // Unlike idle(), idleFor advances the clock 50 ms each turn so that delayed posts
            // fire; 400 turns allow about 20 s of app time, and the real 20 ms sleeps give server
            // threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out: " + what);
    }

    @Test
    public void rememberedCompanyIsLoggedInAgainOverHttps() throws Exception {
        remember("isFirst11", false, "loginway", "company", "companyuserid", "1", "companyaccount", "qiancheng",
                "companyemail", "hr@qiancheng.example", "companypwd", "123456");
        // Taken before the splash starts, so the very first connection it opens is recorded.
        List<URI> routes = routes();
        start(SplashActivity.class, null);
        waitStarted(CompanyHomeActivity.class);
        // The re-login's first connection to the app's server must use https.
        assertEquals("https", firstScheme(routes, "app.recruit.example"));
    }
}
