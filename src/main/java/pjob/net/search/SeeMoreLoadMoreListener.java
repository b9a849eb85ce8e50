/*
 * Requests the next SeeMore page. It shows progress, sets the loading label, raises page, disables
 * the button against repeat taps and calls loadPage. SeeMoreHandler restores the button
 * afterwards.
 */
package pjob.net.search;

import android.view.View;

import pjob.net.R;

/**
 * 为“点击加载更多”按钮提供服务的监听器
 */
class SeeMoreLoadMoreListener implements View.OnClickListener {
    final SeeMoreActivity activity;
    SeeMoreLoadMoreListener(SeeMoreActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.loadMoreButton.setText(R.string.button_loading);
        activity.page++;
        activity.loadMoreButton.setClickable(false);
        activity.loadPage();
    }

}
