/*
 * A background service downloads the APK whose URL arrives in its starting intent, shows progress
 * in a single notification, and then opens the system installer. onCreate creates the notification
 * channel and a target path on external storage. onStartCommand resets installStarted and passes
 * the URL, the path and a listener to UpdateManager. Every listener callback goes through
 * notifyUser, which updates notification 0 and, the first time progress reaches 100, starts the
 * install intent and removes the notification. Both finish and failure stop the service.
 */
package pjob.net.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import java.io.File;

import pjob.net.R;
import pjob.net.base.PrintApplication;
import pjob.net.utils.ToastDialog;

/**
 * description: 版本更新下载apk服务
 */
public class UpdateService extends Service {
    private static final String TAG = UpdateService.class.getSimpleName();
    public static final String APK_URL = "apk_url";

    private NotificationManager mNotificationManager;

    private String apkUrl;
    private String filePath;
    /**
     * Guards the installer launch: the 100% progress update and onDownloadFinish both pass
     * progress 100, but only the first call opens the installer.
     */
    private boolean installStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        getNotification();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The APK goes in a folder named after the app string resource; filePath stays null
            // when external storage is not mounted.
            filePath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/pjob.apk";
        }
    }

    private void getNotification() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Channel id "3" must match the id given to Notification.Builder in notifyUser;
            // vibration is turned off for it.
            NotificationChannel channel = new NotificationChannel("3", "channel3", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent carries no URL, so the service reports failure and stops.
            notifyUser(getString(R.string.update_download_fail_message), 0);
            stopSelf();
        } else {
            apkUrl = intent.getStringExtra(APK_URL);
            // Reset on every start so each new download can open the installer again.
            installStarted = false;
            notifyUser(getString(R.string.update_download_start_message), 0);
            startDownload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload() {
        UpdateManager.getInstance().startDownload(apkUrl, filePath, new UpdateDownloadListener() {
            @Override
            public void onDownloadProgress(String downloadUrl, int progress) {
                notifyUser(getString(R.string.update_download_processing), progress);
            }

            @Override
            public void onDownloadStart() {
                notifyUser(getString(R.string.update_download_start_message), 0);
            }

            @Override
            public void onDownloadFinish() {
                notifyUser(getString(R.string.update_download_finish_message), 100);
                // The installer was already started inside notifyUser, so the service can stop
                // right away.
                stopSelf();
            }

            @Override
            public void onDownloadFaild() {
                notifyUser(getString(R.string.update_download_fail_message), 0);
                stopSelf();
            }
        });
    }

    /**
     * 将下载信息反馈到通知上面，下载完成后启动安装
     *
     * @param msg      通知内容
     * @param progress 下载进度
     */
    @SuppressWarnings("deprecation")
    private synchronized void notifyUser(String msg, int progress) {
        // Synchronized so the check and set of installStarted, and the notification updates, run
        // for one caller at a time.
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(PrintApplication.getInstance(), "3");
            // A progress above 0 is appended as a percentage, e.g. message plus "45%"; at 0 only
            // the message is shown.
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("示例招聘平台")
                    .setContentText(msg + (progress>0 ? progress + "%" :"")).setAutoCancel(true);

            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(PrintApplication.getInstance())
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("示例招聘平台")
                    .setContentText(msg + (progress>0 ? progress + "%" :""));
            notification = builder.build();
        }

        // The fixed id 0 makes each call replace the previous notification rather than add a new
        // one.
        mNotificationManager.notify(0, notification);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        if (progress >= 100 && !installStarted) {
            installStarted = true;
            File apkFile = new File(filePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri apkUri = FileProvider.getUriForFile(this, "pjob.com.cn.fileprovider", apkFile);
                installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //先判断当前app是否有安装权限
                    boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                    // Without install permission the settings screen opens, and the installer
                    // intent below is still started afterwards.
                    if (!hasInstallPermission) {
                        startInstallPermissionSettingActivity(this);
                    }
                }
            } else {
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            startActivity(installIntent);
            // The progress notification is removed once the installer has been launched.
            mNotificationManager.cancel(0); //移除进度通知
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The toast asks the user to allow unknown sources and then run the update again.
        ToastDialog.showToast(context, "请允许安装未知来源重新更新");
        context.startActivity(intent);
    }

}
