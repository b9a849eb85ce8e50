/*
 * Binds ApplyResumeActivity's list and swipe-refresh fields to the lv_collectpost and layout_srl
 * views, failing if either is missing or of the wrong type. reset nulls both fields so the views
 * are no longer held. Both must be bound before the activity sets adapters or listeners on them.
 */
package pjob.net.my.resume;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;
import pjob.net.view.CustomListView;

public class ApplyResumeActivity$$ViewInjector<T extends ApplyResumeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_collectpost, "field 'mListview'");
    target.mListview = (CustomListView) finder.castView(view, R.id.lv_collectpost, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
    target.mLayoutSrl = (SwipeRefreshLayout) finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
  }

  @Override public void reset(T target) {
    target.mListview = null;
    target.mLayoutSrl = null;
  }
}
