package com.umeng.api.sns;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the old Umeng SNS SDK's UMSnsService (sharing to Sina and Tencent Weibo). Those
 * services cannot be reached here, so a share does not happen; the app passes no callback.
 */
public class UMSnsService {

    /** The callback type of the share calls (the app always passes null). */
    public interface DataSendCallbackListener {
    }

    public static void shareToSina(Context context, String text, DataSendCallbackListener listener) {
    }

    public static void shareToSina(Activity activity, HashMap<String, String> data, DataSendCallbackListener listener) {
    }

    public static void shareToTenc(Activity activity, HashMap<String, String> data, DataSendCallbackListener listener) {
    }
}
