/*
 * Reads and writes a flat map as a Java properties file. Each value's type is encoded into its
 * key, and keys and values can optionally be encrypted with a Codec. On load, the cipher version
 * stored in the file can replace the working cipher before entries are decrypted and parsed back
 * into Set, Integer, Long, Boolean, Float or String values. On store, the constructor's cipher and
 * its version are used no matter what load did. A load that fails during parsing deletes the file,
 * reports the failure and returns null.
 */
package com.bytedance.sdk.component.uv.cache;

import android.text.TextUtils;
import android.util.Pair;

import app.util.strings.decode.internal.TextDecoder;
import com.bytedance.sdk.component.services.ErrorReporter;
import com.bytedance.sdk.component.services.PreferenceService;
import com.bytedance.sdk.component.security.cipher.Codec;
import com.bytedance.sdk.component.storage.CacheStore;
import com.bytedance.sdk.component.storage.FileCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.guard.strings.runtime.StringDecoder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertiesCache implements FileCache, CacheStore {

    /**
     * Working cipher used by load. applyCipherVersion may swap it for another version or set it to
     * null, and that change stays on this instance.
     */
    private Codec cipher;
    /**
     * Cipher fixed at construction and used by store regardless of changes load made to cipher.
     */
    private final Codec initialCipher;
    /**
     * When true, keys are also encrypted on store and decrypted on load, not only values.
     */
    private final boolean encryptKeys;

    public PropertiesCache(Codec cipher, boolean encryptKeys) {
        this.cipher = cipher;
        this.initialCipher = cipher;
        this.encryptKeys = encryptKeys;
    }

    @Override
    public Map<String, Object> load(File file) {
        // A null or missing file yields null, not an empty map, so callers must handle null.
        if (null == file || !file.exists()) {
            return null;
        }
        boolean r = file.canRead();
        if (!r) {
            // An unreadable file is logged with its path and treated the same as a missing one.
            LogUtils.error(StringDecoder.decode(new byte[] {   }, 210),  StringDecoder.decode(new byte[] {   }, 23).concat(String.valueOf(file)));
            return null;
        }
        Properties properties = new Properties();
        ConcurrentHashMap<String, Object> map;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
            properties.load(fileReader);
            // The version property is read before any entry, so decryption uses the codec matching
            // the version that wrote the file.
            Object isv = properties.get( StringDecoder.decode(new byte[] {   }, 16));
            if (isv != null) {
                String sv = String.valueOf(isv);
                applyCipherVersion(sv);
            }

            Enumeration<?> propertiesE = properties.propertyNames();
            map = new ConcurrentHashMap<>(properties.size());
            while (propertiesE.hasMoreElements()) {
                String key = (String) propertiesE.nextElement();
                String value = properties.getProperty(key);
                // Null keys and keys with a reserved prefix are skipped rather than added to the
                // map.
                if (null == key || key.startsWith(TextDecoder.decode(new byte[] {   }, 83))) {
                    continue;
                }
                if (encryptKeys) {
                    // Keys are decrypted before getType runs, because store encrypts the key with
                    // its type tag already prepended.
                    key = cipher.decrypt(key);
                }
                if (cipher != null) {
                    // A null cipher, for example after a stored version of 0, means values are
                    // taken as stored plain text.
                    value = cipher.decrypt(value);
                }
                Pair<String, String> type = getType(key);
                key = type.second;
                String pros = type.first;
                if (pros.equals(TextDecoder.decode(new byte[] {   }, 102))) {
                    JSONArray jArray = new JSONArray(value);
                    // The capacity is sized so the set does not rehash while filling; for example,
                    // 3 elements gives (int)(3 / 0.75) = 4.
                    Set<String> set = new HashSet<>((int) (jArray.length() / 0.75));
                    for (int f = 0; f < jArray.length(); f++) {
                        set.add(jArray.optString(f));
                    }
                    map.put(key, set);
                } else if (pros.equals(TextDecoder.decode(new byte[] {   }, 229))) {
                    map.put(key, Integer.parseInt(value));
                } else if (pros.equals(StringDecoder.decode(new byte[] {   }, 112))) {
                    map.put(key, Long.parseLong(value));
                } else if (pros.equals(TextDecoder.decode(new byte[] {   }, 33))) {
                    map.put(key, Boolean.parseBoolean(value));
                } else if (pros.equals(StringDecoder.decode(new byte[] {   }, 61))) {
                    map.put(key, Float.parseFloat(value));
                } else {
                    // Any unrecognised type tag keeps the value as its raw string.
                    map.put(key, value);
                }
            }
        } catch (Throwable e) {
            // Any failure while reading, such as bad JSON, a malformed number or a decrypt error,
            // deletes the file so the next load starts from nothing. Whether the delete succeeded
            // goes into the report and the log.
            boolean deleted = file.delete();
            ErrorReporter reporter = AutoService.get(ErrorReporter.class);
            if (reporter != null) {
                JSONObject info = new JSONObject();
                try {
                    info.put(StringDecoder.decode(new byte[] {   }, 228), file.getAbsolutePath());
                    info.put(TextDecoder.decode(new byte[] {   }, 248), deleted);
                    info.put(StringDecoder.decode(new byte[] {   }, 31), TextDecoder.decode(new byte[] {   }, 215));
                    info.put(TextDecoder.decode(new byte[] {   }, 107), StringDecoder.decode(new byte[] {   }, 216));
                } catch (JSONException ignore) {
                }
                // A report is sent only when an ErrorReporter service is registered. If building
                // the info throws a JSONException, the report carries whatever fields were filled
                // before it.
                reporter.report(StringDecoder.decode(new byte[] {   }, 114), info, e);
            }
            LogUtils.error( StringDecoder.decode(new byte[] {   }, 188), new StringBuilder( TextDecoder.decode(new byte[] {   }, 36)).append(deleted).append(TextDecoder.decode(new byte[] {   }, 249)).append(file.getAbsolutePath()).toString(), e);
            return null;
        }finally {
            try{
                if(fileReader!=null){
                    // The reader is closed on every path, and close errors are ignored so they
                    // cannot replace the result or the null return.
                    fileReader.close();
                }
            }catch(Throwable ignore){}
        }
        return map;
    }

    /** Splits a stored key into its type prefix and the plain key. */
    private Pair<String, String> getType(String key) {
        // Only the first two pieces of the split are used, so any text after a second separator is
        // dropped. Keys without the separator, or that split into fewer than two pieces, get the
        // default tag with the whole key.
        if (key.contains( StringDecoder.decode(new byte[] {   }, 235))) {
            String[] p = key.split( StringDecoder.decode(new byte[] {   }, 15));
            if (p.length >= 2) {
                return new Pair<>(p[0], p[1]);
            }
        }
        return new Pair<>(TextDecoder.decode(new byte[] {   }, 246), key);
    }

    @Override
    public void store(Map<String, Object> map, File file) throws IOException {
        // A null file is a silent no-op. A null map still writes a file, holding only the version
        // property.
        if (null == file) {
            return;
        }
        if (null == map) {
            map = new HashMap<>();
        }
        // Failures to create directories or the file are ignored here and surface as an
        // IOException when FileWriter opens the file.
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException ignore) {
        }

        Properties properties = new Properties();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (key == null) {
                continue;
            }
            String prefix;
            // The order of these type checks decides the tag, and sets are written as a JSON array
            // of their elements.
            if (entry.getValue() instanceof Set) {
                JSONArray jSONArray = new JSONArray();
                for (String element : (Set<String>) entry.getValue()) {
                    jSONArray.put(element);
                }
                prefix = TextDecoder.decode(new byte[] {   }, 103) + key;
                value = jSONArray.toString();
            } else if (entry.getValue() instanceof Boolean) {
                prefix =  StringDecoder.decode(new byte[] {   }, 20) + key;
            } else if (entry.getValue() instanceof Integer) {
                prefix =  StringDecoder.decode(new byte[] {   }, 34) + key;
            } else if (entry.getValue() instanceof Long) {
                prefix =  StringDecoder.decode(new byte[] {   }, 240) + key;
            } else if (entry.getValue() instanceof Float) {
                prefix =  StringDecoder.decode(new byte[] {   }, 103) + key;
            } else if (entry.getValue() instanceof Double) {
                prefix = TextDecoder.decode(new byte[] {   }, 173) + key;
            } else {
                prefix =  StringDecoder.decode(new byte[] {   }, 183) + key;
            }
            // Every value is stored as text before any encryption, including null, which becomes
            // the string "null".
            value = String.valueOf(value);
            if (encryptKeys) {
                // The key is encrypted after its type tag is prepended, which is why load decrypts
                // before splitting.
                prefix = initialCipher.encrypt(prefix);
            }
            if (initialCipher != null) {
                value = initialCipher.encrypt(String.valueOf(value));
            }
            properties.put(prefix, value);
        }
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file);
            // The store cipher's own version is written, or a constant when there is no cipher, so
            // load can choose a matching codec.
            String version = initialCipher != null ? String.valueOf(initialCipher.getVersion()) :  StringDecoder.decode(new byte[] {   }, 72);
            // Put after the entries, so it wins over any entry with the same key.
            properties.put(TextDecoder.decode(new byte[] {   }, 240), version);
            // Properties.store writes a date comment line even though no comment text is given.
            properties.store(fileWriter, null);
            fileWriter.flush();
        }finally {
            if(fileWriter!=null){
                try{
                    // Close errors are ignored, while write errors still propagate to the caller
                    // as IOException.
                    fileWriter.close();
                }catch(Exception ignore){}
            }
        }
    }

    /**
     * Turns the file's version text into a working cipher. Empty or non-numeric text counts as 0,
     * which turns off value decryption. A nonzero version that differs from the current cipher's
     * is looked up through PreferenceService, and if the service or codec is missing the current
     * cipher stays. For example, a version-1 cipher reading a file marked 2 switches to
     * getCodec(2) when that returns non-null.
     */
    private void applyCipherVersion(String sv) {
        int v = 0;
        if (!TextUtils.isEmpty(sv)) {
            try {
                v = Integer.parseInt(sv);
            } catch (Throwable e) {
            }
        }
        if (v == 0) {
            cipher = null;
        } else {
            if (cipher == null || cipher.getVersion() != v) {
                PreferenceService s = AutoService.get(PreferenceService.class);
                if (s != null) {
                    Codec chipsCompat = s.getCodec(v);
                    if (null != chipsCompat) {
                        cipher = chipsCompat;
                    }
                }
            }
        }
    }
}
