/*
 * IntentService that, on its worker thread, turns an intent's "title", "message" and "url" extras
 * into a system notification. Tapping the notification brings MainActivity forward with the url in
 * the "overrideURL" extra. The notification is posted under id 0 on the default channel, and only
 * then is the wake lock held by GcmBroadcastReceiver released. Releasing it earlier would let the
 * device sleep before the notification is posted.
 */
package com.obvolix.app.GCM;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.obvolix.app.MainActivity;
import com.obvolix.app.R;

public class GcmMessageHandler extends IntentService {

    /**
     * These fields are overwritten for each intent. IntentService handles intents one at a time,
     * so handling calls do not overlap on them.
     */
    String message;
    String url;
    String title;

    public GcmMessageHandler() {
        super("GcmMessageHandler");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new Handler();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent must carry extras. Bundle.getString returns null for a missing key, which
        // leaves that field null.
        Bundle extras = intent.getExtras();

        // Read the message keys
        title = extras.getString("title");
        message = extras.getString("message");
        url = extras.getString("url");

        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("overrideURL", url);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Same request code and target as in NotificationListener, so both paths share one
        // PendingIntent. FLAG_UPDATE_CURRENT makes the most recent url from either path the one
        // delivered.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
                0,
                mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification;
        String channelId = getString(R.string.default_notification_channel_id);

        // Devices from the named manufacturer and devices on API 34 or later get the mipmap icon
        // and a red accent. All other devices get the drawable icon and a parsed hex color.
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            notification = new Notification.Builder(this, channelId)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setColor(Color.RED)
                    .setContentIntent(resultPendingIntent)
                    .setStyle(new Notification.BigTextStyle().bigText(message))
                    .setAutoCancel(true)
                    .build();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                notification = new Notification.Builder(this, channelId)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setColor(Color.RED)
                        .setContentIntent(resultPendingIntent)
                        .setStyle(new Notification.BigTextStyle().bigText(message))
                        .setAutoCancel(true)
                        .build();
            } else {
                notification = new Notification.Builder(this, channelId)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setColor(Color.parseColor("#cfcfcf"))
                        .setContentIntent(resultPendingIntent)
                        .setStyle(new Notification.BigTextStyle().bigText(message))
                        .setAutoCancel(true)
                        .build();
            }
        }


        final NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Ensures the channel exists before posting. An existing channel with this id is left in
        // place.
        notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        // Id 0 matches NotificationListener, so a notification from either path replaces the one
        // currently shown.
        notificationManager.notify(0, notification);

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
