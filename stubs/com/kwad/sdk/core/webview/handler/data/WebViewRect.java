// Stand-in for WebViewRect of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.webview.handler.data;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class WebViewRect extends BaseJsonModel {
    public int height;
    public int width;
    public double x;
    public double y;
}
