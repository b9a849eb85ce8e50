/*
 * Binds the settings screen's views to the activity. inject looks up each required view by id in
 * the source and stores the two text views in the activity's fields. It also attaches a debouncing
 * click listener to six views, and each listener forwards to the activity's single onClick, which
 * switches on the view id. reset clears only the two stored fields and leaves the listeners on the
 * views.
 */
package pjob.net.company.my.view;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class CompanySettingActivity$$ViewInjector<T extends CompanySettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the description
    // string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.loyout_button, "field 'loyoutButton' and method 'onClick'");
    target.loyoutButton = finder.castView(view, R.id.loyout_button, "field 'loyoutButton'");
    // The debouncing listener drops further clicks that arrive right after one is handled, so a
    // fast double tap sends only one request or starts only one screen.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_msg_open_close, "field 'tvMsgOpenClose' and method 'onClick'");
    target.tvMsgOpenClose = finder.castView(view, R.id.tv_msg_open_close, "field 'tvMsgOpenClose'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This row is wired for clicks only and has no field, so no reference to it is kept and reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_company_info, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_account_manager, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_change_version, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_heton_info, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the two view fields so the activity holds no view references after unbinding.
   */
  @Override public void reset(T target) {
    target.loyoutButton = null;
    target.tvMsgOpenClose = null;
  }
}
