package ksadapter.core.agent.impl;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.welbetra.KuaishouAdapter;

import java.util.List;

import ad.manager.AdRequest;
import app.cache2.LogUtil;

/** Reports to a request whether the network loaded a draw ad for it. */
public class DrawAdLoadListener implements KsLoadManager.DrawAdListener {
    private final AdRequest request;

    public DrawAdLoadListener(AdRequest request) {
        this.request = request;
    }

    @Override
    public void onError(int code, String msg) {
        LogUtil.debugMessage(KuaishouAdapter.TAG, "KSAgent   draw load error " + code + " " + msg);
        request.onLoadFailed(String.valueOf(code), msg);
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> ads) {
        if (ads == null || ads.isEmpty()) {
            request.onLoadFailed("", "KSAgent   no draw ad");
            return;
        }
        request.onLoaded();
    }
}
