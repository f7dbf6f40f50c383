// Stand-in for the JS invocation model of the Kuaishou ad SDK (com.kwad), which is not served: an
// action that the page's script reports.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public final class JsInvocation {
    public static final class Action extends BaseJsonModel {
        public String actionType;
    }
}
