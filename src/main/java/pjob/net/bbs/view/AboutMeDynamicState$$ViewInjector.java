/*
 * Butter Knife binder for AboutMeDynamicState: inject looks up the list and the swipe-refresh
 * layout by id in the given source and casts them into the target's fields, and reset sets both
 * fields back to null. It runs through ButterKnife.inject, which the activity calls right after
 * setContentView so that the ids exist.
 */
package pjob.net.bbs.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;
import pjob.net.view.CustomListView;

// Generated code from Butter Knife. Do not modify!
public class AboutMeDynamicState$$ViewInjector<T extends pjob.net.bbs.view.AboutMeDynamicState> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.customlistview_about_me, "field 'mListViewAboutMe'");
    target.mListViewAboutMe = (CustomListView) finder.castView(view, R.id.customlistview_about_me, "field 'mListViewAboutMe'");
    view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
    target.mLayoutSrl = (SwipeRefreshLayout) finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
  }

  @Override public void reset(T target) {
    target.mListViewAboutMe = null;
    target.mLayoutSrl = null;
  }
}
