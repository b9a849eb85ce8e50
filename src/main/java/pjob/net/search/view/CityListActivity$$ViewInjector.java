/*
 * Binds CityListActivity's views by resource id onto the activity's fields and wires the toolbar
 * button to its click method, following Butter Knife's Injector contract. inject looks up each
 * view in the source, casts it to the field's type and assigns it. reset clears those fields
 * again.
 */
package pjob.net.search.view;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.view.flowlayout.TagFlowLayout;

import pjob.net.R;

public class CityListActivity$$ViewInjector<T extends CityListActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is not in the
    // inflated layout, so every id listed here must exist there.
    view = (View) finder.findRequiredView(source, R.id.city_list_listview, "field 'mCityListView'");
    target.mCityListView = (ListView) finder.castView(view, R.id.city_list_listview, "field 'mCityListView'");
    view = (View) finder.findRequiredView(source, R.id.city_list_city_letter_listview, "field 'mCityLetterListView'");
    // castView reports the same description if the found view is not a MyLetterListView.
    target.mCityLetterListView = (MyLetterListView) finder.castView(view, R.id.city_list_city_letter_listview, "field 'mCityLetterListView'");
    view = (View) finder.findRequiredView(source, R.id.city_list_select_tag, "field 'mTagFlowLayout'");
    target.mTagFlowLayout = (TagFlowLayout) finder.castView(view, R.id.city_list_select_tag, "field 'mTagFlowLayout'");
    view = (View) finder.findRequiredView(source, R.id.city_list_select_tv_count, "field 'mTagSelecteCount'");
    target.mTagSelecteCount = (TextView) finder.castView(view, R.id.city_list_select_tv_count, "field 'mTagSelecteCount'");
    view = (View) finder.findRequiredView(source, R.id.city_list_selected_tag_container, "field 'mSelectedTagContainer'");
    target.mSelectedTagContainer = (RelativeLayout) finder.castView(view, R.id.city_list_selected_tag_container, "field 'mSelectedTagContainer'");
    view = (View) finder.findRequiredView(source, R.id.common_toolbarright_btn1, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override
  public void reset(T target) {
    // Only the bound fields are cleared; the click listener set in inject stays on the button.
    target.mCityListView = null;
    target.mCityLetterListView = null;
    target.mTagFlowLayout = null;
    target.mTagSelecteCount = null;
    target.mSelectedTagContainer = null;
  }
}
