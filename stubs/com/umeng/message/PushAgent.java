package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK's PushAgent. Push is a plain stand-in: no push channel exists
 * here and no message arrives on its own, so switching push on or off changes nothing. The click
 * handler the app registers is kept: a tap on a delivered notification goes to its handleMessage.
 * The device's registration id is fixed ("standin-device-token", or the system property
 * umeng.device_token) for the app to upload.
 */
public class PushAgent {

    private static PushAgent instance;
    private UmengNotificationClickHandler notificationClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void enable() {
    }

    public void disable() {
    }

    public String getRegistrationId() {
        return System.getProperty("umeng.device_token", "standin-device-token");
    }

    public void setDebugMode(boolean debug) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
