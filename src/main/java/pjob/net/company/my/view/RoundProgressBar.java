/*
 * Draws progress as a circle: a full ring in the unreached color, then an arc in the reached color
 * that starts at -20 degrees and sweeps in proportion to progress over max. The percentage is
 * written at the center. The view is a square sized from the height spec, and onMeasure stores the
 * inner size that onDraw uses to place the ring.
 */
package pjob.net.company.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import pjob.net.R;

public class RoundProgressBar extends HorizontalProgressBar {

    private static final int DEFAULT_RADIUS =30;
    protected int mProgressRadius; //圆的半径
    private int mRealSize;

    public RoundProgressBar(Context context){
        this(context,null);
    }

    public RoundProgressBar(Context context , AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.RoundProgressBar);
        // Reads the radius from the first RoundProgressBar attribute and falls back to 30 pixels
        // when it is not set.
        mProgressRadius = (int) ta.getDimension(0,DEFAULT_RADIUS);
        ta.recycle();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is ignored and the side comes from the height, so the view is always
        // square.
        int measureWidth = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measureWidth,measureWidth);
        // The inner size is the side less the top and bottom padding; onDraw puts the ring's
        // center at half of it.
        mRealSize = measureWidth - getPaddingBottom() - getPaddingTop();
    }

    private int measureHeight(int heightMeasureSpec) {
        int result;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if(mode == MeasureSpec.EXACTLY){
            result = size;
        }else{
            int textHeight = (int)(mPaint.descent() - mPaint.ascent());
            // When the height is not exact, it is the vertical padding plus the diameter plus the
            // larger of the two stroke widths and the text height. With no padding, radius 30,
            // strokes 2 and 4 and text height 20, this gives 60 + 20 = 80.
            result = getPaddingTop() + getPaddingBottom() + mProgressRadius * 2 + Math.max(Math.max(mProgressUnBarReachHeight,mProgressBarReachHeight),(textHeight));
        }
        return result;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // 将位置移动到绘制基准点（留出padding位置）
        canvas.translate(getPaddingLeft(), mRealSize / 2 + getPaddingTop());

        float rate = getProgress() * 1.0f/ getMax();
        // Progress 25 of max 100 gives a rate of 0.25 and a 90 degree sweep.
        int sweepAngle = (int)(rate * 360);

        //绘制未完成部分
        // 先画的部分在下方
        mPaint.setColor(mProgressUnReachBarColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mProgressUnBarReachHeight);
        canvas.drawCircle(mRealSize /2,0,mProgressRadius,mPaint);

        //绘制完成部分
        // 先画的部分在下方
        mPaint.setStrokeWidth(mProgressBarReachHeight);
        mPaint.setColor(mProgressReachBarColor);
        // 注意部分角度值为[0,360]
        RectF oval = new RectF(mRealSize/2 - mProgressRadius,-mProgressRadius,mRealSize/2 + mProgressRadius,mProgressRadius);
        // Angles run clockwise from the 3 o'clock position, so the arc starts 20 degrees above it.
        canvas.drawArc(oval,-20,sweepAngle,false,mPaint);

        //绘制文字
        String text = getProgress() + "%";
        // 原点定位到中心
        int dy = (int) (-(mPaint.descent() + mPaint.ascent())/2);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(mProgressTextColor);
        float textWidth = mPaint.measureText(text);
        mPaint.setTextSize(mProgressTextSize);
        canvas.drawText(text,mRealSize /2 - textWidth/2,dy,mPaint);
        canvas.restore();
    }



}
