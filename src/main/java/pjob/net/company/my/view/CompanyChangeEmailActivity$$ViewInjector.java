/*
 * Wires CompanyChangeEmailActivity to its layout. inject finds the old and new email fields by id,
 * failing with the quoted field name if one is absent, stores them in the target and forwards save
 * taps to target.onClick(). reset nulls both fields.
 */
package pjob.net.company.my.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class CompanyChangeEmailActivity$$ViewInjector<T extends CompanyChangeEmailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_email, "field 'etOldEmail'");
    target.etOldEmail = finder.castView(view, R.id.et_old_email, "field 'etOldEmail'");
    view = finder.findRequiredView(source, R.id.et_new_email, "field 'etNewEmail'");
    target.etNewEmail = finder.castView(view, R.id.et_new_email, "field 'etNewEmail'");
    view = finder.findRequiredView(source, R.id.save_button, "method 'onClick'");
    // Debounced so that rapid repeated taps on save fire onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.etOldEmail = null;
    target.etNewEmail = null;
  }
}
