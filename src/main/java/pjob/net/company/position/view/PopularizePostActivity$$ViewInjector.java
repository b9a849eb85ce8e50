/*
 * Binds the popularize screen's views to the activity's fields and routes the pay button's clicks
 * to the activity's onClick. inject looks up each required view by id and casts it to the field's
 * type, so a missing or wrongly typed view fails at binding time; reset sets the four fields back
 * to null.
 */
package pjob.net.company.position.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

/**
 * Class to manage view injection.
 * Auto-generated-code. Do not modify!
 */
public class PopularizePostActivity$$ViewInjector<T extends pjob.net.company.position.view.PopularizePostActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_position_populate_post_layout, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.company_position_populate_post_bottom_layout, "field 'mBottomView'");
    target.mBottomView = (LinearLayout) finder.castView(view, R.id.company_position_populate_post_bottom_layout, "field 'mBottomView'");
    view = finder.findRequiredView(source, R.id.company_position_popularize_total_price, "field 'mTvTotal'");
    target.mTvTotal = (TextView) finder.castView(view, R.id.company_position_popularize_total_price, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.company_position_popularize_top_container, "field 'mTopLayout'");
    target.mTopLayout = (RadioGroup) finder.castView(view, R.id.company_position_popularize_top_container, "field 'mTopLayout'");
    // The pay button is not kept in a field. It only gets a debouncing listener, which filters
    // rapid repeat clicks and hands the clicked view to onClick, where the switch on its id picks
    // the pay case.
    view = finder.findRequiredView(source, R.id.company_position_popularize_pay, "method 'onClick'");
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
   * Clears only the fields; the listener set on the pay button stays attached.
   */
  @Override public void reset(T target) {
    target.mRootView = null;
    target.mBottomView = null;
    target.mTvTotal = null;
    target.mTopLayout = null;
  }
}
