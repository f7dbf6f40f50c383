/*
 * Accepts a cache size only while it is at most a positive byte limit fixed at construction; a
 * limit of zero or less is rejected with IllegalArgumentException, and a size equal to the limit
 * still passes.
 */
package com.kwad.sdk.core.videocache.key;

import app.util.codec.helper.strings.StringDecoder;

public final class SizeLimitedCacheLimit extends CacheLimit {
    private final long maxSize;

    public SizeLimitedCacheLimit(long maxSizeBytes) {
        if (maxSizeBytes > 0) {
            this.maxSize = maxSizeBytes;
            return;
        }
        throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 78));
    }

    @Override
    public final boolean isWithinLimit(long size) {
        return size <= this.maxSize;
    }
}
