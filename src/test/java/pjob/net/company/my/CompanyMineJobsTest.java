/*
 * Exercises the company's 我的 tab and the screens it opens. mineTab signs company qiancheng in
 * through the real login and then opens the home from the intent the login started. It keeps that
 * home and its controller in fields, so tests can later pause and resume it or check that it
 * finished. open taps a row and turns the started intent into the next activity. Assertions read
 * the server's tables through StandInServer, which is started before and stopped after every test.
 * clickRow and pull stand in for a finger on list rows and refresh layouts.
 */
package pjob.net.company.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pjob.net.Screens.click;
import static pjob.net.Screens.pick;
import static pjob.net.Screens.shown;
import static pjob.net.Screens.startNext;
import static pjob.net.Screens.text;
import static pjob.net.Screens.type;
import static pjob.net.Screens.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import pjob.net.R;
import pjob.net.common.view.ChangeVersionActivity;
import pjob.net.company.CompanyHomeActivity;
import pjob.net.company.CompanyLoginActivity;
import pjob.net.company.my.view.CompanyInfoActivity;
import pjob.net.company.my.view.DataReportActivity;
import pjob.net.company.my.view.RecruitmentConsultantActivity;
import pjob.net.home.dao.HomeDao;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.DbUtil;
import pjob.net.utils.SpUtil;
import pjob.net.utils.Util;
import server.StandInServer;

/**
 * The company's mine tab and the screens it opens, started as the app starts them (company qiancheng signs in,
 * its home opens the 我的 tab), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyMineJobsTest {

    /**
     * Set only by mineTab; tests that never call it leave it null.
     */
    private Activity home;
    /**
     * Kept so that a test can pause and resume the home, making the mine tab load again.
     */
    private ActivityController<CompanyHomeActivity> homeController;

    @Before
    public void startServer() {
        StandInServer.start();
    }

    @After
    public void resetServer() {
        // Stopping after each test pairs with the start above; the contract test also stops and
        // restarts it in the middle to cut the network.
        StandInServer.stop();
    }

    @Test
    public void eachCompanyFieldIsEditedAndSaved() throws Exception {
        Util.saveCityAndHotCity(); // as the splash does: the region editor looks the city up there
        // The city table is filled asynchronously, so the region editor is only used once 深圳
        // resolves to an id.
        waitFor("cities", () -> DbUtil.getsearchcityId("深圳") != null);
        // Grid 5 opens the company information screen, which loads the company before any field
        // can be edited.
        Activity info = open(mineTab(), R.id.company_grid_5);
        waitFor("info loaded", () -> text(info, R.id.tv_company_contact).equals("王经理"));
        type(info, R.id.tv_company_passport, "440301000000099");
        type(info, R.id.tv_company_contact, "孙经理");
        type(info, R.id.tv_company_home, "http://www.qc.example");
        click(info, R.id.rl_company_nature);
        pick("确定", "合资企业");
        click(info, R.id.rl_company_humen);
        pick("确定", "200-500人");
        click(info, R.id.rl_company_time);
        pick("确定", "2011", "06", "15");
        Activity desc = open(info, R.id.rl_company_desc);
        type(desc, R.id.et_company_co_desc, "新的公司简介。");
        click(desc, R.id.common_toolbarright_btn1);
        Activity email = open(info, R.id.rl_company_email);
        type(email, R.id.tv_company_email, "jobs@qiancheng.example");
        click(email, R.id.tv_email_open_close); // shown (1) -> hidden
        click(email, R.id.common_toolbarright_btn1);
        // Hiding the email shows it with the (已屏蔽) suffix, and the save later sends emailShowFlag
        // 0.
        assertEquals("jobs@qiancheng.example (已屏蔽)", text(info, R.id.tv_company_email));
        Activity phone = open(info, R.id.rl_company_phone);
        type(phone, R.id.tv_company_phone_Z, "0755");
        type(phone, R.id.tv_company_phone, "26009999");
        type(phone, R.id.tv_company_phone_E, "8");
        click(phone, R.id.common_toolbarright_btn1);
        Activity money = open(info, R.id.rl_company_money);
        assertEquals("100", text(money, R.id.tv_company_money)); // what the company holds, prefilled
        type(money, R.id.tv_company_money, "500");
        click(money, R.id.common_toolbarright_btn1);
        Activity fax = open(info, R.id.rl_company_chuanzhen);
        assertEquals("26000009", text(fax, R.id.tv_company_chuanzhen));
        // An empty fax number is refused with a toast, and the screen stays open until a number is
        // given.
        type(fax, R.id.tv_company_chuanzhen, "");
        click(fax, R.id.common_toolbarright_btn1);
        assertEquals("传真号码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(fax.isFinishing());
        type(fax, R.id.tv_company_chuanzhen, "26008888");
        click(fax, R.id.common_toolbarright_btn1);
        // The info screen shows the fax as area code, hyphen and number.
        assertEquals("0755-26008888", text(info, R.id.tv_company_chuanzhen));
        Activity address = open(info, R.id.rl_company_adress);
        click(address, R.id.rl_company_location);
        // The city picker is not run; its result, the name 深圳, is handed straight to the address
        // screen.
        shadowOf(address).receiveResult(shadowOf(address).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("name", "深圳"));
        type(address, R.id.tv_company_location_detail, "福田区深南大道1号");
        click(address, R.id.common_toolbarright_btn1);
        click(info, R.id.rl_company_mobile); // the new mobile, checked with the code sent to it
        Intent asked = shadowOf(info).getNextStartedActivity();
        // The mobile screen's class is read from the intent by reflection, so the test can build
        // whatever activity the row started.
        Activity mobile = Robolectric.buildActivity(Class.forName(asked.getComponent().getClassName()).asSubclass(Activity.class), asked).setup().get();
        type(mobile, R.id.et_phone, "13900000099");
        click(mobile, R.id.tv_get_code);
        waitFor("code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(mobile, R.id.et_code, "000000");
        click(mobile, R.id.suggestion_commit);
        waitFor("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // smsCode reads the code the server issued for this number, the only code it accepts.
        type(mobile, R.id.et_code, StandInServer.smsCode("13900000099"));
        click(mobile, R.id.suggestion_commit);
        waitFor("mobile checked", mobile::isFinishing);
        // The checked number reaches info only through this manually delivered result.
        shadowOf(info).receiveResult(asked, Activity.RESULT_OK, shadowOf(mobile).getResultIntent());
        // Removing 深圳 makes the check pass whether or not the city is shown in front of the detail
        // address.
        assertEquals("福田区深南大道1号", text(info, R.id.tv_company_adress).replace("深圳", ""));

        // All edits are sent in one save, and the screen finishes once the server accepts them.
        click(info, R.id.common_toolbarright_btn1);
        waitFor("saved", info::isFinishing);
        Map<String, Object> company = StandInServer.find("companies", "memId", 1);
        // Pairs of column name and expected value; numbers are Longs to match the stored values.
        // The picks map to codes, for example 合资企业 to properity 3 and 200-500人 to employeeNumber
        // 2.
        Object[] expected = {"licenceNum", "440301000000099", "contactPerson", "孙经理", "homePage", "http://www.qc.example",
                "properity", 3L, "employeeNumber", 2L, "foundDate", "2011-06-15", "memIntroduction", "新的公司简介。",
                "memEmail", "jobs@qiancheng.example", "emailShowFlag", 0L, "contactTEL_Z", "0755", "contactTEL", "26009999",
                "contactTEL_E", "8", "address_P", "0302", "address", "福田区深南大道1号", "phoneNumber", "13900000099",
                "registerFund", 500L, "currency", 0L, "contactFAX_Z", "0755", "contactFAX", "26008888"};
        for (int i = 0; i < expected.length; i += 2) {
            // The column name serves as the assertion message, so a failure names the field.
            assertEquals((String) expected[i], expected[i + 1], company.get(expected[i]));
        }
        assertEquals("hr@qiancheng.example", company.get("email")); // the login e-mail is not the contact one
    }

    @Test
    public void logoIsUploadedWithTheSave() throws Exception {
        Activity info = open(mineTab(), R.id.company_grid_5);
        waitFor("info loaded", () -> text(info, R.id.tv_company_contact).length() > 0);
        // Any four bytes will do; the last assertion checks only that the stored file has length
        // 4.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Granted up front so that the head-image tap goes straight to the picker instead of
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.ll_company_head_img);
        Bundle picked = new Bundle();
        picked.putStringArrayList("outputList", new ArrayList<>(Collections.singletonList(picture.getPath())));
        // The picked path goes back in a Bundle under a, as the list outputList, which is how the
        // info screen reads the picker's result.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("a", picked));
        click(info, R.id.common_toolbarright_btn1);
        // The upload happens with the save; memLogo changes from the seeded URL only after the
        // server has stored the file.
        waitFor("logo stored", () -> !"http://www.jobsite.example/files/logo.png".equals(StandInServer.find("companies", "memId", 1).get("memLogo")));
        String url = (String) StandInServer.find("companies", "memId", 1).get("memLogo");
        waitFor("logo remembered", () -> url.equals(SpUtil.getInstance().get("companyimageurl", "")));
        // The file is looked up by the name after the last slash of the new URL.
        assertEquals(4, ((byte[]) StandInServer.find("files", "name", url.substring(url.lastIndexOf('/') + 1)).get("bytes")).length);
    }

    @Test
    public void departmentIsAddedEditedAndDeleted() throws Exception {
        Activity list = open(mineTab(), R.id.company_grid_7);
        // Company 1 starts with the two seeded departments 技术部 and 人事部.
        waitFor("seed departments", () -> shown(list, "部门名称：技术部") != null && shown(list, "部门名称：人事部") != null);
        Activity add = open(list, R.id.tv_bottom);
        type(add, R.id.et_name, "市场部");
        type(add, R.id.et_user, "周经理");
        type(add, R.id.et_email, "market@qiancheng.example");
        type(add, R.id.tv_company_phone_Z, "0755");
        type(add, R.id.tv_company_phone, "26000004");
        click(add, R.id.tv_save);
        // Saving finishes the add screen and reloads the list, so both conditions are awaited
        // together.
        waitFor("added and listed", () -> add.isFinishing() && shown(list, "部门名称：市场部") != null);
        Map<String, Object> dept = StandInServer.find("departments", "deptName", "市场部");
        assertEquals("周经理", dept.get("manager"));
        assertEquals("1", String.valueOf(dept.get("memId")));

        clickRow(shown(list, "部门名称：市场部"));
        Activity edit = startNext(list);
        waitFor("department loaded", () -> text(edit, R.id.et_user).equals("周经理"));
        assertEquals("26000004", text(edit, R.id.tv_company_phone));
        type(edit, R.id.et_name, "市场营销部");
        click(edit, R.id.tv_save);
        waitFor("edited", () -> shown(list, "部门名称：市场营销部") != null);
        // The same id proves that the edit changed the row in place instead of adding a second
        // department.
        assertEquals(dept.get("id"), StandInServer.find("departments", "deptName", "市场营销部").get("id"));

        click(list, R.id.common_toolbarright_btn1); // 管理: rows tick for deletion
        clickRow(shown(list, "部门名称：市场营销部"));
        click(list, R.id.tv_bottom); // 删除
        // Waiting for 技术部 as well as the toast ensures that the list has reloaded before the
        // deleted row is checked as gone.
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && shown(list, "部门名称：技术部") != null);
        assertNull(shown(list, "部门名称：市场营销部"));
        assertNull(StandInServer.find("departments", "id", dept.get("id")));
        assertNotNull(StandInServer.find("departments", "deptName", "技术部"));
    }

    @Test
    public void currentContractHistoryAndConsultant() throws Exception {
        Activity settings = settings();
        StandInServer.stop(); // the network is down as the screen opens
        Activity contract = open(settings, R.id.rl_heton_info);
        // With the server down, the load fails with the link_server_fail toast.
        waitFor("load failed", () -> contract.getString(R.string.link_server_fail).equals(ShadowToast.getTextOfLatestToast()));
        click(contract, R.id.tv_guwen_phone); // nothing loaded: nothing to call
        StandInServer.start();
        // After the restart, only a pull reloads the contract, since the first load failed.
        pull(contract, R.id.ll_now_contract);
        waitFor("contract now", () -> text(contract, R.id.tv_hetong_position_desc).endsWith("个/总数50个"));
        assertEquals("已使用6%  剩余47个/总数50个", text(contract, R.id.tv_hetong_position_desc)); // 3 of 50 publishing
        assertEquals("已使用0%  剩余500份/总数500份", text(contract, R.id.tv_hetong_resume_desc)); // the contract's 500, none bought
        assertEquals("招聘顾问：李明", text(contract, R.id.tv_guwen_name));
        // This tab switch opens the contract history.
        contract.findViewById(R.id.tv_toolbar_middle_content_last_company).performClick();
        pull(contract, R.id.layout_srl); // its first load failed too
        waitFor("history", () -> shown(contract, "已过期") != null && shown(contract, "正式会员") != null);
        assertNotNull(shown(contract, "职位数10 个  |  简历数100 份"));
        // Tapping the expired contract's row opens its detail, which shows that contract's terms.
        clickRow(shown(contract, "已过期"));
        Activity detail = startNext(contract);
        assertEquals("服务时间：2024-01-01  至  2024-12-31", text(detail, R.id.tv_company_time));
        assertEquals("可发布职位数：10个", text(detail, R.id.tv_company_position_num));

        Activity consultant = Robolectric.buildActivity(RecruitmentConsultantActivity.class).setup().get();
        waitFor("consultant", () -> text(consultant, R.id.tv_recruitment_name).equals("李明"));
        assertEquals("办公电话：0755-26000100", text(consultant, R.id.tv_recruitment_phone));
    }

    @Test
    public void backWithAnUnsavedDescriptionAsksToSave() throws Exception {
        Activity info = open(mineTab(), R.id.company_grid_5);
        waitFor("info loaded", () -> text(info, R.id.tv_company_contact).equals("王经理"));
        Activity desc = open(info, R.id.rl_company_desc);
        type(desc, R.id.et_company_co_desc, "改过的公司简介。");
        // A down and an up event together make one back press; with unsaved text, the screen asks
        // to save instead of finishing.
        desc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        desc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(desc.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_toast_confirm).performClick(); // 保存
        assertTrue(desc.isFinishing());
        // Choosing save hands the new text back to the info screen.
        assertEquals("改过的公司简介。", text(info, R.id.tv_company_desc));
    }

    @Test
    public void reportCountsFollowANewApplication() throws Exception {
        Activity mine = mineTab();
        Activity report = Robolectric.buildActivity(DataReportActivity.class).setup().get();
        waitFor("position report", () -> shown(report, "Java开发工程师") != null);
        // The toolbar switch opens the resume report; its load is done once 发布中, a position-report
        // row, has gone.
        report.findViewById(R.id.tv_toolbar_middle_content_last_company).performClick();
        waitFor("resume report", () -> shown(report, "Java开发工程师") != null && shown(report, "发布中") == null);
        assertEquals("0", statistics(report, "Java开发工程师"));

        HashMap<String, String> apply = new HashMap<>(); // 张三 applies, as the job detail screen sends it
        apply.put("myUserId", "1");
        apply.put("resId", "1");
        apply.put("posId", "1");
        apply.put("dataFrom", "android");
        // A one-element array lets the anonymous callback hand back whichever answer arrives,
        // success or failure.
        final Object[] answer = new Object[1];
        HomeDao.applypostData(1, "http://app.jobsite.example/applyPost", apply, new BaseCallBack() {
            @Override
            public void success(Object data) {
                answer[0] = data;
            }

            @Override
            public void failed(Object data) {
                answer[0] = data;
            }
        });
        waitFor("applied", () -> answer[0] != null);
        // A new report instance fetches the counts again after the application.
        Activity again = Robolectric.buildActivity(DataReportActivity.class).setup().get(); // the report opened again
        again.findViewById(R.id.tv_toolbar_middle_content_last_company).performClick();
        waitFor("resume report again", () -> shown(again, "Java开发工程师") != null && shown(again, "发布中") == null);
        assertEquals("1", statistics(again, "Java开发工程师"));
        homeController.pause().resume(); // back on the mine tab
        // The pause and resume reload the tab, whose received and new counts must both read 1.
        waitFor("mine tab counts", () -> "1".equals(text(mine, R.id.tv_recevice_count)) && "1".equals(text(mine, R.id.tv_new_count)));
    }

    @Test
    public void accountEmailAndPasswordAreChangedThenUsedToLogIn() throws Exception {
        Activity accounts = open(settings(), R.id.rl_account_manager);
        Activity account = open(accounts, R.id.rl_change_account);
        // The account, the email and the password are changed in that order, each screen finishing
        // on success before the next opens.
        type(account, R.id.et_old_account_name, "qiancheng");
        type(account, R.id.et_new_account_name, "qianchengkeji");
        click(account, R.id.save_button);
        waitFor("account changed", account::isFinishing);
        Activity email = open(accounts, R.id.rl_change_email);
        type(email, R.id.et_old_email, "hr@qiancheng.example");
        type(email, R.id.et_new_email, "zhaopin@qiancheng.example");
        click(email, R.id.save_button);
        waitFor("e-mail changed", email::isFinishing);
        Activity password = open(accounts, R.id.rl_change_pw);
        type(password, R.id.et_old_pw, "000000");
        type(password, R.id.et_new_pw, "abc12345");
        type(password, R.id.et_new_sure_pw, "abc12345");
        click(password, R.id.save_button);
        // The old password was wrong, so the password screen stays open until the correct one is
        // typed.
        waitFor("wrong old password refused", () -> "原登录密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(password, R.id.et_old_pw, "123456");
        click(password, R.id.save_button);
        waitFor("password changed", password::isFinishing);
        // The new login email is also saved on the device under companyemail.
        assertEquals("zhaopin@qiancheng.example", SpUtil.getInstance().get("companyemail", ""));

        Activity login = Robolectric.buildActivity(CompanyLoginActivity.class).setup().get();
        // The old account and email are refused, and only the three new values sign in.
        signIn(login, "qiancheng", "hr@qiancheng.example", "123456");
        waitFor("old account refused", () -> "帐号、邮箱或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        signIn(login, "qianchengkeji", "zhaopin@qiancheng.example", "abc12345");
        waitFor("signed in", login::isFinishing);
        assertEquals(CompanyHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void purchaseStaysUnpaidAndIsListedSo() throws Exception {
        Activity buy = open(mineTab(), R.id.company_grid_6);
        buy.findViewById(R.id.rl_buy_resume_count).performClick();
        Activity packages = startNext(buy);
        waitFor("packages", () -> shown(packages, "200份简历") != null);
        // The summary reflects the contract's 500 resumes with none used yet.
        assertEquals("您的总简历数为500个，当前已用0个，剩余500个。", text(packages, R.id.tv_position_detail_view));
        clickRow(shown(packages, "200份简历"));
        Activity pay = open(packages, R.id.id_activity_buy_resume_comfirm);
        assertEquals("1600元", text(pay, R.id.tv_discont_price));
        click(pay, R.id.id_pay_by_alipay);
        click(pay, R.id.comfirm);
        // The payment fails, leaving an unpaid order and the pay screen open.
        waitFor("alipay answers", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> order = StandInServer.find("memOrders", "memId", 1);
        assertEquals("0", order.get("status"));
        assertEquals("简历下载数200份", order.get("packageName"));
        assertFalse(pay.isFinishing());

        // The toolbar switch shows the purchase records, where the unpaid order is listed.
        buy.findViewById(R.id.tv_toolbar_middle_content_last_company).performClick();
        waitFor("record", () -> shown(buy, "简历下载数200份") != null);
        assertNotNull(shown(buy, "已失效")); // unpaid: no term
    }

    @Test
    public void pushSwitchThenLogoutReturnsToTheVersionChoice() throws Exception {
        Activity settings = settings();
        click(settings, R.id.tv_msg_open_close);
        // Both the server's stored flag and the switch's selected state must change before the
        // test logs out.
        waitFor("push off", () -> "0".equals(String.valueOf(StandInServer.find("pushConfigs", "memId", 1).get("receiveMsgFlag")))
                && settings.findViewById(R.id.tv_msg_open_close).isSelected());
        click(settings, R.id.loyout_button);
        // Logging out opens the version choice, finishes both the settings and the home, and
        // clears the stored company id.
        assertEquals(ChangeVersionActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertTrue(home.isFinishing());
        assertEquals("", SpUtil.getInstance().get("companyuserid", ""));
    }

    // ---------------------------------------------------------------- helpers

    /** qiancheng signs in; its home opens the 我的 tab, which shows the company. */
    Activity mineTab() throws Exception {
        // The real login is used so that the home gets the same intent and saved data the app
        // gives it.
        Activity login = Robolectric.buildActivity(CompanyLoginActivity.class).setup().get();
        signIn(login, "qiancheng", "hr@qiancheng.example", "123456");
        waitFor("signed in", login::isFinishing);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(CompanyHomeActivity.class.getName(), started.getComponent().getClassName());
        // The home is built from the login's own intent, so any extras it carries reach the home.
        homeController = Robolectric.buildActivity(CompanyHomeActivity.class, started).setup();
        home = homeController.get();
        // Idling runs the home's posted startup work before the tab is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.rb_company_mine);
        // The tab has loaded when it shows qiancheng's size and nature.
        waitFor("mine tab", () -> text(home, R.id.tv_center).equals("200-500人 | 私营企业"));
        assertEquals("深圳前程科技有限公司", text(home, R.id.tv_company_name));
        return home;
    }

    /** The settings screen of the mine tab, once it holds the push setting from the server (receiving). */
    Activity settings() throws Exception {
        // Grid 8 opens settings, which fetch the push setting.
        Activity settings = open(mineTab(), R.id.company_grid_8);
        // The wait polls SpUtil under the key "0" until it holds "1", so tests that toggle the
        // switch start from a known state.
        waitFor("push setting", () -> "1".equals(SpUtil.getInstance().get("0", "")));
        return settings;
    }

    static void signIn(Activity login, String account, String email, String password) {
        // This helper does not wait; callers wait for the refusal toast or for the login to
        // finish.
        type(login, R.id.et_login_account, account);
        type(login, R.id.et_login_email, email);
        type(login, R.id.et_login_pw, password);
        click(login, R.id.btn_login);
    }

    /** The 投递总数 of the resume report's row of the position, as its statistics screen shows it. */
    static String statistics(Activity report, String position) throws Exception {
        // The statistics screen opened here stays open; only its 投递总数 text is returned.
        clickRow(shown(report, position));
        Activity statistics = startNext(report);
        return text(statistics, R.id.company_position_sendNumber);
    }

    /** Pulls the refresh layout down, as a finger does. */
    static void pull(Activity activity, int id) {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) activity.findViewById(id);
        // The assert keeps a hidden layout from being refreshed in a way no finger could do.
        assertTrue(layout.isShown());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    static Activity open(Activity from, int id) throws Exception {
        // Returns the activity this tap started; it fails if the tap started nothing.
        click(from, id);
        return startNext(from);
    }

    /** Taps the list row holding the view (a ListView item, a RecyclerView item or a package row). */
    static void clickRow(View view) {
        // The loop climbs until the parent is a list or the view carries an Integer tag; if
        // neither is ever found, the cast past the root fails.
        while (!(view.getParent() instanceof AdapterView) && !(view.getParent() instanceof RecyclerView) && !(view.getTag() instanceof Integer)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            // An AdapterView needs performItemClick with the row's position to reach its item
            // listener; the id 0 is passed as is.
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
        // Idling runs whatever the click posted, such as starting the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCompanyInformationRowOpensTheCompanyInformation() throws Exception {
        // The company information row in settings opens the same CompanyInfoActivity that grid 5
        // opens.
        Activity info = open(settings(), R.id.rl_company_info);
        assertEquals(CompanyInfoActivity.class, info.getClass());
        waitFor("info loaded", () -> text(info, R.id.tv_company_contact).equals("王经理"));
    }

    /** The department list scrolled down and dragged down scrolls back up; it does not refresh mid-list. */
    @Test
    public void aDownwardDragOnAScrolledDepartmentListScrollsItBack() throws Exception {
        // Twenty rows with ids 10 to 29 plus the two seeded departments give the 22 rows waited
        // for below.
        for (long id = 10; id < 30; id++) {
            StandInServer.table("departments").add(pjob.net.Screens.row("id", id, "memId", 1L, "deptName", "部门" + id, "manager", "王经理", "deptFlag", 1L));
        }
        Activity list = open(mineTab(), R.id.company_grid_7);
        ListView departments = (ListView) list.findViewById(R.id.lv_contact);
        waitFor("departments", () -> departments.getCount() == 22);
        // Row 10 is put at the top, so the list is scrolled away from its start.
        departments.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout layout = (SwipeRefreshLayout) list.findViewById(R.id.srl_contact);
        float x = layout.getWidth() / 2f;
        // The finger goes down at y 100, moves to 200 and 300, and lifts at 300: a 200-pixel
        // downward drag in the middle of the width.
        for (int[] drag : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, drag[0], x, drag[1], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The drag must scroll the list back towards its top without starting a refresh.
        assertTrue("scrolled back", departments.getFirstVisiblePosition() < 10);
        assertFalse(layout.isRefreshing());
    }
}
