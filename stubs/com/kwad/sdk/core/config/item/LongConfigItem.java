// Stand-in for a config item of the Kuaishou ad SDK (com.kwad), which is not served: a Long setting.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class LongConfigItem extends ConfigItem<Long> {
    public LongConfigItem(String key) {
        this(key, 0L);
    }

    public LongConfigItem(String key, Long defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void parseJson(JSONObject json) {
        value = json.optLong(getKey(), defaultValue);
    }

    @Override
    public void save(SharedPreferences.Editor editor) {
        editor.putLong(getKey(), value);
    }

    @Override
    public void load(SharedPreferences preferences) {
        value = preferences.getLong(getKey(), defaultValue);
    }
}
