/*
 * Loads an ad when the presenter binds and relays the load callbacks to listeners held by the
 * caller context. onBind reads a local enable flag, logs it, and starts a load with this object as
 * the listener. That happens only when the template has a scene and the flag is on. A loaded
 * result is saved and forwarded only if its first template is cacheable. Errors and request
 * results are always passed on to every listener.
 */
package com.kwad.components.ad.reward.presenter;

import androidx.annotation.Nullable;

import com.kwad.components.core.request.AdInfoLoader;
import com.kwad.components.core.request.AdResultData;
import com.kwad.sdk.core.local.LocalSettings;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.List;

import app.util.text.helper.MiscHelper;

import guard.runtime.strings.codec.impl.StringDecoder;

public final class RewardCachePresenter extends BasePresenter implements AdInfoLoader.AdLoadListener {
    @Override
    public final void onBind() {
        super.onBind();
        boolean cacheEnabled = LocalSettings.isEnabled();
        String tag = StringDecoder.decode(new byte[]{}, 200);
        MiscHelper.logDebugBool(new StringBuilder(com.shield.text.codec.StringDecoder.decode(new byte[]{}, 107)), cacheEnabled, tag);
        SceneImpl sceneImpl = this.mAdTemplate.mAdScene;
        // Both conditions are required, so a template with no scene never starts a load, even when
        // the flag is enabled.
        if (sceneImpl != null && cacheEnabled) {
            AdInfoLoader.loadAd(sceneImpl, this);
        }
    }

    @Override
    public final void onAdLoaded(@Nullable List<AdResultData> list) {
        // A null or empty result returns here, so the caller context's listeners get no onAdLoaded
        // call at all.
        if (list == null || list.size() == 0) {
            return;
        }
        Logger2.d(StringDecoder.decode(new byte[]{}, 127), com.shield.text.codec.StringDecoder.decode(new byte[]{}, 159) + list.size());
        AdTemplate adTemplate = list.get(0).getAdTemplate();
        // Only the first result decides the outcome. If it is not cacheable, nothing is saved and
        // listeners are not told, even though a list arrived.
        boolean cacheable = AdTemplateHelper.isCacheable(adTemplate);
        List<AdInfoLoader.AdLoadListener> listeners = this.callerContext.getAdLoadListeners();
        if (cacheable) {
            // The position and ad ids are saved before the listener check, so they are stored even
            // when no listeners are registered.
            LocalSettings.saveCachedAd(AdInfoHelper.getPosId(adTemplate), AdInfoHelper.getAdId(adTemplate));
            if (listeners == null) {
                return;
            }
            for (AdInfoLoader.AdLoadListener listener : listeners) {
                listener.onAdLoaded(list);
            }
        }
    }

    @Override
    public final void onError(int i, String str) {
        List<AdInfoLoader.AdLoadListener> listeners = this.callerContext.getAdLoadListeners();
        if (listeners == null) {
            return;
        }
        for (AdInfoLoader.AdLoadListener listener : listeners) {
            listener.onError(i, str);
        }
    }

    @Override
    public final void onRequestResult(int i) {
        List<AdInfoLoader.AdLoadListener> listeners = this.callerContext.getAdLoadListeners();
        if (listeners == null) {
            return;
        }
        for (AdInfoLoader.AdLoadListener listener : listeners) {
            listener.onRequestResult(i);
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
    }
}
