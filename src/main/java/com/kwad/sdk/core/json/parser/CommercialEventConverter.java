/*
 * Moves a CommercialEvent to and from a JSONObject: status, result code and message, extra info,
 * and request type. parseJson and toJson cast the JsonModel and pass it to private static helpers.
 * Reading sets all five fields, defaulting integers to 0 and strings to "". Writing skips any
 * field at those defaults, so the JSON carries only values that were set.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.commercial.filter.CommercialEvent;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.runtime.alt.decode.impl.AltStringDecoder;

import org.json.JSONObject;

public final class CommercialEventConverter implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        // Throws ClassCastException if the model is not a CommercialEvent.
        fillFromJson((CommercialEvent) object, jsonObject);
    }


    @Override
    public final JSONObject toJson(JsonModel jsonObject, JSONObject jsonobject) {
        return toJson((CommercialEvent) jsonObject, jsonobject);
    }

    private static void fillFromJson(com.kwad.sdk.commercial.filter.CommercialEvent commercialevent, JSONObject jsonobject) {
        // Null input returns early; fields keep their current values rather than being reset.
        if (jsonobject == null) {
            return;
        } else {
            // An absent or non-numeric value reads as 0, which toJson later treats as unset.
            commercialevent.status = jsonobject.optInt(AltStringDecoder.decode(new byte[]{}, 160));
            commercialevent.resultCode = jsonobject.optInt(AltStringDecoder.decode(new byte[]{}, 68));
            // A missing message gives "". A JSON null, which optString renders as "null", is
            // mapped to "" just below, and so is a literal "null" string.
            commercialevent.resultMessage = jsonobject.optString(StringDecoder.decode(new byte[]{}, 85));
            if (JSONObject.NULL.toString().equals(commercialevent.resultMessage)) {
                commercialevent.resultMessage = "";
            }
            commercialevent.extraInfo = jsonobject.optString(AltStringDecoder.decode(new byte[]{}, 238));
            if (JSONObject.NULL.toString().equals(commercialevent.extraInfo)) {
                commercialevent.extraInfo = "";
            }
            // requestType 0 counts as unset, like the other integers.
            commercialevent.requestType = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 207));
            return;
        }
    }

    private static JSONObject toJson(com.kwad.sdk.commercial.filter.CommercialEvent commercialevent, JSONObject jsonobject) {
        // The caller's object is filled in place when given; null creates a new one.
        JSONObject jsonobject1 = jsonobject;
        if (jsonobject == null) {
            jsonobject1 = new JSONObject();
        }
        // For example, status 0 is omitted and status 3 is written. Reading the omitted key later
        // yields 0 again, so 0 is kept only by absence.
        if (commercialevent.status != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[]{}, 78), commercialevent.status);
        }
        if (commercialevent.resultCode != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[]{}, 190), commercialevent.resultCode);
        }
        // Both null and "" are skipped for the message and for extraInfo.
        if (commercialevent.resultMessage != null && !commercialevent.resultMessage.equals("")) {
            JsonUtils.putValue(jsonobject1, AltStringDecoder.decode(new byte[]{}, 121), commercialevent.resultMessage);
        }
        if (commercialevent.extraInfo != null && !commercialevent.extraInfo.equals("")) {
            JsonUtils.putValue(jsonobject1, AltStringDecoder.decode(new byte[]{}, 122), commercialevent.extraInfo);
        }
        if (commercialevent.requestType != 0) {
            JsonUtils.putValue(jsonobject1, StringDecoder.decode(new byte[]{}, 176), commercialevent.requestType);
        }
        // Returns the same instance the caller passed in when it was non-null.
        return jsonobject1;
    }

}
