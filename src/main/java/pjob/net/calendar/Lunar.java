/*
 * Converts a Date once, in the constructor, to its Chinese calendar month, day and leap flag using
 * the platform's ChineseCalendar. The resulting immutable values are then formatted as text or
 * tested for festivals.
 */
package pjob.net.calendar;

import android.icu.util.ChineseCalendar;

import java.util.Date;

/**
 * Chinese lunar date of a day, e.g. month 三月 and day 初五.
 */
public class Lunar {
	private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
	private static final String[] TENS = {"初", "十", "廿", "三"};
	private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

	private final int month;
	private final int day;
	private final boolean leapMonth;

	public Lunar(Date date) {
		ChineseCalendar calendar = new ChineseCalendar(date);
		// ChineseCalendar months start at 0, which is why MONTHS is indexed directly and
		// isFestival adds 1.
		month = calendar.get(ChineseCalendar.MONTH);
		day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
		leapMonth = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
	}

	public String getLunarDayString() {
		// Whole tens need their own text, because the general rule below would give 十十 for 10 and
		// 廿十 for 20.
		if (day == 10)
			return "初十";
		if (day == 20)
			return "二十";
		if (day == 30)
			return "三十";
		// For day 5, 5/10 is 0, giving 初, and 5%10 is 5, giving 五, so the result is 初五; day 21
		// gives 廿一.
		return TENS[day / 10] + DIGITS[day % 10];
	}

	/**
	 * The traditional lunar festivals: 春节, 元宵, 端午, 七夕, 中秋, 重阳, 腊八 (leap months have none).
	 */
	public boolean isFestival() {
		if (leapMonth)
			return false;
		// Shifts the 0-based month to 1 to 12 so the tests read like festival dates; for example,
		// index 7 becomes month 8 for 中秋.
		int m = month + 1;
		return (m == 1 && (day == 1 || day == 15)) || (m == 5 && day == 5) || (m == 7 && day == 7)
				|| (m == 8 && day == 15) || (m == 9 && day == 9) || (m == 12 && day == 8);
	}

	@Override
	public String toString() {
		// A leap month adds 闰 before the month name; for example, leap month index 3 with day 5
		// gives 农历闰四月初五.
		return "农历" + (leapMonth ? "闰" : "") + MONTHS[month] + "月" + getLunarDayString();
	}
}
