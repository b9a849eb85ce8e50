/*
 * Resume-preview section title with no behavior of its own: each constructor passes its arguments
 * straight to CommonResumeItemTitleView, so code and XML inflation build the same view.
 */
package pjob.net.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 简历预览页的分栏标题，与 CommonResumeItemTitleView 相同
 */
public class CommonItemTitleView extends CommonResumeItemTitleView {

    public CommonItemTitleView(Context context) {
        super(context);
    }

    public CommonItemTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonItemTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
