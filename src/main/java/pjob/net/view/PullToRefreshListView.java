/*
 * A ListView with a hidden pull-down header that runs a four-state refresh cycle from touch moves.
 * The header starts with a top padding of minus its height. While the list is at its first
 * position, onTouchEvent grows that padding with the pull and moves between NONE_REFRESH,
 * PULL_To_REFRESH and RELEASE_To_REFRESH; a release in the last state enters REFRESHING and
 * notifies a listener. updateHeaderByState applies each state to the header. Callers end a refresh
 * with completeRefresh or completeRefreshWithTime, which hide the header 500 ms later. Footers are
 * remembered so setHasMore can detach and restore them.
 */
package pjob.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pjob.net.R;

public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	// 是否正在拉动。
	private boolean isPulling;

	private LayoutInflater inflater;
	private LinearLayout headerView;

	// Header的高度
	private int headerHeight;
	// Header的宽度
	private int headerWidth;
	/**
	 * The layout's own top padding, restored while refreshing so the whole header shows.
	 */
	private int headerPaddingTop;

	/**
	 * Y position where the current pull began; every threshold compares currentY - startY.
	 */
	private int startY;
	// 下拉刷新
	private final int PULL_To_REFRESH = 0;
	// 松开刷新
	private final int RELEASE_To_REFRESH = 1;
	// 正在刷新
	private final int REFRESHING = 2;
	// 刷新完成或未刷新
	private final int NONE_REFRESH = 3;
	// 当前所处的刷新状态。
	int state = NONE_REFRESH;

	// 刷新监听器。
	public RefreshListener2 refreshStartListener;
	/**
	 * Takes precedence over refreshStartListener in notifyRefresh; only one of the two gets
	 * onRefresh.
	 */
	public RefreshListener refreshListener;
	// 刷新箭头轮换时间200ms
	private final int ROTATE_ANIM_DURATION = 200;
	// 向上轮换
	private RotateAnimation flipUpAnimation;
	// 向下轮换
	private RotateAnimation flipDownAnimation;
	// 刷新布局中的元素
	// 箭头
	private ImageView arrowImage;
	// 刷新提示
	private TextView tipText;
	// 最后刷新时间
	private TextView timeText;
	// 刷新进度条
	private ProgressBar progressBar;
	/**
	 * Updated from onScroll; a pull only starts when this is 0, the header's position.
	 */
	private int firstVisibleItem;
	private int scrollState;
	/**
	 * Set when entering the release state, so a later return to the pull state rotates the arrow
	 * back down; cleared on lift.
	 */
	private boolean needRotateBack;
	// 当前滑动的位移量
	private int pullDistance = 0;

	// 构造方法
	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// 初始化向上动画
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(ROTATE_ANIM_DURATION);
		// Fill-after holds the arrow at its end angle until clearAnimation runs.
		flipUpAnimation.setFillAfter(true);

		// 初始化向下动画
		flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(ROTATE_ANIM_DURATION);
		flipDownAnimation.setFillAfter(true);

		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.refresh_header_layout, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.img_refresh_header);
		progressBar = (ProgressBar) headerView.findViewById(R.id.prbg_refresh_header);
		tipText = (TextView) headerView.findViewById(R.id.tv_refresh_header_tip);
		timeText = (TextView) headerView.findViewById(R.id.tv_refresh_header_time);

		// Read before the padding is changed below.
		headerPaddingTop = headerView.getPaddingTop();

		// The header is not attached yet, so it is measured by hand to learn its height before it
		// is hidden.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		// A top padding of -headerHeight pushes the header fully above the top of the list.
		headerView.setPadding(headerView.getPaddingLeft(), headerHeight * -1, headerView.getPaddingRight(), headerView.getPaddingBottom());
		headerView.invalidate();

		// As a header it sits at position 0, which is what the firstVisibleItem == 0 checks test.
		addHeaderView(headerView);
		setOnScrollListener(this);
	}

	// 测量子视图的大小
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			// Without layout params the header is treated as match-parent wide and wrap-content
			// high.
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childHeightSpec;
		int lpHeight = params.height;
		// A fixed positive height is measured exactly; other heights are measured unconstrained so
		// the content decides.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		}
		else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		// The width spec is built against a zero parent size with no padding.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Applies the current state to the header; only REFRESHING and NONE_REFRESH set its padding,
	 * while onTouchEvent sets it during the two pull states.
	 */
	final void updateHeaderByState() {
		switch (state) {
			case RELEASE_To_REFRESH:
				arrowImage.setVisibility(VISIBLE);
				progressBar.setVisibility(GONE);
				tipText.setVisibility(VISIBLE);
				timeText.setVisibility(VISIBLE);
				arrowImage.clearAnimation();
				// flipUpAnimation turns the arrow from 0 to -180 degrees, pointing it the other
				// way.
				arrowImage.startAnimation(flipUpAnimation);
				tipText.setText(R.string.refresh_header_hint_release);
				break;

			case PULL_To_REFRESH:
				progressBar.setVisibility(GONE);
				tipText.setVisibility(VISIBLE);
				timeText.setVisibility(VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.VISIBLE);
				// 箭头转回向下
				if (needRotateBack) {
					needRotateBack = false;
					arrowImage.clearAnimation();
					arrowImage.startAnimation(flipDownAnimation);
				}
				tipText.setText(R.string.refresh_header_hint_normal);
				break;

			case REFRESHING:
				// Restoring the layout's top padding shows the whole header for the refresh.
				headerView.setPadding(headerView.getPaddingLeft(), headerPaddingTop, headerView.getPaddingRight(), headerView.getPaddingBottom());
				headerView.invalidate();
				progressBar.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.GONE);
				tipText.setText(R.string.refresh_header_hint_loading);
				timeText.setVisibility(View.GONE);
				break;

			case NONE_REFRESH:
				headerView.setPadding(headerView.getPaddingLeft(), headerHeight * -1,
				                      headerView.getPaddingRight(), headerView.getPaddingBottom());
				headerView.invalidate();
				progressBar.setVisibility(GONE);
				arrowImage.clearAnimation();
				// Resets the arrow image after its rotation is cleared above.
				arrowImage.setImageResource(R.drawable.arrow);
				tipText.setText(R.string.refresh_header_hint_normal);
				timeText.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	private void notifyRefresh() {
		// Falls back to refreshStartListener only when no RefreshListener is set.
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
		else if (refreshStartListener != null) {
			refreshStartListener.onRefresh();
		}
	}

	private void notifyRefreshStart() {
		// Called from onTouchEvent when a pull first reaches 50 px.
		if (refreshStartListener != null) {
			refreshStartListener.onRefreshStart();
		}
	}

	/**
	 * 刷新完成，恢复状态。
	 */
	public void completeRefresh() {
		// The reset runs 500 ms later on the UI thread, returning to NONE_REFRESH and hiding the
		// header.
		postDelayed(new HideHeaderTask(this), 500);
	}

	/**
	 * 刷新完成，显示当前刷新时间
	 * @param refreshTimeFlag
	 *            是否显示刷新时间
	 */
	public void completeRefreshWithTime(boolean refreshTimeFlag) {
		if (refreshTimeFlag) {
			// Formats the current local time as year-month-day hour:minute:second.
			SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String date = dateFmt.format(new Date());
			timeText.setText("最近更新：" + date);
		}
		postDelayed(new HideHeaderWithTimeTask(this), 500);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Kept for onTouchEvent, which only starts a pull at the top of the list.
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pullDistance = 0;
				// A down at the top starts a pull at once; otherwise a later move that finds the
				// list at the top starts it from that move's y.
				if (firstVisibleItem == 0 && !isPulling) {
					startY = (int) event.getY();
					isPulling = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int currentY = (int) event.getY();
				if (!isPulling && firstVisibleItem == 0) {
					isPulling = true;
					startY = currentY;
				}
				if (state != REFRESHING && isPulling) {
					// 处理拉动
					if (state == RELEASE_To_REFRESH) {
						// Returning below headerHeight + 20 drops back to PULL_To_REFRESH, while
						// entering release state needs headerHeight + 30; the 10 px gap keeps the
						// state from flickering at the boundary.
						if (currentY - startY < headerHeight + 20 && (currentY - startY) > 0) {
							state = PULL_To_REFRESH;
							updateHeaderByState();
						}
						else if (currentY - startY <= 0) {
							// Dragging back to or above the start point cancels the pull entirely.
							state = NONE_REFRESH;
							updateHeaderByState();
						}
					}
					else if (state == PULL_To_REFRESH) {
						// E.g. with headerHeight 80 the release state starts at a 110 px pull and
						// drops back below 100 px.
						if (currentY - startY >= headerHeight + 30) {
							state = RELEASE_To_REFRESH;
							needRotateBack = true;
							updateHeaderByState();
						}
						else if (currentY - startY <= 0) {
							state = NONE_REFRESH;
							updateHeaderByState();
						}
					}
					else if (state == NONE_REFRESH) {
						// Any downward movement from the start enters the pull state.
						if (currentY - startY > 0) {
							state = PULL_To_REFRESH;
							updateHeaderByState();
						}
					}
					// 拉动中
					if (state == PULL_To_REFRESH) {
						int pull = currentY - startY;
						// 位移量首次达到50时通知开始刷新
						if (pullDistance < 50 && pull >= 50) {
							notifyRefreshStart();
						}
						// Storing the pull makes the 50 px notice fire only on the move that
						// crosses it, and again only after a new down resets pullDistance.
						pullDistance = pull;

						// Padding follows the finger one to one: a 30 px pull with headerHeight 80
						// gives padding -50.
						headerView.setPadding(headerView.getPaddingLeft(), headerHeight * -1 + (currentY - startY),
						                      headerView.getPaddingRight(), headerView.getPaddingBottom());
						headerView.invalidate();
					}
					// 释放后拉中
					if (state == RELEASE_To_REFRESH) {
						// In the release state the pull beyond the header height is halved; e.g.
						// 140 px with headerHeight 80 gives padding 30.
						int padTop = (int) ((currentY - startY - headerHeight) * 0.5);
						headerView.setPadding(headerView.getPaddingLeft(), padTop,
						                      headerView.getPaddingRight(), headerView.getPaddingBottom());
						headerView.invalidate();
						System.out.println("当前-释放刷新RELEASE_To_REFRESH-TopPad：" + padTop);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Lifting in the pull state collapses the header; lifting in the release state
				// starts the refresh.
				if (state != REFRESHING && state != NONE_REFRESH) {
					if (state == PULL_To_REFRESH) {
						state = NONE_REFRESH;
						updateHeaderByState();
					}
					else if (state == RELEASE_To_REFRESH) {
						state = REFRESHING;
						updateHeaderByState();
						// 通知刷新
						notifyRefresh();
					}
				}
				// Cleared so the next gesture checks the list position again.
				isPulling = false;
				needRotateBack = false;
				break;

			default:

				break;
		}

		// The list still scrolls normally; the pull logic only adds header behaviour on top.
		return super.onTouchEvent(event);
	}

	// 设置监听
	public void setOnRefreshListener(RefreshListener listener) {
		this.refreshListener = listener;
	}

	// 设置监听
	public void setOnRefreshListener(RefreshListener2 listener) {
		// This listener also gets onRefreshStart, but gets onRefresh only when no RefreshListener
		// is set.
		this.refreshStartListener = listener;
	}

	// 页面加在列表底部的“加载更多”
	private List<View> footerViews = new ArrayList<View>();

	@Override
	public void addFooterView(View v, Object data, boolean isSelectable) {
		super.addFooterView(v, data, isSelectable);
		// Each footer is recorded in order so setHasMore can later detach and re-attach it.
		footerViews.add(v);
	}

	/**
	 * 没有更多数据时去掉底部的“加载更多”，页面据此不再翻页（footer 不在列表里即视为不可见）；
	 * 又有更多数据时把它加回
	 */
	public void setHasMore(boolean hasMore) {
		if (!hasMore) {
			for (View footer : footerViews) {
				removeFooterView(footer);
			}
		} else {
			for (View footer : footerViews) {
				// Removing first means a footer is never attached twice; re-adding each one at the
				// end keeps their original order.
				removeFooterView(footer);
				// Calling super skips the override above, so footerViews gets no duplicate
				// entries.
				super.addFooterView(footer, null, true);
			}
		}
	}

	public void setLoadMoreEnabled(boolean enabled) {
		// Same as setHasMore.
		setHasMore(enabled);
	}

	// 刷新完成后收起头部
	private static class HideHeaderTask implements Runnable {
		private final PullToRefreshListView listView;

		HideHeaderTask(PullToRefreshListView listView) {
			this.listView = listView;
		}

		@Override
		public void run() {
			// Setting NONE_REFRESH makes updateHeaderByState hide the header with its negative
			// padding.
			listView.state = listView.NONE_REFRESH;
			listView.updateHeaderByState();
		}
	}

	// 刷新完成后收起头部，completeRefreshWithTime 写好的刷新时间留在头部里
	private static class HideHeaderWithTimeTask extends HideHeaderTask {
		/**
		 * Adds no behaviour; the inherited run performs the same reset.
		 */
		HideHeaderWithTimeTask(PullToRefreshListView listView) {
			super(listView);
		}
	}
}
