/*
 * Shows the contact-us web page in a WebView with a back button that closes the screen. The
 * WebView cache is cleared before the page loads and again on destroy. Caching is off, so each
 * visit fetches the page fresh.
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

public class ContactUsActivity extends Activity {
    private Context context = this;
    private WebView webView;
    private Button backButton;
    private TextView titleView;
    private LinearLayout layout;

    /**
     * Clears cache first.
     * Then sets web view options.
     * Then loads the contact us page.
     */
     private void loadPage() {
         // Clearing first, together with LOAD_NO_CACHE, means no stored copy is used.
         clearCache();
         webView.getSettings().setJavaScriptEnabled(true);
         webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
         // Scroll bars are drawn over the content instead of taking space beside it.
         webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
         webView.getSettings().setSupportZoom(true);
         webView.loadUrl(UiUtils.contactUrl);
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
         setContentView(R.layout.more_contactus);
         webView = (WebView) findViewById(R.id.contactus);
         backButton = (Button) findViewById(R.id.returnbutton);
         layout = (LinearLayout) findViewById(R.id.activity_mainlayout);
         titleView = (TextView) findViewById(R.id.top_title);
         // The title reads "Contact us".
         titleView.setText("联系我们");
         // The listener only finishes this activity.
         backButton.setOnClickListener(new ContactUsCloseListener(this));
         loadPage();
     }

     @Override
     protected void onDestroy() {
         super.onDestroy();
         // Removes the cached page once the screen closes.
         clearCache();
     }
 }
