/*
 * Converts a MonitorConfig to and from JSON: four string lists, a list of BlockInfo objects, two
 * int settings with fallbacks, a double threshold and an int flags field. parseJson and toJson
 * cast the model and pass it to private static helpers. Parsing replaces every list with a new
 * ArrayList before reading, so earlier contents are dropped; a missing key leaves that list empty.
 * Writing always puts the lists, sampleRate, maxRecords and threshold, and omits flags only when
 * it is 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.crash.online.monitor.config.BlockInfo;
import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import shield.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashMonitorInfoParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseMonitorFields((MonitorConfig) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return buildMonitorJson((MonitorConfig) model, jsonObject);
    }

    /**
     * A null object returns early, so the previous lists and values stay in place.
     */
    private static void parseMonitorFields(MonitorConfig out, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        out.keywords = new ArrayList<>();
        JSONArray keywordArray = jsonObject.optJSONArray(com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 244));
        if (keywordArray != null) {
            for (int i = 0; i < keywordArray.length(); i++) {
                // Each element is cast to String. A number or nested object in the array throws
                // ClassCastException and stops the parse partway, with the fields before it
                // already replaced.
                out.keywords.add((String) keywordArray.opt(i));
            }
        }
        out.ignoreKeywords = new ArrayList<>();
        JSONArray ignoreKeywordArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{
        }, 57));
        if (ignoreKeywordArray != null) {
            for (int i = 0; i < ignoreKeywordArray.length(); i++) {
                out.ignoreKeywords.add((String) ignoreKeywordArray.opt(i));
            }
        }
        out.filterPackages = new ArrayList<>();
        JSONArray filterPackageArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{
        }, 192));
        if (filterPackageArray != null) {
            for (int i = 0; i < filterPackageArray.length(); i++) {
                out.filterPackages.add((String) filterPackageArray.opt(i));
            }
        }
        out.cleanPaths = new ArrayList<>();
        JSONArray cleanPathArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{
        }, 236));
        if (cleanPathArray != null) {
            for (int i = 0; i < cleanPathArray.length(); i++) {
                out.cleanPaths.add((String) cleanPathArray.opt(i));
            }
        }
        out.blockInfos = new ArrayList();
        JSONArray blockInfoArray = jsonObject.optJSONArray(com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 194));
        if (blockInfoArray != null) {
            for (int i = 0; i < blockInfoArray.length(); i++) {
                // Each slot in the array becomes its own BlockInfo, filled by BlockInfo.parseJson
                // from optJSONObject(i). optJSONObject returns null for a slot that is not an
                // object.
                BlockInfo blockInfo = new BlockInfo();
                blockInfo.parseJson(blockInfoArray.optJSONObject(i));
                out.blockInfos.add(blockInfo);
            }
        }
        // The fallback for an absent key comes from parsing a decoded string with new Integer.
        // Java evaluates that argument before optInt runs, so the string must hold a valid int;
        // otherwise NumberFormatException is thrown even when the key is present.
        out.sampleRate =
                jsonObject.optInt(com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 134), new Integer(StringDecoder.decode(new byte[]{
        }, 122)).intValue());
        out.maxRecords =
                jsonObject.optInt(StringDecoder.decode(new byte[]{
        }, 69), new Integer(StringDecoder.decode(new byte[]{
        }, 160)).intValue());
        // The double threshold uses the same eager pattern, parsing its fallback with new Double.
        out.threshold =
                jsonObject.optDouble(com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 66), new Double(com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 70)).doubleValue());
        // flags has no explicit fallback, so a missing key gives 0.
        out.flags =
                jsonObject.optInt(StringDecoder.decode(new byte[]{
        }, 100));
    }

    private static JSONObject buildMonitorJson(MonitorConfig in, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        JsonUtils.putValue(jsonObject, com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 240), in.keywords);
        JsonUtils.putValue(jsonObject, com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 140), in.ignoreKeywords);
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{
        }, 199), in.filterPackages);
        JsonUtils.putValue(jsonObject, com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 111), in.cleanPaths);
        JsonUtils.putValue(jsonObject, com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 181), in.blockInfos);
        JsonUtils.putValue(jsonObject, com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 101), in.sampleRate);
        JsonUtils.putValue(jsonObject, com.guard.strings.codec.StringDecoder.decode(new byte[]{
        }, 176), in.maxRecords);
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{
        }, 102), in.threshold);
        // flags is the only conditional field here. A zero sampleRate or maxRecords is still
        // written, so those keys appear in every output.
        if (in.flags != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{
            }, 155), in.flags);
        }
        return jsonObject;
    }

}
