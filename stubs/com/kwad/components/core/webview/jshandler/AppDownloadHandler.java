// Stand-in for AppDownloadHandler of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class AppDownloadHandler {

    public static class DownloadStatus extends BaseJsonModel {
        public int flag;
        public int progress;
        public long soFarBytes;
        public int status;
        public long totalBytes;
    }

    public static class PackageInfo extends BaseJsonModel {
        public String appName;
        public String packageName;
    }
}
