// Stand-in for the Firebase SDK's FirebaseMessagingService, which is not served here: a plain Service
// whose callbacks the app's messaging services override; whatever plays the push server calls them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
