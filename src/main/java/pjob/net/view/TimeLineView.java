/*
 * Draws one vertical timeline cell: a thin line from the top to just above a centred marker, the
 * marker itself, and a line from just below the marker to the bottom. Both lines default to a
 * fixed light grey. The setters swap the marker drawable, the marker size or the lower line, and
 * each one triggers a redraw.
 */
package pjob.net.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 时间轴：上半段线、中间的节点、下半段线
 */
public class TimeLineView extends View {

    /**
     * No setter replaces the upper line, so it is always drawn.
     */
    private Drawable mBeginLine = new ColorDrawable(Color.rgb(0xdd, 0xdd, 0xdd));
    private Drawable mEndLine = new ColorDrawable(Color.rgb(0xdd, 0xdd, 0xdd));
    private Drawable mMarker;
    /**
     * Size in pixels; the default is 14dp. The marker's bounds span 2 * (mMarkerSize / 2), so an
     * odd size loses one pixel.
     */
    private int mMarkerSize;
    private int mLineSize;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mMarkerSize = (int) (14 * density);
        // Kept at 1 pixel or more, so a density below 1 still gives a visible line. Example:
        // density 2.75 truncates to 2.
        mLineSize = Math.max(1, (int) density);
    }

    public void setTimeLineMarker(Drawable marker) {
        mMarker = marker;
        invalidate();
    }

    public void setTimeLineMarkerSize(int markerSize) {
        mMarkerSize = markerSize;
        invalidate();
    }

    /**
     * null 时不画节点下方的线
     */
    public void setEndLine(Drawable endLine) {
        mEndLine = endLine;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // The lines stop at the marker's edges. Example: height 100 and marker 28 give an upper
        // line from 0 to 36, the marker from 36 to 64 and a lower line from 64 to 100.
        int half = mMarkerSize / 2;
        if (mBeginLine != null) {
            // Starting at cx - mLineSize / 2 and spanning mLineSize pixels places the line on the
            // horizontal centre.
            mBeginLine.setBounds(cx - mLineSize / 2, 0, cx - mLineSize / 2 + mLineSize, cy - half);
            mBeginLine.draw(canvas);
        }
        if (mEndLine != null) {
            mEndLine.setBounds(cx - mLineSize / 2, cy + half, cx - mLineSize / 2 + mLineSize, getHeight());
            mEndLine.draw(canvas);
        }
        // The marker is drawn last so it sits over the line ends. A null marker leaves an empty
        // gap between the two lines.
        if (mMarker != null) {
            mMarker.setBounds(cx - half, cy - half, cx + half, cy + half);
            mMarker.draw(canvas);
        }
    }
}
