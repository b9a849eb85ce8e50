/*
 * Drives a web view for a payment page held by AliPayActivity. Every clicked link loads in the
 * same view. A finished page makes the view visible and triggers the activity's delayed step. A
 * load error shows a toast with the network error text plus the error description.
 */
package pjob.net.newversion;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import pjob.net.R;
import pjob.net.util.ToastUtil;

	class AliPayWebViewClient extends WebViewClient {
		final AliPayActivity activity;

		AliPayWebViewClient(AliPayActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The web view is made visible when the page finishes, just before the delayed
			// dismissal of the progress dialog.
			activity.webView.setVisibility(View.VISIBLE);
			activity.scheduleDelayedLoad();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps navigation inside this view rather
			// than handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			ToastUtil.showToast(activity, activity.getString(R.string.web_network_error)
					+ description);
		}

	}
