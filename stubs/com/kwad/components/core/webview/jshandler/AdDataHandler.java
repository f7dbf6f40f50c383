// Stand-in for the ad-data JS handler of the Kuaishou ad SDK (com.kwad), which is not served: its
// model, the ads of a response as the page reads them.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.BaseJsonModel;

import org.json.JSONObject;

public final class AdDataHandler {
    private AdDataHandler() {
    }

    public static final class AdData extends BaseJsonModel {
        private final AdResultData data;

        public AdData(AdResultData data) {
            this.data = data;
        }

        @Override
        public JSONObject toJson() {
            return data.toJson();
        }
    }
}
