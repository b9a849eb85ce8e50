/*
 * Binds the phone-editing screen's views to the target's fields and routes its clicks to the
 * target. inject looks up each required view by id in the source and casts it into the matching
 * field. It gives the toggle and the toolbar's right button a debouncing listener that forwards to
 * the target's onClick. reset nulls the same five fields so the target no longer holds the views.
 * The right button has no field, so reset has nothing to clear for it.
 */
package pjob.net.company.my.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class CompanyInfoPhone$$ViewInjector<T extends pjob.net.company.my.view.CompanyInfoPhone> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_company_phone_Z, "field 'tvCompanyPhoneZ'");
        target.tvCompanyPhoneZ = finder.castView(view, R.id.tv_company_phone_Z, "field 'tvCompanyPhoneZ'");
        view = finder.findRequiredView(source, R.id.tv_company_phone, "field 'tvCompanyPhone'");
        target.tvCompanyPhone = finder.castView(view, R.id.tv_company_phone, "field 'tvCompanyPhone'");
        view = finder.findRequiredView(source, R.id.tv_company_phone_E, "field 'tvCompanyPhoneE'");
        target.tvCompanyPhoneE = finder.castView(view, R.id.tv_company_phone_E, "field 'tvCompanyPhoneE'");
        // The toggle is both stored in a field and wired to onClick, so its description names both
        // bindings for the lookup's error message.
        view = finder.findRequiredView(source, R.id.tv_phone_open_close, "field 'tvPhoneOpenClose' and method 'onClick'");
        target.tvPhoneOpenClose = finder.castView(view, R.id.tv_phone_open_close, "field 'tvPhoneOpenClose'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.rl_pingbi_phone, "field 'mRelativeLayout'");
        target.mRelativeLayout = finder.castView(view, R.id.rl_pingbi_phone, "field 'mRelativeLayout'");
        // Only a click binding here: the toolbar's right button is found by id and given a
        // listener, but never stored on the target.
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
      target.tvCompanyPhoneZ = null;
      target.tvCompanyPhone = null;
      target.tvCompanyPhoneE = null;
      target.tvPhoneOpenClose = null;
      target.mRelativeLayout = null;
    }
  }
