/*
 * Looks up each bound view in the source by id, casts it to its field type and stores it on the
 * target. Taps on the experience and salary views are routed to the target's onClick through a
 * debouncing listener, and reset later clears the six stored fields.
 */
package pjob.net.company.my.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;
import pjob.net.view.CustomListView;

public class ResumePopActivity$$ViewInjector<T extends ResumePopActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is missing from the source, so the layout must hold all
   * seven ids. The quoted text names the field or method for that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.experience_text, "field 'mTvExperience' and method 'onClick'");
    target.mTvExperience = finder.castView(view, R.id.experience_text, "field 'mTvExperience'");
    // The debouncing listener drops further taps that arrive before the first one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.degree_text, "field 'mTvDegree'");
    target.mTvDegree = finder.castView(view, R.id.degree_text, "field 'mTvDegree'");
    view = finder.findRequiredView(source, R.id.pos_name_view, "field 'pos_name_view'");
    target.pos_name_view = view;
    view = finder.findRequiredView(source, R.id.rl_no_content, "field 'mLayoutNoContent'");
    target.mLayoutNoContent = finder.castView(view, R.id.rl_no_content, "field 'mLayoutNoContent'");
    view = finder.findRequiredView(source, R.id.refreshlist, "field 'mSearchListView'");
    target.mSearchListView = finder.castView(view, R.id.refreshlist, "field 'mSearchListView'");
    view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
    target.mLayoutSrl = finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
    // Only a click is bound for the salary view, so it is looked up but not kept in a field.
    view = finder.findRequiredView(source, R.id.salary_text, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.mTvExperience = null;
    target.mTvDegree = null;
    target.pos_name_view = null;
    target.mLayoutNoContent = null;
    target.mSearchListView = null;
    target.mLayoutSrl = null;
  }
}
