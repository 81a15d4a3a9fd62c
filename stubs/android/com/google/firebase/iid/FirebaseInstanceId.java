// Stand-in for Firebase Instance ID's FirebaseInstanceId: the same per-install token and outbox
// poller as the FirebaseMessaging stand-in.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        String token = FirebaseMessaging.getInstance().token();
        return Tasks.forResult(() -> token);
    }

    public void deleteInstanceId() throws IOException {
        FirebaseMessaging.getInstance().deleteInstallation();
    }
}
