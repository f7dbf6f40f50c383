// Stand-in for the ad-log sender of the Kuaishou ad SDK (com.kwad), which is not served: it sends the
// queued logs again to the SDK's ad server, which can't be had; here each one is taken off the queue
// and logged.
package com.kwad.sdk.core.adlog;

import android.util.Log;

import com.kwad.sdk.core.adlog.queue.AdLogEntry;
import com.kwad.sdk.core.adlog.queue.AdLogQueue;

public final class AdLogFlusher {
    private AdLogFlusher() {
    }

    public static void flush() {
        AdLogEntry entry;
        while ((entry = AdLogQueue.getInstance().takeRetryLog()) != null) {
            Log.i("AdLogFlusher", entry.url == null ? "" : entry.url);
        }
    }
}
