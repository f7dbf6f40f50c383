// Stand-in for a config item of the Kuaishou ad SDK (com.kwad), which is not served: a list of
// strings, kept in preferences as a JSON array.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StringListConfigItem extends ConfigItem<List<String>> {
    public StringListConfigItem(String key, List<String> defaultValue) {
        super(key, defaultValue);
    }

    private static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    @Override
    public void parseJson(JSONObject json) {
        JSONArray array = json.optJSONArray(getKey());
        value = array == null ? defaultValue : toList(array);
    }

    @Override
    public void save(SharedPreferences.Editor editor) {
        editor.putString(getKey(), new JSONArray(value).toString());
    }

    @Override
    public void load(SharedPreferences preferences) {
        String saved = preferences.getString(getKey(), null);
        try {
            value = saved == null ? defaultValue : toList(new JSONArray(saved));
        } catch (JSONException e) {
            value = defaultValue;
        }
    }
}
