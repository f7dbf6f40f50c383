// Stand-in for the missing part of the ad SDK: AppCacheProvider, the relay by which the log's other processes reach the main one through the app's own channel.
// The app runs the log in one process, so it hands the events and addresses to the session itself.
package com.bytedance.sdk.component.ei.cache.provider;

import com.bytedance.sdk.component.eventlog.core.SessionRegistry;
import com.bytedance.sdk.component.eventlog.core.dispatch.EventDispatcher;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.events.api.Scheduler;
import com.bytedance.sdk.component.stats.api.ContextSource;

import java.util.List;

public class AppCacheProvider {
    private static Scheduler scheduler(ContextSource config) {
        return config == null ? null : SessionRegistry.getSession(config.getKey()).getCallback();
    }

    public static void sendCleanup(ContextSource config) {
        Scheduler scheduler = scheduler(config);
        if (scheduler != null) {
            scheduler.start();
        }
    }

    public static void reportResponse(Event event, ContextSource config) {
        Scheduler scheduler = scheduler(config);
        if (scheduler != null) {
            scheduler.enqueue(event);
        }
    }

    public static void reportBatch(String tag, List<String> urls, boolean extra, ContextSource config) {
        EventDispatcher.getDispatcher(config).sendRequest(tag, urls, extra, null, null);
    }

    public static void reportEvent(String url, ContextSource config) {
        EventDispatcher.getDispatcher(config).sendMessage(url);
    }
}
