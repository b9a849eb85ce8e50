/*
 * Binds DynamicState's two view fields: inject finds each required view by id in the source, casts
 * it to the field type and assigns it on the target.
 */
package pjob.net.bbs.view;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class DynamicState$$ViewInjector<T extends DynamicState> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customlistview_mycollect, "field 'mListViewMyCollect'");
    target.mListViewMyCollect = finder.castView(view, R.id.customlistview_mycollect, "field 'mListViewMyCollect'");
    view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
    target.mLayoutSrl = finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
  }

  /**
   * Reset nulls both fields so the target no longer holds the views; inject must run again before
   * they are used.
   */
  @Override public void reset(T target) {
    target.mListViewMyCollect = null;
    target.mLayoutSrl = null;
  }
}
