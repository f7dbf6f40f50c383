// Stand-in for the JS bridge callback of the Kuaishou ad SDK (com.kwad), which is not served:
// how a handler answers the web page.
package com.kwad.sdk.core.webview.model;

import com.kwad.sdk.core.JsonModel;

public interface JsCallback {
    void onSuccess(JsonModel result);

    void onError(int code, String message);
}
