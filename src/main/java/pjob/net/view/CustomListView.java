/*
 * ListView that asks for the next page when scrolling stops at the bottom. The caller registers an
 * OnLoadMoreListener, loads the data, and then calls onLoadMoreComplete, or setIsLoadEnd(true) on
 * the last page. Between those two calls mIsLoading blocks further requests, and a footer row with
 * a spinner stays visible. Scroll events also go to an optional second listener, because the list
 * keeps the real scroll listener slot for itself.
 */
package pjob.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 滑到底部自动加载更多的 ListView（下拉刷新由外层的 SwipeRefreshLayout 负责），第0行是下拉头
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 下拉刷新
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 加载更多
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener mLoadMoreListener;
    private AbsListView.OnScrollListener mMyScrollListener;
    private LinearLayout mFooterView;
    private ProgressBar mFooterProgress;
    private TextView mFooterText;
    // 正在加载更多
    private boolean mIsLoading;
    // 已经是最后一页
    private boolean mIsLoadEnd;

    public CustomListView(Context context) {
        super(context);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // 列表第0行是下拉头（刷新由外层 SwipeRefreshLayout 负责，这里高度为0），调用者的位置都减去它
        View headerView = new View(context);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // isSelectable false keeps taps on this row from acting as item clicks.
        addHeaderView(headerView, null, false);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(padding, padding, padding, padding);
        mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterText = new TextView(context);
        mFooterText.setPadding(padding, 0, 0, 0);
        mFooterText.setText("正在加载...");
        mFooterView.addView(mFooterProgress);
        mFooterView.addView(mFooterText);
        // Hidden until loadMore starts a request.
        mFooterView.setVisibility(View.GONE);
        addFooterView(mFooterView, null, false);
        // super is called so the list itself gets the scroll events; callers listen through
        // setOnMyScrollListener instead.
        super.setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * 列表自己的滚动监听之外，再转给调用者
     */
    public void setOnMyScrollListener(AbsListView.OnScrollListener listener) {
        mMyScrollListener = listener;
    }

    /**
     * true：没有更多数据，不再加载
     */
    public void setIsLoadEnd(boolean isLoadEnd) {
        mIsLoadEnd = isLoadEnd;
        // Passing false only clears the flag; it neither shows the footer nor starts a load.
        if (isLoadEnd) {
            mIsLoading = false;
            mFooterView.setVisibility(View.GONE);
        }
    }

    /**
     * 一页加载完毕，之后滑到底部可以再次加载
     */
    public void onLoadMoreComplete() {
        mIsLoading = false;
        mFooterView.setVisibility(View.GONE);
    }

    /**
     * 刷新完毕
     */
    public void onRefreshComplete() {
        mIsLoading = false;
        mFooterView.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mMyScrollListener != null) {
            mMyScrollListener.onScrollStateChanged(view, scrollState);
        }
        // getCount() includes the header and footer rows, so this waits until the footer row is
        // the last visible one: with 10 data rows getCount() is 12 and position 11 must be shown.
        // It fires only when scrolling comes to rest, not during a fling.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mMyScrollListener != null) {
            mMyScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void loadMore() {
        if (mLoadMoreListener != null && !mIsLoading && !mIsLoadEnd
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            mIsLoading = true;
            mFooterView.setVisibility(View.VISIBLE);
            // The flag is set before the callback, so a callback that completes synchronously
            // still leaves mIsLoading false.
            mLoadMoreListener.onLoadMore();
        }
    }
}
