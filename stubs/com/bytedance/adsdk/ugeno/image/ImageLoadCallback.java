// Stand-in for the ad SDK's template engine (ugeno, not served): told when an image load ends.
package com.bytedance.adsdk.ugeno.image;

import com.bytedance.adsdk.ugeno.ImageLoader;

public interface ImageLoadCallback extends ImageLoader.Callback {
}
