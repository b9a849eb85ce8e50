/*
 * One pushed notification as a Smack IQ packet. PushConnection registers NotificationIQProvider
 * under ELEMENT_NAME and NAMESPACE and filters on this class, so received notifications reach
 * NotificationService as instances of it.
 */
package pjob.net.push;

import org.jivesoftware.smack.packet.IQ;

/**
 * The notification IQ pushed by the server: id, apiKey, title, message and the uri that names the
 * screen to open ("activity?key=value&...").
 */
public class PushNotification extends IQ {

    /**
     * Must match the element and namespace the server sends, since the provider is registered
     * under this pair.
     */
    public static final String ELEMENT_NAME = "notification";

    public static final String NAMESPACE = "androidpn:iq:notification";

    private String id;

    private String apiKey;

    private String title;

    private String message;

    private String uri;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * apiKey can be set but has no getter, and the XML built below leaves it out.
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String getChildElementXML() {
        StringBuilder buf = new StringBuilder();
        // For id "42" the result is <notification
        // xmlns="androidpn:iq:notification"><id>42</id></notification>. With a null id the element
        // is empty, and title, message and uri are never written.
        buf.append("<").append(ELEMENT_NAME).append(" xmlns=\"").append(NAMESPACE).append("\">");
        if (id != null) {
            buf.append("<id>").append(id).append("</id>");
        }
        buf.append("</").append(ELEMENT_NAME).append(">");
        return buf.toString();
    }
}
