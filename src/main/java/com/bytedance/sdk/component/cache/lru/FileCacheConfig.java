/*
 * Carries memory and disk limits, an entry-count limit and a cache directory as a CacheConfig, and
 * keeps one process-wide instance. init stores a supplied config or builds one with create under a
 * subdirectory of the plugin root directory. create sizes the limits from the VM heap and free
 * disk space, or from half of an existing instance's limits. The remaining getters expose the
 * fields.
 */
package com.bytedance.sdk.component.cache.lru;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.bytedance.sdk.component.cache.CacheConfig;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import java.io.File;

import guard.strings.codec.core.impl.TextDecoder;

public class FileCacheConfig implements CacheConfig, Cloneable {

    private static volatile CacheConfig instance;
    private long diskCapacity;
    private int memoryCapacity;
    private int maxCount;
    private boolean persistent;
    private File directory;
    private boolean enabled;

    public FileCacheConfig(int memoryCapacity, long diskCapacity, File directory) {
        // maxCount is set to 0, so isCountLimited returns false. Memory or disk use is enabled
        // only when the matching capacity is non-zero.
        this(memoryCapacity, 0, diskCapacity, memoryCapacity != 0, diskCapacity != 0, directory);
    }

    private static long availableDiskBytes() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Free bytes on the data partition are available blocks times block size, for example 1000
        // blocks of 4096 bytes give 4,096,000.
        return availableBlocks * blockSize;
    }

    public static CacheConfig getInstance() {
        return instance;
    }

    @ATSMethod(5)
    @Override
    public File getDirectory() {
        return directory;
    }

    @ATSMethod(7)
    @Override
    public int getMaxCount() {
        return maxCount;
    }

    @ATSMethod(3)
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @ATSMethod(4)
    @Override
    public boolean isPersistent() {
        return persistent;
    }

    @ATSMethod(2)
    @Override
    public int getMemoryCapacity() {
        return memoryCapacity;
    }

    @ATSMethod(8)
    @Override
    public boolean isCountLimited() {
        return maxCount > 0;
    }

    @ATSMethod(6)
    @Override
    public boolean isValid() {
        return true;
    }

    @ATSMethod(1)
    @Override
    public long getDiskCapacity() {
        return diskCapacity;
    }

    public FileCacheConfig(int memCapacity, int maxCount, long diskCapacity, boolean memEnabled, boolean diskEnabled,
            File directory) {
        this.diskCapacity = diskCapacity;
        this.memoryCapacity = memCapacity;
        this.maxCount = maxCount;
        this.enabled = memEnabled;
        this.persistent = diskEnabled;
        this.directory = directory;
    }

    public static void init(Context context, CacheConfig cacheConfig) {
        if (cacheConfig != null) {
            instance = cacheConfig;
        } else {
            instance = create(new File(PluginFileProvider.getRootDir(context), TextDecoder.decode(new byte[]{}, 101)));
        }

    }

    public static CacheConfig create(File directory) {
        directory.mkdirs();
        int memCapa = 0;
        long diskCapa = 0L;
        if (instance == null) {
            // With no instance yet, memory is one sixteenth of the maximum heap capped at 10 MiB,
            // and disk is one sixteenth of free space capped at 30 MiB. For example, a 256 MiB
            // heap gives 16 MiB, which is capped to 10 MiB.
            memCapa = Math.min((Long.valueOf(Runtime.getRuntime().maxMemory()).intValue()) / 16, 10 * 1048576);
            diskCapa = Math.min(availableDiskBytes() / 16, 30 * 1048576);
        } else {
            memCapa = Math.min(instance.getMemoryCapacity() / 2, 10 * 1048576);
            diskCapa = Math.min(instance.getDiskCapacity() / 2, 30 * 1048576);
        }
        // The floors apply after the caps, so disk ends between 10 and 30 MiB and memory between 5
        // and 10 MiB. For example, 32 MiB of free disk gives 2 MiB, which is raised to 10 MiB.
        long maxDiskCacheSize = Math.max(diskCapa, 10 * 1048576L);
        int maxMemoryCacheSize = Math.max(memCapa, 5 * 1048576);
        return new FileCacheConfig(maxMemoryCacheSize, maxDiskCacheSize, directory);
    }

}
