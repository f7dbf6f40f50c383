// Stand-in for the ad SDK's offline resource reader (SDK internal, not served): opens a resource's saved copy.
package com.bytedance.sdk.openadsdk.network;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class OfflineResources {
    // the saved file of the resource at url, or null when none was saved
    public static InputStream openStream(String url, String savedPath) throws IOException {
        if (savedPath == null || !new File(savedPath).isFile()) {
            return null;
        }
        return new FileInputStream(savedPath);
    }
}
