// Stand-in for JsCallHandler of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class JsCallHandler {

    public static class JsCallResult extends BaseJsonModel {
        public String errorMsg;
        public int status;

        public boolean isSuccess() {
            return status == 1;
        }
    }

    /** Told of the playable's answer to the page's check. */
    public interface Callback {
        void onResult(JsCallResult result);
    }
}
