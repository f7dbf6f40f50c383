// Stand-in for VideoPlayerStatus of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.response.model;

public class VideoPlayerStatus extends BaseJsonModel {
    public int mVideoPlayerBehavior;
    public int mVideoPlayerType;
}
