/*
 * ListView for popups or scrolling layouts that measures every row instead of the offered height,
 * so it never scrolls on its own.
 */
package pjob.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在滚动布局里的 ListView：按全部内容的高度显示，自身不滚动
 */
public class PopListView extends ListView {

    public PopListView(Context context) {
        super(context);
    }

    public PopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mode AT_MOST with 536870911, the largest value the 30-bit size field of a MeasureSpec
        // holds.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
