/*
 * Binds the record fragment's list and swipe-refresh views to its fields by id, and clears them
 * again on reset. findRequiredView fails with an error naming the quoted field when the id is
 * absent, and castView checks the view's type.
 */
package pjob.net.company.pay.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class BuyRecordFragment$$ViewInjector<T extends BuyRecordFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_resume_position_record_list, "field 'mRvRecordView'");
        target.mRvRecordView = (RecyclerView) finder.castView(view, R.id.rv_resume_position_record_list, "field 'mRvRecordView'");
        view = (View) finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
        target.mLayoutSrl = (SwipeRefreshLayout) finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
    }

    @Override
    public void reset(T target) {
        // Nulling both fields drops the fragment's hold on the old view tree.
        target.mRvRecordView = null;
        target.mLayoutSrl = null;
    }
}
