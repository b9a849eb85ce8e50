package pjob.net.company.resume.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class CompanyResumeFragment$$ViewInjector<T extends pjob.net.company.resume.view.CompanyResumeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.position_text, "field 'mTvPosition'");
    target.mTvPosition = finder.castView(view, R.id.position_text, "field 'mTvPosition'");
    view = finder.findRequiredView(source, R.id.request_text, "field 'mTvRequset'");
    target.mTvRequset = finder.castView(view, R.id.request_text, "field 'mTvRequset'");
    view = finder.findRequiredView(source, R.id.place_text, "field 'mTvPlace'");
    target.mTvPlace = finder.castView(view, R.id.place_text, "field 'mTvPlace'");
    view = finder.findRequiredView(source, R.id.company_position_tab_iv_place, "field 'mIvPlace'");
    target.mIvPlace = finder.castView(view, R.id.company_position_tab_iv_place, "field 'mIvPlace'");
    view = finder.findRequiredView(source, R.id.company_position_tab_iv_request, "field 'mIvRequset'");
    target.mIvRequset = finder.castView(view, R.id.company_position_tab_iv_request, "field 'mIvRequset'");
    view = finder.findRequiredView(source, R.id.company_position_tab_iv_position, "field 'mIvPosition'");
    target.mIvPosition = finder.castView(view, R.id.company_position_tab_iv_position, "field 'mIvPosition'");
    view = finder.findRequiredView(source, R.id.tv_resume_pop, "field 'mTextViewTopPop'");
    target.mTextViewTopPop = finder.castView(view, R.id.tv_resume_pop, "field 'mTextViewTopPop'");
    view = finder.findRequiredView(source, R.id.common_divider, "field 'common_divider'");
    target.common_divider = view;
    view = finder.findRequiredView(source, R.id.top_background, "field 'mTopBackground'");
    target.mTopBackground = view;
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.rl_top, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.iv_company_resume_msg_tag, "field 'mMsgTag'");
    target.mMsgTag = view;
    view = finder.findRequiredView(source, R.id.resume_container, "field 'mContentView'");
    target.mContentView = view;
    view = finder.findRequiredView(source, R.id.tv_newresume, "field 'tvNewResume'");
    target.tvNewResume = finder.castView(view, R.id.tv_newresume, "field 'tvNewResume'");
    view = finder.findRequiredView(source, R.id.tv_oldresume, "field 'tvOldResume'");
    target.tvOldResume = finder.castView(view, R.id.tv_oldresume, "field 'tvOldResume'");
    view = finder.findRequiredView(source, R.id.tv_self_down, "field 'tvSelfDown'");
    target.tvSelfDown = finder.castView(view, R.id.tv_self_down, "field 'tvSelfDown'");
    view = finder.findRequiredView(source, R.id.tv_interview, "field 'tvInterView'");
    target.tvInterView = finder.castView(view, R.id.tv_interview, "field 'tvInterView'");
    view = finder.findRequiredView(source, R.id.view_newresume, "field 'viewNew'");
    target.viewNew = view;
    view = finder.findRequiredView(source, R.id.view_oldresume, "field 'viewOld'");
    target.viewOld = view;
    view = finder.findRequiredView(source, R.id.view_self_down, "field 'viewSelfDown'");
    target.viewSelfDown = view;
    view = finder.findRequiredView(source, R.id.view_interview, "field 'viewInterView'");
    target.viewInterView = view;
    view = finder.findRequiredView(source, R.id.rl_interview, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_self_down, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.company_position_tab_place_container, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.company_position_tab_request_container, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.company_position_tab_pos_container, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_company_resume_search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_company_resume_msg, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_company_resume, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_newresume, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_oldresume, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mTvPosition = null;
    target.mTvRequset = null;
    target.mTvPlace = null;
    target.mIvPlace = null;
    target.mIvRequset = null;
    target.mIvPosition = null;
    target.mTextViewTopPop = null;
    target.common_divider = null;
    target.mTopBackground = null;
    target.mTabLayout = null;
    target.mMsgTag = null;
    target.mContentView = null;
    target.tvNewResume = null;
    target.tvOldResume = null;
    target.tvSelfDown = null;
    target.tvInterView = null;
    target.viewNew = null;
    target.viewOld = null;
    target.viewSelfDown = null;
    target.viewInterView = null;
  }
}
