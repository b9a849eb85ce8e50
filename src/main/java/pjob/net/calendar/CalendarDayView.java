/*
 * Draws one cell of a month calendar: a background chosen from the selected, focused/pressed and
 * holiday state, an optional corner triangle, the day number, and the lunar day text under it. A
 * caller fills the cell with setData before it is drawn. Each onDraw then recomputes bounds,
 * paints the background through drawBackground and the text through drawContent, which converts
 * the cell's date to a Lunar object. Touch and key handlers set the pressed flag, request redraws
 * and pass clicks to the DayClickListener given to setItemClick.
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

public class CalendarDayView extends View {
	/**
	 * Stays null until setItemClick; notifyClick does nothing while it is null.
	 */
	private DayClickListener clickListener = null;

	/**
	 * Shared by the background, the corner and the day number. drawContent resets its typeface,
	 * shader, size and color on every draw because the earlier steps leave a gradient or the
	 * corner color on it.
	 */
	private Paint paint = new Paint();

	Paint lunarPaint=new Paint();

	/**
	 * Recomputed in every onDraw from the view's size.
	 */
	private RectF bounds = new RectF();

	private String dayText = "";

	private int year = 0;

	private int month = 0;

	private int day = 0;

	private boolean selected = false;

	/**
	 * True when the cell's month equals the todayMonth passed to setData, so it holds for the
	 * whole month and not just one day.
	 */
	private boolean today = false;

	private boolean holiday = false;

	/**
	 * Set on touch down and cleared on up or cancel; together with focus it decides the
	 * highlighted background.
	 */
	private boolean pressed = false;

	private boolean marked = false;

	private boolean showCorner = false;

	/**
	 * Written by toLunarText during each drawContent and read right after for isFestival, so it
	 * reflects the date drawn most recently.
	 */
	Lunar lunarDate;


	/**
	 * Length of the fadeIn animation in milliseconds; it is static, so one change affects every
	 * cell.
	 */
	public static int animationDuration = 100;

	public CalendarDayView(final Context context, int width, int height) {
		super(context);
		// Focusable so that D-pad focus can highlight the cell through isActive and key presses
		// reach onKeyDown.
		this.setFocusable(true);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		this.setLayoutParams(lp);
	}

    /**
     * 返回星期，是否休息日对应的日期颜色
     * */
	public static int pickColor(boolean marked, boolean holiday) {
		if (holiday) {
			return CalendarActivity.colorToday;
		}
		return CalendarActivity.colorWeekend;
	}

	/**
	 * 将传入的日期格式化为农历格式
	 */
	private String toLunarText(String date) {
		SimpleDateFormat format;
		String lunarDay = "";
		format = new SimpleDateFormat("yyyy-MM-dd");
		Date parsed=null;
		try {
			// Expects yyyy-MM-dd; drawContent builds its input with the same pattern, so the date
			// survives the round trip.
			parsed = format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Kept in the field, not a local, so drawContent can check the same date's festival flag.
		lunarDate = new Lunar(parsed);
		Log.v("calendar","+++++++++++++++++++++获取农历时间："+lunarDate.getLunarDayString());
		lunarDay=lunarDate.getLunarDayString();
		return lunarDay;
	}

	private void drawBackground(Canvas canvas, boolean highlighted) {
		if (selected || highlighted) {
			LinearGradient gradient;
			gradient = null;
			
			   if (highlighted) { 
				   gradient = new LinearGradient(bounds.left, 0,
					 bounds.right, 0, 0xFFAA5500, 0xFFFFDDBB, Shader.TileMode.CLAMP); 
			      }

			// Assigned after the highlighted gradient, so a selected cell shows the selected
			// gradient even while it is pressed or focused.
			if (selected) {
				gradient = new LinearGradient(bounds.left, 0, bounds.right, 0,
						0xFF225599, 0xFFBBDDFF, Shader.TileMode.CLAMP);
			}
            
			if (gradient != null) {
				paint.setShader(gradient);
				canvas.drawRect(bounds, paint);
			}

			// Clearing the shader keeps the gradient out of later drawing with the same paint.
			paint.setShader(null);
		} else {
			// A cell that is neither selected nor highlighted gets a flat fill from pickColor,
			// driven by the holiday flag.
			paint.setColor(pickColor(marked, holiday));
			canvas.drawRect(bounds, paint);
		}

		// The corner is drawn after the fill so it sits on top of it.
		if(showCorner)
			drawCorner(canvas, CalendarActivity.colorLunar);
	}

	/**
	 * 透明渐渐显示
	 */
	public static void fadeIn(final View v) {
		// Starting at half opacity makes a pressed cell appear to flash.
		AlphaAnimation anim = new AlphaAnimation(0.5f, 1.0f);
		anim.setDuration(animationDuration);
		anim.startNow();
		v.startAnimation(anim);
	}

	private int getTextHeight() {
		// ascent is negative, so negating it and adding descent gives the full text height; ascent
		// -14 and descent 4 give 18.
		return (int) (-paint.ascent() + paint.descent());
	}

	public void setData(int year, int month, int day, Boolean isHoliday,
			Boolean isMarked, int todayMonth, boolean showCorner) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.dayText = Integer.toString(this.day);
		this.today = (month == todayMonth);
		this.holiday = isHoliday;
		this.marked = isMarked;
		this.showCorner = showCorner;
	}

	public void drawContent(Canvas canvas) {
		paint.setTypeface(null);
		paint.setAntiAlias(true);
		paint.setShader(null);
		// Day number at size 18, lunar text at 12.
		paint.setTextSize(18);
		paint.setColor(getResources().getColor(R.color.text_lightgray));

		lunarPaint.setTypeface(null);
		lunarPaint.setAntiAlias(true);
		lunarPaint.setShader(null);
		lunarPaint.setTextSize(12);
		lunarPaint.setColor(getResources().getColor(R.color.text_lightgray));
		lunarPaint.setUnderlineText(false);//设置农历不下划线的

		//获取农历时间
		String date_str = new SimpleDateFormat("yyyy-MM-dd").format(getDate().getTime());
		// The lunar conversion goes through a yyyy-MM-dd string built from getDate.
		String lunarDate = toLunarText(date_str);//获取日期所代表的农历

		// Color rules run in order and the later ones win. Days outside todayMonth get a different
		// color, and marked days in that month or festival days use one color for both texts.
		if (!today) {
			paint.setColor(getResources().getColor(R.color.text_calendar_textadtevtcae));
		}
		if (today && marked) {
			paint.setColor(getResources().getColor(R.color.text_textblxiu));
			lunarPaint.setColor(getResources().getColor(R.color.text_textblxiu));
		}

		if(this.lunarDate.isFestival()){
			lunarPaint.setColor(getResources().getColor(R.color.text_textblxiu));//如果是节假日
			paint.setColor(getResources().getColor(R.color.text_textblxiu));
		}

		// Holiday cells underline only the lunar text; the underline is switched off again after
		// drawing.
		if(this.holiday){
			lunarPaint.setUnderlineText(true);//为农历日期加下划线
		}
		
		int y;

		// Horizontal centering is left plus half the width minus half the text width; left 1,
		// width 38 and text 10 wide give 1 + 19 - 5 = 15.
		int centerX=(int)bounds.left+((int)bounds.width()>>1)-((int)paint.measureText(dayText)>>1);//日期文字居中的X
		// This baseline centers the text vertically, then moves it 15 pixels up to make room for
		// the lunar line. Height 60, text height 20 and font bottom 5 give 60 - 20 - 5 = 35, then
		// 20.
		y = (int)((this.getHeight() - (this.getHeight() - getTextHeight()) / 2)-paint.getFontMetrics().bottom);
		y=y-15;
		canvas.drawText(dayText, centerX, y, paint);

		int centerX1=(int)bounds.left+((int)bounds.width() >>1)-((int)lunarPaint.measureText(lunarDate)>>1);//农历文字居中的X
		// The lunar baseline sits one day-number text height plus 20 pixels below; getTextHeight
		// still measures the day-number paint here.
		y=y + getTextHeight() + 20;
		canvas.drawText(lunarDate, centerX1,y, lunarPaint);
		lunarPaint.setUnderlineText(false);//关闭下划线  重新给设置为false
	}

	/**
	 * 绘制一个三角形
	 */
	public void drawCorner(Canvas canvas, int color) {
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setColor(color);
		Path path = new Path();
		// Right triangle with both legs a quarter of the cell width, at the top-right corner; a
		// 40-pixel cell gets 10-pixel legs.
		path.moveTo(bounds.right - bounds.width() / 4, bounds.top);
		path.lineTo(bounds.right, bounds.top);
		path.lineTo(bounds.right, bounds.top + bounds.width() / 4);
		path.lineTo(bounds.right - bounds.width() / 4, bounds.top);
		path.close();
		canvas.drawPath(path, paint);
	}

	/**
	 * 是否处于获得焦点或按下状态
	 */
	public boolean isActive() {
		return this.isFocused() || pressed;
	}

	public void notifyClick() {
		if (clickListener != null) {
			clickListener.onDayClick(this);
		}
	}

	public Calendar getDate() {
		Calendar cal = Calendar.getInstance();
		// clear() zeroes the time of day, so the result carries only the cell's date and not the
		// current time.
		cal.clear();
		cal.set(Calendar.YEAR, year);
		// month goes straight into Calendar.MONTH, so it is zero-based (January is 0).
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DAY_OF_MONTH, day);
		return cal;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		bounds.set(0, 0, this.getWidth(), this.getHeight());
		// The one-pixel inset leaves an unpainted edge around each cell.
		bounds.inset(1, 1);

		boolean highlighted = isActive();

		// 绘制背景
		drawBackground(canvas, highlighted);

		drawContent(canvas);
	}

	/**
	 * 监听手机的物理键，自定义自己想实现的功能
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = super.onKeyDown(keyCode, event);
		// Center and Enter keys act as a click; the superclass result is still returned.
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
			this.notifyClick();
		}
		return res;
	}

	/**
	 * 监听触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean res = false;
		// Returning true on ACTION_DOWN is what lets the view receive the UP or CANCEL that
		// follows.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.pressed = true;
			this.invalidate();//通过调用使得该组件重写画了一下
			CalendarDayView.fadeIn(this);
			res = true;
		}
		// Cancel clears the press without a click.
		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			this.pressed = false;
			this.invalidate();//通过调用使得该组件重写画了一下
			res = true;
		}
		// UP clears the press and fires the click; other actions such as MOVE return false.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			this.pressed = false;
			this.invalidate();//通过调用使得该组件重写画了一下
			if (event.getAction() == MotionEvent.ACTION_UP) {
				notifyClick();
			}
			res = true;
		}

		return res;
	}

	public void setItemClick(DayClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void setSelected(boolean selected) {
		// Redraws only when the value changes; the value lives in this class's own field, which
		// drawBackground reads.
		if (this.selected != selected) {
			this.selected = selected;
			this.invalidate();
		}
	}
}
