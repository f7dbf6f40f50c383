// Stand-in for the video view listener of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.core.video.videoview;

public interface VideoViewListener {
}
