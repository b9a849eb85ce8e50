/*
 * Background service that owns the push machinery. onCreate builds a single-thread executor, the
 * task helpers and the PushConnection, then submits the start task; onDestroy submits a cleanup
 * task before shutting the executor down. PushConnection hands each received notification to
 * showNotification, which posts it with a PendingIntent aimed back at this service. A tap
 * therefore arrives in onStartCommand with ACTION_NOTIFICATION_CLICKED, and openNotification
 * rebuilds a push message from the stored uri for PushClickHandler.
 */
package pjob.net.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pjob.net.PushClickHandler;
import pjob.net.R;
import pjob.net.base.PrintApplication;

/**
 * Push service of the older version: keeps the XMPP connection (PushConnection) on a single-thread
 * executor, shows each pushed notification, and on a tap routes its uri through PushClickHandler.
 */
public class NotificationService extends Service {

	public static final String TAG = LogUtil.makeLogTag(NotificationService.class);

	/**
	 * Action of the intent a tapped notification sends back to this service.
	 */
	public static final String ACTION_NOTIFICATION_CLICKED = "pjob.net.push.NOTIFICATION_CLICKED";

	private static final String CHANNEL_ID = "push";

	/**
	 * A single thread, so tasks given to it run in submission order and never two at once.
	 */
	private ExecutorService executorService;

	private TaskSubmitter taskSubmitter;

	private TaskCounter taskCounter;

	private PushConnection connection;

	@Override
	public void onCreate() {
		super.onCreate();
		executorService = Executors.newSingleThreadExecutor();
		taskSubmitter = new TaskSubmitter(this, this);
		taskCounter = new TaskCounter(this, this);
		connection = new PushConnection(this);
		// Submitted last, after every field the getters return has been built.
		taskSubmitter.submitTask(new ServiceStartRunnable(this));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restart after START_STICKY can deliver a null intent; intents with any other action
		// are ignored.
		if (intent != null && ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
			openNotification(intent);
		}
		// Asks the system to recreate the service after it is killed, so the push connection is
		// set up again.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Started, not bound: returning null refuses any binding.
		return null;
	}

	@Override
	public void onDestroy() {
		// The cleanup is submitted before shutdown; ExecutorService.shutdown still runs tasks
		// already queued but refuses new ones.
		taskSubmitter.submitTask(new ServiceCleanupRunnable(this));
		executorService.shutdown();
		super.onDestroy();
	}

	void start() {
		// connect only queues tasks through addTask, so start returns at once.
		connection.connect();
	}

	ExecutorService getExecutorService() {
		return executorService;
	}

	TaskSubmitter getTaskSubmitter() {
		return taskSubmitter;
	}

	TaskCounter getTaskCounter() {
		return taskCounter;
	}

	PushConnection getConnection() {
		return connection;
	}

	/**
	 * Shows the notification; its tap comes back to onStartCommand with the uri.
	 */
	void showNotification(PushNotification notification) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Channels exist only from Android O; creating one again with an existing id does not add
		// a second channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		}
		Intent clickIntent = new Intent(this, NotificationService.class);
		clickIntent.setAction(ACTION_NOTIFICATION_CLICKED);
		clickIntent.putExtra("message", notification.getMessage());
		clickIntent.putExtra("uri", notification.getUri());
		// The current time, cut to an int, serves as both request code and notification id. Each
		// notification therefore gets its own PendingIntent extras and its own slot instead of
		// replacing the last one.
		int requestCode = (int) System.currentTimeMillis();
		// With FLAG_UPDATE_CURRENT, a matching PendingIntent with the same request code would have
		// its extras replaced, which the distinct code above avoids.
		PendingIntent contentIntent = PendingIntent.getService(this, requestCode, clickIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification shown = new NotificationCompat.Builder(this, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(notification.getTitle())
				.setContentText(notification.getMessage())
				.setAutoCancel(true)
				.setContentIntent(contentIntent)
				.build();
		manager.notify(requestCode, shown);
	}

	/**
	 * The uri is "activity?key=value&..."; its path names the screen and its query the extras, as
	 * in the push message that PushClickHandler reads.
	 */
	private void openNotification(Intent intent) {
		try {
			// A missing uri makes Uri.parse throw. The catch below turns this, or any later
			// failure, into a log line, so a bad tap only logs.
			Uri uri = Uri.parse(intent.getStringExtra("uri"));
			UMessage message = new UMessage();
			message.text = intent.getStringExtra("message");
			// For example, "detail?id=5&type=job" gives activity "detail" and extras id=5 and
			// type=job.
			message.activity = uri.getPath();
			message.extra = new HashMap<String, String>();
			for (String key : uri.getQueryParameterNames()) {
				message.extra.put(key, uri.getQueryParameter(key));
			}
			new PushClickHandler(PrintApplication.getInstance()).openActivity(this, message);
		} catch (Exception e) {
			Log.e(TAG, "Cannot open notification", e);
		}
	}
}
