// Stand-in for TextHandler of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class TextHandler {

    public static class TextRequest extends BaseJsonModel {
        public String text;
    }

    public static class TextResponse extends BaseJsonModel {
        public int code;
        public String message;
        public int status;
        public int type;
    }
}
