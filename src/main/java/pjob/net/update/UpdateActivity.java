/*
 * Shows an update prompt built from the version code, change log, force flag and download URL in
 * the launching intent, and turns a confirm tap into a started UpdateService download. On Android
 * 6.0 and later, confirm first checks storage write permission and requests it with code 111 when
 * it is missing. On Android 8.0 and later it also checks the install-unknown-apps permission and
 * opens that settings screen instead when the permission is absent. The dismiss listener calls
 * finish, so the activity ends whenever the dialog goes away, while the service keeps running on
 * its own.
 */
package pjob.net.update;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import butterknife.ButterKnife;

import pjob.net.R;
import pjob.net.base.BaseActivity;

/**
 * description: 版本更新Activity
 */
public class UpdateActivity extends BaseActivity {

    /**
     * Intent extra keys the caller must use: the version code is read as an int, the other three
     * as strings.
     */
    public static final String APK_UPDATE_VERSION_CODE = "apk_update_version_code";
    public static final String APK_UPDATE_LOG = "apk_update_log";
    public static final String APK_UPDATE_FORCE = "apk_update_force";
    public static final String APK_DOWNLOAD_URL = "apk_download_url";

    private int updateVersionCode;
    private String updateLog;
    /**
     * Passed unchanged to UpdateDialog, which treats only the string "1" as a forced update.
     */
    private String forceUpdate;
    private String apkDownloadUrl;
    private UpdateDialog dialog;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_layout_update);
        // Binding runs after setContentView because the views it binds exist only once the layout
        // is inflated.
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 1 when the extra is absent, so the dialog then shows version "1".
            updateVersionCode = intent.getIntExtra(APK_UPDATE_VERSION_CODE, 1);
            updateLog = intent.getStringExtra(APK_UPDATE_LOG);
            forceUpdate = intent.getStringExtra(APK_UPDATE_FORCE);
            apkDownloadUrl = intent.getStringExtra(APK_DOWNLOAD_URL);
            dialog = new UpdateDialog(mContext, updateVersionCode, updateLog, forceUpdate);
            showDialog();
        }
    }

    private void showDialog() {
        // The isFinishing check keeps the dialog window from being shown for an activity that is
        // already closing.
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
        dialog.setClickListenerInterface(new UpdateDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int writeStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
                            // Request code 111 is matched in onRequestPermissionsResult, which
                            // starts the download when the user grants the permission.
                            ActivityCompat.requestPermissions(UpdateActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
                        } else {
                            startUpdateService();
                        }
                    } else {
                        startUpdateService();
                    }
                }
            }

            @Override
            public void doCancel() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    finish();
                }
            }
        });
        // Every dismissal ends the activity, whether it comes from cancel, from the permission
        // result or from anything else.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UpdateActivity.this.finish();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        // The package: URI opens the unknown-sources toggle for this app alone rather than the
        // list of all apps.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void startUpdateService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先判断当前app是否有安装权限
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            // Without install permission nothing is downloaded; the dialog stays open, so the user
            // can grant the permission and tap confirm again.
            if (!hasInstallPermission) {
                startInstallPermissionSettingActivity(this);
            } else {
                openService();
            }
        } else {
            openService();
        }
    }

    private void openService() {
        //有权限 就打开服务
        Intent intent = new Intent(mContext, UpdateService.class);
        intent.putExtra(UpdateService.APK_URL, apkDownloadUrl);
        mContext.startService(intent);
        // The activity finishes right after the start, because the download and install live in
        // UpdateService.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dismissing here also finishes the activity through the dismiss listener, so the service
        // start or toast below happens as the activity closes.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (requestCode == 111) {
            //判断用户是否同意使用权限
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //有权限 就打开服务
                Intent intent = new Intent(mContext, UpdateService.class);
                // This path starts the service without the install-permission check in
                // startUpdateService; UpdateService checks that permission again before it opens
                // the installer.
                intent.putExtra(UpdateService.APK_URL, apkDownloadUrl);
                mContext.startService(intent);
            } else {
                //没有权限
                Toast.makeText(this, "版本更新需开启手机sd卡存储权限", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
