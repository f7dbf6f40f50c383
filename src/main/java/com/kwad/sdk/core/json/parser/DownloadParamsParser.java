/*
 * Maps a DownloadParams model to and from a JSONObject through the JsonParser2 interface, with the
 * two public overrides only casting the model and delegating to a private static reader or writer.
 * The reader overwrites every field from the object, so a missing key resets a string to "", a
 * number to 0 and a flag to false. The writer emits a field only when it differs from those
 * defaults, so an omitted field reads back as its default. Each key is decoded at the point of use
 * rather than held in a constant.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.keys.decode.KeyDecoder;

import stringguard.runtime.core.decode.impl.StringDecoder;

import org.json.JSONObject;

/**
 * Reads {@link DownloadParams} from JSON and writes it back, skipping empty or default values.
 * A JSON null read as a string becomes "".
 */
public final class DownloadParamsParser implements JsonParser2 {
    /**
     * Entry point for reading; a model of any other type fails the cast with ClassCastException
     * before any field is touched.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fromJson((DownloadParams) model, jSONObject);
    }

    /**
     * Entry point for writing; it returns whatever the private writer returns, which is the passed
     * object or a new one when null was passed.
     */
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((DownloadParams) model, jSONObject);
    }

    /**
     * Fills downloadParams in place; a null object returns at once and leaves every field as it
     * was. Each read below assigns unconditionally, so a field absent from the JSON is not kept
     * but set to the optX default.
     */
    private static void fromJson(DownloadParams downloadParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString returns "" for an absent key and the text "null" for a JSON null; the check
        // below turns that text into "", so a null value and a missing key both end as "". Every
        // string field repeats this pattern.
        downloadParams.mDownloadid = jSONObject.optString(StringDecoder.decode(new byte[]{}, 250));
        if (JSONObject.NULL.toString().equals(downloadParams.mDownloadid)) {
            downloadParams.mDownloadid = "";
        }
        downloadParams.mAppName = jSONObject.optString(StringDecoder.decode(new byte[]{}, 183));
        if (JSONObject.NULL.toString().equals(downloadParams.mAppName)) {
            downloadParams.mAppName = "";
        }
        downloadParams.mPkgname = jSONObject.optString(StringDecoder.decode(new byte[]{}, 147));
        if (JSONObject.NULL.toString().equals(downloadParams.mPkgname)) {
            downloadParams.mPkgname = "";
        }
        downloadParams.mVersion = jSONObject.optString(StringDecoder.decode(new byte[]{}, 227));
        if (JSONObject.NULL.toString().equals(downloadParams.mVersion)) {
            downloadParams.mVersion = "";
        }
        downloadParams.mVersionCode = jSONObject.optString(StringDecoder.decode(new byte[]{}, 144));
        if (JSONObject.NULL.toString().equals(downloadParams.mVersionCode)) {
            downloadParams.mVersionCode = "";
        }
        // Read as a long, so an absent or non-numeric value gives 0, which the writer then leaves
        // out.
        downloadParams.mAppSize = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 141));
        downloadParams.mFileMd5 = jSONObject.optString(KeyDecoder.decode(new byte[]{}, 29));
        if (JSONObject.NULL.toString().equals(downloadParams.mFileMd5)) {
            downloadParams.mFileMd5 = "";
        }
        downloadParams.mFileUrl = jSONObject.optString(KeyDecoder.decode(new byte[]{}, 146));
        if (JSONObject.NULL.toString().equals(downloadParams.mFileUrl)) {
            downloadParams.mFileUrl = "";
        }
        downloadParams.mAppIcon = jSONObject.optString(KeyDecoder.decode(new byte[]{}, 94));
        if (JSONObject.NULL.toString().equals(downloadParams.mAppIcon)) {
            downloadParams.mAppIcon = "";
        }
        downloadParams.mShortDesc = jSONObject.optString(StringDecoder.decode(new byte[]{}, 83));
        if (JSONObject.NULL.toString().equals(downloadParams.mShortDesc)) {
            downloadParams.mShortDesc = "";
        }
        // optInt gives 0 when the key is absent or not a number, and a fractional number is
        // truncated, e.g. 3.9 becomes 3.
        downloadParams.mTaskId = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 58));
        downloadParams.filePath = jSONObject.optString(KeyDecoder.decode(new byte[]{}, 219));
        if (JSONObject.NULL.toString().equals(downloadParams.filePath)) {
            downloadParams.filePath = "";
        }
        // Both flags fall back to false when the key is absent or holds neither a boolean nor the
        // text true or false.
        downloadParams.requestInstallPermission = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 125));
        downloadParams.downloadEnablePause = jSONObject.optBoolean(KeyDecoder.decode(new byte[]{}, 222));
        downloadParams.downloadPlace = jSONObject.optInt(KeyDecoder.decode(new byte[]{}, 252));
    }

    /**
     * Writes into the given object or, if it is null, into a fresh one, and returns it. Keys
     * already in a passed object stay unless one of the writes below replaces them.
     */
    private static JSONObject toJson(DownloadParams downloadParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A string is skipped when null or empty, so the output never carries "" for these fields.
        if (downloadParams.mDownloadid != null && !downloadParams.mDownloadid.equals("")) {
            JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[]{}, 240), downloadParams.mDownloadid);
        }
        if (downloadParams.mAppName != null && !downloadParams.mAppName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 181), downloadParams.mAppName);
        }
        if (downloadParams.mPkgname != null && !downloadParams.mPkgname.equals("")) {
            JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[]{}, 254), downloadParams.mPkgname);
        }
        if (downloadParams.mVersion != null && !downloadParams.mVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 220), downloadParams.mVersion);
        }
        if (downloadParams.mVersionCode != null && !downloadParams.mVersionCode.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 42), downloadParams.mVersionCode);
        }
        // Numbers are written only when non-zero; e.g. an mAppSize of 0 produces no key, and the
        // reader restores 0 from its absence.
        if (downloadParams.mAppSize != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 165), downloadParams.mAppSize);
        }
        if (downloadParams.mFileMd5 != null && !downloadParams.mFileMd5.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 236), downloadParams.mFileMd5);
        }
        if (downloadParams.mFileUrl != null && !downloadParams.mFileUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 195), downloadParams.mFileUrl);
        }
        if (downloadParams.mAppIcon != null && !downloadParams.mAppIcon.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 138), downloadParams.mAppIcon);
        }
        if (downloadParams.mShortDesc != null && !downloadParams.mShortDesc.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 161), downloadParams.mShortDesc);
        }
        // Same rule for the int task id: 0 is left out.
        if (downloadParams.mTaskId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 160), downloadParams.mTaskId);
        }
        if (downloadParams.filePath != null && !downloadParams.filePath.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 82), downloadParams.filePath);
        }
        // Flags are written only when true; a false flag is left out and reads back as false
        // through optBoolean's default.
        if (downloadParams.requestInstallPermission) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 227), downloadParams.requestInstallPermission);
        }
        if (downloadParams.downloadEnablePause) {
            JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[]{}, 82), downloadParams.downloadEnablePause);
        }
        // Last field; a zero download place is omitted like the other numbers.
        if (downloadParams.downloadPlace != 0) {
            JsonUtils.putValue(jSONObject, KeyDecoder.decode(new byte[]{}, 217), downloadParams.downloadPlace);
        }
        return jSONObject;
    }
}
