// Stand-in for the video cache factory of the Kuaishou ad SDK's video engine (com.kwad), which is not
// served: every kind of cache is the plain stand-in proxy.
package com.kwad.sdk.core.videocache.factory;

import android.content.Context;

import com.kwad.sdk.core.videocache.VideoProxy;

public final class VideoCacheFactory {
    private VideoCacheFactory() {
    }

    public static VideoProxy create(Context context, int kind, int variant) {
        return new VideoProxy();
    }

    public static VideoProxy createDefault(Context context) {
        return new VideoProxy();
    }
}
