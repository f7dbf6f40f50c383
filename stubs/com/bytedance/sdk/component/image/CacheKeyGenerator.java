// Stand-in for the ad SDK's image pipeline (not served): makes a request's cache keys.
package com.bytedance.sdk.component.image;

import com.bytedance.sdk.component.image.core.ImageRequest;

public interface CacheKeyGenerator {
    String generateBitmapKey(ImageRequest request);

    String generateRawKey(ImageRequest request);
}
