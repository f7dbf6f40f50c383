/*
 * Picks how to read a cache file from its name and from whether a sibling file exists, then hands
 * reading to PropertiesCache, MapFileCache or XmlMapStore. Every write goes through
 * PropertiesCache. When the file lacks the expected suffix, the write goes to the sibling name
 * instead, which later loads check before the file itself.
 */
package com.bytedance.sdk.component.uv.cache;

import app.util.strings.decode.internal.TextDecoder;
import com.bytedance.sdk.component.security.cipher.Codec;
import com.bytedance.sdk.component.storage.CacheStore;
import com.bytedance.sdk.component.storage.FileCache;
import com.guard.strings.runtime.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.text.helper.MiscHelper;

/** Loads different file types of the same name. */
public class DispatchingCache implements FileCache, CacheStore {
    private final Codec cipher;
    private final boolean encryptKeys;

    /**
     * Key encryption is always off for caches built here. Values are encrypted only when the given
     * cipher is non-null.
     */
    public DispatchingCache(Codec cipher) {
        this.cipher = cipher;
        this.encryptKeys  = false;
    }

    @Override
    public Map<String, Object> load(File file) {
        String name = file.getName();
        if (name.endsWith( StringDecoder.decode(new byte[] {   }, 10))) {
            return new PropertiesCache(cipher,encryptKeys).load(file);
        }
        // The sibling's name is this file's name with a suffix appended. If the sibling exists and
        // is non-empty, it is read instead of the file itself.
        File propertiesFile = new File(file.getParent(), MiscHelper.appendDecodedOnly(new byte[]{},251,new StringBuilder().append(file.getName())));
        if (propertiesFile.exists() && propertiesFile.length() > 0) {
            return new PropertiesCache(cipher,encryptKeys).load(propertiesFile);
        }
        if (file.getName().endsWith(StringDecoder.decode(new byte[] {   }, 251))) {
            // Falls back to XmlMapStore when MapFileCache reports it cannot be used.
            if (MapFileCache.isAvailable()) {
                return new MapFileCache(cipher,encryptKeys).load(file);
            }
            return new XmlMapStore(cipher,encryptKeys).load(file);
        }

        // Unrecognised names give an empty mutable map, but the PropertiesCache branches above can
        // still return null.
        return new ConcurrentHashMap<>();
    }

    @Override
    public void store(Map<String, Object> map, File file) throws IOException {
        if (!file.getName().endsWith(TextDecoder.decode(new byte[] {   }, 236))) {
            file =
                    new File(
                            file.getParent(), MiscHelper.appendDecodedOnly(new byte[]{},195,new StringBuilder()
                            .append(file.getName())));
        }
        // Makes the target readable by all users, not only its owner, before it is written.
        file.setReadable(true, false);
        new PropertiesCache(cipher,encryptKeys).store(map, file);
    }
}
