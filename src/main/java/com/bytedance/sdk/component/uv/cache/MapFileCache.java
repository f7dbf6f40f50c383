/*
 * Saves a string-keyed map to a file and reads it back. The read and write methods are looked up
 * by reflection once, when the class loads, and are shared by all instances. Before a write, a
 * MapProcessor encodes the values with the given Codec and compress flag, and it decodes them
 * after a read. If the lookup failed, load returns an empty map and store does nothing.
 */
package com.bytedance.sdk.component.uv.cache;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.security.cipher.Codec;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.storage.CacheStore;
import com.bytedance.sdk.component.storage.FileCache;
import com.bytedance.sdk.component.storage.codec.MapProcessor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * Map文件存储
 */
public class MapFileCache implements FileCache, CacheStore {


    /**
     * Both are invoked with a null receiver, so they must be static methods; otherwise invoke
     * throws and the failure is handled by each caller's catch.
     */
    private static Method readMethod;
    private static Method writeMethod;
    private static boolean available;
    private final Codec config;
    private final boolean compress;

    // Resolves the map read/write methods reflectively; the cache is unavailable if that fails
    static {
        try {
            Class<?> orProcess = Class.forName(oo0oOoOO.oo0oOoOO(new byte[]{}, 192));
            readMethod = orProcess.getDeclaredMethod(oo0oOoOO.oo0oOoOO(new byte[]{}, 198), InputStream.class);
            writeMethod = orProcess.getDeclaredMethod(OO.oo0oOoOO(new byte[]{}, 235), Map.class, OutputStream.class);
            readMethod.setAccessible(true);
            writeMethod.setAccessible(true);
            available = true;
        } catch (Exception e) {
            available = false;
        }
    }


    /**
     * Same as the two-argument constructor with compress set to false.
     */
    public MapFileCache(Codec config) {
        this.config = config;
        this.compress = false;
    }

    public MapFileCache(Codec config, boolean compress) {
        this.config = config;
        this.compress = compress;
    }


    public static boolean isAvailable() {
        return available;
    }

    @Override
    public Map<String, Object> load(File file) {
        // An unavailable cache, a missing file, or any read or decode failure all give an empty
        // map. Only an existing but unreadable file returns null, so callers must handle null
        // separately from empty.
        if (!available) {
            return Collections.emptyMap();
        }
        if (file.exists()) {
            if (!file.canRead()) {
                LogUtils.log(oo0oOoOO.oo0oOoOO(new byte[]{}, 18), oo0oOoOO.oo0oOoOO(new byte[]{}, 246) + file);
                return null;
            }
            FileInputStream fileInputStream = null;
            try {
                Map innerMap;
                Map<String, Object> stringObjectMap;
                fileInputStream = new FileInputStream(file);
                // The buffer is 48 * 1024 = 49152 bytes. Closing fileInputStream in finally
                // releases the file this buffer reads from.
                innerMap = (Map) readMethod.invoke(null, new BufferedInputStream(fileInputStream, 48 * 1024));
                stringObjectMap = new MapProcessor().decode(innerMap, this.config,compress);
                return stringObjectMap;
            } catch (Exception e) {
                LogUtils.log(oo0oOoOO.oo0oOoOO(new byte[]{}, 92), OO.oo0oOoOO(new byte[]{}, 32) + file, e);
                return Collections.emptyMap();
            } finally {
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
        return Collections.emptyMap();
    }

    @Override
    public void store(Map<String, Object> data, File file) throws IOException {
        if (!available) {
            return;
        }
        if (null == file) {
            return;
        }
        // A null map is written as an empty one, so a later load returns an empty map rather than
        // null.
        if (null == data) {
            data = new HashMap<>();
        }
        // Deleting and then recreating the file replaces any earlier content; for a new file, the
        // parent directories are made first. An IOException from createNewFile reaches the caller,
        // while failures inside the try are only logged.
        if (file.exists()) {
            file.delete();
        } else {
            file.getParentFile().mkdirs();
        }
        file.createNewFile();
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            // Encoding uses the same codec and compress flag that load passes to decode, so read
            // files back with an instance that has matching settings.
            data = new MapProcessor().encode(data, this.config,compress);
            writeMethod.invoke(null, data, stream);
        } catch (Exception e) {
            LogUtils.log(OO.oo0oOoOO(new byte[]{}, 20), oo0oOoOO.oo0oOoOO(new byte[]{}, 164) + file, e);
        } finally {
            try {
                if (null != stream) {
                    stream.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

}
