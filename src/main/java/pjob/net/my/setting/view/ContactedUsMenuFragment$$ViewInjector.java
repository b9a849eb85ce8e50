/*
 * Binds ContactedUsMenuFragment's menu ListView by its id from the given source, failing if the
 * view is missing; reset sets the field back to null.
 */
package pjob.net.my.setting.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import pjob.net.R;

public class ContactedUsMenuFragment$$ViewInjector<T extends ContactedUsMenuFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lt_contactedus_menu, "field 'mContactedUsMenu'");
    target.mContactedUsMenu = (ListView) finder.castView(view, R.id.lt_contactedus_menu, "field 'mContactedUsMenu'");
  }

  @Override public void reset(T target) {
    target.mContactedUsMenu = null;
  }
}
