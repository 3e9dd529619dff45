/*
 * Shows a system notification for each push message that carries a data payload. The "title",
 * "message" and "url" data entries become the notification's title, text and expanded text, and
 * the tap target. Tapping it brings MainActivity forward with the url in the "overrideURL" extra.
 * Every notification is posted under id 0, so a new message replaces the one still showing.
 * GcmMessageHandler builds the same notification from intent extras.
 */
package com.obvolix.app.FCM;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obvolix.app.MainActivity;
import com.obvolix.app.R;

public class NotificationListener extends FirebaseMessagingService {

    private static final String TAG = "FirebaseNotifService";
    /**
     * Messages whose data map is empty produce no notification here.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            showNotification(remoteMessage);
        }

    }

    private void showNotification(RemoteMessage message) {

        Notification notification;
        // The id is taken from a string resource and is used as both the channel id and the
        // channel's visible name.
        String channelId = getString(R.string.default_notification_channel_id);

        String messagebody = "";
        String titlebody = "";
        String url ="";


        // Map.get gives null for a key the payload lacks, so a missing entry replaces the empty
        // default with null.
        if (message.getData() != null) {
             messagebody = message.getData().get("message");
             titlebody= message.getData().get("title");
             url= message.getData().get("url");
        }


        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("overrideURL", url);
        // With CLEAR_TOP and SINGLE_TOP, a MainActivity already on top of its task gets the intent
        // through onNewIntent and is not recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 and the same target activity give one shared PendingIntent, since extras
        // do not make PendingIntents distinct. FLAG_UPDATE_CURRENT swaps in the newest url, so
        // tapping an older notification also opens the latest url. FLAG_IMMUTABLE meets the
        // requirement on Android 12 and later that a PendingIntent declare its mutability.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Devices from the named manufacturer and devices on API 34 or later get the mipmap
        // launcher icon and a red accent. All other devices get the drawable icon and a parsed hex
        // color. The three builders are otherwise the same.
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            notification = new Notification.Builder(this, channelId)
                    .setContentTitle(titlebody)
                    .setContentText(messagebody)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setColor(Color.RED)
                    .setContentIntent(pendingIntent)
                    .setStyle(new Notification.BigTextStyle().bigText(messagebody))
                    .setAutoCancel(true)
                    .build();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                notification = new Notification.Builder(this, channelId)
                        .setContentTitle(titlebody)
                        .setContentText(messagebody)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setColor(Color.RED)
                        .setContentIntent(pendingIntent)
                        .setStyle(new Notification.BigTextStyle().bigText(messagebody))
                        .setAutoCancel(true)
                        .build();
            } else {
                notification = new Notification.Builder(this, channelId)
                        .setContentTitle(titlebody)
                        .setContentText(messagebody)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setColor(Color.parseColor("#cfcfcf"))
                        .setContentIntent(pendingIntent)
                        .setStyle(new Notification.BigTextStyle().bigText(messagebody))
                        .setAutoCancel(true)
                        .build();
            }
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(
                                                                            Context.NOTIFICATION_SERVICE);
        // Creating the channel on every message ensures it exists before notify is called.
        // Creating a channel that already exists leaves it in place.
        notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        notificationManager.notify(0, notification);

    }
}
