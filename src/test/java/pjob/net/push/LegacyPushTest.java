/*
 * Runs the older push path from end to end under Robolectric. The main activity's first
 * started-service intent boots NotificationService, which must sign in to a PushServer. A message
 * pushed from that server must then show as a notification. Its tap intent, fed back to the same
 * service, must start the post screen with the post's id. The server is built outside the try, so
 * finally can stop it even when an assertion fails.
 */
package pjob.net.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pjob.net.Screens.waitFor;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import pjob.net.fragment.NewMainActivity;
import pjob.net.newversion.ZhiyouBlockQuestionDetail;
import push.PushServer;

/**
 * The older version's push: its main screen starts the service, which signs in to the XMPP stand-in; a
 * pushed notification is shown, and its tap opens the post through PushClickHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyPushTest {

    @Test
    public void pushedNotificationIsShownAndItsTapOpensThePost() throws Exception {
        PushServer server = new PushServer(InetAddress.getByName("bbs.forum.example"), 5222);
        try {
            Application app = RuntimeEnvironment.getApplication();
            NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
            Intent start = shadowOf(main).getNextStartedService(); // the older main screen starts push (switch on)
            assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
            ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, start)
                    .create().startCommand(0, 0);
            assertTrue(server.awaitLogin(20000));
            // The postsId=1 in this target is what later comes back as the id extra "1" on the
            // opened screen.
            assertEquals(1, server.push("新回复", "李四回复了你的帖子", "pjob.net.bbs.ZhiyouBlockQuestionDetail?postsId=1"));

            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification follows the service's handling of the push, so the test polls for
            // it instead of reading it at once.
            waitFor("notification shown", () -> !shadowOf(manager).getAllNotifications().isEmpty());
            Notification shown = shadowOf(manager).getAllNotifications().get(0);
            assertEquals("新回复", shadowOf(shown).getContentTitle());

            Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
            shadowOf(app).clearNextStartedActivities(); // the main screen's first-run guide
            // The tap is replayed through the running service with start id 1, and the service,
            // not the notification, must start the post screen.
            service.withIntent(tap).startCommand(0, 1);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(ZhiyouBlockQuestionDetail.class.getName(), opened.getComponent().getClassName());
            assertEquals("1", opened.getStringExtra("id"));
            assertTrue(opened.getBooleanExtra("um", false));
            service.destroy();
        } finally {
            server.stop();
        }
    }
}
