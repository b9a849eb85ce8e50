package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Stand-in for the Umeng update SDK's UmengUpdateAgent, which asks Umeng's servers for a newer
 * version of the app. Those cannot be reached here, so a check asks the job site's own version
 * check (app_version.jsp, whose row the current version reads too) and compares its versionCode
 * with the app's own: status 0 with the row when it is newer, 1 when not, 3 when the site does not
 * answer, told to the update listener on the main thread. showUpdateDialog offers the update in
 * UpdateDialogActivity, whose buttons tell the dialog listener 5 (update) or 6 (not now).
 */
public class UmengUpdateAgent {

    static final String VERSION_URL = "https://www.jobsite.example/app_version.jsp";

    private static UmengUpdateListener updateListener;

    static UmengDialogButtonListener dialogListener;

    /**
     * This is ignored here, so a check runs on any network and status 2 never comes back; in the
     * SDK, a true value here limits checks to Wi-Fi.
     */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void update(Context context) {
        final Context app = context.getApplicationContext();
        new Thread() {
            @Override
            public void run() {
                final UpdateResponse response = check(app);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (updateListener != null) {
                            updateListener.onUpdateReturned(response == null ? 3 : response.hasUpdate ? 0 : 1, response);
                        }
                    }
                });
            }
        }.start();
    }

    /** The site's version row as an UpdateResponse, or null when it does not answer. */
    static UpdateResponse check(Context context) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(VERSION_URL).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            JSONObject row;
            try (InputStream in = connection.getInputStream(); Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                row = new JSONObject(body.hasNext() ? body.next() : "");
            }
            UpdateResponse response = new UpdateResponse();
            response.version = row.optString("versionName");
            response.updateLog = row.optString("updateLog");
            response.path = row.optString("apkUrl");
            response.hasUpdate = row.optInt("versionCode")
                    > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return response;
        } catch (Exception e) {
            return null;
        }
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        if (response != null && response.hasUpdate) {
            context.startActivity(new Intent(context, UpdateDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("version", response.version).putExtra("updateLog", response.updateLog)
                    .putExtra("path", response.path));
        }
    }
}
