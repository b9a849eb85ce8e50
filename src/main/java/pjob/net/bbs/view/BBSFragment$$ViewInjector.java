/*
 * Binds BBSFragment's views for ButterKnife. inject finds three required views by id and casts
 * them into the fragment's list, fixed operate bar and swipe layout fields. It then gives four
 * action views a click listener that forwards to the fragment's click method. reset clears only
 * the three fields.
 */
package pjob.net.bbs.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class BBSFragment$$ViewInjector<T extends BBSFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is missing from the layout, so a
    // layout change that drops one of these ids fails here at inject time.
    view = finder.findRequiredView(source, R.id.mtlv_bbs, "field 'meiTuanListView'");
    target.meiTuanListView = (ListView) finder.castView(view, R.id.mtlv_bbs, "field 'meiTuanListView'");
    view = finder.findRequiredView(source, R.id.common_layout_msg_operate, "field 'mLayoutMsgOperate'");
    target.mLayoutMsgOperate = (LinearLayout) finder.castView(view, R.id.common_layout_msg_operate, "field 'mLayoutMsgOperate'");
    view = finder.findRequiredView(source, R.id.layout_srl, "field 'mLayoutSrl'");
    target.mLayoutSrl = (SwipeRefreshLayout) finder.castView(view, R.id.layout_srl, "field 'mLayoutSrl'");
    // The debounced listener ignores a repeat click that arrives before its posted re-enable runs,
    // then passes the tapped view on so click can switch on its id.
    view = finder.findRequiredView(source, R.id.tv_my_collect, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_baout_me, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_publish, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override public void reset(T target) {
    target.meiTuanListView = null;
    target.mLayoutMsgOperate = null;
    target.mLayoutSrl = null;
  }
}
