// Stand-in for the ad SDK's small request library (SDK internal, not served): told whether a request succeeded.
package com.bytedance.sdk.component.net.callback;

import com.bytedance.sdk.component.net.request.NetRequest;

import java.util.Map;

public interface ResultListener {
    void onFailure(NetRequest request, Map<String, Object> data);

    void onSuccess(NetRequest request, Map<String, Object> data);
}
