/*
 * Looks up the vp_pay view in the source and casts it into ContractInformationActivity's
 * mViewPager before use; reset sets the field back to null.
 */
package pjob.net.company.my.view;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class ContractInformationActivity$$ViewInjector<T extends pjob.net.company.my.view.ContractInformationActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_pay, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_pay, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.mViewPager = null;
  }
}
