/*
 * Binds the four child view fields of a CommonItemEduView to views found by id in a source object,
 * and clears those fields again on reset.
 */
package pjob.net.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import pjob.net.R;

public class CommonItemEduView$$ViewInjector<T extends CommonItemEduView> implements ButterKnife.Injector<T> {
    /**
     * Each lookup fails with an exception that names the field if the id is absent or the view has
     * a different type, so the layout must contain all four ids.
     */
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_item_desc, "field 'mTvItemDesc'");
        target.mTvItemDesc = (TextView) finder.castView(view, R.id.tv_item_desc, "field 'mTvItemDesc'");
        view = (View) finder.findRequiredView(source, R.id.tv_item_desc_result, "field 'mTvItemDescResult'");
        target.mTvItemDescResult = (TextView) finder.castView(view, R.id.tv_item_desc_result, "field 'mTvItemDescResult'");
        view = (View) finder.findRequiredView(source, R.id.tv_item_desc2, "field 'mTvItemDesc2'");
        target.mTvItemDesc2 = (TextView) finder.castView(view, R.id.tv_item_desc2, "field 'mTvItemDesc2'");
        view = (View) finder.findRequiredView(source, R.id.et_item_desc, "field 'mEtItemDesc'");
        target.mEtItemDesc = (EditText) finder.castView(view, R.id.et_item_desc, "field 'mEtItemDesc'");
    }

    /**
     * Drops the target's references to its bound views; any later use of them throws
     * NullPointerException until inject runs again.
     */
    public void reset(T target) {
        target.mTvItemDesc = null;
        target.mTvItemDescResult = null;
        target.mTvItemDesc2 = null;
        target.mEtItemDesc = null;
    }
}
