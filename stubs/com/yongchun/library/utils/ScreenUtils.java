package com.yongchun.library.utils;

import android.content.Context;

/**
 * Stand-in for ScreenUtils of the ImageSelector library: screen width and dp to px.
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
