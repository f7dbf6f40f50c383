// Stand-in for the request base of the Kuaishou ad SDK (com.kwad), which is not served: a request
// to the SDK's server gathers its headers and its JSON body; the server is not rebuilt, and no
// request is sent here.
package com.kwad.sdk.core.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest {
    private final JSONObject body = new JSONObject();
    private final Map<String, String> headers = new HashMap<>();

    public BaseRequest() {
        buildBaseHeader();
        buildBaseBody();
    }

    public void buildBaseHeader() {
    }

    public void buildBaseBody() {
    }

    public abstract String getUrl();

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public void putBody(String key, String value) {
        put(key, value);
    }

    public void putBody(String key, int value) {
        put(key, value);
    }

    public void putBody(String key, long value) {
        put(key, value);
    }

    public void putBody(String key, JSONArray value) {
        put(key, value);
    }

    private void put(String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException ignored) {
            // a null key: nothing to put
        }
    }
}
