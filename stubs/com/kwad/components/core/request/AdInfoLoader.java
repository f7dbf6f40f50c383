// Stand-in for the ad info loader of the Kuaishou ad SDK (com.kwad), which is not served: it loads
// the ads of a scene through the load manager; the ad server is not rebuilt, so the answer is the
// load's "no ad".
package com.kwad.components.core.request;

import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.ArrayList;
import java.util.List;

public final class AdInfoLoader {
    private AdInfoLoader() {
    }

    public static void loadAd(SceneImpl scene, final AdLoadListener listener) {
        KsAdLoadManager.getInstance().load(new AdRequest.Builder().setImpInfo(new ImpInfo(scene))
                .setListener(new AdRequestListener() {
                    @Override
                    public void onSuccess(com.kwad.sdk.core.response.model.AdResultData adResultData) {
                        List<AdResultData> ads = new ArrayList<>();
                        for (AdTemplate template : adResultData.getAdTemplateList()) {
                            ads.add(new AdResultData(template));
                        }
                        listener.onAdLoaded(ads);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        listener.onError(errorCode, errorMessage);
                    }
                }).build());
    }

    public interface AdLoadListener {
        void onError(int code, String msg);

        void onAdLoaded(List<AdResultData> ads);

        void onRequestResult(int requestCode);
    }
}
