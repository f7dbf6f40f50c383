// Stand-in for the network-state monitor of the Kuaishou ad SDK (com.kwad), which is not served: tells
// each registered listener the kind of network whenever the connectivity changes.
package com.kwad.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.kwad.sdk.utils.NetworkUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkMonitor {
    public enum NetworkState {
        NETWORK_NONE, NETWORK_WIFI, NETWORK_MOBILE
    }

    public interface NetworkStateListener {
        void onNetworkStateChange(NetworkState networkState);
    }

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    private final List<NetworkStateListener> listeners = new CopyOnWriteArrayList<>();
    private boolean receiverRegistered;

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context, NetworkStateListener listener) {
        if (context == null || listener == null) {
            return;
        }
        listeners.add(listener);
        if (!receiverRegistered) {
            receiverRegistered = true;
            context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    NetworkState state = stateOf(NetworkUtils.getActiveNetworkInfo(context));
                    for (NetworkStateListener each : listeners) {
                        each.onNetworkStateChange(state);
                    }
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private static NetworkState stateOf(NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return NetworkState.NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkState.NETWORK_WIFI : NetworkState.NETWORK_MOBILE;
    }
}
