/*
 * Closes SeeMoreActivity through its finish method when the close control is clicked.
 */
package pjob.net.search;

import android.view.View;

/**
 * 为 SeeMore 关闭按钮服务的监听器
 */
class SeeMoreCloseListener implements View.OnClickListener {
    final SeeMoreActivity activity;
    SeeMoreCloseListener(SeeMoreActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.finish();
    }
    
}
