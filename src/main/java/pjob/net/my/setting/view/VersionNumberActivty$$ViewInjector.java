/*
 * Binds the views of VersionNumberActivty's layout into its fields and sends clicks on the update
 * label and the back icon to its click method, while reset clears the fields again. inject has to
 * run after the layout is set. Every lookup is required and fails when its id is missing.
 */
package pjob.net.my.setting.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class VersionNumberActivty$$ViewInjector<T extends pjob.net.my.setting.view.VersionNumberActivty> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used in the error raised when the view is absent.
    // mTopBackground is a plain View, so no cast follows.
    view = finder.findRequiredView(source, R.id.top_background, "field 'mTopBackground'");
    target.mTopBackground = view;
    view = finder.findRequiredView(source, R.id.layout_pic_container, "field 'mPicContainer'");
    target.mPicContainer = (FrameLayout) finder.castView(view, R.id.layout_pic_container, "field 'mPicContainer'");
    view = finder.findRequiredView(source, R.id.tv_now_version_num, "field 'mTvNowVersionNumber'");
    target.mTvNowVersionNumber = (TextView) finder.castView(view, R.id.tv_now_version_num, "field 'mTvNowVersionNumber'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = (TextView) finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
    // The same lookup result fills the field and becomes a click source, so the listener is
    // attached to it directly.
    view = finder.findRequiredView(source, R.id.tv_updateversion, "field 'mTvUpdataVersion' and method 'click'");
    target.mTvUpdataVersion = (TextView) finder.castView(view, R.id.tv_updateversion, "field 'mTvUpdataVersion'");
    // The debouncing listener ignores further clicks until a runnable it posts re-enables
    // clicking, so a quick double tap reaches click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The back icon has no field. Only its click is wired, to the same click method, which tells
    // the sources apart by view id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the five stored fields are nulled. The listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mTopBackground = null;
    target.mPicContainer = null;
    target.mTvNowVersionNumber = null;
    target.mTvVersion = null;
    target.mTvUpdataVersion = null;
  }
}
