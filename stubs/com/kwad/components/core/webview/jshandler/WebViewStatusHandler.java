// Stand-in for WebViewStatusHandler of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.webview.handler.data.WebViewExtraParams;

public class WebViewStatusHandler {

    public static class Status extends BaseJsonModel {
        public boolean enabled;
        public WebViewExtraParams extraParams;
        public int statusCode;
        public String statusMessage;
    }
}
