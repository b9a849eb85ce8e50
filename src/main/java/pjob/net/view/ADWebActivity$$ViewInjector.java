/*
 * Binds ADWebActivity's views once its layout is set. loadingView and mWebView are looked up by id
 * and cast into the target's fields, and iv_back gets a debouncing click listener that forwards to
 * target.click. findRequiredView fails when an id is absent from the layout, so these ids must
 * stay in apk_webview.
 */
package pjob.net.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pjob.net.R;

public class ADWebActivity$$ViewInjector<T extends ADWebActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_layout, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.contact_webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.contact_webView, "field 'mWebView'");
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
   * Clears only the two fields; the click listener stays attached to the iv_back view.
   */
  @Override public void reset(T target) {
    target.loadingView = null;
    target.mWebView = null;
  }
}
