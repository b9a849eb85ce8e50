package com.zhy.adapter.recyclerview.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for LoadMoreWrapper of the base-rvadapter library, in the form the app uses: it shows
 * the rows of the adapter it wraps and, below them, one footer row. While more can be loaded the
 * footer is the load-more view, and each time it is shown the OnLoadMoreListener is asked for the
 * next page; after setLoadEnd() / setLoadEnd(true) it is the load-end view and nothing more is
 * asked for, until setLoadEnd(false). The second constructor argument says whether the load-more
 * footer (and so a request) shows while the wrapped list is empty; the one-argument form does.
 * The app notifies the wrapper, not the wrapped adapter, of changes.
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;
    private static final int ITEM_TYPE_LOAD_END = Integer.MAX_VALUE - 3;

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final RecyclerView.Adapter mInnerAdapter;
    private final boolean mLoadMoreWhenEmpty;
    private View mLoadMoreView;
    private View mLoadEndView;
    private boolean mLoadEnd;
    private OnLoadMoreListener mOnLoadMoreListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this(adapter, true);
    }

    public LoadMoreWrapper(RecyclerView.Adapter adapter, boolean loadMoreWhenEmpty) {
        mInnerAdapter = adapter;
        mLoadMoreWhenEmpty = loadMoreWhenEmpty;
    }

    private int footerType() {
        if (mLoadEnd) {
            return mLoadEndView != null ? ITEM_TYPE_LOAD_END : 0;
        }
        if (mLoadMoreView != null && (mLoadMoreWhenEmpty || mInnerAdapter.getItemCount() > 0)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mInnerAdapter.getItemCount()) {
            return footerType();
        }
        return mInnerAdapter.getItemViewType(position);
    }

    /**
     * In a GridLayoutManager or StaggeredGridLayoutManager this footer fills one cell, because the
     * stub gives it no span. The library's LoadMoreWrapper makes its load-more row span the full
     * width.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE || viewType == ITEM_TYPE_LOAD_END) {
            View footer = viewType == ITEM_TYPE_LOAD_MORE ? mLoadMoreView : mLoadEndView;
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= mInnerAdapter.getItemCount()) {
            // The library's wrapper calls onLoadMoreRequested directly inside onBindViewHolder.
            // This stub posts the call to the main looper instead, and looks for a listener only
            // when the post runs.
            if (holder.getItemViewType() == ITEM_TYPE_LOAD_MORE) {
                // asked after the layout pass, so the listener may change the list at once
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMoreRequested();
                        }
                    }
                });
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (footerType() != 0 ? 1 : 0);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    public void setLoadMoreView(View loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public void setLoadEndView(View loadEndView) {
        mLoadEndView = loadEndView;
    }

    public void setLoadEnd() {
        setLoadEnd(true);
    }

    public void setLoadEnd(boolean loadEnd) {
        mLoadEnd = loadEnd;
        notifyDataSetChanged();
    }
}
