package pjob.net.company.my.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

/**
 * Binds the description field and counter, and routes toolbar save clicks to the no-argument
 * onClick.
 */
public class CompanyInfoDesc$$ViewInjector<T extends CompanyInfoDesc> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the layout, so both views must exist in
        // activity_company_info_desc.
        view = (View) finder.findRequiredView(source, R.id.et_company_co_desc, "field 'etCompanyCoDesc'");
        target.etCompanyCoDesc = (EditText) finder.castView(view, R.id.et_company_co_desc, "field 'etCompanyCoDesc'");
        view = (View) finder.findRequiredView(source, R.id.text_num, "field 'textNum'");
        target.textNum = (TextView) finder.castView(view, R.id.text_num, "field 'textNum'");
        view = (View) finder.findRequiredView(source, R.id.common_toolbarright_btn1, "method 'onClick'");
        // DebouncingOnClickListener drops repeat clicks posted in the same frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    /**
     * Only the two bound fields are cleared; the click listener stays on the view.
     */
    public void reset(T target) {
        target.etCompanyCoDesc = null;
        target.textNum = null;
    }
}
