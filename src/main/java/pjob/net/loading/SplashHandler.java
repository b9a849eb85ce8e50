/*
 * Closes the splash screen when it gets message 1: the loading animation stops, the view is hidden
 * and the main activity starts. Other codes are ignored.
 */
package pjob.net.loading;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SplashHandler extends Handler {
    SplashHandler(SplashActivity splashActivity){ this.activity = splashActivity; }

    private final SplashActivity activity;

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.loadingView.stopLoading();
            activity.loadingView.setVisibility(View.GONE);
            activity.startMainActivity();
        }
    }
}
