/*
 * Parses a Smack IQ packet body into a PushNotification by pulling XML events until it reaches the
 * closing notification tag. The text of the id, apiKey, title, message and uri child elements goes
 * to the matching setters, and any other element is skipped.
 */
package pjob.net.push;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NotificationIQProvider implements IQProvider
{
    @Override
    public IQ parseIQ(XmlPullParser parser) throws IOException,
            XmlPullParserException
    {
        PushNotification notification = new PushNotification();
        boolean done = false;
        while (!done)
        {
            // Parsing continues from wherever the caller left the parser, and each pass advances
            // by exactly one event.
            int eventType = parser.next();

            if (eventType == XmlPullParser.START_TAG)
            {
                if ("id".equals(parser.getName()))
                {
                    // nextText consumes the text and stops on the element's own end tag, so that
                    // end tag never reaches the END_TAG branch below.
                    notification.setId(parser.nextText());
                }
                if ("apiKey".equals(parser.getName()))
                {
                    notification.setApiKey(parser.nextText());
                }
                if ("title".equals(parser.getName()))
                {
                    notification.setTitle(parser.nextText());
                }
                if ("message".equals(parser.getName()))
                {
                    notification.setMessage(parser.nextText());
                }
                if ("uri".equals(parser.getName()))
                {
                    notification.setUri(parser.nextText());
                }
            } else if (eventType == XmlPullParser.END_TAG)
            {
                // End tags of other elements do not stop the loop. Only the notification end tag
                // does, and the parser is left positioned on it.
                if ("notification".equals(parser.getName()))
                {
                    done = true;
                }
            }
        }
        return notification;
    }
}
