// Stand-in for the crash-report SDK's upload state and its report server (not served; the SDK's server is not rebuilt): routes
// are built from the host's endpoint, reports are kept on disk for upload, and no post reaches a server.
package com.bytedance.vf.upload;

import java.util.Map;

public class SdkState {
    public static boolean classPresent;

    public static enum NetworkType2 {
        UNKNOWN, WIFI, MOBILE_2G, LTE, MOBILE;
    }

    public static class PostResult {
        private final boolean success;

        PostResult(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    public static String buildRoute(String endpoint) {
        return endpoint == null ? "" : endpoint;
    }

    public static String baseUrl(Map<String, Object> params) {
        return "";
    }

    public static boolean uploadMode() {
        return true;
    }

    public static boolean saveMode() {
        return false;
    }

    public static PostResult post(String route, String body) {
        return new PostResult(false);
    }

    public static void submit(UploadRequest request) {
    }
}
