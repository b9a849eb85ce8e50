/*
 * Turns the share flow's outcome codes into user feedback on the handler's thread, dismissing the
 * loading indicator first for every message, known or not. Only 4 closes the activity, after a
 * success toast. 0 warns that the user is not logged in, -1 reports failure, and 5, 6 and 7 show
 * the empty-content, first-image and image-count tips; all of these leave the editor open, and any
 * other code does nothing more.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;

import pjob.net.R;
import pjob.net.util.ToastUtil;

class SharePositionHandler extends Handler {
    final SharePositionToBBS activity;

    SharePositionHandler(SharePositionToBBS activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoading();
        switch (msg.what) {
            case 0:
                ToastUtil.showToast(activity.context, activity.getString(R.string.not_login_yet));
                break;
            case 4: // 发布成功
                ToastUtil.showToast(activity.context, "分享成功");
                activity.finish();
                break;
            case -1: // 发布失败
                ToastUtil.showToast(activity.context, "分享失败");
                break;
            case 5:
                ToastUtil.showToast(activity.context, activity.getString(R.string.send_post_content_not_empty));
                break;
            case 6:
                ToastUtil.showToast(activity.context, activity.getString(R.string.position_first_image_tips));
                break;
            case 7:
                ToastUtil.showToast(activity.context, activity.getString(R.string.position_img_max_count));
                break;
            default:
                break;
        }
    }
}
