// Stand-in for the missing part of the ad SDK: EventDispatcher, what calls the tracking addresses a log session is
// given (each address once, with the given headers, through the HTTP client of the session's configuration, on its
// executor).
package com.bytedance.sdk.component.eventlog.core.dispatch;

import com.bytedance.sdk.component.stats.api.Cipher2;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.stats.api.net.HttpClient;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class EventDispatcher {
    private static final Map<ContextSource, EventDispatcher> dispatchers = new ConcurrentHashMap<>();
    private final ContextSource config;

    private EventDispatcher(ContextSource config) {
        this.config = config;
    }

    public static EventDispatcher getDispatcher(ContextSource config) {
        EventDispatcher dispatcher = dispatchers.get(config);
        if (dispatcher == null) {
            dispatcher = new EventDispatcher(config);
            dispatchers.put(config, dispatcher);
        }
        return dispatcher;
    }

    public void sendRequest(String tag, List<String> urls, boolean extra, Map<String, String> headers, JSONObject body) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            call(url, headers);
        }
    }

    public void sendMessage(String url) {
        call(url, Collections.<String, String>emptyMap());
    }

    private void call(final String url, final Map<String, String> headers) {
        final Cipher2 cipher = config.getConfig();
        if (cipher == null || cipher.getExecutor() == null || url == null || url.isEmpty()) {
            return;
        }
        cipher.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                HttpClient client = cipher.getHttpClient();
                if (client == null) {
                    return;
                }
                client.setUrl(url);
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        client.addHeader(header.getKey(), header.getValue());
                    }
                }
                client.execute();
            }
        });
    }
}
