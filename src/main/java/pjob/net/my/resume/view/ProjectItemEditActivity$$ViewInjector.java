/*
 * Binds the edit screen's views into the activity's fields and routes four of them to the
 * activity's onClick, so inject must run after the layout is set. reset nulls the same seven
 * fields inject filled, but it leaves the click listeners in place.
 */
package pjob.net.my.resume.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class ProjectItemEditActivity$$ViewInjector<T extends ProjectItemEditActivity>
    implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the source, and the quoted
        // description goes into that error; castView then assigns it to the declared field type.
        view = finder.findRequiredView(source, R.id.et_pro_name, "field 'etProName'");
        target.etProName = finder.castView(view, R.id.et_pro_name, "field 'etProName'");
        view = finder.findRequiredView(source, R.id.et_start_time, "field 'etStartTime'");
        target.etStartTime = finder.castView(view, R.id.et_start_time, "field 'etStartTime'");
        view = finder.findRequiredView(source, R.id.et_end_time, "field 'etEndTime'");
        target.etEndTime = finder.castView(view, R.id.et_end_time, "field 'etEndTime'");
        view = finder.findRequiredView(source, R.id.et_pro_dec, "field 'etProDec'");
        target.etProDec = finder.castView(view, R.id.et_pro_dec, "field 'etProDec'");
        view = finder.findRequiredView(source, R.id.text_num, "field 'textNum'");
        target.textNum = finder.castView(view, R.id.text_num, "field 'textNum'");
        // The delete label is both a field and a click target, so the one lookup serves both and
        // its description names both uses.
        view = finder.findRequiredView(source, R.id.tv_delete_item_pro_exp, "field 'tvDeleteItemProExp' and method 'onClick'");
        target.tvDeleteItemProExp = finder.castView(view, R.id.tv_delete_item_pro_exp, "field 'tvDeleteItemProExp'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a double tap on save or delete reaches onClick only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(
                        p0
                    );
                }
            });
        view = finder.findRequiredView(source, R.id.max, "field 'max'");
        target.max = finder.castView(view, R.id.max, "field 'max'");
        // The two time rows and the toolbar button are looked up only for their listeners and are
        // never stored on the target.
        view = finder.findRequiredView(source, R.id.ll_pro_start_time, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(
                        p0
                    );
                }
            });
        view = finder.findRequiredView(source, R.id.ll_pro_end_time, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(
                        p0
                    );
                }
            });
        view = finder.findRequiredView(source, R.id.common_toolbarright_btn1, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(
                        p0
                    );
                }
            });
    }

    /**
     * Only stored view fields are cleared here.
     */
    @Override public void reset(T target) {
        target.etProName = null;
        target.etStartTime = null;
        target.etEndTime = null;
        target.etProDec = null;
        target.textNum = null;
        target.tvDeleteItemProExp = null;
        target.max = null;
    }
}
