/*
 * Robolectric tests of the shared core, run against the server that StandInServer starts. They
 * cover the application's database session, filling the city tables from the server, the input
 * validators, the time formats, and the HTTP helper after failed requests. Steps that depend on
 * the server poll with waitFor, because that work finishes on other threads.
 */
package pjob.net.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static pjob.net.Screens.waitFor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.utils.DateUtils;
import pjob.net.utils.DbUtil;
import pjob.net.utils.SpUtil;
import pjob.net.utils.Util;
import server.StandInServer;

/**
 * The shared core: the application from the manifest with its greenDAO session, the city tables filled
 * from the server, and the checks and time formats the screens rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void applicationOpensDatabaseAndSaveCityAndHotCityFillsIt() throws Exception {
        // Started before anything else because saveCityAndHotCity loads from the server.
        StandInServer.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof PrintApplication);
        assertNotNull(PrintApplication.daoSession);

        Util.saveCityAndHotCity();
        // Keeps polling while either table is null or empty, up to the waitFor limit.
        waitFor("city tables filled", () -> !empty(DbUtil.getAllcity()) && !empty(DbUtil.getAllhotcity()));
        assertEquals("0100", DbUtil.getsearchcityId("北京市"));
        assertEquals("上海市", DbUtil.getsearchhotcityName("0200"));
        assertTrue(DbUtil.getAllProvince().contains("北京市"));
        // A default of true is passed, so false can only come from a value that was actually
        // stored.
        assertFalse((Boolean) SpUtil.getInstance().get(SpUtil.DB_UPDATE_FLAG, true));
    }

    @Test
    public void inputChecks() {
        assertTrue(Util.isEmail("zhangsan@jobsite.example"));
        assertFalse(Util.isEmail("zhangsan@"));
        assertFalse(Util.isEmail(""));
        assertTrue(Util.isMobileValid("13800000001"));
        assertFalse(Util.isMobileValid("1380000000"));
        assertFalse(Util.isMobileValid("23800000001"));
        assertTrue(Util.isPhoneNumberValid("0755-26000001"));
        assertTrue(Util.isPhoneNumberValid("13800000001"));
        assertFalse(Util.isPhoneNumberValid("电话"));
        // company account names: true means no Chinese characters
        assertTrue(Util.isChinese("hr2017"));
        assertFalse(Util.isChinese("人事hr"));
        // Blank text and the literal text null both count as empty, but "0" does not.
        assertTrue(Util.StringisNull(" "));
        assertTrue(Util.StringisNull("null"));
        assertFalse(Util.StringisNull("0"));
    }

    @Test
    public void timeFormats() {
        long now = System.currentTimeMillis();
        // The expected value uses SimpleDateFormat in the JVM's default time zone, so the check
        // does not depend on where it runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)), Util.timeStampToDate("" + now, "yyyy-MM-dd"));
        assertEquals("", Util.timeStampToDate(null, "yyyy-MM-dd"));
        // Input that is not a number comes back unchanged.
        assertEquals("2016-05-01", Util.timeStampToDate("2016-05-01", "yyyy-MM-dd"));
        assertEquals("刚刚", DateUtils.getShortTime("" + now));
        // Five minutes and one second ago is expected to read as 5分钟前.
        assertEquals("5分钟前", DateUtils.getShortTime("" + (now - 5 * 60 * 1000L - 1000)));
        // An old timestamp gives a plain date instead of a relative time.
        assertEquals("2016-05-01", DateUtils.getShortTime("" + java.sql.Timestamp.valueOf("2016-05-01 08:00:00").getTime()));
        assertEquals("2016-05-01", DateUtils.getShortTime("2016-05-01"));
    }

    @Test
    public void answersOtherThanOkLeaveTheSharedClientFreeForLaterCalls() {
        StandInServer.start();
        for (int i = 0; i < 3; i++) {
            // Three failing calls in a row must each give "0". The real endpoint below must then
            // still answer, which shows the failures did not leave the shared client unusable.
            assertEquals("0", HttpUtils.postForm(ApiUrls.siteBase + "/noSuchPage.do", new ArrayList<NameValuePair>(), RuntimeEnvironment.getApplication()));
        }
        assertNotEquals("0", HttpUtils.postForm(ApiUrls.weiboValidateUrl, new ArrayList<NameValuePair>(), RuntimeEnvironment.getApplication()));
    }

    /**
     * Treats null like an empty list, so polling works before the DbUtil getters have rows to
     * return.
     */
    private static boolean empty(java.util.List<?> list) {
        return list == null || list.isEmpty();
    }
}
