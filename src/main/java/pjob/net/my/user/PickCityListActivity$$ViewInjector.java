/*
 * Binds the views of the city picker screen into the activity's fields and wires its click
 * handlers when ButterKnife.inject runs on the activity. Each lookup goes through the finder
 * against the source and then casts the found view to the field's type. Four views route their
 * taps to the single click method through debounced listeners. reset clears the view fields again.
 */
package pjob.net.my.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;
import pjob.net.view.AutomaticWrapLayout;

public class PickCityListActivity$$ViewInjector<T extends pjob.net.my.user.PickCityListActivity> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the inflated
    // layout, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.wel, "field 'wel'");
    target.wel = finder.castView(view, R.id.wel, "field 'wel'");
    view = finder.findRequiredView(source, R.id.tv_hot_city, "field 'tvHotCity'");
    target.tvHotCity = finder.castView(view, R.id.tv_hot_city, "field 'tvHotCity'");
    view = finder.findRequiredView(source, R.id.tc_select, "field 'tvSelect' and method 'click'");
    target.tvSelect = finder.castView(view, R.id.tc_select, "field 'tvSelect'");
    // All three chips share one click method, and click tells them apart by view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tc_select2, "field 'tvSelect2' and method 'click'");
    target.tvSelect2 = finder.castView(view, R.id.tc_select2, "field 'tvSelect2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tc_select3, "field 'tvSelect3' and method 'click'");
    target.tvSelect3 = finder.castView(view, R.id.tc_select3, "field 'tvSelect3'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect'");
    target.llSelect = finder.castView(view, R.id.ll_select, "field 'llSelect'");
    // The toolbar button has no field, only a click binding, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.common_toolbarright_btn1, "method 'click'");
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
   * Only the fields are nulled; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.listview = null;
    target.wel = null;
    target.tvHotCity = null;
    target.tvSelect = null;
    target.tvSelect2 = null;
    target.tvSelect3 = null;
    target.llSelect = null;
  }
}
