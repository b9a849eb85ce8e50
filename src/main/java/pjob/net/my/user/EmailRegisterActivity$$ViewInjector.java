/*
 * Binds EmailRegisterActivity's view fields to the views with matching ids in the given source,
 * and routes clicks on the register button and the protocol text to the activity's click method.
 * reset later nulls the same thirteen fields that inject fills, so the two lists must be changed
 * together whenever a field is added or removed.
 */
package pjob.net.my.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class EmailRegisterActivity$$ViewInjector<T extends EmailRegisterActivity> implements ButterKnife.Injector<T> {
  /**
   * Each step looks up a view by id and then casts it into the target field. A missing view makes
   * the lookup fail, and the quoted field name appears in that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before the next lookup replaces the reference.
    View view;
    view = finder.findRequiredView(source, R.id.regist_done_btn, "field 'doneBtn' and method 'click'");
    target.doneBtn = finder.castView(view, R.id.regist_done_btn, "field 'doneBtn'");
    // The debouncing listener filters rapid repeat taps before forwarding them, so a quick double
    // tap on the done button is not passed on as a second click.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passes the clicked view so that click can switch on its id to pick the register or
          // protocol branch.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_register_name, "field 'mEditEmail'");
    target.mEditEmail = finder.castView(view, R.id.et_register_name, "field 'mEditEmail'");
    view = finder.findRequiredView(source, R.id.et_register_pw, "field 'mEditPsw'");
    target.mEditPsw = finder.castView(view, R.id.et_register_pw, "field 'mEditPsw'");
    view = finder.findRequiredView(source, R.id.et_register_pw_again, "field 'mEditPswverify'");
    target.mEditPswverify = finder.castView(view, R.id.et_register_pw_again, "field 'mEditPswverify'");
    view = finder.findRequiredView(source, R.id.img_email_error, "field 'emailError'");
    target.emailError = finder.castView(view, R.id.img_email_error, "field 'emailError'");
    view = finder.findRequiredView(source, R.id.img_email_ok, "field 'emailOk'");
    target.emailOk = finder.castView(view, R.id.img_email_ok, "field 'emailOk'");
    view = finder.findRequiredView(source, R.id.img_password_ok, "field 'passwordOk'");
    target.passwordOk = finder.castView(view, R.id.img_password_ok, "field 'passwordOk'");
    view = finder.findRequiredView(source, R.id.img_password_error, "field 'passwordError'");
    target.passwordError = finder.castView(view, R.id.img_password_error, "field 'passwordError'");
    view = finder.findRequiredView(source, R.id.img_password_verify_ok, "field 'passwordVerifyOk'");
    target.passwordVerifyOk = finder.castView(view, R.id.img_password_verify_ok, "field 'passwordVerifyOk'");
    view = finder.findRequiredView(source, R.id.img_password_verify_error, "field 'passwordVerifyError'");
    target.passwordVerifyError = finder.castView(view, R.id.img_password_verify_error, "field 'passwordVerifyError'");
    // The protocol text shares the click method with the done button; only the view id tells the
    // two apart.
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'protocol' and method 'click'");
    target.protocol = finder.castView(view, R.id.tv_protocol, "field 'protocol'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // This ImageView shows the picture verification code that the activity fetches in loadCode.
    view = finder.findRequiredView(source, R.id.imgae, "field 'image'");
    target.image = finder.castView(view, R.id.imgae, "field 'image'");
    view = finder.findRequiredView(source, R.id.et_image_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_image_code, "field 'etCode'");
  }

  /**
   * Clears every reference that inject assigned, so the target holds no views after unbinding.
   */
  @Override public void reset(T target) {
    target.doneBtn = null;
    target.mEditEmail = null;
    target.mEditPsw = null;
    target.mEditPswverify = null;
    target.emailError = null;
    target.emailOk = null;
    target.passwordOk = null;
    target.passwordError = null;
    target.passwordVerifyOk = null;
    target.passwordVerifyError = null;
    target.protocol = null;
    target.image = null;
    target.etCode = null;
  }
}
