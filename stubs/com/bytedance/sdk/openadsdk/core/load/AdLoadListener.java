// Stand-in for the ad SDK's ad load listener (SDK internal, not served): told the ads a load brought.
package com.bytedance.sdk.openadsdk.core.load;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.util.List;

public interface AdLoadListener {
    void onLoaded(boolean success, List<AdModel> models, boolean preload);
}
