// Stand-in for the ad request model of the Kuaishou ad SDK (com.kwad), which is not served: what a
// load asks for (the scene's impression info) and whom it answers.
package com.kwad.components.core.request.model;

import com.kwad.components.core.request.AdRequestListener;
import com.kwad.components.core.request.RequestCallback;
import com.kwad.components.core.request.RequestHelper;
import com.kwad.sdk.internal.api.SceneImpl;

public class AdRequest {
    public RequestParams requestParams = new RequestParams();
    public AdRequestListener listener;
    public RequestCallback callback;
    private RequestHelper requestHelper;
    private boolean switchOn;
    private boolean preloadEnabled;
    private String source;

    public long getPosId() {
        return requestParams.adScene == null ? 0L : requestParams.adScene.getPosId();
    }

    public String getRequestExtra() {
        return source;
    }

    public RequestHelper getRequestHelper() {
        return requestHelper;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** The scene that a request is made for. */
    public static class RequestParams {
        public SceneImpl adScene;
    }

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder setImpInfo(ImpInfo impInfo) {
            request.requestParams.adScene = impInfo.adScene;
            return this;
        }

        public Builder setSwitchOn(boolean switchOn) {
            request.switchOn = switchOn;
            return this;
        }

        public Builder setPreloadEnabled(boolean preloadEnabled) {
            request.preloadEnabled = preloadEnabled;
            return this;
        }

        public Builder setListener(AdRequestListener listener) {
            request.listener = listener;
            return this;
        }

        public Builder setCallback(RequestCallback callback) {
            request.callback = callback;
            return this;
        }

        public Builder setRequestHelper(RequestHelper requestHelper) {
            request.requestHelper = requestHelper;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
