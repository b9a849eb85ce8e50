/*
 * Shows the app's version screen and lets the user ask the server whether a newer build exists.
 * initView inflates the layout, injects the views, sizes the status-bar spacer and adds the
 * version image. click either closes the screen or runs the update check. Before checkUpdateInfo
 * runs, it requires that no update service is running, that the network is up and that storage
 * write permission is held. On API 23 and above, a missing permission is requested first, and
 * onRequestPermissionsResult resumes the check once it is granted. mIsChecking blocks repeat taps
 * while a request is in flight and is cleared on every response path.
 */
package pjob.net.my.setting.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.update.UpdateActivity;
import pjob.net.update.UpdateService;
import pjob.net.util.DeviceInfo;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.AdapterRatioLayout;

public class VersionNumberActivty extends BaseActivity {
    @InjectView(R.id.top_background)
    View mTopBackground;
    @InjectView(R.id.tv_now_version_num)
    TextView mTvNowVersionNumber;
    @InjectView(R.id.tv_updateversion)
    TextView mTvUpdataVersion;
    @InjectView(R.id.tv_version)
    TextView mTvVersion;
    @InjectView(R.id.layout_pic_container)
    FrameLayout mPicContainer;
    /**
     * Set from the start of checkUpdateInfo until its callback ends, and click returns early while
     * it is true.
     */
    private boolean mIsChecking;
    /**
     * Request code given to requestPermissions and matched in onRequestPermissionsResult to
     * recognise the storage request.
     */
    private static final int CODE_FOR_WRITE_PERMISSION = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.layout_version_activity);
        ButterKnife.inject(this);

        /**
         * 获取手机内状态栏高度
         */
        ViewGroup.LayoutParams params = mTopBackground.getLayoutParams();
        // The spacer takes the status-bar height so the content starts below the bar. Below API 19
        // the spacer is hidden instead.
        params.height = UIUtils.getStatusHeight();
        mTopBackground.setLayoutParams(params);
        mTopBackground.setVisibility(Build.VERSION.SDK_INT < 19 ? View.GONE : View.VISIBLE);
        // The image is wrapped in an AdapterRatioLayout given a fixed picture ratio, and that
        // wrapper is added to the container.
        AdapterRatioLayout rl = new AdapterRatioLayout(mContext);
        rl.setPicRatio(1.3464991f);
        rl.setRelative(0);
        ImageView iv = new ImageView(mContext);
        // FIT_XY stretches the drawable to whatever size the wrapper gives it, ignoring the
        // drawable's own aspect.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageResource(R.drawable.icon_version);
        int screenWidth = UIUtils.getResources().getDisplayMetrics().widthPixels;

        // Width is the screen width in pixels, and height wraps the content.
        LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl.addView(iv);
        mPicContainer.addView(rl, parmas);
        initUI();
    }
    private void initUI() {
        // Shows the installed version name from DeviceInfo after the label text.
        mTvNowVersionNumber.setText("当前版本："+ DeviceInfo.getAppVerName(mContext));
    }
    @Override
    protected void initListener() {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the storage request started by click is handled here, and other codes end after the
        // superclass call.
        if (requestCode == CODE_FOR_WRITE_PERMISSION) {
            // The check resumes only for a non-empty result whose first entry is the storage write
            // permission and was granted. Any other outcome, including empty arrays from a
            // cancelled request, shows the toast instead.
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkUpdateInfo();
            } else {
                //Permission Denied
                Toast.makeText(this, "版本更新需开启手机sd卡存储权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds "V " plus the package version name. If the package lookup throws, the default is kept
     * and the result is "V 1.0.0".
     */
    private String getVersionInfo() {
        StringBuffer version_detail = new StringBuffer();
        version_detail.append("V ");
        String version = "1.0.0";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
        }
        version_detail.append(version);
        return version_detail.toString();
    }

    @OnClick({R.id.iv_back, R.id.tv_updateversion})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_updateversion:
                // While the update service is running, no second check starts and the user only
                // sees a toast.
                boolean isServiceRunning = Util.isServiceRunning(this, UpdateService.class.getName());
                if (isServiceRunning) {
                    ToastDialog.showToast(this, "正在更新中...");
                    return;
                }
                // Returns silently while a check is pending or when Util.checkNet reports no
                // network.
                if (mIsChecking || !Util.checkNet(this)) {
                    return;
                }
                //版本更新判断手机存储权限
                if (Build.VERSION.SDK_INT >= 23) {
                    int hasWriteContactsPermission = this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                        // The check is deferred. onRequestPermissionsResult starts it if the user
                        // grants the permission.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_FOR_WRITE_PERMISSION);
                    } else {
                        checkUpdateInfo();
                    }
                }else {
                    checkUpdateInfo();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void initData() {

    }


    private void checkUpdateInfo(){
        // Set before the request so that taps during the network call are ignored.
        mIsChecking = true;
        // The dialog shown here is closed by dismissDialog as the first step of both callbacks.
        showAlertDialog();
        String urlString = "https://www.jobsite.example/app_version.jsp ";
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map. The reply is expected in data as JSON text.
        HttpNet.doHttpRequest(0, urlString, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                dismissDialog();
                if (data != null) {
                    try {
                        JSONObject dataJson = new JSONObject(data.toString());
                        String code = dataJson.optString("code");
                        // A code of "500" ends the check quietly, without comparing versions.
                        if("500".equals(code)){
                            mIsChecking = false;
                            return;
                        }
                        // optInt yields 0 when versionCode is absent or not numeric, so the server
                        // side then counts as version 0.
                        int versionCode = dataJson.optInt("versionCode");
                        int  localVersionCode = DeviceInfo.getAppVerCode(mContext);
                        // With local 5 and server 6, this opens UpdateActivity with the server's
                        // log, version code, force flag and apk URL. Equal codes give an "already
                        // latest" toast, and a server code lower than the local one shows nothing.
                        if (localVersionCode < versionCode) {
                            Intent intent = new Intent(mContext,UpdateActivity.class);
                            intent.putExtra("apk_update_log", dataJson.optString("updateLog"));
                            intent.putExtra("apk_update_version_code", dataJson.optInt("versionCode"));
                            intent.putExtra("apk_update_force", dataJson.optString("forceUpdate"));
                            intent.putExtra("apk_download_url", dataJson.optString("apkUrl"));
                            startActivity(intent);
                        } else if(localVersionCode == versionCode){
                            ToastDialog.showToast(mContext,"当前版本为最新版本！");
                        }

                    } catch (Exception e) {
                        // A parse or launch failure only clears the flag, and the user sees no
                        // message.
                        e.printStackTrace();
                        mIsChecking = false;
                    }
                }
                // Reached on every success path except the "500" early return, which clears the
                // flag itself. This includes the case where data is null.
                mIsChecking = false;
            }

            @Override
            public void failed(Object data) {
                // On failure the flag is cleared and the dialog closed, with no message to the
                // user.
                mIsChecking = false;
                dismissDialog();
            }
        });
    }
}
