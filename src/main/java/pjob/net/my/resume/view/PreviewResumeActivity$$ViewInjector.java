/*
 * Binds the resume preview screen's layout views to fields of PreviewResumeActivity and wires
 * seven views to its click(View) method. inject looks each view up by resource id through the
 * Finder passed in, casts it to the field's type and stores it on the target, failing fast if a
 * required view is absent or of the wrong type. reset later nulls every field inject assigned, in
 * the same order, so the activity's view references can be dropped. inject must run after the
 * layout exists, and reset only after inject.
 */
package pjob.net.my.resume.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

/**
 * The bound type T extends PreviewResumeActivity, so the same injector serves subclasses of that
 * activity. Every field it writes must be reachable from this package, which means none of them
 * can be private.
 */
public class PreviewResumeActivity$$ViewInjector<T extends PreviewResumeActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches, such as the activity itself or a root view. The
   * finder decides how each id is resolved against it. target is final because the click listeners
   * below capture it, so each listener keeps a reference to the activity for as long as its view
   * holds the listener.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup. The listeners never capture it and receive the
    // clicked view as p0 instead, so reassigning it after a listener is attached is harmless.
    View view;
    // findRequiredView throws as soon as an id is not found, and the quoted description names the
    // field in the error. For example, if the layout lacks R.id.tv_sex, the call at the mTvSex
    // step throws. mNsvcFengcai through mTvName are already set by then, and mTvJiaZhao and
    // everything after it keep their previous values.
    view = finder.findRequiredView(source, R.id.nscv_fengcai, "field 'mNsvcFengcai'");
    // castView checks the found view against the declared type of mNsvcFengcai and throws with the
    // same description if it does not match. A layout change to the widget class must therefore
    // match the field type.
    target.mNsvcFengcai = finder.castView(view, R.id.nscv_fengcai, "field 'mNsvcFengcai'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHeadImg'");
    target.mHeadImg = finder.castView(view, R.id.iv_head, "field 'mHeadImg'");
    view = finder.findRequiredView(source, R.id.layout_resume_basic_info, "field 'mLayoutResumeBasciInfo'");
    target.mLayoutResumeBasciInfo = finder.castView(view, R.id.layout_resume_basic_info, "field 'mLayoutResumeBasciInfo'");
    view = finder.findRequiredView(source, R.id.tv_login_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_login_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tv_jiazhao, "field 'mTvJiaZhao'");
    target.mTvJiaZhao = finder.castView(view, R.id.tv_jiazhao, "field 'mTvJiaZhao'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    target.mTvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.ll_phone_number, "field 'mLlPhoneNumber'");
    target.mLlPhoneNumber = finder.castView(view, R.id.ll_phone_number, "field 'mLlPhoneNumber'");
    view = finder.findRequiredView(source, R.id.ll_email, "field 'mLlEmail'");
    target.mLlEmail = finder.castView(view, R.id.ll_email, "field 'mLlEmail'");
    view = finder.findRequiredView(source, R.id.ll_qq, "field 'mLlQq'");
    target.mLlQq = finder.castView(view, R.id.ll_qq, "field 'mLlQq'");
    view = finder.findRequiredView(source, R.id.ll_nianxian, "field 'mLlNianXian'");
    target.mLlNianXian = finder.castView(view, R.id.ll_nianxian, "field 'mLlNianXian'");
    view = finder.findRequiredView(source, R.id.ll_jiazhao, "field 'mLlJiaZhao'");
    target.mLlJiaZhao = finder.castView(view, R.id.ll_jiazhao, "field 'mLlJiaZhao'");
    view = finder.findRequiredView(source, R.id.ll_gongzuodi, "field 'mLlGongZuoDi'");
    target.mLlGongZuoDi = finder.castView(view, R.id.ll_gongzuodi, "field 'mLlGongZuoDi'");
    view = finder.findRequiredView(source, R.id.ll_huji, "field 'mLlHuJi'");
    target.mLlHuJi = finder.castView(view, R.id.ll_huji, "field 'mLlHuJi'");
    view = finder.findRequiredView(source, R.id.ll_zhuangtai, "field 'mLlZhuangTai'");
    target.mLlZhuangTai = finder.castView(view, R.id.ll_zhuangtai, "field 'mLlZhuangTai'");
    // The ids and field names here do not share a naming scheme, so renaming either the layout id
    // or the field means editing both the lookup and the cast line.
    view = finder.findRequiredView(source, R.id.tv_now_place, "field 'mTvNowPlace'");
    target.mTvNowPlace = finder.castView(view, R.id.tv_now_place, "field 'mTvNowPlace'");
    view = finder.findRequiredView(source, R.id.tv_home_place, "field 'mTvHomePlace'");
    target.mTvHomePlace = finder.castView(view, R.id.tv_home_place, "field 'mTvHomePlace'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'mTvQQ'");
    target.mTvQQ = finder.castView(view, R.id.tv_qq, "field 'mTvQQ'");
    view = finder.findRequiredView(source, R.id.tv_work_status, "field 'mTvWorkStatus'");
    target.mTvWorkStatus = finder.castView(view, R.id.tv_work_status, "field 'mTvWorkStatus'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
    target.mTvEmail = finder.castView(view, R.id.tv_email, "field 'mTvEmail'");
    view = finder.findRequiredView(source, R.id.tv_work_expe, "field 'mTvWorkExp'");
    target.mTvWorkExp = finder.castView(view, R.id.tv_work_expe, "field 'mTvWorkExp'");
    view = finder.findRequiredView(source, R.id.tv_english_level, "field 'mTvEnglish'");
    target.mTvEnglish = finder.castView(view, R.id.tv_english_level, "field 'mTvEnglish'");
    // The id ll_company_position_edit feeds a field named mLinearLayoutBottom. Look up by the id,
    // not the field name, when tracing this view in the layout.
    view = finder.findRequiredView(source, R.id.ll_company_position_edit, "field 'mLinearLayoutBottom'");
    target.mLinearLayoutBottom = finder.castView(view, R.id.ll_company_position_edit, "field 'mLinearLayoutBottom'");
    view = finder.findRequiredView(source, R.id.layout_edu_exp, "field 'mLayoutResumeEdu'");
    target.mLayoutResumeEdu = finder.castView(view, R.id.layout_edu_exp, "field 'mLayoutResumeEdu'");
    view = finder.findRequiredView(source, R.id.layout_job_exp_container, "field 'mJobExpWrapper'");
    target.mJobExpWrapper = finder.castView(view, R.id.layout_job_exp_container, "field 'mJobExpWrapper'");
    view = finder.findRequiredView(source, R.id.layout_pro_exp_container, "field 'mProExpWrapper'");
    target.mProExpWrapper = finder.castView(view, R.id.layout_pro_exp_container, "field 'mProExpWrapper'");
    view = finder.findRequiredView(source, R.id.layout_tra_experence, "field 'mTraExpWrapper'");
    target.mTraExpWrapper = finder.castView(view, R.id.layout_tra_experence, "field 'mTraExpWrapper'");
    view = finder.findRequiredView(source, R.id.layout_edu_experence, "field 'mEduExpWrapper'");
    target.mEduExpWrapper = finder.castView(view, R.id.layout_edu_experence, "field 'mEduExpWrapper'");
    view = finder.findRequiredView(source, R.id.layout_fengcai_container, "field 'mPicWrapper'");
    target.mPicWrapper = finder.castView(view, R.id.layout_fengcai_container, "field 'mPicWrapper'");
    view = finder.findRequiredView(source, R.id.layout_work_experence, "field 'mLayoutResumeWork'");
    target.mLayoutResumeWork = finder.castView(view, R.id.layout_work_experence, "field 'mLayoutResumeWork'");
    view = finder.findRequiredView(source, R.id.layout_resume_tag, "field 'mLayoutResumeTag'");
    target.mLayoutResumeTag = finder.castView(view, R.id.layout_resume_tag, "field 'mLayoutResumeTag'");
    view = finder.findRequiredView(source, R.id.layout_resume_fengcai, "field 'mLayoutResumeFengcai'");
    target.mLayoutResumeFengcai = finder.castView(view, R.id.layout_resume_fengcai, "field 'mLayoutResumeFengcai'");
    view = finder.findRequiredView(source, R.id.tv_job_basic_info, "field 'tv_job_basic_info'");
    target.tv_job_basic_info = finder.castView(view, R.id.tv_job_basic_info, "field 'tv_job_basic_info'");
    view = finder.findRequiredView(source, R.id.tv_text_edu, "field 'tv_text_edu'");
    target.tv_text_edu = finder.castView(view, R.id.tv_text_edu, "field 'tv_text_edu'");
    // The ids tv_text_english_level and ll_english_level bind to fields named tv_text_english and
    // ll_text_english. The two names differ, so a search on one will not find the other.
    view = finder.findRequiredView(source, R.id.tv_text_english_level, "field 'tv_text_english'");
    target.tv_text_english = finder.castView(view, R.id.tv_text_english_level, "field 'tv_text_english'");
    view = finder.findRequiredView(source, R.id.ll_english_level, "field 'll_text_english'");
    target.ll_text_english = finder.castView(view, R.id.ll_english_level, "field 'll_text_english'");
    view = finder.findRequiredView(source, R.id.tv_text_work_exp, "field 'tv_text_work_exp'");
    target.tv_text_work_exp = finder.castView(view, R.id.tv_text_work_exp, "field 'tv_text_work_exp'");
    view = finder.findRequiredView(source, R.id.tv_text_pro_exp, "field 'tv_text_pro_exp'");
    target.tv_text_pro_exp = finder.castView(view, R.id.tv_text_pro_exp, "field 'tv_text_pro_exp'");
    view = finder.findRequiredView(source, R.id.tv_text_tra_exp, "field 'tv_text_tra_exp'");
    target.tv_text_tra_exp = finder.castView(view, R.id.tv_text_tra_exp, "field 'tv_text_tra_exp'");
    view = finder.findRequiredView(source, R.id.tv_text_show_yourself, "field 'tv_text_show_yourself'");
    target.tv_text_show_yourself = finder.castView(view, R.id.tv_text_show_yourself, "field 'tv_text_show_yourself'");
    view = finder.findRequiredView(source, R.id.tv_text_fengcai, "field 'tv_text_fengcai'");
    target.tv_text_fengcai = finder.castView(view, R.id.tv_text_fengcai, "field 'tv_text_fengcai'");
    view = finder.findRequiredView(source, R.id.tv_self_desc, "field 'tvSelfDesc'");
    target.tvSelfDesc = finder.castView(view, R.id.tv_self_desc, "field 'tvSelfDesc'");
    // mTagFlowLayout is filled only with the view found under tfl_my_tag. Its tags and items come
    // from the activity, not from this binding.
    view = finder.findRequiredView(source, R.id.tfl_my_tag, "field 'mTagFlowLayout'");
    target.mTagFlowLayout = finder.castView(view, R.id.tfl_my_tag, "field 'mTagFlowLayout'");
    view = finder.findRequiredView(source, R.id.tv_text_light, "field 'tvLight'");
    target.tvLight = finder.castView(view, R.id.tv_text_light, "field 'tvLight'");
    view = finder.findRequiredView(source, R.id.tv_place_expe, "field 'mTvPlaceExep'");
    target.mTvPlaceExep = finder.castView(view, R.id.tv_place_expe, "field 'mTvPlaceExep'");
    view = finder.findRequiredView(source, R.id.tv_position_exep, "field 'mTvPositionExep'");
    target.mTvPositionExep = finder.castView(view, R.id.tv_position_exep, "field 'mTvPositionExep'");
    view = finder.findRequiredView(source, R.id.tv_salary_exep, "field 'mTvExepSalary'");
    target.mTvExepSalary = finder.castView(view, R.id.tv_salary_exep, "field 'mTvExepSalary'");
    view = finder.findRequiredView(source, R.id.tv_now_salary, "field 'mTvNowSalary'");
    target.mTvNowSalary = finder.castView(view, R.id.tv_now_salary, "field 'mTvNowSalary'");
    view = finder.findRequiredView(source, R.id.tv_scroll_head_name, "field 'mTextViewHeadName'");
    target.mTextViewHeadName = finder.castView(view, R.id.tv_scroll_head_name, "field 'mTextViewHeadName'");
    // The description says both "field" and "method" because this view is stored in
    // mImageViewHeadBack and also routed to click. If the id goes missing, the error names both
    // uses.
    view = finder.findRequiredView(source, R.id.iv_scroll_head_back, "field 'mImageViewHeadBack' and method 'click'");
    target.mImageViewHeadBack = finder.castView(view, R.id.iv_scroll_head_back, "field 'mImageViewHeadBack'");
    // DebouncingOnClickListener passes a tap on to doClick only while its debounce flag is
    // enabled. It then disables the flag and re-enables it on a later main-thread pass. Two quick
    // taps on this back arrow therefore reach click once. The flag is shared by the library's
    // listeners, so a tap on another bound view in the same window is also dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All seven listeners call the same click(View) method with the tapped view. The view's
          // identity is the only thing that tells the activity which control was pressed.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_scroll_head, "field 'mRelativeLayoutHead'");
    target.mRelativeLayoutHead = finder.castView(view, R.id.rl_scroll_head, "field 'mRelativeLayoutHead'");
    // The menu icon gets its own listener instance, but the call goes through the same debounce
    // path and lands in the same click method.
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'mImageViewMenu' and method 'click'");
    target.mImageViewMenu = finder.castView(view, R.id.iv_menu, "field 'mImageViewMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_resume_head, "field 'mRelativeLayoutResumeHead'");
    target.mRelativeLayoutResumeHead = finder.castView(view, R.id.rl_resume_head, "field 'mRelativeLayoutResumeHead'");
    // mObserveScrollView is bound like any other view. Any scroll listener or header fade linked
    // to it must be set up by the activity after inject returns, because these fields are null
    // until then.
    view = finder.findRequiredView(source, R.id.sv_resume, "field 'mObserveScrollView'");
    target.mObserveScrollView = finder.castView(view, R.id.sv_resume, "field 'mObserveScrollView'");
    view = finder.findRequiredView(source, R.id.iv_head_back2, "field 'mImageViewHeadBack2' and method 'click'");
    target.mImageViewHeadBack2 = finder.castView(view, R.id.iv_head_back2, "field 'mImageViewHeadBack2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // Both company_resume_biaoji and company_resume_beizhu below are kept as fields and also route
    // taps to click. Removing either id from the layout makes inject throw, even when only the
    // click matters.
    view = finder.findRequiredView(source, R.id.company_resume_biaoji, "field 'mTextViewBiaoJi' and method 'click'");
    target.mTextViewBiaoJi = finder.castView(view, R.id.company_resume_biaoji, "field 'mTextViewBiaoJi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.company_resume_beizhu, "field 'mTextViewBeiZhu' and method 'click'");
    target.mTextViewBeiZhu = finder.castView(view, R.id.company_resume_beizhu, "field 'mTextViewBeiZhu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // There is no castView here, so mTopBackground receives the plain View. Its field type accepts
    // any View, and no widget-class check runs for this id.
    view = finder.findRequiredView(source, R.id.top_background, "field 'mTopBackground'");
    target.mTopBackground = view;
    // mTextViewSeePhoneOut is both cast and clickable. A tap reaches click only after every
    // earlier lookup in this method has succeeded, because any missing view throws before this
    // listener is attached.
    view = finder.findRequiredView(source, R.id.company_resume_see_phone_out, "field 'mTextViewSeePhoneOut' and method 'click'");
    target.mTextViewSeePhoneOut = finder.castView(view, R.id.company_resume_see_phone_out, "field 'mTextViewSeePhoneOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_basic, "field 'tvBasic'");
    target.tvBasic = finder.castView(view, R.id.tv_basic, "field 'tvBasic'");
    // iv_head_back is needed only for its click, so no field is assigned and reset has nothing to
    // clear for it. It is a different id from iv_head_back2 and iv_scroll_head_back, so the layout
    // may contain all three back views.
    view = finder.findRequiredView(source, R.id.iv_head_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * reset nulls every field that inject assigned, in declaration order, and touches no view. The
   * listeners attached in inject stay on their views, so a tap that arrives after reset still
   * calls click, which then sees null fields.
   */
  @Override public void reset(T target) {
    target.mNsvcFengcai = null;
    target.mHeadImg = null;
    target.mLayoutResumeBasciInfo = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvJiaZhao = null;
    target.mTvPhoneNumber = null;
    target.mLlPhoneNumber = null;
    target.mLlEmail = null;
    target.mLlQq = null;
    target.mLlNianXian = null;
    target.mLlJiaZhao = null;
    target.mLlGongZuoDi = null;
    target.mLlHuJi = null;
    target.mLlZhuangTai = null;
    target.mTvNowPlace = null;
    target.mTvHomePlace = null;
    target.mTvQQ = null;
    target.mTvWorkStatus = null;
    target.mTvEmail = null;
    target.mTvWorkExp = null;
    target.mTvEnglish = null;
    target.mLinearLayoutBottom = null;
    target.mLayoutResumeEdu = null;
    target.mJobExpWrapper = null;
    target.mProExpWrapper = null;
    target.mTraExpWrapper = null;
    target.mEduExpWrapper = null;
    target.mPicWrapper = null;
    target.mLayoutResumeWork = null;
    target.mLayoutResumeTag = null;
    target.mLayoutResumeFengcai = null;
    target.tv_job_basic_info = null;
    target.tv_text_edu = null;
    target.tv_text_english = null;
    target.ll_text_english = null;
    target.tv_text_work_exp = null;
    target.tv_text_pro_exp = null;
    target.tv_text_tra_exp = null;
    target.tv_text_show_yourself = null;
    target.tv_text_fengcai = null;
    target.tvSelfDesc = null;
    target.mTagFlowLayout = null;
    target.tvLight = null;
    target.mTvPlaceExep = null;
    target.mTvPositionExep = null;
    target.mTvExepSalary = null;
    target.mTvNowSalary = null;
    target.mTextViewHeadName = null;
    target.mImageViewHeadBack = null;
    target.mRelativeLayoutHead = null;
    target.mImageViewMenu = null;
    target.mRelativeLayoutResumeHead = null;
    target.mObserveScrollView = null;
    target.mImageViewHeadBack2 = null;
    target.mTextViewBiaoJi = null;
    target.mTextViewBeiZhu = null;
    // mTopBackground is cleared like the cast fields, even though inject stored it without a type
    // check.
    target.mTopBackground = null;
    target.mTextViewSeePhoneOut = null;
    // tvBasic is the last field bound in inject, so clearing it finishes the reset. iv_head_back
    // never had a field, so nothing follows.
    target.tvBasic = null;
  }
}
