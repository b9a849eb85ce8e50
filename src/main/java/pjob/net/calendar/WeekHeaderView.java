/*
 * Draws one column header of the calendar: a cell filled with colorDefault and the weekday label
 * for the index given to setData, centered both ways.
 */
package pjob.net.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import pjob.net.R;

public class WeekHeaderView extends View{

	private Paint paint = new Paint();
	
	private RectF bounds = new RectF();

	/**
	 * Stays -1 until setData is called; drawing before that throws, because WeekDays.getWeekName
	 * indexes an array with it.
	 */
	private int weekIndex = -1;

	public WeekHeaderView(Context context, int width, int height) {
		super(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		this.setLayoutParams(lp);
	}
	
	private void drawWeekName(Canvas canvas) {
		paint.setColor(CalendarActivity.colorDefault);
		canvas.drawRect(bounds, paint);
		
		paint.setTypeface(null);
		paint.setTextSize(12);
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.text_textcurrontime));
		String wname = WeekDays.getWeekName(weekIndex);
		int centerX = (int)bounds.left + ((int)bounds.width() >> 1) - ((int)paint.measureText(wname)  >> 1);  
        // The baseline is the view height minus half the free space, minus the font's bottom
        // metric, which centers the label vertically.
        int y = (int)((this.getHeight() - (this.getHeight() - getTextHeight()) / 2) - paint.getFontMetrics().bottom);
        canvas.drawText(wname, centerX, y, paint);  
	}
	
	private int getTextHeight() {  
        return (int) (-paint.ascent() + paint.descent()); 
    }
	
	@Override  
	protected void onDraw(Canvas canvas){
	    super.onDraw(canvas);
	    
	    bounds.set(0, 0, this.getWidth(), this.getHeight());
		// The one-pixel inset leaves an unpainted edge between neighbouring headers.
		bounds.inset(1, 1);
	
		drawWeekName(canvas);	
	}
	
	public void setData(int weekIndex) {
		// Does not invalidate, so it must be called before the view is first drawn.
		this.weekIndex = weekIndex;		
	}
}
