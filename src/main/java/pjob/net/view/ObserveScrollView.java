/*
 * ScrollView that reports every change of scroll position to one ScrollListener after the normal
 * handling.
 */
package pjob.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动位置的 ScrollView
 */
public class ObserveScrollView extends ScrollView {

    public interface ScrollListener {
        void scrollOritention(int l, int t, int oldl, int oldt);
    }

    private ScrollListener mScrollListener;

    public ObserveScrollView(Context context) {
        super(context);
    }

    public ObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            // l and t are the new horizontal and vertical offsets and oldl and oldt the previous
            // ones; scrolling down 30 px from 100 gives t 130 and oldt 100.
            mScrollListener.scrollOritention(l, t, oldl, oldt);
        }
    }
}
