/*
 * Binds ResumePayActivity's mViewPager to the vp_pay view, failing if that view is absent or
 * cannot be cast to CustomViewPager; reset sets the field back to null so the activity drops its
 * reference.
 */
package pjob.net.my.pay.view;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;
import pjob.net.view.CustomViewPager;

public class ResumePayActivity$$ViewInjector<T extends ResumePayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_pay, "field 'mViewPager'");
    target.mViewPager = (CustomViewPager) finder.castView(view, R.id.vp_pay, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.mViewPager = null;
  }
}
