// Stand-in for the ad SDK's web page size source (SDK internal, not served): the size the page's controller tells
// the page it has.
package com.bytedance.sdk.openadsdk.core.callback;

public interface SizeProvider {
    int getWidth();

    int getHeight();
}
