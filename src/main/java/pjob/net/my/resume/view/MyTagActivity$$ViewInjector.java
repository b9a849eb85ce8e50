/*
 * Binds MyTagActivity's views from the given source. It looks up the tag flow layout into
 * mTagFlowLayout and sends debounced clicks on the commit view to Onclick, and reset clears the
 * field again.
 */
package pjob.net.my.resume.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class MyTagActivity$$ViewInjector<T extends pjob.net.my.resume.view.MyTagActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.tfl_my_tag, "field 'mTagFlowLayout'");
    target.mTagFlowLayout = finder.castView(view, R.id.tfl_my_tag, "field 'mTagFlowLayout'");
    view = finder.findRequiredView(source, R.id.suggestion_commit, "method 'Onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Onclick();
        }
      });
  }

  @Override public void reset(T target) {
    target.mTagFlowLayout = null;
  }
}
