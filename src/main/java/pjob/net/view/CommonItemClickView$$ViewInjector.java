/*
 * Looks up the four required views of a CommonItemClickView row by id and casts each into its
 * matching field. reset nulls all four again, so the target no longer holds the views.
 */
package pjob.net.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import pjob.net.R;

public class CommonItemClickView$$ViewInjector<T extends CommonItemClickView> implements ButterKnife.Injector<T> {
  /**
   * Each cast must match the declared field type: tv_item_desc, tv_item_desc_result and
   * tv_item_desc2 are TextViews, and et_item_desc is an EditText.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_desc, "field 'mTvItemDesc'");
    target.mTvItemDesc = finder.castView(view, R.id.tv_item_desc, "field 'mTvItemDesc'");
    view = finder.findRequiredView(source, R.id.tv_item_desc_result, "field 'mTvItemDescResult'");
    target.mTvItemDescResult = finder.castView(view, R.id.tv_item_desc_result, "field 'mTvItemDescResult'");
    view = finder.findRequiredView(source, R.id.tv_item_desc2, "field 'mTvItemDesc2'");
    target.mTvItemDesc2 = finder.castView(view, R.id.tv_item_desc2, "field 'mTvItemDesc2'");
    view = finder.findRequiredView(source, R.id.et_item_desc, "field 'mEtItemDesc'");
    target.mEtItemDesc = finder.castView(view, R.id.et_item_desc, "field 'mEtItemDesc'");
  }

  @Override public void reset(T target) {
    target.mTvItemDesc = null;
    target.mTvItemDescResult = null;
    target.mTvItemDesc2 = null;
    target.mEtItemDesc = null;
  }
}
