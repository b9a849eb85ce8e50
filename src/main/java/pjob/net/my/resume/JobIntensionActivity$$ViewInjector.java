/*
 * Binds the job-intention activity's three TextViews and its EditText to their layout views, and
 * routes clicks from the toolbar save button and three row containers to the activity's onClick.
 * inject looks up each view by id through the Finder and casts it to the field's type. It wraps
 * each click target in a debouncing listener. reset clears only the view fields.
 */
package pjob.net.my.resume;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class JobIntensionActivity$$ViewInjector<T extends pjob.net.my.resume.JobIntensionActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here during
   * injection rather than later on a null field; the description string names the field or method
   * in that failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_job_intention_place, "field 'tvJobIntentionPlace'");
    target.tvJobIntentionPlace = (TextView) finder.castView(view, R.id.tv_job_intention_place, "field 'tvJobIntentionPlace'");
    view = finder.findRequiredView(source, R.id.tv_job_intention_position, "field 'tvJobIntentionPosition'");
    target.tvJobIntentionPosition = (TextView) finder.castView(view, R.id.tv_job_intention_position, "field 'tvJobIntentionPosition'");
    view = finder.findRequiredView(source, R.id.tv_job_intention_now_salary, "field 'tvJobIntentionNowSalary'");
    target.tvJobIntentionNowSalary = (TextView) finder.castView(view, R.id.tv_job_intention_now_salary, "field 'tvJobIntentionNowSalary'");
    view = finder.findRequiredView(source, R.id.et_job_intention_ex_salary, "field 'etJobIntentionExSalary'");
    target.etJobIntentionExSalary = (EditText) finder.castView(view, R.id.et_job_intention_ex_salary, "field 'etJobIntentionExSalary'");
    view = finder.findRequiredView(source, R.id.common_toolbarright_btn1, "method 'onClick'");
    // All four click targets share the target's single onClick, which tells them apart by view id;
    // the debouncing wrapper filters rapid repeat taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_job_intention_place, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_job_intention_position, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_job_intention_now_salary, "method 'onClick'");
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
   * Only the four view fields are cleared; the click listeners set in inject stay attached to
   * their views.
   */
  @Override public void reset(T target) {
    target.tvJobIntentionPlace = null;
    target.tvJobIntentionPosition = null;
    target.tvJobIntentionNowSalary = null;
    target.etJobIntentionExSalary = null;
  }
}
