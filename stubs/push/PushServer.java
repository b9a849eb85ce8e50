/*
 * Accepts XMPP clients and runs each connection on its own thread through STARTTLS, login, binding
 * and session; push() then sends a notification IQ to each client whose login has finished. It
 * reads XML by string search and takes an element to end at the first closing tag of the same
 * name.
 */
package push;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLSocket;

import server.StandInServer;

/**
 * Stands in for the forum's XMPP push server (an androidpn server), which the older version's
 * push service (pjob.net.push) connects to. It speaks just enough XMPP 1.0 for smack 3.1.0: STARTTLS,
 * which it requires (with the stand-in's key, StandInServer.sslContext), in-band account registration
 * (jabber:iq:register), SASL PLAIN login (or non-SASL jabber:iq:auth) with resource binding and
 * session, and it pushes androidpn notification IQs to every logged-in client.
 */
public class PushServer {

	private static final Pattern ATTR = Pattern.compile("(\\w+)=[\"']([^\"']*)[\"']");

	private final ServerSocket serverSocket;
	private final List<Client> clients = new CopyOnWriteArrayList<Client>();
	private int pushed = 0;

	public PushServer(InetAddress address, int port) throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(address, port));
		Thread acceptor = new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						Client client = new Client(serverSocket.accept());
						clients.add(client);
						client.start();
					}
				} catch (IOException closed) {
				}
			}
		}, "push-server");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** Waits until a client has logged in; false when none did within the time. */
	public boolean awaitLogin(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			for (Client client : clients) {
				if (client.user != null) {
					return true;
				}
			}
			Thread.sleep(50);
		}
		return false;
	}

	/** Sends a notification to every logged-in client; returns how many got it. */
	public int push(String title, String message, String uri) throws IOException {
		int sent = 0;
		String id = "push" + (++pushed);
		for (Client client : clients) {
			if (client.user != null) {
				client.send("<iq type=\"set\" id=\"" + id + "\" to=\"" + client.user + "\">"
						+ "<notification xmlns=\"androidpn:iq:notification\"><id>" + id + "</id>"
						+ "<apiKey>1234567890</apiKey><title>" + escape(title) + "</title><message>"
						+ escape(message) + "</message><uri>" + escape(uri) + "</uri></notification></iq>");
				sent++;
			}
		}
		return sent;
	}

	public void stop() throws IOException {
		serverSocket.close();
		for (Client client : clients) {
			client.close();
		}
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private class Client extends Thread {
		private final Socket socket;
		private Reader in;
		private Writer out;
		private final StringBuilder buffer = new StringBuilder();
		private boolean secure;
		private String account;
		private String jid;
		volatile String user;

		Client(Socket socket) throws IOException {
			this.socket = socket;
			this.in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);
			this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			setDaemon(true);
		}

		synchronized void send(String xml) throws IOException {
			out.write(xml);
			out.flush();
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}

		@Override
		public void run() {
			try {
				char[] chars = new char[4096];
				int n;
				while ((n = in.read(chars)) > 0) {
					buffer.append(chars, 0, n);
					while (handleNext()) {
					}
				}
			} catch (IOException e) {
			} finally {
				clients.remove(this);
				close();
			}
		}

		/** Handles the first complete element in the buffer; false when more input is needed. */
		private boolean handleNext() throws IOException {
			int start = buffer.indexOf("<");
			if (start < 0) {
				buffer.setLength(0);
				return false;
			}
			buffer.delete(0, start);
			String text = buffer.toString();
			if (text.startsWith("<?")) {
				int end = text.indexOf("?>");
				if (end < 0) return false;
				buffer.delete(0, end + 2);
				return true;
			}
			if (text.startsWith("</stream:stream")) {
				send("</stream:stream>");
				close();
				return false;
			}
			int tagEnd = text.indexOf('>');
			if (tagEnd < 0) return false;
			String startTag = text.substring(0, tagEnd + 1);
			if (startTag.startsWith("<stream:stream")) {
				buffer.delete(0, tagEnd + 1);
				// XMPP 1.0: TLS first, then SASL PLAIN and registration, then binding and session
				send("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns:stream=\"http://etherx.jabber.org/streams\""
						+ " xmlns=\"jabber:client\" from=\"" + attr(startTag, "to") + "\" id=\"push" + getId() + "\" version=\"1.0\">"
						+ "<stream:features>" + (!secure ? "<starttls xmlns=\"urn:ietf:params:xml:ns:xmpp-tls\"><required/></starttls>"
						: account == null ? "<mechanisms xmlns=\"urn:ietf:params:xml:ns:xmpp-sasl\"><mechanism>PLAIN</mechanism></mechanisms>"
								+ "<register xmlns=\"http://jabber.org/features/iq-register\"/>"
						: "<bind xmlns=\"urn:ietf:params:xml:ns:xmpp-bind\"/><session xmlns=\"urn:ietf:params:xml:ns:xmpp-session\"/>")
						+ "</stream:features>");
				return true;
			}
			String name = startTag.substring(1).split("[\\s/>]", 2)[0];
			int end;
			if (startTag.endsWith("/>")) {
				end = tagEnd + 1;
			} else {
				int close = text.indexOf("</" + name + ">");
				if (close < 0) return false;
				end = close + name.length() + 3;
			}
			String element = text.substring(0, end);
			buffer.delete(0, end);
			if ("starttls".equals(name)) {
				send("<proceed xmlns=\"urn:ietf:params:xml:ns:xmpp-tls\"/>");
				startTls();
				return false;
			}
			// Unlike a real XMPP server, this stub checks no password: any PLAIN credentials
			// succeed, and it keeps only the authentication identity that follows the first NUL.
			if ("auth".equals(name)) { // SASL PLAIN: authzid NUL authcid NUL password
				account = new String(Base64.getDecoder().decode(element.substring(startTag.length(), element.indexOf("</auth>"))),
						StandardCharsets.UTF_8).split("\0")[1];
				send("<success xmlns=\"urn:ietf:params:xml:ns:xmpp-sasl\"/>");
			}
			if ("iq".equals(name)) {
				answer(startTag, element);
			}
			return true;
		}

		/** Goes on over TLS with the stand-in's key; the client restarts the stream. */
		private void startTls() throws IOException {
			try {
				SSLSocket tls = (SSLSocket) StandInServer.sslContext().getSocketFactory().createSocket(socket,
						socket.getInetAddress().getHostAddress(), socket.getPort(), true);
				tls.setUseClientMode(false);
				in = new InputStreamReader(tls.getInputStream(), StandardCharsets.UTF_8);
				out = new OutputStreamWriter(tls.getOutputStream(), StandardCharsets.UTF_8);
				secure = true;
			} catch (Exception e) {
				throw new IOException(e);
			}
		}

		private void answer(String startTag, String iq) throws IOException {
			String type = attr(startTag, "type");
			String id = attr(startTag, "id");
			if (!"get".equals(type) && !"set".equals(type)) {
				return;
			}
			if (iq.contains("jabber:iq:auth") && "get".equals(type)) {
				send("<iq type=\"result\" id=\"" + id + "\"><query xmlns=\"jabber:iq:auth\">"
						+ "<username/><password/><resource/></query></iq>");
				return;
			}
			// A non-SASL login set also succeeds without any check of the password.
			if (iq.contains("jabber:iq:auth")) {
				send("<iq type=\"result\" id=\"" + id + "\"/>");
				user = text(iq, "username") + "@push/" + text(iq, "resource");
				return;
			}
			if (iq.contains("urn:ietf:params:xml:ns:xmpp-bind")) {
				jid = account + "@push/" + text(iq, "resource");
				send("<iq type=\"result\" id=\"" + id + "\"><bind xmlns=\"urn:ietf:params:xml:ns:xmpp-bind\"><jid>" + jid
						+ "</jid></bind></iq>");
				return;
			}
			if (iq.contains("urn:ietf:params:xml:ns:xmpp-session")) {
				user = jid; // the last step of a SASL login
			}
			// Any other get or set, in-band registration included, gets an empty result here,
			// where a real server answers requests it does not support with an error.
			send("<iq type=\"result\" id=\"" + id + "\"/>");
		}

		private String attr(String tag, String name) {
			Matcher m = ATTR.matcher(tag);
			while (m.find()) {
				if (m.group(1).equals(name)) {
					return m.group(2);
				}
			}
			return "";
		}

		private String text(String xml, String element) {
			Matcher m = Pattern.compile("<" + element + ">([^<]*)</" + element + ">").matcher(xml);
			return m.find() ? m.group(1) : "";
		}
	}
}
