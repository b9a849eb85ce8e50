/*
 * Binds the right fragment's mListView to the ListView with id
 * search_select_position_right_listview during ButterKnife.inject, and clears the reference on
 * reset.
 */
package pjob.net.search.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import pjob.net.R;

public class SelectPositionRightFragment$$ViewInjector<T extends pjob.net.search.view.SelectPositionRightFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing.
    view = finder.findRequiredView(source, R.id.search_select_position_right_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.search_select_position_right_listview, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
  }
}
