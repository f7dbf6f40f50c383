// Stand-in for DownloadInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.download;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class DownloadInfo extends BaseJsonModel {
    public String appPackageName;
    public long costTime;
    public String downloadId;
    public long downloadTime;
    public int errorCode;
    public String errorMessage;
    public String filePath;
    public long fileSize;
    public int retryCount;
    public int status;
    public String url;
}
