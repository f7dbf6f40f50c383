/*
 * Converts an AdInfo.DownloadSafeInfo model to and from a JSONObject for the JsonParser2
 * interface, with the public overrides casting and delegating to a private static reader and
 * writer. Reading overwrites every field: missing keys reset strings to "" and the size to 0, two
 * flags to false and the other two to a fallback built from decoded text, and complianceInfo is
 * always replaced by a freshly parsed nested object. Writing omits empty strings, a zero size and
 * false flags, except that downloadPauseEnable and webPageTipbarSwitch are always written and
 * complianceInfo is always passed to JsonUtils.putModel. Each key is decoded at the point of use.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.keys.decode.KeyDecoder;

import stringguard.runtime.core.decode.impl.StringDecoder;

import org.json.JSONObject;

/**
 * Reads {@link AdInfo.DownloadSafeInfo} from JSON and writes it back, skipping empty or default values.
 * A JSON null read as a string becomes "".
 */
public final class DownloadSafeInfoParser implements JsonParser2 {
    /**
     * Entry point for reading; a model of another type fails the cast with ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fromJson((AdInfo.DownloadSafeInfo) model, jSONObject);
    }

    /**
     * Returns the passed object filled in, or a new one when null was passed.
     */
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((AdInfo.DownloadSafeInfo) model, jSONObject);
    }

    /**
     * Updates the model in place; a null object returns before any field changes.
     */
    private static void fromJson(AdInfo.DownloadSafeInfo downloadSafeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A JSON null arrives from optString as the text "null" and is normalised to "" here,
        // matching a missing key; each string field below follows the same pattern.
        downloadSafeInfo.permissionInfo = jSONObject.optString(KeyDecoder.decode(new byte[]{}, 213));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.permissionInfo)) {
            downloadSafeInfo.permissionInfo = "";
        }
        downloadSafeInfo.appName = jSONObject.optString(KeyDecoder.decode(new byte[]{}, 20));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.appName)) {
            downloadSafeInfo.appName = "";
        }
        downloadSafeInfo.corporationName = jSONObject.optString(KeyDecoder.decode(new byte[]{}, 120));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.corporationName)) {
            downloadSafeInfo.corporationName = "";
        }
        // Read as a long; an absent or non-numeric value gives 0, which the writer skips.
        downloadSafeInfo.packageSize = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 153));
        downloadSafeInfo.appVersion = jSONObject.optString(KeyDecoder.decode(new byte[]{}, 176));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.appVersion)) {
            downloadSafeInfo.appVersion = "";
        }
        downloadSafeInfo.appPrivacyUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 13));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.appPrivacyUrl)) {
            downloadSafeInfo.appPrivacyUrl = "";
        }
        downloadSafeInfo.appPermissionInfoUrl = jSONObject.optString(KeyDecoder.decode(new byte[]{}, 66));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.appPermissionInfoUrl)) {
            downloadSafeInfo.appPermissionInfoUrl = "";
        }
        downloadSafeInfo.introductionInfo = jSONObject.optString(KeyDecoder.decode(new byte[]{}, 57));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.introductionInfo)) {
            downloadSafeInfo.introductionInfo = "";
        }
        downloadSafeInfo.introductionInfoUrl = jSONObject.optString(KeyDecoder.decode(new byte[]{}, 49));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.introductionInfoUrl)) {
            downloadSafeInfo.introductionInfoUrl = "";
        }
        // These two flags fall back to false when the key is absent or the value is not
        // boolean-like.
        downloadSafeInfo.secWindowPopNoWifiSwitch = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 219));
        downloadSafeInfo.secWindowPopSwitch = jSONObject.optBoolean(KeyDecoder.decode(new byte[]{}, 193));
        // Unlike the flags above, the fallback here is not fixed as false but comes from Boolean's
        // String constructor applied to a decoded text, which yields true only when that text
        // equals "true" ignoring case. The fallback is rebuilt on every call.
        downloadSafeInfo.downloadPauseEnable = jSONObject.optBoolean(KeyDecoder.decode(new byte[]{}, 44), new Boolean(KeyDecoder.decode(new byte[]{}, 179)).booleanValue());
        downloadSafeInfo.windowPopUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 239));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.windowPopUrl)) {
            downloadSafeInfo.windowPopUrl = "";
        }
        // Same fallback scheme as downloadPauseEnable, with its own decoded text deciding the
        // default.
        downloadSafeInfo.webPageTipbarSwitch = jSONObject.optBoolean(KeyDecoder.decode(new byte[]{}, 104), new Boolean(KeyDecoder.decode(new byte[]{}, 124)).booleanValue());
        downloadSafeInfo.webPageTipbarText = jSONObject.optString(KeyDecoder.decode(new byte[]{}, 235));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.webPageTipbarText)) {
            downloadSafeInfo.webPageTipbarText = "";
        }
        downloadSafeInfo.autoDownloadUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 237));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.autoDownloadUrl)) {
            downloadSafeInfo.autoDownloadUrl = "";
        }
        // A new ComplianceInfo is created on every read, discarding any earlier one, and the
        // nested object is handed to it. optJSONObject yields null when the key is absent or holds
        // something other than an object, and how parseJson treats that null is up to
        // ComplianceInfo.
        downloadSafeInfo.complianceInfo = new AdInfo.ComplianceInfo();
        downloadSafeInfo.complianceInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 99)));
        // Read last; as with the other strings, a JSON null becomes "".
        downloadSafeInfo.recordNumber = jSONObject.optString(StringDecoder.decode(new byte[]{}, 253));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.recordNumber)) {
            downloadSafeInfo.recordNumber = "";
        }
    }

    /**
     * Fills the given object, or a new one when it is null, and returns it; keys already present
     * stay unless overwritten below.
     */
    private static JSONObject toJson(AdInfo.DownloadSafeInfo downloadSafeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Strings are written only when non-null and non-empty, so "" never appears in the output.
        if (downloadSafeInfo.permissionInfo != null && !downloadSafeInfo.permissionInfo.equals("")) {
            JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[]{}, 137), downloadSafeInfo.permissionInfo);
        }
        if (downloadSafeInfo.appName != null && !downloadSafeInfo.appName.equals("")) {
            JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[]{}, 130), downloadSafeInfo.appName);
        }
        if (downloadSafeInfo.corporationName != null && !downloadSafeInfo.corporationName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 172), downloadSafeInfo.corporationName);
        }
        // packageSize is written only when non-zero, e.g. 0 leaves no key and reads back as 0.
        if (downloadSafeInfo.packageSize != 0) {
            JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[]{}, 198), downloadSafeInfo.packageSize);
        }
        if (downloadSafeInfo.appVersion != null && !downloadSafeInfo.appVersion.equals("")) {
            JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[]{}, 188), downloadSafeInfo.appVersion);
        }
        if (downloadSafeInfo.appPrivacyUrl != null && !downloadSafeInfo.appPrivacyUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 48), downloadSafeInfo.appPrivacyUrl);
        }
        if (downloadSafeInfo.appPermissionInfoUrl != null && !downloadSafeInfo.appPermissionInfoUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 180), downloadSafeInfo.appPermissionInfoUrl);
        }
        if (downloadSafeInfo.introductionInfo != null && !downloadSafeInfo.introductionInfo.equals("")) {
            JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[]{}, 138), downloadSafeInfo.introductionInfo);
        }
        if (downloadSafeInfo.introductionInfoUrl != null && !downloadSafeInfo.introductionInfoUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 64), downloadSafeInfo.introductionInfoUrl);
        }
        // The two window-pop flags are written only when true, matching their false fallback on
        // read.
        if (downloadSafeInfo.secWindowPopNoWifiSwitch) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 56), downloadSafeInfo.secWindowPopNoWifiSwitch);
        }
        if (downloadSafeInfo.secWindowPopSwitch) {
            JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[]{}, 138), downloadSafeInfo.secWindowPopSwitch);
        }
        // Written unconditionally, even when false; since the reader's fallback for this flag
        // comes from decoded text rather than being false, writing false keeps the value explicit
        // instead of leaving it to that fallback.
        JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[]{}, 96), downloadSafeInfo.downloadPauseEnable);
        if (downloadSafeInfo.windowPopUrl != null && !downloadSafeInfo.windowPopUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 225), downloadSafeInfo.windowPopUrl);
        }
        // Also written unconditionally: as with downloadPauseEnable, a false value is stored
        // rather than left to the reader's fallback.
        JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[]{}, 97), downloadSafeInfo.webPageTipbarSwitch);
        if (downloadSafeInfo.webPageTipbarText != null && !downloadSafeInfo.webPageTipbarText.equals("")) {
            JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[]{}, 56), downloadSafeInfo.webPageTipbarText);
        }
        if (downloadSafeInfo.autoDownloadUrl != null && !downloadSafeInfo.autoDownloadUrl.equals("")) {
            JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[]{}, 134), downloadSafeInfo.autoDownloadUrl);
        }
        // The nested model is passed on without a null or empty check; whether a null
        // complianceInfo adds a key depends on JsonUtils.putModel.
        JsonUtils.putModel(jSONObject, KeyDecoder.decode(new byte[]{}, 164), downloadSafeInfo.complianceInfo);
        // Last optional string; skipped when null or empty like the others.
        if (downloadSafeInfo.recordNumber != null && !downloadSafeInfo.recordNumber.equals("")) {
            JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[]{}, 119), downloadSafeInfo.recordNumber);
        }
        return jSONObject;
    }
}
