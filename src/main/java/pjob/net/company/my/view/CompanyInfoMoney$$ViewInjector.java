package pjob.net.company.my.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class CompanyInfoMoney$$ViewInjector<T extends CompanyInfoMoney> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_company_money, "field 'tvCompanyMoney'");
    target.tvCompanyMoney = finder.castView(view, R.id.tv_company_money, "field 'tvCompanyMoney'");
    view = finder.findRequiredView(source, R.id.tv_company_union, "field 'tvCompanyUnion'");
    target.tvCompanyUnion = finder.castView(view, R.id.tv_company_union, "field 'tvCompanyUnion'");
    // The unit row and the toolbar button get click handlers only, with no field assigned.
    view = finder.findRequiredView(source, R.id.rl_company_union, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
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
    target.tvCompanyMoney = null;
    target.tvCompanyUnion = null;
  }
}
