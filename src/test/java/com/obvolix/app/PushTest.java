/*
 * Feeds push messages into the app's messaging entry points and inspects what NotificationManager
 * holds: how many notifications, on which channel, with what text and what tap intent. The FCM
 * service is found as Android would find it, by querying the manifest for the messaging event
 * action. The GCM path runs in two steps: a broadcast that starts GcmMessageHandler, then the
 * handler's own intent work. NotificationListener is created and driven directly. The page a tap
 * opens is read from the PendingIntent's saved extras: url on the FCM path, overrideURL on the
 * other two.
 */
package com.obvolix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obvolix.app.FCM.NotificationListener;
import com.obvolix.app.GCM.GcmMessageHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Robolectric's application for this test; its shadows record posted notifications and started
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The service the manifest registers for messaging events, created as the system would. */
    private FirebaseMessagingService messagingService() throws ClassNotFoundException {
        // Takes the first service registered for the action in the app's own package; get(0)
        // throws if the manifest registers none.
        String name = app.getPackageManager()
                .queryIntentServices(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0)
                .get(0).serviceInfo.name;
        // asSubclass fails at once if the registered class doesn't extend
        // FirebaseMessagingService. create runs onCreate before any callback, as the system would.
        return Robolectric.buildService(Class.forName(name).asSubclass(FirebaseMessagingService.class)).create().get();
    }

    private static Map<String, String> data(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        // Arguments alternate key and value, so their count must be even. With no arguments the
        // result is an empty map.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }

    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
    }

    private List<Notification> posted() {
        // Every notification still posted, whatever its channel.
        return shadowOf(manager()).getAllNotifications();
    }

    /** Android 8 drops a notification whose channel doesn't exist; Android 12 refuses a PendingIntent that is neither mutable nor immutable. */
    private void assertShownOnCurrentAndroid(Notification notification) {
        // A null result means the notification's channel was never created.
        assertNotNull(manager().getNotificationChannel(notification.getChannelId()));
        // True only when the PendingIntent was made with FLAG_IMMUTABLE.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
    }

    private static Intent opens(Notification notification) {
        // The intent the notification fires when tapped.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aDataMessageIsPostedOnTheAppsChannelAndOpensItsPage() throws Exception {
        // A data-only message, so the title, body and url all come from the data map.
        messagingService().onMessageReceived(new RemoteMessage(
                data("title", "Sale", "body", "Today only", "url", "https://news.example/sale"), null));

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = opens(notification);
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // loadPage reads this url extra when the notification is tapped; the body rides along as a
        // second extra.
        assertEquals("https://news.example/sale", opens.getStringExtra("url"));
        assertEquals("Today only", opens.getStringExtra("body"));
    }

    @Test
    public void twoDataMessagesEachOpenTheirOwnPage() throws Exception {
        FirebaseMessagingService service = messagingService();
        service.onMessageReceived(new RemoteMessage(data("title", "First", "url", "https://news.example/first"), null));
        // Under Robolectric this moves the fake clock forward a second rather than blocking, so
        // the two messages arrive at different times.
        SystemClock.sleep(1000);
        service.onMessageReceived(new RemoteMessage(data("title", "Second", "url", "https://news.example/second"), null));

        assertEquals(2, posted().size());
        // Each notification is matched to its page by title, so the check holds in whatever order
        // the manager lists them.
        for (Notification notification : posted()) {
            String title = notification.extras.getString(Notification.EXTRA_TITLE);
            assertEquals(title.equals("First") ? "https://news.example/first" : "https://news.example/second",
                    opens(notification).getStringExtra("url"));
        }
    }

    @Test
    public void silentAndBrazeMessagesPostNothingOnTheAppsChannel() throws Exception {
        FirebaseMessagingService service = messagingService();
        // The custom key marks a silent message that should post nothing on the app's channel.
        service.onMessageReceived(new RemoteMessage(data("custom", "1", "title", "Quiet"), null));
        // A message carrying _ab may still be posted by other code, so the loop below rules out
        // only the app's own channel.
        service.onMessageReceived(new RemoteMessage(data("_ab", "true", "t", "From Braze"), null));
        // Idling runs anything either message queued on the main thread before the notifications
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        String channel = app.getString(R.string.default_notification_channel_id);
        for (Notification notification : posted()) {
            assertNotEquals(channel, notification.getChannelId());
        }
    }

    @Test
    public void aMessageWithoutDataTakesItsNotificationBlock() throws Exception {
        // With an empty data map, the title and text must come from the notification block.
        messagingService().onMessageReceived(new RemoteMessage(
                data(), new RemoteMessage.Notification("Hello", "From the console")));

        Notification notification = posted().get(0);
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("From the console", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aNewTokenSubscribesToTheTopic() throws Exception {
        messagingService().onNewToken("token-1");
        // Idling lets any main-thread continuation of the token callback run before the topic set
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FirebaseMessaging.getInstance().topics.contains(app.getString(R.string.NOTIFICATION_TOPIC_NAME)));
    }

    @Test
    public void aGcmMessageReachesTheHandlerWhichPostsItsPage() {
        // The GCM receive action, limited to this package, reaches the manifest's receiver.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(app.getPackageName())
                .putExtra("title", "Service due")
                .putExtra("message", "Book now")
                .putExtra("url", "https://news.example/service"));
        // Broadcast delivery waits on the main looper. Idling delivers it to GcmBroadcastReceiver,
        // which starts the handler service.
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric only records the started service and doesn't run it. So the handler is built
        // from the recorded intent, and handleIntent does its work synchronously.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmMessageHandler.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GcmMessageHandler.class, started).create().handleIntent();

        Intent opens = opens(posted().get(0));
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // This path uses overrideURL, the extra loadPage checks first.
        assertEquals("https://news.example/service", opens.getStringExtra("overrideURL"));
        assertShownOnCurrentAndroid(posted().get(0));
    }

    @Test
    public void theSecondListenerPostsADataMessageThatOpensItsPage() {
        // Created directly, because the manifest lookup in messagingService returns only the first
        // registered messaging service.
        Robolectric.buildService(NotificationListener.class).create().get().onMessageReceived(new RemoteMessage(
                data("title", "Offer", "message", "Ends soon", "url", "https://news.example/offer"), null));

        Notification notification = posted().get(0);
        assertEquals("https://news.example/offer", opens(notification).getStringExtra("overrideURL"));
        assertShownOnCurrentAndroid(notification);
    }
}
