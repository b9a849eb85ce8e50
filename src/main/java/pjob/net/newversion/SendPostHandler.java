/*
 * Receives the upload thread's outcome on the handler's thread: it dismisses the progress dialog
 * for every message, then on 5 reports success, returns RESULT_OK with "success" set to true and
 * closes the editor, and on 4 only shows a failure toast, leaving the editor open.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import pjob.net.R;
import pjob.net.util.ToastUtil;

class SendPostHandler extends Handler {
    final SendPostActivity activity;

    SendPostHandler(SendPostActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        activity.dismissProgressDialog();

        switch (msg.what) {
            case 5:  // 发送成功
                ToastUtil.showToast(activity.context, activity.getString(R.string.send_post_success));
                Intent resultIntent = new Intent();
                resultIntent.putExtra("success", true);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
                break;
            case 4:  // 发送失败
                ToastUtil.showToast(activity.context, activity.getString(R.string.send_post_fail));
                break;
            default:
                break;
        }
    }
}
