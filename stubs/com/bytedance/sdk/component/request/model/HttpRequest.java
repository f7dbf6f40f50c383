// Stand-in for the missing part of the ad SDK: HttpRequest, one of the SDK's key-value stores (see HttpClient), over a
// SharedPreferences file.
package com.bytedance.sdk.component.request.model;

import android.content.SharedPreferences;

public class HttpRequest {
    private final SharedPreferences prefs;

    public HttpRequest(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
