// Stand-in for Firebase Messaging's FirebaseMessaging (and the engine behind the FirebaseInstanceId
// stand-in): a random per-install token kept in the app's SharedPreferences; once a token has been
// handed out, a background thread polls the backend stand-in's outbox,
// GET {base_url}stub/outbox/{token} (a JSON array of {"data": {...}}), every second and hands each
// push as a RemoteMessage to the service that the manifest declares for
// com.google.firebase.MESSAGING_EVENT, on the main thread.
package com.google.firebase.messaging;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.AppSettings;

public class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static final String PREFS = "com.google.firebase.messaging";
    private static final String TOKEN = "token";
    private static final long POLL_MILLIS = 1000;
    private static FirebaseMessaging instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Thread poller;
    private FirebaseMessagingService service;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        Context application = AppSettings.application();
        if (instance == null || instance.context != application) {
            if (instance != null && instance.poller != null) {
                instance.poller.interrupt();
            }
            instance = new FirebaseMessaging(application);
        }
        return instance;
    }

    /**
     * The SDK's task completes later, once the token is fetched from the server; this one is
     * already complete when returned, with a token made on the device.
     */
    public Task<String> getToken() {
        return Tasks.forResult(token());
    }

    public Task<Void> deleteToken() {
        deleteInstallation();
        return Tasks.forResult(null);
    }

    /** The install's token, made on first use; handing it out starts the outbox poller. */
    public synchronized String token() {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = preferences.getString(TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(TOKEN, token).commit();
            final String newToken = token;
            // The SDK calls onNewToken on a background thread; this stub calls it on the main
            // thread.
            mainHandler.post(() -> {
                FirebaseMessagingService target = service();
                if (target != null) {
                    target.onNewToken(newToken);
                }
            });
        }
        if (poller == null) {
            final String polled = token;
            poller = new Thread(() -> poll(polled), "firebase-outbox");
            poller.setDaemon(true);
            poller.start();
        }
        return token;
    }

    /** Drops the token and stops polling; the next token() makes a new one. */
    public synchronized void deleteInstallation() {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(TOKEN).commit();
        if (poller != null) {
            poller.interrupt();
            poller = null;
        }
    }

    private void poll(String token) {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                for (Map<String, String> data : fetchOutbox(token)) {
                    // The SDK calls onMessageReceived on a background thread; here each push runs
                    // on the main thread, so long work in the service holds up the UI.
                    mainHandler.post(() -> deliver(data));
                }
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                Log.d(TAG, "outbox poll failed: " + e);
                try {
                    Thread.sleep(POLL_MILLIS);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
    }

    private List<Map<String, String>> fetchOutbox(String token) throws Exception {
        String base = AppSettings.setting(context, "base_url");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "stub/outbox/" + token).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        List<Map<String, String>> pushes = new ArrayList<>();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject data = array.getJSONObject(i).optJSONObject("data");
                Map<String, String> map = new HashMap<>();
                if (data != null) {
                    for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        map.put(key, data.getString(key));
                    }
                }
                pushes.add(map);
            }
        } finally {
            connection.disconnect();
        }
        return pushes;
    }

    private void deliver(Map<String, String> data) {
        FirebaseMessagingService target = service();
        if (target != null) {
            target.onMessageReceived(new RemoteMessage(data));
        }
    }

    /** The app's messaging service, made and attached once, as the system would create it. */
    private FirebaseMessagingService service() {
        if (service != null) {
            return service;
        }
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
        if (found == null || found.isEmpty()) {
            Log.w(TAG, "no service handles com.google.firebase.MESSAGING_EVENT");
            return null;
        }
        try {
            FirebaseMessagingService created = (FirebaseMessagingService) Class.forName(found.get(0).serviceInfo.name).newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(created, context);
            Field application = Service.class.getDeclaredField("mApplication");
            application.setAccessible(true);
            application.set(created, (Application) context.getApplicationContext());
            created.onCreate();
            service = created;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot create the messaging service", e);
        }
        return service;
    }
}
