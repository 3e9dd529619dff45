/*
 * Receives Firebase Cloud Messaging events. Incoming messages go to Braze first, and any message
 * Braze does not claim becomes a local notification whose tap opens MainActivity with title, body
 * and url extras. Field values come from the data payload when it has entries, else from the
 * notification payload, else from fixed literals. A new token triggers a subscription to the topic
 * named by a string resource.
 */
package com.obvolix.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.braze.push.BrazeFirebaseMessagingService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Handle Firebase Cloud Messaging (FCM) events
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(final RemoteMessage message) {
        // this method will be called when remote message is received
        super.onMessageReceived(message);
        // A true result means Braze has taken the message, and then no second notification is
        // built here.
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this,
                message)) {
            return;
        }

        callNotification(message);
    }

    private void callNotification(RemoteMessage message) {
        String title, url, body;
        boolean shouldShowNotification = true;

        // Any of the three keys may be missing, which leaves that field null. A "custom" key,
        // whatever its value, suppresses the notification entirely.
        if ( message.getData().size() > 0 ) {
            title = message.getData().get("title");
            body = message.getData().get("body");
            url = message.getData().get("url");

            if( message.getData().containsKey("custom")){
                shouldShowNotification = false;
            }
                   } else {
            // With no data entries, url is always this fixed literal. Title and body come from the
            // notification block, or from fixed literals when there is none.
            url = "3";
            if (message.getNotification() != null) {
                title = message.getNotification().getTitle();
                body = message.getNotification().getBody();
            }
            else {
                title = "1";
                body = "2";
            }
        }

        if ( shouldShowNotification ) {
            Bundle b = new Bundle();
            b.putString("title", title);
            b.putString("url", url);
            b.putString("body", body);

            // CLEAR_TOP removes activities above an existing MainActivity instance, so the tap
            // lands on it with these extras.
            Intent notifyIntent = new Intent(this, MainActivity.class);
            notifyIntent.putExtras(b);
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notifyIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions. ONE_SHOT
            // lets the intent be sent only once.
            int intentFlag = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
            // A request code from the current time gives each notification its own PendingIntent
            // and url.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notifyIntent, intentFlag);

            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Vibration pattern: no initial delay, then vibrate for 300 ms.
            long[] pattern = { 0, 300 };
            String channelId = getString(R.string.default_notification_channel_id);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
            // Xiaomi devices and Android 14 or later get the launcher mipmap with a red accent.
            // All other devices get the drawable icon with a light grey accent.
            if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setColor(Color.RED);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setColor(Color.RED);
            } else {
                builder.setSmallIcon(R.drawable.ic_launcher);
                builder.setColor(Color.parseColor("#cfcfcf"));
            }

            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setSound(sound);
            builder.setVibrate(pattern);

            // Creating a channel whose id already exists updates it rather than adding a second
            // one, so this can run for every message.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("VPORTAL");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);

            // Using the current time as the id keeps successive notifications from replacing each
            // other.
            notificationManager.notify((int) System.currentTimeMillis(), builder.build());
        }
    }

    /**
     * sendRegistrationToServer runs first. The topic subscription then completes asynchronously.
     */
    @Override
    public void onNewToken( String token ) {
        // this method will be called when a new token is generated
        sendRegistrationToServer(token);
        // subscribe this app to a custom topic
        FirebaseMessaging.getInstance()
                .subscribeToTopic(
                        getString(
                                R.string
                                        .NOTIFICATION_TOPIC_NAME
                        )
                )
                .addOnCompleteListener(
                        new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete( Task<Void> task ) {
                                String msg = getString( R.string.msg_subscribed );

                                // The listener picks the subscribed or the failed message string
                                // depending on task.isSuccessful().
                                if ( !task.isSuccessful() ) {
                                    msg = getString(
                                            R.string
                                                    .msg_subscribe_failed
                                    );
                                }
                            }
                        }
                );
    }

    private void handleNow() {
    }

    /**
     * Does nothing; the token is not sent anywhere.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer( String token ) {


    }



}
