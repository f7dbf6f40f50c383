// Stand-in for the ad SDK's connection opener of the download engine (SDK internal, not in the tree): the engine is not rebuilt and downloads nothing, so no connection is opened.
package com.bytedance.sdk.openadsdk.core.download;

import com.ss.android.socialbase.downloader.uv.cy;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class ImageParser {
    public static Response connect(String url, List<cy> headers) {
        return null;
    }

    public static class Response {
        public HttpURLConnection connection;
        public int responseCode;
        public InputStream inputStream;
        public Map<String, String> headers;
    }
}
