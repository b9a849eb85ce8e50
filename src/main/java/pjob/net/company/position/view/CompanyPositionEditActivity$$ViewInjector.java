/*
 * Binds the position edit screen's views to the activity and sends clicks on its rows and buttons
 * to the activity. inject runs once, after the activity has set its layout. For each id it looks
 * up the view in source and either stores it in one of fifteen activity fields, attaches a
 * debouncing click listener, or does both. All fourteen listeners call the same target.onClick,
 * which switches on the view id. reset nulls the same fifteen fields.
 */
package pjob.net.company.position.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

/**
 * T is bounded to the activity so the fields can be assigned directly; those fields must therefore
 * stay non-private.
 */
public class CompanyPositionEditActivity$$ViewInjector<T extends pjob.net.company.position.view.CompanyPositionEditActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object searched for views; target is the activity that receives them. The
   * description strings are used only to name the field or method in the error raised when a
   * lookup or cast fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the layout has no view with this id, so every id bound
    // here must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.tv_company_position_type, "field 'tvCompanyPositionType'");
    // castView checks the found view against the field's type and reports a mismatch using the
    // same description.
    target.tvCompanyPositionType = (TextView) finder.castView(view, R.id.tv_company_position_type, "field 'tvCompanyPositionType'");
    view = (View) finder.findRequiredView(source, R.id.tv_company_position_name, "field 'tvCompanyPositionName'");
    // The name field is an EditText so it can be typed into directly; the activity reads its text
    // when it saves.
    target.tvCompanyPositionName = (EditText) finder.castView(view, R.id.tv_company_position_name, "field 'tvCompanyPositionName'");
    view = (View) finder.findRequiredView(source, R.id.tv_company_position_department, "field 'tvCompanyPositionDepartment'");
    target.tvCompanyPositionDepartment = (TextView) finder.castView(view, R.id.tv_company_position_department, "field 'tvCompanyPositionDepartment'");
    view = (View) finder.findRequiredView(source, R.id.tv_company_position_place, "field 'tvCompanyPositionPlace'");
    target.tvCompanyPositionPlace = (TextView) finder.castView(view, R.id.tv_company_position_place, "field 'tvCompanyPositionPlace'");
    view = (View) finder.findRequiredView(source, R.id.tv_company_position_salary, "field 'tvCompanyPositionSalary'");
    target.tvCompanyPositionSalary = (TextView) finder.castView(view, R.id.tv_company_position_salary, "field 'tvCompanyPositionSalary'");
    view = (View) finder.findRequiredView(source, R.id.tv_company_position_exp, "field 'tvCompanyPositionExp'");
    target.tvCompanyPositionExp = (TextView) finder.castView(view, R.id.tv_company_position_exp, "field 'tvCompanyPositionExp'");
    view = (View) finder.findRequiredView(source, R.id.tv_company_position_age, "field 'tvCompanyPositionAge'");
    target.tvCompanyPositionAge = (TextView) finder.castView(view, R.id.tv_company_position_age, "field 'tvCompanyPositionAge'");
    view = (View) finder.findRequiredView(source, R.id.tv_company_position_degree, "field 'tvCompanyPositionDegree'");
    target.tvCompanyPositionDegree = (TextView) finder.castView(view, R.id.tv_company_position_degree, "field 'tvCompanyPositionDegree'");
    view = (View) finder.findRequiredView(source, R.id.tv_company_position_desc, "field 'tvCompanyPositionDesc'");
    target.tvCompanyPositionDesc = (TextView) finder.castView(view, R.id.tv_company_position_desc, "field 'tvCompanyPositionDesc'");
    view = (View) finder.findRequiredView(source, R.id.tv_company_position_email, "field 'tvCompanyPositionEmail'");
    target.tvCompanyPositionEmail = (TextView) finder.castView(view, R.id.tv_company_position_email, "field 'tvCompanyPositionEmail'");
    // This id is both stored in a field and made clickable, which is why its description names the
    // field and the onClick method.
    view = (View) finder.findRequiredView(source, R.id.company_position_save, "field 'tvCompanySave' and method 'onClick'");
    target.tvCompanySave = (TextView) finder.castView(view, R.id.company_position_save, "field 'tvCompanySave'");
    // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
    // handled. This is separate from the activity's own 1000 ms guard on save.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The view is passed through unchanged so onClick can branch on its id.
          target.onClick(
            p0
          );
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_position_tuiguang, "field 'mLinearLayoutTuiGuang'");
    target.mLinearLayoutTuiGuang = (LinearLayout) finder.castView(view, R.id.ll_position_tuiguang, "field 'mLinearLayoutTuiGuang'");
    view = (View) finder.findRequiredView(source, R.id.tv_company_salary, "field 'tvCompanySalary'");
    target.tvCompanySalary = (TextView) finder.castView(view, R.id.tv_company_salary, "field 'tvCompanySalary'");
    view = (View) finder.findRequiredView(source, R.id.tv_company_phone, "field 'tvCompanyPhone'");
    target.tvCompanyPhone = (TextView) finder.castView(view, R.id.tv_company_phone, "field 'tvCompanyPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_company_contact, "field 'tvCompanyContact'");
    target.tvCompanyContact = (EditText) finder.castView(view, R.id.tv_company_contact, "field 'tvCompanyContact'");
    // This view is only made clickable and is not stored, so it is not cast to a type.
    view = finder.findRequiredView(source, R.id.ll_email, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_company_phone, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_company_salary, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_company_position_type, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_company_position_department, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_company_position_place, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_company_position_salary, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_company_position_exp, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_company_position_age, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_company_position_sex, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_company_position_degree, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_company_position_desc, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // The popularize button has no field; its click only reaches onClick.
    view = finder.findRequiredView(source, R.id.company_position_popularize, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
  }

  /**
   * Only the field references are cleared. The listeners attached in inject stay on the views, and
   * the activity must not read these fields after reset.
   */
  @Override public void reset(T target) {
    target.tvCompanyPositionType = null;
    target.tvCompanyPositionName = null;
    target.tvCompanyPositionDepartment = null;
    target.tvCompanyPositionPlace = null;
    target.tvCompanyPositionSalary = null;
    target.tvCompanyPositionExp = null;
    target.tvCompanyPositionAge = null;
    target.tvCompanyPositionDegree = null;
    target.tvCompanyPositionDesc = null;
    target.tvCompanyPositionEmail = null;
    target.tvCompanySave = null;
    target.mLinearLayoutTuiGuang = null;
    target.tvCompanySalary = null;
    target.tvCompanyPhone = null;
    target.tvCompanyContact = null;
  }
}
