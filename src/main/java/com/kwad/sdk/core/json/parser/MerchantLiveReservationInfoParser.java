/*
 * Converts AdMatrixInfo.MerchantLiveReservationInfo to and from JSON. Parsing reads the scalar
 * fields with org.json opt getters, rebuilds the list of booked users' URLs from a JSON array, and
 * lets the nested play-end card parse itself. Serializing writes scalars only when they differ
 * from their defaults, but always writes the URL list and the play-end card. Every non-null parse
 * replaces bookUserUrlList and playEndCard with new objects, so references kept from an earlier
 * parse no longer belong to the model.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import java.util.ArrayList;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MerchantLiveReservationInfoParser implements JsonParser2 {

    @Override
    public void parseJson(final JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((AdMatrixInfo.MerchantLiveReservationInfo) jsonModel, jSONObject);
    }

    @Override
    public JSONObject toJson(final JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonFields((AdMatrixInfo.MerchantLiveReservationInfo) jsonModel, jSONObject);
    }

    private static void parseFields(AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo, JSONObject jSONObject) {
        // A null source leaves everything as it was, including the list and the card.
        if (jSONObject == null) {
            return;
        }
        merchantLiveReservationInfo.title = jSONObject.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 173));
        // Here and for userHeadUrl and liveStartTime, a JSON null read by optString as "null"
        // becomes "".
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.title)) {
            merchantLiveReservationInfo.title = "";
        }
        merchantLiveReservationInfo.userHeadUrl = jSONObject.optString(OO.oo0oOoOO(new byte[]{}, 96));
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.userHeadUrl)) {
            merchantLiveReservationInfo.userHeadUrl = "";
        }
        merchantLiveReservationInfo.bookUserCount = jSONObject.optInt(OO.oo0oOoOO(new byte[]{}, 65));
        // liveStartTime is kept as raw text; it is not parsed into a time here.
        merchantLiveReservationInfo.liveStartTime = jSONObject.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 10));
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.liveStartTime)) {
            merchantLiveReservationInfo.liveStartTime = "";
        }
        merchantLiveReservationInfo.displayWeakCard = jSONObject.optBoolean(OO.oo0oOoOO(new byte[]{}, 52));
        // The list is created before the array check, so an absent or non-array value leaves an
        // empty list rather than null.
        merchantLiveReservationInfo.bookUserUrlList = new ArrayList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray(OO.oo0oOoOO(new byte[]{}, 95));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Each element is cast to String. A number, an object or a JSON null element makes
                // the cast throw ClassCastException and ends the parse there, so displayBookCount
                // and playEndCard are not yet set.
                merchantLiveReservationInfo.bookUserUrlList.add((String) optJSONArray.opt(i));
            }
        }
        merchantLiveReservationInfo.displayBookCount = jSONObject.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 184));
        // playEndCard gets a fresh instance that fills itself from the nested object.
        // optJSONObject returns null for it when the key is missing.
        merchantLiveReservationInfo.playEndCard = new AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo();
        merchantLiveReservationInfo.playEndCard.parseJson(jSONObject.optJSONObject(OO.oo0oOoOO(new byte[]{}, 217)));
    }

    private static JSONObject toJsonFields(AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo, JSONObject jSONObject) {
        // A null target is replaced by a new object; a given one is filled in place and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (merchantLiveReservationInfo.title != null && !merchantLiveReservationInfo.title.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 187), merchantLiveReservationInfo.title);
        }
        if (merchantLiveReservationInfo.userHeadUrl != null && !merchantLiveReservationInfo.userHeadUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, OO.oo0oOoOO(new byte[]{}, 115), merchantLiveReservationInfo.userHeadUrl);
        }
        // A count of 0 is omitted like the other defaults. For example, 0 writes nothing and 12
        // writes the key.
        if (merchantLiveReservationInfo.bookUserCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, OO.oo0oOoOO(new byte[]{}, 172), merchantLiveReservationInfo.bookUserCount);
        }
        if (merchantLiveReservationInfo.liveStartTime != null && !merchantLiveReservationInfo.liveStartTime.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 27), merchantLiveReservationInfo.liveStartTime);
        }
        if (merchantLiveReservationInfo.displayWeakCard) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, OO.oo0oOoOO(new byte[]{}, 141), merchantLiveReservationInfo.displayWeakCard);
        }
        // The list is put with no null or empty check, so even an empty list left by a parse is
        // passed to putValue.
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 63), merchantLiveReservationInfo.bookUserUrlList);
        if (merchantLiveReservationInfo.displayBookCount) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 156), merchantLiveReservationInfo.displayBookCount);
        }
        // The play-end card is also handed to putJsonModel unconditionally.
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jSONObject, OO.oo0oOoOO(new byte[]{}, 125), merchantLiveReservationInfo.playEndCard);
        return jSONObject;
    }
}
