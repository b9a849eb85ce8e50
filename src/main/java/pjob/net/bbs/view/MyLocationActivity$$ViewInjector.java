package pjob.net.bbs.view;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

/**
 * Binds the views of MyLocationActivity. inject finds the required list and search box by id in
 * source and casts them into the target's fields, and reset clears both.
 */
public class MyLocationActivity$$ViewInjector<T extends pjob.net.bbs.view.MyLocationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.clv_location, "field 'mClvLocation'");
    target.mClvLocation = finder.castView(view, R.id.clv_location, "field 'mClvLocation'");
    view = (View) finder.findRequiredView(source, R.id.et_searchpositioncity, "field 'mEtText'");
    target.mEtText = finder.castView(view, R.id.et_searchpositioncity, "field 'mEtText'");
  }

  /**
   * Nulls both fields, so the activity stops holding the views.
   */
  @Override public void reset(T target) {
    target.mClvLocation = null;
    target.mEtText = null;
  }
}
