// Stand-in for JsBridgeHandler of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class JsBridgeHandler {

    public static class CallResult extends BaseJsonModel {
        public int errorCode;
        public int subCode;
        public boolean success;
        public long timestamp;
    }
}
