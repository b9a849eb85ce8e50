package pjob.net.newversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pjob.net.Screens.click;
import static pjob.net.Screens.find;
import static pjob.net.Screens.idle;
import static pjob.net.Screens.returnResult;
import static pjob.net.Screens.row;
import static pjob.net.Screens.settle;
import static pjob.net.Screens.shown;
import static pjob.net.Screens.startNext;
import static pjob.net.Screens.started;
import static pjob.net.Screens.tap;
import static pjob.net.Screens.text;
import static pjob.net.Screens.type;
import static pjob.net.Screens.waitFor;
import static pjob.net.Screens.windowView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URL;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.umeng.update.UpdateDialogActivity;

import pjob.net.R;
import pjob.net.database.BasicDao;
import pjob.net.database.DbInitializer;
import pjob.net.fragment.FreshrawActivity;
import pjob.net.fragment.NewMainActivity;
import pjob.net.loading.SplashActivity;
import pjob.net.more.AdviceActivity;
import pjob.net.more.VersionNumberActivty;
import pjob.net.myresume.Application_record;
import pjob.net.myresume.Interview;
import pjob.net.myresume.WhoSeeMe;
import pjob.net.search.DetailActivityGroup;
import pjob.net.search.SearchPrefs;
import pjob.net.search.SearchResultsActivity;
import pjob.net.search.SeeMoreCommandPosActivity;
import pjob.net.search.SimilarJob;
import pjob.net.service.DataUpdateService;
import pjob.net.tab.SettingActivity;
import server.StandInServer;

/**
 * The older version's job-seeker jobs against the stand-in server, each screen started from the
 * intent its starter builds. Account 1 (张三, zhangsan@jobsite.example / 123456) comes from the seed.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyJobSeekerJobsTest {

    private Application app;

    /** Each test starts from the seed (other tests of the JVM change account 1) and loads the resume anew. */
    @Before
    public void startServer() {
        StandInServer.stop();
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        MyResumeActivity.resumeJson = null; // the resume page's cache, kept across tests
    }

    /** The launcher of the older version loads the changed city sort into basic.db, then opens the main screen. */
    @Test
    public void splashUpdatesTheSortsAndOpensTheMainScreen() throws Exception {
        DataUpdateService service = Robolectric.buildService(DataUpdateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DataUpdateService.class),
                service.onBind(null));
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("splash done", splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("北京市", new BasicDao(app).getNameById("0100"));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        settle(); // the home page's banner and lists
    }

    @Test
    public void loginThroughUserLoginActivity() throws Exception {
        final UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        EditText account = (EditText) login.findViewById(R.id.my_resume_center_login_edittext1);
        EditText password = (EditText) login.findViewById(R.id.my_resume_center_login_edittext2);
        account.setText("zhangsan@jobsite.example");
        password.setText("wrong");
        login.findViewById(R.id.my_resume_center_login_button1).performClick();
        waitFor("refused", () -> login.getString(R.string.in_login_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        password.setText("123456");
        login.findViewById(R.id.my_resume_center_login_button1).performClick();
        waitFor("logged in", login::isFinishing);
        assertEquals("1", SearchPrefs.getUserId(app));
        assertEquals("1", SearchPrefs.getForumUserId(app));
    }

    /** A keyword search as the home page starts it, the first result's detail, then a search by category. */
    @Test
    public void searchAndOpenJobDetail() throws Exception {
        DbInitializer basicDb = new DbInitializer(app); // the search history's basic.db, as the splash makes it
        basicDb.initialize();
        basicDb.close();
        new SearchPrefs(-1, "Java", app);
        new SearchPrefs(-2, "2", app);
        new SearchPrefs(0, "-1", app);
        new SearchPrefs(2, "-1", app);
        Intent intent = new Intent(app, SearchResultsActivity.class).putExtra("diqu", "nothing")
                .putExtra("zhiwei", "nothing").putExtra("from", "homepage");
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class, intent).setup().get();
        final ListView list = (ListView) results.findViewById(R.id.result_list);
        waitFor("results", () -> list.getAdapter().getCount() > 1); // the rows and the footer
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(results).getNextStartedActivity();
        assertEquals(PostDetail.class.getName(), next.getComponent().getClassName());

        final PostDetail detail = Robolectric.buildActivity(PostDetail.class, next).setup().get();
        waitFor("detail loaded", () -> detail.companyDetail != null);
        assertEquals("Java开发工程师", detail.companyDetail.getPosName());
        assertEquals("深圳前程科技有限公司", detail.companyDetail.getMemName());

        // the home page's "more" of the expected job: an id of the older category list (1100 软件/互联网开发)
        SeeMoreCommandPosActivity more = Robolectric.buildActivity(SeeMoreCommandPosActivity.class,
                new Intent(app, SeeMoreCommandPosActivity.class).putExtra("jobId", "1100")).setup().get();
        final ListView byCategory = (ListView) more.findViewById(R.id.searchList);
        waitFor("listed by category", () -> byCategory.getAdapter().getCount() == 3); // Java and Android positions (1101, 1102), the footer
    }

    /** On a job's detail 收藏 keeps it and 申请 applies to it, each with its own message; 相似职位 lists its category. */
    @Test
    public void favouriteApplyAndSimilarJobsFromJobDetail() throws Exception {
        signIn();
        DbInitializer basicDb = new DbInitializer(app); // the city names of the similar jobs' rows, as the splash makes them
        basicDb.initialize();
        basicDb.close();
        final PostDetail detail = Robolectric.buildActivity(PostDetail.class,
                new Intent(app, PostDetail.class).putExtra("posId", "2")).setup().get();
        waitFor("detail loaded", () -> detail.companyDetail != null);
        detail.findViewById(R.id.button_post_favourite).performClick();
        waitFor("kept", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", String.valueOf(StandInServer.find("favourites", "posId", 2).get("userId")));
        assertNull(StandInServer.find("applications", "posId", 2));
        detail.findViewById(R.id.button_post_apply).performClick();
        waitFor("applied", () -> app.getString(R.string.apply_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", String.valueOf(StandInServer.find("applications", "posId", 2).get("userId")));

        detail.findViewById(R.id.button_similar).performClick();
        final SimilarJob similar = startNext(detail);
        waitFor("similar listed", () -> shown(similar, "Android开发工程师") != null);
    }

    /** Signed in, the basic-information section of a resume without sex and birthday is edited and saved; reopened, it shows the picked birthday. */
    @Test
    public void editBasicInfoThroughMyResumeActivity() throws Exception {
        signIn();
        StandInServer.find("resumes", "myUserId", 1).keySet().removeAll(Arrays.asList("sex", "birthday")); // as registered
        new URL("http://app.jobsite.example/user/resume/edu/save?myUserId=1&schoolName=SZU&degreeId=50&beginDate=2013-09"
                + "&endDate=2017-07").openStream().close(); // an education saved through the current resume route
        MyResumeActivity resume = openResume();
        assertEquals("本科", MyResumeActivity.resumeJson.getJSONArray("educationList").getJSONObject(0).getString("degreeName"));
        resume.findViewById(R.id.basicinfo_header).performClick();
        Intent next = shadowOf(resume).getNextStartedActivity();
        assertEquals(MyResumeBasicInfoPage.class.getName(), next.getComponent().getClassName());

        final MyResumeBasicInfoPage page = Robolectric.buildActivity(MyResumeBasicInfoPage.class, next).setup().get();
        final EditText name = (EditText) page.findViewById(R.id.resume_basicinfo_name);
        waitFor("name shown", () -> "张三".equals(name.getText().toString()));
        assertEquals("本科", ((TextView) page.findViewById(R.id.resume_basicinfo_degree)).getText().toString());
        name.setText("张三丰");
        ((EditText) page.findViewById(R.id.resume_basicinfo_nationality)).setText("汉族");
        ((EditText) page.findViewById(R.id.resume_basicinfo_height)).setText("300");
        page.findViewById(R.id.rightButton).performClick();
        assertEquals(page.getString(R.string.please_enter_correct_height), ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.resume_basicinfo_height)).setText("175");
        click(page, R.id.resume_basicinfo_birthday);
        MyDatePickDialogActivity picker = startNext(page);
        ((DatePicker) picker.findViewById(R.id.resume_new_birthday_dp)).updateDate(1993, 2, 5);
        click(picker, R.id.resume_new_date_confirm_btn);
        returnResult(page, shadowOf(picker).getResultIntent());
        assertEquals("1993-3-5", text(page, R.id.resume_basicinfo_birthday)); // as the page writes a picked date
        page.findViewById(R.id.rightButton).performClick();
        waitFor("saved", page::isFinishing);
        Map<String, Object> saved = StandInServer.find("resumes", "myUserId", 1);
        assertEquals("张三丰", saved.get("perName"));
        assertEquals("175", saved.get("height"));

        MyResumeActivity again = openResume();
        click(again, R.id.basicinfo_header);
        MyResumeBasicInfoPage reopened = startNext(again);
        assertEquals("1993-03-05", text(reopened, R.id.resume_basicinfo_birthday));
    }

    /** 户籍所在地 and 现居住地 each picked as a province's city in the region picker, then saved. */
    @Test
    public void pickRegionsAndSaveBasicInfo() throws Exception {
        signIn();
        DbInitializer basicDb = new DbInitializer(app); // the regions of basic.db, as the splash makes them
        basicDb.initialize();
        basicDb.close();
        MyResumeActivity resume = openResume();
        resume.findViewById(R.id.basicinfo_header).performClick();
        final MyResumeBasicInfoPage page = startNext(resume);
        String[] cities = {"深圳", "东莞"}; // of 广东省
        int[] fields = {R.id.resume_basicinfo_domicile, R.id.resume_basicinfo_location};
        for (int i = 0; i < 2; i++) {
            click(page, fields[i]);
            ExpandableListView tree = (ExpandableListView) windowView(page, R.id.category_tree);
            int province = tree.getPositionForView(find(tree, "广东省"));
            tree.performItemClick(null, province, 0);
            tree.setSelection(province); // scrolled up to show its cities
            idle();
            tap(find(tree, cities[i]));
            assertEquals(cities[i], text(page, fields[i]));
        }
        type(page, R.id.resume_basicinfo_nationality, "汉族");
        type(page, R.id.resume_basicinfo_height, "175");
        click(page, R.id.rightButton);
        waitFor("saved", () -> page.getString(R.string.basicinfo_saved).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> saved = StandInServer.find("resumes", "myUserId", 1);
        assertEquals("0302", saved.get("hometown"));
        assertEquals("0303", saved.get("location"));
    }

    /** From the resume page: its preview, the work summary's numbers, an education with a degree picked. */
    @Test
    public void previewWorkSummaryAndEducationThroughMyResumeActivity() throws Exception {
        signIn();
        MyResumeActivity resume = openResume();
        resume.findViewById(R.id.menu_preview_resume).performClick();
        assertEquals(MyResumeShow.class.getName(), shadowOf(resume).getNextStartedActivity().getComponent().getClassName());

        resume.findViewById(R.id.workex_info_header).performClick();
        final MyResumeWorkExMain work = startNext(resume);
        waitFor("summary", () -> "至今3年0月工作经验，曾在0家公司工作".equals(text(work, R.id.txt_workex_year_desc)));

        resume.findViewById(R.id.edu_info_header).performClick();
        MyResumeEduMain educations = startNext(resume);
        educations.findViewById(R.id.bt_resume_center_item_add).performClick();
        MyResumeEduEditPage edu = startNext(educations);
        type(edu, R.id.schoolName_edit, "北京大学");
        type(edu, R.id.speciality_edit, "计算机");
        edu.findViewById(R.id.degreeName_text).performClick();
        ((ListView) windowView(edu, R.id.dropdownListID)).performItemClick(null, 6, 6); // 硕士
        assertEquals("硕士", text(edu, R.id.degreeName_text));
        type(edu, R.id.beginDate_text, "2017-09"); // as the date picker returns them
        type(edu, R.id.endDate_text, "2020-07");
        edu.findViewById(R.id.resume_center_manage).performClick();
        waitFor("saved", () -> StandInServer.find("educations", "schoolName", "北京大学") != null);
        assertEquals("60", String.valueOf(StandInServer.find("educations", "schoolName", "北京大学").get("degreeId")));
    }

    /** A work experience keeps its picked 公司性质 and 所属行业 when reopened, and saves again unchanged. */
    @Test
    public void reopenedWorkExperienceShowsItsCompanyTypeAndIndustry() throws Exception {
        signIn();
        MyResumeActivity resume = openResume();
        MyResumeWorkExEditPage work = newWorkExperience(resume);
        click(work, R.id.peoplestar_workex_compent_type);
        MyCompanyTypeSelectActivity types = startNext(work);
        ((ListView) types.findViewById(R.id.resume_new_email_lv)).performItemClick(null, 5, 5); // 民营企业
        shadowOf(work).receiveResult(types.getIntent(), 1000, shadowOf(types).getResultIntent());
        click(work, R.id.peoplestar_workex_calling);
        ((ListView) windowView(work, R.id.item_list)).performItemClick(null, 12, 12); // 计算机业（软件、数据库、系统集成）
        click(work, R.id.header_right_btn);
        waitFor("work saved", work::isFinishing);

        MyResumeWorkExEditPage again = reopenWorkExperience(resume);
        assertEquals("民营企业", text(again, R.id.peoplestar_workex_compent_type));
        assertEquals("计算机业（软件、数据库、系统集成）", text(again, R.id.peoplestar_workex_calling));
        click(again, R.id.header_right_btn);
        waitFor("saved again", again::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /** 职位类别 from basic.db's pjob rows: picked and saved in the job intention (multi) and in a work experience (single). */
    @Test
    public void pickPositionCategoryInIntentionAndWorkExperience() throws Exception {
        signIn();
        DbInitializer basicDb = new DbInitializer(app); // basic.db as the splash makes it
        basicDb.initialize();
        basicDb.close();
        MyResumeActivity resume = openResume();
        resume.findViewById(R.id.basic_info_occ).performClick();
        MyResumeOccupationEditPage intention = startNext(resume);
        type(intention, R.id.occupation_job_entry, "随时到岗"); // as the start-date screen returns it
        click(intention, R.id.occupation_job_position_layout);
        View group = (View) find(windowView(intention, R.id.category_tree), "销售/客服").getParent();
        click(group.findViewById(R.id.group_name)); // the group's own box
        click(windowView(intention, R.id.category_confirm));
        click(intention, R.id.register_text_button);
        waitFor("intention saved", () -> "2000".equals(StandInServer.find("resumes", "myUserId", 1).get("jobFunction1")));
        waitFor("intention closed", intention::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        MyResumeWorkExEditPage work = newWorkExperience(resume);
        click(work, R.id.peoplestar_workex_calling);
        ((ListView) windowView(work, R.id.item_list)).performItemClick(null, 12, 12); // 计算机业（软件、数据库、系统集成）
        click(work, R.id.peoplestar_workex_position);
        ExpandableListView tree = (ExpandableListView) windowView(work, R.id.category_tree);
        tree.performItemClick(null, tree.getPositionForView(find(tree, "销售/客服")), 0);
        idle();
        tap(find(tree, "销售"));
        click(work, R.id.header_right_btn);
        waitFor("work saved", () -> StandInServer.find("workExps", "jobFunctionID", "2100") != null);
    }

    /** A reopened work experience takes a new end date, picked without picking its begin date again. */
    @Test
    public void reopenedWorkExperienceTakesANewEndDate() throws Exception {
        signIn();
        MyResumeActivity resume = openResume();
        MyResumeWorkExEditPage work = newWorkExperience(resume);
        click(work, R.id.peoplestar_workex_calling);
        ((ListView) windowView(work, R.id.item_list)).performItemClick(null, 12, 12); // 计算机业（软件、数据库、系统集成）
        click(work, R.id.header_right_btn);
        waitFor("work saved", work::isFinishing);
        MyResumeWorkExEditPage again = reopenWorkExperience(resume);
        click(again, R.id.peoplestar_workex_endTime);
        MyDatePickDialogActivity picker = startNext(again);
        ((DatePicker) picker.findViewById(R.id.resume_new_birthday_dp)).updateDate(2022, 0, 1);
        click(picker, R.id.resume_new_date_confirm_btn);
        shadowOf(again).receiveResult(picker.getIntent(), 1000, shadowOf(picker).getResultIntent());
        assertEquals("2022-01", text(again, R.id.peoplestar_workex_endTime));
    }

    /** 工作年限 keeps what was typed when the screen is left for a moment and comes back. */
    @Test
    public void workYearsKeepTheirEditsAcrossAPause() throws Exception {
        Intent intent = new Intent(app, MyResumeWorkExDesc.class).putExtra("wYear", "3").putExtra("wMonth", "0")
                .putExtra("wCount", "1");
        org.robolectric.android.controller.ActivityController<MyResumeWorkExDesc> screen =
                Robolectric.buildActivity(MyResumeWorkExDesc.class, intent).setup();
        type(screen.get(), R.id.et_year, "5");
        screen.pause().stop().restart().start().resume();
        assertEquals("5", text(screen.get(), R.id.et_year));
    }

    /** 项目经验: deleting the only project through its row's delete button leaves no row behind. */
    @Test
    public void deletingTheLastProjectClearsItsRow() throws Exception {
        signIn();
        new URL("http://app.jobsite.example/user/resume/project/save?myUserId=1&projectName=Recruit&beginDate=2019-01"
                + "&endDate=2020-01&description=App").openStream().close();
        MyResumeProjectExpMain page = Robolectric.buildActivity(MyResumeProjectExpMain.class).setup().get();
        final android.view.ViewGroup rows = (android.view.ViewGroup) page.findViewById(R.id.project_main_info);
        waitFor("listed", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performLongClick();
        click(rows.getChildAt(0).findViewById(R.id.del_project_btn));
        waitFor("deleted", () -> StandInServer.find("projects", "projectName", "Recruit") == null);
        waitFor("row gone", () -> rows.getChildCount() == 0);
    }

    /** 外发简历记录 lists a sent application; a tap on the list's footer row, beside its button, opens nothing. */
    @Test
    public void applySendRecordsFooterRowOpensNothing() throws Exception {
        signIn();
        StandInServer.table("applications").add(pjob.net.Screens.row("userId", 1L, "posId", 2L, "applyDate",
                System.currentTimeMillis()));
        MyResumeCenterApplySendRecords records = Robolectric.buildActivity(MyResumeCenterApplySendRecords.class).setup().get();
        waitFor("listed", () -> records.dataList.size() == 1);
        records.listView.performItemClick(records.footerView, 1, 1);
        assertNull(shadowOf(records).getNextStartedActivity());
        assertFalse(records.isFinishing());
    }

    /** The settings page of the older version opens the feedback page, whose advice reaches the server, and the version page. */
    @Test
    public void settingsOpenFeedbackAndSendIt() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.advice_layout).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AdviceActivity.class.getName(), next.getComponent().getClassName());

        final AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class, next).setup().get();
        ((EditText) advice.findViewById(R.id.advice_content)).setText("希望增加夜班职位");
        ((EditText) advice.findViewById(R.id.advice_contact)).setText("zhangsan@jobsite.example");
        advice.findViewById(R.id.advice_submit).performClick();
        waitFor("feedback stored", () -> StandInServer.find("feedbacks", "voteMessage", "希望增加夜班职位") != null);
        assertNotNull(StandInServer.find("feedbacks", "voteEmail", "zhangsan@jobsite.example"));

        // the version page answers from the site's version row, against the app's own version (1)
        settings.findViewById(R.id.version_layout).performClick();
        VersionNumberActivty version = startNext(settings);
        version.findViewById(R.id.update_button).performClick();
        waitFor("no update", () -> app.getString(R.string.no_update).equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.table("appVersion").get(0).put("versionCode", 2L);
        version.findViewById(R.id.update_button).performClick();
        UpdateDialogActivity offer = Robolectric.buildActivity(UpdateDialogActivity.class,
                started(version, UpdateDialogActivity.class)).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "修复已知问题；优化简历编辑"));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("http://www.jobsite.example/files/pjob.apk", shadowOf(offer).getNextStartedActivity().getDataString());
    }

    /** Each entry of the older home page opens the tab (反馈 1, 附近 2, 社区 3) or the screen its words name. */
    @Test
    public void homeEntriesOpenTheirTabsAndScreens() throws Exception {
        signIn(); // the shortcut rows show to a signed-in job seeker
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.activity_new_main_pager);
        View home = main.findViewById(R.id.pullDownScrollView);
        waitFor("entries shown", () -> find(home, "已投递") != null);
        Object[][] entries = {{"求职反馈", 1}, {"附近职位", 2}, {"社区新帖", 3}, {"社区帖子", 3},
                {"简历推广", MyResumeSpreadActivity.class}, {"推广服务", MyResumeSpreadActivity.class},
                {"已投递", Application_record.class}, {"最新职位", FreshrawActivity.class}};
        for (Object[] entry : entries) {
            click(main, R.id.bm_return_layout); // back to 首页
            tap(find(home, (String) entry[0]));
            if (entry[1] instanceof Integer) {
                assertEquals((String) entry[0], entry[1], pager.getCurrentItem());
                int[] labels = {R.id.bm_return_text, R.id.bm_advertisement_text, R.id.bm_nearby_text, R.id.bm_post_text};
                assertEquals((String) entry[0], 0xfff5792f, // the tab's own label lights up
                        ((TextView) main.findViewById(labels[(Integer) entry[1]])).getCurrentTextColor());
            } else {
                started(main, ((Class<?>) entry[1]).asSubclass(Activity.class));
            }
        }
        settle(); // the banner images that each return to 首页 loads again
    }

    /** 最新职位 on the older home page lists the newest first: the 2016 平面设计师, refreshed today, comes before the seed's others. */
    @Test
    public void newestPositionsComeFirst() throws Exception {
        signIn(); // the shortcut rows show to a signed-in job seeker
        StandInServer.find("positions", "posId", 6).put("updateDate", System.currentTimeMillis());
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        View home = main.findViewById(R.id.pullDownScrollView);
        waitFor("entries shown", () -> find(home, "最新职位") != null);
        tap(find(home, "最新职位"));
        FreshrawActivity newest = Robolectric.buildActivity(FreshrawActivity.class, started(main, FreshrawActivity.class)).setup().get();
        ListView list = (ListView) newest.findViewById(R.id.activity_search_result_lv);
        waitFor("rows shown", () -> list.getAdapter().getCount() > 1); // the rows and the footer
        assertEquals("平面设计师", ((Map<?, ?>) list.getItemAtPosition(0)).get("posName"));
    }

    /** 已投递 lists the applications; a tap on the footer row, past the last one, opens nothing and keeps the list. */
    @Test
    public void theAppliedListsFooterRowOpensNothing() throws Exception {
        signIn();
        StandInServer.table("applications").add(row("id", 1L, "userId", 1L, "posId", 2L, "applyDate", System.currentTimeMillis()));
        Application_record records = Robolectric.buildActivity(Application_record.class).setup().get();
        ListView list = (ListView) records.findViewById(R.id.common_listview);
        waitFor("listed", () -> list.getAdapter().getCount() == 2); // the application and the footer
        list.performItemClick(null, 1, 1);
        assertNull(shadowOf(records).getNextStartedActivity());
        assertFalse(records.isFinishing());
    }

    /** 谁看过我 shows 20 visitors a page: with 21, 更多 stays on after the first page and brings the 21st. */
    @Test
    public void whoSawMyResumePagesPastTheFirstTwenty() throws Exception {
        signIn();
        for (long id = 101; id <= 121; id++) {
            StandInServer.table("resumeViews").add(row("id", id, "memId", 1L, "resId", 1L, "viewDate", System.currentTimeMillis() - id, "readFlag", 1L));
        }
        WhoSeeMe views = Robolectric.buildActivity(WhoSeeMe.class).setup().get();
        ListView list = (ListView) views.findViewById(R.id.listView);
        waitFor("first page", () -> list.getAdapter().getCount() == 21); // 20 visitors and the footer
        assertTrue("更多 on", views.findViewById(R.id.more_btn).isClickable());
        click(views, R.id.more_btn);
        waitFor("second page", () -> list.getAdapter().getCount() == 22);
    }

    /** 谁看过我 scrolled down: a long-pressed row's 删除 removes that row; then two rows ticked under 管理 and removed by 删除所选. */
    @Test
    public void whoSawMeDeletesTheShownAndTheTickedRowsAfterAScroll() throws Exception {
        MyResumeCenterWhoseePage page = Robolectric.buildActivity(MyResumeCenterWhoseePage.class).setup().get();
        page.listView.setSelection(3);
        idle();
        View row = page.listView.getChildAt(0);
        String name = text(page, R.id.tv_interview_item_work); // the first shown row's
        assertTrue("scrolled", page.listView.getFirstVisiblePosition() > 0);
        page.listView.getOnItemLongClickListener().onItemLongClick(page.listView, row, page.listView.getFirstVisiblePosition(), 0);
        click(row.findViewById(R.id.delete_whosee));
        assertFalse(name, page.items.toString().contains(name));
        idle();
        click(page, R.id.resume_center_manage);
        View first = page.listView.getChildAt(0), second = page.listView.getChildAt(1);
        String ticked = ((TextView) first.findViewById(R.id.tv_interview_item_work)).getText() + "," + ((TextView) second.findViewById(R.id.tv_interview_item_work)).getText();
        assertEquals(View.VISIBLE, first.findViewById(R.id.cb_whosee).getVisibility());
        click(first.findViewById(R.id.cb_whosee));
        click(second.findViewById(R.id.cb_whosee));
        click(page, R.id.resume_center_actions);
        assertEquals(7, page.items.size());
        for (String gone : ticked.split(",")) assertFalse(gone, page.items.toString().contains(gone));
    }

    /** 账号管理's password dialog starts with an empty old-password box: a wrong one is refused, the right one changes it. */
    @Test
    public void accountPasswordChangeAsksForTheOldPassword() throws Exception {
        signIn();
        MyResumeCenterAccountManager account = Robolectric.buildActivity(MyResumeCenterAccountManager.class).setup().get();
        click(account, R.id.account_edit_password);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText old = (EditText) dialog.findViewById(R.id.old_password);
        assertEquals("", old.getText().toString());
        old.setText("wrong");
        ((EditText) dialog.findViewById(R.id.new_password)).setText("654321");
        ((EditText) dialog.findViewById(R.id.two_new_password)).setText("654321");
        click(dialog.findViewById(R.id.save_new_password));
        assertEquals("输入旧密码错误", ShadowToast.getTextOfLatestToast());
        old.setText("123456");
        click(dialog.findViewById(R.id.save_new_password));
        waitFor("changed", () -> "654321".equals(StandInServer.find("users", "email", "zhangsan@jobsite.example").get("password")));
    }

    /** A new work experience opened from the resume page's 工作经历, its name, dates and description filled in. */
    private MyResumeWorkExEditPage newWorkExperience(MyResumeActivity resume) throws Exception {
        resume.findViewById(R.id.workex_info_header).performClick();
        MyResumeWorkExMain works = startNext(resume);
        click(works, R.id.btn_workex_manage);
        MyResumeWorkExEditPage work = startNext(works);
        type(work, R.id.peoplestar_workex_compent_name, "深圳前程科技有限公司");
        type(work, R.id.peoplestar_workex_beginTime, "2018-03"); // as the date picker returns them
        type(work, R.id.peoplestar_workex_endTime, "2021-05");
        type(work, R.id.peoplestar_workex_describe, "负责销售");
        return work;
    }

    /** The work experience newWorkExperience saved, reopened from the resume page's 工作经历. */
    private MyResumeWorkExEditPage reopenWorkExperience(MyResumeActivity resume) throws Exception {
        resume.findViewById(R.id.workex_info_header).performClick();
        MyResumeWorkExMain works = startNext(resume);
        waitFor("listed", () -> shown(works, "深圳前程科技有限公司") != null);
        tap(shown(works, "深圳前程科技有限公司"));
        return startNext(works);
    }

    /** The resume page as the older app opens it, once it has loaded account 1's resume. */
    private MyResumeActivity openResume() throws Exception {
        Intent intent = new Intent(app, MyResumeActivity.class).putExtra("resumeStatus", 0)
                .putExtra("relationFlag", 0).putExtra("partComName", "");
        MyResumeActivity resume = Robolectric.buildActivity(MyResumeActivity.class, intent).setup().get();
        waitFor("resume loaded", () -> MyResumeActivity.resumeJson != null);
        return resume;
    }

    /** What the login screen stores for account 1. */
    private void signIn() {
        new SearchPrefs(7, "zhangsan@jobsite.example", app);
        new SearchPrefs(8, "123456", app);
        new SearchPrefs(11, "1", app);
        new SearchPrefs(13, "0", app);
        new SearchPrefs(14, "1", app);
    }

    /** An education or work experience that lacks a field gets no row of its own: the lists open with their other rows. */
    @Test
    public void anEntryThatLacksAFieldLeavesNoRowBehind() throws Exception {
        signIn();
        new URL("http://app.jobsite.example/user/resume/edu/save?myUserId=1&schoolName=SZU&degreeId=50&beginDate=2013-09"
                + "&endDate=2017-07").openStream().close();
        MyResumeActivity resume = openResume();
        MyResumeActivity.resumeJson.getJSONArray("educationList").put(new org.json.JSONObject().put("id", "9")
                .put("degreeName", "硕士").put("beginDate", "2017-09").put("endDate", "2020-07")
                .put("schoolName", "北京大学").put("speciality", "计算机")); // no certificate or degreeID
        MyResumeActivity.resumeJson.getJSONArray("workExpList").put(new org.json.JSONObject().put("id", "9")
                .put("memName", "深圳前程科技有限公司").put("jobFunctionID_Name", "销售")
                .put("beginDate", "2018-03").put("endDate", "2021-05")); // no types, description or reason
        resume.findViewById(R.id.edu_info_header).performClick();
        MyResumeEduMain educations = startNext(resume);
        assertEquals(1, ((android.view.ViewGroup) educations.findViewById(R.id.educations_hasAdd)).getChildCount());
        resume.findViewById(R.id.workex_info_header).performClick();
        MyResumeWorkExMain works = startNext(resume);
        assertEquals(0, ((android.view.ViewGroup) works.findViewById(R.id.man_work_experience_list)).getChildCount());
    }

    /** 删除这段工作经验 on a reopened work experience deletes it. */
    @Test
    public void theWorkExperiencePagesDeleteButtonDeletesIt() throws Exception {
        signIn();
        MyResumeActivity resume = openResume();
        MyResumeWorkExEditPage work = newWorkExperience(resume);
        click(work, R.id.peoplestar_workex_calling);
        ((ListView) windowView(work, R.id.item_list)).performItemClick(null, 12, 12); // 计算机业（软件、数据库、系统集成）
        click(work, R.id.header_right_btn);
        waitFor("work saved", work::isFinishing);
        resume.findViewById(R.id.workex_info_header).performClick();
        MyResumeWorkExMain works = startNext(resume);
        waitFor("listed", () -> shown(works, "深圳前程科技有限公司") != null);
        tap(shown(works, "深圳前程科技有限公司"));
        MyResumeWorkExEditPage again = startNext(works);
        click(again, R.id.btn_workex_delete);
        returnResult(works, shadowOf(again).getResultIntent());
        waitFor("deleted", () -> StandInServer.find("workExps", "memName", "深圳前程科技有限公司") == null);
    }

    /** 已投递's 刷新 tapped twice quickly reloads once: the one application is listed once. */
    @Test
    public void theAppliedListsReloadTappedTwiceListsItOnce() throws Exception {
        signIn();
        StandInServer.table("applications").add(row("id", 1L, "userId", 1L, "posId", 2L, "applyDate", System.currentTimeMillis()));
        Application_record records = Robolectric.buildActivity(Application_record.class).setup().get();
        ListView list = (ListView) records.findViewById(R.id.common_listview);
        waitFor("listed", () -> list.getAdapter().getCount() == 2); // the application and the footer
        records.findViewById(R.id.common_list_btn2).performClick();
        records.findViewById(R.id.common_list_btn2).performClick();
        waitFor("reloaded", () -> list.getAdapter().getCount() >= 2);
        settle();
        assertEquals(2, list.getAdapter().getCount());
    }

    /** 求职意向 saved: the save thread ends once its reply is handled. */
    @Test
    public void theIntentionSaveThreadEndsAfterItsReply() throws Exception {
        signIn();
        MyResumeActivity resume = openResume();
        resume.findViewById(R.id.basic_info_occ).performClick();
        MyResumeOccupationEditPage intention = startNext(resume);
        type(intention, R.id.occupation_job_entry, "随时到岗");
        click(intention, R.id.register_text_button);
        waitFor("intention closed", intention::isFinishing);
        assertEnded("save thread ended", thread -> thread instanceof OccupationSubmitThread);
    }

    /** 我的亮点 saved: the save thread ends once its reply is handled. */
    @Test
    public void theStrengthsSaveThreadEndsAfterItsReply() throws Exception {
        signIn();
        openResume();
        MyResumeSuperiority strengths = Robolectric.buildActivity(MyResumeSuperiority.class).setup().get();
        waitFor("strengths listed", () -> strengths.checked != null);
        click(strengths, R.id.btn_next);
        waitFor("strengths saved", strengths::isFinishing);
        assertEnded("save thread ended", thread -> thread instanceof SubmitBrightSpotThread);
    }

    /** A detail opened for a position that is gone closes, and its load thread ends. */
    @Test
    public void theDetailsLoadThreadEndsAfterItsReply() throws Exception {
        Intent intent = new Intent(app, DetailActivityGroup.class).putExtra("posId", "999");
        Activity detail = Robolectric.buildActivity(DetailActivityGroup.class, intent).setup().get();
        waitFor("closed", detail::isFinishing);
        assertEnded("load thread ended", thread -> thread.getClass().getEnclosingClass() == DetailActivityGroup.class);
    }

    /** 面试通知: an unread invitation tapped when the network has gone opens it and keeps the list open. */
    @Test
    public void aMarkReadThatFailsKeepsTheInvitationsOpen() throws Exception {
        signIn();
        StandInServer.table("invitations").add(row("id", 1L, "memId", 1L, "resId", 1L, "posId", 2L, "inviteDate", System.currentTimeMillis(), "readFlag", 0L));
        Interview invitations = Robolectric.buildActivity(Interview.class).setup().get();
        ListView list = (ListView) invitations.findViewById(R.id.common_listview);
        waitFor("listed", () -> list.getAdapter().getCount() == 2); // the invitation and the footer
        idle();
        StandInServer.stop();
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        list.getChildAt(0).performClick();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                thread.join(5000);
            }
        }
        idle();
        assertFalse(invitations.isFinishing());
    }

    /** Each live thread that matches has ended within five seconds. */
    private static void assertEnded(String what, Predicate<Thread> matches) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (matches.test(thread)) {
                thread.join(5000);
                assertFalse(what, thread.isAlive());
            }
        }
    }

    /** The older home page scrolled down: a downward drag scrolls it back up and starts no refresh; a pull at its top refreshes. */
    @Test
    public void theHomePagesDownwardDragScrollsUpAndRefreshesOnlyAtTheTop() throws Exception {
        signIn(); // a signed-in job seeker's refresh reloads the counts
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        android.view.ViewGroup home = main.findViewById(R.id.pullDownScrollView);
        View content = home.getChildAt(1); // after the pull-down header
        waitFor("entries shown", () -> find(home, "已投递") != null);
        settle(); // the refresh that opening the page starts
        StandInServer.table("invitations").add(row("id", 1L, "memId", 1L, "resId", 1L, "posId", 2L, "inviteDate", System.currentTimeMillis(), "readFlag", 0L));
        content.scrollTo(0, 100); // the content scrolled down
        drag(home, 50, 400);
        assertEquals(0, content.getScrollY());
        assertNull(find(home, "正在刷新...")); // the header's tip while refreshing
        drag(home, 50, 400);
        assertNotNull(find(home, "正在刷新...")); // pulled past the header at the top
        waitFor("the new invitation counted", () -> "1".equals(text(main, R.id.guanZhuGongShiCountView)));
        settle();
    }

    /** A finger put down on the view at fromY, moved down to toY in steps and lifted there. */
    private static void drag(View view, int fromY, int toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int y = fromY + 50; y <= toY; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
