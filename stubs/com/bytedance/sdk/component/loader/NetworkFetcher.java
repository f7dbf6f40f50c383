// Stand-in for the ad SDK's image pipeline (not served): fetches one request over the network.
package com.bytedance.sdk.component.loader;

public interface NetworkFetcher<R> {
    R call(FetchRequest request);
}
