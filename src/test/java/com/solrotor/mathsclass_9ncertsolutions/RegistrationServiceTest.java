/*
 * Checks push registration and delivery. The first test runs RegistrationService's onHandleIntent
 * directly and checks three things. The token that InstanceID keeps for the sender id and scope
 * must be the one GcmPubSub stored under the expected topic. Something must be logged under the
 * expected tag. No entry may be written under the flag key. The second test checks that the
 * manifest routes a GCM receive intent to NotificationsListenerService, and that only a message
 * carrying a title or a body posts a notification.
 */
package com.solrotor.mathsclass_9ncertsolutions;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;

import io.michaelrocks.paranoid.Deobfuscator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void subscribesItsTokenToTheTopicAndKeepsTheFlagWithoutAnAnswer() throws Exception {
        Robolectric.buildService(RegistrationService.class).create().get().onHandleIntent(new Intent());

        // InstanceID keeps one token per sender and scope pair in preferences, so asking again
        // returns the same token the service subscribed with.
        String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId), Deobfuscator.getString(143), null);
        // GcmPubSub keeps each topic as a key of this preferences file, with the subscribed token
        // as its value.
        assertEquals(token, app.getSharedPreferences("com.google.android.gms.gcm.pubsub", Context.MODE_PRIVATE).getString(Deobfuscator.getString(146), null));
        assertFalse(ShadowLog.getLogsForTag(Deobfuscator.getString(168)).isEmpty());
        assertFalse(app.getSharedPreferences(Deobfuscator.getString(142), Context.MODE_PRIVATE).contains(Deobfuscator.getString(156)));
    }

    @Test
    public void aDeliveredMessagePostsItsNotification() {
        // The same Intent is extended for each delivery, so the second one still carries "from"
        // and "topic" besides the notification keys.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        assertEquals(NotificationsListenerService.class.getName(),
                app.getPackageManager().resolveService(message, 0).serviceInfo.name);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        deliver(message.putExtra("from", "sender").putExtra("topic", "news"));
        // A message with neither a title nor a body posts nothing.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        deliver(message.putExtra("gcm.notification.title", "Title").putExtra("gcm.notification.body", "Body"));
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Title", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", posted.extras.getString(Notification.EXTRA_TEXT));
    }

    private static void deliver(Intent message) {
        // startCommand passes startId 1, which GcmListenerService uses as the notification id
        // before stopping itself.
        Robolectric.buildService(NotificationsListenerService.class, message).create().startCommand(0, 1);
    }
}
