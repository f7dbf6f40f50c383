// Stand-in for AppLog's stream helpers (com.bytedance.bdtracker, not served): closes without throwing.
package com.bytedance.bdtracker;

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
