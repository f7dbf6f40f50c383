/*
 * Persists per-URL boolean flags with a write timestamp in a key-value store and returns them
 * subject to a freshness limit chosen by the caller. saveFlag writes a JSON record and marks the
 * in-memory snapshot stale. getFlags rebuilds the snapshot through loadEntries under a class lock
 * only when it is stale, and otherwise returns a copy of cachedFlags. getFlag bypasses the
 * snapshot and reads one record directly. When a separate store file exists, Storage's static
 * initializer rewrites Base64-encoded entries through buildKey.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.storage.codec.Base64Codec;
import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.SharedPrefsUtils;
import com.guard.strings.codec.StringDecoder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.util.text.helper.MiscHelper;
import shield.runtime.strings.text.codec.TextDecoder;

public final class FlagCache {

    /**
     * 259200000 ms = 3 × 86400000; a reload deletes any record older than this, whatever limit the
     * caller passes.
     */
    private static final long AD_CACHE_EXPIRATION_TIME = 259200000; // 72小时

    /**
     * Starts true so the first getFlags call loads from storage; saveFlag sets it again after each
     * write.
     */
    private static AtomicBoolean needsReload = new AtomicBoolean(true);

    /**
     * Snapshot from the last reload; getFlags hands out copies, so callers cannot change it.
     */
    public static volatile Map<String, Boolean> cachedFlags = new ConcurrentHashMap<>();

    private FlagCache() {
    }


    public static final class Storage {

        private static final AdCache storage =
                SharedPrefsUtils.getStore(TextDecoder.decode(new byte[]{}, 81));

        static {
            File legacyFile = SharedPrefsUtils.getFile(TextDecoder.decode(new byte[]{}, 105));
            if (legacyFile.exists() && legacyFile.length() > 0) {
                // fetchAll delivers the data through a callback. The store is cleared and rebuilt
                // from that snapshot only when a decoded marker key is absent.
                storage.fetchAll(new AdCache.Callback2<Map<String, ?>>() {
                    @Override
                    public void onResult(Map<String, ?> allDataMap) {
                        boolean contains = Storage.getStorage()
                                .contains(StringDecoder.decode(new byte[]{}, 122));
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, 212), TextDecoder.decode(new byte[]{}, 128));
                        if (!contains) {
                            Storage.getStorage().clear();

                            Base64Codec codec = new Base64Codec();
                            // Keys containing one decoded substring are skipped. Other entries
                            // have both key and value Base64-decoded, and only keys containing a
                            // second decoded substring are parsed as a URI. For those, the value's
                            // field named by the full key is stored under the query-free key, and
                            // a parse failure drops only that entry.
                            for (String key : allDataMap.keySet()) {
                                if (key.contains(TextDecoder.decode(new byte[]{}, 110))) {
                                    continue;
                                }
                                Object value = allDataMap.get(key);
                                if (value != null) {
                                    String decodedValue = String.valueOf(codec.decode(value));
                                    String key2 = codec.decode(key);
                                    if (key2 != null && key2.contains(TextDecoder.decode(new byte[]{}, 74))) {
                                        try {
                                            Uri parse = Uri.parse(key2);
                                            JSONObject jsonObject = new JSONObject(decodedValue);
                                            Object object = jsonObject.opt(key2);
                                            Storage.getStorage().put(buildKey(parse), String.valueOf(object));
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }

        public static AdCache getStorage() {
            return storage;
        }
    }


    /**
     * A missing, empty or non-JSON record all yield null, so callers treat the three alike as
     * absent.
     */
    private static JSONObject readJson(String url) {
        String raw = Storage.getStorage().getString(url, "");
        if (TextUtils.isEmpty(raw)) {
            return null;
        }

        try {
            return new JSONObject(raw);
        } catch (Throwable ignored) {
        }
        return null;
    }

    private static void removeFlag(String url) {
        Storage.getStorage().remove(url);
    }

    /**
     * 从本地持久化文件中批量读取 Flag。
     * 本地持久化文件以 url 为 key, 值为包含 Flag 和写入时间的 JSON。
     * 单个 url 过期时间, 使用过期时间 {@code maxDlevel} 判断是否有效, 早于当前时间 maxDlevel 的数据会被认为已过期。
     * 全量数据上限, 最多允许存储最近 {@link #AD_CACHE_EXPIRATION_TIME} 的适量数据, 早于 {@link #AD_CACHE_EXPIRATION_TIME} 的数据会被删除。
     *
     * @param maxDlevel 允许数据的最大过期时间
     * @return 返回一个未被淘汰的 cache 缓存
     */
    public static Map<String, Boolean> loadEntries(long maxDlevel) {
        Map<String, Boolean> cache = new HashMap<>();
        try {
            Map<String, ?> all = Storage.getStorage().getAll();
            if (all == null || all.isEmpty()) {
                return cache;
            }

            for (Map.Entry<String, ?> entry : all.entrySet()) {

                // A malformed record throws out of the loop; the catch below then skips the
                // snapshot update and returns only the entries gathered so far.
                JSONObject object = new JSONObject(String.valueOf(entry.getValue()));
                long timestamp = object.getLong(TextDecoder.decode(new byte[]{}, 30));
                long age = System.currentTimeMillis() - timestamp;

                String key = entry.getKey();
                // Example with maxDlevel 3600000: a 30-minute-old record is returned, a 2-hour-old
                // one stays in storage but is left out, and an 80-hour-old one is removed.
                if (age > AD_CACHE_EXPIRATION_TIME) {
                    removeFlag(key);
                } else if (age <= maxDlevel) {
                    cache.put(key, Boolean.parseBoolean(object.get(TextDecoder.decode(new byte[]{}, 147)).toString()));
                }
            }
            // The snapshot is refilled in place, so a copy taken between clear and putAll can miss
            // entries.
            if (cachedFlags == null) {
                cachedFlags = new ConcurrentHashMap<>();
            } else {
                cachedFlags.clear();
            }
            cachedFlags.putAll(cache);
        } catch (Throwable ignored) {
        }
        return cache;
    }

    /**
     * 存储新的 Flag 数据和timestamp, 并且将需要刷新的标记 needsReload 标记为 true。
     * 后续调用getFlags时会重新读取本地持久化文件。
     *
     * @param url   Flag 的url
     * @param value Flag 的值
     */
    public static void saveFlag(String url, Boolean value) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            // A null value is stored as an empty string, which Boolean.parseBoolean later reads as
            // false.
            String flag = value == null ? "" : value.toString();

            JSONObject json = new JSONObject();
            json.put(TextDecoder.decode(new byte[]{}, 174), flag);
            json.put(TextDecoder.decode(new byte[]{}, 35), System.currentTimeMillis());
            Storage.getStorage().put(url, json.toString());
            needsReload.set(true);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Double-checked read: the unlocked check serves the common case, and the check inside the
     * lock stops a waiting thread from reloading again after another has finished. maxDlevel takes
     * effect only on a reload; while the snapshot is fresh, the copy built with the earlier limit
     * is returned.
     */
    public static Map<String, Boolean> getFlags(long maxDlevel) {
        Map<String, Boolean> cache;
        try {
            if (!needsReload.get()) {
                return new HashMap<>(cachedFlags);
            }

            synchronized (FlagCache.class) {
                if (!needsReload.get()) {
                    return new HashMap<>(cachedFlags);
                }

                cache = loadEntries(maxDlevel);
                needsReload.set(false);
                return cache;
            }
        } catch (Throwable ignored) {
        }
        // Reached only if something above throws.
        return new HashMap<>();
    }

    /**
     * 根据 url 读取对应 FlagCache
     *
     * @param url    读取 FlagCache 的 url
     * @param maxDlevel 读取 FlagCache 的过期时间
     * @return 返回对应的 url 的 Flag, 可能为空
     */
    public static Boolean getFlag(String url, long maxDlevel) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        try {
            JSONObject json = readJson(url);
            if (json == null) {
                return null;
            }

            long timestamp = json.getLong(StringDecoder.decode(new byte[]{}, 217));
            // The age test is inclusive, so a record exactly maxDlevel old still counts. A missing
            // timestamp field throws and yields null.
            if (System.currentTimeMillis() - timestamp <= maxDlevel) {
                return Boolean.parseBoolean(json.getString(TextDecoder.decode(new byte[]{}, 55)));
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * 由 uri 的 scheme、host、port 和 path 拼接出 key, 抛弃了 query 请求参数
     *
     * @param uri 待解析的 uri 地址
     * @return 拼接后的 uri
     */
    public static String buildKey(Uri uri) {
        if (uri == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // A null scheme or host is appended as the text "null" by StringBuilder.
        sb.append(uri.getScheme());
        sb.append(TextDecoder.decode(new byte[]{}, 130));
        sb.append(uri.getHost());

        int port = uri.getPort();
        // Uri.getPort returns -1 when no port is given, so only explicit ports are added.
        if (port > 0) {
            MiscHelper.appendDecodedIntQuiet(new byte[] { }, 43, sb, port);
        }

        String path = uri.getPath();
        if (!TextUtils.isEmpty(path)) {
            sb.append(path);
        }
        return sb.toString();
    }

}
