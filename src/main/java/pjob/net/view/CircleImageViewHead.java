/*
 * Circular image view with no behaviour of its own; its three constructors only pass their
 * arguments to CircleImageView.
 */
package pjob.net.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 简历页的圆形头像
 */
public class CircleImageViewHead extends CircleImageView {

    public CircleImageViewHead(Context context) {
        super(context);
    }

    public CircleImageViewHead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageViewHead(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
