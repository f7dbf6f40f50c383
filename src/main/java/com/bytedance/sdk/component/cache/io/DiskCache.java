/*
 * Adapts a DiskEditor-backed cache to the PipelineContext interface so image handlers can store
 * and fetch raw byte payloads by string key. The constructor opens the editor once. If opening
 * fails, the field stays null and every method returns false or null instead of throwing. Reads
 * take a snapshot and use its stream at index 0. Writes go through an editor, then commit, then
 * flush. The constructor's maxSize is kept so each resize call scales from that original limit
 * rather than compounding earlier resizes.
 */
package com.bytedance.sdk.component.cache.io;

import com.bytedance.sdk.component.image.PipelineContext;
import com.bytedance.sdk.component.cache.digest.IoUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.encoded.strings.runtime.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;

import cipher.strings.runtime.codec.table.EncodedStrings;

public class DiskCache implements PipelineContext {
    /**
     * Null when opening failed; every public method checks it before touching the cache.
     */
    private DiskEditor diskCache;
    private long maxSize;

    public DiskCache(File directory, long maxSize, ExecutorService executorService) {
        this.maxSize = maxSize;
        try {
            this.diskCache = DiskEditor.open(directory, 20210302, 1, maxSize, executorService);
        } catch (IOException e) {
            // A failed open is only logged, so the object still constructs and behaves as an
            // always-empty cache.
            LogUtils.log(StringDecoder.decode(new byte[0], 49), e.toString());
        }
    }

    public boolean contains(String key) {
        if (this.diskCache == null) {
            return false;
        }
        // Declared outside the inner try so the finally block can close it on every path,
        // including a normal return.
        DiskEditor.DiskSnapshot snapshot = null;
        try {
            try {
                snapshot = this.diskCache.get(key);
                // Only existence matters here; the snapshot's contents are not read, and the
                // snapshot is closed in finally.
                return snapshot != null;
            } catch (IOException e) {
                LogUtils.log(StringDecoder.decode(new byte[0], 240), e.getMessage());
                return false;
            }
        } finally {
            IoUtils.closeQuietly(snapshot);
        }
    }

    // Untyped entry points that delegate to the String-keyed methods.
    @Override
    public boolean has(Object key) {
        // The key is cast without a check, so a non-String key throws ClassCastException.
        return contains((String) key);
    }

    @Override
    public Object get(Object key) {
        return readBytes((String) key);
    }

    /**
     * Copies the whole value at index 0 into memory. Returns null for a closed cache, a null key,
     * a missing entry or an I/O error.
     */
    public byte[] readBytes(String key) {
        if (this.diskCache == null || key == null) {
            return null;
        }
        InputStream stream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            DiskEditor.DiskSnapshot snapshot = this.diskCache.get(key);
            if (snapshot == null) {
                return null;
            }
            stream = snapshot.getInputStream(0);
            if (stream != null) {
                byteArrayOutputStream = new ByteArrayOutputStream();
                // Reads in 1 KB chunks; a 2,500-byte entry takes reads of 1024, 1024 and 452
                // bytes, then gets -1.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = stream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            }
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            LogUtils.log(StringDecoder.decode(new byte[0], 13), e.toString());
            return null;
        } finally {
            // Both streams are closed on every exit path, including after the IOException has been
            // logged.
            IoUtils.closeQuietly(stream);
            IoUtils.closeQuietly(byteArrayOutputStream);
        }
    }

    @Override
    public InputStream openStream(String key) {
        if (this.diskCache == null) {
            return null;
        }
        try {
            DiskEditor.DiskSnapshot snapshot = this.diskCache.get(key);
            if (snapshot != null) {
                return snapshot.getInputStream(0);
            }
            return null;
        } catch (IOException e) {
            LogUtils.log(StringDecoder.decode(new byte[0], 27), e.getMessage());
            return null;
        }
    }

    @Override
    public boolean write(String key, byte[] data) {
        DiskEditor.DiskWriter writer = null;
        if (this.diskCache == null || data == null || key == null) {
            return false;
        }
        OutputStream stream = null;
        try {
            writer = this.diskCache.edit(key);
            // A null editor means no edit could be started for this key, so the write is reported
            // as failed and there is nothing to abort.
            if (writer == null) {
                LogUtils.log(StringDecoder.decode(new byte[0], 135), new StringBuilder(EncodedStrings.decode(new byte[0], 36)).append(key).append(StringDecoder.decode(new byte[0], 190)).toString());
                return false;
            }
            stream = writer.newOutputStream(0);
            // The sentinel stream is compared by identity; writing to it would not store the data,
            // so the write is rejected.
            if (stream == DiskEditor.NULL_OUTPUT_STREAM) {
                LogUtils.log(EncodedStrings.decode(new byte[0], 247), new StringBuilder(EncodedStrings.decode(new byte[0], 3)).append(key).append(StringDecoder.decode(new byte[0], 203)).toString());
                return false;
            }
            stream.write(data);
            writer.commit();
            this.diskCache.flush();
            return true;
        } catch (IOException e) {
            LogUtils.log(EncodedStrings.decode(new byte[0], 197), e.toString());
            // Aborting releases the edit instead of leaving it open after a failed write or
            // commit; a failure while aborting is ignored.
            if (writer != null) {
                try {
                    writer.abort();
                } catch (IOException ignored) {
                }
            }
            return false;
        } finally {
            IoUtils.closeQuietly(stream);
        }
    }

    @Override
    public void resize(double factor) {
        if (this.diskCache != null) {
            // With a maxSize of 50,000,000 and a factor of 0.5 the limit becomes 25,000,000; the
            // cast drops any fraction.
            this.diskCache.setMaxSize((long) (((double) this.maxSize) * factor));
        }
    }
}
