/*
 * Binds the views of CompanyInfoActivity's layout to its fields and wires its click handlers.
 * inject looks up each id in source through the Finder, casts the view to the field's declared
 * type and assigns it. For every clickable row it also installs a DebouncingOnClickListener that
 * forwards to the single target.onClick(View), which then switches on the view id. reset nulls
 * only the field references and leaves the listeners on the views. Each description string names
 * the field or method, so a missing id or a wrong type is reported against that name.
 */
package pjob.net.company.my.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;
import pjob.net.view.AdapterRatioLayout;

/**
 * Generic over T, so the same injector serves CompanyInfoActivity and any subclass. ButterKnife
 * finds it by the target's class name plus the $$ViewInjector suffix.
 */
public class CompanyInfoActivity$$ViewInjector<T extends CompanyInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Within each pair the order matters: findRequiredView must return the view before castView
   * checks and casts it. The same local view is then reused for any listener that follows. Every
   * lookup is required, so a layout lacking one of these ids fails here, not later with a null
   * field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The head image holder is an AdapterRatioLayout, not an ImageView. The activity adds child
    // ImageViews to it instead of setting a bitmap.
    view = finder.findRequiredView(source, R.id.iv_company_head_img, "field 'ivCompanyHeadImg'");
    target.ivCompanyHeadImg = (AdapterRatioLayout) finder.castView(view, R.id.iv_company_head_img, "field 'ivCompanyHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    // tvCompanyName, tvCompanyPassport, tvCompanyContact and tvCompanyHome are cast to EditText
    // because the activity reads their typed text. The other tv fields are TextViews filled from
    // pickers, events or load results.
    target.tvCompanyName = (EditText) finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_company_passport, "field 'tvCompanyPassport'");
    target.tvCompanyPassport = (EditText) finder.castView(view, R.id.tv_company_passport, "field 'tvCompanyPassport'");
    view = finder.findRequiredView(source, R.id.tv_company_nature, "field 'tvCompanyNature'");
    target.tvCompanyNature = (TextView) finder.castView(view, R.id.tv_company_nature, "field 'tvCompanyNature'");
    view = finder.findRequiredView(source, R.id.tv_company_time, "field 'tvCompanyTime'");
    target.tvCompanyTime = (TextView) finder.castView(view, R.id.tv_company_time, "field 'tvCompanyTime'");
    view = finder.findRequiredView(source, R.id.tv_company_humen, "field 'tvCompanyHumen'");
    target.tvCompanyHumen = (TextView) finder.castView(view, R.id.tv_company_humen, "field 'tvCompanyHumen'");
    view = finder.findRequiredView(source, R.id.tv_company_salary, "field 'tvCompanySalary'");
    target.tvCompanySalary = (TextView) finder.castView(view, R.id.tv_company_salary, "field 'tvCompanySalary'");
    view = finder.findRequiredView(source, R.id.tv_company_contact, "field 'tvCompanyContact'");
    target.tvCompanyContact = (EditText) finder.castView(view, R.id.tv_company_contact, "field 'tvCompanyContact'");
    view = finder.findRequiredView(source, R.id.tv_company_phone, "field 'tvCompanyPhone'");
    target.tvCompanyPhone = (TextView) finder.castView(view, R.id.tv_company_phone, "field 'tvCompanyPhone'");
    view = finder.findRequiredView(source, R.id.tv_company_email, "field 'tvCompanyEmail'");
    target.tvCompanyEmail = (TextView) finder.castView(view, R.id.tv_company_email, "field 'tvCompanyEmail'");
    view = finder.findRequiredView(source, R.id.tv_company_adress, "field 'tvCompanyAdress'");
    target.tvCompanyAdress = (TextView) finder.castView(view, R.id.tv_company_adress, "field 'tvCompanyAdress'");
    view = finder.findRequiredView(source, R.id.tv_company_home, "field 'tvCompanyHome'");
    target.tvCompanyHome = (EditText) finder.castView(view, R.id.tv_company_home, "field 'tvCompanyHome'");
    view = finder.findRequiredView(source, R.id.tv_company_desc, "field 'tvCompanyDesc'");
    target.tvCompanyDesc = (TextView) finder.castView(view, R.id.tv_company_desc, "field 'tvCompanyDesc'");
    view = finder.findRequiredView(source, R.id.ll_company_name, "field 'mLinearLayoutCompanyName'");
    target.mLinearLayoutCompanyName = (LinearLayout) finder.castView(view, R.id.ll_company_name, "field 'mLinearLayoutCompanyName'");
    // This row both sets a field and gets a click binding, so its description names both. The
    // field lets the activity hide the row during registration.
    view = finder.findRequiredView(source, R.id.ll_company_head_img, "field 'mRelativeLayoutHead' and method 'onClick'");
    target.mRelativeLayoutHead = (RelativeLayout) finder.castView(view, R.id.ll_company_head_img, "field 'mRelativeLayoutHead'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable runs. Two rows tapped together therefore do not both fire onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company_email, "field 'mLinearLayoutCompanyEmail' and method 'onClick'");
    target.mLinearLayoutCompanyEmail = (RelativeLayout) finder.castView(view, R.id.rl_company_email, "field 'mLinearLayoutCompanyEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // mTextViewRegisterSave is cast to LinearLayout despite its name. It is the save row that the
    // activity shows only in register mode.
    view = finder.findRequiredView(source, R.id.ll_company_position_edit, "field 'mTextViewRegisterSave' and method 'onClick'");
    target.mTextViewRegisterSave = (LinearLayout) finder.castView(view, R.id.ll_company_position_edit, "field 'mTextViewRegisterSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // tvMobile is bound apart from its row rl_company_mobile. Only the row is clickable, and its
    // new value comes back through onActivityResult.
    view = finder.findRequiredView(source, R.id.tv_company_mobile, "field 'tvMobile'");
    target.tvMobile = (TextView) finder.castView(view, R.id.tv_company_mobile, "field 'tvMobile'");
    // From here on, rows get only a click binding and no field, since the activity never touches
    // these containers directly. Their shown values live in the tv fields bound above or in views
    // the activity finds by id.
    view = finder.findRequiredView(source, R.id.rl_company_mobile, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company_adress, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The toolbar's right button is bound here too, so the edit-mode save goes through the same
    // onClick switch as the rows.
    view = finder.findRequiredView(source, R.id.common_toolbarright_btn1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company_nature, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company_money, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company_humen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company_salary, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company_chuanzhen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_company_desc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears exactly the set of fields that inject assigned; views bound only for clicks have no
   * field and need nothing here. The click listeners stay on the views and still reference the
   * target until the views themselves are released.
   */
  @Override public void reset(T target) {
    target.ivCompanyHeadImg = null;
    target.tvCompanyName = null;
    target.tvCompanyPassport = null;
    target.tvCompanyNature = null;
    target.tvCompanyTime = null;
    target.tvCompanyHumen = null;
    target.tvCompanySalary = null;
    target.tvCompanyContact = null;
    target.tvCompanyPhone = null;
    target.tvCompanyEmail = null;
    target.tvCompanyAdress = null;
    target.tvCompanyHome = null;
    target.tvCompanyDesc = null;
    target.mLinearLayoutCompanyName = null;
    target.mRelativeLayoutHead = null;
    target.mLinearLayoutCompanyEmail = null;
    target.mTextViewRegisterSave = null;
    target.tvMobile = null;
  }
}
