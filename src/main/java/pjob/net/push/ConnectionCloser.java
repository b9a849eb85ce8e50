/*
 * Closes the push connection if it is open, and always reports the task finished, even when
 * nothing was connected.
 */
package pjob.net.push;

import android.util.Log;

class ConnectionCloser implements Runnable {
	final PushConnection connection;

	ConnectionCloser(PushConnection connection) {
		this.connection = connection;
	} 

	public void run() {
		if (connection.isConnected()) {
			Log.d(PushConnection.TAG , "terminatePersistentConnection()... run()");
			// The listener is detached before disconnect, so it is not left attached to the
			// connection.
			connection.getConnection()
					.removePacketListener(connection.getPacketListener());
			connection.getConnection().disconnect();
		}

		connection.onTaskFinished();
	} 
	
}
