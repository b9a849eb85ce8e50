/*
 * Binds the views of the search page layout to the fields of a SearchPageFragment and sends clicks
 * on four views to its click(View) method. Each view is looked up with findRequiredView, which
 * fails with the given description if the id is absent from the layout. Field and listener setup
 * must come after the layout exists, and reset later drops the field references.
 */
package pjob.net.search.view;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class SearchPageFragment$$ViewInjector<T extends pjob.net.search.view.SearchPageFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only labels the field or method in the error raised when the view
        // is missing.
        view = finder.findRequiredView(source, R.id.ll_hotsearch, "field 'mLayoutHotsearch'");
    target.mLayoutHotsearch = finder.castView(view, R.id.ll_hotsearch, "field 'mLayoutHotsearch'");
        view = finder.findRequiredView(source, R.id.ll_add, "field 'mLayoutAdd'");
    target.mLayoutAdd = finder.castView(view, R.id.ll_add, "field 'mLayoutAdd'");
        view = finder.findRequiredView(source, R.id.no_search_history, "field 'mNoSearchHistoryTv'");
    target.mNoSearchHistoryTv = finder.castView(view, R.id.no_search_history, "field 'mNoSearchHistoryTv'");
        view = finder.findRequiredView(source, R.id.clean_all_record, "field 'mBtnCleanAllRecord' and method 'click'");
    target.mBtnCleanAllRecord = finder.castView(view, R.id.clean_all_record, "field 'mBtnCleanAllRecord'");
    // The debouncing listener collapses rapid repeated taps, so click runs at most once per burst
    // rather than once per tap.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
        view = finder.findRequiredView(source, R.id.search_history, "field 'mLayoutSearchHistory'");
    target.mLayoutSearchHistory = finder.castView(view, R.id.search_history, "field 'mLayoutSearchHistory'");
        view = finder.findRequiredView(source, R.id.search_select_position_result, "field 'mPostSelectResultView'");
    target.mPostSelectResultView = finder.castView(view, R.id.search_select_position_result, "field 'mPostSelectResultView'");
        view = finder.findRequiredView(source, R.id.city_list_result, "field 'mCityListSelectResultView'");
    target.mCityListSelectResultView = finder.castView(view, R.id.city_list_result, "field 'mCityListSelectResultView'");
        view = finder.findRequiredView(source, R.id.search_job, "field 'mSearchJob' and method 'click'");
    target.mSearchJob = finder.castView(view, R.id.search_job, "field 'mSearchJob'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
        // This view and the workplace view get only a click listener and no field, so reset has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.search_job_mode_job_category, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
        view = finder.findRequiredView(source, R.id.search_job_mode_workplace, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }
  /**
   * Only field references are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.mLayoutHotsearch = null;
    target.mLayoutAdd = null;
    target.mNoSearchHistoryTv = null;
    target.mBtnCleanAllRecord = null;
    target.mLayoutSearchHistory = null;
    target.mPostSelectResultView = null;
    target.mCityListSelectResultView = null;
    target.mSearchJob = null;
  }
}
