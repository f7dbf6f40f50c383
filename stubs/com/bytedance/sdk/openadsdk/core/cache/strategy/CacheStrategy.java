// Stand-in for the ad SDK's ad cache strategy interface (SDK internal, not served): how loaded ads are stored,
// checked and read back; Simple-, Disk- and ReferenceCacheStrategy implement it.
package com.bytedance.sdk.openadsdk.core.cache.strategy;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

public interface CacheStrategy {
    void storeReference(AdExtraInfo extraInfo, AdModel model, Object adInfoData, boolean isCacheExpirationTime);

    void storeIfUnbound(AdExtraInfo extraInfo, AdModel model);

    void storeIfFlagged(AdExtraInfo extraInfo, AdModel model);

    void remove(String key);

    boolean isValid(String key);

    void store(AdExtraInfo extraInfo, AdModel model);

    AdModel load(String key, long now);

    void save(String key, AdModel model);
}
