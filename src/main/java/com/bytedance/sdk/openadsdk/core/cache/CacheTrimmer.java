/*
 * Trims a cache directory on a background thread and leaves the rule for what to keep to
 * subclasses. trimAsync wraps a TrimTask in a PriorityTask and hands it to ThreadHelper. The task
 * calls runTrimDirectory, which reaches the private trimDirectory; that method lists the parent
 * directory's files and passes them to the abstract trim. Subclasses decide with isWithinLimit
 * whether a pass starts and with shouldStop when it ends, and totalSize gives them the byte sum of
 * a list.
 */
package com.bytedance.sdk.openadsdk.core.cache;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.PriorityTask;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.FileDeleteHelper;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 缓存裁剪
 */
public abstract class CacheTrimmer {

    public abstract boolean isWithinLimit(long length, int count);

    public abstract boolean shouldStop(File file, long totalLength, int count);

    public abstract void trim(List<File> files);

    /**
     * The given entry goes to FileDeleteHelper.deleteFilites first, and any Throwable from that is
     * ignored. The files then trimmed are those of its parent, not of the entry itself.
     */
    private void trimDirectory(File directory) throws IOException {
        try {
            FileDeleteHelper.deleteFilites(directory);
        } catch (Throwable ignore) {
        }
        List<File> files = FileDeleteHelper.listFiles(directory.getParentFile());
        LogUtils.info(OO.oo0oOoOO(new byte[]{}, 187), OO.oo0oOoOO(new byte[]{}, 106) + files.size());
        trim(files);
    }

    /**
     * 在线程中异步裁剪文件
     */
    public void trimAsync(File dir) throws IOException {
        // The NamedRunnable takes its priority from the task and only forwards run, so
        // ThreadHelper can execute the PriorityTask.
        PriorityTask<Void> task = new PriorityTask<>(new TrimTask(dir), 1, 2);
        ThreadHelper.execute(
                new NamedRunnable(OO.oo0oOoOO(new byte[]{}, 3),
                        task.getPriority()) {
                    @Override
                    public void run() {
                        task.run();
                    }
                });
    }

    public long totalSize(List<File> files) {
        // Sums File.length over the list, so an empty list gives 0 and a file that does not exist
        // adds 0.
        long totalSize = 0;
        for (File file : files) {
            long fileSize = file.length();
            totalSize += fileSize;
        }
        return totalSize;
    }

    public class TrimTask implements Callable<Void> {
        private final File file;

        private TrimTask(File file) {
            this.file = file;
        }

        @Override
        public Void call() throws Exception {
            runTrimDirectory(CacheTrimmer.this, file);
            return null;
        }
    }

    public static void runTrimDirectory(CacheTrimmer cacheTrimmer, File file) throws IOException {
        cacheTrimmer.trimDirectory(file);
    }
}
