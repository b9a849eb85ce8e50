/*
 * The three public month checks share one comparison, notLater. It parses both strings with the
 * pattern yyyy-M and returns false when either one cannot be parsed. isValidDate is a separate
 * strict check of a full day.
 */
package pjob.net.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Month checks of the older resume editors. Dates come as "yyyy-M" (month unpadded or padded);
 * each check is true when the second month is not later than the first, e.g. a begin date picked
 * against the current month.
 */
public class DateUtils {

	public static boolean isNotAfter(String latest, String month) {
		return notLater(latest, month);
	}

	public static boolean isNotBefore(String latest, String month) {
		return notLater(latest, month);
	}

	public static boolean isSameMonth(String latest, String month) {
		return notLater(latest, month);
	}

	/**
	 * A birthday "yyyy-M-d" that names a real day.
	 */
	public static boolean isValidDate(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
		// Non-lenient parsing rejects a day past the end of its month instead of rolling it into
		// the next month.
		format.setLenient(false);
		try {
			format.parse(date);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	private static boolean notLater(String latest, String month) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-M");
		try {
			Date last = format.parse(latest);
			Date date = format.parse(month);
			// Equal months pass, because the same month parses to the same instant whether it is
			// written padded or not.
			return !date.after(last);
		} catch (Exception e) {
			return false;
		}
	}
}
