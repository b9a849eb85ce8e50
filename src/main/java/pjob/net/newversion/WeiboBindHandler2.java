/*
 * Acts on weibo binding results for the login screen, dismissing its dialog first for every code.
 * Code 1 shows a network-error toast, and 2 sends message 3 to MyResumeCenterFragment's handler.
 * Code 3 opens the email binding screen with pendingMessage as the id and type "sina". Code 4
 * shows a verification-failed toast, and any other code only dismisses the dialog.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import pjob.net.util.ToastUtil;

class WeiboBindHandler2 extends Handler {
    final UserLoginActivity activity;

    WeiboBindHandler2(UserLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void handleMessage(Message message){
        activity.dismissDialog();
        int what = message.what;
        if (what == 1)
            ToastUtil.showToast(activity.activity, "网络出现问题");
        else if (what == 2) {
            Message msg = new Message();
            msg.what = 3;
            MyResumeCenterFragment.handler.sendMessage(msg);
        } else if (what == 3) {
            Intent intent = new Intent(activity.activity, MyWeiboBindEmailActivity.class);
            intent.putExtra("WeiboId", activity.pendingMessage);
            intent.putExtra("WeiboType", "sina");
            activity.activity.startActivity(intent);
        } else if (what == 4) {
            ToastUtil.showToast(activity.activity, "验证失败，请稍后重试");
        }
    }
}
