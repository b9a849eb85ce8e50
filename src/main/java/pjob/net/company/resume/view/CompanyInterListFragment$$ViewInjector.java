/*
 * Binds the fragment's resume list and pull-to-refresh layout by ID when ButterKnife injects it,
 * and clears both fields again on reset.
 */
package pjob.net.company.resume.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class CompanyInterListFragment$$ViewInjector<T extends CompanyInterListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails the injection when an ID is missing, so both views must exist in
        // the inflated layout.
        view = finder.findRequiredView(source, R.id.company_search_resume_rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.company_search_resume_rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
        target.mLayoutSrl = finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
    }

    @Override
    public void reset(T target) {
        target.mRv = null;
        target.mLayoutSrl = null;
    }
}
