/*
 * Binds the views of MyCollectActivity. inject looks up each required view by id in source and
 * assigns it, cast, to the matching target field, and reset clears both fields.
 */
package pjob.net.bbs.view;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class MyCollectActivity$$ViewInjector<T extends pjob.net.bbs.view.MyCollectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.customlistview_mycollect, "field 'mListViewMyCollect'");
    target.mListViewMyCollect = finder.castView(view, R.id.customlistview_mycollect, "field 'mListViewMyCollect'");
    view = (View) finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
    target.mLayoutSrl = finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
  }

  /**
   * Sets both fields to null, so the activity no longer holds the list or the refresh layout.
   */
  @Override public void reset(T target) {
    target.mListViewMyCollect = null;
    target.mLayoutSrl = null;
  }
}
