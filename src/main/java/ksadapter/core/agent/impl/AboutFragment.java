package ksadapter.core.agent.impl;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.welbetra.KuaishouAdapter;

import java.util.List;

import ad.manager.AdRequest;
import ad.nativead.AdSlot2;
import app.cache2.LogUtil;

/** Hands the template feed ad that the network loaded to the request in its slot, or fails the request. */
public class AboutFragment implements KsLoadManager.FeedAdListener {
    private final AdRequest request;
    private final AdSlot2 slot;

    public AboutFragment(AdRequest request, AdSlot2 slot) {
        this.request = request;
        this.slot = slot;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtil.debugMessage(KuaishouAdapter.TAG, "KSAgent   feed load error " + code + " " + msg);
        request.onLoadFailed(String.valueOf(code), msg);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> ads) {
        if (ads == null || ads.isEmpty()) {
            request.onLoadFailed("", "KSAgent   no feed ad");
            return;
        }
        slot.setAdData(ads.get(0));
        request.dispatch(slot);
    }
}
