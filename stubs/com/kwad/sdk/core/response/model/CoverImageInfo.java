// Stand-in for CoverImageInfo of the Kuaishou ad SDK (com.kwad), which is not served: the image
// that stands for an ad's video, its size, and whether it is the cover rather than the first frame.
package com.kwad.sdk.core.response.model;

public class CoverImageInfo {
    public final String url;
    public final int width;
    public final int height;
    public final boolean resize;
    public final boolean isCover;

    public CoverImageInfo(String url, int width, int height, boolean resize, boolean isCover) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.resize = resize;
        this.isCover = isCover;
    }
}
