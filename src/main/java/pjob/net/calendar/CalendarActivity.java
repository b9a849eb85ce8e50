/*
 * Calendar colours are parsed once when the class loads. They are public static and not final, so
 * any code can change them, and every later reader sees the change.
 */
package pjob.net.calendar;

import android.app.Activity;
import android.graphics.Color;

/**
 * Calendar screen of the older version; its day cells and week header take their colours from here.
 */
public class CalendarActivity extends Activity {
	public static int colorDefault = Color.parseColor("#333333");
	public static int colorToday = Color.parseColor("#f5792f");
	public static int colorWeekend = Color.parseColor("#cc0000");
	public static int colorLunar = Color.parseColor("#999999");
	/**
	 * Parses the same hex value as colorToday but is a separate field, so changing one leaves the
	 * other as it is.
	 */
	public static int special_Reminder = Color.parseColor("#f5792f");
	public static int isToday_BgColor = Color.parseColor("#fde4d5");
	public static int Calendar_DayBgColor = Color.parseColor("#ffffff");
}
