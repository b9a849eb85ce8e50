/*
 * Fills a ShieldingPositionFragment's mRv and mLayoutSrl from the views with ids
 * company_position_list_rv and layout_srl; reset sets both fields back to null.
 */
package pjob.net.company.position.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class ShieldingPositionFragment$$ViewInjector<T extends ShieldingPositionFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.company_position_list_rv, "field 'mRv'");
        // castView casts the found view to the field's type, and the quoted field name appears in
        // the error when the id is missing.
        target.mRv = finder.castView(view, R.id.company_position_list_rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
        target.mLayoutSrl = finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
    }

    @Override
    public void reset(T target) {
        target.mRv = null;
        target.mLayoutSrl = null;
    }
}
