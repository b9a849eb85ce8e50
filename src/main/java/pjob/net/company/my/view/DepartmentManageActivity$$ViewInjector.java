/*
 * Binds DepartmentManageActivity's empty-state layout, list, bottom text view, data layout and
 * refresh layout. It sends taps on the bottom view, the toolbar's right button and the publish
 * button to the single click method, which tells them apart by view id. reset clears the five
 * fields but leaves the listeners attached.
 */
package pjob.net.company.my.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class DepartmentManageActivity$$ViewInjector<T extends pjob.net.company.my.view.DepartmentManageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linea_empty, "field 'lineaEmpty'");
    target.lineaEmpty = finder.castView(view, R.id.linea_empty, "field 'lineaEmpty'");
    view = finder.findRequiredView(source, R.id.lv_contact, "field 'mlv_contact'");
    target.mlv_contact = finder.castView(view, R.id.lv_contact, "field 'mlv_contact'");
    // The bottom view is looked up once and used both for the stored field and for the click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'click'");
    target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_data, "field 'llData'");
    target.llData = finder.castView(view, R.id.ll_data, "field 'llData'");
    view = finder.findRequiredView(source, R.id.srl_contact, "field 'srlContent'");
    target.srlContent = finder.castView(view, R.id.srl_contact, "field 'srlContent'");
    // The toolbar button and the publish button are found only to attach debounced listeners; if
    // either id is missing, inject fails.
    view = finder.findRequiredView(source, R.id.common_toolbarright_btn1, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publish_btn, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.lineaEmpty = null;
    target.mlv_contact = null;
    target.tvBottom = null;
    target.llData = null;
    target.srlContent = null;
  }
}
