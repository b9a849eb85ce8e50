/*
 * Grab-bag of static helpers: network check, blank-string test, timestamp formatting, pixel and
 * screen metrics, regex checks for email and phone numbers, running-service and version lookups,
 * age from a birthday, lenient int parsing, and starting the city and hot-city downloads into the
 * database through CityDao.
 */
package pjob.net.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import pjob.net.home.dao.CityDao;
import pjob.net.http.HttpNet;
import pjob.net.util.HttpUtils;

/**
 * 常用工具：网络、字符串、时间、格式校验，以及城市数据的下载保存
 */
public class Util {

    /**
     * 城市和热门城市列表的地址
     */
    public static final String CITY_URL = "http://app.citylist.example/getcity";
    public static final String HOT_CITY_URL = "http://app.citylist.example/gethotcity";

    /**
     * 网络是否可用
     */
    public static boolean checkNet(Context context) {
        return HttpUtils.checkActiveNetwork(context);
    }

    /**
     * null、空白串和 "null" 都算空
     */
    public static boolean StringisNull(String str) {
        // Blank text and the literal "null" count as empty, e.g. "  null " returns true after
        // trimming.
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    /**
     * 毫秒时间戳按格式转成日期文字；不是数字的原样返回
     */
    public static String timeStampToDate(String timeStamp, String pattern) {
        if (StringisNull(timeStamp)) {
            return "";
        }
        try {
            // The input must be epoch milliseconds; text that fails Long.parseLong comes back
            // unchanged rather than formatted.
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(timeStamp.trim())));
        } catch (NumberFormatException e) {
            return timeStamp;
        }
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 邮箱格式
     */
    public static boolean isEmail(String email) {
        // Requires a local part, an @, one or more dot-terminated labels, and a final label of at
        // least two letters.
        return !TextUtils.isEmpty(email)
                && Pattern.matches("^[A-Za-z0-9_.+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,}$", email);
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileValid(String mobile) {
        // A 1, then a digit from 3 to 9, then nine more digits: eleven in all.
        return !TextUtils.isEmpty(mobile) && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 联系电话：手机号，或带区号（可加分机）的固定电话
     */
    public static boolean isPhoneNumberValid(String phone) {
        // Falls back to a landline form: an optional 0 plus two or three digits with an optional
        // hyphen, then seven or eight digits, then an optional hyphen and one to six extension
        // digits.
        return isMobileValid(phone)
                || (!TextUtils.isEmpty(phone) && Pattern.matches("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$", phone));
    }

    /**
     * 账号检查：不含中文字符时返回 true，含中文时返回 false
     */
    public static boolean isChinese(String str) {
        // Returns true when no character lies in the CJK range, and false as soon as one is found.
        return !Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for every running service and compares full class names exactly.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service : services) {
            if (service.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 应用版本名
     */
    public static String getVersionNumber(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 由生日（yyyy-MM-dd）算周岁
     */
    public static int getAge(String birthday) {
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            // Takes the year difference less one when today's day-of-year is still before the
            // birth day-of-year, e.g. difference 30, today day 100, birth day 200 gives 29;
            // unparsable input gives 0.
            if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            return age;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int convertToInt(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Accepts any object by its trimmed toString, e.g. " 42 " gives 42 while "4.2" or ""
            // gives the default.
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 下载城市和热门城市并存入数据库（异步）
     */
    public static void saveCityAndHotCity() {
        // Both downloads are started one after the other, with empty parameter maps and no
        // callback.
        CityDao.fetchCitylistData(HttpNet.GET, CITY_URL, new HashMap<String, String>(), null);
        CityDao.hotcitylistData(HttpNet.GET, HOT_CITY_URL, new HashMap<String, String>(), null);
    }

    /**
     * 同步下载城市和热门城市并存入数据库，两者都成功时返回 true
     */
    public static boolean syncSaveCityAndHotCity() {
        boolean city = CityDao.syncFetchCitylistData(HttpNet.GET, CITY_URL, new HashMap<String, String>());
        boolean hotCity = CityDao.syncHotcitylistData(HttpNet.GET, HOT_CITY_URL, new HashMap<String, String>());
        // Both downloads always run, even when the first fails, because both results are taken
        // before they are combined.
        return city && hotCity;
    }
}
