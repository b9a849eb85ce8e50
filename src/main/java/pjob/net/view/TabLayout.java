/*
 * setTabViews clears every child and then adds the given views in list order. Placing them in rows
 * is left to AutomaticWrapLayout.
 */
package pjob.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 标签排列：一行放不下时换行（技能标签）
 */
public class TabLayout extends AutomaticWrapLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty list leaves the layout empty. A null list throws when the loop starts.
     */
    public void setTabViews(List<? extends View> views) {
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
    }
}
