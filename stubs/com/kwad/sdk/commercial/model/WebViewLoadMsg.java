// Stand-in for WebViewLoadMsg of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class WebViewLoadMsg extends BaseJsonModel {
    public WebViewLoadMsg setUrl(String url) {
        this.url = url;
        return this;
    }
    public String costTime;
    public String failReason;
    public String interval;
    public int state;
    public String url;
    public WebViewLoadMsg setState(int state) {
        this.state = state;
        return this;
    }
    public WebViewLoadMsg setCostTime(String costTime) {
        this.costTime = costTime;
        return this;
    }
    public WebViewLoadMsg setInterval(String interval) {
        this.interval = interval;
        return this;
    }
    public WebViewLoadMsg setFailReason(String failReason) {
        this.failReason = failReason;
        return this;
    }
}
