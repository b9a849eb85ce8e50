/*
 * Binds the training-entry edit screen's views and clicks: inject finds each required view by id
 * in the source, casts it into the matching field of the target, and attaches click listeners that
 * all forward to the target's single onClick. reset clears the bound fields again.
 */
package pjob.net.my.resume.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class TraItemEditActivity$$ViewInjector<T extends pjob.net.my.resume.view.TraItemEditActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument names the member in the error raised when the id is not found, so a layout
    // without this view fails at binding time.
    view = finder.findRequiredView(source, R.id.et_tra_name, "field 'etTraName'");
    target.etTraName = finder.castView(view, R.id.et_tra_name, "field 'etTraName'");
    view = finder.findRequiredView(source, R.id.et_company_pro_name, "field 'etCompanyProName'");
    target.etCompanyProName = finder.castView(view, R.id.et_company_pro_name, "field 'etCompanyProName'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_delete_item_tra_exp, "field 'tvDeleteItemTraExp' and method 'onClick'");
    target.tvDeleteItemTraExp = finder.castView(view, R.id.tv_delete_item_tra_exp, "field 'tvDeleteItemTraExp'");
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap does not
    // start two saves or two delete dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
    android.view.View p0
  ) {
          target.onClick(p0);
        }
      });
    // These three views are looked up only for their click listeners, so no field holds them and
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.common_toolbarright_btn1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
    android.view.View p0
  ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tra_start_time, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
    android.view.View p0
  ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tra_end_time, "method 'onClick'");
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
   * Only the five view fields are set to null; the listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.etTraName = null;
    target.etCompanyProName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDeleteItemTraExp = null;
  }
}
