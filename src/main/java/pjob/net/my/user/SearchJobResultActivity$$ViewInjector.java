/*
 * Binds the search-result screen's views and click handlers to a SearchJobResultActivity with
 * ButterKnife. inject() looks up each view id in the source, requires it, casts it to its field
 * type and stores it on the target. It also attaches debouncing click listeners that all forward
 * to target.click(View). reset() clears the view fields again, so inject must run before the
 * fields are read.
 */
package pjob.net.my.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;
import pjob.net.view.CustomListView;

/**
 * Typed on T so the same injector serves SearchJobResultActivity and any subclass, assigning its
 * package-visible fields directly.
 */
public class SearchJobResultActivity$$ViewInjector<T extends SearchJobResultActivity> implements ButterKnife.Injector<T> {
  /**
   * The single local view is reused for every lookup; each findRequiredView fails with the quoted
   * field or method description when the id is absent from the source layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.experience_text, "field 'tvWorkYear'");
    target.tvWorkYear = finder.castView(view, R.id.experience_text, "field 'tvWorkYear'");
    view = finder.findRequiredView(source, R.id.degree_text, "field 'tvDegree'");
    target.tvDegree = finder.castView(view, R.id.degree_text, "field 'tvDegree'");
    view = finder.findRequiredView(source, R.id.salary_text, "field 'tvSalary'");
    target.tvSalary = finder.castView(view, R.id.salary_text, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.top_background, "field 'mTopBackground'");
    target.mTopBackground = view;
    view = finder.findRequiredView(source, R.id.rl_no_content, "field 'mLayoutNoContent'");
    target.mLayoutNoContent = finder.castView(view, R.id.rl_no_content, "field 'mLayoutNoContent'");
    view = finder.findRequiredView(source, R.id.refreshlist, "field 'mSearchListView'");
    target.mSearchListView = finder.castView(view, R.id.refreshlist, "field 'mSearchListView'");
    view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
    target.mLayoutSrl = finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // tv_city is both a bound field and a click source, which is why its description names both
    // and the listener is attached right after the cast.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'click'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the view to
    // the shared click handler, which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.search_result_position_cate, "field 'mTvZhiwei'");
    target.mTvZhiwei = finder.castView(view, R.id.search_result_position_cate, "field 'mTvZhiwei'");
    // From here on the views are only click sources, with no field to assign; each one routes to
    // the same target.click.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_cate, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_workyear, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_edu, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_salary, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.click(v);
        }
      });
  }

  /**
   * Only the fields are nulled; listeners set during inject stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.tvWorkYear = null;
    target.tvDegree = null;
    target.tvSalary = null;
    target.mTopBackground = null;
    target.mLayoutNoContent = null;
    target.mSearchListView = null;
    target.mLayoutSrl = null;
    target.topView = null;
    target.etSearch = null;
    target.tvCity = null;
    target.mTvZhiwei = null;
  }
}
