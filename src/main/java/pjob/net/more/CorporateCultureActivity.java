/*
 * Shows the corporate culture web page in a WebView with a back button that closes the screen. The
 * cache is cleared before loading and on destroy, and LOAD_NO_CACHE keeps each visit from reusing
 * stored content.
 */
package pjob.net.more;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.util.UiUtils;

public class CorporateCultureActivity extends Activity {
    private Context context = this;
    private WebView webView;
    private Button backButton;
    private TextView titleView;
    private LinearLayout layout;

    /**
     * Clears cache and sets web view options.
     * Then loads the page.
     */
    private void loadPage() {
        clearCache();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Scroll bars overlay the content.
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl(UiUtils.cultureUrl);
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
        setContentView(R.layout.more_qiyeculture);
        webView = (WebView) findViewById(R.id.qiye);
        layout = (LinearLayout) findViewById(R.id.activity_mainlayout);
        backButton = (Button) findViewById(R.id.returnbutton);
        titleView = (TextView) findViewById(R.id.top_title);
        // The page starts loading before the title is set; the two steps do not depend on each
        // other.
        loadPage();
        // The title reads "Corporate culture".
        titleView.setText("企业文化");
        backButton.setOnClickListener(new CorporateCultureCloseListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the cached page once the screen closes.
        clearCache();
    }
}
