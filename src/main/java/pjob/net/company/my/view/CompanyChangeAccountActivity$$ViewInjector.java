/*
 * Binds CompanyChangeAccountActivity's two text fields and its save button from the inflated
 * layout. inject looks up each required view by id, casts it into the target's field and sends
 * save taps to target.onClick(). reset clears those field references again.
 */
package pjob.net.company.my.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class CompanyChangeAccountActivity$$ViewInjector<T extends CompanyChangeAccountActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_account_name, "field 'etOldAccountName'");
    target.etOldAccountName = finder.castView(view, R.id.et_old_account_name, "field 'etOldAccountName'");
    view = finder.findRequiredView(source, R.id.et_new_account_name, "field 'etNewAccountName'");
    target.etNewAccountName = finder.castView(view, R.id.et_new_account_name, "field 'etNewAccountName'");
    view = finder.findRequiredView(source, R.id.save_button, "method 'onClick'");
    // The debouncing listener swallows rapid repeated taps, so one press on save sends one change
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.etOldAccountName = null;
    target.etNewAccountName = null;
  }
}
