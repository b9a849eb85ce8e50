/*
 * Binds the views of a CompanyPositionFragment's inflated layout to its fields and routes clicks
 * on fourteen of those views to its single onClick(View) handler. inject must run once the layout
 * exists, because each lookup is required and fails if its id is absent. reset later drops the ten
 * field references. The target's onClick tells the clicks apart by view id, so every listener here
 * passes the view on unchanged.
 */
package pjob.net.company.position.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

/**
 * The type parameter lets the same binder serve CompanyPositionFragment and any subclass of it,
 * since every assignment goes through T.
 */
public class CompanyPositionFragment$$ViewInjector<T extends CompanyPositionFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root view passed to ButterKnife.inject, and finder knows how to search it. The
   * single local view is reused for each lookup in turn, so each listener must be attached before
   * view is reassigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and method that need this id; it only appears in the
    // error raised when the id cannot be found.
    view = finder.findRequiredView(source, R.id.tv_company_manager, "field 'tvCompanyManager' and method 'onClick'");
    target.tvCompanyManager = (TextView) finder.castView(view, R.id.tv_company_manager, "field 'tvCompanyManager'");
    // DebouncingOnClickListener swallows a click that follows another too closely, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_position_pop, "field 'tvCompanyPop'");
    target.tvCompanyPop = (TextView) finder.castView(view, R.id.tv_position_pop, "field 'tvCompanyPop'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mTabLayout'");
    target.mTabLayout = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.company_position_bottom_operate, "field 'mLinearLayoutTest'");
    target.mLinearLayoutTest = (LinearLayout) finder.castView(view, R.id.company_position_bottom_operate, "field 'mLinearLayoutTest'");
    view = finder.findRequiredView(source, R.id.bottom_publishing, "field 'mLinearLayoutPublishing'");
    target.mLinearLayoutPublishing = (LinearLayout) finder.castView(view, R.id.bottom_publishing, "field 'mLinearLayoutPublishing'");
    view = finder.findRequiredView(source, R.id.bottom_shried, "field 'mLinearLayoutShried'");
    target.mLinearLayoutShried = (LinearLayout) finder.castView(view, R.id.bottom_shried, "field 'mLinearLayoutShried'");
    view = finder.findRequiredView(source, R.id.bottom_out_of_date, "field 'mLinearLayoutOutOfDate'");
    target.mLinearLayoutOutOfDate = (LinearLayout) finder.castView(view, R.id.bottom_out_of_date, "field 'mLinearLayoutOutOfDate'");
    view = finder.findRequiredView(source, R.id.bottom_recycler, "field 'mLinearLayoutRecycler'");
    target.mLinearLayoutRecycler = (LinearLayout) finder.castView(view, R.id.bottom_recycler, "field 'mLinearLayoutRecycler'");
    // This view is both stored in mIvPublish and wired for clicks, so the cast and the listener
    // act on the same instance.
    view = finder.findRequiredView(source, R.id.iv_company_position_publish, "field 'mIvPublish' and method 'onClick'");
    target.mIvPublish = (TextView) finder.castView(view, R.id.iv_company_position_publish, "field 'mIvPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The field is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.top_background, "field 'mTopBackground'");
    target.mTopBackground = view;
    // From here on the views are bound only for clicks; no field holds them, so reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ll_company_position, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_position_publising_operate_shield, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_position_publising_operate_update, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_position_publising_operate_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_position_out_of_date_re_publish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_position_out_of_date_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_position_recycler_operate_re_publish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_position_shried_operate_activate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_position_shried_operate_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The three copy buttons all land on the same onClick case, which opens the copy screen and
    // toggles manage mode.
    view = finder.findRequiredView(source, R.id.company_position_cop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_position_cop2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_position_cop3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the ten field references so the target no longer holds its views; listeners stay
   * attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.tvCompanyManager = null;
    target.tvCompanyPop = null;
    target.mTabLayout = null;
    target.mLinearLayoutTest = null;
    target.mLinearLayoutPublishing = null;
    target.mLinearLayoutShried = null;
    target.mLinearLayoutOutOfDate = null;
    target.mLinearLayoutRecycler = null;
    target.mIvPublish = null;
    target.mTopBackground = null;
  }
}
