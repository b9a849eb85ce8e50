/*
 * Binds the image of GuideThreeFragment. inject finds the img_go view by id, fails if it is
 * missing, and stores it in imgGo; reset nulls the field again.
 */
package pjob.net.common.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import pjob.net.R;

public class GuideThreeFragment$$ViewInjector<T extends GuideThreeFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_go, "field 'imgGo'");
        target.imgGo = finder.castView(view, R.id.img_go, "field 'imgGo'");
    }

    @Override
    public void reset(T target) {
        target.imgGo = null;
    }
}
