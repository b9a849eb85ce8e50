/*
 * Binds the search result fragment's views, found in the given source by id, into its fields. It
 * also routes taps on the experience and degree labels to the fragment's click method. reset
 * clears those fields again.
 */
package pjob.net.search.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class SearchResultListFragment$$ViewInjector<T extends pjob.net.search.view.SearchResultListFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string becomes part of the error ButterKnife raises when a required id is
    // absent from the source.
    view = finder.findRequiredView(source, R.id.experience_text, "field 'mTvExperience' and method 'click'");
    target.mTvExperience = finder.castView(view, R.id.experience_text, "field 'mTvExperience'");
    // DebouncingOnClickListener drops a second tap that arrives before the first one has been
    // handled, so rapid taps call click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.degree_text, "field 'mTvDegree' and method 'click'");
    target.mTvDegree = finder.castView(view, R.id.degree_text, "field 'mTvDegree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.click(p0);
        }
      });
    // The field is a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.pos_name_view, "field 'pos_name_view'");
    target.pos_name_view = view;
    view = finder.findRequiredView(source, R.id.rl_no_content, "field 'mLayoutNoContent'");
    target.mLayoutNoContent = finder.castView(view, R.id.rl_no_content, "field 'mLayoutNoContent'");
    view = finder.findRequiredView(source, R.id.refreshlist, "field 'mSearchListView'");
    target.mSearchListView = finder.castView(view, R.id.refreshlist, "field 'mSearchListView'");
    view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
    target.mLayoutSrl = finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
  }

  /**
   * Nulls every bound field so the fragment keeps no references to views from a released layout.
   */
  @Override public void reset(T target) {
    target.mTvExperience = null;
    target.mTvDegree = null;
    target.pos_name_view = null;
    target.mLayoutNoContent = null;
    target.mSearchListView = null;
    target.mLayoutSrl = null;
  }
}
