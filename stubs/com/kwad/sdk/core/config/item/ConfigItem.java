// Stand-in for the base of the Kuaishou ad SDK's (com.kwad) config items, which is not served: a
// setting under a key with its default, registered with ConfigManager, which fills it from the
// server's JSON and keeps it in preferences.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import com.kwad.sdk.core.config.ConfigManager;

import org.json.JSONObject;

public abstract class ConfigItem<T> {
    private final String key;
    protected final T defaultValue;
    protected T value;

    protected ConfigItem(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
        ConfigManager.register(this);
    }

    public T getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public abstract void parseJson(JSONObject json);

    public abstract void save(SharedPreferences.Editor editor);

    public abstract void load(SharedPreferences preferences);
}
