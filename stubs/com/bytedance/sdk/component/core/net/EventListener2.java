// Stand-in for the ad SDK's HTTP client (not in the tree): the timing record of one call.
package com.bytedance.sdk.component.core.net;

public class EventListener2 {
    public long dispatchedAt;
    public long executeStartAt;
    public long requestStartAt;
    public long connectedAt;
    public long requestSentAt;
    public long responseReceivedAt;

    public void onDispatched() {
        dispatchedAt = System.currentTimeMillis();
    }

    public void onExecuteStart() {
        executeStartAt = System.currentTimeMillis();
    }

    public void onRequestStart() {
        requestStartAt = System.currentTimeMillis();
    }

    public void onConnected() {
        connectedAt = System.currentTimeMillis();
    }

    public void onRequestSent(long at) {
        requestSentAt = at;
    }

    public void onResponseReceived(long at) {
        responseReceivedAt = at;
    }
}
