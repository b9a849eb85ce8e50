/*
 * Shows the app store web page in a WebView with a titled top bar and back button. onCreate hands
 * all setup to initViews, which sets the layout, finds the views and loads the page. The cache is
 * cleared before loading and again on destroy.
 */
package pjob.net.more;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.util.UiUtils;

public class OurAppStoreActivity extends Activity {
    private Context context = this;
    private Button backButton;
    private TextView titleView;
    private WebView webView;
    LinearLayout layout;

    /**
     * Sets the layout, finds the views and loads the store page.
     */
    private void initViews() {
        setContentView(R.layout.our_app_store);
        titleView = (TextView) findViewById(R.id.top_title);
        // The title and back button are null-checked, so a layout without them still loads the
        // page.
        if (titleView != null) {
            titleView.setText("应用推荐");
        }
        backButton = (Button) findViewById(R.id.returnbutton);
        if (backButton != null) {
            backButton.setOnClickListener(new OurAppStoreCloseListener(this));
        }
        webView = (WebView) findViewById(R.id.share);
        layout = (LinearLayout)findViewById(R.id.activity_mainlayout);
        loadStorePage();
    }

    /**
     * Loads app store url.
     */
    private void loadStorePage() {
        // Cleared first and loaded with LOAD_NO_CACHE, so no stored copy is used.
        clearCache();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(UiUtils.appStoreUrl);
        // StoreWebViewClient receives this activity and handles the WebView's page navigation
        // callbacks.
        webView.setWebViewClient(new StoreWebViewClient(this));
    }

    /**
     * Clears the cache of the web view.
     */
    private void clearCache() {
        webView.clearCache(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearCache();
    }
}
