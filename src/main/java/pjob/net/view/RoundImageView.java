/*
 * Clips the ImageView's normal drawing to a shape that is rebuilt on every onDraw. For TYPE_CIRCLE
 * the shape is a circle of diameter min(width, height), centred in the view; otherwise it is a
 * rectangle with 5dp rounded corners. setType redraws only when the type actually changes.
 */
package pjob.net.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片，setType(1) 时为圆形
 */
public class RoundImageView extends ImageView {

    public static final int TYPE_ROUND = 0;
    public static final int TYPE_CIRCLE = 1;

    /**
     * Any value other than TYPE_CIRCLE draws the rounded rectangle.
     */
    private int mType = TYPE_ROUND;
    private final Path mClipPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        if (mType != type) {
            mType = type;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        if (mType == TYPE_CIRCLE) {
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            // The radius is 5dp converted to pixels. Example: density 2.0 gives a 10-pixel corner
            // radius.
            float radius = 5 * getResources().getDisplayMetrics().density;
            mClipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        }
        // save and restore keep the clip limited to this view's own drawing, so it does not affect
        // later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
