/*
 * Looks up each view that FindPwdActivity needs by resource id in the given source, casts it and
 * stores it in the matching target field. The four clickable ids get a listener that forwards the
 * tap to target.onClick. inject must run before the activity reads any of these fields. reset
 * clears the seven fields afterwards, but the click listeners stay on the views.
 */
package pjob.net.my.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

// Generated code from Butter Knife. Do not modify!
public class FindPwdActivity$$ViewInjector<T extends FindPwdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error raised when the layout lacks this id, so a
    // missing view fails here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_getcode, "field 'tvGetCode'");
    // The debouncing wrapper filters rapid repeat taps, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgae, "field 'ivCode' and method 'onClick'");
    target.ivCode = finder.castView(view, R.id.imgae, "field 'ivCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_name, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_register_name, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_image_code, "field 'etImageCode'");
    target.etImageCode = finder.castView(view, R.id.et_image_code, "field 'etImageCode'");
    view = finder.findRequiredView(source, R.id.et_message_code, "field 'etMessageCode'");
    target.etMessageCode = finder.castView(view, R.id.et_message_code, "field 'etMessageCode'");
    view = finder.findRequiredView(source, R.id.et_register_pw, "field 'mEditPsw'");
    target.mEditPsw = finder.castView(view, R.id.et_register_pw, "field 'mEditPsw'");
    view = finder.findRequiredView(source, R.id.et_register_pw_again, "field 'mEditPswverify'");
    target.mEditPswverify = finder.castView(view, R.id.et_register_pw_again, "field 'mEditPswverify'");
    // These two ids are bound to the click handler only and get no field, which is why reset does
    // not touch them.
    view = finder.findRequiredView(source, R.id.email_find_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regist_done_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields set in inject; the activity must not read them again until inject runs.
   */
  @Override public void reset(T target) {
    target.tvGetCode = null;
    target.ivCode = null;
    target.etPhone = null;
    target.etImageCode = null;
    target.etMessageCode = null;
    target.mEditPsw = null;
    target.mEditPswverify = null;
  }
}
