/*
 * Exercises the job seeker side under Robolectric: searching positions by keyword, city and
 * category with paging, opening a position's detail, favourites, applying, the apply records, the
 * company page and sharing. Each test starts StandInServer and clears SpUtil so it begins logged
 * out; tests that need a seeker call logIn. searchFor types a keyword and fires the search action
 * to reach the result screen, openResult goes on to tap the first row and wait for the detail, and
 * rows reads position names straight from the result list's adapter. position copies a seeded row
 * to add the extra positions that the paging cases need.
 */
package pjob.net.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pjob.net.Screens.click;
import static pjob.net.Screens.find;
import static pjob.net.Screens.idle;
import static pjob.net.Screens.logIn;
import static pjob.net.Screens.pickCity;
import static pjob.net.Screens.returnResult;
import static pjob.net.Screens.tap;
import static pjob.net.Screens.text;
import static pjob.net.Screens.waitFor;
import static pjob.net.Screens.waitStarted;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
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

import pjob.net.R;
import pjob.net.bbs.view.PublishDynamicActivity;
import pjob.net.common.view.HomeActivity;
import pjob.net.home.fragment.CompanyDeatilActivity;
import pjob.net.home.fragment.PostDetailActivity;
import pjob.net.my.resume.view.DeliveryRecordActivity;
import pjob.net.my.setting.view.CollectPostActivity;
import pjob.net.my.user.LoginActivity;
import pjob.net.my.user.NewSearchJobActivity;
import pjob.net.my.user.PickCityListActivity;
import pjob.net.my.user.SearchJobResultActivity;
import pjob.net.search.view.SearchJobActivity;
import pjob.net.search.view.SearchResultListFragment;
import pjob.net.search.view.SelectePostActivity;
import pjob.net.utils.DbUtil;
import pjob.net.utils.SpUtil;
import pjob.net.utils.Util;
import server.StandInServer;

/**
 * The job seeker's jobs (search, position detail, favourites, apply and records, company page) through the
 * screens as the app opens them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class JobSeekerJobsTest {

    @Before
    public void startServer() {
        StandInServer.start();
        // Clearing SpUtil drops any login or saved value left by an earlier test.
        SpUtil.getInstance().clear();
    }

    /** The next test starts from the seed again (this one adds positions, favourites, applications). */
    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void searchByKeywordAndCityListsOnlyMatchingPositionsPageByPage() throws Exception {
        // Fills the local city tables that the pickers and the located city read.
        Util.saveCityAndHotCity();
        // Location permission lets the search screen locate the city; the test expects 北京市 as the
        // located one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the home screen's first tab: newest positions, then its search box
        ActivityController<HomeActivity> hub = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = hub.get();
        // The home's first list must load before its search box is used.
        waitFor("home list", () -> find(home.findViewById(R.id.home_page_post_listview), "Java开发工程师") != null);
        click(home, R.id.home_page_post_search);
        Activity search = waitStarted(home, NewSearchJobActivity.class);
        // The hot keywords and the located city both arrive asynchronously, so they are waited for
        // together.
        waitFor("hot keywords and located city", () -> find(search.findViewById(R.id.wel), "会计") != null
                && "北京市".equals(text(search, R.id.tv_city)));
        click(search, R.id.tv_city);
        // The picker chooses 深圳市 and returnResult hands its result back to the search screen.
        returnResult(search, pickCity(waitStarted(search, PickCityListActivity.class), "深圳市"));
        Activity result = searchFor(search, "有限公司");
        // The chosen city travels as id 0302 in the result screen's start intent.
        assertEquals("0302", result.getIntent().getStringExtra("jobLocation"));
        waitFor("results", () -> rows(result).size() > 0);
        // Sorting makes the check independent of the server's order; only two seeded positions
        // match here.
        assertEquals(list("Android开发工程师", "Java开发工程师"), sorted(rows(result)));

        // a company's new positions in that city: ten a page, the rest on loading more
        for (int i = 1; i <= 12; i++) {
            // Twelve more positions in 0302 make 14 in all, more than one page of ten.
            StandInServer.table("positions").add(position(100 + i, "测试岗位" + i, "0302"));
        }
        ((SearchJobResultActivity) result).onRefresh();
        // A refresh asks for page one again: 10 rows of the 14.
        waitFor("first page", () -> rows(result).size() == 10);
        ((SearchJobResultActivity) result).onLoadMore();
        // Loading more appends the remaining 4, giving 14.
        waitFor("second page", () -> rows(result).size() == 14);
        hub.pause().stop().destroy();
    }

    @Test
    public void aLocatedOrdinaryCityIsSearchedByItsId() throws Exception {
        // These properties set the located city and province; finally clears them so other tests
        // see the default location.
        System.setProperty("baidu.location.city", "杭州市");
        System.setProperty("baidu.location.province", "浙江省");
        try {
            // The test expects the located city to be searched by its id, so only this position,
            // placed in 0701, may come back.
            StandInServer.table("positions").add(position(200, "杭州岗位", "0701"));
            Util.saveCityAndHotCity();
            // Saving cities is asynchronous here; an id found for 北京市 shows the tables are filled.
            waitFor("cities saved", () -> DbUtil.getsearchcityId("北京市") != null);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Activity search = Robolectric.buildActivity(NewSearchJobActivity.class).setup().get();
            waitFor("located", () -> "杭州市".equals(text(search, R.id.tv_city)));
            Activity result = searchFor(search, "有限公司");
            waitFor("results", () -> rows(result).size() > 0);
            assertEquals(list("杭州岗位"), rows(result));
        } finally {
            System.clearProperty("baidu.location.city");
            System.clearProperty("baidu.location.province");
        }
    }

    @Test
    public void aNewCityCategoryOrKeywordAsksForTheFirstPageAgain() throws Exception {
        // Twelve positions share 测试岗位 in their names, so the keyword matches twelve: a page of 10,
        // then 2.
        for (int i = 1; i <= 12; i++) {
            StandInServer.table("positions").add(position(100 + i, "测试岗位" + i, "0302"));
        }
        SearchJobResultActivity result = (SearchJobResultActivity) searchFor(Robolectric.buildActivity(NewSearchJobActivity.class).setup().get(), "岗位");
        waitFor("first page", () -> rows(result).size() == 10);
        result.onLoadMore();
        waitFor("second page", () -> rows(result).size() == 12);
        click(result, R.id.tv_city);
        // A new city must restart from page one, so the row count drops back to 10 instead of
        // staying at 12.
        returnResult(result, pickCity(waitStarted(result, PickCityListActivity.class), "深圳市"));
        waitFor("first page in the city", () -> rows(result).size() == 10);

        result.onLoadMore();
        waitFor("second page in the city", () -> rows(result).size() == 12);
        // The category screen lists categories after a request; choosing one and confirming
        // returns to the results.
        click(result, R.id.layout_cate);
        Activity posts = waitStarted(result, SelectePostActivity.class);
        waitFor("categories listed", () -> find(posts.getWindow().getDecorView(), "Java开发工程师") != null);
        tap(find(posts.getWindow().getDecorView(), "Java开发工程师"));
        click(posts, R.id.common_toolbarright_btn1);
        // A category change also restarts at page one.
        waitFor("first page of the category", () -> rows(result).size() == 10);

        result.onLoadMore();
        waitFor("second page of the category", () -> rows(result).size() == 12);
        TextView box = result.findViewById(R.id.et_search);
        box.setText("测试岗位1");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 测试岗位1 is also a prefix of 测试岗位10 to 12, so the keyword search returns four names, all on
        // the first page.
        waitFor("first page of the keyword", () -> sorted(rows(result)).equals(list("测试岗位1", "测试岗位10", "测试岗位11", "测试岗位12")));
    }

    @Test
    public void aLoadMoreWithoutNetworkLeavesTheNextPageForLater() throws Exception {
        // Twelve matches make a first page of 10 and a second of 2.
        for (int i = 1; i <= 12; i++) {
            StandInServer.table("positions").add(position(100 + i, "测试岗位" + i, "0302"));
        }
        SearchJobActivity search = Robolectric.buildActivity(SearchJobActivity.class).setup().get();
        TextView box = search.findViewById(R.id.et_top_search);
        box.setText("测试岗位");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("first page", () -> rows(search).size() == 10);
        // The result list is a fragment tagged with its class's simple name.
        SearchResultListFragment results = (SearchResultListFragment) search.getSupportFragmentManager()
                .findFragmentByTag(SearchResultListFragment.class.getSimpleName());
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // With no active network, load more must not advance the page; if it did, the next load
        // would ask for page three and the count would stay at 10.
        shadowOf(net).setActiveNetworkInfo(null);
        results.onLoadMore();
        // The network is restored before the second load more, which must then fetch page two for
        // 12 rows.
        shadowOf(net).setActiveNetworkInfo(online);
        results.onLoadMore();
        waitFor("second page", () -> rows(search).size() == 12);
    }

    @Test
    public void theCategoryScreenSurvivesARotation() throws Exception {
        ActivityController<SelectePostActivity> posts = Robolectric.buildActivity(SelectePostActivity.class).setup();
        waitFor("categories listed", () -> find(posts.get().getWindow().getDecorView(), "Java开发工程师") != null);
        // recreate destroys and rebuilds the activity as a rotation does; the new instance must
        // list the categories again.
        posts.recreate();
        waitFor("listed again", () -> find(posts.get().getWindow().getDecorView(), "Java开发工程师") != null);
    }

    @Test
    public void theDetailHidesOnlyTheContactsTheCompanyBlocked() throws Exception {
        // Position 5's email flag is set to 2, and with that the test expects the detail to hide
        // the email row but keep the phone row.
        StandInServer.find("positions", "posId", 5).put("emailShowFlag", 2L);
        Activity detail = openResult("会计");
        assertTrue(detail.findViewById(R.id.ll_phone).isShown());
        assertFalse(detail.findViewById(R.id.ll_contacts_email).isShown());
    }

    @Test
    public void openAResultFavouriteItThenRemoveItFromTheFavourites() throws Exception {
        Activity detail = openResult("Android");
        click(detail, R.id.tv_shoucang);
        // Logged out, the favourite button starts the login screen instead of saving.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        ((TextView) detail.findViewById(R.id.tv_shoucang)).setText("");
        logIn();
        waitFor("favourite state reloaded on login", () -> "收藏职位".equals(text(detail, R.id.tv_shoucang)));
        click(detail, R.id.tv_shoucang);
        waitFor("kept", () -> "取消收藏".equals(text(detail, R.id.tv_shoucang)));
        // Position 2 is the one the Android search opened.
        assertNotNull(StandInServer.find("favourites", "posId", 2));

        Activity favourites = Robolectric.buildActivity(CollectPostActivity.class).setup().get();
        waitFor("listed", () -> find(favourites.findViewById(R.id.lv_collectpost), "Android开发工程师") != null);
        ListView list = favourites.findViewById(R.id.lv_collectpost);
        // The first data row sits after the list's headers; its cancel button removes the
        // favourite.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.ll_cancel_collect).performClick();
        waitFor("removed", () -> find(favourites.findViewById(R.id.lv_collectpost), "Android开发工程师") == null);
        // The favourite row is deleted from the server, not only hidden from the list.
        assertNull(StandInServer.find("favourites", "posId", 2));
    }

    @Test
    public void applyOnceThenTheRecordsShowIt() throws Exception {
        Activity anonymous = openResult("会计");
        click(anonymous, R.id.btn_requestpost);
        // A logged-out apply starts login instead of applying.
        assertEquals(LoginActivity.class.getName(), shadowOf(anonymous).getNextStartedActivity().getComponent().getClassName());

        logIn();
        Activity detail = openResult("会计");
        click(detail, R.id.btn_requestpost);
        waitFor("applied", () -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> application = StandInServer.find("applications", "posId", 5);
        // The application is stored against the seeker's resume 1.
        assertEquals("1", String.valueOf(application.get("resId")));
        // A second apply is refused with a message and adds no row, so the table still holds one
        // application.
        click(detail, R.id.btn_requestpost);
        waitFor("second time refused", () -> "您已申请过该职位".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, StandInServer.table("applications").size());

        // The records screen must list the position, its company and the sent state.
        Activity records = Robolectric.buildActivity(DeliveryRecordActivity.class).setup().get();
        waitFor("record listed", () -> find(records.findViewById(R.id.recyclerview), "会计") != null);
        assertNotNull(find(records.findViewById(R.id.recyclerview), "上海海纳贸易有限公司"));
        assertNotNull(find(records.findViewById(R.id.recyclerview), "已投递"));
    }

    @Test
    public void theCompanyPageListsItsPositions() throws Exception {
        Activity detail = openResult("Java");
        // The company info block opens the page of the position's company.
        click(detail, R.id.layout_more_company_info);
        Activity company = waitStarted(detail, CompanyDeatilActivity.class);
        waitFor("company loaded", () -> "深圳前程科技有限公司".equals(text(company, R.id.tv_company_name)));
        View list = company.findViewById(R.id.clv_post_listview);
        waitFor("positions listed", () -> find(list, "客服专员") != null);
        assertNotNull(find(list, "Java开发工程师"));
        assertNotNull(find(list, "Android开发工程师"));
        // 会计 belongs to a different company, as the apply records show, so it must not be listed.
        assertNull(find(list, "会计"));
        assertTrue(text(company, R.id.tv_company_resume).startsWith("深圳前程科技有限公司专注于"));
    }

    @Test
    public void shareAPositionToTheCommunityOrToAnAppThatIsNotThere() throws Exception {
        logIn();
        Activity detail = openResult("Java");
        // The toolbar button opens a popup whose first entry opens the share popup, each read back
        // through latestPopup.
        click(detail, R.id.common_toolbarright_btn1);
        latestPopup().findViewById(R.id.tv_1).performClick();
        View share = latestPopup();
        share.findViewById(R.id.ll_weixi).performClick();
        // The chat share target is not installed in the test environment, so tapping it only shows
        // a toast.
        assertEquals("请安微信", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.ll_community).performClick();
        Intent publish = shadowOf(detail).getNextStartedActivity();
        assertEquals(PublishDynamicActivity.class.getName(), publish.getComponent().getClassName());
        // Sharing to the community starts the publish screen with a bundle holding the position id
        // and a sentence built from company, position, salary, place, experience and education.
        Bundle post = publish.getBundleExtra(PublishDynamicActivity.EXTRA_SHARE_POST);
        assertEquals(1, post.getInt(PublishDynamicActivity.EXTRA_SHARE_POST_ID));
        assertEquals("深圳前程科技有限公司正在招聘Java开发工程师，薪资10000-14999，地点深圳市，工作经历1-3年，学历本科",
                post.getString(PublishDynamicActivity.EXTRA_SHARE_POST_CONTENT));
    }

    @Test
    public void aPositionOpenedWithoutNetworkSaysSoAndItsShareAndApplyDoNothing() throws Exception {
        logIn();
        // Clearing the active network before the detail is built makes its first load fail.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity detail = Robolectric.buildActivity(PostDetailActivity.class, new Intent().putExtra(PostDetailActivity.POS_ID, "1")).setup().get();
        assertEquals("请求数据失败", ShadowToast.getTextOfLatestToast());
        // The loading dialog must already be dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(detail, R.id.common_toolbarright_btn1);
        latestPopup().findViewById(R.id.tv_1).performClick();
        latestPopup().findViewById(R.id.ll_community).performClick();
        click(detail, R.id.btn_requestpost);
        // With no data loaded, neither the community share nor apply starts any screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void anEmptyKeywordOrNoMatchGetsTheAppsMessage() throws Exception {
        Activity search = Robolectric.buildActivity(NewSearchJobActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.rt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        Activity result = searchFor(search, "潜水教练");
        // With no match the search screen finishes and the result screen shows its empty view
        // instead of the list.
        waitFor("empty view", () -> search.isFinishing() && result.findViewById(R.id.rl_no_content).isShown());
        assertFalse(result.findViewById(R.id.layout_srl).isShown());
    }

    // ------------------------------------------------------------------ helpers

    private static View latestPopup() {
        // Idling runs pending work so the popup just shown is the latest one.
        idle();
        // The application shadow tracks popups, so the newest is taken whichever activity showed
        // it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Searches from the search screen and opens the first result. */
    private static Activity openResult(String keyword) throws Exception {
        Activity result = searchFor(Robolectric.buildActivity(NewSearchJobActivity.class).setup().get(), keyword);
        waitFor("results", () -> rows(result).size() > 0);
        ListView list = result.findViewById(R.id.refreshlist);
        // The first data row comes after the headers, so its position in the list equals the
        // header count.
        list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
        Activity detail = waitStarted(result, PostDetailActivity.class);
        // The apply button shows only once the detail has loaded.
        waitFor("detail loaded", () -> detail.findViewById(R.id.btn_requestpost).isShown());
        return detail;
    }

    private static Activity searchFor(Activity search, String keyword) throws Exception {
        TextView box = search.findViewById(R.id.rt_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return waitStarted(search, SearchJobResultActivity.class);
    }

    /** The position names the result list shows. */
    private static List<String> rows(Activity result) {
        List<String> names = new ArrayList<>();
        ListView list = result.findViewById(R.id.refreshlist);
        // Reading the adapter rather than the views also counts rows scrolled off screen; items of
        // any other type are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof pjob.net.search.model.SearchBean.SearchResultBean) {
                names.add(((pjob.net.search.model.SearchBean.SearchResultBean) item).getPosName());
            }
        }
        return names;
    }

    private static Map<String, Object> position(long posId, String name, String city) {
        // Copying seeded position 1 gives the new row every field the screens read, and only id,
        // name and city change; the seeded row itself stays untouched.
        Map<String, Object> row = new java.util.LinkedHashMap<>(StandInServer.find("positions", "posId", 1));
        row.put("posId", posId);
        row.put("posName", name);
        row.put("jobLocation", city);
        return row;
    }

    private static List<String> list(String... values) {
        // Arrays.asList gives a fixed-size list whose equals compares elements in order, so it can
        // be compared with rows or sorted.
        return java.util.Arrays.asList(values);
    }

    private static List<String> sorted(List<String> values) {
        // Sorting a copy leaves the caller's list as it was.
        List<String> copy = new ArrayList<>(values);
        java.util.Collections.sort(copy);
        return copy;
    }
}
