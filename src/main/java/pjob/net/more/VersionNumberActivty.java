/*
 * Shows the app's version, with one shared VersionClickListener bound to the back, update-log and
 * check-update buttons. showUpdateLog and checkForUpdates stay callable from outside the class for
 * it. findViews must run before bindListeners, because bindListeners uses the views it finds.
 */
package pjob.net.more;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import pjob.net.R;

public class VersionNumberActivty extends Activity {
    private Button backButton;
    private Button updateLogButton;
    private TextView titleView;
    TextView versionView;
    private Button checkUpdateButton;
    
    /**
     * Created by the field initializer, so it exists before findViews and bindListeners attach it.
     */
    View.OnClickListener clickListener = new VersionClickListener(this);    
    
    /**
     * Finds all view components.
     */
    private void findViews() {
        backButton = (Button) findViewById(R.id.returnbutton);
        titleView = (TextView) findViewById(R.id.top_title);
        updateLogButton = (Button) findViewById(R.id.update_log_button);
        versionView = (TextView) findViewById(R.id.version_number);
        checkUpdateButton = (Button) findViewById(R.id.update_button);
        // The check-update button is bound here; the other two buttons are bound in bindListeners.
        checkUpdateButton.setOnClickListener(this.clickListener);
    }

    /**
     * Binds click listeners.
     * Sets version name and title.
     */    
    private void bindListeners() {
        backButton.setOnClickListener(this.clickListener);
        updateLogButton.setOnClickListener(this.clickListener);
        titleView.setText("版本信息");
        versionView.setText("当前版本：" + getVersionName());
    }

    /**
     * @return The application version.
     * The format is letter V (upper case) and
     * then the version number.
     */
    final String getVersionName() {
        StringBuffer buffer = new StringBuffer("V");
        // Fallback used when the package lookup throws.
        String version = "2.0.0";
        try {
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        }
        catch (Exception e) {}
        // For example, versionName "3.1" gives "V3.1"; on failure the result is "V2.0.0".
        return buffer.append(version).toString();
    }
    

    /**
     * Shows the update log of the app.
     */
    final void showUpdateLog() {
        View view = View.inflate(this, R.layout.lobby_log_detail, null);
        Dialog dialog = new Dialog(this, R.style.lobby_log_dialog_style);
        dialog.setContentView(view);
        TextView updateLogTitle = (TextView) view.findViewById(R.id.update_log_title);
        if (updateLogTitle != null) {
            // The title is the version name followed by the update-log label, for example
            // "V3.1更新日志".
            updateLogTitle.setText(getVersionName() + "更新日志");
        }
        WebView updateLogWebView = (WebView) view.findViewById(R.id.update_log_details);
        if (updateLogWebView != null) {
            // The log is raw HTML read from R.raw.update_log.
            updateLogWebView.loadDataWithBaseURL(null, 
                    ResourceReader.readRawResource(
                            R.raw.update_log, this), "text/html", "utf-8", null);
        }
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The dialog width is 80% of the display: a display 1080 px wide gives 864.
        int width = (int) (display.getWidth() * 0.8);
        wl.width = width;
        // Makes the window slightly translucent.
        wl.alpha = 0.9f;
        window.setAttributes(wl);
        // A tap outside the dialog dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Checks for a new version through the Umeng update agent.
     */
    public void checkForUpdates() {
        MobclickAgent.onError(this);
        // Allows the update check on any network, not only Wi-Fi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
        // Registers VersionUpdateListener, built with this activity, for update results.
        UmengUpdateAgent.setUpdateListener(new VersionUpdateListener(this));
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_layout);
        findViews();
        bindListeners();
    }
}
