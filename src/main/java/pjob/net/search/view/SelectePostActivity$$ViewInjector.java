/*
 * Wires SelectePostActivity to its layout: binds mTopRootView to the result container and routes
 * clicks on the toolbar's right button to click.
 */
package pjob.net.search.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class SelectePostActivity$$ViewInjector<T extends pjob.net.search.view.SelectePostActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_select_position_fl_result, "field 'mTopRootView'");
    target.mTopRootView = finder.castView(view, R.id.search_select_position_fl_result, "field 'mTopRootView'");
    view = finder.findRequiredView(source, R.id.common_toolbarright_btn1, "method 'click'");
    ((View) view).setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.click(
              p0
            );
          }
        });
  }

  @Override public void reset(T target) {
    // Only the view field is cleared; the click listener stays on the button.
    target.mTopRootView = null;
  }
}
