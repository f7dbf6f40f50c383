// Stand-in for the click handler of the Kuaishou ad SDK's (com.kwad) JS bridge, which is not served:
// a click that the page's script reports is logged as the subclass builds it; opening the ad is the
// ad service's work, which is not rebuilt. The SDK's bridge key is among its hidden strings: none.
package com.kwad.components.core.webview.jshandler;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.adlog.payload.AdLogBuilder;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import org.json.JSONObject;

public class ClickActionJsHandler implements JsHandler {
    protected final JsBridgeContext bridgeContext;

    public ClickActionJsHandler(JsBridgeContext bridgeContext) {
        this.bridgeContext = bridgeContext;
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void handle(String params, JsCallback callback) {
        try {
            ClickInfo info = new ClickInfo();
            info.parseJson(new JSONObject(params));
            handleClick(info);
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
    }

    @Override
    public void onDestroy() {
    }

    public void handleClick(ClickInfo click) {
        AdLogBuilder builder = new AdLogBuilder();
        buildLogInfo(builder);
        reportClick(true, null, null, builder);
    }

    public void buildLogInfo(AdLogBuilder builder) {
    }

    public void reportClick(boolean viable, AdTemplate adTemplate, @Nullable JSONObject jsonObject,
                            @Nullable AdLogBuilder builder) {
    }

    /** The script's click: its action type and the action's parameters as JSON text. */
    public static class ClickInfo extends BaseJsonModel {
        public int actionType;
        public String params;

        public int getActionType() {
            return actionType;
        }

        public String getParams() {
            return params;
        }
    }
}
