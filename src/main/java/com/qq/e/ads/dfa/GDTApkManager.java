/*
 * Loads and installs APKs through a DFA delegate from the plugin factory, which is created
 * asynchronously. The constructor checks SDK initialization, app id, context and manifest, then
 * sets ready and schedules GDTApkManager$1. Until that task sets delegateReady, loadGDTApk only
 * counts requests in pendingLoads, and the task replays them later.
 */
package com.qq.e.ads.dfa;

import android.content.Context;
import android.text.TextUtils;

import com.protect.text.codec.TextDecoder;
import com.qq.e.comm.ManifestVerifier;
import com.qq.e.comm.managers.SdkManager;
import com.qq.e.comm.pi.DFA;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.atomic.AtomicInteger;

import protect.strings.core.codec.bytes.StringDecoder;

public class GDTApkManager {
    public Context context;
    public boolean ready = false;
    public boolean delegateReady = false;
    public AtomicInteger pendingLoads = new AtomicInteger(0);
    public DFA delegate;

    public GDTApkManager(final Context context, final IGDTApkListener listener) {
        // When the SDK is not initialized nothing is logged and ready stays false, so every later
        // loadGDTApk call returns at once.
        if (SdkManager.getInstance().isInitialized()) {
            if (TextUtils.isEmpty(SdkManager.getInstance().getAppId()) || context == null) {
                GDTLogger.e(TextDecoder.decode(new byte[]{}, 47));
            } else if (!ManifestVerifier.checkEnvironment(context)) {
                GDTLogger.e(TextDecoder.decode(new byte[]{}, 129));
            } else {
                ready = true;
                this.context = context;
                SdkManager.executor.execute(new GDTApkManager$1(this, listener));
            }
        }
    }

    public final void loadGDTApk() {
        if (!ready) {
            return;
        }
        // While the delegate task is still running, each call is kept as a count rather than
        // dropped.
        if (!delegateReady) {
            pendingLoads.incrementAndGet();
        } else if (delegate != null) {
            delegate.loadGDTApk();
        } else {
            GDTLogger.e(StringDecoder.decode(new byte[]{}, 94));
        }
    }

    /**
     * Does nothing until the delegate exists; unlike loadGDTApk, it neither queues the request nor
     * checks ready.
     */
    public final void startInstall(GDTApk apk) {
        if (delegate != null) {
            delegate.startInstall(context, apk);
        }
    }
}
