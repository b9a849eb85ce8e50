/*
 * Binds PayResumeOrPositionCountActivity's views for ButterKnife. inject looks up each required
 * view by id in source, then casts and assigns the package name, discount, price and the two
 * selection images to target's fields. It also attaches debouncing click listeners that all
 * forward to target.onClick. reset nulls those five fields.
 */
package pjob.net.company.pay.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class PayResumeOrPositionCountActivity$$ViewInjector<T extends pjob.net.company.pay.view.PayResumeOrPositionCountActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field when the id is missing from the inflated
    // layout. The ids keep their own spelling, such as tv_diplay_name.
    view = (View) finder.findRequiredView(source, R.id.tv_diplay_name, "field 'mTvDisplayName'");
    target.mTvDisplayName = finder.castView(view, R.id.tv_diplay_name, "field 'mTvDisplayName'");
    view = (View) finder.findRequiredView(source, R.id.tv_discount, "field 'mTvDiscount'");
    target.mTvDiscount = finder.castView(view, R.id.tv_discount, "field 'mTvDiscount'");
    view = (View) finder.findRequiredView(source, R.id.tv_discont_price, "field 'mTvDiscoutPrice'");
    target.mTvDiscoutPrice = finder.castView(view, R.id.tv_discont_price, "field 'mTvDiscoutPrice'");
    view = (View) finder.findRequiredView(source, R.id.iv_pay_by_wx_select, "field 'mIvWxPay'");
    target.mIvWxPay = finder.castView(view, R.id.iv_pay_by_wx_select, "field 'mIvWxPay'");
    view = (View) finder.findRequiredView(source, R.id.iv_payby_alipay_select, "field 'mIvAlipPay'");
    target.mIvAlipPay = finder.castView(view, R.id.iv_payby_alipay_select, "field 'mIvAlipPay'");
    // The two payment rows and the confirm button have no fields. Their clicks reach onClick,
    // which tells them apart by view id, and the debouncing listener drops rapid repeat clicks.
    view = (View) finder.findRequiredView(source, R.id.id_pay_by_wx, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_pay_by_alipay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.comfirm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.mTvDisplayName = null;
    target.mTvDiscount = null;
    target.mTvDiscoutPrice = null;
    target.mIvWxPay = null;
    target.mIvAlipPay = null;
  }
}
