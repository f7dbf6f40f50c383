// Stand-in for the ad SDK's small request library (SDK internal, not served): sets up a request before it is built.
package com.bytedance.sdk.component.net.callback;

import com.bytedance.sdk.component.net.request.NetRequest;

public interface RequestConfigurator {
    void configure(NetRequest request);
}
