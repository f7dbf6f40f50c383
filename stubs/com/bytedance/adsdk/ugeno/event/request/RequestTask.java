// Stand-in for the ad SDK's template engine (ugeno, not served): a request whose result goes to a callback.
package com.bytedance.adsdk.ugeno.event.request;

public interface RequestTask {
    void setCallback(RequestCallback callback);
}
