/*
 * Binds EduListActivity's entry container and its label to views found by id. It also gives the
 * add view a debounced click listener that calls onclick; the add view gets no field of its own.
 * reset nulls the two bound fields, so the activity keeps no views after unbinding.
 */
package pjob.net.my.resume;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class EduListActivity$$ViewInjector<T extends pjob.net.my.resume.EduListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_exp, "field 'workExp'");
    target.workExp = finder.castView(view, R.id.work_exp, "field 'workExp'");
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
    ((View) finder.findRequiredView(source, R.id.add_work_view, "method 'onclick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick();
        }
      });
  }

  @Override public void reset(T target) {
    target.workExp = null;
    target.textview = null;
  }
}
