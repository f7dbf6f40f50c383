// Stand-in for JsParamHandler of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class JsParamHandler {

    public static class JsHandlerParams extends BaseJsonModel {
        public String data;
    }

    public static class Param extends BaseJsonModel {
        public String extraValue;
        public String primaryValue;
        public String secondaryValue;
    }
}
