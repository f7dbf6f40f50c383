// Stand-in for the ad SDK's image-pipeline cache interface (not served): the members DiskCache implements.
package com.bytedance.sdk.component.image;

import java.io.InputStream;

public interface PipelineContext {
    boolean has(Object key);

    Object get(Object key);

    InputStream openStream(String key);

    boolean write(String key, byte[] data);

    void resize(double factor);
}
