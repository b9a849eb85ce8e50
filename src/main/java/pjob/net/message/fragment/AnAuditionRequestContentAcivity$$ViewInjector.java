/*
 * Binds the text view with id tv_anauditioncontent into the activity's mTvcontent field on inject,
 * and nulls that field again on reset.
 */
package pjob.net.message.fragment;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class AnAuditionRequestContentAcivity$$ViewInjector<T extends pjob.net.message.fragment.AnAuditionRequestContentAcivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no such view.
    view = finder.findRequiredView(source, R.id.tv_anauditioncontent, "field 'mTvcontent'");
    target.mTvcontent = finder.castView(view, R.id.tv_anauditioncontent, "field 'mTvcontent'");
  }

  @Override public void reset(T target) {
    target.mTvcontent = null;
  }
}
