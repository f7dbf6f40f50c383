// Stand-in for the live room's end result of the Kuaishou ad SDK (com.kwad), which is not served: the
// figures of a live stream that ended, as the live service gives them.
package com.kwad.components.ad.reward.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class AdLiveEndResultData extends BaseJsonModel {
    public static class AdLivePushEndInfo extends BaseJsonModel {
        public String mDisplayLikeUserCount;
        public String mDisplayWatchingUserCount;
        /** The stream's length in milliseconds. */
        public long mLiveDuration;
    }
}
