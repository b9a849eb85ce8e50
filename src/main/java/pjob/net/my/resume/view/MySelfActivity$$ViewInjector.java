/*
 * Stores the self-description edit text in the activity's field. Clicks on the submit view are
 * debounced and sent to the activity's no-argument Onclick, so the clicked view itself is not
 * passed on, and reset clears the stored field again.
 */
package pjob.net.my.resume.view;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class MySelfActivity$$ViewInjector<T extends MySelfActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_self, "field 'etSelf'");
    target.etSelf = finder.castView(view, R.id.et_self, "field 'etSelf'");
    view = finder.findRequiredView(source, R.id.suggestion_commit, "method 'Onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
  }

  @Override public void reset(T target) {
    target.etSelf = null;
  }
}
