/*
 * Draws a horizontal progress bar whose filled part, a "N%" label and the unfilled part sit on one
 * line across the view's vertical centre. The constructor reads colours, heights, text size and
 * gap from styled attributes into fields and sets the paint's text size once. onMeasure sizes the
 * view from the bar and text heights and stores the usable width in mRealWidth, which onDraw needs
 * to have been set before it splits that width into filled length, label and remainder.
 */
package pjob.net.company.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import pjob.net.R;

public class HorizontalProgressBar extends ProgressBar {

    protected static final int DEFAULT_TEXT_COLOR = 0XFFFC00D1;
    protected static final int DEFAULT_COLOR_UNREACH = 0XFFD3D6DA;
    protected static final int DEFAULT_HEIGHT_REACH = 20;

    protected static final int DEFAULT_COLOR_REACH = 0XFFFC00D1;
    protected static final int DEFAULT_HEIGHT_UNREACH = 30;
    protected static final int DEFAULT_TEXT_SIZE = 20;
    protected static final int DEFAULT_TEXT_OFFSET = 10;

    /**
     * 画笔
     */
    protected Paint mPaint;
    /**
     * 已到达部分的颜色
     */
    protected int mProgressReachBarColor;
    /**
     * 未到达部分的颜色
     */
    protected int mProgressUnReachBarColor;
    /**
     * 进度条的字体颜色
     */
    protected int mProgressTextColor;
    /**
     * 进度条的字体大小
     */
    protected int mProgressTextSize;
    /**
     * 字体距离进度条的距离
     */
    protected int mProgressTextOffset;
    /**
     * 已到达部分的高度
     */
    protected int mProgressBarReachHeight;
    /**
     * 未达到部分的高度
     */
    protected int mProgressUnBarReachHeight;
    /**
     * 真实的宽度
     */
    protected int mRealWidth;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar);
        mProgressReachBarColor = ta.getColor(R.styleable.HorizontalProgressBar_HorizontalProgressBar_reach_color, DEFAULT_COLOR_REACH);
        mProgressBarReachHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBar_HorizontalProgressBar_reach_height, DEFAULT_HEIGHT_REACH);

        mProgressUnReachBarColor = ta.getColor(R.styleable.HorizontalProgressBar_HorizontalProgressBar_un_reach_color, DEFAULT_COLOR_UNREACH);
        mProgressUnBarReachHeight = (int) ta.getDimension(R.styleable.HorizontalProgressBar_HorizontalProgressBar_un_reach_height, DEFAULT_HEIGHT_UNREACH);

        mProgressTextColor = ta.getColor(R.styleable.HorizontalProgressBar_HorizontalProgressBar_text_color, DEFAULT_TEXT_COLOR);
        mProgressTextSize = (int) ta.getDimension(R.styleable.HorizontalProgressBar_HorizontalProgressBar_text_size, DEFAULT_TEXT_SIZE);
        mProgressTextOffset = (int) ta.getDimension(R.styleable.HorizontalProgressBar_HorizontalProgressBar_text_offset, DEFAULT_TEXT_OFFSET);

        ta.recycle();
        //初始化画笔
        mPaint = new Paint();

        // The text size is set only here, so every later measureText, ascent and descent call in
        // measuring and drawing uses this size.
        mPaint.setTextSize(mProgressTextSize);

    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //计算高度，设置view的宽度和高度
        int height = measureHeight(heightMeasureSpec);
        // The width is taken from the spec size whatever the mode, so under wrap_content the bar
        // fills the space offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
        //宽度得去除padding值
        mRealWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * 处理高度
     *
     * @param heightMeasureSpec
     * @return
     */
    private int measureHeight(int heightMeasureSpec) {
        int result = 0;

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;//我们要的结果
        } else {
            // ascent is negative, so descent minus ascent is the full text height.
            int paintHeight = (int) (mPaint.descent() - mPaint.ascent());
            // Height is vertical padding plus the tallest of the two bar heights and the text
            // height; e.g. bars of 20 and 30 and text 24 tall with no padding give 30, cut to 25
            // under AT_MOST 25.
            result = getPaddingBottom() + getPaddingTop()
                    + Math.max(Math.max(mProgressBarReachHeight, mProgressUnBarReachHeight), Math.abs(paintHeight));
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(size, result);
            }

        }
        return result;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        canvas.save();
        //把坐标移动到0轴上
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        boolean notNeedUnReach = false;//true 未到达区域为0
        String text = getProgress() + "%";
        int textWidth = (int) mPaint.measureText(text);

        // Progress as a fraction of max, e.g. 50 of 100 gives 0.5.
        float ratio = getProgress() * 1.0f / getMax();
        //设置到达区域的画笔
        mPaint.setStrokeWidth(mProgressBarReachHeight);
        mPaint.setColor(mProgressReachBarColor);

        int progressX = (int) (mRealWidth * ratio);

        // Clamps the filled length to the usable width; the unfilled line is then skipped.
        if (progressX > mRealWidth) {
            progressX = mRealWidth;
            notNeedUnReach = true;
        }
        // The filled line stops short of the label by its width plus the offset; e.g. width 400,
        // ratio 0.5, text 30 and offset 10 give progressX 200 and endX 160.
        int endX = progressX - mProgressTextOffset - textWidth;
        // When progress is too small for the label to fit (endX <= 0), neither the filled line nor
        // the label is drawn.
        if (endX > 0) {
            canvas.drawLine(0, 0, endX, 0, mPaint);
            mPaint.setColor(mProgressTextColor);
            // Shifts the baseline so the text's vertical middle lands on y = 0.
            int y = (int) (-(mPaint.descent() + mPaint.ascent()) / 2);
            // The label starts half the offset after the filled line; in the example it starts at
            // 165 and ends at 195.
            canvas.drawText(text, mProgressTextOffset / 2 + endX, y, mPaint);
        }


        if (!notNeedUnReach) {
            float start = 0;
            if (endX > 0) {
                // The unfilled line resumes where progressX lies, e.g. 160 + 30 + 10 = 200;
                // without a label it starts at 0.
                start = endX + textWidth + mProgressTextOffset;
            }

            mPaint.setColor(mProgressUnReachBarColor);
            mPaint.setStrokeWidth(mProgressUnBarReachHeight);


            canvas.drawLine(start, 0, mRealWidth, 0, mPaint);
        }

        // Undoes the translation so later drawing on this canvas is unaffected.
        canvas.restore();
    }
}
