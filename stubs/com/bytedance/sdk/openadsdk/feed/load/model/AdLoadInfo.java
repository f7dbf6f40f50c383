// Stand-in for the ad SDK's feed ad content view type (SDK internal, not served): a landing page opened from such a
// view is the native page.
package com.bytedance.sdk.openadsdk.feed.load.model;

public interface AdLoadInfo {
}
