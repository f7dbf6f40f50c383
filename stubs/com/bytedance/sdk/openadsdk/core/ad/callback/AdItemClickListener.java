// Stand-in for the ad SDK's item-click callback (SDK internal, not served): told when the host has taken the click
// that a request hands it.
package com.bytedance.sdk.openadsdk.core.ad.callback;

public interface AdItemClickListener {
    void onItemClick();
}
