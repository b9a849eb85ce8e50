/*
 * Binds IndicatorPraiseFragment's icon, tag flow layout and empty-state text: inject finds each
 * required view by id in the source, casts it and assigns it to the target.
 */
package pjob.net.bbs.view;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class IndicatorPraiseFragment$$ViewInjector<T extends IndicatorPraiseFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_left, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.bbs_details_collect_tag_layout, "field 'mTagFlowLayout'");
    target.mTagFlowLayout = finder.castView(view, R.id.bbs_details_collect_tag_layout, "field 'mTagFlowLayout'");
    view = finder.findRequiredView(source, R.id.collect_no_data, "field 'mPraiseNoData'");
    target.mPraiseNoData = finder.castView(view, R.id.collect_no_data, "field 'mPraiseNoData'");
  }

  /**
   * Reset clears all three fields so the fragment drops its view references until inject runs
   * again.
   */
  @Override public void reset(T target) {
    target.ivIcon = null;
    target.mTagFlowLayout = null;
    target.mPraiseNoData = null;
  }
}
