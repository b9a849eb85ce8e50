/*
 * Handles the server's IQ reply to an XMPP account registration. A result stores the credentials
 * on the task's connection and then calls onTaskFinished on that connection. Packets that are not
 * IQ are ignored, and an error reply never reaches onTaskFinished.
 */
package pjob.net.push;

import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

/**
 * Answer to the account registration: a result stores the new account and runs the next task; an
 * error other than 409 (account exists) is logged.
 */
class RegisterPacketListener implements PacketListener {
	final AccountRegisterTask task;
	private final String account;
	private final String password;

	RegisterPacketListener(AccountRegisterTask task, String account, String password) {
		this.task = task;
		this.account = account;
		this.password = password;
	}

	public void processPacket(Packet packet) {
		if (packet instanceof IQ) {
			IQ response = (IQ) packet;
			if (response.getType() == IQ.Type.ERROR) {
				// The match is made on the error's text form, so any error whose string contains
				// 409 is dropped without a log line.
				if (!response.getError().toString().contains("409")) {
					Log.e(PushConnection.TAG, "Unknown error while registering XMPP account! "
							+ response.getError().getCondition());
				}
			} else if (response.getType() == IQ.Type.RESULT) {
				// The account and password stored here are the ones this listener was built with;
				// nothing is read from the reply.
				task.connection.setAccount(account, password);
				Log.i(PushConnection.TAG, "Account registered successfully");
				task.connection.onTaskFinished();
			}
		}
	}
}
