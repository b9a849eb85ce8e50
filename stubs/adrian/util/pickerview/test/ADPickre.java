/*
 * One shared picker closes any open sheet before showing the next; an empty list makes 确定 report
 * nothing.
 */
package adrian.util.pickerview.test;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for ADPickre of the picker library the app was built with: pick one value from a list
 * (ADPickreOne), or a pair from two lists (ADPickreTwo2, handed back as "left-right"). Calling
 * one shows a wheel sheet at the bottom of the screen (WheelDialog), starting at the given value,
 * else at the value the anchor view shows, else at the first; 确定 hands the picked value to the
 * PickreInterface. One picker is open at a time; hide() closes it.
 */
public class ADPickre {

    public interface PickreInterface {
        void getResult(String result);
    }

    private static ADPickre instance;
    private WheelDialog dialog;

    public static synchronized ADPickre getInstance() {
        if (instance == null) {
            instance = new ADPickre();
        }
        return instance;
    }

    public void ADPickreOne(View anchor, Context context, final ArrayList<String> items, String selected,
                            final PickreInterface callback) {
        String[][] columns = {items.toArray(new String[0])};
        int[] start = {startIndex(items, selected != null ? selected : shownText(anchor))};
        show(new WheelDialog(context, columns, start, false, new WheelDialog.OnPickListener() {
            @Override
            public void onPick(int[] picked) {
                if (!items.isEmpty()) {
                    callback.getResult(items.get(picked[0]));
                }
            }
        }));
    }

    public void ADPickreTwo2(View anchor, Context context, final ArrayList<String> left, String leftSelected,
                             final ArrayList<String> right, String rightSelected, final PickreInterface callback) {
        // The anchor text is split at its first hyphen only, so "a-b-c" gives "a" and "b-c".
        String[] shown = shownText(anchor) != null ? shownText(anchor).split("-", 2) : new String[0];
        String[][] columns = {left.toArray(new String[0]), right.toArray(new String[0])};
        int[] start = {startIndex(left, leftSelected != null ? leftSelected : shown.length == 2 ? shown[0] : null),
                startIndex(right, rightSelected != null ? rightSelected : shown.length == 2 ? shown[1] : null)};
        show(new WheelDialog(context, columns, start, false, new WheelDialog.OnPickListener() {
            @Override
            public void onPick(int[] picked) {
                if (!left.isEmpty() && !right.isEmpty()) {
                    callback.getResult(left.get(picked[0]) + "-" + right.get(picked[1]));
                }
            }
        }));
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void show(WheelDialog next) {
        hide();
        dialog = next;
        dialog.show();
    }

    private static String shownText(View anchor) {
        return anchor instanceof TextView ? ((TextView) anchor).getText().toString() : null;
    }

    private static int startIndex(ArrayList<String> items, String value) {
        int index = value == null ? -1 : items.indexOf(value);
        return index < 0 ? 0 : index;
    }
}
