// Stand-in for CachedResource of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.webview.cache.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class CachedResource extends BaseJsonModel {
    public String charset;
    public String contentEncoding;
    public String contentType;
    public WebResponseExtra extra;
    public int status;
    public String filePath;
    public String host;
}
