/*
 * A FrameLayout that derives one side from the other using a ratio of width to height, read from
 * XML or set in code. When the driving side is measured EXACTLY, the other side is computed and
 * every child is measured to exactly the padded inner box. Otherwise normal FrameLayout measuring
 * applies.
 */
package pjob.net.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import pjob.net.R;

public class AdapterRatioLayout extends FrameLayout {
    public static final int RELATIVE_WIDTH = 0;
    public static final int RELATIVE_HEIGHT = 1;

    /**
     * Width divided by height. The one-argument constructor leaves it at 0 and relative at
     * RELATIVE_WIDTH, so setPicRatio is needed before measuring.
     */
    private float mPicRatio = 0;
    private int mRelative = 0;

    public AdapterRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.AdapterRatioLayout);
        mPicRatio = mTypedArray.getFloat(R.styleable.AdapterRatioLayout_picRatio, 0);
        mRelative = mTypedArray.getInt(R.styleable.AdapterRatioLayout_relative, 0);
        mTypedArray.recycle();
    }

    public AdapterRatioLayout(Context context) {
        super(context);
    }

    public float getPicRatio() {
        return mPicRatio;
    }

    /**
     * Takes effect at the next measure pass; neither setter requests one.
     */
    public void setPicRatio(float mPicRatio) {
        this.mPicRatio = mPicRatio;
    }

    public int getRelative() {
        return mRelative;
    }

    public void setRelative(int mRelative) {
        this.mRelative = mRelative;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Width-driven case: a width of 1080 with ratio 1.5 gives a height of (int)(720 + 0.5) =
        // 720, and adding 0.5 before truncating rounds to the nearest pixel. With 10 px padding on
        // every side, each child is measured at exactly 1060 by 700.
        if (mWidthMode == MeasureSpec.EXACTLY && mRelative == RELATIVE_WIDTH) {
            int mWidth = MeasureSpec.getSize(widthMeasureSpec);
            int mHeight = (int) (mWidth / mPicRatio + 0.5f);

            int childWidth = mWidth - getPaddingLeft() - getPaddingRight();
            int childHeight = mHeight - getPaddingBottom() - getPaddingTop();

            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);
            setMeasuredDimension(mWidth, mHeight);

        } else if (mHeightMode == MeasureSpec.EXACTLY && mRelative == RELATIVE_HEIGHT) {
            int mHeight = MeasureSpec.getSize(heightMeasureSpec);
            int mWidth = (int) (mHeight * mPicRatio + 0.5f);

            int childWidth = mWidth - getPaddingLeft() - getPaddingRight();
            int childHeight = mHeight - getPaddingBottom() - getPaddingTop();

            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);
            setMeasuredDimension(mWidth, mHeight);
        } else {
            // Any other mode or a mismatched relative setting, such as a wrap_content width under
            // RELATIVE_WIDTH, ignores the ratio entirely.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
