/*
 * A vertical layout whose first child is a header hidden above the top by negative top padding.
 * Touches are intercepted when the finger moves more than 10 px down while the content child at
 * index 1 can't scroll up. onTouchEvent then pulls the header down by half the drag and switches
 * its state between pull and release; lifting the finger in the release state shows the header
 * fully and calls the listener. setPullDownElastic must be called before any touch, and
 * finishRefresh hides the header again.
 */
package pjob.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 下拉刷新的布局：在顶部向下拉出提示头，拉过提示头高度后松手即刷新
 */
public class PullDownScrollView extends LinearLayout {

	private PullDownListener refreshListener;
	private ElasticPullDownEffect elastic;
	private View headerView;
	private int headerHeight;
	private float startY = -1;
	private int state = ElasticPullDownEffect.STATE_PULL;

	public PullDownScrollView(Context context) {
		this(context, null);
	}

	public PullDownScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setRefreshListener(PullDownListener listener) {
		this.refreshListener = listener;
	}

	public void setPullDownElastic(ElasticPullDownEffect elastic) {
		this.elastic = elastic;
		headerView = elastic.getView();
		// Measured without limits because the header isn't laid out yet, which gives its full
		// height.
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setHeaderTop(-headerHeight);
	}

	/**
	 * 刷新结束，收起提示头
	 */
	public void finishRefresh() {
		if (elastic == null) {
			return;
		}
		state = ElasticPullDownEffect.STATE_PULL;
		elastic.setState(state);
		setHeaderTop(-headerHeight);
	}

	private void setHeaderTop(int top) {
		headerView.setPadding(headerView.getPaddingLeft(), top, headerView.getPaddingRight(),
				headerView.getPaddingBottom());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (elastic == null || state == ElasticPullDownEffect.STATE_REFRESHING) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && startY >= 0 && ev.getY() - startY > 10
				&& !getChildAt(1).canScrollVertically(-1)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (elastic == null || state == ElasticPullDownEffect.STATE_REFRESHING) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Half the drag: with a 100 px header, a 300 px move gives 150, past 100, so the state
			// is release and the top padding is 50; a 120 px move gives 60, the state is pull and
			// the top padding is -40.
			int distance = (int) ((ev.getY() - startY) / 2);
			state = distance > headerHeight ? ElasticPullDownEffect.STATE_RELEASE : ElasticPullDownEffect.STATE_PULL;
			elastic.setState(state);
			setHeaderTop(Math.max(-headerHeight, distance - headerHeight));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Reset so that interception waits for the next ACTION_DOWN.
			startY = -1;
			if (state == ElasticPullDownEffect.STATE_RELEASE) {
				state = ElasticPullDownEffect.STATE_REFRESHING;
				elastic.setState(state);
				// The header stays fully shown, and touches pass through untouched until
				// finishRefresh leaves the refreshing state.
				setHeaderTop(0);
				if (refreshListener != null) {
					refreshListener.onPullDownRefresh(this);
				}
			} else {
				setHeaderTop(-headerHeight);
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
