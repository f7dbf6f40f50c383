// Stand-in for the ad SDK's image pipeline (not served): makes a load request's cache keys.
package com.bytedance.sdk.component.loader;

public interface KeyGenerator {
    String getSourceKey(LoadRequest request);

    String getFullKey(LoadRequest request);
}
