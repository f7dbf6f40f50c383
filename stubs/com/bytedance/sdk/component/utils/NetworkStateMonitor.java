// Stand-in for the missing part of the ad SDK: NetworkStateMonitor, which tells its listeners when the device's network
// changes (a receiver of the system's connectivity broadcast).
package com.bytedance.sdk.component.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStateMonitor {
    public interface Listener {
        void onNetworkChanged(Context context, Intent intent, boolean isConnected, int type);
    }

    public static void register(final Listener listener, Context context) {
        if (listener == null || context == null) {
            return;
        }
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                boolean connected = info != null && info.isConnected();
                listener.onNetworkChanged(ctx, intent, connected, connected ? info.getType() : -1);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
