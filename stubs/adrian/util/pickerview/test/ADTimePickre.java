/*
 * Index i of the year wheel is 1950+i, and months and days are index plus one. A day past the
 * month's end is clamped, so day 31 in February 2023 gives 2023-02-28.
 */
package adrian.util.pickerview.test;

import android.content.Context;
import android.view.View;

import adrian.util.pickerview.TimePopupWindow;

import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for ADTimePickre of the picker library the app was built with: a date picker that
 * shows at once (WheelDialog) with wheels for year and month, and day for YEAR_MONTH_DAY, from
 * 1950 to this year. 确定 hands the date to getResult as "yyyy-MM" or "yyyy-MM-dd" (a day past
 * the month's end becomes its last day). With showNow an extra 至今 button calls getNowResult
 * ("至今") instead. The picker starts at this month, or, for a birthday (the fifth argument),
 * twenty years back.
 */
public class ADTimePickre {

    public interface TimePickreInterface {
        void getResult(String result);

        void getNowResult(String result);
    }

    private static final int FIRST_YEAR = 1950;
    private final WheelDialog dialog;

    public ADTimePickre(View anchor, final TimePopupWindow.Type type, Context context, boolean showNow,
                        boolean birthday, final TimePickreInterface callback) {
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        final boolean withDay = type == TimePopupWindow.Type.YEAR_MONTH_DAY;
        String[] years = new String[thisYear - FIRST_YEAR + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(FIRST_YEAR + i);
        }
        String[][] columns = {years, numbers(12), numbers(31)};
        int[] start = {thisYear - FIRST_YEAR - (birthday ? 20 : 0), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH) - 1};
        if (!withDay) {
            columns = new String[][]{years, numbers(12)};
        }
        dialog = new WheelDialog(context, columns, start, showNow, new WheelDialog.OnPickListener() {
            @Override
            public void onPick(int[] picked) {
                if (picked == null) {
                    callback.getNowResult("至今");
                    return;
                }
                int year = FIRST_YEAR + picked[0];
                int month = picked[1] + 1;
                if (!withDay) {
                    callback.getResult(String.format(Locale.US, "%04d-%02d", year, month));
                    return;
                }
                Calendar date = Calendar.getInstance();
                date.clear();
                date.set(year, month - 1, 1);
                int day = Math.min(picked[2] + 1, date.getActualMaximum(Calendar.DAY_OF_MONTH));
                callback.getResult(String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
            }
        });
        dialog.show();
    }

    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static String[] numbers(int count) {
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = String.format(Locale.US, "%02d", i + 1);
        }
        return values;
    }
}
