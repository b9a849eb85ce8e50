/*
 * Binds the login screen's views into a LoginActivity. inject looks up each required view in the
 * source by resource id, casts it where the field type needs it, and stores it in the target. Both
 * tab containers get a debouncing click listener that forwards to target.click. reset clears the
 * five view fields.
 */
package pjob.net.my.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class LoginActivity$$ViewInjector<T extends pjob.net.my.user.LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method for the error reported when a required view
    // is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvlogin'");
    target.mTvlogin = finder.castView(view, R.id.tv_login, "field 'mTvlogin'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view = finder.findRequiredView(source, R.id.v_login, "field 'mVLogin'");
    target.mVLogin = view;
    view = finder.findRequiredView(source, R.id.v_register, "field 'mVRegister'");
    target.mVRegister = view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rl_login, "method 'click'");
    // The debouncing listener drops taps that arrive in quick succession, so repeated taps do not
    // stack up calls to target.click.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_register, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.mTvlogin = null;
    target.mTvRegister = null;
    target.mVLogin = null;
    target.mVRegister = null;
    target.mViewPager = null;
  }
}
