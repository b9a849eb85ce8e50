/*
 * SwipeRefreshLayout that reports pulling to a page listener: it sends show(true) on every move it
 * handles and show(false) when the gesture ends or is cancelled. Refreshing works as before,
 * because every event still goes to super.
 */
package pjob.net.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 下拉刷新布局：下拉时通知页面（首页用来隐藏顶部搜索栏）
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnShowHomeSearchViewListener {
        void show(boolean isShow);
    }

    private OnShowHomeSearchViewListener mShowListener;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnShowLoadingCircleViewListener(OnShowHomeSearchViewListener listener) {
        mShowListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mShowListener != null) {
            // getActionMasked strips the pointer index, so secondary-pointer up events don't match
            // ACTION_UP here.
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                mShowListener.show(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mShowListener.show(false);
            }
        }
        return super.onTouchEvent(ev);
    }
}
