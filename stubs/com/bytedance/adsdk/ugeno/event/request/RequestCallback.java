// Stand-in for the ad SDK's template engine (ugeno, not served): told of a request's result.
package com.bytedance.adsdk.ugeno.event.request;

public interface RequestCallback {
    void onResult(String result);
}
