/*
 * Binds the description editor and its character counter to the activity's fields, and routes
 * clicks on the toolbar's right button to the activity's no-argument onClick, which saves. inject
 * fails at binding time when either view is missing or has the wrong type; reset nulls both
 * fields.
 */
package pjob.net.company.position.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

/**
 * Class to manage view injection.
 * Auto-generated-code. Do not modify!
 */
public class PositionDescActivity$$ViewInjector<T extends pjob.net.company.position.view.PositionDescActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_position_desc_content, "field 'companyPositionDescContent'");
    target.companyPositionDescContent = (EditText) finder.castView(view, R.id.company_position_desc_content, "field 'companyPositionDescContent'");
    view = finder.findRequiredView(source, R.id.company_position_desc_count, "field 'companyPositionDescCount'");
    target.companyPositionDescCount = (TextView) finder.castView(view, R.id.company_position_desc_count, "field 'companyPositionDescCount'");
    // The clicked view is dropped because the target method takes no arguments. The debouncing
    // listener filters rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.common_toolbarright_btn1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.companyPositionDescContent = null;
    target.companyPositionDescCount = null;
  }
}
