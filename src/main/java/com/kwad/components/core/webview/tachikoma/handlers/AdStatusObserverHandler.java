/*
 * Pushes ad status to the JS side both on request and on change. handle runs the base handling,
 * then responds with the template's current AdStatusInfo. As an Observer, update responds again
 * each time the observed object notifies with a non-null value.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.model.JsCallback;

import java.util.Observable;
import java.util.Observer;

import strguard.runtime.core.codec.impl.StringDecoder;

public final class AdStatusObserverHandler extends BaseTkHandler implements Observer {
    private AdTemplate mAdTemplate;

    public AdStatusObserverHandler(AdTemplate adTemplate) {
        mAdTemplate = adTemplate;
    }

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        super.handle(params, callback);
        respond(mAdTemplate.mAdStatusInfo);
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 241);
    }

    @Override
    public final void update(Observable observable, Object o) {
        // The notify argument must be an AdStatusInfo or null; null is skipped, and any other type
        // fails the cast.
        final AdStatusInfo adStatusInfo = (AdStatusInfo) o;
        if (adStatusInfo != null) {
            respond(adStatusInfo);
        }
    }
}
