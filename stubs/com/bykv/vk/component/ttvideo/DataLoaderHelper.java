// Stand-in for the video engine's data loader (the engine is not served): the cache info of one cached video.
package com.bykv.vk.component.ttvideo;

public class DataLoaderHelper {
    public static class DataLoaderCacheInfo {
        // Bytes cached from the start of the video.
        public long mCacheSizeFromZero;
        // Bytes of the whole video.
        public long mMediaSize;
    }
}
