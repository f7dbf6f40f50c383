// Stand-in for the missing part of the ad SDK: ResolverCacheProvider, the relay by which the log's other processes reach the main one through a content resolver.
// The app runs the log in one process, so it hands the events and addresses to the session itself.
package com.bytedance.sdk.component.ei.cache.provider;

import com.bytedance.sdk.component.eventlog.core.dispatch.EventDispatcher;
import com.bytedance.sdk.component.stats.api.ContextSource;

import java.util.List;

import org.json.JSONObject;

public class ResolverCacheProvider extends AppCacheProvider {
    public static void notifyProvider(ContextSource config) {
        sendCleanup(config);
    }

    public static void reportBatch(String tag, List<String> urls, boolean extra, ContextSource config, JSONObject body) {
        EventDispatcher.getDispatcher(config).sendRequest(tag, urls, extra, null, body);
    }

    public static void reportEvent(String url, ContextSource config) {
        EventDispatcher.getDispatcher(config).sendMessage(url);
    }
}
