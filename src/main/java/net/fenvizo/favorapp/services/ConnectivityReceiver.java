/*
 * Receives system connectivity broadcasts and reports whether NetworkUtil sees a connection. On
 * Android N and later it calls the listener given to the package-private constructor. On older
 * versions it sends an app-local "networkStatus" broadcast carrying an "isConnected" boolean.
 */
package net.fenvizo.favorapp.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import net.fenvizo.favorapp.utils.NetworkUtil;

public class ConnectivityReceiver extends BroadcastReceiver {

    private ConnectivityReceiverListener mConnectivityReceiverListener;

    public ConnectivityReceiver() {
    }

    ConnectivityReceiver(ConnectivityReceiverListener listener) {
        mConnectivityReceiverListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalBroadcastManager local= LocalBroadcastManager.getInstance(context);
        // On API 24 and later the result goes only to the listener, so this path depends on the
        // listener constructor having been used.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            mConnectivityReceiverListener.onNetworkConnectionChanged(NetworkUtil.isConnected(context));
        else {
        Intent intent1=new Intent("networkStatus");
        intent1.putExtra("isConnected", NetworkUtil.isConnected(context));
        local.sendBroadcast(intent1);
    }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
