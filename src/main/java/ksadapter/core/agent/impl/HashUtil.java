package ksadapter.core.agent.impl;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.welbetra.KuaishouAdapter;

import ad.manager.AdRequest;
import app.cache2.LogUtil;

/** Reports what the showing rewarded video does to its request, and marks the reward when the network grants it. */
public class HashUtil implements KsRewardVideoAd.RewardAdInteractionListener {
    private final RouteRequest agent;
    private final AdRequest request;

    public HashUtil(RouteRequest agent, AdRequest request) {
        this.agent = agent;
        this.request = request;
    }

    @Override
    public void onAdShow() {
        request.onShow();
    }

    @Override
    public void onAdClicked() {
        request.onClicked();
    }

    @Override
    public void onRewardVerify() {
        agent.rewardVerified = true;
        request.onRewardVerified();
    }

    @Override
    public void onAdClosed() {
        request.onClosed();
    }

    @Override
    public void onExtraRewardVerify(int extraRewardType) {
        LogUtil.debugMessage(KuaishouAdapter.TAG, "KSAgent   extra reward " + extraRewardType);
    }
}
