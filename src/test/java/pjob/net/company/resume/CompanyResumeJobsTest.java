package pjob.net.company.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pjob.net.Screens.click;
import static pjob.net.Screens.find;
import static pjob.net.Screens.firstScheme;
import static pjob.net.Screens.routes;
import static pjob.net.Screens.row;
import static pjob.net.Screens.rowOf;
import static pjob.net.Screens.shown;
import static pjob.net.Screens.text;
import static pjob.net.Screens.waitFor;
import static pjob.net.Screens.windowView;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import pjob.net.R;
import pjob.net.company.CompanyHomeActivity;
import pjob.net.company.my.model.FilterModel;
import pjob.net.company.my.view.CompanySearchResumeActivity;
import pjob.net.company.pay.view.ResumePositionBuyDialogActivity;
import pjob.net.company.resume.view.CompanySearchResultActivity;
import pjob.net.company.resume.view.SendEmailActivity;
import pjob.net.company.resume.view.SendSmsActivity;
import pjob.net.db.greendao.City;
import pjob.net.message.fragment.AnAuditionRequestContentAcivity;
import pjob.net.message.fragment.AnAuditionRequestFragment;
import pjob.net.my.resume.view.PreviewResumeActivity;
import pjob.net.my.user.PickCityListActivity;
import pjob.net.search.event.CityListSelectedResultEvent;
import pjob.net.search.view.CityListActivity;
import pjob.net.utils.SpUtil;
import pjob.net.utils.Util;
import server.StandInServer;

/**
 * The company's resume jobs through its resume tab and the screens it opens, against the stand-in server:
 * company 1 (qiancheng) and the seed's job seekers 张三 (resume 1) and 李四 (resume 2).
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyResumeJobsTest {

    /**
     * Set by resumeTab and then reused by tests that return to the home after openReceived, such
     * as the reload and interview-list steps; it stays null in tests that never open the tab.
     */
    private ActivityController<CompanyHomeActivity> home;

    @Before
    public void startServer() {
        StandInServer.start();
        logIn();
    }

    @After
    public void resetServer() {
        StandInServer.stop();
    }

    @Test
    public void anApplicationIsListedUnderNewAndMovesToViewedOnceOpened() throws Exception {
        // openReceived seeded this application with applyStatus 1, so the later checks show what
        // opening the preview changed on the server.
        Activity preview = openReceived();
        // The contact block is visible for a received application, unlike a searched resume, where
        // a download must be bought first.
        assertTrue(preview.findViewById(R.id.ll_phone_number).isShown());
        assertEquals("13800000001", text(preview, R.id.tv_phone_number));
        Map<String, Object> application = StandInServer.find("applications", "resId", 1);
        // Values are compared as text because the seeded row stores Long values (1L), so
        // String.valueOf makes "2" match whatever numeric type the server writes.
        assertEquals("2", String.valueOf(application.get("applyStatus")));
        // memId "1" matches the companyuserid "1" that logIn stored, so the view is recorded
        // against the logged-in company.
        assertEquals("1", String.valueOf(StandInServer.find("resumeViews", "resId", 1).get("memId"))); // "who viewed me"

        home.pause().resume(); // back on the tab: the lists load again
        click(home.get(), R.id.rl_oldresume);
        waitFor("under viewed", () -> shown(home.get(), "张三") != null);
        click(home.get(), R.id.rl_newresume);
        // Both conditions are checked together: the empty-list text must appear and resume 1's row
        // must be absent.
        waitFor("gone from new", () -> shown(home.get(), "暂无最新简历数据") != null && shown(home.get(), "张三") == null);
    }

    @Test
    public void searchTheResumeDatabaseByKeywordAndCity() throws Exception {
        // Without a work city, resume 2 can only be found once the city filter no longer excludes
        // it.
        StandInServer.find("resumes", "resId", 2).remove("jobLocation1"); // 李四 names no city to work in
        click(resumeTab(), R.id.tv_company_resume_search);
        Activity search = startNext(home.get(), CompanySearchResumeActivity.class);
        ((EditText) search.findViewById(R.id.search_select_et_keyword)).setText("开发");
        click(search, R.id.search_job_mode_workplace);
        assertNotNull(startedNext(search, PickCityListActivity.class));
        // The city is posted as the picker would post it, because the picker activity is only
        // checked to have been started, never run.
        pickCity("0302", "深圳");
        assertEquals("深圳", text(search, R.id.city_list_result));
        click(search, R.id.search_job);
        Activity result = startNext(search, CompanySearchResultActivity.class);
        waitFor("found", () -> shown(result, "张三") != null);
        assertNull(shown(result, "李四"));
        assertNotNull(shown(result, "期望城市：深圳市"));

        EditText keyword = result.findViewById(R.id.et_search);
        keyword.setText("会计");
        // Sending IME_ACTION_SEARCH to the field starts a new search, as the keyboard's search key
        // would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("none in 深圳", () -> shown(result, "暂无搜索数据") != null && shown(result, "张三") == null);
        Util.syncSaveCityAndHotCity(); // the city tables, as the app's start fills them
        click(result, R.id.tv_city);
        Activity cities = startNext(result, CityListActivity.class);
        waitFor("cities", () -> shown(cities, "上海市") != null);
        click(shown(cities, "上海市"));
        // The toolbar's right button confirms the city chosen in the list before returning to the
        // result screen.
        click(cities, R.id.common_toolbarright_btn1);
        waitFor("found in 上海", () -> shown(result, "李四") != null);
        assertNull("张三's city on 李四's row", shown(result, "期望城市：深圳市"));
    }

    @Test
    public void markAndRemarkAReceivedResume() throws Exception {
        Activity preview = openReceived();
        // The mark button is tapped again on each check, because the marks popup only appears once
        // its request has answered.
        waitFor("marks", () -> { click(preview, R.id.company_resume_biaoji); return windowText(preview, "合适") != null; });
        click(windowText(preview, "合适"));
        // This button in the popup confirms the mark; the server then stores classifyId 1 and
        // moves the application's status.
        click(windowView(preview, R.id.company_resume_see));
        waitFor("marked", () -> "已标记（合适）".equals(text(preview, R.id.company_resume_biaoji)));
        assertEquals("1", String.valueOf(StandInServer.find("memResumes", "resId", 1).get("classifyId")));
        assertEquals("3", String.valueOf(StandInServer.find("applications", "resId", 1).get("applyStatus")));

        waitFor("reasons", () -> { // unqualified: the reason goes to the job seeker
            click(preview, R.id.company_resume_biaoji);
            // Each retry repeats both taps, so the reasons popup is reopened from the start until
            // it lists the reason text.
            click(windowText(preview, "不合格"));
            return windowText(preview, "学历不符") != null;
        });
        click(windowText(preview, "学历不符"));
        click(windowView(preview, R.id.company_unqualifiedsignresume_save));
        // The wait is on the server's row, because the refusal is sent from the popup with nothing
        // on screen to wait for.
        waitFor("refused", () -> "5".equals(String.valueOf(StandInServer.find("applications", "resId", 1).get("applyStatus"))));
        assertTrue(String.valueOf(StandInServer.find("applications", "resId", 1).get("refuseContent")).contains("学历与该职位的要求不太相符"));

        waitFor("remark box", () -> {
            // The head button opens the menu window whose tv_1, tv_2 and tv_3 items lead to email
            // forwarding, the SMS screen and the remark box in these tests.
            click(preview, R.id.iv_head_back2);
            click(windowView(preview, R.id.tv_3));
            return windowText(preview, "保存") != null;
        });
        ((EditText) windowView(preview, R.id.et_company_co_desc)).setText("沟通能力强，下周安排面试");
        click(windowView(preview, R.id.company_resume_beizhu_save));
        waitFor("remark kept", () -> StandInServer.find("resumeRemarks", "resId", 1) != null);
        assertEquals("沟通能力强，下周安排面试", StandInServer.find("resumeRemarks", "resId", 1).get("notes"));
    }

    @Test
    public void forwardAResumeByEmail() throws Exception {
        Activity preview = openReceived();
        click(preview, R.id.iv_head_back2);
        click(windowView(preview, R.id.tv_1));
        TextView address = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_et_email);
        // The address in the dialog is the companyemail preference that logIn stored.
        assertEquals("您选择的简历，将发送到邮箱：hr@qiancheng.example", address.getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_send));
        waitFor("sent", () -> "邮件发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("hr@qiancheng.example", StandInServer.find("forwardMails", "resId", 1).get("email"));
    }

    @Test
    public void inviteBySmsAndByEmailAndTheJobSeekerSeesTheInvitations() throws Exception {
        Activity preview = openReceived();
        click(preview, R.id.iv_head_back2);
        click(windowView(preview, R.id.tv_2));
        Activity sms = startNext(preview, SendSmsActivity.class);
        waitFor("template", () -> "面试通知".equals(text(sms, R.id.tv_templete_sms)));
        click(sms, R.id.company_position_send_msm_send);
        // The SMS screen closes itself after a successful send, so finishing marks the end of the
        // request.
        waitFor("sms sent", sms::isFinishing);
        assertEquals("短信发送成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", StandInServer.find("smsMessages", "resId", 1).get("mobile"));

        // This button opens SendEmailActivity, as startNext then asserts.
        click(preview, R.id.company_resume_beizhu);
        Activity email = startNext(preview, SendEmailActivity.class);
        waitFor("templates", () -> "面试邀请".equals(text(email, R.id.tv_templete_email)));
        assertEquals("Java开发工程师", text(email, R.id.tv_templete_position));
        ((EditText) email.findViewById(R.id.et_email_content)).setText("请于周三下午两点到科技园科苑路8号面试，联系人王经理");
        click(email, R.id.company_position_send_msm_send);
        waitFor("email sent", email::isFinishing);
        assertEquals("4", String.valueOf(StandInServer.find("applications", "resId", 1).get("applyStatus")));
        // home.get() is the home that openReceived built, so its interview list now reloads with
        // resume 1.
        click(home.get(), R.id.rl_interview);
        waitFor("under interview", () -> shown(home.get(), "张三") != null);

        // The preferences are switched to the job seeker with user 1 and resume 1 in the same
        // process, so the fragment reads the invitations the company has just sent.
        SpUtil.getInstance().put("loginway", "personal"); // the job seeker's side
        SpUtil.getInstance().put("myuserid", "1");
        SpUtil.getInstance().put("resid", "1");
        // A bare FragmentActivity is enough to host the fragment, because only its list is needed.
        FragmentActivity seeker = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        seeker.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AnAuditionRequestFragment()).commitNow();
        ListView list = seeker.findViewById(R.id.customlistview_postrequest);
        waitFor("invitations listed", () -> shown(seeker, "深圳前程科技有限公司") != null);
        // After both sends, the invitations table holds two rows.
        assertEquals(2, StandInServer.table("invitations").size());
        // The row at position 1 is the second one; its content screen shows the email text typed
        // above.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Activity content = startNext(seeker, AnAuditionRequestContentAcivity.class);
        assertEquals("请于周三下午两点到科技园科苑路8号面试，联系人王经理", text(content, R.id.tv_anauditioncontent));
    }

    @Test
    public void preselectedTemplatesWithoutTextStillOpenTheSmsAndEmailScreens() throws Exception {
        // Removing the text fields leaves the preselected templates with names but no content;
        // both screens must still open and show those names.
        StandInServer.find("smsTemplates", "id", 1).remove("tempContent");
        StandInServer.find("emailTemplates", "id", 1).remove("modelMemo");
        Activity preview = openReceived();
        click(preview, R.id.iv_head_back2);
        click(windowView(preview, R.id.tv_2));
        Activity sms = startNext(preview, SendSmsActivity.class);
        waitFor("sms template", () -> "面试通知".equals(text(sms, R.id.tv_templete_sms)));
        click(preview, R.id.company_resume_beizhu);
        Activity email = startNext(preview, SendEmailActivity.class);
        waitFor("email template", () -> "面试邀请".equals(text(email, R.id.tv_templete_email)));
    }

    @Test
    public void contactStaysHiddenUntilADownloadIsBought() throws Exception {
        FilterModel filter = new FilterModel();
        filter.keyword = "会计";
        // Building the result screen directly with a FilterModel skips the search form; the
        // category extra is empty.
        Activity result = Robolectric.buildActivity(CompanySearchResultActivity.class,
                new Intent().putExtra("category", "").putExtra("filterModel", filter)).setup().get();
        waitFor("found", () -> shown(result, "李四") != null);
        click(rowOf(shown(result, "李四")));
        // The intent is kept so that a fresh preview can be opened twice with different contract
        // limits.
        Intent open = shadowOf(result).getNextStartedActivity();
        StandInServer.find("contracts", "id", 2).put("maxResumeNum", 0L); // the contract's downloads used up
        Activity preview = open(open);
        assertFalse(preview.findViewById(R.id.ll_phone_number).isShown());
        click(preview, R.id.company_resume_see_phone_out);
        // startedNext gives null for no started activity or for one of a different type, so this
        // proves the purchase screen opened instead of the contact.
        assertNotNull("no downloads left: the purchase", startedNext(preview, ResumePositionBuyDialogActivity.class));
        assertFalse(preview.findViewById(R.id.ll_phone_number).isShown());
        assertNull(StandInServer.find("resumeDownloads", "resId", 2));

        StandInServer.find("contracts", "id", 2).put("maxResumeNum", 500L); // the seed contract's 500
        // A new preview built from the same intent loads with the restored limit.
        Activity again = open(open);
        waitFor("positions", () -> {
            click(again, R.id.company_resume_see_phone_out);
            return windowText(again, "Java开发工程师") != null;
        });
        click(windowText(again, "Java开发工程师"));
        // Confirming the chosen position records the download; posId 1 is the position tapped just
        // before.
        click(windowView(again, R.id.company_resume_see_phone));
        waitFor("contact shown", () -> again.findViewById(R.id.ll_phone_number).isShown());
        assertEquals("13800000002", text(again, R.id.tv_phone_number));
        assertEquals("1", String.valueOf(StandInServer.find("resumeDownloads", "resId", 2).get("posId")));
    }

    @Test
    public void theAgeBarNarrowedToEighteenWidensAgain() throws Exception {
        // The request container opens the filter popup that holds the age bar.
        click(resumeTab(), R.id.company_position_tab_request_container);
        View bar = windowView(home.get(), R.id.rb_pop_age);
        int w = bar.getWidth();
        // Each row is an action and an x coordinate; all events are sent at mid height.
        float[][] drags = {{MotionEvent.ACTION_DOWN, w}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}, // right thumb onto the left
                {MotionEvent.ACTION_DOWN, 30}, {MotionEvent.ACTION_MOVE, w}, {MotionEvent.ACTION_UP, w}};
        for (float[] drag : drags) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) drag[0], drag[1], bar.getHeight() / 2f, 0));
        }
        // After both drags the range reads from the bar's low end to its high end again.
        assertEquals("(18岁-60岁)", ((TextView) windowView(home.get(), R.id.tv_age_desc)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** Saves the company the way CompanyLoginActivity does after /mem/account/login (qiancheng). */
    static void logIn() {
        SpUtil sp = SpUtil.getInstance();
        sp.put("loginway", "company");
        sp.put("companyuserid", "1");
        sp.put("companytype", "1");
        sp.put("companyaccount", "qiancheng");
        sp.put("companyemail", "hr@qiancheng.example");
    }

    /** The company's home, which opens on its resume tab. */
    FragmentActivity resumeTab() throws Exception {
        home = Robolectric.buildActivity(CompanyHomeActivity.class).setup();
        // Idling the main looper runs the tasks posted during setup, so the tab's first requests
        // have been sent before the caller waits.
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    /** 张三 has applied to Java开发工程师 (what the job seeker's apply stores); the company opens it from 新简历. */
    Activity openReceived() throws Exception {
        // The row uses the seed's user 1, resume 1 and position 1, and memId 1 for the logged-in
        // company; applyStatus 1L is the starting state that the tests see change.
        StandInServer.table("applications").add(row("id", 1L, "userId", 1L, "resId", 1L, "posId", 1L, "memId", 1L, "dataFrom", "android",
                "applyDate", System.currentTimeMillis(), "applyStatus", 1L));
        FragmentActivity tab = resumeTab();
        waitFor("listed under new", () -> shown(tab, "张三") != null && shown(tab, "投递职位：Java开发工程师") != null);
        click(rowOf(shown(tab, "张三")));
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity is read once.
        return open(shadowOf(tab).getNextStartedActivity());
    }

    static Activity open(Intent intent) throws Exception {
        // The intent's target is checked first, so a wrong screen fails here rather than while
        // building the preview.
        assertEquals(PreviewResumeActivity.class.getName(), intent.getComponent().getClassName());
        Activity preview = Robolectric.buildActivity(PreviewResumeActivity.class, intent).setup().get();
        // The preview counts as loaded once the job seeker's name text is non-empty.
        waitFor("resume shown", () -> text(preview, R.id.tv_login_name).length() > 0);
        return preview;
    }

    /** The picked city, as the city pickers post it. */
    static void pickCity(String id, String name) {
        City city = new City();
        city.setCityId(id);
        city.setCityName(name);
        EventBus.getDefault().post(new CityListSelectedResultEvent(new ArrayList<>(Collections.singletonList(city))));
        // Idling lets the event's main-thread subscribers update the screen before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent startedNext(Activity from, Class<? extends Activity> type) {
        // The intent is taken from the queue even when its type does not match, so a second call
        // sees the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null && type.getName().equals(intent.getComponent().getClassName()) ? intent : null;
    }

    static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = startedNext(from, type);
        assertNotNull(type.getSimpleName() + " not started", intent);
        T next = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs the new activity's posted startup work before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /**
     * A shown view with the text in any window of the activity, or null. PreviewResumeActivity builds each
     * popup when its request has answered: a tap before that shows none (or, for the positions, an empty one),
     * so the tests tap again until the popup holds what they look for.
     */
    static View windowText(Activity activity, String text) {
        // The shadow window manager lists every root view added to the activity's window manager,
        // including popups and dialogs outside the content view.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View root : windows.getViews()) {
            View view = find(root, text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void theResumeSearchTravelsOverHttps() throws Exception {
        FilterModel filter = new FilterModel();
        filter.keyword = "会计";
        // The route list is taken before the activity is built so that it captures the search
        // request; firstScheme then reads the scheme of the first request sent to the app's host.
        List<URI> routes = routes();
        Activity result = Robolectric.buildActivity(CompanySearchResultActivity.class,
                new Intent().putExtra("category", "").putExtra("filterModel", filter)).setup().get();
        waitFor("found", () -> shown(result, "李四") != null);
        assertEquals("https", firstScheme(routes, "app.jobsearch.example"));
    }
}
