/*
 * Binds CollectPostActivity's list and swipe-refresh fields to the views found by id in the given
 * source, and fails if either id is absent; reset sets both fields back to null so the views are
 * no longer held.
 */
package pjob.net.my.setting.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;
import pjob.net.view.CustomListView;

public class CollectPostActivity$$ViewInjector<T extends CollectPostActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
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
