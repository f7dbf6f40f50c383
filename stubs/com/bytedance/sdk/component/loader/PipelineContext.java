// Stand-in for the ad SDK's image pipeline (not served): one of the loader's byte caches.
package com.bytedance.sdk.component.loader;

public interface PipelineContext {
    byte[] get(String key);
}
