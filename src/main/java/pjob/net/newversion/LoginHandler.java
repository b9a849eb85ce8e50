/*
 * Applies login outcomes on the handler's thread. Message 1 stores the remember checkbox as "true"
 * or "false", shows the success toast, returns RESULT_OK and closes the screen. Message 2 shows
 * the failure text and writes "-1" and "false" into the keys that a successful login sets. This
 * overwrites values a previous success may have stored.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import pjob.net.R;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ToastUtil;

class LoginHandler extends Handler {
    final UserLoginActivity activity;

    LoginHandler(UserLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (this.activity.rememberBox.isChecked())
                    new SearchPrefs(19, "true", this.activity.activity);
                else
                    new SearchPrefs(19, "false", this.activity.activity);
                ToastUtil.showToast(this.activity.activity, this.activity.getString(R.string.in_login_success));
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
                break;
            case 2:
                this.activity.showToast(this.activity.activity.getResources().getString(R.string.in_login_fail));
                new SearchPrefs(13, "-1", this.activity.activity);
                new SearchPrefs(19, "false", this.activity.activity);
                break;
        }
    }
}
