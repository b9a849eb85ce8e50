/*
 * Connects ChangePasswordActivity's layout views to the activity's fields and routes clicks to its
 * click method. inject looks up each of the seven views by id, casts it to its field type and
 * stores it on the target. It also attaches a debouncing click listener to the three eye icons and
 * the submit button. reset clears those same seven fields.
 */
package pjob.net.my.setting.view;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class ChangePasswordActivity$$ViewInjector<T extends pjob.net.my.setting.view.ChangePasswordActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails with the quoted field description when the id is missing from the
   * source, so a layout lacking any of these ids stops injection at that view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_psw, "field 'mEtOldPsw'");
    target.mEtOldPsw = finder.castView(view, R.id.et_old_psw, "field 'mEtOldPsw'");
    view = finder.findRequiredView(source, R.id.iv_old, "field 'mIvOld' and method 'click'");
    target.mIvOld = finder.castView(view, R.id.iv_old, "field 'mIvOld'");
    // Clicks on all four views go to the same target.click, which tells them apart by view id; the
    // debouncing listener drops repeat clicks that come in quick succession.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_new_psw, "field 'mEtNewPsw'");
    target.mEtNewPsw = finder.castView(view, R.id.et_new_psw, "field 'mEtNewPsw'");
    view = finder.findRequiredView(source, R.id.iv_new, "field 'mIvNew' and method 'click'");
    target.mIvNew = finder.castView(view, R.id.iv_new, "field 'mIvNew'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_sure_new_psw, "field 'mEtSureNewPsw'");
    target.mEtSureNewPsw = finder.castView(view, R.id.et_sure_new_psw, "field 'mEtSureNewPsw'");
    view = finder.findRequiredView(source, R.id.iv_sure_new, "field 'mIvSureNew' and method 'click'");
    target.mIvSureNew = finder.castView(view, R.id.iv_sure_new, "field 'mIvSureNew'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sure_psw, "field 'mSubmitPsw' and method 'click'");
    target.mSubmitPsw = finder.castView(view, R.id.btn_sure_psw, "field 'mSubmitPsw'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls every injected reference so the activity no longer holds its views after the binding is
   * released; listeners set in inject are not removed here.
   */
  @Override public void reset(T target) {
    target.mEtOldPsw = null;
    target.mIvOld = null;
    target.mEtNewPsw = null;
    target.mIvNew = null;
    target.mEtSureNewPsw = null;
    target.mIvSureNew = null;
    target.mSubmitPsw = null;
  }
}
