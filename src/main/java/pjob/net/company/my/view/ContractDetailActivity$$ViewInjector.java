/*
 * Binds the six text views of the contract detail screen into the activity's fields. inject finds
 * each required view by id in the source and casts it to the field's type, and reset sets all six
 * back to null. No click handlers are attached here.
 */
package pjob.net.company.my.view;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class ContractDetailActivity$$ViewInjector<T extends ContractDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_hetong_detail_name, "field 'tvHetongDetailName'");
    // castView converts the found view to the field's declared type, which here is TextView.
    target.tvHetongDetailName = finder.castView(view, R.id.tv_hetong_detail_name, "field 'tvHetongDetailName'");
    view = finder.findRequiredView(source, R.id.tv_company_time, "field 'tvCompanyTime'");
    target.tvCompanyTime = finder.castView(view, R.id.tv_company_time, "field 'tvCompanyTime'");
    view = finder.findRequiredView(source, R.id.tv_company_position_num, "field 'tvCompanyPositionNum'");
    target.tvCompanyPositionNum = finder.castView(view, R.id.tv_company_position_num, "field 'tvCompanyPositionNum'");
    view = finder.findRequiredView(source, R.id.tv_company_resume_num, "field 'tvCompanyResumeNum'");
    target.tvCompanyResumeNum = finder.castView(view, R.id.tv_company_resume_num, "field 'tvCompanyResumeNum'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_company_phone, "field 'tvCompanyPhone'");
    target.tvCompanyPhone = finder.castView(view, R.id.tv_company_phone, "field 'tvCompanyPhone'");
  }

  /**
   * Clears every bound field so the activity keeps no view references after unbinding.
   */
  @Override public void reset(T target) {
    target.tvHetongDetailName = null;
    target.tvCompanyTime = null;
    target.tvCompanyPositionNum = null;
    target.tvCompanyResumeNum = null;
    target.tvCompanyName = null;
    target.tvCompanyPhone = null;
  }
}
