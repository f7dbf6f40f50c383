// Stand-in for the interstitial page's shared state of the Kuaishou ad SDK (com.kwad), which is not
// served: the ad that the page shows, how it plays, the app's listener, and the page's layout as its
// script gives it.
package com.kwad.components.ad.interstitial.presenter;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.widget.TouchCoordsView;

public class InterstitialPageInfo {
    public AdResultData mAdResultData;
    public AdTemplate mAdTemplate;
    public TouchCoordsView touchCoordsView;
    public KsVideoPlayConfig videoPlayConfig;
    public KsInterstitialAd.AdInteractionListener adListener;
    /** The script gave the page its layout. */
    public boolean pageReady;
    public int pageHeight;
    public int pageStyle;

    public void setPageParams(int pageHeight, int pageStyle) {
        this.pageHeight = pageHeight;
        this.pageStyle = pageStyle;
    }
}
