/*
 * Binds the five text fields of the first company registration step to the activity and routes
 * taps on the save button to its onClick. inject finds each view by id through the finder and
 * casts it to EditText. If an id is missing from the layout, it fails with a message naming the
 * field. reset nulls the fields.
 */
package pjob.net.company;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class CompanyRegister1Activity$$ViewInjector<T extends pjob.net.company.CompanyRegister1Activity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_register_company_name, "field 'etRegisterCompanyName'");
    target.etRegisterCompanyName = (EditText) finder.castView(view, R.id.et_register_company_name, "field 'etRegisterCompanyName'");
    view = (View) finder.findRequiredView(source, R.id.et_register_company_email, "field 'etRegisterCompanyEmail'");
    target.etRegisterCompanyEmail = (EditText) finder.castView(view, R.id.et_register_company_email, "field 'etRegisterCompanyEmail'");
    view = (View) finder.findRequiredView(source, R.id.et_register_company_account, "field 'etRegisterCompanyAccount'");
    target.etRegisterCompanyAccount = (EditText) finder.castView(view, R.id.et_register_company_account, "field 'etRegisterCompanyAccount'");
    view = (View) finder.findRequiredView(source, R.id.et_register_company_pw1, "field 'etRegisterCompanyPw1'");
    target.etRegisterCompanyPw1 = (EditText) finder.castView(view, R.id.et_register_company_pw1, "field 'etRegisterCompanyPw1'");
    view = (View) finder.findRequiredView(source, R.id.et_register_company_pw2, "field 'etRegisterCompanyPw2'");
    target.etRegisterCompanyPw2 = (EditText) finder.castView(view, R.id.et_register_company_pw2, "field 'etRegisterCompanyPw2'");
    // The save button has no field; only its debounced click listener is installed, and it
    // forwards the tapped view to onClick.
    view = (View) finder.findRequiredView(source, R.id.btn_company_save1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The button's listener is not touched here, only the five field references.
   */
  @Override public void reset(T target) {
    target.etRegisterCompanyName = null;
    target.etRegisterCompanyEmail = null;
    target.etRegisterCompanyAccount = null;
    target.etRegisterCompanyPw1 = null;
    target.etRegisterCompanyPw2 = null;
  }
}
