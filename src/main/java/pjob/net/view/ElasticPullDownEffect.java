/*
 * Header for PullDownScrollView: a spinner and a tip text whose content follows one of three
 * states set by that view. The spinner shows only while refreshing; the pull and release states
 * differ only in their text.
 */
package pjob.net.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * PullDownScrollView 顶部的下拉提示：下拉刷新、松开刷新、正在刷新
 */
public class ElasticPullDownEffect {

	/**
	 * Package-private so that PullDownScrollView can drive setState and track its own state with
	 * the same values.
	 */
	static final int STATE_PULL = 0;
	static final int STATE_RELEASE = 1;
	static final int STATE_REFRESHING = 2;

	private LinearLayout headerView;
	private ProgressBar progressBar;
	private TextView tipText;

	public ElasticPullDownEffect(Context context) {
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		// 10 dp above and below; PullDownScrollView later overwrites the top padding to hide or
		// reveal the header.
		headerView.setPadding(0, padding, 0, padding);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		tipText = new TextView(context);
		tipText.setPadding(padding, 0, 0, 0);
		headerView.addView(progressBar);
		headerView.addView(tipText);
		setState(STATE_PULL);
	}

	View getView() {
		return headerView;
	}

	void setState(int state) {
		progressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		if (state == STATE_RELEASE) {
			tipText.setText("松开刷新");
		} else if (state == STATE_REFRESHING) {
			tipText.setText("正在刷新...");
		} else {
			tipText.setText("下拉刷新");
		}
	}
}
