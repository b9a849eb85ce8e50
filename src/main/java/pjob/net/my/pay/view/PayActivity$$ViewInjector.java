/*
 * Binds PayActivity's views and click handling. inject stores the two labels and the two payment
 * check marks in the target's fields. It then wires five views to the target's single onClick
 * method: the two check marks, the two rows holding them and the pay button. Each listener is a
 * DebouncingOnClickListener, which guards against rapid repeat taps before forwarding the view to
 * onClick. reset clears just the four fields, because the rows and the button have no field.
 */
package pjob.net.my.pay.view;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class PayActivity$$ViewInjector<T extends pjob.net.my.pay.view.PayActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
      target.tvPayType = (TextView) finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
      view = (View) finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
      target.tvPayMoney = (TextView) finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
      // The description names both the field and the method, so a missing view reports both uses.
      view = (View) finder.findRequiredView(source, R.id.ct_wx_pay, "field 'ctWxPay' and method 'onClick'");
      target.ctWxPay = (CheckedTextView) finder.castView(view, R.id.ct_wx_pay, "field 'ctWxPay'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = (View) finder.findRequiredView(source, R.id.ct_zfb_pay, "field 'ctZfbPay' and method 'onClick'");
      target.ctZfbPay = (CheckedTextView) finder.castView(view, R.id.ct_zfb_pay, "field 'ctZfbPay'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The rows and the pay button are looked up only to attach the listener; nothing is stored
      // for them.
      view = (View) finder.findRequiredView(source, R.id.ll_wx_pay, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = (View) finder.findRequiredView(source, R.id.ll_zfb_pay, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = (View) finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Listeners set in inject stay on the views; only the field references are cleared.
     */
    @Override public void reset(T target) {
      target.tvPayType = null;
      target.tvPayMoney = null;
      target.ctWxPay = null;
      target.ctZfbPay = null;
    }
  }
