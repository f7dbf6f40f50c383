/*
 * Maps the fields of a SceneImpl model to and from a JSONObject: numeric ids and sizes, several
 * strings, and four nested JsonModel objects that parse and serialize themselves. parseScene fills
 * each field from the source, setting absent numbers to zero and absent strings to empty.
 * toSceneJson writes only the scalar fields that differ from those defaults and hands the nested
 * models to JsonUtils.putJsonModel. A field added to SceneImpl therefore needs a read step in
 * parseScene and a matching write step in toSceneJson.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscation.strings.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import protect.encoded.text.cipher.core.StringCipher;

import org.json.JSONObject;

public final class SceneJsonParser implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if a model other than SceneImpl is passed in.
        parseScene((SceneImpl) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toSceneJson((SceneImpl) jsonModel, jSONObject);
    }

    private static void parseScene(SceneImpl sceneImpl, JSONObject jSONObject) {
        // With no source object the scene keeps all its current values; nothing is reset.
        if (jSONObject == null) {
            return;
        }
        // A fresh URLPackage replaces any earlier one even when the nested object is absent, in
        // which case optJSONObject hands null to its parseJson.
        sceneImpl.urlPackage = new URLPackage();
        sceneImpl.urlPackage.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 157)));
        // optLong and optInt give 0 for a missing key or one they cannot convert, so a scene
        // parsed from an object without these keys ends with zero ids, counts and sizes, e.g.
        // posId 0.
        sceneImpl.posId = jSONObject.optLong(StringCipher.decode(new byte[]{}, 12));
        sceneImpl.entryScene = jSONObject.optLong(StringCipher.decode(new byte[]{}, 26));
        sceneImpl.adNum = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 107));
        sceneImpl.action = jSONObject.optInt(StringCipher.decode(new byte[]{}, 201));
        sceneImpl.width = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 29));
        sceneImpl.height = jSONObject.optInt(StringCipher.decode(new byte[]{}, 250));
        sceneImpl.adStyle = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 66));
        sceneImpl.screenOrientation = jSONObject.optInt(StringCipher.decode(new byte[]{}, 53));
        // Like the URL package, the label, splash and native extra data are each rebuilt as new
        // instances that fill themselves from their own nested objects.
        sceneImpl.mKsAdLabel = new AdLabelImpl();
        sceneImpl.mKsAdLabel.parseJson(jSONObject.optJSONObject(StringCipher.decode(new byte[]{}, 66)));
        sceneImpl.splashExtraData = new SplashExtraDataImpl();
        sceneImpl.splashExtraData.parseJson(jSONObject.optJSONObject(StringCipher.decode(new byte[]{}, 222)));
        sceneImpl.nativeAdExtraData = new NativeAdExtraDataImpl();
        sceneImpl.nativeAdExtraData.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 121)));
        sceneImpl.promoteId = jSONObject.optString(StringCipher.decode(new byte[]{}, 179));
        // optString renders a JSON null as the text of JSONObject.NULL; this check and the
        // matching ones below store an empty string instead, so later code sees empty rather than
        // that text.
        if (JSONObject.NULL.toString().equals(sceneImpl.promoteId)) {
            sceneImpl.promoteId = "";
        }
        sceneImpl.comment = jSONObject.optString(StringDecoder.decode(new byte[]{}, 96));
        if (JSONObject.NULL.toString().equals(sceneImpl.comment)) {
            sceneImpl.comment = "";
        }
        // optLong truncates a fractional JSON number, so a rate of 2.9 is read as 2.
        sceneImpl.userCommRateBuying = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 216));
        sceneImpl.userCommRateSharing = jSONObject.optLong(StringCipher.decode(new byte[]{}, 100));
        sceneImpl.backUrl = jSONObject.optString(StringCipher.decode(new byte[]{}, 148));
        if (JSONObject.NULL.toString().equals(sceneImpl.backUrl)) {
            sceneImpl.backUrl = "";
        }
        sceneImpl.bidResponse = jSONObject.optString(StringCipher.decode(new byte[]{}, 186));
        if (JSONObject.NULL.toString().equals(sceneImpl.bidResponse)) {
            sceneImpl.bidResponse = "";
        }
        sceneImpl.bidResponseV2 = jSONObject.optString(StringDecoder.decode(new byte[]{}, 210));
        if (JSONObject.NULL.toString().equals(sceneImpl.bidResponseV2)) {
            sceneImpl.bidResponseV2 = "";
        }
    }

    private static JSONObject toSceneJson(SceneImpl sceneImpl, JSONObject jSONObject) {
        if (jSONObject == null) {
            // Without a target a new object is created; otherwise fields are added to the caller's
            // object and that same instance is returned.
            jSONObject = new JSONObject();
        }
        // The URL package goes to putJsonModel without a null check here, unlike the scalar fields
        // below.
        JsonUtils.putJsonModel(jSONObject, StringCipher.decode(new byte[]{}, 69), sceneImpl.urlPackage);
        // Zero is treated as unset and omitted; parseScene reads a missing key back as 0, so the
        // value survives a round trip.
        if (sceneImpl.posId != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 119), sceneImpl.posId);
        }
        if (sceneImpl.entryScene != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 23), sceneImpl.entryScene);
        }
        if (sceneImpl.adNum != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 159), sceneImpl.adNum);
        }
        if (sceneImpl.action != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 203), sceneImpl.action);
        }
        if (sceneImpl.width != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 48), sceneImpl.width);
        }
        if (sceneImpl.height != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 215), sceneImpl.height);
        }
        if (sceneImpl.adStyle != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 255), sceneImpl.adStyle);
        }
        if (sceneImpl.screenOrientation != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 103), sceneImpl.screenOrientation);
        }
        // The label, splash and native extra data go through putJsonModel in the same unchecked
        // way as the URL package.
        JsonUtils.putJsonModel(jSONObject, StringCipher.decode(new byte[]{}, 181), sceneImpl.mKsAdLabel);
        JsonUtils.putJsonModel(jSONObject, StringCipher.decode(new byte[]{}, 240), sceneImpl.splashExtraData);
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, 144), sceneImpl.nativeAdExtraData);
        // Null and empty strings are both left out, and parseScene restores either one as empty,
        // so a null promoteId comes back as an empty string.
        if (sceneImpl.promoteId != null && !sceneImpl.promoteId.equals("")) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 210), sceneImpl.promoteId);
        }
        if (sceneImpl.comment != null && !sceneImpl.comment.equals("")) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 226), sceneImpl.comment);
        }
        if (sceneImpl.userCommRateBuying != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 219), sceneImpl.userCommRateBuying);
        }
        if (sceneImpl.userCommRateSharing != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 77), sceneImpl.userCommRateSharing);
        }
        if (sceneImpl.backUrl != null && !sceneImpl.backUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 202), sceneImpl.backUrl);
        }
        if (sceneImpl.bidResponse != null && !sceneImpl.bidResponse.equals("")) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 176), sceneImpl.bidResponse);
        }
        if (sceneImpl.bidResponseV2 != null && !sceneImpl.bidResponseV2.equals("")) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 252), sceneImpl.bidResponseV2);
        }
        return jSONObject;
    }
}
