/*
 * Binds the two views ReplyFragment's layout declares for it. inject looks up the recycler list
 * and the no-data scroll container by id, fails if either is absent, and casts them into the
 * fragment's fields. reset nulls both fields so the fragment stops holding the views.
 */
package pjob.net.bbs.view;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class ReplyFragment$$ViewInjector<T extends ReplyFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.reply_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.reply_recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.reply_no_data, "field 'mTvReplyNoData'");
        target.mTvReplyNoData = finder.castView(view, R.id.reply_no_data, "field 'mTvReplyNoData'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.mTvReplyNoData = null;
    }
}
