/*
 * Stores the tag flow layout and the toolbar's right text view in the activity's fields. Clicks on
 * that right view are debounced and sent to the activity's click method, and reset clears both
 * fields.
 */
package pjob.net.my.resume.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.view.flowlayout.TagFlowLayout;

import pjob.net.R;

public class MyLightSpotActivity$$ViewInjector<T extends MyLightSpotActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tfl_my_tag, "field 'mTagFlowLayout'");
    target.mTagFlowLayout = finder.castView(view, R.id.tfl_my_tag, "field 'mTagFlowLayout'");
    // One lookup serves both the field and the click binding, so the stored view is the same
    // object that gets the listener.
    view = finder.findRequiredView(source, R.id.common_toolbarright_btn1, "field 'mTextRight' and method 'click'");
    target.mTextRight = finder.castView(view, R.id.common_toolbarright_btn1, "field 'mTextRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.mTagFlowLayout = null;
    target.mTextRight = null;
  }
}
