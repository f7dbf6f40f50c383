/*
 * Converts a ReportAction to and from an org.json JSONObject, one field at a time. parseJson and
 * toJson cast the incoming JsonModel and pass it to fillFromJson or toJson. Those two read or
 * write each field under a key string produced at run time by StringDecoder.decode or
 * StringCodec.decode. Reading fills the passed object in place: absent or mistyped values become
 * org.json defaults, and explicit null strings become empty. Writing skips most zero numbers,
 * false booleans and empty strings, but always hands nested models, JSON containers and the
 * fallback-read int fields to JsonUtils. The class has no fields, so calls share no state.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.report.ReportAction;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;
import com.obfuscator.strings.runtime.StringDecoder;

import guard.text.codec.runtime.core.StringCodec;

import org.json.JSONObject;

public final class ReportJsonConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException for any JsonModel that is not a ReportAction. A null
        // jsonModel passes the cast and fails only when json is non-null, because the first field
        // assignment then dereferences it.
        fillFromJson((ReportAction) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        // The result is the JSONObject that was passed in, with fields added, or a new one when
        // json is null, so callers can merge report fields into an object they already hold. A
        // null jsonModel throws NullPointerException at the first field check.
        return toJson((ReportAction) jsonModel, json);
    }

    /**
     * Overwrites fields of obj from json in place, and obj must be non-null whenever json is.
     * Every field is assigned whether or not its key is present, so a missing key resets that
     * field to the accessor's default (0, false, empty string or null) and does not keep the
     * earlier value.
     */
    private static void fillFromJson(ReportAction obj, JSONObject json) {
        // A null json leaves obj completely untouched, including its existing urlPackage,
        // referUrlPackage and countInfo objects.
        if (json != null) {
            // Each key comes from a decode call given an array and an int selector, so the pairing
            // of field and key exists only in that call; moving or copying a field means moving
            // its decode call with it. optLong yields 0 for a missing key, coerces numeric
            // strings, and truncates fractional numbers toward zero.
            obj.timestamp = json.optLong(StringDecoder.decode(new byte[0], 8));
            byte[] keyBytes = new byte[0];
            // optString never returns null. A missing key gives an empty string, while an explicit
            // JSON null is rendered through JSONObject.NULL.toString() as the text null, which the
            // following check catches.
            obj.sessionId = json.optString(StringCodec.decode(keyBytes, 198));
            // Turns the text null back into an empty string, so an absent value and an explicit
            // null look the same to callers. A real string value spelled null is emptied too.
            // Every optString read below gets this same normalisation.
            if (JSONObject.NULL.toString().equals(obj.sessionId)) {
                obj.sessionId = "";
            }
            keyBytes = new byte[0];
            obj.sequenceId = json.optLong(StringCodec.decode(keyBytes, 87));
            keyBytes = new byte[0];
            obj.actionId = json.optLong(StringDecoder.decode(keyBytes, 238));
            keyBytes = new byte[0];
            obj.actionType = json.optLong(StringDecoder.decode(keyBytes, 255));
            keyBytes = new byte[0];
            obj.payload = json.optString(StringCodec.decode(keyBytes, 42));
            if (JSONObject.NULL.toString().equals(obj.payload)) {
                obj.payload = "";
            }
            keyBytes = new byte[0];
            obj.llsid = json.optLong(StringCodec.decode(keyBytes, 231));
            keyBytes = new byte[0];
            // optJSONObject returns null, not an empty object, when the key is missing or holds
            // something that is not an object. After parsing, extraParams and clientParams may
            // therefore be null.
            obj.extraParams = json.optJSONObject(StringDecoder.decode(keyBytes, 177));
            keyBytes = new byte[0];
            obj.clientParams = json.optJSONObject(StringCodec.decode(keyBytes, 211));
            keyBytes = new byte[0];
            obj.posId = json.optLong(StringCodec.decode(keyBytes, 160));
            keyBytes = new byte[0];
            // optInt without a fallback gives 0 for a missing or non-numeric value. A numeric
            // string is parsed, and a fractional number is truncated.
            obj.contentType = json.optInt(StringDecoder.decode(keyBytes, 50));
            keyBytes = new byte[0];
            obj.realShowType = json.optInt(StringDecoder.decode(keyBytes, 14));
            keyBytes = new byte[0];
            obj.photoId = json.optLong(StringDecoder.decode(keyBytes, 219));
            keyBytes = new byte[0];
            obj.position = json.optLong(StringCodec.decode(keyBytes, 79));
            keyBytes = new byte[0];
            obj.startTime = json.optLong(StringCodec.decode(keyBytes, 134));
            keyBytes = new byte[0];
            obj.endTime = json.optLong(StringCodec.decode(keyBytes, 56));
            keyBytes = new byte[0];
            obj.stayDuration = json.optLong(StringCodec.decode(keyBytes, 43));
            keyBytes = new byte[0];
            obj.playDuration = json.optLong(StringCodec.decode(keyBytes, 22));
            keyBytes = new byte[0];
            obj.blockDuration = json.optLong(StringDecoder.decode(keyBytes, 200));
            keyBytes = new byte[0];
            obj.blockTimes = json.optLong(StringCodec.decode(keyBytes, 139));
            keyBytes = new byte[0];
            obj.intervalDuration = json.optLong(StringDecoder.decode(keyBytes, 96));
            keyBytes = new byte[0];
            obj.loadDuration = json.optLong(StringCodec.decode(keyBytes, 181));
            keyBytes = new byte[0];
            obj.displayDuration = json.optLong(StringDecoder.decode(keyBytes, 157));
            keyBytes = new byte[0];
            byte[] spareBytes = new byte[0];
            // The fallback here is not the usual 0 but the decoded string parsed by new
            // Integer(...), and it is computed before optInt runs, even when the key is present.
            // If that string is not a decimal int, NumberFormatException propagates out of
            // parseJson and the fields after this one are never read.
            obj.contentSourceType = json.optInt(StringDecoder.decode(keyBytes, 4), new Integer(StringCodec.decode(spareBytes, 245)).intValue());
            keyBytes = new byte[0];
            obj.sourceIndex = json.optInt(StringCodec.decode(keyBytes, 50));
            keyBytes = new byte[0];
            obj.entryPageSource = json.optString(StringDecoder.decode(keyBytes, 242));
            if (JSONObject.NULL.toString().equals(obj.entryPageSource)) {
                obj.entryPageSource = "";
            }
            // A fresh URLPackage replaces any existing one before parsing, so nested state never
            // carries over from an earlier parse. Its parseJson receives null when the key is
            // missing or does not hold an object.
            obj.urlPackage = new URLPackage();
            keyBytes = new byte[0];
            obj.urlPackage.parseJson(json.optJSONObject(StringCodec.decode(keyBytes, 142)));
            obj.referUrlPackage = new URLPackage();
            keyBytes = new byte[0];
            // referUrlPackage is rebuilt the same way as urlPackage, from its own key.
            obj.referUrlPackage.parseJson(json.optJSONObject(StringCodec.decode(keyBytes, 146)));
            keyBytes = new byte[0];
            obj.elapsedTime = json.optLong(StringCodec.decode(keyBytes, 45));
            keyBytes = new byte[0];
            obj.tabName = json.optString(StringDecoder.decode(keyBytes, 146));
            if (JSONObject.NULL.toString().equals(obj.tabName)) {
                obj.tabName = "";
            }
            keyBytes = new byte[0];
            // optJSONArray returns the array held inside json itself, or null when the key is
            // missing or not an array. tagList and extraList therefore share those arrays with
            // json, and edits made through either one are visible in both.
            obj.tagList = json.optJSONArray(StringCodec.decode(keyBytes, 62));
            keyBytes = new byte[0];
            obj.extraList = json.optJSONArray(StringDecoder.decode(keyBytes, 126));
            // countInfo is replaced by a new ReportCountInfo before parsing, as urlPackage is
            // above, so obj never keeps counts from an earlier parse.
            obj.countInfo = new ReportAction.ReportCountInfo();
            keyBytes = new byte[0];
            obj.countInfo.parseJson(json.optJSONObject(StringDecoder.decode(keyBytes, 232)));
            keyBytes = new byte[0];
            obj.itemCount = json.optInt(StringCodec.decode(keyBytes, 76));
            keyBytes = new byte[0];
            obj.itemIndex = json.optInt(StringCodec.decode(keyBytes, 227));
            keyBytes = new byte[0];
            spareBytes = new byte[0];
            // loadStatus uses a parsed fallback in the same way as contentSourceType, so a missing
            // key yields that value instead of 0, and an unparseable fallback string throws here.
            obj.loadStatus = json.optInt(StringCodec.decode(keyBytes, 178), new Integer(StringCodec.decode(spareBytes, 61)).intValue());
            keyBytes = new byte[0];
            obj.showIndex = json.optInt(StringDecoder.decode(keyBytes, 175));
            keyBytes = new byte[0];
            spareBytes = new byte[0];
            // loadType is the third field read with an explicit fallback. Each such fallback
            // string is decoded and parsed on every call, even when the key is present.
            obj.loadType = json.optInt(StringCodec.decode(keyBytes, 199), new Integer(StringCodec.decode(spareBytes, 193)).intValue());
            keyBytes = new byte[0];
            obj.failUrl = json.optString(StringDecoder.decode(keyBytes, 9));
            if (JSONObject.NULL.toString().equals(obj.failUrl)) {
                obj.failUrl = "";
            }
            keyBytes = new byte[0];
            obj.errorMsg = json.optString(StringCodec.decode(keyBytes, 7));
            if (JSONObject.NULL.toString().equals(obj.errorMsg)) {
                obj.errorMsg = "";
            }
            spareBytes = new byte[0];
            keyBytes = new byte[0];
            // errorCode also gets a parsed fallback. Its key comes from StringCodec and its
            // fallback from StringDecoder, as two separate decode calls.
            obj.errorCode = json.optInt(StringCodec.decode(spareBytes, 85), new Integer(StringDecoder.decode(keyBytes, 85)).intValue());
            keyBytes = new byte[0];
            obj.creativeId = json.optLong(StringCodec.decode(keyBytes, 43));
            keyBytes = new byte[0];
            obj.errorDetail = json.optString(StringCodec.decode(keyBytes, 15));
            if (JSONObject.NULL.toString().equals(obj.errorDetail)) {
                obj.errorDetail = "";
            }
            keyBytes = new byte[0];
            // errorInfo is left null when the key is missing or does not hold a JSON object. It is
            // not replaced by an empty object.
            obj.errorInfo = json.optJSONObject(StringCodec.decode(keyBytes, 211));
            keyBytes = new byte[0];
            obj.resultList = json.optJSONArray(StringDecoder.decode(keyBytes, 7));
            keyBytes = new byte[0];
            obj.downloadDuration = json.optLong(StringDecoder.decode(keyBytes, 94));
            spareBytes = new byte[0];
            // pageType is read with an explicit fallback too, so an absent key gives the parsed
            // value rather than 0.
            obj.pageType = json.optInt(StringCodec.decode(spareBytes, 163), new Integer(StringCodec.decode(keyBytes, 6)).intValue());
            keyBytes = new byte[0];
            obj.pageIndex = json.optInt(StringDecoder.decode(keyBytes, 159));
            keyBytes = new byte[0];
            obj.pageCount = json.optInt(StringDecoder.decode(keyBytes, 243));
            keyBytes = new byte[0];
            obj.pageSize = json.optInt(StringDecoder.decode(keyBytes, 114));
            keyBytes = new byte[0];
            obj.pageItems = json.optJSONArray(StringCodec.decode(keyBytes, 22));
            keyBytes = new byte[0];
            // optBoolean yields false for a missing key. Besides real booleans it accepts the
            // strings true and false in any letter case, and any other value gives false.
            obj.fromCache = json.optBoolean(StringDecoder.decode(keyBytes, 83));
            keyBytes = new byte[0];
            obj.cacheKey = json.optString(StringDecoder.decode(keyBytes, 180));
            if (JSONObject.NULL.toString().equals(obj.cacheKey)) {
                obj.cacheKey = "";
            }
            keyBytes = new byte[0];
            spareBytes = new byte[0];
            // retryCount is the last field read with an explicit fallback. Like the others, it is
            // written back unconditionally in toJson.
            obj.retryCount = json.optInt(StringDecoder.decode(keyBytes, 81), new Integer(StringCodec.decode(spareBytes, 17)).intValue());
            spareBytes = new byte[0];
            keyBytes = new byte[0];
            obj.clickTime = json.optLong(StringDecoder.decode(spareBytes, 226));
            keyBytes = new byte[0];
            obj.actionTime = json.optLong(StringDecoder.decode(keyBytes, 240));
            keyBytes = new byte[0];
            // clickType and the other int fields without a fallback read as 0 when absent, and
            // toJson omits them again when they are 0.
            obj.clickType = json.optInt(StringDecoder.decode(keyBytes, 14));
            keyBytes = new byte[0];
            obj.clickArea = json.optString(StringCodec.decode(keyBytes, 78));
            if (JSONObject.NULL.toString().equals(obj.clickArea)) {
                obj.clickArea = "";
            }
            keyBytes = new byte[0];
            obj.requestTime = json.optLong(StringDecoder.decode(keyBytes, 225));
            keyBytes = new byte[0];
            obj.responseTime = json.optLong(StringDecoder.decode(keyBytes, 210));
            keyBytes = new byte[0];
            obj.parseTime = json.optLong(StringDecoder.decode(keyBytes, 171));
            keyBytes = new byte[0];
            obj.renderTime = json.optLong(StringCodec.decode(keyBytes, 155));
            keyBytes = new byte[0];
            obj.renderInfo = json.optString(StringCodec.decode(keyBytes, 46));
            if (JSONObject.NULL.toString().equals(obj.renderInfo)) {
                obj.renderInfo = "";
            }
            keyBytes = new byte[0];
            obj.templateId = json.optString(StringCodec.decode(keyBytes, 191));
            if (JSONObject.NULL.toString().equals(obj.templateId)) {
                obj.templateId = "";
            }
            keyBytes = new byte[0];
            obj.templateVersionCode = json.optLong(StringDecoder.decode(keyBytes, 124));
            keyBytes = new byte[0];
            obj.templateLoadTime = json.optLong(StringDecoder.decode(keyBytes, 112));
            keyBytes = new byte[0];
            obj.templateState = json.optInt(StringCodec.decode(keyBytes, 180));
            keyBytes = new byte[0];
            // templateList and eventList, like every optJSONArray read, hold json's own arrays or
            // null.
            obj.templateList = json.optJSONArray(StringDecoder.decode(keyBytes, 170));
            keyBytes = new byte[0];
            obj.templateShowTime = json.optLong(StringDecoder.decode(keyBytes, 21));
            keyBytes = new byte[0];
            obj.eventList = json.optJSONArray(StringDecoder.decode(keyBytes, 65));
            keyBytes = new byte[0];
            obj.eventName = json.optString(StringDecoder.decode(keyBytes, 109));
            if (JSONObject.NULL.toString().equals(obj.eventName)) {
                obj.eventName = "";
            }
            keyBytes = new byte[0];
            obj.eventValue = json.optString(StringCodec.decode(keyBytes, 107));
            if (JSONObject.NULL.toString().equals(obj.eventValue)) {
                obj.eventValue = "";
            }
            keyBytes = new byte[0];
            obj.eventSource = json.optString(StringDecoder.decode(keyBytes, 88));
            if (JSONObject.NULL.toString().equals(obj.eventSource)) {
                obj.eventSource = "";
            }
            keyBytes = new byte[0];
            obj.moduleName = json.optString(StringCodec.decode(keyBytes, 199));
            if (JSONObject.NULL.toString().equals(obj.moduleName)) {
                obj.moduleName = "";
            }
            keyBytes = new byte[0];
            obj.moduleVersion = json.optString(StringCodec.decode(keyBytes, 253));
            if (JSONObject.NULL.toString().equals(obj.moduleVersion)) {
                obj.moduleVersion = "";
            }
            keyBytes = new byte[0];
            obj.moduleState = json.optInt(StringCodec.decode(keyBytes, 72));
            keyBytes = new byte[0];
            obj.customKey = json.optString(StringCodec.decode(keyBytes, 68));
            if (JSONObject.NULL.toString().equals(obj.customKey)) {
                obj.customKey = "";
            }
            keyBytes = new byte[0];
            obj.customValue = json.optString(StringDecoder.decode(keyBytes, 0));
            if (JSONObject.NULL.toString().equals(obj.customValue)) {
                obj.customValue = "";
            }
            keyBytes = new byte[0];
            obj.trace = json.optString(StringDecoder.decode(keyBytes, 117));
            if (JSONObject.NULL.toString().equals(obj.trace)) {
                obj.trace = "";
            }
            keyBytes = new byte[0];
            obj.appState = json.optInt(StringCodec.decode(keyBytes, 16));
            keyBytes = new byte[0];
            obj.networkType = json.optInt(StringCodec.decode(keyBytes, 97));
            keyBytes = new byte[0];
            // Version and app-name strings get the same null-to-empty normalisation as every other
            // string field.
            obj.sdkVersion = json.optString(StringDecoder.decode(keyBytes, 126));
            if (JSONObject.NULL.toString().equals(obj.sdkVersion)) {
                obj.sdkVersion = "";
            }
            keyBytes = new byte[0];
            obj.appVersion = json.optString(StringCodec.decode(keyBytes, 75));
            if (JSONObject.NULL.toString().equals(obj.appVersion)) {
                obj.appVersion = "";
            }
            keyBytes = new byte[0];
            obj.appName = json.optString(StringDecoder.decode(keyBytes, 203));
            if (JSONObject.NULL.toString().equals(obj.appName)) {
                obj.appName = "";
            }
            keyBytes = new byte[0];
            obj.sdkType = json.optInt(StringDecoder.decode(keyBytes, 76));
            keyBytes = new byte[0];
            obj.installTime = json.optLong(StringDecoder.decode(keyBytes, 209));
            keyBytes = new byte[0];
            obj.updateTime = json.optLong(StringCodec.decode(keyBytes, 139));
            keyBytes = new byte[0];
            obj.serverTime = json.optLong(StringDecoder.decode(keyBytes, 252));
            keyBytes = new byte[0];
            obj.extraInfo = json.optString(StringCodec.decode(keyBytes, 46));
            if (JSONObject.NULL.toString().equals(obj.extraInfo)) {
                obj.extraInfo = "";
            }
            keyBytes = new byte[0];
            // customData is the last field read. Neither method walks ReportAction generically, so
            // any new field needs its own block both here and in toJson.
            obj.customData = json.optString(StringDecoder.decode(keyBytes, 73));
            if (JSONObject.NULL.toString().equals(obj.customData)) {
                obj.customData = "";
            }
        }
    }

    /**
     * Writes obj's fields into json, or into a new JSONObject when json is null, and returns that
     * object. obj must be non-null, because the first check reads obj.timestamp.
     */
    private static JSONObject toJson(ReportAction obj, JSONObject json) {
        byte[] keyBytes;
        if (json == null) {
            json = new JSONObject();
        }
        // Long and int fields without a parse fallback are written only when non-zero, which keeps
        // the output small. A reader using optLong or optInt with no fallback rebuilds an omitted
        // value as 0 anyway.
        if (obj.timestamp != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 129), obj.timestamp);
        }
        // String fields are skipped when null or empty. This matches fillFromJson, which turns
        // explicit nulls into empty strings, so an empty value and an absent key mean the same.
        if (!(obj.sessionId == null || obj.sessionId.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 88), obj.sessionId);
        }
        if (obj.sequenceId != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 226), obj.sequenceId);
        }
        if (obj.actionId != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 122), obj.actionId);
        }
        if (obj.actionType != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 242), obj.actionType);
        }
        if (!(obj.payload == null || obj.payload.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 74), obj.payload);
        }
        if (obj.llsid != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 181), obj.llsid);
        }
        // extraParams and clientParams go to JsonUtils.putValue with no null or emptiness check,
        // unlike the scalar fields above. Whether a null is stored is decided inside JsonUtils.
        keyBytes = new byte[0];
        JsonUtils.putValue(json, StringCodec.decode(keyBytes, 182), obj.extraParams);
        keyBytes = new byte[0];
        JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 149), obj.clientParams);
        if (obj.posId != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 223), obj.posId);
        }
        if (obj.contentType != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 142), obj.contentType);
        }
        if (obj.realShowType != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 1), obj.realShowType);
        }
        if (obj.photoId != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 129), obj.photoId);
        }
        if (obj.position != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 167), obj.position);
        }
        if (obj.startTime != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 65), obj.startTime);
        }
        if (obj.endTime != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 37), obj.endTime);
        }
        if (obj.stayDuration != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 34), obj.stayDuration);
        }
        if (obj.playDuration != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 213), obj.playDuration);
        }
        if (obj.blockDuration != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 16), obj.blockDuration);
        }
        if (obj.blockTimes != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 63), obj.blockTimes);
        }
        if (obj.intervalDuration != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 217), obj.intervalDuration);
        }
        if (obj.loadDuration != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 218), obj.loadDuration);
        }
        if (obj.displayDuration != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 21), obj.displayDuration);
        }
        keyBytes = new byte[0];
        // Written even when zero, like every int field that fillFromJson reads with an explicit
        // fallback: loadStatus, loadType, errorCode, pageType and retryCount. A reader that
        // supplies a non-zero fallback would put that fallback in place of an omitted real 0.
        JsonUtils.putValue(json, StringCodec.decode(keyBytes, 59), obj.contentSourceType);
        if (obj.sourceIndex != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 81), obj.sourceIndex);
        }
        if (!(obj.entryPageSource == null || obj.entryPageSource.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 253), obj.entryPageSource);
        }
        keyBytes = new byte[0];
        // Nested models go through JsonUtils.putJsonModel rather than putValue. They are passed
        // without a null check, so the nested objects created by fillFromJson are always handed
        // over.
        JsonUtils.putJsonModel(json, StringDecoder.decode(keyBytes, 23), obj.urlPackage);
        keyBytes = new byte[0];
        JsonUtils.putJsonModel(json, StringDecoder.decode(keyBytes, 145), obj.referUrlPackage);
        if (obj.elapsedTime != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 104), obj.elapsedTime);
        }
        if (!(obj.tabName == null || obj.tabName.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 137), obj.tabName);
        }
        keyBytes = new byte[0];
        // tagList and extraList are passed as they are, with no null or emptiness check. The
        // arrays are handed to JsonUtils and not copied here.
        JsonUtils.putValue(json, StringCodec.decode(keyBytes, 79), obj.tagList);
        keyBytes = new byte[0];
        JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 204), obj.extraList);
        keyBytes = new byte[0];
        // countInfo is written through putJsonModel in the same way as the two URL packages.
        JsonUtils.putJsonModel(json, StringDecoder.decode(keyBytes, 105), obj.countInfo);
        if (obj.itemCount != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 76), obj.itemCount);
        }
        if (obj.itemIndex != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 12), obj.itemIndex);
        }
        keyBytes = new byte[0];
        // loadStatus is always written, because it has a parse fallback on the reading side.
        JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 24), obj.loadStatus);
        if (obj.showIndex != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 23), obj.showIndex);
        }
        keyBytes = new byte[0];
        // loadType is always written, for the same reason as loadStatus.
        JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 90), obj.loadType);
        if (!(obj.failUrl == null || obj.failUrl.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 124), obj.failUrl);
        }
        if (!(obj.errorMsg == null || obj.errorMsg.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 38), obj.errorMsg);
        }
        keyBytes = new byte[0];
        // errorCode is always written, so a zero code stays in the output and is not replaced by a
        // reader's fallback.
        JsonUtils.putValue(json, StringCodec.decode(keyBytes, 241), obj.errorCode);
        if (obj.creativeId != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 73), obj.creativeId);
        }
        if (!(obj.errorDetail == null || obj.errorDetail.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 147), obj.errorDetail);
        }
        keyBytes = new byte[0];
        // errorInfo and resultList are passed without a check, like the other JSON containers.
        JsonUtils.putValue(json, StringCodec.decode(keyBytes, 51), obj.errorInfo);
        keyBytes = new byte[0];
        JsonUtils.putValue(json, StringCodec.decode(keyBytes, 41), obj.resultList);
        if (obj.downloadDuration != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 90), obj.downloadDuration);
        }
        keyBytes = new byte[0];
        // pageType is always written, as it is one of the fallback-read fields.
        JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 245), obj.pageType);
        if (obj.pageIndex != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 73), obj.pageIndex);
        }
        if (obj.pageCount != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 149), obj.pageCount);
        }
        if (obj.pageSize != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 21), obj.pageSize);
        }
        keyBytes = new byte[0];
        JsonUtils.putValue(json, StringCodec.decode(keyBytes, 60), obj.pageItems);
        // The boolean is written only when true. optBoolean on the reading side treats an absent
        // key as false, so both states survive.
        if (obj.fromCache) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 106), obj.fromCache);
        }
        if (!(obj.cacheKey == null || obj.cacheKey.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 97), obj.cacheKey);
        }
        keyBytes = new byte[0];
        // retryCount is always written, as it is the last of the fallback-read int fields.
        JsonUtils.putValue(json, StringCodec.decode(keyBytes, 93), obj.retryCount);
        if (obj.clickTime != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 180), obj.clickTime);
        }
        if (obj.actionTime != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 126), obj.actionTime);
        }
        if (obj.clickType != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 39), obj.clickType);
        }
        if (!(obj.clickArea == null || obj.clickArea.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 135), obj.clickArea);
        }
        if (obj.requestTime != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 50), obj.requestTime);
        }
        if (obj.responseTime != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 176), obj.responseTime);
        }
        if (obj.parseTime != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 201), obj.parseTime);
        }
        if (obj.renderTime != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 14), obj.renderTime);
        }
        if (!(obj.renderInfo == null || obj.renderInfo.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 15), obj.renderInfo);
        }
        if (!(obj.templateId == null || obj.templateId.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 209), obj.templateId);
        }
        if (obj.templateVersionCode != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 55), obj.templateVersionCode);
        }
        if (obj.templateLoadTime != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 151), obj.templateLoadTime);
        }
        if (obj.templateState != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 197), obj.templateState);
        }
        keyBytes = new byte[0];
        // templateList is passed without a null check, as is eventList further down.
        JsonUtils.putValue(json, StringCodec.decode(keyBytes, 63), obj.templateList);
        if (obj.templateShowTime != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 166), obj.templateShowTime);
        }
        keyBytes = new byte[0];
        JsonUtils.putValue(json, StringCodec.decode(keyBytes, 148), obj.eventList);
        if (!(obj.eventName == null || obj.eventName.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 82), obj.eventName);
        }
        if (!(obj.eventValue == null || obj.eventValue.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 201), obj.eventValue);
        }
        if (!(obj.eventSource == null || obj.eventSource.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 33), obj.eventSource);
        }
        if (!(obj.moduleName == null || obj.moduleName.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 126), obj.moduleName);
        }
        if (!(obj.moduleVersion == null || obj.moduleVersion.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 234), obj.moduleVersion);
        }
        if (obj.moduleState != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 195), obj.moduleState);
        }
        if (!(obj.customKey == null || obj.customKey.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 16), obj.customKey);
        }
        if (!(obj.customValue == null || obj.customValue.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 101), obj.customValue);
        }
        if (!(obj.trace == null || obj.trace.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 169), obj.trace);
        }
        // appState and networkType follow the skip-on-zero rule, so a 0 value never appears in the
        // output.
        if (obj.appState != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 18), obj.appState);
        }
        if (obj.networkType != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 64), obj.networkType);
        }
        if (!(obj.sdkVersion == null || obj.sdkVersion.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 177), obj.sdkVersion);
        }
        if (!(obj.appVersion == null || obj.appVersion.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 156), obj.appVersion);
        }
        if (!(obj.appName == null || obj.appName.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 177), obj.appName);
        }
        if (obj.sdkType != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 131), obj.sdkType);
        }
        if (obj.installTime != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 188), obj.installTime);
        }
        if (obj.updateTime != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 96), obj.updateTime);
        }
        if (obj.serverTime != 0) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringDecoder.decode(keyBytes, 248), obj.serverTime);
        }
        // extraInfo and customData are the final string fields written. A new ReportAction field
        // needs a matching block here as well as in fillFromJson.
        if (!(obj.extraInfo == null || obj.extraInfo.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 99), obj.extraInfo);
        }
        if (!(obj.customData == null || obj.customData.equals(""))) {
            keyBytes = new byte[0];
            JsonUtils.putValue(json, StringCodec.decode(keyBytes, 154), obj.customData);
        }
        // When json was non-null on entry, this is the caller's own object, so the caller's
        // reference already sees every added entry.
        return json;
    }
}
