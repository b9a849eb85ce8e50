/*
 * Binds the two views the fragment needs by resource id when injected: the position list and its
 * swipe-refresh layout. It fails on a missing view through findRequiredView, then casts each view
 * to the field's type.
 */
package pjob.net.company.position.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class OutOfDatePositionFragment$$ViewInjector<T extends OutOfDatePositionFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.company_position_list_rv, "field 'mRv'");
        target.mRv = (RecyclerView) finder.castView(view, R.id.company_position_list_rv, "field 'mRv'");
        view = (View) finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
        target.mLayoutSrl = (SwipeRefreshLayout) finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
    }

    /**
     * Nulls both fields so the fragment keeps no references to views after reset.
     */
    @Override public void reset(T target) {
        target.mRv = null;
        target.mLayoutSrl = null;
    }
}
