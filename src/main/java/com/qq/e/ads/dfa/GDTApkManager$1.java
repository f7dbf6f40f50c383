/*
 * Runs on the SDK executor to fetch the plugin factory, then moves to the main thread to build the
 * DFA delegate for its GDTApkManager and replay any loadGDTApk calls made before the delegate
 * existed.
 */
package com.qq.e.ads.dfa;

import android.os.Handler;
import android.os.Looper;

import com.protect.text.codec.TextDecoder;
import com.qq.e.comm.managers.SdkManager;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

public class GDTApkManager$1 implements Runnable {
    public final IGDTApkListener listener;
    public final GDTApkManager manager;

    public GDTApkManager$1(GDTApkManager manager, IGDTApkListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    public void run() {
        try {
            final POFactory poFactory = SdkManager.getInstance().getPluginManager().getPOFactory();
            // The delegate is created on the main looper, so the replayed loads also run on the UI
            // thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    try {
                        if (poFactory != null) {
                            manager.delegate = SdkManager.getInstance().getPluginManager().getPOFactory().getGDTApkDelegate(listener);
                            manager.delegateReady = true;
                            // Replays one load for each call counted while delegateReady was
                            // false; with pendingLoads at 2, loadGDTApk runs twice and reaches the
                            // delegate, because delegateReady is already true.
                            while (manager.pendingLoads.getAndDecrement() > 0) {
                                manager.loadGDTApk();
                            }
                        }
                    } catch (Throwable e) {
                        GDTLogger.e(TextDecoder.decode(new byte[]{}, 121), e);
                    } finally {
                        // Set even when the factory is null or creation throws, so later
                        // loadGDTApk calls stop queuing and log the null-delegate error instead.
                        manager.delegateReady = true;
                    }
                }
            });
        } catch (Throwable e) {
            GDTLogger.e(TextDecoder.decode(new byte[]{}, 92), e);
        }
    }
}
