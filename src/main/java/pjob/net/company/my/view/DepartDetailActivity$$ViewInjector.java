/*
 * Binds DepartDetailActivity's nine EditText fields to the views with matching ids in the given
 * source, and routes taps on the save view to its click method. The activity's
 * ButterKnife.inject(this) call reaches inject, and that call must come after setContentView so
 * that every required id can be found. reset clears the fields again.
 */
package pjob.net.company.my.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class DepartDetailActivity$$ViewInjector<T extends pjob.net.company.my.view.DepartDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing, and castView
    // then casts the view to the field's EditText type. Every pair of lines below follows this
    // pattern.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_user, "field 'etUser'");
    target.etUser = finder.castView(view, R.id.et_user, "field 'etUser'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.tv_company_phone_Z, "field 'tv_company_phone_Z'");
    target.tv_company_phone_Z = finder.castView(view, R.id.tv_company_phone_Z, "field 'tv_company_phone_Z'");
    view = finder.findRequiredView(source, R.id.tv_company_phone, "field 'tv_company_phone'");
    target.tv_company_phone = finder.castView(view, R.id.tv_company_phone, "field 'tv_company_phone'");
    view = finder.findRequiredView(source, R.id.tv_company_phone_E, "field 'tv_company_phone_E'");
    target.tv_company_phone_E = finder.castView(view, R.id.tv_company_phone_E, "field 'tv_company_phone_E'");
    view = finder.findRequiredView(source, R.id.tv_company_chuanzhen_Z, "field 'tv_company_chuanzhen_Z'");
    target.tv_company_chuanzhen_Z = finder.castView(view, R.id.tv_company_chuanzhen_Z, "field 'tv_company_chuanzhen_Z'");
    view = finder.findRequiredView(source, R.id.tv_company_chuanzhen, "field 'tv_company_chuanzhen'");
    target.tv_company_chuanzhen = finder.castView(view, R.id.tv_company_chuanzhen, "field 'tv_company_chuanzhen'");
    view = finder.findRequiredView(source, R.id.tv_company_chuanzhen_E, "field 'tv_company_chuanzhen_E'");
    target.tv_company_chuanzhen_E = finder.castView(view, R.id.tv_company_chuanzhen_E, "field 'tv_company_chuanzhen_E'");
    // The save view is looked up only to attach its listener and is not stored. The debouncing
    // listener ignores further taps until the main thread has handled the first one, so a quick
    // double tap produces one click call.
    view = finder.findRequiredView(source, R.id.tv_save, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listener on the save view stays attached.
   */
  @Override public void reset(T target) {
    target.etName = null;
    target.etUser = null;
    target.etEmail = null;
    target.tv_company_phone_Z = null;
    target.tv_company_phone = null;
    target.tv_company_phone_E = null;
    target.tv_company_chuanzhen_Z = null;
    target.tv_company_chuanzhen = null;
    target.tv_company_chuanzhen_E = null;
  }
}
