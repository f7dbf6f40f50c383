/*
 * Converts an ad log record (AdLogParams) to and from an org.json JSONObject, field by field.
 * parseJson and toJson are the JsonParser2 entry points; each casts the model and hands off to
 * parseFields or buildJson. The JSON keys are not literals: each comes from a StringDecoder.decode
 * or AdListener.decode call. The read side and the write side make their own calls, so renaming or
 * adding a field means changing both methods to keep the keys paired. Nested models (adTemplate,
 * logExtra) are handed to their own parseJson and to JsonUtils.putObject rather than being read
 * here.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.runtime.codec.StringDecoder;
import com.kwad.sdk.core.adlog.AdLogExtra;
import com.kwad.sdk.core.adlog.payload.AdLogParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.runtime.codec.impl.AdListener;

import org.json.JSONObject;

/**
 * Has no fields, so one instance can serve any number of models. Each call works only on the model
 * and JSONObject passed to it.
 */
public final class AdLogJsonParser implements JsonParser2 {
    /**
     * The cast throws ClassCastException if model is not an AdLogParams, before any field is
     * touched.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseFields((AdLogParams) model, jSONObject);
    }

    /**
     * Same cast as parseJson. The result is whatever buildJson returns: the caller's object when
     * one is given, otherwise a new one.
     */
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return buildJson((AdLogParams) model, jSONObject);
    }

    // String values equal to the JSON null literal are stored as empty strings.
    private static void parseFields(AdLogParams reportParam, JSONObject json) {
        // A null source leaves the model exactly as it was. No nested objects are created and no
        // field is reset to its default.
        if (json == null) {
            return;
        }
        // A fresh AdTemplate replaces any earlier one on each parse, even when the nested key is
        // absent. In that case optJSONObject yields null, and what AdTemplate.parseJson does with
        // null is up to that class.
        reportParam.adTemplate = new AdTemplate();
        reportParam.adTemplate.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 57)));
        // Stored as the nested JSONObject itself. When the key is missing or holds a non-object,
        // the field becomes null.
        reportParam.extraData = json.optJSONObject(AdListener.decode(new byte[]{}, 160));
        // optInt gives 0 when the key is missing or its value cannot be converted. So 0 cannot be
        // told apart from an absent field, which buildJson relies on when it skips zeros.
        reportParam.actionType = json.optInt(StringDecoder.decode(new byte[]{}, 75));
        reportParam.actionSubType = json.optInt(AdListener.decode(new byte[]{}, 98));
        reportParam.itemClickType = json.optInt(StringDecoder.decode(new byte[]{}, 148));
        reportParam.clickScene = json.optInt(AdListener.decode(new byte[]{}, 182));
        reportParam.sceneType = json.optInt(AdListener.decode(new byte[]{}, 83));
        reportParam.pageType = json.optInt(StringDecoder.decode(new byte[]{}, 128));
        // optString returns an empty string for a missing key. For a key holding JSON null,
        // Android's org.json turns that null into the four-character text "null".
        reportParam.pageName = json.optString(AdListener.decode(new byte[]{}, 25));
        // JSONObject.NULL.toString() is "null". For example, {"k": null} parses to "null", this
        // check turns it into "", and buildJson then leaves the key out. A real string value
        // "null" is also turned into "".
        if (JSONObject.NULL.toString().equals(reportParam.pageName)) {
            reportParam.pageName = "";
        }
        // optLong, like optInt, falls back to 0 when the key is absent. Time and duration fields
        // read this way become 0 rather than null.
        reportParam.reportTime = json.optLong(AdListener.decode(new byte[]{}, 39));
        reportParam.playStatus = json.optInt(StringDecoder.decode(new byte[]{}, 167));
        reportParam.playDuration = json.optLong(AdListener.decode(new byte[]{}, 27));
        reportParam.adnType = json.optInt(StringDecoder.decode(new byte[]{}, 130));
        // The same optString-then-null-check pattern follows for each string field below. Any new
        // string field needs both steps, or a JSON null would be kept as "null".
        reportParam.adnName = json.optString(AdListener.decode(new byte[]{}, 79));
        if (JSONObject.NULL.toString().equals(reportParam.adnName)) {
            reportParam.adnName = "";
        }
        // Identifiers such as this one are kept as strings, so numeric-looking values are read
        // through optString's conversion rather than optInt.
        reportParam.adnPosId = json.optString(AdListener.decode(new byte[]{}, 227));
        if (JSONObject.NULL.toString().equals(reportParam.adnPosId)) {
            reportParam.adnPosId = "";
        }
        reportParam.adnAppId = json.optString(StringDecoder.decode(new byte[]{}, 55));
        if (JSONObject.NULL.toString().equals(reportParam.adnAppId)) {
            reportParam.adnAppId = "";
        }
        reportParam.adnRequestId = json.optString(AdListener.decode(new byte[]{}, 107));
        if (JSONObject.NULL.toString().equals(reportParam.adnRequestId)) {
            reportParam.adnRequestId = "";
        }
        reportParam.adnScene = json.optInt(AdListener.decode(new byte[]{}, 120));
        reportParam.adnRetryCount = json.optInt(AdListener.decode(new byte[]{}, 47));
        reportParam.adnMaterialType = json.optInt(StringDecoder.decode(new byte[]{}, 165));
        reportParam.adnMaterialUrl = json.optString(StringDecoder.decode(new byte[]{}, 53));
        if (JSONObject.NULL.toString().equals(reportParam.adnMaterialUrl)) {
            reportParam.adnMaterialUrl = "";
        }
        reportParam.materialSource = json.optInt(StringDecoder.decode(new byte[]{}, 41));
        reportParam.closeType = json.optInt(AdListener.decode(new byte[]{}, 14));
        reportParam.closeReason = json.optString(AdListener.decode(new byte[]{}, 179));
        if (JSONObject.NULL.toString().equals(reportParam.closeReason)) {
            reportParam.closeReason = "";
        }
        reportParam.retryCount = json.optInt(StringDecoder.decode(new byte[]{}, 119));
        reportParam.errorMessage = json.optString(StringDecoder.decode(new byte[]{}, 143));
        if (JSONObject.NULL.toString().equals(reportParam.errorMessage)) {
            reportParam.errorMessage = "";
        }
        reportParam.errorCode = json.optInt(StringDecoder.decode(new byte[]{}, 133));
        reportParam.downloadSource = json.optInt(AdListener.decode(new byte[]{}, 226));
        reportParam.installSource = json.optInt(AdListener.decode(new byte[]{}, 80));
        reportParam.packageName = json.optString(AdListener.decode(new byte[]{}, 46));
        if (JSONObject.NULL.toString().equals(reportParam.packageName)) {
            reportParam.packageName = "";
        }
        reportParam.appVersion = json.optString(StringDecoder.decode(new byte[]{}, 114));
        if (JSONObject.NULL.toString().equals(reportParam.appVersion)) {
            reportParam.appVersion = "";
        }
        reportParam.installStatus = json.optInt(StringDecoder.decode(new byte[]{}, 171));
        reportParam.installType = json.optInt(AdListener.decode(new byte[]{}, 192));
        reportParam.downloadUrl = json.optString(StringDecoder.decode(new byte[]{}, 208));
        if (JSONObject.NULL.toString().equals(reportParam.downloadUrl)) {
            reportParam.downloadUrl = "";
        }
        reportParam.downloadId = json.optString(AdListener.decode(new byte[]{}, 209));
        if (JSONObject.NULL.toString().equals(reportParam.downloadId)) {
            reportParam.downloadId = "";
        }
        reportParam.downloadType = json.optInt(StringDecoder.decode(new byte[]{}, 97));
        reportParam.downloadRetryCount = json.optInt(AdListener.decode(new byte[]{}, 135));
        // Byte counts are read as long, so values above the int range are kept in full.
        reportParam.totalBytes = json.optLong(AdListener.decode(new byte[]{}, 146));
        reportParam.currentBytes = json.optLong(StringDecoder.decode(new byte[]{}, 62));
        reportParam.costTime = json.optLong(StringDecoder.decode(new byte[]{}, 234));
        reportParam.downloadProgress = json.optInt(AdListener.decode(new byte[]{}, 105));
        reportParam.downloadFailCode = json.optInt(StringDecoder.decode(new byte[]{}, 239));
        reportParam.downloadStatus = json.optInt(StringDecoder.decode(new byte[]{}, 104));
        reportParam.installResult = json.optInt(StringDecoder.decode(new byte[]{}, 241));
        // Like adTemplate, logExtra is always replaced by a new builder before its own parseJson
        // runs, so nothing from an earlier parse survives.
        reportParam.logExtra = new AdLogExtra.AdLogExtraBuilder();
        reportParam.logExtra.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 22)));
        reportParam.elementType = json.optInt(StringDecoder.decode(new byte[]{}, 18));
        reportParam.timestamp = json.optLong(AdListener.decode(new byte[]{}, 15));
        reportParam.landingPageType = json.optInt(StringDecoder.decode(new byte[]{}, 186));
        reportParam.landingPageStatus = json.optInt(AdListener.decode(new byte[]{}, 127));
        reportParam.itemCount = json.optInt(AdListener.decode(new byte[]{}, 180));
        // optDouble falls back to NaN, not 0, when the key is missing or not numeric. This differs
        // from the int and long fields above.
        reportParam.ratio = json.optDouble(StringDecoder.decode(new byte[]{}, 44));
        // sessionId uses the same JSON-null-to-empty rule as the other string fields.
        reportParam.sessionId = json.optString(StringDecoder.decode(new byte[]{}, 32));
        if (JSONObject.NULL.toString().equals(reportParam.sessionId)) {
            reportParam.sessionId = "";
        }
        reportParam.viewCount = json.optInt(StringDecoder.decode(new byte[]{}, 225));
        reportParam.visibleStatus = json.optInt(StringDecoder.decode(new byte[]{}, 77));
        reportParam.adxResult = json.optInt(StringDecoder.decode(new byte[]{}, 187));
        reportParam.bidResult = json.optInt(StringDecoder.decode(new byte[]{}, 234));
        reportParam.bidType = json.optInt(StringDecoder.decode(new byte[]{}, 226));
        reportParam.winType = json.optInt(StringDecoder.decode(new byte[]{}, 211));
        reportParam.conversionType = json.optInt(AdListener.decode(new byte[]{}, 105));
        reportParam.triggerType = json.optInt(AdListener.decode(new byte[]{}, 199));
        // The last read; triggerSource is normalised like the other strings. Fields read after
        // this point would need the same handling.
        reportParam.triggerSource = json.optString(AdListener.decode(new byte[]{}, 19));
        if (JSONObject.NULL.toString().equals(reportParam.triggerSource)) {
            reportParam.triggerSource = "";
        }
    }

    // Only non-zero numbers and non-empty strings are written.
    private static JSONObject buildJson(AdLogParams reportParam, JSONObject json) {
        // A caller-supplied object is filled in place and returned. Keys already in it stay unless
        // a field below overwrites them.
        if (json == null) {
            json = new JSONObject();
        }
        // Nested models go through JsonUtils.putObject with no zero or empty check, so adTemplate
        // is passed on even when it is null. JsonUtils decides what happens then.
        JsonUtils.putObject(json, AdListener.decode(new byte[]{}, 83), reportParam.adTemplate);
        // extraData is also passed unconditionally. It is the one JSONObject value written as-is
        // rather than through a model.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 76), reportParam.extraData);
        // Because parse maps a missing key to 0, skipping zeros keeps a round trip stable. A model
        // with actionType 0 writes no key and reads back as 0.
        if (reportParam.actionType != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 233), reportParam.actionType);
        }
        if (reportParam.actionSubType != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 136), reportParam.actionSubType);
        }
        if (reportParam.itemClickType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 227), reportParam.itemClickType);
        }
        if (reportParam.clickScene != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 123), reportParam.clickScene);
        }
        if (reportParam.sceneType != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 118), reportParam.sceneType);
        }
        if (reportParam.pageType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 78), reportParam.pageType);
        }
        // Each string is read into a local once, checked for null and emptiness, and then written
        // from the field. Both null and "" are omitted.
        String str = reportParam.pageName;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 0), reportParam.pageName);
        }
        if (reportParam.reportTime != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 177), reportParam.reportTime);
        }
        if (reportParam.playStatus != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 157), reportParam.playStatus);
        }
        // Long fields use the same non-zero test. A negative duration or time is still written,
        // since only exactly 0 is skipped.
        if (reportParam.playDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 226), reportParam.playDuration);
        }
        if (reportParam.adnType != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 235), reportParam.adnType);
        }
        String str2 = reportParam.adnName;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 214), reportParam.adnName);
        }
        String str3 = reportParam.adnPosId;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 215), reportParam.adnPosId);
        }
        String str4 = reportParam.adnAppId;
        if (str4 != null && !str4.equals("")) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 184), reportParam.adnAppId);
        }
        String str5 = reportParam.adnRequestId;
        if (str5 != null && !str5.equals("")) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 160), reportParam.adnRequestId);
        }
        if (reportParam.adnScene != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 243), reportParam.adnScene);
        }
        if (reportParam.adnRetryCount != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 178), reportParam.adnRetryCount);
        }
        if (reportParam.adnMaterialType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 100), reportParam.adnMaterialType);
        }
        String str6 = reportParam.adnMaterialUrl;
        if (str6 != null && !str6.equals("")) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 242), reportParam.adnMaterialUrl);
        }
        if (reportParam.materialSource != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 233), reportParam.materialSource);
        }
        if (reportParam.closeType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 68), reportParam.closeType);
        }
        String str7 = reportParam.closeReason;
        if (str7 != null && !str7.equals("")) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 60), reportParam.closeReason);
        }
        if (reportParam.retryCount != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 24), reportParam.retryCount);
        }
        String str8 = reportParam.errorMessage;
        if (str8 != null && !str8.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 44), reportParam.errorMessage);
        }
        if (reportParam.errorCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 105), reportParam.errorCode);
        }
        if (reportParam.downloadSource != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 102), reportParam.downloadSource);
        }
        if (reportParam.installSource != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 187), reportParam.installSource);
        }
        String str9 = reportParam.packageName;
        if (str9 != null && !str9.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 215), reportParam.packageName);
        }
        String str10 = reportParam.appVersion;
        if (str10 != null && !str10.equals("")) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 182), reportParam.appVersion);
        }
        if (reportParam.installStatus != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 252), reportParam.installStatus);
        }
        if (reportParam.installType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0), reportParam.installType);
        }
        String str11 = reportParam.downloadUrl;
        if (str11 != null && !str11.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 212), reportParam.downloadUrl);
        }
        String str12 = reportParam.downloadId;
        if (str12 != null && !str12.equals("")) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 162), reportParam.downloadId);
        }
        if (reportParam.downloadType != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 234), reportParam.downloadType);
        }
        if (reportParam.downloadRetryCount != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 33), reportParam.downloadRetryCount);
        }
        // totalBytes and currentBytes are checked separately. A record with 0 current bytes but
        // known total bytes writes only the total.
        if (reportParam.totalBytes != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 69), reportParam.totalBytes);
        }
        if (reportParam.currentBytes != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 114), reportParam.currentBytes);
        }
        if (reportParam.costTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 172), reportParam.costTime);
        }
        if (reportParam.downloadProgress != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 158), reportParam.downloadProgress);
        }
        if (reportParam.downloadFailCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 99), reportParam.downloadFailCode);
        }
        if (reportParam.downloadStatus != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 109), reportParam.downloadStatus);
        }
        if (reportParam.installResult != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 222), reportParam.installResult);
        }
        // logExtra goes through putObject without a check, the same as adTemplate, and sits among
        // the numeric fields in the output order.
        JsonUtils.putObject(json, AdListener.decode(new byte[]{}, 100), reportParam.logExtra);
        if (reportParam.elementType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 135), reportParam.elementType);
        }
        if (reportParam.timestamp != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 44), reportParam.timestamp);
        }
        if (reportParam.landingPageType != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 83), reportParam.landingPageType);
        }
        if (reportParam.landingPageStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 77), reportParam.landingPageStatus);
        }
        if (reportParam.itemCount != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 43), reportParam.itemCount);
        }
        // The comparison is exact: 0.0 and -0.0 are skipped. NaN compares unequal to 0.0, so it
        // passes this test.
        if (reportParam.ratio != 0.0d) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 128), reportParam.ratio);
        }
        String str13 = reportParam.sessionId;
        if (str13 != null && !str13.equals("")) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 21), reportParam.sessionId);
        }
        if (reportParam.viewCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 173), reportParam.viewCount);
        }
        if (reportParam.visibleStatus != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 35), reportParam.visibleStatus);
        }
        if (reportParam.adxResult != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 253), reportParam.adxResult);
        }
        if (reportParam.bidResult != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 136), reportParam.bidResult);
        }
        if (reportParam.bidType != 0) {
            JsonUtils.putValue(json, AdListener.decode(new byte[]{}, 87), reportParam.bidType);
        }
        if (reportParam.winType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 251), reportParam.winType);
        }
        if (reportParam.conversionType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 166), reportParam.conversionType);
        }
        if (reportParam.triggerType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 114), reportParam.triggerType);
        }
        // Last conditional write. New fields must be added in both methods, with matching keys, to
        // round-trip.
        String str14 = reportParam.triggerSource;
        if (str14 != null && !str14.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 70), reportParam.triggerSource);
        }
        // Returns the same instance that was filled, so callers may chain on the result or ignore
        // it if they passed their own object.
        return json;
    }
}
