/*
 * Fills the three view fields of CompanyPostitionCopyActivity. inject looks each view up by id in
 * source with ButterKnife's required lookup, which fails with the quoted field description when
 * the view is missing, then casts it to the field's type. reset sets the same three fields back to
 * null.
 */
package pjob.net.company.position.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import pjob.net.R;
import pjob.net.view.CustomListView;

public class CompanyPostitionCopyActivity$$ViewInjector<T extends CompanyPostitionCopyActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_no_content, "field 'mLayoutNoContent'");
        target.mLayoutNoContent = (RelativeLayout) finder.castView(view, R.id.rl_no_content, "field 'mLayoutNoContent'");
        view = (View) finder.findRequiredView(source, R.id.customlistview_position_list, "field 'mCustomListViewList'");
        target.mCustomListViewList = (CustomListView) finder.castView(view, R.id.customlistview_position_list, "field 'mCustomListViewList'");
        view = (View) finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
        target.mLayoutSrl = (SwipeRefreshLayout) finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
    }
    @Override
    public void reset(T target) {
        // Dropping the references lets the activity stop holding views after unbinding.
        target.mLayoutNoContent = null;
        target.mCustomListViewList = null;
        target.mLayoutSrl = null;
    }
}
