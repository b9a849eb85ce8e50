/*
 * Static UI helpers that resolve resources and display metrics through the application object's
 * context, so they work without an Activity. Beyond lookups they convert dip and sp to pixels, pop
 * up a copy dialog, place a coloured view over the status bar, set a single compound drawable, and
 * lay string tags out in wrapping rows of TextViews whose width is estimated from the text.
 */
package pjob.net.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pjob.net.R;
import pjob.net.base.PrintApplication;
import pjob.net.view.CopyToastDialog;

/**
 * 界面相关的工具方法，使用 Application 的 Context
 */
public class UIUtils {

    /**
     * 图片在文字的哪一侧
     */
    public enum Orentation {
        LEFT, TOP, RIGHT, BOTTOM
    }

    /**
     * 流式标签的点击回调
     */
    public interface CallBackOnClick {
        void mTvOnClick(View v);
    }

    public static Context getContext() {
        return PrintApplication.getInstance();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    /**
     * dip转换成像素
     */
    public static int dip2Px(float dip) {
        // Rounds to nearest by adding 0.5 before truncating: 5 dip at density 1.5 is 7.5, giving
        // 8.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp转换成像素
     */
    public static int sp2px(Context context, float spValue) {
        // Uses scaledDensity, so the result follows the user's font-size setting as well as screen
        // density.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度
     */
    public static int getStatusHeight() {
        // Looks up the framework's own dimen resource; returns 0 when the platform has none.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 长按文字弹出复制对话框
     */
    public static void showDialog(Context context, final String msg) {
        final CopyToastDialog dialog = new CopyToastDialog(context);
        dialog.show();
        // The listener is attached after show(); copying goes through the application context,
        // runs only while the dialog is still showing, and then closes it.
        dialog.setClickListenerInterface(new CopyToastDialog.ClickListenerInterface() {
            @Override
            public void doCopy() {
                if (dialog.isShowing()) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", msg));
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 沉浸式状态栏：在状态栏位置放一条主题色的View
     */
    public static void setStatusBarColor(Activity activity) {
        setStatusBarColor(activity, getColor(R.color.new_topic_color));
    }

    public static void setStatusBarColor(Activity activity, int color) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View statusBarView = new View(activity);
        // The view is exactly status-bar high and is added on top of the decor view's content;
        // each call adds one more such view.
        statusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusHeight()));
        statusBarView.setBackgroundColor(color);
        decorView.addView(statusBarView);
    }

    /**
     * 将EditText 的光标移到文本末尾
     */
    public static void setEditTextSelectPosition(EditText editText, int position) {
        // Passes the given position on as is.
        StringUtils.setEditTextSelectPosition(editText, position);
    }

    public static void setTextViewDrawable(TextView textView, Orentation orentation, int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Every call replaces all four compound drawables, so any drawable on the other sides is
        // cleared.
        switch (orentation) {
            case LEFT:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case TOP:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case RIGHT:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case BOTTOM:
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }

    /**
     * 把标签按行排进 layout（竖直的 LinearLayout），一行放不下就换行
     */
    public static void newlineSkillFlowLayout(Context context, List<String> datas, LinearLayout layout, final CallBackOnClick callBack) {
        // Old rows are removed first, so calling again with new data rebuilds the layout from
        // scratch.
        layout.removeAllViews();
        layout.setOrientation(LinearLayout.VERTICAL);
        int margin = dip2Px(5);
        // Available row width is the screen width less the layout's horizontal padding and a
        // further 30 dip.
        int maxWidth = getScreenWidth() - layout.getPaddingLeft() - layout.getPaddingRight() - dip2Px(30);
        LinearLayout row = null;
        int rowWidth = 0;
        for (String data : datas) {
            TextView tv = new TextView(context);
            tv.setText(data);
            tv.setTextSize(12);
            tv.setTextColor(getColor(R.color.new_topic_color));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(dip2Px(8), dip2Px(3), dip2Px(8), dip2Px(3));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.mTvOnClick(v);
                }
            });
            // Width is estimated from the text paint, already at the 12 sp size set above, rather
            // than from a measure pass: text width plus 16 dip of padding plus the 5 dip right
            // margin.
            int width = (int) tv.getPaint().measureText(data) + tv.getPaddingLeft() + tv.getPaddingRight() + margin;
            // A new row starts for the first tag or when the tag would overflow, e.g. maxWidth 300
            // with the row at 260 and a 50-wide tag opens a new row; a tag wider than maxWidth
            // still gets a row to itself.
            if (row == null || rowWidth + width > maxWidth) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                layout.addView(row);
                rowWidth = 0;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The top margin spaces rows apart and the right margin spaces tags within a row,
            // matching the margin counted in width.
            lp.setMargins(0, margin, margin, 0);
            row.addView(tv, lp);
            rowWidth += width;
        }
    }
}
