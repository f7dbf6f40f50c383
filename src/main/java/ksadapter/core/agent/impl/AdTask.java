package ksadapter.core.agent.impl;

import android.util.SparseArray;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.model.LossInfo;

/** The kwai native ads that were loaded, by request, until the adapter drops them. */
public class AdTask {
    public final SparseArray<KsNativeAd> adMap = new SparseArray<>();
    public final LossInfo lossInfo = new LossInfo();
}
