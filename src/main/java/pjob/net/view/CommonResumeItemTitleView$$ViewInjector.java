/*
 * Binds the caption and edit-label TextView fields of a CommonResumeItemTitleView by id, throwing
 * if either id is missing or not a TextView, and nulls them on reset.
 */
package pjob.net.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import pjob.net.R;

public class CommonResumeItemTitleView$$ViewInjector<T extends CommonResumeItemTitleView> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_basic_info, "field 'mTvBasicInfo'");
        target.mTvBasicInfo = (TextView) finder.castView(view, R.id.tv_basic_info, "field 'mTvBasicInfo'");
        view = (View) finder.findRequiredView(source, R.id.tv_basic_info_edit, "field 'mTvBasicEditInfo'");
        target.mTvBasicEditInfo = (TextView) finder.castView(view, R.id.tv_basic_info_edit, "field 'mTvBasicEditInfo'");
    }

    public void reset(T target) {
        target.mTvBasicInfo = null;
        target.mTvBasicEditInfo = null;
    }
}
