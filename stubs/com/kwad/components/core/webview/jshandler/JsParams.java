// Stand-in for the Kuaishou ad SDK's (com.kwad) holder of JS call parameters, which is not served:
// the parameters of a call from the page, read from JSON.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class JsParams {
    public static class Params extends BaseJsonModel {
    }
}
