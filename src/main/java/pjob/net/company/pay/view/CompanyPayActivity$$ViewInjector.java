/*
 * Binds CompanyPayActivity's views for ButterKnife. inject finds each required view by id in
 * source, casts it into the matching field of target, and sends clicks on the two payment options
 * and the pay button to target.onClick through debouncing listeners. reset nulls the three view
 * fields again.
 */
package pjob.net.company.pay.view;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class CompanyPayActivity$$ViewInjector<T extends pjob.net.company.pay.view.CompanyPayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string if the id is not in
    // the inflated layout, so every id bound here must exist in it.
    view = (View) finder.findRequiredView(source, R.id.ct_wx_pay, "field 'ctWxPay' and method 'onClick'");
    target.ctWxPay = finder.castView(view, R.id.ct_wx_pay, "field 'ctWxPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ct_zfb_pay, "field 'ctZfbPay' and method 'onClick'");
    target.ctZfbPay = finder.castView(view, R.id.ct_zfb_pay, "field 'ctZfbPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
    // The pay button is bound for clicks only and no field holds it, so reset has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.ctWxPay = null;
    target.ctZfbPay = null;
    target.mTvTotalPrice = null;
  }
}
