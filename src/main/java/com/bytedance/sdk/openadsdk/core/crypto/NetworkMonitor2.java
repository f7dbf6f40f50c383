/*
 * Process-wide helper around ConnectivityManager that reports the current network type as a small
 * integer and obtains a cellular Network with internet capability. requestNetwork reuses a
 * previously bound network while it is available and not marked lost. If a request is still
 * outstanding, it hands the listener to that request; otherwise it registers a new
 * NetworkRequestCallback. That callback writes boundNetwork and networkLost back into the monitor.
 * unregisterCallback clears the callback and the bound network, so the next requestNetwork starts
 * a fresh request.
 */
package com.bytedance.sdk.openadsdk.core.crypto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import com.bytedance.sdk.component.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import guard.runtime.strings.codec.impl.StringDecoder;

public class NetworkMonitor2 {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object.
     */
    private static volatile NetworkMonitor2 instance;
    private ConnectivityManager connectivityManager;
    private Network boundNetwork; // 绑定的网络
    private NetworkRequestCallback activeCallback;
    /**
     * Set by onLost and cleared after a successful onAvailable; unregisterCallback leaves it
     * unchanged. While it is true, requestNetwork will not reuse boundNetwork.
     */
    private boolean networkLost;

    /**
     * A failed lookup leaves connectivityManager null. getNetworkType then reports 0,
     * requestNetwork answers null and unregisterCallback does nothing.
     */
    private NetworkMonitor2(Context context) {
        try {
            connectivityManager = (ConnectivityManager)
                    context.getSystemService(StringDecoder.decode(new byte[]{
                    }, 84));
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    /**
     * Both fields are cleared in finally, so they reset even if unregistering throws.
     */
    public synchronized void unregisterCallback() {
        if (connectivityManager == null) {
            return;
        }
        try {
            if (activeCallback != null) {
                connectivityManager.unregisterNetworkCallback(activeCallback);
            }
        } catch (Exception e) {
            // ignored
        } finally {
            activeCallback = null;
            boundNetwork = null;
        }
    }

    /**
     * Only the first call's context is used. Later calls return the existing instance whatever
     * context they pass.
     */
    public static NetworkMonitor2 getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkMonitor2.class) {
                if (instance == null) {
                    instance = new NetworkMonitor2(context);
                }
            }
        }
        return instance;
    }

    // 通过反射调用ConnectivityManager的隐藏方法，失败时返回false
    private static boolean invokeHiddenCheck(ConnectivityManager cm) {
        // Looks up a no-argument method declared on ConnectivityManager and invokes it on cm. Any
        // lookup, access or invocation failure, or a null result that cannot unbox, is caught and
        // reads as false.
        try {
            Method method = ConnectivityManager.class
                    .getDeclaredMethod(StringDecoder.decode(new byte[]{
                    }, 208));
            method.setAccessible(true);
            return (boolean) method.invoke(cm);
        } catch (Exception e) {
            return false;
        }
    }

    // 0:无可用网络,1:wifi,2:蜂窝,3:wifi且隐藏检查通过,4:vpn,5:其他
    public int getNetworkType() {
        // VPN is checked first, so VPN over Wi-Fi reports 4. The reflective check runs whenever no
        // VPN is present, even on cellular, because it is evaluated before isWifi. Example:
        // capabilities with only TRANSPORT_CELLULAR give 2. Missing or unavailable info, a null
        // network, null capabilities or any exception give 0.
        try {
            NetworkInfo activeNetwork = null;
            if (connectivityManager != null) {
                activeNetwork = connectivityManager.getActiveNetworkInfo();
            }
            if (activeNetwork != null && activeNetwork.isAvailable()) {
                Network network = connectivityManager.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                    if (capabilities != null) {
                        boolean isVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                        boolean isCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                        boolean isWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                        if (isVpn) { // VPN
                            return 4;
                        } else if (invokeHiddenCheck(connectivityManager) && isWifi) {
                            return 3;
                        } else if (isWifi) { // WiFi
                            return 1;
                        } else if (isCellular) { // 蜂窝网络
                            return 2;
                        } else { // 未知
                            return 5;
                        }
                    }
                }
            }
        } catch (Exception e) { // do nothing
        }
        return 0;
    }

    /**
     * The listener may be answered synchronously. It gets null when there is no
     * ConnectivityManager or registration fails, or the bound network when that is still usable.
     * Otherwise it is answered later from the callback.
     */
    public void requestNetwork(NetworkResultListener requestCallback) {
        if (connectivityManager == null) {
            requestCallback.onNetworkReady(null);
            return;
        }
        if (boundNetwork != null && !networkLost) {
            NetworkInfo info = connectivityManager.getNetworkInfo(boundNetwork);
            if (info != null && info.isAvailable()) {
                requestCallback.onNetworkReady(boundNetwork);
                return;
            }
        }
        // The outstanding request's listener is replaced, so only the latest listener is notified.
        // If that callback has already fired, this listener is never called.
        if (activeCallback != null) {
            activeCallback.setCallback(requestCallback);
            return;
        }

        // 发起新请求（蜂窝网络）
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        // instance is the same object as this when the monitor came from getInstance.
        activeCallback = new NetworkRequestCallback(requestCallback, instance);
        try {
            connectivityManager.requestNetwork(request, activeCallback);
        } catch (Exception e) {
            // A registration failure is reported to the listener as a null network.
            requestCallback.onNetworkReady(null);
        }
    }

    public interface NetworkResultListener {
        void onNetworkReady(Network network);
    }

    public static class NetworkRequestCallback extends ConnectivityManager.NetworkCallback {
        private final NetworkMonitor2 monitor;

        public NetworkRequestCallback(NetworkResultListener callback, NetworkMonitor2 monitor) {
            this.callback = callback;
            this.monitor = monitor;
        }

        public void setCallback(NetworkResultListener callback) {
            this.callback = callback;
        }

        private NetworkResultListener callback;
        /**
         * Ensures onAvailable acts only once per callback object, even if availability is reported
         * more than once.
         */
        private AtomicBoolean notified = new AtomicBoolean(false);

        @Override
        public void onAvailable(Network network) {
            if (!notified.compareAndSet(false, true)) {
                return;
            }
            try {
                // If the listener throws, boundNetwork is cleared and networkLost is left
                // unchanged. The same listener is then called a second time with null.
                monitor.boundNetwork = network;
                callback.onNetworkReady(network);
                monitor.networkLost = false;
            } catch (Exception e) {
                monitor.boundNetwork = null;
                callback.onNetworkReady(null);
            }
        }

        @Override
        public void onLost(Network network) {
            // Only flags the loss; boundNetwork and the registration stay until
            // unregisterCallback. Until then, requestNetwork skips reuse and, since activeCallback
            // still exists, only swaps its listener.
            monitor.networkLost = true;
        }
    }
}
