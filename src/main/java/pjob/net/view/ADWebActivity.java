/*
 * Shows a web page in a WebView; the page address and an optional title arrive as intent extras.
 * initView sets up zoom, storage, geolocation, caching and downloads. Links stay inside the
 * WebView, while tel: links and downloads are handed out as ACTION_VIEW intents. The loading
 * layout shows from page start to page finish, when the toolbar title is set. WHICH_PATH is read
 * once from the extras and decides whether toolbar back and the back key go through intoHome or
 * just close the screen.
 */
package pjob.net.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import pjob.net.R;
import pjob.net.base.PrintApplication;
import pjob.net.base.ToolBarActivity;
import pjob.net.common.view.ChangeVersionActivity;
import pjob.net.common.view.GuideActivity;
import pjob.net.common.view.HomeActivity;
import pjob.net.company.CompanyHomeActivity;
import pjob.net.utils.SpUtil;
import pjob.net.utils.Util;

@SuppressLint("SetJavaScriptEnabled")
public class ADWebActivity extends ToolBarActivity {
    @InjectView(R.id.contact_webView)
    WebView mWebView;
    @InjectView(R.id.loading_layout)
    LinearLayout loadingView;
    private int loadFlag = 1;
    private WebSettings webSetting;
    private Intent intent;
    /**
     * Stays 0 when the extra is absent or unreadable, which is not SPLASH_AD, so back navigation
     * then simply closes.
     */
    private int WHICH_PATH;
    /**
     * Value a caller puts in the WHICH_PATH extra to mark arrival from the splash ad.
     */
    public static final int SPLASH_AD = 0x110;
    public static final int OTEHER = 0x111;
    /**
     * When set, it takes precedence over the page's own title in onPageFinished.
     */
    private String urlTitle;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.inject, which looks up mWebView and
        // loadingView in it; every later line relies on those fields.
        setContentView(R.layout.apk_webview);
        ButterKnife.inject(this);
        intent = getIntent();
        webSetting = mWebView.getSettings();
        webSetting.setDefaultTextEncodingName("utf-8");
        mWebView.setScrollBarStyle(1);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        //扩大比例缩放
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setDatabaseEnabled(true);

        // Below KitKat, image loading starts off and onPageFinished switches it on, so page text
        // appears before images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setLoadsImagesAutomatically(true);
        } else {
            webSetting.setLoadsImagesAutomatically(false);
        }
        String dir = this.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        // 启用地理定位
        webSetting.setGeolocationEnabled(true);
        // 设置定位的数据库路径
        webSetting.setGeolocationDatabasePath(dir);
        webSetting.setLoadWithOverviewMode(true);
        // 开启 DOM storage API 功能
        webSetting.setDomStorageEnabled(true);
        // Page scripts reach JsObject under the name injectedObject; its toString is the only
        // method exposed, and it returns that same name.
        mWebView.addJavascriptInterface(new JsObject(), "injectedObject");
        mWebView.loadData("", "text/html", null);

        String webUrl = intent.getStringExtra("WebUrl");
        boolean isPersonal = intent.getBooleanExtra("isPersonal", false);
        isEnterprise(isPersonal);
        urlTitle = intent.getStringExtra("UrlTitle");

        if (TextUtils.isEmpty(webUrl) && TextUtils.isEmpty(urlTitle)) {
            mWebView.loadUrl(intent.getExtras().getString("WebUrl"));

            urlTitle = getIntent().getExtras().getString("UrlTitle");
        } else {
            mWebView.loadUrl(webUrl);
        }


        // getExtras is null when the intent carries no extras; the catch then leaves WHICH_PATH at
        // 0.
        try {
            WHICH_PATH = intent.getExtras().getInt("WHICH_PATH");
        } catch (Exception e) {
        }

        //启动缓存
        webSetting.setAppCacheMaxSize(1024 * 1024 * 10);
        // The app cache is capped at 1024 * 1024 * 10 = 10,485,760 bytes and kept in the
        // app-private "cache" directory.
        String appCacheDir = this.getApplicationContext()
                .getDir("cache", Context.MODE_PRIVATE).getPath();
        webSetting.setAppCachePath(appCacheDir);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                String title = "";
                // urlTitle wins when Util.StringisNull reports it set; otherwise the page's own
                // title is used.
                if (!Util.StringisNull(urlTitle)) {
                    title = urlTitle;
                } else {
                    title = view.getTitle();
                }
                try {
                    // A title longer than 8 characters keeps its first 9 and gains "...", so a
                    // 12-character title shows 9 characters then "...". A failure here is only
                    // logged, so the loading view still hides.
                    if (title.length() > 8) {
                        title = title.substring(0, 9) + "...";
                    }
                    setContentTitleViewText(title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadingView.setVisibility(View.GONE);

                //手动开启图片加载
                if (!webSetting.getLoadsImagesAutomatically()) {
                    webSetting.setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returns true in every case, so the WebView never hands a link off by itself.
                // tel: URLs leave as an ACTION_VIEW intent, and every other URL loads into this
                // same WebView.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }

                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            // The dialog can't be cancelled, so the callback always gets an answer. Both answers
            // pass retain as false, so the site is asked again on its next request.
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // 询问用户是否允许定位
                new AlertDialog.Builder(ADWebActivity.this)
                        .setMessage("是否允许 " + origin + " 获取您的位置？")
                        .setPositiveButton(R.string.confirm_text_info, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setCancelable(false)
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });
        //设置webView支持下载
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The app does not fetch the file; the URL goes to whatever activity handles
                // ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

    }

    /**
     * While the isFirst11 preference is true (the default when unset), it opens the guide screen.
     * Otherwise it opens company home if a company is logged in, personal home if a user is, and
     * ChangeVersionActivity if neither. Every branch finishes this activity.
     */
    private void intoHome() {
        if ((Boolean) SpUtil.getInstance().get("isFirst11", true)) {
            Intent intent = new Intent(mContext, GuideActivity.class);
            startActivity(intent);
            finish();
        } else {
            if (PrintApplication.getInstance().isCompanyLogined()) {
                Intent intent = new Intent(mContext, CompanyHomeActivity.class);
                startActivity(intent);
            } else if (PrintApplication.getInstance().isLogined()) {
                Intent intent = new Intent(mContext, HomeActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, ChangeVersionActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the back key, toolbar back does not step through web history first.
                if (WHICH_PATH == SPLASH_AD) {
                    intoHome();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Bound to iv_back by the injector. It hides the keyboard, then closes without checking
     * WHICH_PATH or web history.
     */
    @OnClick(R.id.iv_back)
    public void click(View view) {
        this.hideSoftKeyboard();
        this.finish();
    }

    class JsObject {
        @Override
        @JavascriptInterface
        public String toString() {
            return "injectedObject";
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back steps through web history and consumes the event while any history remains. Only
        // once history runs out does it route through intoHome on the splash-ad path and fall to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            flag = true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && WHICH_PATH == SPLASH_AD) {//从启动页广告进入时，返回键进入首页
                intoHome();
            }
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    /**
     * Uses the WebView's window token, so it hides a keyboard opened for input inside the page.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mWebView.getWindowToken(), 0);
    }
}
