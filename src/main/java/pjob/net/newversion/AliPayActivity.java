/*
 * Displays an HTML string passed in the "data" extra inside a WebView with JavaScript enabled. A
 * progress dialog is shown before loading begins. AliPayWebViewClient is built with this activity.
 * scheduleDelayedLoad posts a DismissProgressRunnable to run 100 ms later.
 */
package pjob.net.newversion;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.base.BaseActivity2;

public class AliPayActivity extends BaseActivity2 {

	WebView webView;

	/**
	 * Created during construction on the main thread, so the runnables it posts run on the main
	 * looper.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_alipay);
		this.initView();
	}

	private void initView() {
		webView = (WebView) this.findViewById(R.id.content_wv);
		this.findViewById(R.id.new_back_btn).setOnClickListener(this);
		TextView label = (TextView) this.findViewById(R.id.new_header_title_tv);
		label.setText(this.getString(R.string.title_alipay));

		this.showProgressDialog(this.getString(R.string.msg_page_loading));

		String content = getIntent().getStringExtra("data");

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new AliPayWebViewClient(this));
		// The markup is passed as a data string with a text/html MIME type and UTF-8 encoding, not
		// loaded from a URL.
		webView.loadData(content, "text/html", "UTF-8");

	}

	final void scheduleDelayedLoad() {
		DismissProgressRunnable d = new DismissProgressRunnable(this);
		handler.postDelayed(d, 100);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.new_back_btn:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
