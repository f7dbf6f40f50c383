// Stand-in for DownloadProgressHandler of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class DownloadProgressHandler {

    public static class DownloadProgress extends BaseJsonModel {
        public double progress;
        public long soFarBytes;
        public double speed;
        public int status;
        public long totalBytes;
    }

    public static class WebViewApInfo extends BaseJsonModel {
        public String value;
    }

    public static class WebViewDownloadProgress extends BaseJsonModel {
        public double progress;
        public long soFarBytes;
        public double speed;
        public int status;
        public long totalBytes;
    }
}
