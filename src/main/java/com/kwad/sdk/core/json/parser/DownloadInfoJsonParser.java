/*
 * Moves a DownloadInfo's status, location, identity, error, size, timing and retry fields between
 * the object and a JSONObject. parseJson overwrites every field from the JSON, substituting "" or
 * 0 for anything absent. toJson emits only fields that hold a non-default value, so parse and
 * write agree on defaults. The public JsonParser2 overrides cast to DownloadInfo and delegate to
 * the static versions, so passing another JsonModel throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.download.DownloadInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.guard.primary.StringDecoder;

import org.json.JSONObject;

import strings.guard.secondary.decode.impl.SecondaryStringDecoder;

public final class DownloadInfoJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        parseJson((DownloadInfo) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        return toJson((DownloadInfo) object, jsonObject);
    }

    /**
     * Returns early on null json, keeping all previous values. Otherwise every field is assigned,
     * so values from an earlier parse do not survive.
     */
    private static void parseJson(DownloadInfo object, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt and optLong return 0 when a key is missing or its value cannot be read as a
        // number. So status, sizes, times, retry count and error code all default to zero.
        object.status = json.optInt(StringDecoder.decode(new byte[]{}, 240));
        object.url = json.optString(StringDecoder.decode(new byte[]{}, 11));
        // optString turns a JSON null into the string "null". This check and the matching ones
        // below store "" instead, so callers test only for emptiness.
        if (JSONObject.NULL.toString().equals(object.url)) {
            object.url = "";
        }
        object.filePath = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 7));
        if (JSONObject.NULL.toString().equals(object.filePath)) {
            object.filePath = "";
        }
        object.downloadId = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 170));
        if (JSONObject.NULL.toString().equals(object.downloadId)) {
            object.downloadId = "";
        }
        object.appPackageName = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 27));
        if (JSONObject.NULL.toString().equals(object.appPackageName)) {
            object.appPackageName = "";
        }
        object.errorMessage = json.optString(StringDecoder.decode(new byte[]{}, 165));
        if (JSONObject.NULL.toString().equals(object.errorMessage)) {
            object.errorMessage = "";
        }
        object.fileSize = json.optLong(SecondaryStringDecoder.decode(new byte[]{}, 83));
        object.downloadTime = json.optLong(SecondaryStringDecoder.decode(new byte[]{}, 136));
        object.costTime = json.optLong(SecondaryStringDecoder.decode(new byte[]{}, 140));
        object.retryCount = json.optInt(StringDecoder.decode(new byte[]{}, 26));
        object.errorCode = json.optInt(StringDecoder.decode(new byte[]{}, 230));
    }

    /**
     * A null json is replaced by a new JSONObject; otherwise keys are added to the caller's
     * instance, which is returned.
     */
    private static JSONObject toJson(DownloadInfo object, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A value of 0 is treated as absent and omitted. A reader then recovers 0 through optInt
        // or optLong. For example, retryCount 2 with errorCode 0 emits only the retry count.
        if (object.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 76), object.status);
        }
        // Strings are emitted only when non-null and non-empty, matching the "" that parseJson
        // produces for missing or null values.
        if (object.url != null && !object.url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 35), object.url);
        }
        if (object.filePath != null && !object.filePath.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 175), object.filePath);
        }
        if (object.downloadId != null && !object.downloadId.equals("")) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 102), object.downloadId);
        }
        if (object.appPackageName != null && !object.appPackageName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 12), object.appPackageName);
        }
        if (object.errorMessage != null && !object.errorMessage.equals("")) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 221), object.errorMessage);
        }
        if (object.fileSize != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 2), object.fileSize);
        }
        if (object.downloadTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 89), object.downloadTime);
        }
        if (object.costTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 206), object.costTime);
        }
        if (object.retryCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 59), object.retryCount);
        }
        if (object.errorCode != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 42), object.errorCode);
        }
        return json;
    }
}
