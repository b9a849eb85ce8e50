/*
 * Binds the fax screen's views onto the activity's fields and routes clicks to its onClick. inject
 * looks up each required view in source by resource id, casts it to the field's type and stores it
 * on the target. reset clears those fields again. The toggle and the toolbar's right button share
 * one listener method, which tells them apart by view id.
 */
package pjob.net.company.my.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class CompanyInfoChuanzhen$$ViewInjector<T extends CompanyInfoChuanzhen> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_company_chuanzhen_Z, "field 'tvCompanyChuanzhenZ'");
        target.tvCompanyChuanzhenZ = (EditText) finder.castView(view, R.id.tv_company_chuanzhen_Z, "field 'tvCompanyChuanzhenZ'");
        view = (View) finder.findRequiredView(source, R.id.tv_company_chuanzhen, "field 'tvCompanyChuanzhen'");
        target.tvCompanyChuanzhen = (EditText) finder.castView(view, R.id.tv_company_chuanzhen, "field 'tvCompanyChuanzhen'");
        view = (View) finder.findRequiredView(source, R.id.tv_company_chuanzhen_E, "field 'tvCompanyChuanzhenE'");
        target.tvCompanyChuanzhenE = (EditText) finder.castView(view, R.id.tv_company_chuanzhen_E, "field 'tvCompanyChuanzhenE'");
        // The toggle view is both stored in a field and given a click listener, so its lookup
        // message names both uses.
        view = (View) finder.findRequiredView(source, R.id.tv_chuanzhen_open_close, "field 'tvChuanzhenOpenClose' and method 'onClick'");
        target.tvChuanzhenOpenClose = (TextView) finder.castView(view, R.id.tv_chuanzhen_open_close, "field 'tvChuanzhenOpenClose'");
        // DebouncingOnClickListener hands the click to doClick, which passes the clicked view on
        // so the target's switch can pick the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The toolbar button gets no field; only its click is wired.
        view = (View) finder.findRequiredView(source, R.id.common_toolbarright_btn1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each field that inject set; the click listeners attached in inject stay on the views.
     */
    public void reset(T target) {
        target.tvCompanyChuanzhenZ = null;
        target.tvCompanyChuanzhen = null;
        target.tvCompanyChuanzhenE = null;
        target.tvChuanzhenOpenClose = null;
    }
}
