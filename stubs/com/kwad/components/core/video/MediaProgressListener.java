// Stand-in for the video progress listener of the Kuaishou ad SDK (com.kwad), which is not served: told
// of the video's length and the time played, in milliseconds; the video engine is not rebuilt.
package com.kwad.components.core.video;

public abstract class MediaProgressListener {
    public void onMediaPlayProgress(long duration, long position) {
    }
}
