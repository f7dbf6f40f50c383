/*
 * Maps an ActivityRuleConfig to and from a JSONObject: fillFromJson copies two longs, a rate and
 * four lists out of the object, and buildJson writes the same fields into the caller's object or a
 * new one. Rule, reflect-target and matrix-config entries are each built as a fresh model and
 * asked to parse their own array element, so this class only handles the list structure. Keys come
 * from StringDecoder and TextDecoder calls, one for each read or write.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.activity.ActivityRuleConfig;
import com.kwad.sdk.m.reflect.MatrixConfigInfo;
import com.kwad.sdk.m.reflect.ReflectTarget;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.runtime.codec.StringDecoder;

import java.util.ArrayList;

import textguard.runtime.strings.codec.impl.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MonitorConfigParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillFromJson((ActivityRuleConfig)jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject) {
        return buildJson((ActivityRuleConfig)paramJsonModel, paramJSONObject);
    }

    /**
     * Does nothing on a null object. Otherwise every list field is replaced with a new, possibly
     * empty list, so stale entries from an earlier parse never survive.
     */
    private static void fillFromJson(ActivityRuleConfig ActivityRuleConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optLong gives 0 when the key is missing or not numeric, and the same holds for the
        // second long below.
        ActivityRuleConfig.funcSwitch = jSONObject.optLong(TextDecoder.decodeText(new byte[]{}, 73));
        ActivityRuleConfig.stringList = new ArrayList<String>();
        JSONArray jSONArray1 = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 45));
        // opt returns the raw element, and the cast needs it to be a String; a JSON null or a
        // number element fails the cast.
        if (jSONArray1 != null)
            for (int i = 0; i < jSONArray1.length(); i++)
                ActivityRuleConfig.stringList.add((String)jSONArray1.opt(i));
        ActivityRuleConfig.activityRules = new ArrayList<ActivityRuleConfig.ActivityRule>();
        JSONArray jSONArray2 = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 41));
        if (jSONArray2 != null)
            for (int i = 0; i < jSONArray2.length(); i++) {
                ActivityRuleConfig.ActivityRule ActivityRule = new ActivityRuleConfig.ActivityRule();
                // optJSONObject returns null for an element that is not an object, and that null
                // is handed to the rule's own parseJson.
                ActivityRule.parseJson(jSONArray2.optJSONObject(i));
                ActivityRuleConfig.activityRules.add(ActivityRule);
            }
        ActivityRuleConfig.byteCount = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 243));
        // optDouble yields NaN, not 0, when the key is missing or not numeric.
        ActivityRuleConfig.sampleRate = jSONObject.optDouble(TextDecoder.decodeText(new byte[]{}, 212));
        ActivityRuleConfig.reflectTargets = new ArrayList<ReflectTarget>();
        JSONArray jSONArray3 = jSONObject.optJSONArray(TextDecoder.decodeText(new byte[]{}, 191));
        if (jSONArray3 != null)
            for (int i = 0; i < jSONArray3.length(); i++) {
                ReflectTarget reflectTarget = new ReflectTarget();
                reflectTarget.parseJson(jSONArray3.optJSONObject(i));
                ActivityRuleConfig.reflectTargets.add(reflectTarget);
            }
        ActivityRuleConfig.matrixConfigInfos = new ArrayList<MatrixConfigInfo>();
        JSONArray jSONArray4 = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 150));
        if (jSONArray4 != null)
            for (int i = 0; i < jSONArray4.length(); i++) {
                MatrixConfigInfo matrixConfigInfo = new MatrixConfigInfo();
                matrixConfigInfo.parseJson(jSONArray4.optJSONObject(i));
                ActivityRuleConfig.matrixConfigInfos.add(matrixConfigInfo);
            }
    }

    /**
     * The two longs and the rate are written only when non-zero, while all four lists are passed
     * to JsonUtils.putValue whatever their contents.
     */
    private static JSONObject buildJson(ActivityRuleConfig ActivityRuleConfig, JSONObject jSONObject) {
        if (jSONObject == null)
            jSONObject = new JSONObject();
        if (ActivityRuleConfig.funcSwitch != 0L)
            JsonUtils.putValue(jSONObject, TextDecoder.decodeText(new byte[]{}, 200), ActivityRuleConfig.funcSwitch);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 0), ActivityRuleConfig.stringList);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 57), ActivityRuleConfig.activityRules);
        if (ActivityRuleConfig.byteCount != 0L)
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 203), ActivityRuleConfig.byteCount);
        // A NaN rate compares unequal to 0.0, so it is written.
        if (ActivityRuleConfig.sampleRate != 0.0D)
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 201), ActivityRuleConfig.sampleRate);
        JsonUtils.putValue(jSONObject, TextDecoder.decodeText(new byte[]{}, 208), ActivityRuleConfig.reflectTargets);
        JsonUtils.putValue(jSONObject, TextDecoder.decodeText(new byte[]{}, 224), ActivityRuleConfig.matrixConfigInfos);
        return jSONObject;
    }
}
