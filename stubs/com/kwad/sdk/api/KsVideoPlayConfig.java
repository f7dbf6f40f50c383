// Stand-in for KsVideoPlayConfig of the Kuaishou ad SDK (com.kwad), which is not served: how a
// video ad is to be played. Only the members that the app calls; written from its callers.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private boolean showLandscape;
    private boolean videoSoundEnable;

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            config.showLandscape = landscape;
            return this;
        }

        public Builder videoSoundEnable(boolean enable) {
            config.videoSoundEnable = enable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }
}
