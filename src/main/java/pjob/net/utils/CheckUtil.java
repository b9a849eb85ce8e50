/*
 * Answers two kinds of eligibility check. One is whether a yyyy-MM-dd birthday gives an age of at
 * least 16. The other is whether a given social app is installed, found by scanning the package
 * manager's installed list for a fixed package name. Each method is static and keeps no state
 * between calls.
 */
package pjob.net.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CheckUtil {

    public static boolean checkAge(String birthday) {
        boolean can_post = false;
        try {
            Date curDate = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date mydate = format.parse(birthday);
            // Counts whole days elapsed plus one, then divides by 365, ignoring leap days. For
            // example, 5839 elapsed days gives day 5840 and age 16, so the result is true. A
            // future date gives a negative age and false.
            long day = (curDate.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000) + 1;
            int age = (int) (day / 365);
            if (age >= 16) {
                can_post = true;
            }
        } catch (ParseException e) {
            // An unparsable string ends up here, and the method returns false.
            e.printStackTrace();
        }
        return can_post;
    }

    /**
     * 检测是否安装微信
     *
     * @return boolean
     */
    public static boolean hasInstallWechat(Context context) {
        List<PackageInfo> pklist;
        PackageInfo pak;
        boolean hasWx = false;
        // 获取手机上安装程序的包名
        pklist = context.getPackageManager().getInstalledPackages(0);
        // The scan goes over every package even after a match. The flag only ever changes from
        // false to true.
        for (int i = 0; i < pklist.size(); i++) {
            pak = pklist.get(i);
            if (pak.applicationInfo.packageName.equals("com.tencent.mm")) {
                hasWx = true;
            }
        }
        return hasWx;
    }

    /**
     * 检测是否安装qq
     *
     * @return boolean
     */
    public static boolean hasInstallQQ(Context con) {
        List<PackageInfo> pklist;
        PackageInfo pak;
        boolean hasQq = false;
        // 获取手机上安装程序的包名
        pklist = con.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pklist.size(); i++) {
            pak = pklist.get(i);
            if (pak.applicationInfo.packageName.equals("com.tencent.mobileqq")) {
                hasQq = true;
            }
        }
        return hasQq;
    }

    public static boolean hasInstallWeiBo(Context con) {
        List<PackageInfo> pklist;
        PackageInfo pak;
        boolean hasWeibo = false;
        // 获取手机上安装程序的包名
        pklist = con.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pklist.size(); i++) {
            pak = pklist.get(i);
            if (pak.applicationInfo.packageName.equals("com.sina.weibo")) {
                hasWeibo = true;
            }
        }
        return hasWeibo;
    }


}
