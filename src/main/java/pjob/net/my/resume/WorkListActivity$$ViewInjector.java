/*
 * Binds WorkListActivity's views by casting work_exp into workExp. It sends add_work_view clicks
 * to target.onclick through a DebouncingOnClickListener that ignores rapid repeat taps. This
 * activity has no textview binding, and findRequiredView fails with the quoted description if
 * either id is missing.
 */
package pjob.net.my.resume;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class WorkListActivity$$ViewInjector<T extends WorkListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.work_exp, "field 'workExp'");
        target.workExp = finder.castView(view, R.id.work_exp, "field 'workExp'");
        view = finder.findRequiredView(source, R.id.add_work_view, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick();
            }
        });
    }

    @Override
    public void reset(T target) {
        // reset clears only workExp; the click listener stays on add_work_view.
        target.workExp = null;
    }
}
