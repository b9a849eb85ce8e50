/*
 * Callback that CalendarDayView calls with itself on a tap or an Enter/center key press.
 */
package pjob.net.calendar;

public interface DayClickListener {
	//什么时候调用这个方法：比如点击了布局或者按住之后触摸屏幕一般会调该方法方法用于执行某种逻辑
	public void onDayClick(CalendarDayView dayView);
}
