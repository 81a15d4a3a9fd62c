// Stand-in for Firebase Messaging's FirebaseMessagingService: the service that the app extends;
// FirebaseMessaging hands it each push read from the backend stand-in's outbox and each new token.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
