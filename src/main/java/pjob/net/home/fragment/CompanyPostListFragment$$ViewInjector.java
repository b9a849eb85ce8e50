/*
 * Copies the view with id clv_post_listview from the given source into the fragment's
 * mPostListView field on inject, and clears that field again on reset.
 */
package pjob.net.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;
import pjob.net.view.NonScrollListView;

public class CompanyPostListFragment$$ViewInjector<T extends CompanyPostListFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, quoting the field name, when the layout lacks this id.
        view = (View) finder.findRequiredView(source, R.id.clv_post_listview, "field 'mPostListView'");
        target.mPostListView = (NonScrollListView) finder.castView(view, R.id.clv_post_listview, "field 'mPostListView'");
    }

    @Override public void reset(T target) {
        target.mPostListView = null;
    }
}
