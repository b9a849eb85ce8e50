/*
 * Binds the registration step's views to fields of RegisterThreeActivity and routes four clicks to
 * its onClick. For each id, inject looks up a required view in the source, casts it to the field's
 * widget type and stores it on the target. It then attaches click listeners that pass the clicked
 * view to target.onClick. reset sets the four widget fields back to null but leaves the listeners
 * attached to the views.
 */
package pjob.net.my.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class RegisterThreeActivity$$ViewInjector<T extends pjob.net.my.user.RegisterThreeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every id
        // here must exist in the layout the activity has inflated.
        view = finder.findRequiredView(source, R.id.tv_job_intention_place, "field 'tvJobIntentionPlace'");
        target.tvJobIntentionPlace = (TextView) finder.castView(view, R.id.tv_job_intention_place, "field 'tvJobIntentionPlace'");
        view = finder.findRequiredView(source, R.id.tv_job_intention_position, "field 'tvJobIntentionPosition'");
        target.tvJobIntentionPosition = (TextView) finder.castView(view, R.id.tv_job_intention_position, "field 'tvJobIntentionPosition'");
        view = finder.findRequiredView(source, R.id.tv_job_intention_now_salary, "field 'tvJobIntentionNowSalary'");
        target.tvJobIntentionNowSalary = (TextView) finder.castView(view, R.id.tv_job_intention_now_salary, "field 'tvJobIntentionNowSalary'");
        // Expected salary is the only editable widget; the other three are TextViews that the
        // activity fills from pickers.
        view = finder.findRequiredView(source, R.id.et_job_intention_ex_salary, "field 'etJobIntentionExSalary'");
        target.etJobIntentionExSalary = (EditText) finder.castView(view, R.id.et_job_intention_ex_salary, "field 'etJobIntentionExSalary'");
        // The save button and the three row containers all share target.onClick, which tells them
        // apart by view id; DebouncingOnClickListener ignores a tap that comes right after one it
        // has just accepted.
        view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_job_intention_place, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_job_intention_position, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_job_intention_now_salary, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    @Override public void reset(T target) {
        target.tvJobIntentionPlace = null;
        target.tvJobIntentionPosition = null;
        target.tvJobIntentionNowSalary = null;
        target.etJobIntentionExSalary = null;
    }
}
