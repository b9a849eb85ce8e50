/*
 * Turns follow and unfollow outcomes into UI on the detail screen, dismissing the loading dialog
 * before any case runs. Codes 0, 5, 6 and 7 are the ones BlockOperationRunnable produces. Codes 1
 * and 2 are removal outcomes.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;

import pjob.net.R;
import pjob.net.util.ToastUtil;

class BlockDetailHandler extends Handler {
    final ZhiyouBlockDetail activity;

    BlockDetailHandler(ZhiyouBlockDetail hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.dismissLoading();
        switch(msg.what) {
            case 0:
                ToastUtil.showToast(this.activity, this.activity.getString(R.string.zhiyou_add_friend_network_error));
                break;
            case 7:
                ToastUtil.showToast(this.activity, this.activity.getString(R.string.pubBlockAlreadyAdd));
                break;
            case 5:
                ToastUtil.showToast(this.activity, this.activity.getString(R.string.pubBlockSuccessAdd));
                // On success, the activity's flag and the block bean are both marked as followed
                // before the refresh, so the fragment redraws with the new state.
                this.activity.added = true;
                this.activity.block.setIs_attentioned("1");
                this.activity.refreshCurrentFragment();
                break;
            case 6:
                ToastUtil.showToast(this.activity, this.activity.getString(R.string.pubBlockFailAdd));
                break;
            case 1:
                ToastUtil.showToast(this.activity, this.activity.getString(R.string.pubBlockErrorRemove));
                break;
            case 2:
                ToastUtil.showToast(this.activity, this.activity.getString(R.string.pubBlockSuccessRemove));
                // After a removal the fragment is reloaded rather than refreshed.
                this.activity.reloadCurrentFragment();
                break;
            // Unknown codes only dismiss the loading dialog.
            default:
                break;
        }
    }
}
