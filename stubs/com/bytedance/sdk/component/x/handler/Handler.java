// Stand-in for the ad SDK's image pipeline (not served): one step of the loader-side handler chain.
package com.bytedance.sdk.component.x.handler;

import com.bytedance.sdk.component.loader.core.RequestContext;

public interface Handler {
    void handle(RequestContext context);

    String getName();
}
