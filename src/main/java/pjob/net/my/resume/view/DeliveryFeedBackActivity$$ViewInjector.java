/*
 * A ButterKnife injector for DeliveryFeedBackActivity. inject looks up each required view by id in
 * the source, casts it to the field's type and stores it on the target. It also routes clicks on
 * the status view to target.onClick. reset clears the same six fields so the activity stops
 * holding its views.
 */
package pjob.net.my.resume.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class DeliveryFeedBackActivity$$ViewInjector<T extends pjob.net.my.resume.view.DeliveryFeedBackActivity>
        implements ButterKnife.Injector<T> {

    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is kept in a local because it is used twice: once for the field and once for
        // the click listener. The description text names both uses, so a lookup failure reports
        // them.
        view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus' and method 'onClick'");
        target.mTvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Each remaining lookup is required. A layout without one of these ids fails inside
        // inject, not later with a null field.
        target.mTvPosName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pos_name, "field 'mTvPosName'"), R.id.tv_pos_name, "field 'mTvPosName'");
        target.mTvDateAndLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_apply_date_and_location, "field 'mTvDateAndLocation'"), R.id.tv_apply_date_and_location, "field 'mTvDateAndLocation'");
        target.mTvEnterprise = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_enterprise, "field 'mTvEnterprise'"), R.id.tv_enterprise, "field 'mTvEnterprise'");
        target.mTvSalary = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary'"), R.id.tv_salary, "field 'mTvSalary'");
        target.mRvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRvList'"), R.id.recyclerview, "field 'mRvList'");
    }

    /**
     * Sets to null exactly the fields that inject assigned.
     */
    public void reset(T target) {
        target.mTvStatus = null;
        target.mTvPosName = null;
        target.mTvDateAndLocation = null;
        target.mTvEnterprise = null;
        target.mTvSalary = null;
        target.mRvList = null;
    }
}
