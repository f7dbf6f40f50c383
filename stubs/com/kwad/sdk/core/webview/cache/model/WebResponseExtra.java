// Stand-in for WebResponseExtra of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.webview.cache.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class WebResponseExtra extends BaseJsonModel {
    public String extraValue1;
    public String extraValue2;
    public String extraValue3;
    public String extraValue4;
}
