/*
 * Binds the contract fragment's views to its fields and wires its phone tap. inject looks up each
 * required view in the given source, casts it to the field's type and stores it on the target, and
 * reset clears those same fields again. Only the phone view gets a listener, which forwards to the
 * target's onClick. inject must run before the target touches any of these fields.
 */
package pjob.net.company.my.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class ContractNowFragment$$ViewInjector<T extends pjob.net.company.my.view.ContractNowFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source. A
    // layout lacking any of these ids therefore breaks injection at once rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.tv_hetong_position_desc, "field 'tvHetongPositionDesc'");
    target.tvHetongPositionDesc = finder.castView(view, R.id.tv_hetong_position_desc, "field 'tvHetongPositionDesc'");
    view = finder.findRequiredView(source, R.id.tv_hetong_resume_desc, "field 'tvHetongResumeDesc'");
    target.tvHetongResumeDesc = finder.castView(view, R.id.tv_hetong_resume_desc, "field 'tvHetongResumeDesc'");
    view = finder.findRequiredView(source, R.id.tv_hetong_time_desc, "field 'tvHetongTimeDesc'");
    target.tvHetongTimeDesc = finder.castView(view, R.id.tv_hetong_time_desc, "field 'tvHetongTimeDesc'");
    view = finder.findRequiredView(source, R.id.tv_guwen_name, "field 'tvGuwenName'");
    target.tvGuwenName = finder.castView(view, R.id.tv_guwen_name, "field 'tvGuwenName'");
    view = finder.findRequiredView(source, R.id.tv_guwen_phone, "field 'tvGuwenPhone' and method 'onClick'");
    target.tvGuwenPhone = finder.castView(view, R.id.tv_guwen_phone, "field 'tvGuwenPhone'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not open two
    // dial dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_guwen_email, "field 'tvGuwenEmail'");
    target.tvGuwenEmail = finder.castView(view, R.id.tv_guwen_email, "field 'tvGuwenEmail'");
    view = finder.findRequiredView(source, R.id.rl_no_content, "field 'mLayoutNoContent'");
    target.mLayoutNoContent = finder.castView(view, R.id.rl_no_content, "field 'mLayoutNoContent'");
    view = finder.findRequiredView(source, R.id.ll_now_contract, "field 'mLayoutSrl'");
    target.mLayoutSrl = finder.castView(view, R.id.ll_now_contract, "field 'mLayoutSrl'");
  }

  /**
   * Nulling all eight fields lets the views be released once the target no longer shows them.
   */
  @Override public void reset(T target) {
    target.tvHetongPositionDesc = null;
    target.tvHetongResumeDesc = null;
    target.tvHetongTimeDesc = null;
    target.tvGuwenName = null;
    target.tvGuwenPhone = null;
    target.tvGuwenEmail = null;
    target.mLayoutNoContent = null;
    target.mLayoutSrl = null;
  }
}
