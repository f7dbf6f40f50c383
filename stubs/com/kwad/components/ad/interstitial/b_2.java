// Stand-in for the Kuaishou ad SDK's interstitial ad (com.kwad.components.ad.interstitial, not served;
// its class name is scrambled): the loaded ad that shows in a dialog which it holds. No ad service
// stands behind this program, so none is ever made; the adapter dismisses the dialog through reflection.
package com.kwad.components.ad.interstitial;

import android.app.Dialog;

import com.kwad.sdk.api.KsInterstitialAd;

public abstract class b_2 implements KsInterstitialAd {
    private Dialog dialog;
}
