/*
 * Runs the QQ login page inside a WebView. Every page load shows the activity's progress indicator
 * and every finished load hides it. A redirect to the success address is caught instead of loaded:
 * its fragment becomes a JSON object for the activity, which is then closed.
 */
package pjob.net.qq;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ 网页登录：加载时显示进度；跳到回调地址时，地址 # 后面带着 access_token 等参数，交给页面的 onComplete。
 */
class QQLoginWebViewClient extends WebViewClient {
	private static final String REDIRECT_URL = "http://open.z.qq.com/moc2/success.jsp";
	final QQLoginActivity activity;

	QQLoginWebViewClient(QQLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.showProgress();
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.hideProgress();
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!url.startsWith(REDIRECT_URL)) {
			return false;
		}
		// The fragment is put back as a query string so that Uri's query parser can split it. For
		// example, #access_token=x&expires_in=7 becomes the keys access_token and expires_in.
		Uri values = Uri.parse(REDIRECT_URL + "?" + Uri.parse(url).getEncodedFragment());
		JSONObject result = new JSONObject();
		try {
			for (String name : values.getQueryParameterNames()) {
				result.put(name, values.getQueryParameter(name));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.onComplete(result);
		activity.finish();
		// Returning true keeps the WebView from loading the redirect page itself.
		return true;
	}
}
