/*
 * ViewPager for zoomable images that swallows the IllegalArgumentException its touch interception
 * can throw during multi-touch.
 */
package pjob.net.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放图片缩放控件的 ViewPager：忽略多点缩放时 ViewPager 抛出的越界异常
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child view, so the zoom gesture continues.
            return false;
        }
    }
}
