// Stand-in for Firebase Messaging (com.google.firebase.messaging.FirebaseMessagingService): a Service that hands
// each message it is started with to onMessageReceived. A message arrives as an Intent whose string extras are
// the data payload ("gcm.notification.title" / "gcm.notification.body" make the notification payload), as the
// real service receives it; it is handled on the calling thread, then the service stops itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Unlike Firebase, "from", "message_type" and "collapse_key" stay in the data
                // here.
                if (value instanceof String && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                    data.put(key, (String) value);
                }
            }
            RemoteMessage.Notification notification = null;
            if (extras.containsKey(NOTIFICATION_PREFIX + "title") || extras.containsKey(NOTIFICATION_PREFIX + "body")) {
                notification = new RemoteMessage.Notification(extras.getString(NOTIFICATION_PREFIX + "title"),
                        extras.getString(NOTIFICATION_PREFIX + "body"));
            }
            onMessageReceived(new RemoteMessage(data, notification));
        }
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
