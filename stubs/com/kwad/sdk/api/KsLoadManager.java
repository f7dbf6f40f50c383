// Stand-in for the load manager of the Kuaishou ad SDK's public API (com.kwad.sdk.api), which is not
// served: the listeners through which a load answers. Only the members that the tree calls.
package com.kwad.sdk.api;

import java.util.List;

public interface KsLoadManager {
    interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    interface BannerAdListener {
        void onError(int code, String msg);

        void onBannerAdLoad(KsBannerAd ad);
    }
}
