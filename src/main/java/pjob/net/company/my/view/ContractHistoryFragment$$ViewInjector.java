/*
 * Binds the three views ContractHistoryFragment uses, looking each one up by id in the source view
 * and casting it into the matching field. inject must run before those fields are read, and reset
 * clears them again.
 */
package pjob.net.company.my.view;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class ContractHistoryFragment$$ViewInjector<T extends pjob.net.company.my.view.ContractHistoryFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_no_content, "field 'mLayoutNoContent'");
    target.mLayoutNoContent = finder.castView(view, R.id.rl_no_content, "field 'mLayoutNoContent'");
    view = finder.findRequiredView(source, R.id.customlistview_hetong_history, "field 'mCustomListViewHistory'");
    target.mCustomListViewHistory = finder.castView(view, R.id.customlistview_hetong_history, "field 'mCustomListViewHistory'");
    view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
    target.mLayoutSrl = finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
  }

  /**
   * Nulls the three fields so the fragment stops holding views that are being released.
   */
  @Override public void reset(T target) {
    target.mLayoutNoContent = null;
    target.mCustomListViewHistory = null;
    target.mLayoutSrl = null;
  }
}
