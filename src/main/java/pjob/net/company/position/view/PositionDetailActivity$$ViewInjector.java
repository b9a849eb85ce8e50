/*
 * Binds the view fields of PositionDetailActivity to views in its inflated layout and routes
 * clicks on ten of those views to the activity's single onClick. inject looks up each id through
 * the ButterKnife Finder, casts the view to the field's declared type and assigns it directly to
 * the target's package-visible field. Views with a click binding get a DebouncingOnClickListener
 * that forwards to target.onClick. reset nulls the same 24 fields but leaves the listeners
 * attached. inject has to run after the activity's layout is in place, because every lookup
 * searches source.
 */
package pjob.net.company.position.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.view.flowlayout.TagFlowLayout;

import pjob.net.R;
import pjob.net.view.AdapterRatioLayout;
import pjob.net.view.ExpandTextView;

/**
 * Generic over T, so the same injector also works for a subclass of the activity. The direct field
 * writes compile only because the injector shares the activity's package and the fields have
 * default access.
 */
public class PositionDetailActivity$$ViewInjector<T extends pjob.net.company.position.view.PositionDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches for views. When ButterKnife.inject(this) is called
   * from the activity, that is the activity itself. The local view is reused for every binding, so
   * each lookup must be consumed before the next one overwrites it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // binding that failed. castView throws if the view is not the field's type, for example if
    // company_position_welfare were not a TagFlowLayout.
    view = finder.findRequiredView(source, R.id.company_position_welfare, "field 'mTagFlowLayout'");
    target.mTagFlowLayout = (TagFlowLayout) finder.castView(view, R.id.company_position_welfare, "field 'mTagFlowLayout'");
    view = finder.findRequiredView(source, R.id.company_position_introduce, "field 'mCompanyIntro'");
    target.mCompanyIntro = (ExpandTextView) finder.castView(view, R.id.company_position_introduce, "field 'mCompanyIntro'");
    view = finder.findRequiredView(source, R.id.company_position_address, "field 'mCompanyAddr'");
    target.mCompanyAddr = (TextView) finder.castView(view, R.id.company_position_address, "field 'mCompanyAddr'");
    view = finder.findRequiredView(source, R.id.company_position_name, "field 'mCompanyName'");
    target.mCompanyName = (TextView) finder.castView(view, R.id.company_position_name, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.company_position_property_and_perple_count, "field 'mCompanyPropertyAndPeopleCount'");
    target.mCompanyPropertyAndPeopleCount = (TextView) finder.castView(view, R.id.company_position_property_and_perple_count, "field 'mCompanyPropertyAndPeopleCount'");
    view = finder.findRequiredView(source, R.id.company_position_logo, "field 'mCompanyImg'");
    target.mCompanyImg = (AdapterRatioLayout) finder.castView(view, R.id.company_position_logo, "field 'mCompanyImg'");
    view = finder.findRequiredView(source, R.id.company_position_tv_desc, "field 'mPosIntro'");
    target.mPosIntro = (ExpandTextView) finder.castView(view, R.id.company_position_tv_desc, "field 'mPosIntro'");
    view = finder.findRequiredView(source, R.id.company_position_post_name, "field 'mPosName'");
    target.mPosName = (TextView) finder.castView(view, R.id.company_position_post_name, "field 'mPosName'");
    view = finder.findRequiredView(source, R.id.company_position_detail, "field 'mJobDetail'");
    target.mJobDetail = (TextView) finder.castView(view, R.id.company_position_detail, "field 'mJobDetail'");
    view = finder.findRequiredView(source, R.id.company_position_publish_date, "field 'mPostDate'");
    target.mPostDate = (TextView) finder.castView(view, R.id.company_position_publish_date, "field 'mPostDate'");
    view = finder.findRequiredView(source, R.id.company_position_tv_hitCounter, "field 'mHitCounter'");
    target.mHitCounter = (TextView) finder.castView(view, R.id.company_position_tv_hitCounter, "field 'mHitCounter'");
    view = finder.findRequiredView(source, R.id.company_position_tv_share_count, "field 'mTvShareCount'");
    target.mTvShareCount = (TextView) finder.castView(view, R.id.company_position_tv_share_count, "field 'mTvShareCount'");
    view = finder.findRequiredView(source, R.id.company_position_tv_favouriate_count, "field 'mTvFavouriateCount'");
    target.mTvFavouriateCount = (TextView) finder.castView(view, R.id.company_position_tv_favouriate_count, "field 'mTvFavouriateCount'");
    view = finder.findRequiredView(source, R.id.company_position_other_pos_layout, "field 'mOtherPosContainer'");
    target.mOtherPosContainer = (LinearLayout) finder.castView(view, R.id.company_position_other_pos_layout, "field 'mOtherPosContainer'");
    view = finder.findRequiredView(source, R.id.company_position_tab_item_tag, "field 'mPosTag'");
    target.mPosTag = (ImageView) finder.castView(view, R.id.company_position_tab_item_tag, "field 'mPosTag'");
    // The four bottom containers are declared as plain View, so no cast is needed and the found
    // view is stored as is.
    view = finder.findRequiredView(source, R.id.position_container_bottom1, "field 'mPosBottom1'");
    target.mPosBottom1 = view;
    view = finder.findRequiredView(source, R.id.position_container_bottom2, "field 'mPosBottom2'");
    target.mPosBottom2 = view;
    view = finder.findRequiredView(source, R.id.position_container_bottom3, "field 'mPosBottom3'");
    target.mPosBottom3 = view;
    // The description names both the field and the method, so a missing view reports both bindings
    // that depend on it.
    view = finder.findRequiredView(source, R.id.position_container_bottom4, "field 'mPosBottom4' and method 'onClick'");
    target.mPosBottom4 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until it re-enables
    // itself on the main thread, which keeps a fast double tap from running onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          // Every listener here calls the same target.onClick, which tells the buttons apart by
          // view id.
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
    target.mLayoutSrl = (SwipeRefreshLayout) finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivRight' and method 'onClick'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_menu, "field 'ivRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_scroll_head, "field 'rlHead'");
    target.rlHead = (RelativeLayout) finder.castView(view, R.id.rl_scroll_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.tv_scroll_head_name, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_scroll_head_name, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.top_background, "field 'mTopBackground'");
    target.mTopBackground = view;
    // Method-only binding: no field is stored, and the view only receives the click listener.
    view = finder.findRequiredView(source, R.id.iv_scroll_head_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.company_position_popularize, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.company_position_edit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.company_position_active, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.company_position_republish, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.company_position_bottom_delete2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.company_position_bottom_delete, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Drops the activity's references to its bound views. Only fields are cleared; the click
   * listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mTagFlowLayout = null;
    target.mCompanyIntro = null;
    target.mCompanyAddr = null;
    target.mCompanyName = null;
    target.mCompanyPropertyAndPeopleCount = null;
    target.mCompanyImg = null;
    target.mPosIntro = null;
    target.mPosName = null;
    target.mJobDetail = null;
    target.mPostDate = null;
    target.mHitCounter = null;
    target.mTvShareCount = null;
    target.mTvFavouriateCount = null;
    target.mOtherPosContainer = null;
    target.mPosTag = null;
    target.mPosBottom1 = null;
    target.mPosBottom2 = null;
    target.mPosBottom3 = null;
    target.mPosBottom4 = null;
    target.mLayoutSrl = null;
    target.ivRight = null;
    target.rlHead = null;
    target.tvTitle = null;
    target.mTopBackground = null;
  }
}
