/*
 * Converts a KGeoInfo between its object form and JSON, with latitude and longitude as doubles and
 * range and rate as ints. parseJson and toJson are thin casts over the private readFields and
 * writeFields, so a JsonModel of another type throws ClassCastException. A null input object makes
 * reading a no-op and makes writing allocate a fresh JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.kgeo.KGeoInfo;
import com.kwad.sdk.utils.JsonUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public final class KGeoInfoJsonParser implements JsonParser2 {

    private static void readFields(KGeoInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing coordinate reads as NaN from optDouble, while a missing range or rate reads as
        // 0 from optInt.
        info.latitude = json.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 183));
        info.longitude = json.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 178));
        info.range = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 194));
        info.rate = json.optInt(OO.oo0oOoOO(new byte[]{}, 22));
    }

    private static JSONObject writeFields(KGeoInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A coordinate of exactly 0.0 is not written, so a point on the equator or the prime
        // meridian leaves that key out.
        if (info.latitude != 0.0d) {
            JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 121), info.latitude);
        }
        if (info.longitude != 0.0d) {
            JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 207), info.longitude);
        }
        if (info.range != 0) {
            JsonUtils.putValue(json, OO.oo0oOoOO(new byte[]{}, 65), info.range);
        }
        if (info.rate != 0) {
            JsonUtils.putValue(json, oo0oOoOO.oo0oOoOO(new byte[]{}, 225), info.rate);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((KGeoInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((KGeoInfo) jsonModel, json);
    }
}
