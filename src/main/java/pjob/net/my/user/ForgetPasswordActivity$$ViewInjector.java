/*
 * Binds the five views of ForgetPasswordActivity to its fields by resource id and sends taps on
 * the send-email view to target.click through a debouncing listener. reset sets those five fields
 * back to null.
 */
package pjob.net.my.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

// Generated code from Butter Knife. Do not modify!
public class ForgetPasswordActivity$$ViewInjector<T extends ForgetPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_compliteimage, "field 'mIvComlitImage'");
    target.mIvComlitImage = finder.castView(view, R.id.iv_compliteimage, "field 'mIvComlitImage'");
    view = finder.findRequiredView(source, R.id.tv_showtext, "field 'mTvShowText'");
    target.mTvShowText = finder.castView(view, R.id.tv_showtext, "field 'mTvShowText'");
    view = finder.findRequiredView(source, R.id.ll_editemail, "field 'mLayoutEditemail'");
    target.mLayoutEditemail = finder.castView(view, R.id.ll_editemail, "field 'mLayoutEditemail'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, R.id.et_email, "field 'mEtEmail'");
    // This view is found once and used twice: as a field whose text and background the activity
    // changes, and as the source of clicks.
    view = finder.findRequiredView(source, R.id.tv_send_email, "field 'mTvSendEmail' and method 'click'");
    target.mTvSendEmail = finder.castView(view, R.id.tv_send_email, "field 'mTvSendEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears field references only; the listener set in inject stays on the view.
   */
  @Override public void reset(T target) {
    target.mIvComlitImage = null;
    target.mTvShowText = null;
    target.mLayoutEditemail = null;
    target.mEtEmail = null;
    target.mTvSendEmail = null;
  }
}
