/*
 * Binds the fragment's list, swipe-refresh and empty-state views by their ids and sends clicks on
 * the update-position button to the fragment's click method through a debouncing listener. inject
 * must run before the fragment uses those fields. reset clears only the three view fields and
 * leaves the button's listener in place.
 */
package pjob.net.company.position.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class PublishingPositionFragment$$ViewInjector<T extends pjob.net.company.position.view.PublishingPositionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these ids cannot be injected.
    view = (View) finder.findRequiredView(source, R.id.company_position_list_rv, "field 'mRv'");
    target.mRv = (RecyclerView) finder.castView(view, R.id.company_position_list_rv, "field 'mRv'");
    view = (View) finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
    target.mLayoutSrl = (SwipeRefreshLayout) finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
    view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'viewEmpty'");
    target.viewEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'viewEmpty'");
    view = (View) finder.findRequiredView(source, R.id.btn_update_pos, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click();
        }
      });
  }

  @Override public void reset(T target) {
    target.mRv = null;
    target.mLayoutSrl = null;
    target.viewEmpty = null;
  }
}
