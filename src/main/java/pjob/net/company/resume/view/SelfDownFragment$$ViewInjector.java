/*
 * Binds SelfDownFragment's RecyclerView and swipe-refresh layout. inject finds each required view
 * by id in the given source and casts it into its field, while reset clears both fields.
 */
package pjob.net.company.resume.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class SelfDownFragment$$ViewInjector<T extends SelfDownFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_search_resume_rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.company_search_resume_rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
    target.mLayoutSrl = finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
  }

  @Override public void reset(T target) {
    target.mRv = null;
    target.mLayoutSrl = null;
  }
}
