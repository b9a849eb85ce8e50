/*
 * Binds the required view with id tv_center to the fragment's tvCenter field when ButterKnife
 * injects, failing if that view is absent, and sets the field back to null on reset.
 */
package pjob.net.my.resume;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import pjob.net.R;

public class MyResumeCenterPageFragment$$ViewInjector<T extends MyResumeCenterPageFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    }

    @Override public void reset(T target) {
        target.tvCenter = null;
    }
}
