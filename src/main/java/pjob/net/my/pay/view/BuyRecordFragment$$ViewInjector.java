/*
 * Binds BuyRecordFragment's ten view fields to views in an inflated layout and later releases
 * them. inject looks up each resource id in source through the ButterKnife finder, which fails if
 * the view is absent, then casts it to the field's declared type. A layout that lacks one of these
 * ids, or gives one a different view class, therefore fails at binding time rather than on first
 * use. reset nulls exactly the same ten fields, so a field added to one method needs the same
 * entry in the other.
 */
package pjob.net.my.pay.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import pjob.net.R;

public class BuyRecordFragment$$ViewInjector<T extends BuyRecordFragment> implements ButterKnife.Injector<T> {
  /**
   * Each string passed with an id names the target field and appears only in the error raised when
   * that view is missing or has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_pay_doing, "field 'llPayDoing'");
    target.llPayDoing = (LinearLayout) finder.castView(view, R.id.ll_pay_doing, "field 'llPayDoing'");
    view = finder.findRequiredView(source, R.id.ll_pay_waiting, "field 'llPayWaiting'");
    target.llPayWaiting = (LinearLayout) finder.castView(view, R.id.ll_pay_waiting, "field 'llPayWaiting'");
    view = finder.findRequiredView(source, R.id.ll_pay_overtime, "field 'llPayOvertime'");
    target.llPayOvertime = (LinearLayout) finder.castView(view, R.id.ll_pay_overtime, "field 'llPayOvertime'");
    view = finder.findRequiredView(source, R.id.ll_pay_waiting_content, "field 'llPayWaitingContent'");
    target.llPayWaitingContent = (LinearLayout) finder.castView(view, R.id.ll_pay_waiting_content, "field 'llPayWaitingContent'");
    view = finder.findRequiredView(source, R.id.ll_pay_overtime_content, "field 'llPayOvertimeContent'");
    target.llPayOvertimeContent = (LinearLayout) finder.castView(view, R.id.ll_pay_overtime_content, "field 'llPayOvertimeContent'");
    view = finder.findRequiredView(source, R.id.ll_pay_doing_content, "field 'llPayDoingContent'");
    target.llPayDoingContent = (LinearLayout) finder.castView(view, R.id.ll_pay_doing_content, "field 'llPayDoingContent'");
    view = finder.findRequiredView(source, R.id.rl_no_content, "field 'rlNoContent'");
    target.rlNoContent = (RelativeLayout) finder.castView(view, R.id.rl_no_content, "field 'rlNoContent'");
    view = finder.findRequiredView(source, R.id.ll_has_content, "field 'llHasContent'");
    target.llHasContent = (LinearLayout) finder.castView(view, R.id.ll_has_content, "field 'llHasContent'");
    view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
    target.mLayoutSrl = (SwipeRefreshLayout) finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
    view = finder.findRequiredView(source, R.id.pay_scrollview, "field 'mScrollView'");
    target.mScrollView = (ScrollView) finder.castView(view, R.id.pay_scrollview, "field 'mScrollView'");
  }

  /**
   * After this, the fragment's view fields stay null until inject runs again, so the fragment no
   * longer holds the old views.
   */
  @Override public void reset(T target) {
    target.llPayDoing = null;
    target.llPayWaiting = null;
    target.llPayOvertime = null;
    target.llPayWaitingContent = null;
    target.llPayOvertimeContent = null;
    target.llPayDoingContent = null;
    target.rlNoContent = null;
    target.llHasContent = null;
    target.mLayoutSrl = null;
    target.mScrollView = null;
  }
}
