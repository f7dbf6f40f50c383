package ksadapter.core.agent.impl;

import android.util.SparseArray;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.model.LossInfo;

/** The kwai rewarded videos that were loaded, by request, and whether the one showing earned its reward. */
public class RouteRequest {
    public final SparseArray<KsRewardVideoAd> adMap = new SparseArray<>();
    public final LossInfo lossInfo = new LossInfo();
    public boolean rewardVerified;
}
