/*
 * Binds the four child view fields of a CommonItemMineView to views found by id in a source
 * object, and clears those fields again on reset.
 */
package pjob.net.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import pjob.net.R;

public class CommonItemMineView$$ViewInjector<T extends CommonItemMineView> implements ButterKnife.Injector<T> {
    /**
     * A missing id or a view of the wrong type makes the matching lookup throw with the field
     * named in its message, so all four ids must exist in the layout.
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
     * Nulls every bound field so the target stops referencing its views; using them before the
     * next inject throws.
     */
    public void reset(T target) {
        target.mTvItemDesc = null;
        target.mTvItemDescResult = null;
        target.mTvItemDesc2 = null;
        target.mEtItemDesc = null;
    }
}
