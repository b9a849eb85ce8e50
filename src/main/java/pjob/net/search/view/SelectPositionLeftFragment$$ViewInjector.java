/*
 * Binds the left fragment's mListView to the view with id search_select_position_left_listview
 * when ButterKnife.inject runs, and sets it back to null on reset.
 */
package pjob.net.search.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import pjob.net.R;

public class SelectPositionLeftFragment$$ViewInjector<T extends pjob.net.search.view.SelectPositionLeftFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.search_select_position_left_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.search_select_position_left_listview, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
  }
}
