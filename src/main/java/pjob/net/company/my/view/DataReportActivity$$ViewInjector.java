/*
 * Binds DataReportActivity's fragment container: inject finds the required container view in
 * source and stores it in mContent, and reset sets that field back to null.
 */
package pjob.net.company.my.view;

import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;

public class DataReportActivity$$ViewInjector<T extends pjob.net.company.my.view.DataReportActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.company_position_fm_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.company_position_fm_content, "field 'mContent'");
  }

  @Override public void reset(T target) {
    target.mContent = null;
  }
}
