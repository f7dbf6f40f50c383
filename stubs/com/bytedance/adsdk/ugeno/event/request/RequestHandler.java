// Stand-in for the ad SDK's template engine (ugeno, not served): a request registered before anyone waits on it; it hands its result to the callback set later.
package com.bytedance.adsdk.ugeno.event.request;

public class RequestHandler implements RequestTask {
    private RequestCallback callback;

    @Override
    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }
}
