package com.bytedance.sdk.component.cache.io;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;

// The image pipeline's disk cache: a folder that cannot be opened leaves a cache that holds nothing.
@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {
    @Test
    public void cacheThatFailedToOpenHoldsNoKey() throws IOException {
        File notAFolder = File.createTempFile("disk-cache", ".tmp");
        notAFolder.deleteOnExit();
        DiskCache cache = new DiskCache(notAFolder, 1024, Executors.newSingleThreadExecutor());

        assertFalse(cache.has("image"));
    }
}
