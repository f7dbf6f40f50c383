/*
 * Reads and writes the two string fields of an ActivityRuleConfig.ActivityRule, an activity name
 * and a rule value, through a JSONObject. The JsonParser2 methods cast the model and delegate to
 * private static helpers. The parser maps a missing key or a JSON null to "", and the writer omits
 * null or empty strings, so an empty value and a missing key look the same after a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.activity.ActivityRuleConfig;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.runtime.alt.decode.impl.AltStringDecoder;

import org.json.JSONObject;

public final class ClientInfoConverter implements JsonParser2 {

    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        // The cast fails with ClassCastException for other model types.
        fillFromJson((ActivityRuleConfig.ActivityRule) object, jsonObject);
    }


    @Override
    public final JSONObject toJson(JsonModel jsonObject, JSONObject jsonobject) {
        return toJson((ActivityRuleConfig.ActivityRule) jsonObject, jsonobject);
    }

    private static void fillFromJson(final ActivityRuleConfig.ActivityRule adclientinfo, JSONObject jsonobject) {
        // Null JSON leaves both fields as they were.
        if (jsonobject == null) {
            return;
        } else {
            adclientinfo.activityName = jsonobject.optString(StringDecoder.decode(new byte[]{}, 114));
            // optString renders a JSON null as the text "null". Converting it to "" keeps the
            // writer from emitting it; a real string "null" is cleared too.
            if (JSONObject.NULL.toString().equals(adclientinfo.activityName)) {
                adclientinfo.activityName = "";
            }
            adclientinfo.ruleValue = jsonobject.optString(StringDecoder.decode(new byte[]{}, 67));
            if (JSONObject.NULL.toString().equals(adclientinfo.ruleValue)) {
                adclientinfo.ruleValue = "";
            }
            return;
        }
    }

    private static JSONObject toJson(final ActivityRuleConfig.ActivityRule adclientinfo, JSONObject jsonobject) {
        JSONObject jsonobject1 = jsonobject;
        // A null target means a new JSONObject is built and returned; otherwise the caller's
        // object is filled in place.
        if (jsonobject == null) {
            jsonobject1 = new JSONObject();
        }
        // Only non-null, non-empty names are written, and the same rule applies to ruleValue
        // below.
        if (adclientinfo.activityName != null && !adclientinfo.activityName.equals("")) {
            JsonUtils.putValue(jsonobject1, AltStringDecoder.decode(new byte[]{}, 14), adclientinfo.activityName);
        }
        if (adclientinfo.ruleValue != null && !adclientinfo.ruleValue.equals("")) {
            JsonUtils.putValue(jsonobject1, AltStringDecoder.decode(new byte[]{}, 199), adclientinfo.ruleValue);
        }
        return jsonobject1;
    }

}
