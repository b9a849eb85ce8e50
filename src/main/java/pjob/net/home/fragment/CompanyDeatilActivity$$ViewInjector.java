/*
 * Binds CompanyDeatilActivity's five view fields to their layout ids through ButterKnife's Finder,
 * and reset clears them again. ButterKnife.inject(this) in the activity reaches this class's
 * inject method.
 */
package pjob.net.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class CompanyDeatilActivity$$ViewInjector<T extends pjob.net.home.fragment.CompanyDeatilActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field is found by id in source and then cast to the field's declared type.
   * findRequiredView fails with the quoted field description if an id is absent from the layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName'");
    target.mTvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'mTvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_company_property, "field 'mTvCompanyProperty'");
    target.mTvCompanyProperty = finder.castView(view, R.id.tv_company_property, "field 'mTvCompanyProperty'");
    view = finder.findRequiredView(source, R.id.tv_company_address, "field 'mTvCompanyAddress'");
    target.mTvCompanyAddress = finder.castView(view, R.id.tv_company_address, "field 'mTvCompanyAddress'");
    view = finder.findRequiredView(source, R.id.company_detail_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.company_detail_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
  }

  /**
   * Nulls every bound field so the activity no longer holds references to the views.
   */
  @Override public void reset(T target) {
    target.mTvCompanyName = null;
    target.mTvCompanyProperty = null;
    target.mTvCompanyAddress = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
