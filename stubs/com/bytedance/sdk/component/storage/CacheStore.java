// Stand-in for the ad SDK's key-value file reader interface (not served): loads a file's map.
package com.bytedance.sdk.component.storage;

import java.io.File;
import java.util.Map;

public interface CacheStore {
    Map<String, Object> load(File file);
}
