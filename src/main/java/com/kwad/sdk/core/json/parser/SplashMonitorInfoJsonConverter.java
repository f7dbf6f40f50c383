/*
 * Converts SplashMonitorInfo objects to and from org.json JSONObject, reading and writing about
 * sixty scalar fields and five lists. parseJson and toJson are the JsonParser2 entry points; each
 * casts the model and hands off to parseInfo or buildJson. parseInfo reads every field with an
 * opt* call, so a missing or mistyped key becomes 0, false or "" instead of an error. buildJson
 * writes the opposite way but skips fields holding 0, false, null or "". Those skipped keys read
 * back as the same defaults, so a write followed by a read keeps those values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.text.StringDecoder;

import java.util.ArrayList;

import strings.codec.text.bytes.util.ByteStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

// JSON keys are stored encoded and decoded at runtime.
public final class SplashMonitorInfoJsonConverter implements JsonParser2 {
    /**
     * Fills the given model from json by delegating to parseInfo; nothing is returned, and the
     * model is changed in place.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast needs the model to be a SplashMonitorInfo; any other JsonModel subtype throws
        // ClassCastException before any field is read.
        parseInfo((SplashMonitorInfo) jsonModel, json);
    }

    /**
     * Serializes the model into json, or into a new object when json is null, and returns the
     * object that was filled.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        // As in parseJson, passing a model that is not a SplashMonitorInfo throws
        // ClassCastException.
        return buildJson((SplashMonitorInfo) jsonModel, json);
    }

    /**
     * Assigns every field in a fixed order, including the five lists, so values from an earlier
     * parse are replaced even when their keys are absent. The one exception is a cast failure in a
     * list loop, which stops the method partway through.
     */
    private static void parseInfo(SplashMonitorInfo splashMonitorInfo, JSONObject json) {
        // With no JSON object at all, the method returns at once and the model keeps all of its
        // previous values, including its lists.
        if (json == null) {
            return;
        }
        // optInt returns 0 when the key is missing or the value cannot be turned into a number. A
        // numeric string such as "7" becomes 7, and a double is truncated toward zero.
        splashMonitorInfo.status = json.optInt(StringDecoder.decode(new byte[]{}, 252));
        splashMonitorInfo.type = json.optInt(ByteStringDecoder.decode(new byte[]{}, 251));
        // optString returns "" for a missing key, but an explicit JSON null gives the
        // four-character text "null", which the next check handles.
        splashMonitorInfo.preloadId = json.optString(ByteStringDecoder.decode(new byte[]{}, 113));
        // Treats an explicit JSON null the same as an absent key by storing "". buildJson then
        // skips the field, so the null does not come back as the literal text "null".
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.preloadId)) {
            splashMonitorInfo.preloadId = "";
        }
        splashMonitorInfo.checkStatus = json.optInt(StringDecoder.decode(new byte[]{}, 100));
        // Time and duration fields are read with optLong, so values above the int range are kept;
        // a missing key gives 0.
        splashMonitorInfo.loadDataTime = json.optLong(StringDecoder.decode(new byte[]{}, 63));
        splashMonitorInfo.beforeLoadDataTime = json.optLong(StringDecoder.decode(new byte[]{}, 104));
        splashMonitorInfo.checkDataTime = json.optLong(ByteStringDecoder.decode(new byte[]{}, 30));
        splashMonitorInfo.loadAndCheckDataTime = json.optLong(StringDecoder.decode(new byte[]{}, 250));
        splashMonitorInfo.costTime = json.optLong(ByteStringDecoder.decode(new byte[]{}, 185));
        // A new list is made on every parse, so earlier elements are dropped. If the array key is
        // absent, the list stays empty rather than null, which means buildJson never gets null for
        // this field from a parse.
        splashMonitorInfo.ids = new ArrayList<>();
        JSONArray idsArray = json.optJSONArray(ByteStringDecoder.decode(new byte[]{}, 121));
        if (idsArray != null) {
            for (int i = 0; i < idsArray.length(); i++) {
                // Each element must be a JSON string. A number, boolean or JSON null element fails
                // the cast with ClassCastException, which ends the parse and leaves every field
                // after this one unchanged.
                splashMonitorInfo.ids.add((String) idsArray.opt(i));
            }
        }
        splashMonitorInfo.count = json.optInt(StringDecoder.decode(new byte[]{}, 30));
        splashMonitorInfo.cacheValidTime = json.optLong(StringDecoder.decode(new byte[]{}, 249));
        splashMonitorInfo.size = json.optLong(StringDecoder.decode(new byte[]{}, 1));
        splashMonitorInfo.url = json.optString(StringDecoder.decode(new byte[]{}, 53));
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.url)) {
            splashMonitorInfo.url = "";
        }
        splashMonitorInfo.creativeId = json.optLong(ByteStringDecoder.decode(new byte[]{}, 248));
        splashMonitorInfo.materialType = json.optInt(ByteStringDecoder.decode(new byte[]{}, 71));
        splashMonitorInfo.totalCount = json.optInt(StringDecoder.decode(new byte[]{}, 114));
        // Uses the same pattern as the first list: a new empty list, then filled only if the array
        // exists and every element is a string.
        splashMonitorInfo.creativeIds = new ArrayList<>();
        JSONArray creativeIdsArray = json.optJSONArray(ByteStringDecoder.decode(new byte[]{}, 208));
        if (creativeIdsArray != null) {
            for (int i = 0; i < creativeIdsArray.length(); i++) {
                splashMonitorInfo.creativeIds.add((String) creativeIdsArray.opt(i));
            }
        }
        // Uses the same string-list pattern; a missing array leaves an empty list.
        splashMonitorInfo.preloadIds = new ArrayList<>();
        JSONArray preloadIdsArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 168));
        if (preloadIdsArray != null) {
            for (int i = 0; i < preloadIdsArray.length(); i++) {
                splashMonitorInfo.preloadIds.add((String) preloadIdsArray.opt(i));
            }
        }
        // Elements are cast to Integer instead of String, so each must have been parsed as an
        // int-sized whole number.
        splashMonitorInfo.materialTypes = new ArrayList<>();
        JSONArray materialTypesArray = json.optJSONArray(ByteStringDecoder.decode(new byte[]{}, 41));
        if (materialTypesArray != null) {
            for (int i = 0; i < materialTypesArray.length(); i++) {
                // A fractional value such as 2.5, or a number too large for int, is not held as an
                // Integer, so the cast fails and parsing stops here.
                splashMonitorInfo.materialTypes.add((Integer) materialTypesArray.opt(i));
            }
        }
        splashMonitorInfo.updateType = json.optInt(ByteStringDecoder.decode(new byte[]{}, 243));
        splashMonitorInfo.clearCount = json.optInt(StringDecoder.decode(new byte[]{}, 68));
        splashMonitorInfo.clearImageCount = json.optInt(ByteStringDecoder.decode(new byte[]{}, 127));
        splashMonitorInfo.clearVideoCount = json.optInt(ByteStringDecoder.decode(new byte[]{}, 192));
        splashMonitorInfo.requestType = json.optInt(StringDecoder.decode(new byte[]{}, 135));
        splashMonitorInfo.loadType = json.optInt(ByteStringDecoder.decode(new byte[]{}, 25));
        splashMonitorInfo.posId = json.optLong(ByteStringDecoder.decode(new byte[]{}, 53));
        splashMonitorInfo.viewSource = json.optInt(ByteStringDecoder.decode(new byte[]{}, 43));
        // A new Integer list follows the same cast rule as materialTypes, so an element that is
        // not an int breaks out of the method.
        splashMonitorInfo.elementTypes = new ArrayList<>();
        JSONArray elementTypesArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 95));
        if (elementTypesArray != null) {
            for (int i = 0; i < elementTypesArray.length(); i++) {
                splashMonitorInfo.elementTypes.add((Integer) elementTypesArray.opt(i));
            }
        }
        // Uses the same JSON-null normalization as preloadId, so an explicit null and an absent
        // key both give "".
        splashMonitorInfo.interactiveStyle = json.optString(StringDecoder.decode(new byte[]{}, 248));
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.interactiveStyle)) {
            splashMonitorInfo.interactiveStyle = "";
        }
        // Another normalized string; without the check, the text "null" would be stored and later
        // written back by buildJson as real content.
        splashMonitorInfo.interactivityDefaultStyle = json.optString(ByteStringDecoder.decode(new byte[]{}, 170));
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.interactivityDefaultStyle)) {
            splashMonitorInfo.interactivityDefaultStyle = "";
        }
        splashMonitorInfo.showEndTime = json.optLong(StringDecoder.decode(new byte[]{}, 115));
        // optBoolean gives false for a missing key or a non-boolean value; the strings "true" and
        // "false" are coerced, ignoring case.
        splashMonitorInfo.isRotateComposeTimeout = json.optBoolean(StringDecoder.decode(new byte[]{}, 198));
        splashMonitorInfo.tkDefaultTimeout = json.optLong(ByteStringDecoder.decode(new byte[]{}, 136));
        splashMonitorInfo.soSource = json.optInt(StringDecoder.decode(new byte[]{}, 32));
        splashMonitorInfo.soLoadTime = json.optLong(StringDecoder.decode(new byte[]{}, 146));
        splashMonitorInfo.offlineSource = json.optInt(StringDecoder.decode(new byte[]{}, 129));
        splashMonitorInfo.offlineLoadTime = json.optLong(ByteStringDecoder.decode(new byte[]{}, 203));
        splashMonitorInfo.tkFileLoadTime = json.optLong(ByteStringDecoder.decode(new byte[]{}, 142));
        splashMonitorInfo.tkInitTime = json.optLong(StringDecoder.decode(new byte[]{}, 245));
        splashMonitorInfo.tkRenderTime = json.optLong(ByteStringDecoder.decode(new byte[]{}, 188));
        splashMonitorInfo.nativeLoadTime = json.optLong(StringDecoder.decode(new byte[]{}, 35));
        splashMonitorInfo.isWebTimeout = json.optBoolean(ByteStringDecoder.decode(new byte[]{}, 92));
        splashMonitorInfo.webLoadTime = json.optLong(StringDecoder.decode(new byte[]{}, 96));
        // templateId is normalized like the other strings, so it is never left holding the text
        // "null".
        splashMonitorInfo.templateId = json.optString(StringDecoder.decode(new byte[]{}, 128));
        if (JSONObject.NULL.toString().equals(splashMonitorInfo.templateId)) {
            splashMonitorInfo.templateId = "";
        }
        splashMonitorInfo.templateVersionCode = json.optInt(StringDecoder.decode(new byte[]{}, 252));
        splashMonitorInfo.tkTotalTime = json.optLong(ByteStringDecoder.decode(new byte[]{}, 195));
        splashMonitorInfo.actionType = json.optInt(ByteStringDecoder.decode(new byte[]{}, 235));
        splashMonitorInfo.callbackType = json.optInt(StringDecoder.decode(new byte[]{}, 143));
        // tkRenderType and loadProcessType are read with optLong, so they keep their full long
        // range.
        splashMonitorInfo.tkRenderType = json.optLong(ByteStringDecoder.decode(new byte[]{}, 179));
        splashMonitorInfo.loadProcessType = json.optLong(ByteStringDecoder.decode(new byte[]{}, 250));
        // rootVisible and parentVisible default to false when absent, which matches buildJson
        // writing them only when true.
        splashMonitorInfo.rootVisible = json.optBoolean(ByteStringDecoder.decode(new byte[]{}, 50));
        splashMonitorInfo.parentVisible = json.optBoolean(ByteStringDecoder.decode(new byte[]{}, 179));
        splashMonitorInfo.addLoadTime = json.optLong(ByteStringDecoder.decode(new byte[]{}, 196));
        splashMonitorInfo.buriedPointOptimizeType = json.optInt(ByteStringDecoder.decode(new byte[]{}, 239));
        splashMonitorInfo.visibleCheckDelayTime = json.optLong(ByteStringDecoder.decode(new byte[]{}, 69));
        splashMonitorInfo.requestLoadTime = json.optLong(ByteStringDecoder.decode(new byte[]{}, 238));
        splashMonitorInfo.showType = json.optInt(ByteStringDecoder.decode(new byte[]{}, 229));
        splashMonitorInfo.showDurationMs = json.optLong(ByteStringDecoder.decode(new byte[]{}, 11));
        // This is the last assignment; once it finishes, every field has been overwritten from
        // json or reset to its opt* default.
        splashMonitorInfo.hasUnbind = json.optBoolean(StringDecoder.decode(new byte[]{}, 88));
    }

    /**
     * Builds the output one field at a time. Scalars and strings are each guarded by a
     * default-value check, while the five lists are passed to JsonUtils.putValue with no guard.
     */
    private static JSONObject buildJson(SplashMonitorInfo splashMonitorInfo, JSONObject json) {
        // Only a null argument gets a fresh object. Otherwise the caller's object is written into
        // directly, keys already present stay unless a later put replaces them, and that same
        // instance is returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Numeric fields are written only when non-zero. For example, status 0 adds no key and
        // parseInfo reads the missing key back as 0, while status 3 is written and read back as 3.
        if (splashMonitorInfo.status != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 84), splashMonitorInfo.status);
        }
        if (splashMonitorInfo.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 221), splashMonitorInfo.type);
        }
        // The string is written only when it is non-null and non-empty. A null or "" produces no
        // key, and parseInfo turns a missing key into "".
        String preloadId = splashMonitorInfo.preloadId;
        if (preloadId != null && !preloadId.equals("")) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 6), splashMonitorInfo.preloadId);
        }
        if (splashMonitorInfo.checkStatus != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 132), splashMonitorInfo.checkStatus);
        }
        if (splashMonitorInfo.loadDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 39), splashMonitorInfo.loadDataTime);
        }
        if (splashMonitorInfo.beforeLoadDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 14), splashMonitorInfo.beforeLoadDataTime);
        }
        if (splashMonitorInfo.checkDataTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 40), splashMonitorInfo.checkDataTime);
        }
        if (splashMonitorInfo.loadAndCheckDataTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 109), splashMonitorInfo.loadAndCheckDataTime);
        }
        if (splashMonitorInfo.costTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 231), splashMonitorInfo.costTime);
        }
        // The list has no emptiness check, unlike the scalar fields above. What appears for an
        // empty or null list depends on JsonUtils.putValue.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 49), splashMonitorInfo.ids);
        if (splashMonitorInfo.count != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 112), splashMonitorInfo.count);
        }
        if (splashMonitorInfo.cacheValidTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 255), splashMonitorInfo.cacheValidTime);
        }
        if (splashMonitorInfo.size != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 238), splashMonitorInfo.size);
        }
        String url = splashMonitorInfo.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 114), splashMonitorInfo.url);
        }
        // creativeId is a long, so the zero check compares against 0L and values beyond int range
        // are written unchanged.
        if (splashMonitorInfo.creativeId != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 163), splashMonitorInfo.creativeId);
        }
        if (splashMonitorInfo.materialType != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 137), splashMonitorInfo.materialType);
        }
        if (splashMonitorInfo.totalCount != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 124), splashMonitorInfo.totalCount);
        }
        // These three lists are passed straight through like ids, with no guard, so an empty list
        // still reaches putValue.
        JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 122), splashMonitorInfo.creativeIds);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 3), splashMonitorInfo.preloadIds);
        JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 135), splashMonitorInfo.materialTypes);
        if (splashMonitorInfo.updateType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 37), splashMonitorInfo.updateType);
        }
        if (splashMonitorInfo.clearCount != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 39), splashMonitorInfo.clearCount);
        }
        if (splashMonitorInfo.clearImageCount != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 68), splashMonitorInfo.clearImageCount);
        }
        if (splashMonitorInfo.clearVideoCount != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 12), splashMonitorInfo.clearVideoCount);
        }
        if (splashMonitorInfo.requestType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 178), splashMonitorInfo.requestType);
        }
        if (splashMonitorInfo.loadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 210), splashMonitorInfo.loadType);
        }
        if (splashMonitorInfo.posId != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 240), splashMonitorInfo.posId);
        }
        if (splashMonitorInfo.viewSource != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 209), splashMonitorInfo.viewSource);
        }
        // elementTypes is written unconditionally, matching the other lists.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 117), splashMonitorInfo.elementTypes);
        // Both style strings are read into locals and checked for null before equals is called, so
        // a null field is skipped without a NullPointerException.
        String interactiveStyle = splashMonitorInfo.interactiveStyle;
        if (interactiveStyle != null && !interactiveStyle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 180), splashMonitorInfo.interactiveStyle);
        }
        String interactivityDefaultStyle = splashMonitorInfo.interactivityDefaultStyle;
        if (interactivityDefaultStyle != null && !interactivityDefaultStyle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 82), splashMonitorInfo.interactivityDefaultStyle);
        }
        if (splashMonitorInfo.showEndTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 208), splashMonitorInfo.showEndTime);
        }
        // Boolean fields are written only when true. A false value adds no key, and optBoolean's
        // default of false restores it on the next parse.
        if (splashMonitorInfo.isRotateComposeTimeout) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 1), splashMonitorInfo.isRotateComposeTimeout);
        }
        if (splashMonitorInfo.tkDefaultTimeout != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 189), splashMonitorInfo.tkDefaultTimeout);
        }
        if (splashMonitorInfo.soSource != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 82), splashMonitorInfo.soSource);
        }
        if (splashMonitorInfo.soLoadTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 208), splashMonitorInfo.soLoadTime);
        }
        if (splashMonitorInfo.offlineSource != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 112), splashMonitorInfo.offlineSource);
        }
        if (splashMonitorInfo.offlineLoadTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 19), splashMonitorInfo.offlineLoadTime);
        }
        if (splashMonitorInfo.tkFileLoadTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 124), splashMonitorInfo.tkFileLoadTime);
        }
        if (splashMonitorInfo.tkInitTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 165), splashMonitorInfo.tkInitTime);
        }
        if (splashMonitorInfo.tkRenderTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 82), splashMonitorInfo.tkRenderTime);
        }
        if (splashMonitorInfo.nativeLoadTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 70), splashMonitorInfo.nativeLoadTime);
        }
        // isWebTimeout follows the same only-when-true rule, so a JSON object without this key
        // means false.
        if (splashMonitorInfo.isWebTimeout) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 36), splashMonitorInfo.isWebTimeout);
        }
        if (splashMonitorInfo.webLoadTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 133), splashMonitorInfo.webLoadTime);
        }
        // templateId uses the same null-or-empty guard as preloadId and url.
        String templateId = splashMonitorInfo.templateId;
        if (templateId != null && !templateId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 64), splashMonitorInfo.templateId);
        }
        if (splashMonitorInfo.templateVersionCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 63), splashMonitorInfo.templateVersionCode);
        }
        if (splashMonitorInfo.tkTotalTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 88), splashMonitorInfo.tkTotalTime);
        }
        if (splashMonitorInfo.actionType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 214), splashMonitorInfo.actionType);
        }
        if (splashMonitorInfo.callbackType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 207), splashMonitorInfo.callbackType);
        }
        // tkRenderType is a long field, so the zero check covers its whole range before it is
        // written.
        if (splashMonitorInfo.tkRenderType != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 241), splashMonitorInfo.tkRenderType);
        }
        if (splashMonitorInfo.loadProcessType != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 188), splashMonitorInfo.loadProcessType);
        }
        // rootVisible and parentVisible are included only when true, so a hidden state is shown by
        // the key being absent.
        if (splashMonitorInfo.rootVisible) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 100), splashMonitorInfo.rootVisible);
        }
        if (splashMonitorInfo.parentVisible) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 224), splashMonitorInfo.parentVisible);
        }
        if (splashMonitorInfo.addLoadTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 58), splashMonitorInfo.addLoadTime);
        }
        if (splashMonitorInfo.buriedPointOptimizeType != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 137), splashMonitorInfo.buriedPointOptimizeType);
        }
        if (splashMonitorInfo.visibleCheckDelayTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 214), splashMonitorInfo.visibleCheckDelayTime);
        }
        if (splashMonitorInfo.requestLoadTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 181), splashMonitorInfo.requestLoadTime);
        }
        if (splashMonitorInfo.showType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 66), splashMonitorInfo.showType);
        }
        if (splashMonitorInfo.showDurationMs != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 216), splashMonitorInfo.showDurationMs);
        }
        // hasUnbind is the last field written and follows the same only-when-true rule.
        if (splashMonitorInfo.hasUnbind) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 10), splashMonitorInfo.hasUnbind);
        }
        // Returns the object that was filled, either the caller's instance or the one created
        // above when json was null.
        return json;
    }
}
