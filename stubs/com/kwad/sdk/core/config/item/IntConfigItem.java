// Stand-in for a config item of the Kuaishou ad SDK (com.kwad), which is not served: a Integer setting.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class IntConfigItem extends ConfigItem<Integer> {
    public IntConfigItem(String key, Integer defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void parseJson(JSONObject json) {
        value = json.optInt(getKey(), defaultValue);
    }

    @Override
    public void save(SharedPreferences.Editor editor) {
        editor.putInt(getKey(), value);
    }

    @Override
    public void load(SharedPreferences preferences) {
        value = preferences.getInt(getKey(), defaultValue);
    }
}
