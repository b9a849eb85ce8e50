/*
 * Range picker drawn on a plain View. The ticks are spread evenly between insets of one thumb
 * radius, and the left and right thumbs sit on tick indices, with the left never past the right. A
 * touch picks the nearer thumb on down and snaps it to the nearest tick while moving. The listener
 * is called only when an index actually changes.
 */
package pjob.net.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 区间选择条：在 tickCount 个刻度上拖动左右两个滑块
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }

    private int mTickCount = 2;
    private int mLeftIndex = 0;
    private int mRightIndex = 1;
    private boolean mDraggingLeft;
    private OnRangeBarChangeListener mListener;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 10 dp; the bar is inset by this at both ends so that thumbs at the ends are drawn
     * completely.
     */
    private final float mThumbRadius;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mThumbRadius = 10 * density;
        mBarPaint.setStrokeWidth(3 * density);
        mBarPaint.setColor(Color.rgb(0xcc, 0xcc, 0xcc));
        mThumbPaint.setColor(Color.rgb(0x2d, 0x9b, 0xf0));
        mThumbPaint.setStrokeWidth(3 * density);
    }

    /**
     * 刻度数，两个滑块回到两端
     */
    public void setTickCount(int tickCount) {
        // Counts below 2 become 2, which also keeps mTickCount - 1 from being 0 in xOf and
        // indexOf. The reset does not call the listener.
        mTickCount = Math.max(2, tickCount);
        mLeftIndex = 0;
        mRightIndex = mTickCount - 1;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the thumb diameter plus vertical padding, e.g. 60 px at density 3 with no
        // padding, then limited by the parent's spec.
        int height = (int) (mThumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float barLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float xOf(int index) {
        // Linear position: width 1000, no padding and density 3 give a bar from 30 to 970, and
        // with 5 ticks index 2 lies at 30 + 940 * 2 / 4 = 500.
        return barLeft() + (barRight() - barLeft()) * index / (mTickCount - 1);
    }

    private int indexOf(float x) {
        float ratio = (x - barLeft()) / (barRight() - barLeft());
        // Rounds to the nearest tick and clamps touches past either end: x 700 gives a ratio of
        // 670 / 940 ≈ 0.71, times 4 ≈ 2.85, so index 3.
        int index = Math.round(ratio * (mTickCount - 1));
        return Math.max(0, Math.min(mTickCount - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawLine(barLeft(), cy, barRight(), cy, mBarPaint);
        canvas.drawLine(xOf(mLeftIndex), cy, xOf(mRightIndex), cy, mThumbPaint);
        canvas.drawCircle(xOf(mLeftIndex), cy, mThumbRadius, mThumbPaint);
        canvas.drawCircle(xOf(mRightIndex), cy, mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = indexOf(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking the drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A tie goes to the left thumb.
                mDraggingLeft = Math.abs(event.getX() - xOf(mLeftIndex)) <= Math.abs(event.getX() - xOf(mRightIndex));
                if (mLeftIndex == mRightIndex) {
                    // With both thumbs on one tick, the side of the touch decides, so a touch left
                    // of it moves the left thumb and the thumbs can separate.
                    mDraggingLeft = event.getX() < xOf(mLeftIndex);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                // Each thumb is clamped at the other, so dragging the left thumb past the right
                // one leaves it on the right thumb's tick.
                int left = mDraggingLeft ? Math.min(index, mRightIndex) : mLeftIndex;
                int right = mDraggingLeft ? mRightIndex : Math.max(index, mLeftIndex);
                if (left != mLeftIndex || right != mRightIndex) {
                    mLeftIndex = left;
                    mRightIndex = right;
                    invalidate();
                    if (mListener != null) {
                        mListener.onIndexChangeListener(this, mLeftIndex, mRightIndex);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
