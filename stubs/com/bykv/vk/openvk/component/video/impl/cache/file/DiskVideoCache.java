// Stand-in for the ad SDK's second video cache (not served): the same directory layout and checks as VideoFileCache.
package com.bykv.vk.openvk.component.video.impl.cache.file;

import com.bytedance.sdk.component.cache.VideoFileCache;

public class DiskVideoCache extends VideoFileCache {
}
