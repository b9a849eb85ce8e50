/*
 * Binds the send-SMS screen: inject looks up four views by ID and stores them in the activity's
 * fields, then wires two buttons to the activity's onClick through debounced listeners. reset
 * clears the four view fields afterwards. Every lookup is required, so a layout lacking any of
 * these IDs makes inject fail rather than leave a field null.
 */
package pjob.net.company.resume.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class SendSmsActivity$$ViewInjector<T extends SendSmsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a missing-view error identifies which binding
    // failed.
    view = finder.findRequiredView(source, R.id.tv_templete_sms, "field 'tvTempleteSms'");
    target.tvTempleteSms = finder.castView(view, R.id.tv_templete_sms, "field 'tvTempleteSms'");
    view = finder.findRequiredView(source, R.id.et_templete_content, "field 'etTempleteContent'");
    target.etTempleteContent = finder.castView(view, R.id.et_templete_content, "field 'etTempleteContent'");
    view = finder.findRequiredView(source, R.id.tv_sms_num, "field 'tvSmsNum'");
    target.tvSmsNum = finder.castView(view, R.id.tv_sms_num, "field 'tvSmsNum'");
    view = finder.findRequiredView(source, R.id.tv_sms_desc, "field 'tvSmsDesc'");
    target.tvSmsDesc = finder.castView(view, R.id.tv_sms_desc, "field 'tvSmsDesc'");
    // The template and send buttons share one handler, and the activity tells them apart by view
    // ID.
    view = finder.findRequiredView(source, R.id.company_position_send_msm_template, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.company_position_send_msm_send, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the view fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.tvTempleteSms = null;
    target.etTempleteContent = null;
    target.tvSmsNum = null;
    target.tvSmsDesc = null;
  }
}
