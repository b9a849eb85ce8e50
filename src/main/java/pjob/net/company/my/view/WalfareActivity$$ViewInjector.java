/*
 * Binds the welfare activity's views. It looks up the tag flow layout and stores it in the
 * activity's mTagFlowLayout field, then wires the right toolbar button to the activity's click
 * method through a debouncing listener. reset clears only the stored layout reference.
 */
package pjob.net.company.my.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.view.flowlayout.TagFlowLayout;

import pjob.net.R;

public class WalfareActivity$$ViewInjector<T extends pjob.net.company.my.view.WalfareActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_position_walfare, "field 'mTagFlowLayout'");
    target.mTagFlowLayout = finder.castView(view, R.id.company_position_walfare, "field 'mTagFlowLayout'");
    // findRequiredView takes a description, which it can report if the button is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.common_toolbarright_btn1, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        public void doClick(
          android.view.View p0
        ) {
          target.click(
            p0
          );
        }
      }
    );
  }

  @Override
  public void reset(T target) {
    target.mTagFlowLayout = null;
  }
}
