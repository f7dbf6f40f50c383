// Stand-in for the entry point of the Kuaishou ad SDK's public API (com.kwad.sdk.api), which is not
// served: only the members that the app calls, written from its callers. No ad service stands behind
// it: every load answers through the caller's listener that no ad was filled.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.core.network.ErrorCode;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new NoFillLoadManager();

    private KsAdSDK() {
    }

    /** Starts the SDK for the app id: with no ad service behind it, there is nothing more to set up than the id. */
    public static boolean init(Context context, String appId) {
        return context != null && !TextUtils.isEmpty(appId);
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /** Answers each load that no ad was filled. */
    private static final class NoFillLoadManager implements KsLoadManager {
        private static final ErrorCode NO_AD = ErrorCode.DATA_EMPTY;

        @Override
        public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
            listener.onError(NO_AD.errorCode, NO_AD.msg);
        }

        @Override
        public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
            listener.onError(NO_AD.errorCode, NO_AD.msg);
        }

        @Override
        public void loadNativeAd(KsScene scene, NativeAdListener listener) {
            listener.onError(NO_AD.errorCode, NO_AD.msg);
        }

        @Override
        public void loadDrawAd(KsScene scene, DrawAdListener listener) {
            listener.onError(NO_AD.errorCode, NO_AD.msg);
        }

        @Override
        public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
            listener.onError(NO_AD.errorCode, NO_AD.msg);
        }

        @Override
        public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
            listener.onError(NO_AD.errorCode, NO_AD.msg);
        }

        @Override
        public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
            listener.onError(NO_AD.errorCode, NO_AD.msg);
        }
    }
}
