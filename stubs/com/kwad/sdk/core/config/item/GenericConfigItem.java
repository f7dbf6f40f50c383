// Stand-in for a config item of the Kuaishou ad SDK (com.kwad), which is not served: a value as the
// server's JSON gives it, kept in preferences as text.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class GenericConfigItem<T> extends ConfigItem<T> {
    public GenericConfigItem(String key) {
        this(key, null);
    }

    public GenericConfigItem(String key, T defaultValue) {
        super(key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void parseJson(JSONObject json) {
        value = json.has(getKey()) ? (T) json.opt(getKey()) : defaultValue;
    }

    @Override
    public void save(SharedPreferences.Editor editor) {
        editor.putString(getKey(), value == null ? null : value.toString());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void load(SharedPreferences preferences) {
        String saved = preferences.getString(getKey(), null);
        value = saved == null ? defaultValue : (T) saved;
    }
}
