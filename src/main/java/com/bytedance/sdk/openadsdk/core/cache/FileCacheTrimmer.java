/*
 * Keeps a cache directory to a bounded number of files and ignores their sizes. A pass starts only
 * when the count is above maxCount and ends once it falls to minCount or below. trim runs
 * trimOldestFiles, which deletes by ascending modification time, when the trimOnce flag is set,
 * and then clears the flag; otherwise it runs trimFiles, which deletes in list order. Both passes
 * track the remaining count and bytes after each delete instead of listing the directory again.
 */
package com.bytedance.sdk.openadsdk.core.cache;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * 文件裁剪器
 * <p>
 * 按文件个数裁剪：文件数超过 maxCount 时开始删除，直到剩余文件数不超过 minCount
 */
public class FileCacheTrimmer extends CacheTrimmer {
    /**
     * Selects the oldest-first pass for the next trim call only; trim resets it to false
     * afterwards.
     */
    private volatile boolean trimOnce;

    private int maxCount = 15;
    private int minCount = 3;

    /**
     * maxCount must be positive or IllegalArgumentException is thrown, and the defaults above are
     * always replaced; minCount is not checked against maxCount.
     */
    public FileCacheTrimmer(int maxCount, int minCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException(oo0oOoOO.oo0oOoOO(new byte[]{}, 65));
        }
        this.maxCount = maxCount;
        this.minCount = minCount;
    }

    private void trimFiles(List<File> files) {
        long totalSize = totalSize(files);
        int fileCount = files.size();
        if (isWithinLimit(totalSize, fileCount)) {
            return;
        }
        // Example with maxCount 15 and minCount 3: 20 files start a pass, and if every delete
        // succeeds the loop stops after the 17th, leaving 3. A failed delete leaves the count
        // unchanged, so the loop moves on and can reach the end of the list still above minCount.
        for (File file : files) {
            long fileSize = file.length();
            boolean deleted = file.delete();
            if (deleted) {
                fileCount--;
                totalSize -= fileSize;
                LogUtils.debug(oo0oOoOO.oo0oOoOO(new byte[]{}, 9),
                        oo0oOoOO.oo0oOoOO(new byte[]{}, 80) + file + OO.oo0oOoOO(new byte[]{}, 183));
            } else {
                LogUtils.debug(OO.oo0oOoOO(new byte[]{}, 24),
                        oo0oOoOO.oo0oOoOO(new byte[]{}, 49) + file + OO.oo0oOoOO(new byte[]{}, 68));
            }
            boolean shouldStop = shouldStop(file, totalSize, fileCount);
            if (shouldStop) {
                return;
            }
        }
    }

    private void trimOldestFiles(List<File> files) {
        try {
            // Null or empty input returns at once, and any Throwable later in the pass is
            // swallowed by the outer catch.
            if (files == null || files.size() == 0) {
                return;
            }
            long totalSize = totalSize(files);
            int fileCount = files.size();
            boolean isWithinLimit = isWithinLimit(totalSize, fileCount);
            if (isWithinLimit) {
                LogUtils.debug(oo0oOoOO.oo0oOoOO(new byte[]{}, 248),
                        OO.oo0oOoOO(new byte[]{}, 241) + isWithinLimit);
                return;
            }
            // 按最后修改时间排序，从最旧的文件开始删除
            TreeMap<Long, File> treeMap = new TreeMap<>();
            // Keys are lastModified times, so files that share a timestamp collapse to the last
            // one put, and the others are not deleted in this pass.
            for (File f : files) {
                treeMap.put(f.lastModified(), f);
            }
            for (Map.Entry<Long, File> oldest : treeMap.entrySet()) {
                // isWithinLimit is not recomputed inside the loop, so the pass ends only through
                // shouldStop or when the map is exhausted.
                if (oldest != null && !isWithinLimit) {
                    long lastModify = oldest.getKey();
                    LogUtils.info(oo0oOoOO.oo0oOoOO(new byte[]{}, 140),
                            OO.oo0oOoOO(new byte[]{}, 162) + lastModify);
                    File file = oldest.getValue();
                    long oldestFileSize = file.length();
                    boolean deleted = file.delete();
                    if (deleted) {
                        fileCount--;
                        totalSize -= oldestFileSize;
                        LogUtils.debug(OO.oo0oOoOO(new byte[]{}, 217),
                                oo0oOoOO.oo0oOoOO(new byte[]{}, 118) + fileCount);
                    } else {
                        LogUtils.info(OO.oo0oOoOO(new byte[]{}, 203),
                                oo0oOoOO.oo0oOoOO(new byte[]{}, 57) + file + OO.oo0oOoOO(new byte[]{}, 3));
                    }
                    boolean shouldStop = shouldStop(file, totalSize, fileCount);
                    if (shouldStop) {
                        LogUtils.debug(OO.oo0oOoOO(new byte[]{}, 254),
                                OO.oo0oOoOO(new byte[]{}, 239) + fileCount + oo0oOoOO.oo0oOoOO(new byte[]{}, 18)
                                        + maxCount + OO.oo0oOoOO(new byte[]{}, 135) + minCount);
                        return;
                    }
                }
            }
        } catch (Throwable th) {
        }

    }

    @Override
    public boolean isWithinLimit(long length, int count) {
        // Only the file count decides whether a pass is needed; the length argument is ignored.
        return count <= maxCount;
    }

    @Override
    public boolean shouldStop(File file, long totalLength, int count) {
        // Stops at minCount or fewer remaining files, so a pass where every delete succeeds
        // removes the count minus minCount files.
        return count <= minCount;
    }

    @Override
    public void trim(List<File> files) {
        if (trimOnce) {
            trimOldestFiles(files);
            trimOnce = false;
        } else {
            trimFiles(files);

        }
    }
}
