/*
 * Hides the activity's loading layout once a page finishes, and sends every link the WebView would
 * follow to the system as an ACTION_VIEW intent instead of loading it in place.
 */
package pjob.net.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// 处理WebView页面加载完成和链接跳转
class StoreWebViewClient extends WebViewClient
{
  final OurAppStoreActivity activity;
  
  StoreWebViewClient(OurAppStoreActivity storeActivity) {
      super();
      activity = storeActivity;
  }
  
  @Override
  // 页面加载完毕，去掉加载图标
  public void onPageFinished(WebView webView, String url)
  {
      activity.layout.setVisibility(View.GONE);
      super.onPageFinished(webView, url);
  }

  @Override
  // 点击链接时，用系统的ACTION_VIEW打开目标URL
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
      // Returning true tells the WebView not to load the URL itself, so the page stays as it was.
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      activity.startActivity(i);
      return true;
  }
}
