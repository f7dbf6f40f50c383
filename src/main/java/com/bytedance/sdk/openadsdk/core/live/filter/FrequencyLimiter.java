package com.bytedance.sdk.openadsdk.core.live.filter;

import android.util.SparseArray;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.ats.SharedPrefsUtils;

import java.util.function.Function;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * Keeps a per-key counter and limits it to fewer than 5.
 */
public class FrequencyLimiter {

    private static AdCache cache = null;

    /**
     * Checks whether the stored count for the given key is below 5.
     */
    public static boolean isUnderLimit(String sessionId) {
        ensureCache();
        int impressionCount = 0;
        if (cache != null) {
            impressionCount = cache.getInt(
                    OO.oo0oOoOO(new byte[]{}, 64)
                            .concat(String.valueOf(sessionId)), 0);
        }
        boolean underLimit = impressionCount < 5;
        return underLimit;
    }

    /**
     * Sends the bridge request and resets the counter for the given key.
     */
    public static void resetAndRefresh(String sessionId) {
        preloadAd();
        resetCount(sessionId);
    }

    /**
     * Ensures the internal cache is initialized.
     */
    private static void ensureCache() {
        if (cache == null) {
            cache = SharedPrefsUtils.getStore(OO.oo0oOoOO(new byte[]{}, 47));
        }
    }

    /* Increments the counter for the given key. */
    public static void incrementCount(String sessionId) {
        ensureCache();
        try {
            if (cache != null) {
                int current = cache.getInt(
                        oo0oOoOO.oo0oOoOO(new byte[]{}, 112).concat(String.valueOf(sessionId)), 0);
                cache.put(OO.oo0oOoOO(new byte[]{}, 98)
                        .concat(String.valueOf(sessionId)), current + 1);
            }
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
    }

    /**
     * Resets the counter for the given key.
     */
    public static void resetCount(String sessionId) {
        ensureCache();
        try {
            if (cache != null) {
                cache.put(
                        OO.oo0oOoOO(new byte[]{}, 145)
                                .concat(String.valueOf(sessionId)), 0);
            }
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
    }

    /**
     * Sends request type 100 to the bridge function registered under 4.
     */
    public static void preloadAd() {
        try {
            Function<SparseArray<Object>, Object> adManager = AdSdkManager.getInstance().getBridgeFunction(4);
            if (adManager != null) {
                adManager.apply(RequestBuilder.create().setType(100).setResultType(Void.class)
                        .put(0, oo0oOoOO.oo0oOoOO(new byte[]{}, 216))
                        .build());
            }
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
    }
}
