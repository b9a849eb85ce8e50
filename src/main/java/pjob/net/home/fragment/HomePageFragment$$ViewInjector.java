/*
 * Binds the fragment's layout views to its fields and sets up its click handling. inject looks up
 * each id in the given source, casts it to the field's type and stores it on the target. The two
 * search text views and the search icon get debounced listeners that all forward to target.click.
 * reset nulls every field that inject set, so the fragment drops its view references; the
 * listeners stay attached to the views themselves.
 */
package pjob.net.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class HomePageFragment$$ViewInjector<T extends HomePageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field or method
    // in that failure, so a layout without this id stops injection here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.top_background, "field 'mTopBackground'");
    target.mTopBackground = view;
    view = finder.findRequiredView(source, R.id.home_page_post_listview, "field 'mPostListView'");
    target.mPostListView = finder.castView(view, R.id.home_page_post_listview, "field 'mPostListView'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'mTopSearch'");
    target.mTopSearch = finder.castView(view, R.id.ll_search, "field 'mTopSearch'");
    view = finder.findRequiredView(source, R.id.ll_top_search, "field 'mLinLayoutTopSearch'");
    target.mLinLayoutTopSearch = finder.castView(view, R.id.ll_top_search, "field 'mLinLayoutTopSearch'");
    view = finder.findRequiredView(source, R.id.rl_top_search, "field 'mLayoutTopSearch'");
    target.mLayoutTopSearch = finder.castView(view, R.id.rl_top_search, "field 'mLayoutTopSearch'");
    view = finder.findRequiredView(source, R.id.tv_post_search, "field 'mTvTopPostSearch' and method 'click'");
    target.mTvTopPostSearch = finder.castView(view, R.id.tv_post_search, "field 'mTvTopPostSearch'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // opens the search screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_page_post_search, "field 'mTvTopSearch' and method 'click'");
    target.mTvTopSearch = finder.castView(view, R.id.home_page_post_search, "field 'mTvTopSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
    target.mLayoutSrl = finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
    // iv_search is bound only for its click, so it has no field and reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mTopBackground = null;
    target.mPostListView = null;
    target.mTopSearch = null;
    target.mLinLayoutTopSearch = null;
    target.mLayoutTopSearch = null;
    target.mTvTopPostSearch = null;
    target.mTvTopSearch = null;
    target.mLayoutSrl = null;
  }
}
