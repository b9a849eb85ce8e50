/*
 * Fills BondingOrCreateUser's two text fields and two buttons from its layout. Clicks on both
 * buttons go to the activity's single onClick, which tells them apart by view id. reset nulls the
 * four fields again.
 */
package pjob.net.my.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class BondingOrCreateUser$$ViewInjector<T extends pjob.net.my.user.BondingOrCreateUser> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the inflated layout.
    view = finder.findRequiredView(source, R.id.edt_borc_email, "field 'edtBorcEmail'");
    target.edtBorcEmail = (EditText) finder.castView(view, R.id.edt_borc_email, "field 'edtBorcEmail'");
    view = finder.findRequiredView(source, R.id.edt_borc_pwd, "field 'edtBorcPwd'");
    target.edtBorcPwd = (EditText) finder.castView(view, R.id.edt_borc_pwd, "field 'edtBorcPwd'");
    // btnBocOld is bound to id btn_boc_email and btnBocNex to btn_boc_pwd. onClick switches on
    // these ids, not on the field names.
    view = finder.findRequiredView(source, R.id.btn_boc_email, "field 'btnBocOld' and method 'onClick'");
    target.btnBocOld = (Button) finder.castView(view, R.id.btn_boc_email, "field 'btnBocOld'");
    // Debounced, so a second tap before the listener re-enables itself does not send the bind
    // request twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_boc_pwd, "field 'btnBocNex' and method 'onClick'");
    target.btnBocNex = (Button) finder.castView(view, R.id.btn_boc_pwd, "field 'btnBocNex'");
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
   * Only the field references are cleared. The click listeners stay on the buttons.
   */
  @Override public void reset(T target) {
    target.edtBorcEmail = null;
    target.edtBorcPwd = null;
    target.btnBocOld = null;
    target.btnBocNex = null;
  }
}
