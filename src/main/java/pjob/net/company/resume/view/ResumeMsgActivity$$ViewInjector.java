/*
 * Wires ResumeMsgActivity's list and swipe-refresh layout. inject finds each required view by its
 * id in the source, casts it to the target field's type and stores it. reset sets both fields back
 * to null. The quoted field names only label error messages.
 */
package pjob.net.company.resume.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import pjob.net.R;
import pjob.net.view.CustomListView;

public class ResumeMsgActivity$$ViewInjector<T extends ResumeMsgActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customlistview_systemnotify, "field 'mListViewSystemNotify'");
    target.mListViewSystemNotify = finder.castView(view, R.id.customlistview_systemnotify, "field 'mListViewSystemNotify'");
    view = finder.findRequiredView(source, R.id.srl_system_notify, "field 'mSrlSystemNotify'");
    target.mSrlSystemNotify = finder.castView(view, R.id.srl_system_notify, "field 'mSrlSystemNotify'");
  }

  @Override public void reset(T target) {
    target.mListViewSystemNotify = null;
    target.mSrlSystemNotify = null;
  }
}
