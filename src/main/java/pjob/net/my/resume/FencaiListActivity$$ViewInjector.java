/*
 * Binds the screen's views after its layout exists: inject looks up the grid RecyclerView and
 * stores it in the target's recyclerview field, then routes taps on the toolbar's right button to
 * target.click. reset clears only the field reference.
 */
package pjob.net.my.resume;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class FencaiListActivity$$ViewInjector<T extends pjob.net.my.resume.FencaiListActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_fencai, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview_fencai, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.common_toolbarright_btn1, "method 'click'");
    // A debouncing listener drops taps that arrive in quick succession, so one fast double tap
    // starts one save, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
  }
}
