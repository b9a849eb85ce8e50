/*
 * ViewPager inside a scrolling parent that, once setNestedpParent has named that parent, keeps it
 * from taking over the pager's gestures.
 */
package pjob.net.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * 嵌在列表头部的 ViewPager：滑动时不让外层拦截事件
 */
public class DecoratorViewPager extends ViewPager {

    private ViewGroup mNestedParent;

    public DecoratorViewPager(Context context) {
        super(context);
    }

    public DecoratorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedpParent(ViewGroup parent) {
        mNestedParent = parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mNestedParent != null) {
            // This is repeated for every event because ViewGroup clears the disallow flag at the
            // start of each gesture; until a parent is set, nothing is blocked.
            mNestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
