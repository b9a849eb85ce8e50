/*
 * Binds the edit activity's views and click handling for ButterKnife. inject looks up each
 * required view by id in the source, casts it and stores it in one of seven fields on the target.
 * It gives five of those views debouncing listeners that all forward to the target's single
 * click(View) method. reset clears the seven stored fields again.
 */
package pjob.net.my.resume.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

/**
 * The type parameter allows subclasses of the activity, because ButterKnife uses the first
 * generated injector found up the class chain.
 */
public class EduItemEditActivity$$ViewInjector<T extends EduItemEditActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws if the id is absent from the inflated layout, and the
        // description string goes into that error's message. So the layout must be set before
        // inject runs.
        view = finder.findRequiredView(source, R.id.common_toolbarright_btn1,
                "field 'mRightText' and method 'click'");
        target.mRightText = finder.castView(view,
                R.id.common_toolbarright_btn1, "field 'mRightText'");
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables it after the current one, so a fast double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = finder.findRequiredView(source, R.id.et_scholl_name,
                "field 'etSchollName'");
        target.etSchollName = finder.castView(view, R.id.et_scholl_name,
                "field 'etSchollName'");

        view = finder.findRequiredView(source, R.id.et_scholl_pro_name,
                "field 'etSchollProName'");
        target.etSchollProName = finder.castView(view,
                R.id.et_scholl_pro_name, "field 'etSchollProName'");

        view = finder.findRequiredView(source, R.id.et_degree, "field 'etDegree'");
        target.etDegree = finder.castView(view, R.id.et_degree,
                "field 'etDegree'");

        view = finder.findRequiredView(source, R.id.et_begin_time,
                "field 'etBeginTime'");
        target.etBeginTime = finder.castView(view, R.id.et_begin_time,
                "field 'etBeginTime'");

        view = finder.findRequiredView(source, R.id.et_end_time,
                "field 'etEndTime'");
        target.etEndTime = finder.castView(view, R.id.et_end_time,
                "field 'etEndTime'");

        view = finder.findRequiredView(source, R.id.tv_delete_item_edu_exp,
                "field 'tvDeleteItemEduExp' and method 'click'");
        target.tvDeleteItemEduExp = finder.castView(view,
                R.id.tv_delete_item_edu_exp, "field 'tvDeleteItemEduExp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // The three container rows only receive clicks and no field is stored for them. That is
        // why reset does not touch them.
        view = finder.findRequiredView(source, R.id.ll_edu_start_time,
                "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_edu_end_time,
                "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_edu_degree,
                "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Only the field references are nulled; the click listeners set in inject stay attached to
     * their views.
     */
    @Override
    public void reset(T target) {
        target.mRightText = null;
        target.etSchollName = null;
        target.etSchollProName = null;
        target.etDegree = null;
        target.etBeginTime = null;
        target.etEndTime = null;
        target.tvDeleteItemEduExp = null;
    }
}
