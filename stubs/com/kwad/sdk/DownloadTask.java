// Stand-in for the download task of the Kuaishou ad SDK (com.kwad), which is not served: the
// request that the download service is started with, and a download's state as the SDK's download
// engine keeps it (the engine is not part of this tree).
package com.kwad.sdk;

import java.io.Serializable;

public final class DownloadTask {
    public boolean downloadEnablePause;
    private int id;
    private Object tag;
    private String targetFilePath;
    private long totalBytes;
    private long soFarBytes;
    private boolean paused;
    private boolean completed;
    private boolean notificationRemoved;

    private DownloadTask() {
    }

    public int getId() {
        return id;
    }

    /** The download's parameters (DownloadParams). */
    public Object getTag() {
        return tag;
    }

    public String getTargetFilePath() {
        return targetFilePath;
    }

    public long getSmallFileTotalBytes() {
        return totalBytes;
    }

    public long getSmallFileSoFarBytes() {
        return soFarBytes;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isNotificationRemoved() {
        return notificationRemoved;
    }

    public void setNotificationRemoved(boolean notificationRemoved) {
        this.notificationRemoved = notificationRemoved;
    }

    public static class DownloadRequest implements Serializable {
    }
}
