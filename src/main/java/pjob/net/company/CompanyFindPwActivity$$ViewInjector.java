/*
 * Binds the six text fields and the submit button of the find-password screen for a
 * CompanyFindPwActivity target. Each view is looked up by id in the source with ButterKnife's
 * Finder and cast to EditText. inject must run after the layout has been set so that every id
 * resolves. reset later drops the field references.
 */
package pjob.net.company;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class CompanyFindPwActivity$$ViewInjector<T extends CompanyFindPwActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout, and the quoted
    // description names the field in that error. A layout without any one of these ids therefore
    // stops at injection, not at first use.
    view = (View) finder.findRequiredView(source, R.id.et_register_company_name, "field 'etRegisterCompanyName'");
    target.etRegisterCompanyName = (EditText) finder.castView(view, R.id.et_register_company_name, "field 'etRegisterCompanyName'");
    view = (View) finder.findRequiredView(source, R.id.et_register_company_account, "field 'etRegisterCompanyAccount'");
    target.etRegisterCompanyAccount = (EditText) finder.castView(view, R.id.et_register_company_account, "field 'etRegisterCompanyAccount'");
    view = (View) finder.findRequiredView(source, R.id.et_register_company_email, "field 'etRegisterCompanyEmail'");
    target.etRegisterCompanyEmail = (EditText) finder.castView(view, R.id.et_register_company_email, "field 'etRegisterCompanyEmail'");
    view = (View) finder.findRequiredView(source, R.id.et_company_phone_Z, "field 'etCompanyPhoneZ'");
    target.etCompanyPhoneZ = (EditText) finder.castView(view, R.id.et_company_phone_Z, "field 'etCompanyPhoneZ'");
    view = (View) finder.findRequiredView(source, R.id.et_company_phone, "field 'etCompanyPhone'");
    target.etCompanyPhone = (EditText) finder.castView(view, R.id.et_company_phone, "field 'etCompanyPhone'");
    view = (View) finder.findRequiredView(source, R.id.et_company_phone_E, "field 'etCompanyPhoneE'");
    target.etCompanyPhoneE = (EditText) finder.castView(view, R.id.et_company_phone_E, "field 'etCompanyPhoneE'");
    // The button itself is not stored in a field; only its click is wired to the target's onClick.
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
    // sends one request.
    view = (View) finder.findRequiredView(source, R.id.btn_company_find_pw, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick();
        }
      });
  }

  /**
   * Only the six field references are cleared here; the click listener stays attached to the
   * button view.
   */
  @Override public void reset(T target) {
    target.etRegisterCompanyName = null;
    target.etRegisterCompanyAccount = null;
    target.etRegisterCompanyEmail = null;
    target.etCompanyPhoneZ = null;
    target.etCompanyPhone = null;
    target.etCompanyPhoneE = null;
  }
}
