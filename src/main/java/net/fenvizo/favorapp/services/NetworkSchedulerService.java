/*
 * Worker that registers a ConnectivityReceiver for system connectivity broadcasts, with itself as
 * the receiver's listener. It turns each reported change into an app-local "networkStatus"
 * broadcast with an "isConnected" boolean. That is the same shape ConnectivityReceiver sends by
 * itself on older Android versions.
 */
package net.fenvizo.favorapp.services;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class NetworkSchedulerService extends Worker
        implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Static record of the application context the receiver was registered on; while it matches,
     * later runs skip registration.
     */
    private static Context sRegisteredContext;
    private ConnectivityReceiver mConnectivityReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private Context context;

    @NonNull
    @Override
    public Result doWork() {
        // Locking on the class keeps two workers from both registering before sRegisteredContext
        // is set.
        synchronized (NetworkSchedulerService.class) {
            if (sRegisteredContext != context.getApplicationContext()) {
                // Registers this instance's receiver for CONNECTIVITY_ACTION broadcasts.
                context.registerReceiver(mConnectivityReceiver,
                        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                sRegisteredContext = context.getApplicationContext();
            }
        }
        return Result.success();
    }

    public NetworkSchedulerService(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
        this.context = appContext;
        mConnectivityReceiver = new ConnectivityReceiver(this);
        localBroadcastManager=LocalBroadcastManager.getInstance(appContext);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        Intent intent=new Intent("networkStatus");
        intent.putExtra("isConnected",isConnected);
        localBroadcastManager.sendBroadcast(intent);
    }

}
