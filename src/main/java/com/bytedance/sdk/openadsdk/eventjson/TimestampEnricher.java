/*
 * Passes an event JSON object down the enricher chain, if a next link is set, then stamps it with
 * the current epoch-millisecond time.
 */
package com.bytedance.sdk.openadsdk.eventjson;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public class TimestampEnricher implements JsonEnricher {
    public JsonEnricher next;

    @Override
    public void enrich(JSONObject json) throws JSONException {
        JsonEnricher enricher = this.next;
        if (enricher != null) {
            enricher.enrich(json);
        }
        json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 76), System.currentTimeMillis());
    }
}
