/*
 * Passes each broadcast it receives to the splash screen's handler, which closes the splash once a
 * data update is announced.
 */
package pjob.net.loading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

public class DataUpdateReceiver extends BroadcastReceiver {
    public DataUpdateReceiver(SplashActivity splashActivity){ this.activity = splashActivity; }

    private final SplashActivity activity;

    @Override
    public void onReceive(Context context, Intent intent){
        Message msg = new Message();
        // Code 1 is the only one SplashHandler acts on.
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }
}
