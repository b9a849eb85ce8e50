/*
 * Binds ProkListActivity's views from the given source. It looks up work_exp and textview and
 * casts them into the matching fields. It wires add_work_view clicks to target.onclick through a
 * DebouncingOnClickListener, which ignores rapid repeat taps. findRequiredView fails with the
 * quoted description if an id is absent from the layout.
 */
package pjob.net.my.resume;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class ProkListActivity$$ViewInjector<T extends ProkListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.work_exp, "field 'workExp'");
        target.workExp = finder.castView(view, R.id.work_exp, "field 'workExp'");
        view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
        target.textview = finder.castView(view, R.id.textview, "field 'textview'");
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
        // reset clears only the two view fields; the click listener set in inject stays attached
        // to add_work_view.
        target.workExp = null;
        target.textview = null;
    }
}
