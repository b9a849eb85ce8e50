/*
 * Binds SplashActivity's views for ButterKnife. inject looks up four required views in the source
 * by id, casts them into the target's fields, and sends clicks on the ad image and the skip text
 * to the target's click method through a debouncing listener. reset sets the fields back to null.
 */
package pjob.net.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class SplashActivity$$ViewInjector<T extends SplashActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error that findRequiredView raises when the id is
    // absent, so a layout without this view fails during inject.
    view = finder.findRequiredView(source, R.id.splash_iv_ad, "field 'mSplashAd' and method 'click'");
    target.mSplashAd = finder.castView(view, R.id.splash_iv_ad, "field 'mSplashAd'");
    // The listener is attached now because view is reassigned at the next lookup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.splash_rl_rootview1, "field 'mAdRootView1'");
    target.mAdRootView1 = finder.castView(view, R.id.splash_rl_rootview1, "field 'mAdRootView1'");
    view = finder.findRequiredView(source, R.id.splash_rl_rootview2, "field 'mAdRootView2'");
    target.mAdRootView2 = finder.castView(view, R.id.splash_rl_rootview2, "field 'mAdRootView2'");
    view = finder.findRequiredView(source, R.id.splash_tv_skip, "field 'mTvSkip' and method 'click'");
    target.mTvSkip = finder.castView(view, R.id.splash_tv_skip, "field 'mTvSkip'");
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
    target.mSplashAd = null;
    target.mAdRootView1 = null;
    target.mAdRootView2 = null;
    target.mTvSkip = null;
  }
}
