// Stand-in for the ad SDK's express ad view that holds its media state (SDK internal, not served).
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import com.bytedance.sdk.openadsdk.core.multipro.model.AdConfig;

public interface ConfigHolder {
    AdConfig getAdConfig();
}
