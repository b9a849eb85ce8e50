/*
 * getShortTime returns the first band that matches: first by elapsed time, then by calendar days
 * from dayDiff, then by year.
 */
package pjob.net.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间显示
 */
public class DateUtils {

    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;

    /**
     * 毫秒时间戳转成简短的相对时间：刚刚、N分钟前、N小时前（当天）、昨天 HH:mm、今年的 MM-dd，更早的 yyyy-MM-dd；
     * 不是数字的原样返回
     */
    public static String getShortTime(String millis) {
        long time;
        try {
            time = Long.parseLong(millis.trim());
        } catch (Exception e) {
            // A null argument also lands here, through the exception from trim, and null is
            // returned.
            return millis;
        }
        Date date = new Date(time);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // A time in the future gives a negative duration and falls into the first case.
        long duration = now.getTimeInMillis() - time;
        int dayDiff = dayDiff(then, now);
        if (duration < ONE_MINUTE) {
            return "刚刚";
        } else if (duration < ONE_HOUR) {
            return duration / ONE_MINUTE + "分钟前";
        } else if (dayDiff == 0) {
            return duration / ONE_HOUR + "小时前";
        } else if (dayDiff == 1) {
            return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd").format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 两个时间相差的自然日数
     */
    private static int dayDiff(Calendar then, Calendar now) {
        Calendar a = (Calendar) then.clone();
        Calendar b = (Calendar) now.clone();
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        // Rounding absorbs a 23 or 25 hour day across a daylight-saving change. For example,
        // midnight to midnight over 23 h gives 0.96, which rounds to 1.
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (24.0 * ONE_HOUR));
    }
}
