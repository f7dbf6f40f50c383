// Stand-in for a config item of the Kuaishou ad SDK (com.kwad), which is not served: a Float setting.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class FloatConfigItem extends ConfigItem<Float> {
    public FloatConfigItem(String key, Float defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void parseJson(JSONObject json) {
        value = (float) json.optDouble(getKey(), defaultValue);
    }

    @Override
    public void save(SharedPreferences.Editor editor) {
        editor.putFloat(getKey(), value);
    }

    @Override
    public void load(SharedPreferences preferences) {
        value = preferences.getFloat(getKey(), defaultValue);
    }
}
