/*
 * Drives the company's account and position screens through Robolectric against StandInServer,
 * then checks both what the screens show and the rows the server stored. Each test builds the
 * activity the app would start and taps and types through the Screens helpers. It then polls with
 * waitFor until the asynchronous HTTP answer has changed a toast, a dialog, a list or a table.
 * Most tests skip the login screen: logIn writes SpUtil the way a login does, and newPosition
 * seeds positions straight into the server's table. positionTab, tab and operate walk the home's
 * position lists, and each needs the list loaded before it taps. post sends raw HTTP requests to
 * see what another client of the server would get back.
 */
package pjob.net.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pjob.net.Screens.all;
import static pjob.net.Screens.click;
import static pjob.net.Screens.find;
import static pjob.net.Screens.pick;
import static pjob.net.Screens.rowOf;
import static pjob.net.Screens.startNext;
import static pjob.net.Screens.text;
import static pjob.net.Screens.texts;
import static pjob.net.Screens.type;
import static pjob.net.Screens.waitFor;
import static pjob.net.Screens.windowView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.squareup.okhttp.OkHttpClient;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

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
import org.robolectric.util.ReflectionHelpers;

import pjob.net.R;
import pjob.net.company.position.view.CompanyPositionEditActivity;
import pjob.net.company.position.view.PositionDetailActivity;
import pjob.net.http.OkHttpManager;
import pjob.net.utils.SpUtil;
import server.StandInServer;

/**
 * The company's account and position jobs through their screens, started as the app starts them, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyPositionJobsTest {

    @Before
    public void startServer() {
        // Every screen and helper below talks to this server, so it must be running before any
        // activity is built.
        StandInServer.start();
    }

    @Test
    public void registerCompanyThenLogIn() throws Exception {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the first click.
        Activity login = Robolectric.buildActivity(CompanyLoginActivity.class, new Intent()).setup().get();
        click(login, R.id.btn_register);
        // The register tap only records an intent; startNext turns that started intent into the
        // next live activity.
        Activity step1 = startNext(login);
        type(step1, R.id.et_register_company_name, "深圳新测科技有限公司");
        type(step1, R.id.et_register_company_email, "hr@xince.example");
        type(step1, R.id.et_register_company_account, "xince");
        type(step1, R.id.et_register_company_pw1, "654321");
        type(step1, R.id.et_register_company_pw2, "654321");
        click(step1, R.id.btn_company_save1); // one tap: step 2 opens once the account check answers
        // Step 2 starts only when the account-check reply arrives, so startNext would find no
        // intent if it ran before this wait.
        waitFor("name checked", () -> shadowOf(step1).peekNextStartedActivity() != null);
        Activity info = startNext(step1);

        click(info, R.id.rl_company_nature);
        // pick is given the dialog's confirm text first and then one value per column; here there
        // is one column, and the date below has three.
        pick("确定", "私营企业");
        click(info, R.id.rl_company_time);
        pick("确定", "2010", "05", "01");
        click(info, R.id.rl_company_humen);
        pick("确定", "50-200人");
        type(info, R.id.tv_company_contact, "赵经理");
        click(info, R.id.rl_company_phone);
        // Each sub-screen returns its value to info when the toolbar's right button is tapped, so
        // info carries every field when the row below sends the form.
        Activity phone = startNext(info);
        type(phone, R.id.tv_company_phone_Z, "0755");
        type(phone, R.id.tv_company_phone, "26001234");
        click(phone, R.id.common_toolbarright_btn1);
        click(info, R.id.rl_company_chuanzhen);
        Activity fax = startNext(info);
        type(fax, R.id.tv_company_chuanzhen_Z, "0755");
        type(fax, R.id.tv_company_chuanzhen, "26005678");
        click(fax, R.id.common_toolbarright_btn1);
        click(info, R.id.rl_company_adress);
        Activity address = startNext(info);
        click(address, R.id.rl_company_location);
        // The intent is peeked rather than taken, because startNext consumes it and receiveResult
        // below must be given the same intent that was started for a result.
        Intent pickIntent = shadowOf(address).peekNextStartedActivityForResult().intent;
        Activity pick = startNext(address);
        clickText(pick, "深圳市");
        // Robolectric does not pass results between separately built activities, so the picker's
        // result intent is handed to the address screen by hand.
        shadowOf(address).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        type(address, R.id.tv_company_location_detail, "南山区科技园1号");
        click(address, R.id.common_toolbarright_btn1);
        click(info, R.id.rl_company_desc);
        Activity desc = startNext(info);
        type(desc, R.id.et_company_co_desc, "一家做测试的公司。");
        click(desc, R.id.common_toolbarright_btn1);
        // This row is what sends the registration here, and the only sign of success is a dialog
        // holding tv_find_pw_title.
        click(info, R.id.ll_company_position_edit);
        waitFor("registered", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_find_pw_title) != null);
        // The stored row shows that the phone's area code and the fax number travelled from their
        // sub-screens through info to the server.
        Map<String, Object> company = StandInServer.find("companies", "accName", "xince");
        assertEquals("深圳新测科技有限公司", company.get("memName"));
        assertEquals("0755", company.get("contactTEL_Z"));
        assertEquals("26005678", company.get("contactFAX"));
        // Confirming the success dialog starts the company home, checked through the intent info
        // started.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_find_pw_confirm).performClick();
        assertEquals(CompanyHomeActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        Activity again = Robolectric.buildActivity(CompanyLoginActivity.class, new Intent()).setup().get();
        // A new login screen comes up already holding the account registered above, read back from
        // what registration saved on the device.
        assertEquals("xince", ((TextView) again.findViewById(R.id.et_login_account)).getText().toString());
        type(again, R.id.et_login_pw, "654321");
        click(again, R.id.btn_login);
        waitFor("logged in", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(CompanyHomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // A successful login stores the server's memId, as a string, under companyuserid.
        assertEquals(String.valueOf(company.get("memId")), SpUtil.getInstance().get("companyuserid", ""));

        // Seeds a publishing position (state 2) that stays valid for 86400000 ms, one more day.
        newPosition(((Number) company.get("memId")).longValue(), "新测科技的职位", 2, System.currentTimeMillis() + 86400000L);
        // Joining both reply bodies lets one contains check cover the keyword search and the
        // listing by company id.
        String seen = post("http://app.jobsite.example/search/position", "keyword=新测科技的职位&pageNo=1&pageSize=10")
                + post("http://app.jobsite.example/getposbymemid/" + company.get("memId"), "");
        assertFalse("a newly registered company's positions only it sees", seen.contains("新测科技的职位"));
    }

    @Test
    public void wrongPasswordAndExpiredMembershipAreRefused() throws Exception {
        Activity login = Robolectric.buildActivity(CompanyLoginActivity.class, new Intent()).setup().get();
        type(login, R.id.et_login_account, "qiancheng");
        type(login, R.id.et_login_email, "hr@qiancheng.example");
        type(login, R.id.et_login_pw, "000000");
        click(login, R.id.btn_login);
        // The wrong password is answered with a toast only; no screen is started.
        waitFor("refused", () -> "帐号、邮箱或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.et_login_account, "jiushiguang");
        type(login, R.id.et_login_email, "hr@jiushiguang.example");
        type(login, R.id.et_login_pw, "123456");
        click(login, R.id.btn_login);
        // This account's membership is expired, so the login answers with a dialog rather than
        // opening the home.
        waitFor("expired dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_toast_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的会员已过期，请联系客服续费!", ((TextView) dialog.findViewById(R.id.tv_toast_message)).getText().toString());
        // The dialog's confirm starts a dial intent; the assertNull after it shows that nothing
        // else, such as the home, was started.
        dialog.findViewById(R.id.tv_toast_confirm).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(login).getNextStartedActivity().getAction());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!"3".equals(SpUtil.getInstance().get("companyuserid", "")));
    }

    @Test
    public void recoverPassword() throws Exception {
        Activity login = Robolectric.buildActivity(CompanyLoginActivity.class, new Intent()).setup().get();
        click(login, R.id.forget_password_text);
        Activity find = startNext(login);
        // Only the company name is unknown here; the same form is sent again below with just the
        // name corrected.
        type(find, R.id.et_register_company_name, "不存在的公司");
        type(find, R.id.et_register_company_account, "王经理");
        type(find, R.id.et_register_company_email, "hr@qiancheng.example");
        type(find, R.id.et_company_phone_Z, "0755");
        type(find, R.id.et_company_phone, "26000001");
        click(find, R.id.btn_company_find_pw);
        waitFor("unknown company refused", () -> "该公司名称不存在".equals(ShadowToast.getTextOfLatestToast()));

        type(find, R.id.et_register_company_name, "深圳前程科技有限公司");
        click(find, R.id.btn_company_find_pw);
        waitFor("request sent", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("申请成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_find_pw_title)).getText().toString());
        // The recovery request is stored under the company name, with the contact typed into the
        // account field kept as linkMan.
        assertEquals("王经理", StandInServer.find("findPwdRequests", "memName", "深圳前程科技有限公司").get("linkMan"));
    }

    @Test
    public void publishPositionShowsUnderPublishing() throws Exception {
        // Company 1 is the one whose contact is 王经理, which the edit screen fills in below.
        logIn(1);
        ActivityController<CompanyHomeActivity> tab = positionTab();
        Activity host = tab.get();
        click(host, R.id.iv_company_position_publish);
        // Paired with tab.resume() below, this imitates the home going behind the edit screen and
        // coming back; the last wait expects the new position after that resume.
        tab.pause();
        Activity edit = startNext(host);
        // The edit screen loads the company's contact from the server asynchronously, so the form
        // is only touched after it appears.
        waitFor("company's contact filled in", () -> text(edit, R.id.tv_company_contact).equals("王经理"));
        click(edit, R.id.rl_company_position_type);
        Activity category = startNext(edit);
        clickText(category, "前端开发工程师");
        click(category, R.id.common_toolbarright_btn1);
        click(edit, R.id.rl_company_position_place);
        Activity place = startNext(edit);
        clickText(place, "深圳市");
        click(place, R.id.common_toolbarright_btn1);
        type(edit, R.id.tv_company_position_name, "前端开发工程师");
        click(edit, R.id.rl_company_position_department);
        pick("确定", "暂无部门");
        click(edit, R.id.rl_company_position_salary);
        pick("确定", "6000-7999");
        click(edit, R.id.rl_company_position_exp);
        pick("确定", "1-3年");
        click(edit, R.id.rl_company_position_age);
        pick("确定", "22", "35");
        click(edit, R.id.rl_company_position_degree);
        pick("确定", "大专");
        click(edit, R.id.rl_company_position_desc);
        Activity desc = startNext(edit);
        type(desc, R.id.company_position_desc_content, "负责网站前端开发。");
        click(desc, R.id.common_toolbarright_btn1);
        click(edit, R.id.company_position_save);
        waitFor("published", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // The test expects the picks to be stored as codes: 6000-7999 as salary 5, 深圳市 as
        // jobLocation 0302, and the new position as state 2.
        Map<String, Object> row = StandInServer.find("positions", "posName", "前端开发工程师");
        assertEquals("2", String.valueOf(row.get("posState")));
        assertEquals("5", String.valueOf(row.get("salary")));
        assertEquals("0302", row.get("jobLocation"));
        assertTrue(((Number) row.get("endValidDate")).longValue() > System.currentTimeMillis());
        // The reply is JSON, so matching "posId":<id> proves this very row is returned for the
        // keyword and location filter.
        assertTrue(post("http://app.jobsite.example/search/position", "keyword=前端开发工程师&jobLocation=0302&pageNo=1&pageSize=10")
                .contains("\"posId\":" + row.get("posId"))); // what the job seeker's search finds
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_toast_confirm).performClick(); // 以后再说
        assertTrue(edit.isFinishing());
        tab.resume();
        // After the resume, the publishing list must show the new position.
        waitFor("listed under publishing", () -> texts(host.getWindow().getDecorView()).contains("前端开发工程师"));
    }

    @Test
    public void departmentPickedTwiceWhenTheCompanyHasNone() throws Exception {
        logIn(2);
        // The edit screen is built directly with way=new, as the publish button opens it, without
        // going through the home.
        Activity edit = Robolectric.buildActivity(CompanyPositionEditActivity.class, new Intent().putExtra("way", "new")).setup().get();
        waitFor("company's contact filled in", () -> text(edit, R.id.tv_company_contact).equals("陈小姐"));
        // Company 2 has no departments, and the picker is opened and confirmed twice to show that
        // the second pick still works and keeps the value.
        for (int i = 0; i < 2; i++) {
            click(edit, R.id.rl_company_position_department);
            pick("确定", "暂无部门");
        }
        assertEquals("暂无部门", text(edit, R.id.tv_company_position_department));
    }

    @Test
    public void editPositionFromItsDetail() throws Exception {
        logIn(1);
        // newPosition copies row 1, so this position starts with salary 3 and the email settings
        // of that row.
        long posId = newPosition(1, "测试编辑职位", 2, System.currentTimeMillis() + 86400000L);
        Activity detail = openDetail(posId);
        click(detail, R.id.company_position_edit);
        Activity edit = startNext(detail);
        waitFor("position loaded", () -> text(edit, R.id.tv_company_position_name).equals("测试编辑职位"));
        click(edit, R.id.ll_email);
        Activity email = startNext(edit);
        click(email, R.id.tv_email_open_close); // the position's emailShowFlag 1 (public) -> 2 (blocked)
        click(email, R.id.common_toolbarright_btn1);
        // A blocked email is shown with the (已屏蔽) suffix after the address.
        assertEquals("hr@qiancheng.example (已屏蔽)", text(edit, R.id.tv_company_position_email));
        type(edit, R.id.tv_company_position_name, "测试编辑职位二");
        click(edit, R.id.company_position_save);
        waitFor("saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> row = StandInServer.find("positions", "posId", posId);
        assertEquals("测试编辑职位二", row.get("posName"));
        // The salary was never touched, so it must be sent back unchanged as 3 along with the
        // renamed title.
        assertEquals("3", String.valueOf(row.get("salary")));
        assertEquals("2", String.valueOf(row.get("emailShowFlag")));
    }

    @Test
    public void copyPositionPublishesAClone() throws Exception {
        logIn(1);
        // Seeded in state 1 so the copy list, not the publishing list, is what has to show it.
        long posId = newPosition(1, "被复制的职位", 1, System.currentTimeMillis() + 86400000L);
        Activity host = positionTab().get();
        // 管理 turns on the edit mode that shows the copy button.
        click(host, R.id.tv_company_manager);
        click(host, R.id.company_position_cop);
        Activity copy = startNext(host);
        waitFor("copy list", () -> texts(copy.getWindow().getDecorView()).contains("被复制的职位"));
        View row = find(copy.getWindow().getDecorView(), "被复制的职位");
        ListView list = (ListView) copy.findViewById(R.id.customlistview_position_list);
        // getPositionForView walks up from the text view to the list's child row, so the item
        // click gets the adapter position of the tapped row.
        int at = list.getPositionForView(row);
        list.performItemClick(row, at, list.getItemIdAtPosition(at));
        Activity edit = startNext(copy);
        assertEquals("clone", edit.getIntent().getStringExtra("way"));
        waitFor("position loaded", () -> text(edit, R.id.tv_company_position_name).equals("被复制的职位"));
        click(edit, R.id.company_position_save);
        waitFor("published", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // byName keeps table order and newPosition appends, so index 0 is the seeded original and
        // index 1 is the clone published by the save.
        List<Map<String, Object>> rows = byName("被复制的职位");
        assertEquals(2, rows.size());
        assertEquals("2", String.valueOf(rows.get(1).get("posState")));
        assertEquals(rows.get(0).get("posDescription"), rows.get(1).get("posDescription"));
        assertTrue(copy.isFinishing());
    }

    @Test
    public void shieldActivateRefreshDeleteAndRepublish() throws Exception {
        logIn(1);
        // The states this test expects: shield sets 1, activate and republish set 2, delete sets
        // 0.
        long posId = newPosition(1, "状态测试职位", 2, System.currentTimeMillis() + 86400000L);
        Activity host = positionTab().get();
        waitFor("publishing", () -> texts(host.getWindow().getDecorView()).contains("状态测试职位"));
        operate(host, "状态测试职位", R.id.company_position_publising_operate_shield);
        waitFor("shielded", () -> "1".equals(state(posId)));

        tab(host, R.id.company_position_shield_post);
        waitFor("under shielded", () -> texts(host.getWindow().getDecorView()).contains("状态测试职位"));
        operate(host, "状态测试职位", R.id.company_position_shried_operate_activate);
        waitFor("activated", () -> "2".equals(state(posId)));

        tab(host, R.id.company_position_publishing_post);
        // updateDate is in milliseconds; sleeping 5 ms first guarantees that a refresh writes a
        // strictly greater value than the one read here.
        long before = ((Number) StandInServer.find("positions", "posId", posId).get("updateDate")).longValue();
        Thread.sleep(5);
        operate(host, "状态测试职位", R.id.company_position_publising_operate_update);
        waitFor("refreshed", () -> ((Number) StandInServer.find("positions", "posId", posId).get("updateDate")).longValue() > before);
        // a refresh reloads the list: its answer first, or it unticks the row the next operation ticks
        waitFor("list reloaded", () -> ((OkHttpClient) ReflectionHelpers.getField(OkHttpManager.getInstance(), "mOkHttpClient")).getDispatcher().getRunningCallCount() == 0);
        operate(host, "状态测试职位", R.id.company_position_publising_operate_delete);
        waitFor("deleted", () -> "0".equals(state(posId)));

        tab(host, R.id.company_position_recycle_post);
        waitFor("in the recycle bin", () -> texts(host.getWindow().getDecorView()).contains("状态测试职位"));
        operate(host, "状态测试职位", R.id.company_position_recycler_operate_re_publish);
        waitFor("republished", () -> "2".equals(state(posId)));
    }

    @Test
    public void expiredPositionShowsUnderItsTab() throws Exception {
        logIn(1);
        // The end date is one second in the past while the state is seeded as 2; the test expects
        // the row to read 3 after the expired tab has loaded.
        long posId = newPosition(1, "已过期的测试职位", 2, System.currentTimeMillis() - 1000);
        Activity host = positionTab().get();
        tab(host, R.id.company_position_out_of_date_post);
        waitFor("under out of date", () -> texts(host.getWindow().getDecorView()).contains("已过期的测试职位"));
        assertEquals("3", state(posId));
    }

    @Test
    public void promotePositionEndsUnpaid() throws Exception {
        logIn(1);
        long posId = newPosition(1, "推广测试职位", 2, System.currentTimeMillis() + 86400000L);
        Activity detail = openDetail(posId);
        click(detail, R.id.company_position_popularize);
        Activity promote = startNext(detail);
        // The package list loads from the server; the single 50-yuan package gives the total
        // 共计50元.
        waitFor("packages", () -> texts(promote.getWindow().getDecorView()).contains("职位高亮7天(50元)"));
        assertEquals("共计50元", text(promote, R.id.company_position_popularize_total_price));
        click(promote, R.id.company_position_popularize_pay);
        Activity pay = startNext(promote);
        click(pay, R.id.ct_zfb_pay);
        click(pay, R.id.btn_pay);
        // The payment call fails here, and the app answers it with the 支付失败 toast.
        waitFor("Alipay answered", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order is still created, but it stays at status 0, and neither screen closes.
        Map<String, Object> order = StandInServer.find("memOrders", "posId", posId);
        assertEquals("职位高亮7天", order.get("packageName"));
        assertEquals("0", order.get("status"));
        assertTrue(!pay.isFinishing() && !promote.isFinishing());
        // A freshly opened detail still hides the promotion tag, because nothing was paid.
        assertEquals(View.GONE, openDetail(posId).findViewById(R.id.company_position_tab_item_tag).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** Saves the company the way CompanyLoginActivity does after /mem/account/login. */
    static void logIn(long memId) {
        // find returns null for an unknown id (the department test relies on that), and
        // company.get would then throw; String.valueOf turns a missing field into the text "null".
        Map<String, Object> company = StandInServer.find("companies", "memId", memId);
        SpUtil sp = SpUtil.getInstance();
        sp.put("loginway", "company");
        sp.put("companyname", String.valueOf(company.get("memName")));
        sp.put("companyaccount", String.valueOf(company.get("accName")));
        sp.put("companyuserid", String.valueOf(company.get("memId")));
        sp.put("companytype", String.valueOf(company.get("memberType")));
        sp.put("companyemail", String.valueOf(company.get("email")));
    }

    /** A position of the company straight into the server's store (as seed data would be). */
    static long newPosition(long memId, String name, long state, long endValidDate) {
        // The new id is one past the largest existing posId; for example, rows 1, 2 and 7 give 8.
        // The loop runs over a copy so that changes to the table cannot break it.
        long id = 0;
        for (Map<String, Object> row : new ArrayList<>(StandInServer.table("positions"))) {
            id = Math.max(id, Long.parseLong(String.valueOf(row.get("posId"))));
        }
        // Copying row 1 gives every other column a value; the copy is shallow, so nested values
        // are shared with that row.
        Map<String, Object> row = new HashMap<>(StandInServer.find("positions", "posId", 1));
        row.put("posId", id + 1);
        row.put("memId", memId);
        row.put("posName", name);
        row.put("salary", "3");
        row.put("salary1", "4499");
        row.put("posState", state);
        row.put("postDate", System.currentTimeMillis());
        row.put("updateDate", System.currentTimeMillis());
        row.put("endValidDate", endValidDate);
        // Appended at the end, which is why byName lists seeded rows before newer ones.
        StandInServer.table("positions").add(row);
        return id + 1;
    }

    static String state(long posId) {
        // String.valueOf makes a stored Long 2 and a string "2" both compare as "2"; an unknown
        // posId throws on the null row.
        return String.valueOf(StandInServer.find("positions", "posId", posId).get("posState"));
    }

    static List<Map<String, Object>> byName(String name) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : new ArrayList<>(StandInServer.table("positions"))) {
            if (name.equals(row.get("posName"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The company's home as the login opens it, on its 职位 tab. */
    static ActivityController<CompanyHomeActivity> positionTab() throws Exception {
        // The wait needs a visible position list with at least one row, so it only ends for a
        // company that has positions in the default tab. The controller is returned so that
        // callers can pause and resume the home.
        ActivityController<CompanyHomeActivity> home = Robolectric.buildActivity(CompanyHomeActivity.class, new Intent()).setup();
        click(home.get(), R.id.rb_company_position);
        waitFor("positions listed", () -> all(home.get().getWindow().getDecorView()).stream().anyMatch(view ->
                view.getId() == R.id.company_position_list_rv && view.isShown() && ((ViewGroup) view).getChildCount() > 0));
        return home;
    }

    /** Picks the tab from the title's drop-down list. */
    static void tab(Activity host, int id) throws Exception {
        // The tab items live in a drop-down window outside the activity's view tree, so windowView
        // looks them up there; idling the main looper runs the reload the choice posts.
        click(host, R.id.ll_company_position);
        windowView(host, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 管理, tick the row, the operation, then leave the edit mode. */
    static void operate(Activity host, String name, int operation) throws Exception {
        // Each call enters manage mode here and leaves it again at the end, so consecutive calls
        // start from the same state.
        click(host, R.id.tv_company_manager);
        waitFor("row " + name, () -> find(host.getWindow().getDecorView(), name) != null);
        rowOf(find(host.getWindow().getDecorView(), name)).performClick();
        // Idling lets the tick take effect before the operation button reads which rows are
        // ticked.
        shadowOf(Looper.getMainLooper()).idle();
        click(host, operation);
        waitFor("done", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts stops the next operate from matching this call's 操作成功.
        ShadowToast.reset();
        click(host, R.id.tv_company_manager);
    }

    static Activity openDetail(long posId) throws Exception {
        // The screen reads pos_id as an int, so the long id is narrowed; the ids seeded here are
        // small.
        Activity detail = Robolectric.buildActivity(PositionDetailActivity.class,
                new Intent().putExtra("pos_id", (int) posId)).setup().get();
        waitFor("detail loaded", () -> text(detail, R.id.company_position_post_name).length() > 0);
        return detail;
    }

    /** A form POST to the stand-in server, as the job seeker's app sends it; the reply's body. */
    static String post(String url, String form) throws Exception {
        // setDoOutput makes the request a POST; the form is written as raw UTF-8 bytes, so Chinese
        // keywords are sent without URL encoding.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole reply one token; an empty body would make next()
            // throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Taps the shown text (after the screen has loaded it). */
    static void clickText(Activity activity, String text) throws Exception {
        // The text is found again after the wait because the wait returns no view.
        waitFor(text, () -> find(activity.getWindow().getDecorView(), text) != null);
        View view = find(activity.getWindow().getDecorView(), text);
        // The text view is often not clickable itself, so the loop climbs to the nearest clickable
        // ancestor; if there is none, the climb passes the decor view and the cast fails.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailMenuClosesOnItsChoice() throws Exception {
        logIn(1);
        long posId = newPosition(1, "菜单测试职位", 2, System.currentTimeMillis() + 86400000L);
        Activity detail = openDetail(posId);
        // iv_menu opens a popup whose items live in their own window, which windowView reaches.
        click(detail, R.id.iv_menu);
        windowView(detail, R.id.company_position_update).performClick();
        waitFor("refreshed", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowWindowManagerImpl windows = Shadow.extract(detail.getWindowManager());
        // Every window root is searched; none may still hold the update item, so the popup closed
        // after the choice.
        assertTrue(windows.getViews().stream().noneMatch(root -> root.findViewById(R.id.company_position_update) != null));
    }

    @Test
    public void expiredPositionsPageOnAfterARefresh() throws Exception {
        logIn(1);
        // One expired position shows on the first load; the ten added after it are only seen once
        // the list refreshes.
        newPosition(1, "过期职位0", 2, System.currentTimeMillis() - 1000);
        Activity host = positionTab().get();
        tab(host, R.id.company_position_out_of_date_post);
        waitFor("a short page", () -> texts(host.getWindow().getDecorView()).contains("过期职位0"));
        for (int n = 1; n <= 10; n++) {
            newPosition(1, "过期职位" + n, 2, System.currentTimeMillis() - 1000);
        }
        // Each tab has its own layout_srl, so the visible one is the expired tab's.
        View srl = all(host.getWindow().getDecorView()).stream().filter(view -> view.getId() == R.id.layout_srl && view.isShown()).findFirst().get();
        RecyclerView list = (RecyclerView) srl.findViewById(R.id.company_position_list_rv);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(srl, "mListener")).onRefresh();
        // 1 + 10 expired positions means at least 11 rows after the refresh.
        waitFor("a full page", () -> list.getAdapter().getItemCount() >= 11);
        // Scrolling to the last row is what asks for the next page, so the count must then grow
        // past 11.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the next page", () -> list.getAdapter().getItemCount() > 11);
    }
}
