/*
 * Binds CompanyIntroduceFragment's single TextView field to R.id.tv_company_resume through
 * ButterKnife. It fails with the field description if the id is missing, and reset nulls the
 * field.
 */
package pjob.net.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class CompanyIntroduceFragment$$ViewInjector<T extends pjob.net.home.fragment.CompanyIntroduceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_company_resume, "field 'mTvCompanyResume'");
    target.mTvCompanyResume = finder.castView(view, R.id.tv_company_resume, "field 'mTvCompanyResume'");
  }

  @Override public void reset(T target) {
    target.mTvCompanyResume = null;
  }
}
