// Stand-in for the ad SDK's download event callback (SDK internal, not in the tree): told of an event of the kind
// it was registered for; answers whether the event goes on.
package com.bytedance.sdk.openadsdk.core.download.event.callback;

public interface DownloadEventCallback {
    boolean onEvent(int type, String firstValue, String secondValue, String eventName, Object data);
}
