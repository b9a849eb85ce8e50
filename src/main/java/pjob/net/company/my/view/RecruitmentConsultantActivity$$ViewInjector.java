/*
 * Binds RecruitmentConsultantActivity's six annotated view fields by looking up each id in the
 * source and casting it to the field's type. The phone view also gets a click listener that
 * forwards to the activity's onClick, and reset clears the six fields again.
 */
package pjob.net.company.my.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class RecruitmentConsultantActivity$$ViewInjector<T extends RecruitmentConsultantActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming this field when the id is absent from the
    // layout, so the layout must hold all six ids.
    view = finder.findRequiredView(source, R.id.tv_recruitment_name, "field 'tvRecruitmentName'");
    target.tvRecruitmentName = finder.castView(view, R.id.tv_recruitment_name, "field 'tvRecruitmentName'");
    view = finder.findRequiredView(source, R.id.tv_recruitment_phone, "field 'tvRecruitmentPhone' and method 'onClick'");
    target.tvRecruitmentPhone = finder.castView(view, R.id.tv_recruitment_phone, "field 'tvRecruitmentPhone'");
    // The debouncing listener drops quick repeat taps, so a double tap opens the call dialog once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_recruitment_email, "field 'tvRecruitmentEmail'");
    target.tvRecruitmentEmail = finder.castView(view, R.id.tv_recruitment_email, "field 'tvRecruitmentEmail'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rl_no_content, "field 'mLayoutNoContent'");
    target.mLayoutNoContent = finder.castView(view, R.id.rl_no_content, "field 'mLayoutNoContent'");
    view = finder.findRequiredView(source, R.id.ll_guwen, "field 'mLayoutHasContent'");
    target.mLayoutHasContent = finder.castView(view, R.id.ll_guwen, "field 'mLayoutHasContent'");
  }

  /**
   * Only the fields are nulled; the click listener set in inject stays on the phone view.
   */
  @Override public void reset(T target) {
    target.tvRecruitmentName = null;
    target.tvRecruitmentPhone = null;
    target.tvRecruitmentEmail = null;
    target.tvName = null;
    target.mLayoutNoContent = null;
    target.mLayoutHasContent = null;
  }
}
