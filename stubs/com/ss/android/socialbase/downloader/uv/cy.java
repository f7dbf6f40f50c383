// Stand-in for the download library's request header of a download (an outside download engine, not served).
package com.ss.android.socialbase.downloader.uv;

public class cy {
}
