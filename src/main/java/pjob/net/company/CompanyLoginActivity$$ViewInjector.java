/*
 * Binds the company login screen's views to the activity's fields and sends clicks from four of
 * them to the activity's single onClick method. inject looks up each view by id through the finder
 * and casts it to the field's type. For clickable views it also installs a listener that forwards
 * the clicked view. reset clears the fields again.
 */
package pjob.net.company;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class CompanyLoginActivity$$ViewInjector<T extends pjob.net.company.CompanyLoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup makes inject fail with a message naming the field when the layout lacks
    // the id, instead of leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.et_login_account, "field 'etLoginAccount'");
    target.etLoginAccount = (AutoCompleteTextView) finder.castView(view, R.id.et_login_account, "field 'etLoginAccount'");
    view = (View) finder.findRequiredView(source, R.id.et_login_email, "field 'etLoginEmail'");
    target.etLoginEmail = (AutoCompleteTextView) finder.castView(view, R.id.et_login_email, "field 'etLoginEmail'");
    view = (View) finder.findRequiredView(source, R.id.et_login_pw, "field 'etLoginPw'");
    target.etLoginPw = (EditText) finder.castView(view, R.id.et_login_pw, "field 'etLoginPw'");
    view = (View) finder.findRequiredView(source, R.id.top_background, "field 'mTopBackground'");
    // The top background is kept as a plain View, so it needs no cast step.
    target.mTopBackground = view;
    // The back arrow is both a bound field and a click source, so this one view gets a cast and a
    // listener.
    view = (View) finder.findRequiredView(source, R.id.iv_head_back, "field 'mImageView' and method 'onClick'");
    target.mImageView = (ImageView) finder.castView(view, R.id.iv_head_back, "field 'mImageView'");
    // The debouncing listener filters out repeated clicks arriving in quick succession before
    // calling the shared onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // These three views only get click listeners; the activity keeps no field for them.
    view = (View) finder.findRequiredView(source, R.id.forget_password_text, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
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
   * Only the fields are cleared; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.etLoginAccount = null;
    target.etLoginEmail = null;
    target.etLoginPw = null;
    target.mTopBackground = null;
    target.mImageView = null;
  }
}
