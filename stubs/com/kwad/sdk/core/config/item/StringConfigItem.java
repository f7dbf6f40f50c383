// Stand-in for a config item of the Kuaishou ad SDK (com.kwad), which is not served: a String setting.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class StringConfigItem extends ConfigItem<String> {
    public StringConfigItem(String key) {
        this(key, "");
    }

    public StringConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void parseJson(JSONObject json) {
        value = json.optString(getKey(), defaultValue);
    }

    @Override
    public void save(SharedPreferences.Editor editor) {
        editor.putString(getKey(), value);
    }

    @Override
    public void load(SharedPreferences preferences) {
        value = preferences.getString(getKey(), defaultValue);
    }
}
