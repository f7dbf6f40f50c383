// Stand-in for the ad SDK's HTTP client (not in the tree): hands a NetEventListener to OkHttp as its event listener.
package com.bytedance.sdk.component.net.http.client.impl;

import okhttp3.EventListener;

public class EventListenerWrapper extends EventListener {
    public final NetEventListener listener;

    public EventListenerWrapper(NetEventListener listener) {
        this.listener = listener;
    }
}
