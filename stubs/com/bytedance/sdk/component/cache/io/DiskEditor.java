// Stand-in for the ad SDK's journaled disk LRU cache (not served): hands on to Glide's DiskLruCache,
// one file per value; the executor is not needed by it.
package com.bytedance.sdk.component.cache.io;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;

public final class DiskEditor {
    public static final OutputStream NULL_OUTPUT_STREAM = new OutputStream() {
        @Override
        public void write(int b) {
        }
    };

    private final DiskLruCache cache;

    private DiskEditor(DiskLruCache cache) {
        this.cache = cache;
    }

    public static DiskEditor open(File directory, int appVersion, int valueCount, long maxSize,
                                  ExecutorService executorService) throws IOException {
        return new DiskEditor(DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    public DiskSnapshot get(String key) throws IOException {
        DiskLruCache.Value value = cache.get(key);
        return value == null ? null : new DiskSnapshot(value);
    }

    public DiskWriter edit(String key) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new DiskWriter(editor);
    }

    public void flush() throws IOException {
        cache.flush();
    }

    public void setMaxSize(long maxSize) {
        cache.setMaxSize(maxSize);
    }

    public static final class DiskSnapshot implements Closeable {
        private final DiskLruCache.Value value;

        DiskSnapshot(DiskLruCache.Value value) {
            this.value = value;
        }

        public InputStream getInputStream(int index) throws IOException {
            return new FileInputStream(value.getFile(index));
        }

        @Override
        public void close() {
        }
    }

    public static final class DiskWriter {
        private final DiskLruCache.Editor editor;

        DiskWriter(DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(editor.getFile(index));
        }

        public void commit() throws IOException {
            editor.commit();
        }

        public void abort() throws IOException {
            editor.abort();
        }
    }
}
