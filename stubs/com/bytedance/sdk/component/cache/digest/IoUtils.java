// Stand-in for the ad SDK's stream helpers (com.bytedance.sdk.component.cache.digest, not served): closes without throwing.
package com.bytedance.sdk.component.cache.digest;

import java.io.Closeable;

public class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
