/*
 * Binds the top fragment's selected-count TextView and its TagFlowLayout of chosen tags during
 * ButterKnife.inject, and sets both to null on reset.
 */
package pjob.net.search.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.view.flowlayout.TagFlowLayout;

import pjob.net.R;

public class SelectPositionTopFragment$$ViewInjector<T extends pjob.net.search.view.SelectPositionTopFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field description if its id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.search_select_position_tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.search_select_position_tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.search_select_top_tag, "field 'mTagFlowLayout'");
    target.mTagFlowLayout = finder.castView(view, R.id.search_select_top_tag, "field 'mTagFlowLayout'");
  }

  @Override public void reset(T target) {
    target.mTvCount = null;
    target.mTagFlowLayout = null;
  }
}
