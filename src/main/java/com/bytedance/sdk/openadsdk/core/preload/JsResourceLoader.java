/*
 * Keeps the shared JS preload state in two static fields that PreloadTask and PreloadCallback read
 * and write. preload takes the URL from the JS settings and returns if it is empty. Otherwise it
 * sets currentUrl on first use and runs a PreloadTask on a background thread. WeakRunnable wraps
 * the completion callback without keeping it strongly reachable.
 */
package com.bytedance.sdk.openadsdk.core.preload;

import android.text.TextUtils;

import com.strings.protect.codec.StringDecoder;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.settings.JsonWrapper;

import java.lang.ref.WeakReference;

public class JsResourceLoader {
    public static String currentUrl = "";
    public static String cachedContent = "";

    public static void preload(WeakRunnable callback) {
        JsonWrapper config = AppContextHolder.getSettings().getJsConfig();
        String message = config == null ? null : config.getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Only the first URL is kept; a later, different URL won't match currentUrl, so
        // PreloadTask downloads it.
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = message;
        }
        ThreadHelper.execute(new PreloadTask(StringDecoder.decode(new byte[]{}, 234), message, callback));
    }

    public static void replaceOnce(StringBuilder builder, String oldS, String newS) {
        if (builder == null || TextUtils.isEmpty(oldS)) {
            return;
        }
        // Replaces just the first match; a null builder, an empty oldS or no match leaves the
        // builder unchanged.
        int start = builder.indexOf(oldS);
        if (start >= 0) {
            builder.replace(start, start + oldS.length(), newS);
        }
    }

    public static class WeakRunnable implements Runnable {
        private WeakReference<Runnable> ref;

        public WeakRunnable(Runnable r) {
            if (r != null) {
                ref = new WeakReference<Runnable>(r);
            }
        }

        @Override
        public void run() {
            Runnable r = null;
            // Does nothing if no runnable was given or it has already been garbage collected.
            if (ref != null) {
                r = ref.get();
            }
            if (r != null) {
                r.run();
            }
        }
    }
}
