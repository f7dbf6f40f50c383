/*
 * Converts AdProductInfo to and from org.json objects. Reading takes six string fields, a coupon
 * list and a nested SpikeInfo from a JSONObject. Each string goes through optString and is reset
 * to empty if it reads as the text of JSONObject.NULL. Coupons are rebuilt as one CouponInfo per
 * array element, in array order, and seckillInfo is always a new SpikeInfo filled by its own
 * parseJson. Writing omits each string that is null or empty but always writes the coupon list and
 * seckillInfo. Omitted strings therefore read back as empty.
 */
package com.kwad.sdk.core.json.parser;

import com.obfuscated.strings.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser2;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import obfuscated.strings.runtime.decode.secondary.SecondaryStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdProductInfoConverter implements JsonParser2 {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readProductInfo((AdProductInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toProductInfoJson((AdProductInfo) jsonModel, jSONObject);
    }

    private static void readProductInfo(AdProductInfo jsonModel, JSONObject jSONObject) {
        if (jSONObject != null) {
            jsonModel.icon = jSONObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 123));
            // A JSON null comes back from optString as the text null, so without this check the
            // field would hold that word instead of an empty string.
            if (JSONObject.NULL.toString().equals(jsonModel.icon)) {
                jsonModel.icon = "";
            }
            jsonModel.name = jSONObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 255));
            if (JSONObject.NULL.toString().equals(jsonModel.name)) {
                jsonModel.name = "";
            }
            jsonModel.price = jSONObject.optString(StringDecoder.decode(new byte[]{}, 184));
            if (JSONObject.NULL.toString().equals(jsonModel.price)) {
                jsonModel.price = "";
            }
            jsonModel.originPrice = jSONObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 0));
            if (JSONObject.NULL.toString().equals(jsonModel.originPrice)) {
                jsonModel.originPrice = "";
            }
            // Resetting the list first means a missing or non-array value yields an empty list,
            // never one left over from an earlier parse of the same model.
            jsonModel.couponList = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 227));
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    CouponInfo couponInfo = new CouponInfo();
                    // A non-object element gives null from optJSONObject, and that null is passed
                    // to CouponInfo.parseJson as is; the entry is still added.
                    couponInfo.parseJson(optJSONArray.optJSONObject(i));
                    jsonModel.couponList.add(couponInfo);
                }
            }
            jsonModel.volume = jSONObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 24));
            if (JSONObject.NULL.toString().equals(jsonModel.volume)) {
                jsonModel.volume = "";
            }
            jsonModel.rating = jSONObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 242));
            if (JSONObject.NULL.toString().equals(jsonModel.rating)) {
                jsonModel.rating = "";
            }
            // seckillInfo is always a fresh instance, even when the key is absent and
            // optJSONObject returns null.
            jsonModel.seckillInfo = new AdProductInfo.SpikeInfo();
            jsonModel.seckillInfo.parseJson(jSONObject.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 0)));
        }
    }

    private static JSONObject toProductInfoJson(AdProductInfo jsonModel, JSONObject jSONObject) {
        // Passing null makes a new object; otherwise keys are added to the caller's object and
        // that same instance is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The null-or-empty guard keeps absent strings out of the output; when read back, the
        // missing key gives optString's empty default, which matches the skipped value.
        if (!(jsonModel.icon == null || jsonModel.icon.equals(""))) {
            JsonUtils.putValue(jSONObject, SecondaryStringDecoder.decode(new byte[]{}, 144), jsonModel.icon);
        }
        if (!(jsonModel.name == null || jsonModel.name.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 109), jsonModel.name);
        }
        if (!(jsonModel.price == null || jsonModel.price.equals(""))) {
            JsonUtils.putValue(jSONObject, SecondaryStringDecoder.decode(new byte[]{}, 250), jsonModel.price);
        }
        if (!(jsonModel.originPrice == null || jsonModel.originPrice.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 230), jsonModel.originPrice);
        }
        // The coupon list has no guard and is handed to JsonUtils.putValue even when it is empty
        // or null.
        JsonUtils.putValue(jSONObject, SecondaryStringDecoder.decode(new byte[]{}, 71), jsonModel.couponList);
        if (!(jsonModel.volume == null || jsonModel.volume.equals(""))) {
            JsonUtils.putValue(jSONObject, SecondaryStringDecoder.decode(new byte[]{}, 232), jsonModel.volume);
        }
        if (!(jsonModel.rating == null || jsonModel.rating.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 123), jsonModel.rating);
        }
        // seckillInfo likewise goes through JsonUtils.putModel unconditionally.
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 194), jsonModel.seckillInfo);
        return jSONObject;
    }
}
