// Stand-in for DownloadInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.download;

import com.kwad.sdk.commercial.model.BaseEvent;

public class DownloadInfo extends BaseEvent {
    public Object duration;
    public DownloadInfo setDuration(Object duration) {
        this.duration = duration;
        return this;
    }
    public DownloadInfo setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }
    public Object errorMsg;
    public DownloadInfo setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
    public Object installSource;
    public DownloadInfo setInstallSource(Object installSource) {
        this.installSource = installSource;
        return this;
    }
    public Object openAppStoreType;
    public DownloadInfo setOpenAppStoreType(Object openAppStoreType) {
        this.openAppStoreType = openAppStoreType;
        return this;
    }
    public DownloadInfo setStatus(int status) {
        this.status = status;
        return this;
    }
    public static DownloadInfo create() {
        return new DownloadInfo();
    }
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

    public DownloadInfo applyTemplate(com.kwad.sdk.core.response.model.AdTemplate adTemplate) {
        setAdTemplate(adTemplate);
        return this;
    }
}
