// Stand-in for ContentHandler of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class ContentHandler {

    public static class ContentData extends BaseJsonModel {
        public String data;
    }
}
