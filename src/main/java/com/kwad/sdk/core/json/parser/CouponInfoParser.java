/*
 * Converts a coupon's display data between a JSONObject and a CouponInfo model in which every
 * field is a string. parseJson and toJson cast the JsonModel and defer to static helpers. Parsing
 * copies nine text fields and turns a JSON null into an empty string. Serialising writes only the
 * fields that are non-null and non-empty. The fetch start and end times are kept as plain strings
 * throughout and are never converted to numbers or dates.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.protect.strings.decoder.StringDecoder;

import protect.strings.runtime.decoder.secondary.SecondaryStringDecoder;

import org.json.JSONObject;

public final class CouponInfoParser implements JsonParser2 {
    /**
     * The cast throws ClassCastException for any model other than CouponInfo, so the parser must
     * be matched to that type.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseCouponInfo((CouponInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonCouponInfo((CouponInfo) jsonModel, json);
    }

    private static void parseCouponInfo(CouponInfo couponInfo, JSONObject json) {
        // A null object returns at once and leaves all fields of the model unchanged.
        if (json == null) {
            return;
        }
        couponInfo.displayName = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 242));
        // optString returns a JSON null as the text "null", and this check and each later one
        // replace it with "". That also discards a real string value of "null".
        if (JSONObject.NULL.toString().equals(couponInfo.displayName)) {
            couponInfo.displayName = "";
        }
        couponInfo.displayTitle = json.optString(StringDecoder.decode(new byte[]{}, 174));
        if (JSONObject.NULL.toString().equals(couponInfo.displayTitle)) {
            couponInfo.displayTitle = "";
        }
        couponInfo.displayValue = json.optString(StringDecoder.decode(new byte[]{}, 115));
        if (JSONObject.NULL.toString().equals(couponInfo.displayValue)) {
            couponInfo.displayValue = "";
        }
        couponInfo.displayBase = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 189));
        if (JSONObject.NULL.toString().equals(couponInfo.displayBase)) {
            couponInfo.displayBase = "";
        }
        couponInfo.displayType = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 163));
        if (JSONObject.NULL.toString().equals(couponInfo.displayType)) {
            couponInfo.displayType = "";
        }
        couponInfo.displayActionWords = json.optString(StringDecoder.decode(new byte[]{}, 222));
        if (JSONObject.NULL.toString().equals(couponInfo.displayActionWords)) {
            couponInfo.displayActionWords = "";
        }
        couponInfo.displayDiscount = json.optString(StringDecoder.decode(new byte[]{}, 156));
        if (JSONObject.NULL.toString().equals(couponInfo.displayDiscount)) {
            couponInfo.displayDiscount = "";
        }
        // The fetch times follow the same optString rule as the labels, so a number stored under
        // the key arrives as its text; for example, 1700 becomes "1700".
        couponInfo.startFetchTime = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 77));
        if (JSONObject.NULL.toString().equals(couponInfo.startFetchTime)) {
            couponInfo.startFetchTime = "";
        }
        couponInfo.endFetchTime = json.optString(StringDecoder.decode(new byte[]{}, 161));
        if (JSONObject.NULL.toString().equals(couponInfo.endFetchTime)) {
            couponInfo.endFetchTime = "";
        }
    }

    private static JSONObject toJsonCouponInfo(CouponInfo couponInfo, JSONObject json) {
        // A null target gets a fresh JSONObject; otherwise the caller's object is extended in
        // place.
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty strings are both omitted, so a field that was missing, null or empty in
        // the parsed input is simply absent after serialising.
        String displayName = couponInfo.displayName;
        if (displayName != null && !displayName.equals("")) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 219), couponInfo.displayName);
        }
        String displayTitle = couponInfo.displayTitle;
        if (displayTitle != null && !displayTitle.equals("")) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 222), couponInfo.displayTitle);
        }
        String displayValue = couponInfo.displayValue;
        if (displayValue != null && !displayValue.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 138), couponInfo.displayValue);
        }
        String displayBase = couponInfo.displayBase;
        if (displayBase != null && !displayBase.equals("")) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 250), couponInfo.displayBase);
        }
        String displayType = couponInfo.displayType;
        if (displayType != null && !displayType.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 193), couponInfo.displayType);
        }
        String displayActionWords = couponInfo.displayActionWords;
        if (displayActionWords != null && !displayActionWords.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 71), couponInfo.displayActionWords);
        }
        String displayDiscount = couponInfo.displayDiscount;
        if (displayDiscount != null && !displayDiscount.equals("")) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 113), couponInfo.displayDiscount);
        }
        // The fetch times are written back as the stored strings, with no reformatting.
        String startFetchTime = couponInfo.startFetchTime;
        if (startFetchTime != null && !startFetchTime.equals("")) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 18), couponInfo.startFetchTime);
        }
        String endFetchTime = couponInfo.endFetchTime;
        if (endFetchTime != null && !endFetchTime.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 225), couponInfo.endFetchTime);
        }
        // Returns the same object it filled, so a caller can pass in a partly built JSONObject and
        // get it back extended.
        return json;
    }
}
