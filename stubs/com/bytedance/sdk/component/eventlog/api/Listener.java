// Stand-in for the missing part of the ad SDK: Listener, what hears each event the log sent (its payload and message).
package com.bytedance.sdk.component.eventlog.api;

public interface Listener {
    void onEvent(String payload, String message);
}
