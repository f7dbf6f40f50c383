// Stand-in for the missing part of the ad SDK: ImageResponse, with the members the tree's files use.
package com.bytedance.sdk.component.image;

public interface ImageResponse {
    default Object getData() {
        return null;
    }
    // Whether the data is an animated GIF's bytes; this pipeline hands decoded bitmaps only.
    default boolean isGif() {
        return false;
    }
    default java.util.Map getHeaders() {
        return null;
    }
    // The image's own data (size, play time of an animated image, format); this pipeline reads none.
    default Meta getMeta() {
        return null;
    }
    interface Meta {
        long getSize();

        long getDuration();

        String getFormat();
    }
}
