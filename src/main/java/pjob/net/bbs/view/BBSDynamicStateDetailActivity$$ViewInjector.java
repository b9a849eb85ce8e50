/*
 * Binds the post detail activity's layout views into its fields and wires its click handling,
 * matching by view id. inject looks up each required view in source through the finder and casts
 * it into the matching field of target. For the avatar and the three bottom bars it also attaches
 * a debounced listener that forwards to target.click. reset clears only the fields and leaves the
 * listeners attached. inject must run after the layout is set, because each lookup needs its id to
 * be present.
 */
package pjob.net.bbs.view;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class BBSDynamicStateDetailActivity$$ViewInjector<T extends pjob.net.bbs.view.BBSDynamicStateDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call throws if its id is missing from source; the quoted text only names
   * the field or method in that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bbs_item_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_bbs_item_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_bbs_item_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_bbs_item_time, "field 'mTvTime'");
    // The avatar is both a field and a click target, so the same view is stored first and then
    // given a listener.
    view = finder.findRequiredView(source, R.id.iv_bbs_item_head, "field 'mIvHead' and method 'click'");
    target.mIvHead = finder.castView(view, R.id.iv_bbs_item_head, "field 'mIvHead'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bbs_item_text, "field 'mTvText'");
    target.mTvText = finder.castView(view, R.id.tv_bbs_item_text, "field 'mTvText'");
    view = finder.findRequiredView(source, R.id.tv_loc, "field 'mTvLoc'");
    target.mTvLoc = finder.castView(view, R.id.tv_loc, "field 'mTvLoc'");
    view = finder.findRequiredView(source, R.id.nsgv_pic_wrapper, "field 'mPicGridview'");
    target.mPicGridview = finder.castView(view, R.id.nsgv_pic_wrapper, "field 'mPicGridview'");
    view = finder.findRequiredView(source, R.id.bbs_detail_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.bbs_detail_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.iv_bbs_detail_collect, "field 'mIvCollect'");
    target.mIvCollect = finder.castView(view, R.id.iv_bbs_detail_collect, "field 'mIvCollect'");
    view = finder.findRequiredView(source, R.id.iv_bbs_detail_praise, "field 'mIvPraise'");
    target.mIvPraise = finder.castView(view, R.id.iv_bbs_detail_praise, "field 'mIvPraise'");
    view = finder.findRequiredView(source, R.id.share_post_wrapper, "field 'mSharePostWrapper'");
    target.mSharePostWrapper = finder.castView(view, R.id.share_post_wrapper, "field 'mSharePostWrapper'");
    view = finder.findRequiredView(source, R.id.tv_share_post, "field 'mTvShapePostName'");
    target.mTvShapePostName = finder.castView(view, R.id.tv_share_post, "field 'mTvShapePostName'");
    // The three bottom bars are bound only for clicks and no field holds them, which is why reset
    // does not touch them.
    view = finder.findRequiredView(source, R.id.layout_bottom_my_collect, "method 'click'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bottom_praise, "method 'click'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bottom_command, "method 'click'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Drops the target's view references; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mTvName = null;
    target.mTvTime = null;
    target.mIvHead = null;
    target.mTvText = null;
    target.mTvLoc = null;
    target.mPicGridview = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mIvCollect = null;
    target.mIvPraise = null;
    target.mSharePostWrapper = null;
    target.mTvShapePostName = null;
  }
}
