/*
 * Shows the about-us web page in a WebView under a top bar with back and refresh buttons. onCreate
 * finds the views, loads the page and then attaches one AboutUsClickListener, which reads webView
 * directly to reload it. The WebView cache is cleared before loading and again when the screen is
 * destroyed.
 */
package pjob.net.more;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.util.UiUtils;

public class AboutUsActivity extends Activity {
    private Context context = this;
    private SharedPreferences prefs;  
    /**
     * Package-private so AboutUsClickListener can reload the page.
     */
    WebView webView;
    private ImageView backButton;
    private TextView titleView;
    private Button button;
    private LinearLayout layout;
    private View.OnClickListener clickListener;
    
    
    /**
     * Clears web cache, sets web view options
     * and loads the about us page.
     */
    private void loadWebPage() {
        clearWebCache();
        // Loading empty HTML first blanks whatever the view showed before the real page arrives.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.getSettings().setJavaScriptEnabled(true);
        // With the cache cleared and LOAD_NO_CACHE set, each load fetches the page from the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(UiUtils.aboutUsUrl);
    }

    /**
     * Binds click listener events to views.
     */
    private void setClickListeners() {
        clickListener = new AboutUsClickListener(this);
        if (backButton != null) {
            backButton.setOnClickListener(clickListener);
        }
        if (button != null) {
            button.setOnClickListener(clickListener);
        }
    }

    /**
     * Clears the cache of the web view.
     */
    private void clearWebCache() {
        webView.clearCache(true);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_aboutus_layout);
        prefs = getSharedPreferences("search", MODE_PRIVATE);
        webView = (WebView) findViewById(R.id.webxiangqingPage);
        backButton = (ImageView) findViewById(R.id.back_top_button);
        titleView = (TextView) findViewById(R.id.interview_title_textview);
        button = (Button) findViewById(R.id.top_refresh_button);
        // The refresh button is shown here because this screen handles its clicks.
        button.setVisibility(View.VISIBLE);
        layout = (LinearLayout)findViewById(R.id.activity_mainlayout);
        // The title reads "About us".
        titleView.setText("关于我们");
        loadWebPage();
        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cache again so no copy of the page is kept after leaving.
        clearWebCache();
    }
}
