/*
 * Registers an XMPP account on the push connection when it has none, and otherwise reports the
 * task finished at once. The reply to the registration IQ reaches a RegisterPacketListener that is
 * filtered on this request's packet id.
 */
package pjob.net.push;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Registration;

/**
 *  account register task
 *  
 */
class AccountRegisterTask implements Runnable {
	final PushConnection connection;
	
	AccountRegisterTask(PushConnection connection) {
		this.connection = connection;
	} 

	public void run() {
		Log.i(PushConnection.TAG , "RegisterTask.run()...");

		// Only the already-registered branch calls onTaskFinished here; the sending branch returns
		// without signalling completion.
		if (!connection.isRegistered()) {
			final String newAccount = connection.getCredential();
			final String newPassword = connection.getCredential();
			Registration reg = new Registration();

			// Matching on both the packet id and the IQ type lets the listener see only the reply
			// to this one request.
			PacketFilter filter = new AndFilter(new PacketIDFilter(
					reg.getPacketID()), new PacketTypeFilter(IQ.class));

			PacketListener packetListener = new RegisterPacketListener(this,newAccount,newPassword);
			// The listener is added before sendPacket, so a fast reply is not missed.
			connection.xmppConnection.addPacketListener(packetListener, filter);

			// SET type makes the IQ a registration request carrying the attributes, not a query of
			// the form.
			reg.setType(IQ.Type.SET);
			Map<String, String> attributes = new HashMap<String, String>();
			attributes.put("username", newAccount);
			attributes.put("password", newPassword);
			reg.setAttributes(attributes);
			connection.xmppConnection.sendPacket(reg);
		} else {
			Log.i(PushConnection.TAG , "Account registered already");
			connection.onTaskFinished();
		}

	} 
}
