/*
 * Binds NewSearchJobActivity's views. inject finds each required view in the source by id, casts
 * it to the field's type where needed, and assigns it. The clear, city and cancel views also get
 * debouncing click listeners. These all route to the single target.click method, which switches on
 * the view id. reset nulls the seven bound fields.
 */
package pjob.net.my.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class NewSearchJobActivity$$ViewInjector<T extends pjob.net.my.user.NewSearchJobActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_background, "field 'mTopBackground'");
    target.mTopBackground = view;
    view = finder.findRequiredView(source, R.id.wel, "field 'welView'");
    target.welView = finder.castView(view, R.id.wel, "field 'welView'");
    view = finder.findRequiredView(source, R.id.rt_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.rt_search, "field 'etSearch'");
    // This view is both stored and given a listener, so a single lookup serves both uses and the
    // description names both.
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'click'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'click'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_history_title, "field 'tvHistoryTitle'");
    target.tvHistoryTitle = finder.castView(view, R.id.tv_history_title, "field 'tvHistoryTitle'");
    view = finder.findRequiredView(source, R.id.list_history, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_history, "field 'listView'");
    // The cancel view is not kept in any field; it is only wired to click.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * The listeners attached in inject stay on their views; only the field references are cleared.
   */
  @Override public void reset(T target) {
    target.mTopBackground = null;
    target.welView = null;
    target.etSearch = null;
    target.tvClear = null;
    target.tvCity = null;
    target.tvHistoryTitle = null;
    target.listView = null;
  }
}
