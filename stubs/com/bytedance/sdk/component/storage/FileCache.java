// Stand-in for the ad SDK's key-value file writer interface (not served): stores a map to a file.
package com.bytedance.sdk.component.storage;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public interface FileCache {
    void store(Map<String, Object> map, File file) throws IOException;
}
