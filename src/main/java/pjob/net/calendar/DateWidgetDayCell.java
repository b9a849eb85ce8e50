/*
 * Draws one square of a month grid. setData stores the date and its flags, and onDraw fills the
 * background: a gradient when the cell is selected or pressed/focused, a plain colour otherwise.
 * onDraw then adds a corner triangle when the day has a record, writes the day number, and puts
 * the text from Lunar.getLunarDayString() under it. Touch release and D-pad centre/Enter both end
 * in doItemClick, which passes the cell to the listener given to setItemClick. The pt paint is
 * shared by the background, the triangle and the number, so each drawing step sets the shader and
 * colour it needs before using it.
 */
package pjob.net.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pjob.net.R;

public class DateWidgetDayCell extends View
{
	/**
	 * Text size in pixels for the day number; the second text line uses 12 instead.
	 */
	final static private int fTextSize = 18;
	/**
	 * Fade-in length in milliseconds, read each time startAlphaAnimIn runs, so changing it affects
	 * only later presses.
	 */
	static public int ANIM_ALPHA_DURATION = 100;

	/**
	 * Assigned by getLunli during every drawDayNumber call and read right after for isFestival;
	 * null until the first draw.
	 */
	Lunar lunar;
	
	static public interface OnItemClick
	{
		public void OnClick(DateWidgetDayCell v);
	}
	
	private OnItemClick itemClick = null; 
	
	/**
	 * Shared by the background, the reminder triangle and the day number; the other paint draws
	 * only the second text line.
	 */
	private Paint pt = new Paint();
	Paint paint = new Paint();
	
	/**
	 * Cell bounds inset by one pixel per side and recomputed in every onDraw; a 60x60 view paints
	 * from 1 to 59, leaving the outer pixel ring unpainted.
	 */
	private RectF rect = new RectF(); 
	private String sDate = ""; 				// 日期显示
	private int iDateYear = 0;
	private int iDateMonth = 0;
	private int iDateDay = 0;
	private boolean bSelected = false;		// 被选中状态
	private boolean bIsActiveMonth = false;	// 属于当月的日子
	private boolean bToday = false; 		// 是否当天
	/**
	 * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while set, the cell draws as
	 * focused.
	 */
	private boolean bTouchedDown = false;
	private boolean bHoliday = false;
	private boolean hasRecord = false;
	
	public DateWidgetDayCell(Context context, int w, int h)
	{
		super(context);
		setFocusable(true);
		
		// Fixed w by h LinearLayout parameters, so the parent is expected to be a LinearLayout.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w, h);
		setLayoutParams(p);
	}

	public Calendar getDate()
	{
		Calendar calDate = Calendar.getInstance();
		// clear() drops the current time of day, so the result is midnight of the stored date;
		// Calendar's lenient default rolls out-of-range values, e.g. day 32 of month 0 becomes
		// February 1.
		calDate.clear();

		calDate.set(Calendar.YEAR, iDateYear);
		// Calendar.MONTH is zero-based, so setData callers pass 0 for January.
		calDate.set(Calendar.MONTH, iDateMonth);
		calDate.set(Calendar.DATE, iDateDay);
		
		return calDate;
	}
	
	public void setData(int iYear, int iMonth, int iDay, Boolean bToday, Boolean bHoliday, int iActiveMonth, boolean hasRecord)
	{
		iDateYear = iYear;
		iDateMonth = iMonth;
		iDateDay = iDay;
		sDate = Integer.toString(iDateDay);
		// Only the month number is compared, not the year.
		bIsActiveMonth = (iDateMonth == iActiveMonth);
		this.bToday = bToday;
		this.bHoliday = bHoliday;
		this.hasRecord = hasRecord;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		rect.set(0, 0, getWidth(), getHeight());
		rect.inset(1, 1);
		boolean bFocused = IsViewFocused();
		drawDayView(canvas, bFocused);
		drawDayNumber(canvas);
	}
	
	public boolean IsViewFocused()
	{
		return isFocused() || bTouchedDown;
	}
	
	// The bkg of the day cell
	private void drawDayView(Canvas canvas, boolean bFocused){
		if(bSelected || bFocused)
		{
			LinearGradient lGradBkg = null;

			if(bFocused){
				// Horizontal gradient from rect.left to rect.right; CLAMP repeats the edge colours
				// beyond those points.
				lGradBkg = new LinearGradient(rect.left, 0, rect.right, 0, 0xFFAA5500, 0xFFFFDDBB, Shader.TileMode.CLAMP);
			}

			// When both flags are true, the selected gradient replaces the focus gradient because
			// it is assigned second.
			if(bSelected)
				lGradBkg = new LinearGradient(rect.left, 0, rect.right, 0, 0xFF225599, 0xFFBBDDFF, Shader.TileMode.CLAMP);
			
			if(lGradBkg != null){
				pt.setShader(lGradBkg);				
				canvas.drawRect(rect, pt);
			}
			
			// The shader has to be cleared, otherwise later solid-colour draws with pt would still
			// paint the gradient.
			pt.setShader(null);
		}
		else{
			pt.setColor(getColorBkg(bHoliday, bToday));
			canvas.drawRect(rect, pt);
		}
		//是否有日程，有则绘制
		if(hasRecord){
			// Drawn after the background so the triangle sits on top of it, and before the text.
			CreateReminder(canvas, CalendarActivity.special_Reminder);
		}
	}	
	
	// The content of the day cell 
	public void drawDayNumber(Canvas canvas)
	{

		// The shader and colour are set again on every draw because drawDayView and CreateReminder
		// changed them on pt.
		pt.setTypeface(null);
		pt.setAntiAlias(true);
		pt.setShader(null);
		pt.setTextSize(fTextSize);
		pt.setColor(getResources().getColor(R.color.isPresentMonth_FontColor));
		
		paint.setTypeface(null);
		paint.setAntiAlias(true);
		paint.setShader(null);
		paint.setTextSize(12);
		paint.setColor(getResources().getColor(R.color.isPresentMonth_FontColor));
		paint.setUnderlineText(false);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = sdf.format(getDate().getTime());
		// getLunli also assigns lunar, and that has to happen before lunar.isFestival() is called
		// below.
		String text = getLunli(dateStr);
		// non-current month
		if(!bIsActiveMonth)
			pt.setColor(getResources().getColor(R.color.unPresentMonth_FontColor));
		// Order gives precedence: the festival red set last overrides the grey used for other
		// months.
		if(bIsActiveMonth && bHoliday) {
			pt.setColor(getResources().getColor(R.color.red));
			paint.setColor(getResources().getColor(R.color.red));
		}
		//设置农历节日绘制颜色
		if(lunar.isFestival()) {
			paint.setColor(getResources().getColor(R.color.red));
			pt.setColor(getResources().getColor(R.color.red));
		}
		// Only the second line is underlined for today; the underline is cleared after drawing and
		// again at the start of the next draw.
		if(bToday)
			paint.setUnderlineText(true);
		
		// Horizontal centring: with rect.left 1, width 58 and a 20-pixel-wide number, the x
		// position is 1 + 29 - 10 = 20.
		int iPosX = (int)rect.left + ((int)rect.width() >> 1) - ((int)pt.measureText(sDate) >> 1);//center
		// Baseline example: height 60, text height 21 and a font bottom of 5 give 60 - 19 - 5 - 15
		// = 21, since the integer division turns 39/2 into 19.
		int iPosY = (int) (getHeight() - ((getHeight() - getTextHeight()) / 2) - pt.getFontMetrics().bottom)-15;//center
		// Draw Number
		canvas.drawText(sDate, iPosX, iPosY, pt);//Date
		
		int iPosX2 = (int)rect.left + ((int)rect.width() >> 1) - ((int)paint.measureText(text) >> 1);
		// The second line's baseline sits the text height plus 20 below the number's, and that
		// height is measured with pt at size 18, not with paint.
		canvas.drawText(text, iPosX2, getTextHeight()+iPosY+20, paint);//Moon
		paint.setUnderlineText(false);
	}
	
	private int getTextHeight(){
		// Measured with pt, so the value depends on pt's current text size; inside drawDayNumber
		// that size is fTextSize.
		return (int) ((-pt.ascent() + pt.descent()));
	}
	
	static public int getColorBkg(boolean bHoliday, boolean bToday){
		// Returns the CalendarActivity colour field for today or for a normal day, read at call
		// time.
		return bToday ? CalendarActivity.isToday_BgColor : CalendarActivity.Calendar_DayBgColor ; 
	}
	
	public void setSelected(boolean bEnable) {
		// Redraws only when the state actually changes.
		if(bSelected != bEnable) {
			bSelected = bEnable;
			invalidate();
		}
	}
	//由于想要override回调函数（实现功能), 需要把接口实现成一个对象
	public void setItemClick(OnItemClick click) {
		itemClick = click;
	}
	//调用implement后的实例，便可以运行setItemClick()中的功能
	public void doItemClick() {//执行时入口
		if(itemClick != null)
			itemClick.OnClick(this);
	}
	
	/*
	 * action 当手指发生变化的时候，会产生一个事件
	 * 这里处理的action事件含义如下：
	 *　Down：  手指刚按到屏幕的时候; 	 0
	 *　UP:     手指离开屏幕的时候;		 1
	 *　Cancel: 手势被取消的时候;		 3
	 */
	public boolean onTouchEvent(MotionEvent ev){//如果View已经设置了一个View.OnTouchListener监听器，那么它的onTouch(View, MotionEvent)方法会被回调
		boolean bHandled = false;
		
		// A press sets bTouchedDown so the next onDraw shows the focus gradient, and fades the
		// cell in from half opacity.
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			bHandled = true;
			bTouchedDown = true;
			invalidate();//注意且只有在主线程中才可以调用该方法
			startAlphaAnimIn(this);
		}

		// A cancel clears the press without firing a click.
		if(ev.getAction() == MotionEvent.ACTION_CANCEL) {
			bHandled = true;
			bTouchedDown = false;
			invalidate();
		}
		
		// A release clears the press and fires the click; any other action, such as ACTION_MOVE,
		// changes nothing and returns false.
		if(ev.getAction() == MotionEvent.ACTION_UP) {

			bHandled = true;
			bTouchedDown = false;
			invalidate();

			doItemClick();
		}
		
		return bHandled;// 返回boolean值，是用来表示是否已经消费了事件。如果为false，则会被父空间继续处理，如果为true就不会了，
	}
	//按键按下事件会被传递到当前焦点View 对象的onKeyDown(int keyCode, KeyEvent event)响应
	//keyCode为键值，比如用于判别是否功能键，KeyEvent包含了按键具体信息
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The superclass result is returned even when the key fires a click.
		boolean bResult = super.onKeyDown(keyCode, event);
		
		if(	keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
			keyCode == KeyEvent.KEYCODE_ENTER) {
			doItemClick();
		}
		
		return bResult;
	}
	
	// Animation
	static public void startAlphaAnimIn(View view)//控件淡入：
	{
		AlphaAnimation anim = new AlphaAnimation(0.5f, 1);//参数含义（float fromAlpha,float toAlpha）表示动画从半透明过渡到不透明
		anim.setDuration(ANIM_ALPHA_DURATION);
		anim.startNow();
		view.startAnimation(anim);
	}

	/**
	 * 在右上角绘制三角形，表示当天有日程
	 * 
	 * @param canvas
	 *            画布
	 * @param Color
	 *            三角形着色颜色
	 */
	public void CreateReminder(Canvas canvas, int Color) {
		// The style set here stays on pt for the day number drawn afterwards.
		pt.setStyle(Paint.Style.FILL_AND_STROKE);
		pt.setColor(Color);
		
		//创建绘制路径
		Path path=new Path();  
        // Right triangle in the top-right corner with legs a quarter of the cell width; for width
        // 58 the points are (right-14.5, top), (right, top) and (right, top+14.5).
        path.moveTo(rect.right - rect.width()/4, rect.top);  
        path.lineTo(rect.right, rect.top);   
        path.lineTo(rect.right, rect.top + rect.width()/4);  
        path.lineTo(rect.right - rect.width()/4, rect.top);  
        path.close(); 
        canvas.drawPath(path, pt);
	}

	// 农历文字格式显示
	private String getLunli(String dateStr) {
		// Parses the string drawDayNumber just formatted with the same pattern, so the Date equals
		// getDate() at midnight.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = dateFormat.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		lunar = new Lunar(date);
		Log.v("DayCell","+++++++++++++++++++++获取农历时间："+lunar.getLunarDayString());
		return lunar.getLunarDayString();
	}
}
