// Stand-in for a config item of the Kuaishou ad SDK (com.kwad), which is not served: a Double setting.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class DoubleConfigItem extends ConfigItem<Double> {
    public DoubleConfigItem(String key, Double defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void parseJson(JSONObject json) {
        value = json.optDouble(getKey(), defaultValue);
    }

    @Override
    public void save(SharedPreferences.Editor editor) {
        editor.putString(getKey(), String.valueOf(value));
    }

    @Override
    public void load(SharedPreferences preferences) {
        value = Double.valueOf(preferences.getString(getKey(), String.valueOf(defaultValue)));
    }
}
