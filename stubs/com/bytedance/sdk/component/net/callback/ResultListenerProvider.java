// Stand-in for the ad SDK's small request library (SDK internal, not served): gives the listener of a request's result.
package com.bytedance.sdk.component.net.callback;

public interface ResultListenerProvider {
    ResultListener getResultListener();
}
