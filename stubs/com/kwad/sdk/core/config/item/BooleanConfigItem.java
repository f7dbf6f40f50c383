// Stand-in for a config item of the Kuaishou ad SDK (com.kwad), which is not served: a Boolean setting.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class BooleanConfigItem extends ConfigItem<Boolean> {
    public BooleanConfigItem(String key) {
        this(key, false);
    }

    public BooleanConfigItem(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void parseJson(JSONObject json) {
        value = json.optBoolean(getKey(), defaultValue);
    }

    @Override
    public void save(SharedPreferences.Editor editor) {
        editor.putBoolean(getKey(), value);
    }

    @Override
    public void load(SharedPreferences preferences) {
        value = preferences.getBoolean(getKey(), defaultValue);
    }
}
