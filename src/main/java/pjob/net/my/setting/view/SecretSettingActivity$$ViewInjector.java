/*
 * Connects a SecretSettingActivity to its layout by storing six view references in its fields and
 * sending taps on six views to its one click(View) method. inject runs inside
 * ButterKnife.inject(this), which the activity calls right after setContentView, so every id must
 * already exist in the inflated layout. reset drops the stored references afterwards.
 */
package pjob.net.my.setting.view;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class SecretSettingActivity$$ViewInjector<T extends SecretSettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats a missing id as an error, and the quoted text names the field or
    // method in that error's message.
    view = finder.findRequiredView(source, R.id.iv_open_resume, "field 'mIvOpenResume'");
    target.mIvOpenResume = finder.castView(view, R.id.iv_open_resume, "field 'mIvOpenResume'");
    view = finder.findRequiredView(source, R.id.iv_no_open_resume, "field 'mIvNoOpenResume'");
    target.mIvNoOpenResume = finder.castView(view, R.id.iv_no_open_resume, "field 'mIvNoOpenResume'");
    view = finder.findRequiredView(source, R.id.iv_open_resume_to_company, "field 'mIvOpenResumeToCompany'");
    target.mIvOpenResumeToCompany = finder.castView(view, R.id.iv_open_resume_to_company, "field 'mIvOpenResumeToCompany'");
    view = finder.findRequiredView(source, R.id.iv_open_tel, "field 'mIvOpenTel'");
    target.mIvOpenTel = finder.castView(view, R.id.iv_open_tel, "field 'mIvOpenTel'");
    // The company name field gets both a field reference and a click listener, so tapping it goes
    // through click(View) the same way the option rows do.
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'mEtCompanyName' and method 'click'");
    target.mEtCompanyName = finder.castView(view, R.id.et_company_name, "field 'mEtCompanyName'");
    // DebouncingOnClickListener ignores repeated taps that come in quick succession before it
    // passes a tap to doClick, so one tap cannot save or toggle twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_toolbarright_btn1, "field 'mTvTopRight' and method 'click'");
    target.mTvTopRight = finder.castView(view, R.id.common_toolbarright_btn1, "field 'mTvTopRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The option rows get only a click listener; the activity never reads them, so no field is
    // assigned.
    view = finder.findRequiredView(source, R.id.ll_open_resume, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_no_open_resume, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_open_resume_to_company, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_open_tel, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the six field references are cleared; the click listeners set in inject stay attached to
   * the views.
   */
  @Override public void reset(T target) {
    target.mIvOpenResume = null;
    target.mIvNoOpenResume = null;
    target.mIvOpenResumeToCompany = null;
    target.mIvOpenTel = null;
    target.mEtCompanyName = null;
    target.mTvTopRight = null;
  }
}
