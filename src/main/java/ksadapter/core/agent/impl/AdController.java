package ksadapter.core.agent.impl;

import android.util.SparseArray;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.model.LossInfo;

/** The kwai interstitial ads that were loaded, by request, until the adapter shows or drops them. */
public class AdController {
    public final SparseArray<KsInterstitialAd> adMap = new SparseArray<>();
    public final LossInfo lossInfo = new LossInfo();
}
