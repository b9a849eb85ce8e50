/*
 * Binds the two injected views of EduActivity by resource id: it looks up the experience container
 * and the add-item text, stores them in the activity's fields and forwards clicks on the add-item
 * view to the activity's onClick.
 */
package pjob.net.my.resume.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class EduActivity$$ViewInjector<T extends EduActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_edu_experence_container, "field 'mEduExpContainer'");
    target.mEduExpContainer = finder.castView(view, R.id.layout_edu_experence_container, "field 'mEduExpContainer'");
    view = finder.findRequiredView(source, R.id.add_edu_item, "field 'mTvAddExp' and method 'onClick'");
    target.mTvAddExp = finder.castView(view, R.id.add_edu_item, "field 'mTvAddExp'");
    // The debouncing wrapper filters out rapid repeat clicks before passing the view on to
    // target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the two fields; the click listener set during inject stays attached to the view.
   */
  @Override public void reset(T target) {
    target.mEduExpContainer = null;
    target.mTvAddExp = null;
  }
}
