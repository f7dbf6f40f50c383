// Stand-in for the Baidu ad SDK API (com.baidu.mobads), which is not served: only the members that
// the app calls, written from those callers. No ad service stands behind it: every load answers
// through the caller's listener that no ad came.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashMap;

/** An interstitial ad; its load fails, as no ad comes, so it has no price and nothing to show. */
public class ExpressInterstitialAd {
    private static final int NO_AD_CODE = 3040;
    private static final String NO_AD = "no ad";
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onAdFailed(NO_AD_CODE, NO_AD);
        }
    }

    public void show(Activity activity) {
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, Object listener) {
    }

    public void biddingFail(LinkedHashMap<String, Object> info, Object listener) {
    }
}
