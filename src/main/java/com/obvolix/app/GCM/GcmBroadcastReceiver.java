package com.obvolix.app.GCM;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Hands each push intent to GcmMessageHandler, holding a wake lock until the handler completes it.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // setClass reuses this intent, extras included, for the handler. The wake lock is held
        // until the handler completes the intent.
        startWakefulService(context, intent.setClass(context, GcmMessageHandler.class));
    }
}
