package com.google.android.gms.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for GCM's message service, whose service is Google's. A delivered message that carries
 * a notification is posted as one; then onMessageReceived gets the sender and the message's data.
 */
public class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start is handled as a delivered message, whatever the intent's action or message
        // type, unlike GCM, which also reports deleted messages and send results.
        Bundle data = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String from = data.getString("from");
        data.remove("from");
        String title = data.getString("gcm.notification.title");
        String body = data.getString("gcm.notification.body");
        if (title != null || body != null) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel("gcm", "Messages", NotificationManager.IMPORTANCE_DEFAULT));
            manager.notify(startId, new Notification.Builder(this, "gcm")
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .build());
        }
        onMessageReceived(from, data);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
