/*
 * Keeps a process-wide registry of ConfigItem objects grouped by key, and moves their values
 * between JSON and one SharedPreferences file. Items are added with register. applyJson then hands
 * a JSON object to the items whose key appears in it, saveConfig writes the items through one
 * editor and commits, and loadConfig or loadItem read values back. The preferences instance is
 * fetched once and cached in a static field that all these paths share.
 */
package com.kwad.sdk.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.strings.decoder.runtime.StringDecoder;
import com.kwad.sdk.core.config.item.ConfigItem;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.PreferenceUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public final class ConfigManager {
    /**
     * Maps each key to the items registered under it, and several items may share a key.
     * CopyOnWriteArraySet lets the loops below iterate a snapshot while register adds items.
     */
    public static final Map<String, Set<ConfigItem>> itemsByKey = new ConcurrentHashMap<>();

    private static SharedPreferences sharedPreferences = null;

    /**
     * Fetches the preferences on first use and returns the cached instance afterwards. A null
     * result is not cached, so the next call tries again.
     */
    private static SharedPreferences getPreferences() {
        if (sharedPreferences == null) {
            // The preferences file name is kept encoded
            sharedPreferences = PreferenceUtils.getSharedPreferences(StringDecoder.decode(new byte[]{}, 2));
        }
        return sharedPreferences;
    }

    /**
     * Items with a null or empty key are dropped silently. Registering an equal item twice leaves
     * one entry, since the set ignores duplicates.
     */
    public static <T> void register(@NonNull ConfigItem<T> configItem) {
        String key = configItem.getKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Set<ConfigItem> items = getItemsByKey(key);
        if (items == null) {
            items = new CopyOnWriteArraySet<>();
            itemsByKey.put(key, items);
        }
        items.add(configItem);
    }

    @WorkerThread
    public static synchronized void saveConfig(Context context) {
        // commit writes synchronously, hence the worker-thread annotation. If any item's save
        // throws, commit is skipped and the exception is reported rather than propagated.
        try {
            SharedPreferences sharedPreferences = getPreferences();
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                saveAll(editor);
                editor.commit();
            }
        } catch (Throwable tr) {
            ServiceProvider.reportSdkCaughtException(tr);
        }
    }

    @WorkerThread
    public static synchronized void loadConfig(Context context) {
        SharedPreferences sharedPreferences = getPreferences();
        if (sharedPreferences != null) {
            loadAll(sharedPreferences);
        }
    }

    @Nullable
    private static Set<ConfigItem> getItemsByKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            return itemsByKey.get(key);
        }

        return null;
    }

    /**
     * Only keys present in the JSON are dispatched, and each item receives the whole object rather
     * than its own value. For example, with items under "a" and "b" and JSON {"a":1}, only the
     * items under "a" are called.
     */
    public static void applyJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        for (String key : itemsByKey.keySet()) {
            Set<ConfigItem> items = itemsByKey.get(key);
            if (items == null || items.isEmpty() || !jsonObject.has(key)) {
                continue;
            }
            for (ConfigItem configItem : items) {
                if (configItem != null) {
                    configItem.parseJson(jsonObject);
                }
            }
        }
    }

    private static void saveAll(SharedPreferences.Editor editor) {
        if (editor == null) {
            return;
        }
        Set<String> keys = itemsByKey.keySet();
        for (String key : keys) {
            Set<ConfigItem> items = itemsByKey.get(key);
            if (items == null || items.isEmpty()) {
                continue;
            }
            for (ConfigItem configItem : items) {
                if (configItem != null) {
                    configItem.save(editor);
                }
            }
        }
    }

    private static void loadAll(SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            return;
        }
        Set<String> keys = itemsByKey.keySet();
        for (String key : keys) {
            Set<ConfigItem> items = itemsByKey.get(key);
            if (items == null || items.isEmpty()) {
                continue;
            }
            for (ConfigItem configItem : items) {
                if (configItem != null) {
                    // Caught per item, so one failing item does not stop the rest from loading.
                    try {
                        configItem.load(sharedPreferences);
                    } catch (Exception e) {
                        Logger2.printStackTraceOnly(e);
                    }
                }
            }
        }
    }

    /**
     * Loads a single item from the shared preferences whether or not it is registered. A null item
     * or missing preferences does nothing.
     */
    public static void loadItem(Context context, ConfigItem<?> configItem) {
        if (configItem == null) {
            return;
        }
        SharedPreferences sharedPreferences = getPreferences();
        if (sharedPreferences == null) {
            return;
        }
        try {
            configItem.load(sharedPreferences);
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
    }
}
