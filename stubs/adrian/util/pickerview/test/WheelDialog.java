/*
 * Shows a dialog with no title, pinned to the window bottom. A flexible gap pushes 确定, and 至今 when
 * shown, to the right of 取消. Under the buttons sits one equal-width NumberPicker per column. Every
 * button dismisses the sheet before calling back.
 */
package adrian.util.pickerview.test;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Part of the picker stand-ins (not a class of the picker library): the sheet a picker shows at
 * the bottom of the screen, one wheel (NumberPicker) per column of values, with 取消 and 确定
 * buttons and, for end dates, 至今. 确定 hands the chosen value of every column to the listener.
 */
class WheelDialog extends Dialog {

    interface OnPickListener {
        /** picked holds the chosen index of each column, or is null when 至今 was chosen. */
        void onPick(int[] picked);
    }

    WheelDialog(Context context, String[][] columns, int[] start, boolean withNow, final OnPickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(0xFFFFFFFF);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = button(context, "取消");
        buttons.addView(cancel);
        View gap = new View(context);
        buttons.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        if (withNow) {
            Button now = button(context, "至今");
            buttons.addView(now);
            now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onPick(null);
                }
            });
        }
        Button ok = button(context, "确定");
        buttons.addView(ok);
        sheet.addView(buttons);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        final NumberPicker[] wheels = new NumberPicker[columns.length];
        for (int i = 0; i < columns.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(Math.max(columns[i].length - 1, 0));
            // An empty column gets max 0 and no labels, so its wheel shows a bare number that maps
            // to no item.
            wheels[i].setDisplayedValues(columns[i].length > 0 ? columns[i] : null);
            wheels[i].setValue(start[i]);
            wheels[i].setWrapSelectorWheel(false);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        sheet.addView(row);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] picked = new int[wheels.length];
                for (int i = 0; i < wheels.length; i++) {
                    picked[i] = wheels[i].getValue();
                }
                dismiss();
                listener.onPick(picked);
            }
        });
        setContentView(sheet);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static Button button(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        return button;
    }
}
