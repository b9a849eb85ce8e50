/*
 * Draws the same square ring and arc as RoundProgressBar, but the center shows the string given
 * through setText instead of a percentage, drawn filled. It keeps its own mRealSize and measuring
 * code because those members of RoundProgressBar are private. The radius is still read by the
 * RoundProgressBar constructor through super.
 */
package pjob.net.company.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class RoundProgressBarExtend extends RoundProgressBar {

    private static final int DEFAULT_RADIUS =30;
    private int mRealSize;
    /**
     * Starts empty, so nothing is written at the center until setText is called.
     */
    private String mText="";

    public RoundProgressBarExtend(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public RoundProgressBarExtend(Context context){
        this(context,null);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measureWidth,measureWidth);
        // The side less the top and bottom padding; onDraw centers the ring at half of it.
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
            // The same rule as in RoundProgressBar: padding plus diameter plus the larger of the
            // stroke widths and the text height.
            result = getPaddingTop() + getPaddingBottom() + mProgressRadius * 2 + Math.max(Math.max(mProgressUnBarReachHeight,mProgressBarReachHeight),(textHeight));
        }
        return result;
    }

    public void setText(String text){
        this.mText=text;
        // invalidate schedules onDraw, which reads mText, so the new text shows on the next frame.
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();

        // 将位置移动到绘制基准点（留出padding位置）
        canvas.translate(getPaddingLeft(), mRealSize / 2 + getPaddingTop());

        float rate = getProgress() * 1.0f/ getMax();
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
        RectF oval = new RectF(mRealSize /2 - mProgressRadius,-mProgressRadius,mRealSize /2 + mProgressRadius,mProgressRadius);
        // The sweep runs clockwise from 20 degrees above 3 o'clock; progress 50 of 100 gives 180
        // degrees.
        canvas.drawArc(oval,-20,sweepAngle,false,mPaint);

        //绘制文字
        String text = mText;
        // 原点定位到中心
        int dy = (int) (-(mPaint.descent() + mPaint.ascent())/2);
        mPaint.setStrokeWidth(1);
        // The ring and arc were stroked, so the style is switched to FILL for the text. onDraw
        // sets STROKE again before the next ring is drawn.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mProgressTextColor);
        float textWidth = mPaint.measureText(text);
        mPaint.setTextSize(mProgressTextSize);
        canvas.drawText(text,mRealSize /2 - textWidth/2,dy,mPaint);


        canvas.restore();
    }


}
