/*
 * Binds BuyResumePositionDialog's package container and remark text view to views found by id, and
 * routes taps on the cancel and comfirm views to the dialog's onClick. The dialog calls inject
 * after setContentView, and reset clears the two bound fields.
 */
package pjob.net.company.pay.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class BuyResumePositionDialog$$ViewInjector<T extends BuyResumePositionDialog> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from source, so
    // the layout must contain each of these ids.
    view = finder.findRequiredView(source, R.id.ll_buy_resume_container, "field 'mBuyResumeContainer'");
    target.mBuyResumeContainer = finder.castView(view, R.id.ll_buy_resume_container, "field 'mBuyResumeContainer'");
    view = finder.findRequiredView(source, R.id.tv_remark_view, "field 'mTvRemarkView'");
    target.mTvRemarkView = finder.castView(view, R.id.tv_remark_view, "field 'mTvRemarkView'");
    view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comfirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the view fields; the click listeners stay set on their views.
   */
  @Override public void reset(T target) {
    target.mBuyResumeContainer = null;
    target.mTvRemarkView = null;
  }
}
