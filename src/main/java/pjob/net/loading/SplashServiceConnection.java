/*
 * Connects the splash screen to the data update service. On connect, the binder is cast to
 * UpdateBinder and its service is stored on the activity, where VersionCheckTask calls updateData.
 */
package pjob.net.loading;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import pjob.net.service.UpdateBinder;

class SplashServiceConnection implements ServiceConnection {
    SplashServiceConnection(SplashActivity splashActivity){ this.activity = splashActivity; }

    private final SplashActivity activity;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        UpdateBinder binder = (UpdateBinder) service;
        activity.dataService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // A null connection makes onDestroy skip unbindService.
        activity.serviceConnection = null;
    }
}
