// Stand-in for the ad load manager of the Kuaishou ad SDK (com.kwad), which is not served: it hands
// each ad request to the cache dispatcher and keeps the native ads that were loaded.
package com.kwad.components.ad;

import com.kwad.components.core.cache.CacheDispatcher;
import com.kwad.components.core.request.model.AdRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KsAdLoadManager {
    private static final KsAdLoadManager INSTANCE = new KsAdLoadManager();
    private final List<Object> loadedAds = new CopyOnWriteArrayList<>();

    private KsAdLoadManager() {
    }

    public static KsAdLoadManager getInstance() {
        return INSTANCE;
    }

    public void load(AdRequest request) {
        CacheDispatcher.getInstance().dispatch(request);
    }

    public void loadAd(AdRequest request) {
        load(request);
    }

    public void registerLoadedAds(List<?> ads) {
        loadedAds.addAll(ads);
    }
}
