package pjob.net.loading;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;

import pjob.net.R;
import pjob.net.fragment.NewMainActivity;
import pjob.net.service.DataUpdateService;
import pjob.net.util.UserPrefs;

/**
 * Launch screen. It shows the loading animation and checks data versions in the background. It
 * moves on to the main activity once a message with what 1 reaches the handler.
 */
public class SplashActivity extends Activity {
    LoadingView loadingView;

    private UserPrefs appSetup;

    private final int messageWhat = 1;

    protected int cityVersion;
    protected int jobVersion;
    protected SharedPreferences prefs;

    DataUpdateReceiver dataReceiver;
    DataUpdateService dataService;

    /**
     * Created while the activity is constructed on the main thread, so version-check and broadcast
     * results are handled on the UI thread.
     */
    Handler handler = new SplashHandler(this);

    /**
     * onServiceDisconnected sets this field to null, which makes onDestroy skip unbindService.
     */
    ServiceConnection serviceConnection = new SplashServiceConnection(this);

    /**
     * References the loading images resources
     * and initializes the loading view with the references.
     */
    private void setLoadingImages() {
        int[] imageIds = {
                R.drawable.logo1, R.drawable.logo2, R.drawable.logo3, R.drawable.logo4,
                R.drawable.logo5, R.drawable.logo6};
        loadingView.setImageIds(imageIds);
    }

    /**
     * Starts the main activity (its class is only set when
     * enabled in the user preferences) and closes this screen.
     */
    final void startMainActivity() {
        Intent intent = new Intent();
        if(UserPrefs.enabled) {
            intent.setClass(this, NewMainActivity.class);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.zoom_in_enter, R.anim.fade_exit);
    }

    /**
     * Creates a launcher shortcut and
     * marks the first run as done.
     */
    private void createShortcut() {
        Intent shortcutIntent = new Intent();
        shortcutIntent.setClass(this, SplashActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // With duplicate set to false, the launcher is asked not to add a second icon when one
        // already exists.
        addShortcutIntent.putExtra("duplicate", false);
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon);
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        sendBroadcast(addShortcutIntent);

        // The first-run flag is cleared right after the broadcast, so the shortcut is requested
        // only on the first launch.
        appSetup.setFirstRun(false);
    }

    /**
     * Registers the data update receiver, binds the
     * data update service and loads the preferences.
     */
    public void initServices() {
        dataReceiver = new DataUpdateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("www.pjob.net.DATAUPDATERECEIVER");
        // Stays registered until onDestroy, which unregisters it without a check.
        registerReceiver(dataReceiver, filter);
        final Intent service = new Intent(SplashActivity.this, DataUpdateService.class);
        bindService(service, serviceConnection, BIND_AUTO_CREATE);
        // handleVersionResponse reads the stored local versions from this, so it must be set
        // before the version task finishes.
        prefs = this.getSharedPreferences("pjob_data", MODE_PRIVATE);
    }

    /**
     * First initializes the loading images.
     * Then creates a shortcut link, if needed.
     * Finally checks for a version update.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_loading);
        // Runs before the version task starts. dataService is set only once the service connects,
        // which happens later and asynchronously.
        initServices();

        loadingView = (LoadingView) findViewById(R.id.loadingLayout);
        setLoadingImages();

        loadingView.startLoading();

        // Must be created before isFirstRun, since createShortcut also writes through it.
        appSetup = new UserPrefs(this, "36app");
        if(appSetup.isFirstRun()) {
            createShortcut();
        }

        // Runs last, after the loading view exists, because the result may post what 1, which
        // stops and hides that view.
        new VersionCheckTask(this).execute();
    }

    /**
     * Unbinds the data update service and
     * unregisters the data update receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(serviceConnection != null)
            unbindService(serviceConnection);
        unregisterReceiver(dataReceiver);
    }

}
