/*
 * Wires the list fragment's views after its layout is inflated. The no-content layout, the custom
 * list view and the swipe-refresh layout go into fields. The tv_no_login view gets a click
 * listener that forwards to the fragment's click method. Reset nulls the three fields but leaves
 * that listener attached.
 */
package pjob.net.message.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class AnAuditionRequestFragment$$ViewInjector<T extends pjob.net.message.fragment.AnAuditionRequestFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_no_content, "field 'mLayoutNoContent'");
    target.mLayoutNoContent = finder.castView(view, R.id.rl_no_content, "field 'mLayoutNoContent'");
    view = finder.findRequiredView(source, R.id.customlistview_postrequest, "field 'mListViewPostrequest'");
    target.mListViewPostrequest = finder.castView(view, R.id.customlistview_postrequest, "field 'mListViewPostrequest'");
    view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
    target.mLayoutSrl = finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
    view = finder.findRequiredView(source, R.id.tv_no_login, "method 'click'");
    // The debouncing listener drops taps that follow too closely on an earlier one before
    // forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.mLayoutNoContent = null;
    target.mListViewPostrequest = null;
    target.mLayoutSrl = null;
  }
}
