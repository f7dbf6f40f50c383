// Stand-in for the JS bridge's JSON adapter interface (not served): the host hands in the adapter that maps JSON to objects and back.
package com.bytedance.sdk.component.cache3;

import org.json.JSONException;

import java.lang.reflect.Type;

public interface JsonAdapter {
    <T> T fromJson(String json, Type type) throws JSONException;

    <T> String toJson(T src);
}
