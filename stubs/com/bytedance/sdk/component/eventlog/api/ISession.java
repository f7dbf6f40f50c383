// Stand-in for the missing part of the ad SDK: ISession, one session of the event log (the SessionHolder), as the
// registry hands it out.
package com.bytedance.sdk.component.eventlog.api;

import com.bytedance.sdk.component.eventlog.config.AppInfo;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.events.api.Scheduler;
import com.bytedance.sdk.component.stats.api.Cipher2;
import com.bytedance.sdk.component.stats.api.ContextSource;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface ISession {
    Cipher2 getSettings();

    ContextSource currentConfig();

    Scheduler getCallback();

    void setStatus(AppInfo appInfo);

    void setEnabled(boolean enabled);

    void preload();

    void cancel();

    void submitEvent(Event event);

    void sendRequest(String tag, List<String> urls, boolean extra, Map<String, String> headers, JSONObject body);

    void sendMessage(String url);
}
