/*
 * Loads the Tencent OAuth authorize page in a WebView. It builds the URL from the response type,
 * client id, redirect and scope, and attaches QQLoginWebViewClient. A cancel button closes the
 * screen, and showProgress and hideProgress toggle the loading view through runOnUiThread. The
 * IUiListener callbacks only print their argument.
 */
package pjob.net.qq;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.tauth.UiError;

import org.json.JSONObject;

import pjob.net.R;

public class QQLoginActivity extends Activity implements TencentLoginListener{
	private static final String LOGIN_URL_HEAD = "https://openmobile.qq.com/oauth2.0/m_authorize?";
	private static String loginUrl = LOGIN_URL_HEAD;
	private WebView webView;
	private QQLoginWebViewClient webViewClient;
	private Button cancelButton;
	private TextView statusText;
	private View.OnClickListener cancelListener;
	View progressView;

	private void setupViews() {
		// The URL is rebuilt from LOGIN_URL_HEAD instead of appended, so the static field does not
		// collect a repeated query when onCreate runs again.
		loginUrl = LOGIN_URL_HEAD + "response_type=token";
		loginUrl += "&client_id=YOUR_QQ_APP_ID";
		loginUrl += "&redirect_uri="
				+ "http://open.z.qq.com/moc2/success.jsp";
		loginUrl += "&scope=get_simple_userinfo";

		setContentView(R.layout.web_login);
		cancelButton = (Button) findViewById(R.id.cancel_login);
		statusText = (TextView) findViewById(R.id.login_status_loggingin);
		if (statusText != null) {
			statusText.setText(R.string.loading);
		}

		progressView = findViewById(R.id.loading_progress);
		webView = (WebView) findViewById(R.id.login_web_view);
		if (webView != null) {
			// CookieSyncManager needs an instance before the WebView's cookies can be synced.
			CookieSyncManager.createInstance(QQLoginActivity.this);
			webView.setVerticalScrollBarEnabled(false);
			webView.setHorizontalScrollBarEnabled(false);
			webView.requestFocus();
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setBuiltInZoomControls(true);
			settings.setSupportZoom(true);
			// LOAD_NO_CACHE makes every load fetch the page again.
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webViewClient = new QQLoginWebViewClient(this);
			webView.setWebViewClient(webViewClient);
			webView.loadUrl(loginUrl);
		}
	}

	private void setupCancelButton() {
		cancelListener = new CancelClickListener(this);
		if (cancelButton != null) {
			cancelButton.setOnClickListener(cancelListener);
		}
	}

	/**
	 * Can be called from any thread, because the view change is posted to the UI thread.
	 */
	final void showProgress() {
		runOnUiThread(new ShowProgressTask(this));
	}

	final void hideProgress() {
		runOnUiThread(new HideProgressTask(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
		// Must follow setupViews, which assigns cancelButton; if it came first, the button would
		// still be null and get no listener.
		setupCancelButton();
	}
	
	@Override
	public void onCancel() {
		
	}
	@Override
	public void onComplete(JSONObject arg0) {
		System.out.println("onComplete:" + arg0.toString());
	}
	@Override
	public void onError(UiError arg0) {
		System.out.println("onError:" + arg0.toString());
	}
}
