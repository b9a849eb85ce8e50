/*
 * Shows a fixed about-us web page in a WebView under a title bar: the left image closes the screen
 * and the right button reloads the page. onCreate binds the views, then loads the page with
 * caching disabled. It then installs one click listener that both title controls share. The
 * WebView cache is cleared before the first load and again on destroy.
 */
package pjob.net.my.setting.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pjob.net.R;

/**
 * 关于我们
 */
public class AboutUsActivity extends Activity {

    private ImageView titleButton;
    private TextView titleText;
    private Button rightBtn;
    private WebView webView;
    private View.OnClickListener myOnClickListener;

    private LinearLayout loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        webView = (WebView) findViewById(R.id.more_page_content_text);
        titleButton = (ImageView) findViewById(R.id.interview_title_leftimg);
        titleText = (TextView) findViewById(R.id.interview_title_textview);
        rightBtn = (Button) findViewById(R.id.interview_title_rightimg);
        rightBtn.setVisibility(View.VISIBLE);
        loadingView = (LinearLayout) findViewById(R.id.loadingview);
        titleText.setText("关于我们");
        loadNetPage();
        initMainUIListener();
    }

    //加载网络页面
    private void loadNetPage() {
        clearWebViewCache();
        // Loading an empty HTML document first blanks any content already shown before the remote
        // page arrives.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE together with the earlier clearCache makes each opening fetch the page
        // from the network rather than from a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl("http://www.jobsite.example/mobile/aboutus.html");
    }

    //Activity中的按钮等控件的监听事件
    private void initMainUIListener() {

        myOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // One listener serves both title controls, so it dispatches on the clicked view's
                // id; other ids are ignored.
                switch (v.getId()) {

                    case R.id.interview_title_leftimg:
                        finish();
                        break;

                    case R.id.interview_title_rightimg: //重新加载
                        if (webView != null) {
                            // Reload repeats the blank-then-load sequence but skips clearCache;
                            // the no-cache mode set in loadNetPage still applies to this WebView.
                            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                            webView.loadUrl("http://www.jobsite.example/mobile/aboutus.html");
                        }
                        break;
                    default:
                        break;
                }
            }


        };

        if (titleButton != null) {
            titleButton.setOnClickListener(myOnClickListener);
        }

        if (rightBtn != null) {
            rightBtn.setOnClickListener(myOnClickListener);
        }

    }

    //清除WebView缓存
    private void clearWebViewCache() {
        webView.clearCache(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearWebViewCache();
    }


}
