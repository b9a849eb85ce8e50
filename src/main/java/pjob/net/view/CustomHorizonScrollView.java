/*
 * Lays out its children in one horizontal row, centred vertically, and lets the user drag that row
 * sideways once the content is wider than the view. onInterceptTouchEvent claims a gesture once it
 * passes the horizontal slop. onTouchEvent then scrolls by the finger delta, cut to a third past
 * either edge. On release it either animates back from an overscroll or flings with the tracked
 * velocity. offset and totalOffset hold how far the content sits past the left and right edges:
 * onLayout sets them, and touch handling and computeScroll keep them in step with the scroll
 * position.
 */
package pjob.net.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import pjob.net.R;
import pjob.net.util.UiUtils;

public class CustomHorizonScrollView extends ViewGroup {

	/**
	 * Drives both the bounce-back animation and flings; computeScroll reads its position each
	 * frame.
	 */
	private Scroller scroller;
	// 记录按下的x坐标
	private float lastX;
	/**
	 * Set on down and when a drag is claimed; intercept compares it to the current y to see
	 * whether a move is mostly horizontal.
	 */
	private float lastY;
	private int itemSpacing = 3; // 按钮之间的间隔
	// 标记用户当前手势是否为拖动操作
	private boolean isDragging = false;
	/**
	 * Created lazily by setVelocityTracker and fed only with moves that actually scroll, so fling
	 * speed reflects the accepted drag.
	 */
	private VelocityTracker velocityTracker;
	private boolean isFlinging; // 是否正在滑行
	private int scrollStartX; // 手势触发快速滑行的起始滑行位置
	/**
	 * This default is replaced in init by the platform's scaled slop.
	 */
	private int touchSlop = 5;
	/**
	 * Tallest visible child plus vertical padding, set by onMeasure and used by onLayout to centre
	 * the children.
	 */
	private int childHeight;
	/**
	 * Right edge of the last child plus the 6 px end border, set in onLayout; dragging is only
	 * claimed when it exceeds the view width.
	 */
	private int contentWidth;
	private final int edgeThreshold = 30; // 边缘溢出的阈值
	/**
	 * Equals -scrollX, so it is positive when the content is pulled past the left edge.
	 */
	private int offset; // 溢出量
	/**
	 * Equals scrollX + width - contentWidth, positive past the right edge; e.g. content 1000,
	 * width 400 and scrollX 650 give 50.
	 */
	private int totalOffset; // 总溢出量
	private Context context;

	public CustomHorizonScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		scroller = new Scroller(context);
		itemSpacing = UiUtils.dpToPx(context, 1.0F);
		isDragging = false;
		isFlinging = false;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// ViewGroup skips onDraw by default; clearing this flag lets onDraw paint the background
		// colour.
		setWillNotDraw(false);
	}

	// 通过手势来fling滑行起来
	private void fling(float velX) {
		// isFlinging and scrollStartX let computeScroll, or a new ACTION_DOWN, add the fling's
		// travel to totalOffset.
		isFlinging = true;
		scrollStartX = getScrollX();
		// 手势速度系数调整
		velX *= 1.5;
		// 根据触摸的方向选择滑行的方向
		if (velX < 0) {
			// Velocity is negated because scrollX moves opposite to the finger; each branch bounds
			// the fling between the current position and the edge it heads toward, 0 or
			// contentWidth - getWidth().
			scroller.fling(scrollStartX, 0, -(int)velX, 0, getScrollX(), contentWidth - getWidth(), 0, 0);
		} else {
			scroller.fling(scrollStartX, 0, -(int)velX, 0, 0, getScrollX(), 0, 0);
		}
		invalidate();
	}


	// 回弹动画
	private void animateScrollBy(int dx) {
		// Moves by dx over 200 ms from the current scroll position; computeScroll applies each
		// step.
		scroller.startScroll(getScrollX(), 0, dx, 0, 200);
		invalidate();
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.clear();
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void setVelocityTracker(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	@Override
	public void addView(View child) {
		super.addView(child);
	}

	/**
	 * While the scroller is running, applies its x and asks for another frame; when a fling has
	 * just ended, updates both offsets. E.g. a fling from 100 to 400 adds 300 to totalOffset and
	 * sets offset to -400.
	 */
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		} else if (isFlinging) {
			int deltaX = getScrollX() - scrollStartX;
			offset = -getScrollX();
			totalOffset += deltaX;
			isFlinging = false;
		}
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(getResources().getColor(R.color.inf));
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		// Once dragging, every later move goes to onTouchEvent without the slop checks.
		if (action == MotionEvent.ACTION_MOVE && isDragging) {
			return true;
		}
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE: {
			float x = event.getX();
			float y = event.getY();
			// Content that fits needs no scrolling, so moves are left to the children.
			if (contentWidth <= getWidth())
				return false;
			// 如果滑动距离超出touchSlop的距离，进入拖动状态
			if (Math.abs(lastX - x) > touchSlop) {
				isDragging = true;
				lastX = x;
				lastY = y;
				// 通知父控件不要抢夺焦点, 因为要自己处理滑动事件
				ViewParent parent = getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}
			}
			// A move that stays within slop vertically also blocks parent interception, even
			// before the horizontal slop is crossed.
			if (Math.abs(lastY - y) < touchSlop) {
				// 通知父控件不要抢夺焦点, 因为要自己处理滑动事件
				ViewParent parent = getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}
			}
		}
		break;
		case MotionEvent.ACTION_DOWN: {
			float x = event.getX();
			float y = event.getY();
			lastX = x;
			lastY = y;
			// 如果正在滑行中按下，停止滑行并更新溢出量
			if (isFlinging) {
				// Stopping the fling here records its partial travel the same way computeScroll
				// does after a natural end.
				scroller.forceFinished(true);
				int deltaX = getScrollX() - scrollStartX;
				offset = -getScrollX();
				totalOffset += deltaX;
				isFlinging = false;
			}
		}
		break;

		case MotionEvent.ACTION_UP: {
			// 拖动或滑行中抬起时拦截事件
			if (isDragging || isFlinging) {
				return true;
			}
		}
		break;
		}
		// Down events return isDragging, so taps reach the children unless a drag is already in
		// progress.
		return isDragging;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		// Starts 6 px inside the left padding, matching the 2 * 6 border added in onMeasure.
		int startPos = getPaddingLeft() + 6;
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				final View child = getChildAt(i);
				final int width = child.getMeasuredWidth();
				final int height = child.getMeasuredHeight();

				// 处理每一item的间距
				if (i > 0)
					startPos += itemSpacing;

				// 确保所有的控件在垂直方向上居中显示
				final int childTop = childHeight / 2 - height / 2;
				// The child is placed by halves around childHeight's centre; e.g. childHeight 60
				// and height 40 give top 10 and bottom 50.
				child.layout(startPos, childTop, startPos + width, height / 2 + childHeight / 2);
				startPos += width;
			}
		}
		// 控件内容真实宽度, 最后要加上一个边框宽度
		startPos += 6;
		contentWidth = startPos;
		// Both overflow amounts are recomputed from the current scroll, so a relayout leaves them
		// consistent.
		offset = -getScrollX();
		totalOffset = -(contentWidth - getScrollX() - getWidth());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int count = getChildCount();
		int maxHeight = 0;
		int maxWidth = 0;
		if (count > 0) {

			// 计算总宽度
			for (int i = 0; i < count; i++) {
				final View child = getChildAt(i);
				if (child.getVisibility() != View.VISIBLE) {
					continue;
				}
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
				maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
				maxWidth += child.getMeasuredWidth();
			}
			// 加上边框的宽度
			maxWidth += getPaddingLeft() + getPaddingRight() + 6 * 2;
			// Spacing is added for count - 1 gaps.
			maxWidth += (count - 1) * itemSpacing;
			// childHeight keeps the padded height for onLayout's centring.
			childHeight = maxHeight += (getPaddingBottom() + getPaddingTop());
		}

		// 设置控件的大小
		setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final float x = event.getX();
		final float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			lastX = x;
			lastY = y;
		}
		break;

		case MotionEvent.ACTION_MOVE: {

			// During a fling, moves are ignored until the fling ends or a new down stops it.
			if (isFlinging) {
				break;
			}

			int dx = (int)(x - lastX);
			// Scrolling only follows the finger while neither overflow exceeds edgeThreshold (30
			// px).
			if (isDragging && offset <= edgeThreshold && totalOffset <= edgeThreshold) {
				if (offset > 0 || totalOffset > 0) {
					// Past an edge the drag is cut to a third; e.g. a 30 px move scrolls 10 px.
					dx /= 3;
				}

				// 边缘化回弹需要手动偏移控件内容
				scrollBy(-dx, 0);

				// A rightward drag grows offset and shrinks totalOffset by the same amount,
				// keeping both tied to scrollX.
				offset += dx;
				totalOffset += -dx;
				// 记录继续移动的坐标
				lastX = x;
				setVelocityTracker(event);
			}
		}
		break;

		case MotionEvent.ACTION_UP: {

			if (getChildCount() > 0 && isDragging) {
				// 边缘回弹
				if (offset > 0) {
					// A left overscroll animates back to scrollX 0, where the right-edge value
					// becomes width - contentWidth.
					animateScrollBy(offset);
					offset = 0;
					totalOffset = getWidth() - contentWidth;
					lastX = 0;
					isDragging = false;
					break;
				} else if (totalOffset > 0) {
					// A right overscroll animates back to the last fully filled position, where
					// totalOffset is 0.
					animateScrollBy(-totalOffset);
					offset = getWidth() - contentWidth;
					totalOffset = 0;
					lastX = 0;
					isDragging = false;
					break;
				} else {
					// 对x方向的速度进行跟踪
					if (velocityTracker != null) {
						// Velocity is in pixels per second; only speeds above 200 px/s start a
						// fling.
						velocityTracker.computeCurrentVelocity(1000);
						float xVelocity = velocityTracker.getXVelocity();
						if (Math.abs(xVelocity) > 200) {
							// 快速滑行
							fling(xVelocity);
						}
					}
				}
			}
			lastX = 0;
			isDragging = false;
			recycleVelocityTracker();
		}
		break;
		}
		// Always consumes the event so the rest of the gesture keeps arriving here.
		return true;
	}

}
