package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

/**
 * Stand-in for GCM's topic subscriptions, whose service is Google's: each topic is kept on this
 * device with the token subscribed to it.
 */
public class GcmPubSub {

    private final SharedPreferences topics;

    private GcmPubSub(Context context) {
        topics = context.getSharedPreferences("com.google.android.gms.gcm.pubsub", Context.MODE_PRIVATE);
    }

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub(context);
    }

    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        if (registrationToken == null || registrationToken.isEmpty()) {
            throw new IOException("no registration token");
        }
        // Stores any topic, while the library rejects names not of the form /topics/… with
        // IllegalArgumentException.
        topics.edit().putString(topic, registrationToken).apply();
        Log.i("GcmPubSub", registrationToken + " subscribed to " + topic);
    }
}
