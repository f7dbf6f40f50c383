// Stand-in for the download library's download task (an outside download engine, not served): a file being downloaded. The engine is not rebuilt and runs no task; this plain form holds nothing.
package com.ss.android.socialbase.downloader.uv;

public class m {
    public String b() {
        return null;
    }

    public String getFilePath() {
        return null;
    }

    public int getStatus() {
        return 0;
    }
}
