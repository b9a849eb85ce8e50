/*
 * Applies loader results on the handler's thread. The loading indicator and the footer are always
 * hidden first. Code 1000 then shows a no-connection toast, and 1001 calls handleResult with the
 * page number from arg1. Code 1002 shows a no-data toast only when arg1 equals 1000.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import pjob.net.R;
import pjob.net.util.ToastUtil;

class AttentionHandler extends Handler {
    final ZhiyouAttentionBlockActivity activity;

    AttentionHandler(ZhiyouAttentionBlockActivity hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.hideLoading();
        this.activity.footerView.setVisibility(View.GONE);
        switch(msg.what) {
            case 1000:
                ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.pubBlockErrorNoConnection));
                break;
            case 1001:
                this.activity.handleResult(msg.arg1);
                break;
            case 1002:
                if (msg.arg1 == 1000)
                    ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.zhiyou_no_data));
                break;
        }
    }
}
