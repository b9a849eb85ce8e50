/*
 * Keeps one XMPP connection for the push service and runs its steps strictly one at a time.
 * addTask submits a task at once when nothing runs and the queue is empty, and otherwise appends
 * it. Each task that succeeds ends by calling onTaskFinished, which submits the next one, so
 * connect, register, login and any later close run in the order they were queued. A failed connect
 * or login clears the queue and starts the single ReconnectionThread. The service's task counter
 * rises with each added task and falls when a task reports it finished or the submitter rejects
 * it.
 */
package pjob.net.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Future;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * The push service's XMPP connection. connect() queues three tasks that run one after the other
 * on the service's executor: connect, register an account (once, kept in preferences) and log in;
 * each task starts the next through onTaskFinished. Notifications received after login are handed
 * to the service; a dropped connection is retried by ReconnectionThread.
 */
public class PushConnection {

	static final String TAG = LogUtil.makeLogTag(PushConnection.class);

	private static final String XMPP_HOST = "bbs.forum.example";

	/**
	 * The standard XMPP client port.
	 */
	private static final int XMPP_PORT = 5222;

	/**
	 * Resource name given at login.
	 */
	private static final String XMPP_RESOURCE = "AndroidpnClient";

	private final NotificationService service;

	/**
	 * Holds the registered account's username and password; isRegistered requires both keys.
	 */
	private final SharedPreferences prefs;

	/**
	 * Replaced by the connect task whenever no live connection exists; read by the listener below
	 * and through getConnection.
	 */
	XMPPConnection xmppConnection;

	private final Handler handler;

	/**
	 * FIFO of waiting tasks; its lock also guards running and futureTask.
	 */
	private final List<Runnable> taskList = new ArrayList<Runnable>();

	/**
	 * True from the moment a task is submitted until it calls onTaskFinished or dropTasks clears
	 * the queue.
	 */
	private boolean running = false;

	private Future<?> futureTask;

	private ReconnectionThread reconnection;

	/**
	 * Only PushNotification packets are passed to the service; the packet filter added at login
	 * already limits packets to that type.
	 */
	private final PacketListener packetListener = new PacketListener() {
		public void processPacket(Packet packet) {
			if (packet instanceof PushNotification) {
				service.showNotification((PushNotification) packet);
			}
		}
	};

	private final ConnectionListener connectionListener = new ConnectionListener() {
		public void connectionClosed() {
			Log.d(TAG, "connectionClosed()...");
		}

		// Smack's own reconnection is turned off in the config, so a dropped connection is retried
		// from here; a socket that is still open is closed first so the retry starts fresh.
		public void connectionClosedOnError(Exception e) {
			Log.d(TAG, "connectionClosedOnError()...");
			if (xmppConnection != null && xmppConnection.isConnected()) {
				xmppConnection.disconnect();
			}
			startReconnectionThread();
		}

		public void reconnectingIn(int seconds) {
		}

		public void reconnectionFailed(Exception e) {
			Log.d(TAG, "reconnectionFailed()...");
		}

		public void reconnectionSuccessful() {
		}
	};

	public PushConnection(NotificationService service) {
		this.service = service;
		this.prefs = service.getSharedPreferences("push_account", Context.MODE_PRIVATE);
		// Main-thread handler, made available to other classes through getHandler.
		this.handler = new Handler(Looper.getMainLooper());
	}

	public void connect() {
		Log.d(TAG, "connect()...");
		addTask(new Runnable() {
			public void run() {
				// Already connected: no new connection is built, and the sequence moves straight
				// on to the next task.
				if (!isConnected()) {
					ConnectionConfiguration config = new ConnectionConfiguration(XMPP_HOST, XMPP_PORT);
					// TLS is required and SASL is on; compression and roster loading are off.
					config.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
					config.setSASLAuthenticationEnabled(true);
					config.setCompressionEnabled(false);
					config.setReconnectionAllowed(false);
					config.setRosterLoadedAtLogin(false);
					xmppConnection = new XMPPConnection(config);
					try {
						xmppConnection.connect();
						// Registered after connecting, so that notification IQs with this element
						// and namespace are parsed into PushNotification, which the packet filter
						// matches by class.
						ProviderManager.getInstance().addIQProvider(PushNotification.ELEMENT_NAME,
								PushNotification.NAMESPACE, new NotificationIQProvider());
					} catch (XMPPException e) {
						Log.e(TAG, "XMPP connection failed", e);
						// Returns without onTaskFinished, because dropTasks has already emptied
						// the queue and cleared running.
						dropTasks();
						return;
					}
				}
				onTaskFinished();
			}
		});
		addTask(new AccountRegisterTask(this));
		addTask(new Runnable() {
			public void run() {
				// Already logged in means the listeners are already attached, so this step is
				// skipped rather than adding them twice.
				if (!isAuthenticated()) {
					try {
						// Empty strings are used when no account is stored.
						xmppConnection.login(prefs.getString("username", ""),
								prefs.getString("password", ""), XMPP_RESOURCE);
						xmppConnection.addConnectionListener(connectionListener);
						PacketFilter filter = new PacketTypeFilter(PushNotification.class);
						xmppConnection.addPacketListener(packetListener, filter);
					} catch (XMPPException e) {
						Log.e(TAG, "XMPP login failed", e);
						dropTasks();
						return;
					}
				}
				onTaskFinished();
			}
		});
	}

	public void disconnect() {
		Log.d(TAG, "disconnect()...");
		// Queued like the other tasks, so it runs after any connect steps that are still pending.
		addTask(new ConnectionCloser(this));
	}

	boolean isConnected() {
		return xmppConnection != null && xmppConnection.isConnected();
	}

	boolean isAuthenticated() {
		return isConnected() && xmppConnection.isAuthenticated();
	}

	boolean isRegistered() {
		return prefs.contains("username") && prefs.contains("password");
	}

	/**
	 * A new random name for the account to register.
	 */
	String getCredential() {
		// 32 hex characters: a random UUID without its four hyphens.
		return UUID.randomUUID().toString().replaceAll("-", "");
	}

	void setAccount(String username, String password) {
		// commit writes the values before it returns.
		prefs.edit().putString("username", username).putString("password", password).commit();
	}

	XMPPConnection getConnection() {
		return xmppConnection;
	}

	PacketListener getPacketListener() {
		return packetListener;
	}

	ConnectionListener getConnectionListener() {
		return connectionListener;
	}

	Handler getHandler() {
		return handler;
	}

	/**
	 * After a failed connect or login the queued tasks are dropped and the connection is retried.
	 */
	private void dropTasks() {
		synchronized (taskList) {
			taskList.clear();
			running = false;
		}
		startReconnectionThread();
	}

	/**
	 * Synchronized on this, so at most one reconnection thread is alive; a call made while one
	 * runs does nothing.
	 */
	synchronized void startReconnectionThread() {
		if (reconnection == null || !reconnection.isAlive()) {
			reconnection = new ReconnectionThread(this);
			reconnection.setName("Xmpp Reconnection Thread");
			reconnection.start();
		}
	}

	/**
	 * Starts the next queued task, if any; every task calls this when it is done.
	 */
	void onTaskFinished() {
		synchronized (taskList) {
			running = false;
			futureTask = null;
			if (!taskList.isEmpty()) {
				Runnable runnable = taskList.get(0);
				taskList.remove(0);
				running = true;
				// A null Future means the submitter did not take the task, so that task's count is
				// taken back at once.
				futureTask = service.getTaskSubmitter().submitTask(runnable);
				if (futureTask == null) {
					service.getTaskCounter().decrement();
				}
			}
		}
		// This decrement belongs to the task that has just finished and pairs with the increment
		// in addTask.
		service.getTaskCounter().decrement();
	}

	private void addTask(Runnable runnable) {
		// Counted before it is queued, so the service sees pending work even while the task waits.
		service.getTaskCounter().increment();
		synchronized (taskList) {
			// A task starts here only when the connection is idle and nothing is waiting;
			// otherwise queue order is kept.
			if (taskList.isEmpty() && !running) {
				running = true;
				futureTask = service.getTaskSubmitter().submitTask(runnable);
				if (futureTask == null) {
					service.getTaskCounter().decrement();
				}
			} else {
				taskList.add(runnable);
			}
		}
	}
}
