/*
 * Binds the email screen's views and click handlers for ButterKnife. inject looks up each required
 * view in the source, casts it into the matching field of the target, and routes taps on the
 * toggle view and the toolbar's right button to target.onClick through a debouncing listener.
 * reset clears the three field references. inject expects the layout to be set already, because
 * each lookup is for a required view.
 */
package pjob.net.company.my.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class CompanyInfoEmail$$ViewInjector<T extends CompanyInfoEmail> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_company_email, "field 'tvCompanyEmail'");
    target.tvCompanyEmail = finder.castView(view, R.id.tv_company_email, "field 'tvCompanyEmail'");
    // The toggle view both fills a field and gets a click handler, so one lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.tv_email_open_close, "field 'tvEmailOpenClose' and method 'onClick'");
    target.tvEmailOpenClose = finder.castView(view, R.id.tv_email_open_close, "field 'tvEmailOpenClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pingbi_phone, "field 'rlPingbi'");
    target.rlPingbi = finder.castView(view, R.id.rl_pingbi_phone, "field 'rlPingbi'");
    // The toolbar button only gets a click handler and no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.common_toolbarright_btn1, "method 'onClick'");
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
    target.tvCompanyEmail = null;
    target.tvEmailOpenClose = null;
    target.rlPingbi = null;
  }
}
