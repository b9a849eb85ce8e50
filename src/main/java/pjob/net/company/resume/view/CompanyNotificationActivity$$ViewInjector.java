/*
 * Binds the notification screen's list, pull-to-refresh layout and empty placeholder by ID when
 * ButterKnife injects the activity, and clears all three on reset. findRequiredView fails the
 * injection if any ID is missing. The placeholder is stored as a plain View, so it needs no cast.
 */
package pjob.net.company.resume.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class CompanyNotificationActivity$$ViewInjector<T extends CompanyNotificationActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.company_position_notification_rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.company_position_notification_rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
        target.mLayoutSrl = finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
        view = finder.findRequiredView(source, R.id.rl_no_content, "field 'mEmptyView'");
        target.mEmptyView = view;
    }

    @Override
    public void reset(T target) {
        target.mRv = null;
        target.mLayoutSrl = null;
        target.mEmptyView = null;
    }
}
