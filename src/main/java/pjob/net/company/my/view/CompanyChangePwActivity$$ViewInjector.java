/*
 * Connects CompanyChangePwActivity to its layout. inject looks up the old, new and confirm
 * password fields by id and casts each into the matching target field. It also attaches a
 * debounced listener that forwards save taps to target.onClick(). reset nulls the three fields
 * when the binding is released.
 */
package pjob.net.company.my.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class CompanyChangePwActivity$$ViewInjector<T extends CompanyChangePwActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, so a renamed
    // id shows up as soon as inject runs.
    view = finder.findRequiredView(source, R.id.et_old_pw, "field 'etOldPw'");
    target.etOldPw = finder.castView(view, R.id.et_old_pw, "field 'etOldPw'");
    view = finder.findRequiredView(source, R.id.et_new_pw, "field 'etNewPw'");
    target.etNewPw = finder.castView(view, R.id.et_new_pw, "field 'etNewPw'");
    view = finder.findRequiredView(source, R.id.et_new_sure_pw, "field 'etNewSurePw'");
    target.etNewSurePw = finder.castView(view, R.id.et_new_sure_pw, "field 'etNewSurePw'");
    view = finder.findRequiredView(source, R.id.save_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.etOldPw = null;
    target.etNewPw = null;
    target.etNewSurePw = null;
  }
}
