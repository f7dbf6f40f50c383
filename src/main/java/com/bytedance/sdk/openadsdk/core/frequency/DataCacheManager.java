/*
 * Lazily created singleton that registers itself with the SDK's lifecycle tracker. Each time the
 * app comes to the foreground, it refreshes the SDK's download directory on a background task, and
 * it ignores background transitions.
 */
package com.bytedance.sdk.openadsdk.core.frequency;

import com.strings.decode.runtime.StringDecoder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

public class DataCacheManager implements ActivityLifecycleTracker.ForegroundListener {

    public static class Holder {
        /**
         * Built when Holder is first touched, which happens on the first getInstance call, so
         * registration with the tracker happens then.
         */
        private static DataCacheManager INSTANCE = new DataCacheManager();

        public static DataCacheManager getInstance() {
            return INSTANCE;
        }
    }

    public static DataCacheManager getInstance() {
        return Holder.getInstance();
    }

    @Override
    public void onForeground() {
        // Runs through TaskExecutor so the directory lookup does not block the foreground
        // callback.
        TaskExecutor.submit(new NamedRunnable(StringDecoder.decode(new byte[]{}, 181)) {
            @Override
            public void run() {
                final String downloadDir = DownloadHelper.getDownloadDir();
                AdSdkManager.get().setDownloadDir(downloadDir);
            }
        });
    }

    @Override
    public void onBackground() {

    }

    private DataCacheManager() {
        ActivityLifecycleTracker tracker = AdSdkManager.get().getLifecycleTracker();
        // If no tracker exists when the instance is built, it never registers, and onForeground is
        // never called.
        if (tracker != null) {
            tracker.addForegroundListener(this);
        }
    }
}
