/*
 * Builds lists of name/value pairs from an ad model and turns them into signed JSON payloads, and
 * checks an ad's code IDs against a set of toggle flags. parseItems puts the ad's own code ID and
 * raw JSON first, then one pair for each object in its extra code ID array. toPayload signs each
 * pair through buildSignedRequest and collects the results in one array under a single key.
 * filterByToggle reads the same extra code ID array on its own and needs every ID it lists
 * switched on. No state is shared between calls, and each signature uses the time of its own call.
 */
package com.bytedance.sdk.openadsdk.core.cache.page;

import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.strings.helper.internal.StringTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NameValuePair {
    public String name;
    public String value;


    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Returns null for a null list. Null elements are skipped, so the array can be shorter than
     * the input, and an empty list yields an object holding an empty array.
     */
    public static JSONObject toPayload(List<NameValuePair> items) {
        if (items == null) {
            return null;
        }
        JSONObject adsPayload = new JSONObject();
        JSONArray ads = new JSONArray();
        for (NameValuePair pair : items) {
            if (pair != null) {
                JSONObject signedAd = buildSignedRequest(pair.name, pair.value);
                ads.put(signedAd);
            }
        }
        try {
            adsPayload.put(StringTable.decode(new byte[]{}, 253), ads);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return adsPayload;
    }

    /**
     * The signed string is a fixed prefix, the name, the current Unix seconds and the value,
     * joined by fixed separators. It is digested and upper-cased. Any exception is swallowed, so
     * the caller may get a partly filled or empty object.
     */
    public static JSONObject buildSignedRequest(String name, String value) {
        JSONObject signedAd = new JSONObject();
        try {
            // The same seconds value goes into both the signed string and the object, so a
            // receiver can rebuild the string and check the signature.
            int ts = (int) (System.currentTimeMillis() / 1000);
            String valueToSign = new StringBuilder(StringTable.decode(new byte[]{}, 6)).append(name)
                    .append(StringDecoder.decode(new byte[]{}, 175)).append(ts).append(StringDecoder.decode(new byte[]{}, 78)).append(value).toString();
            String signature = CodecUtils.digest(valueToSign).toUpperCase();
            signedAd.put(StringTable.decode(new byte[]{}, 251), name);
            signedAd.put(StringTable.decode(new byte[]{}, 122), ts);
            signedAd.put(StringTable.decode(new byte[]{}, 111), signature);
            signedAd.put(StringTable.decode(new byte[]{}, 0), value);
        } catch (Exception ignored) {
        }
        return signedAd;
    }

    /**
     * A null ad gives null. Missing fields in extra entries become empty strings through
     * optString, and non-object elements are skipped. A malformed extra array throws an unchecked
     * exception instead of returning a partial list.
     */
    public static List<NameValuePair> parseItems(AdModel ad) {
        if (ad == null) {
            return null;
        }
        List<NameValuePair> items = new ArrayList<>();
        items.add(new NameValuePair(ad.getCodeId(), ad.getRawJson()));
        String extra = ad.getExtraCodeIds();
        if (TextUtils.isEmpty(extra)) {
            return items;
        }
        try {
            JSONArray array = new JSONArray(extra);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    String name = object.optString(StringDecoder.decode(new byte[]{}, 170));
                    String value = object.optString(StringDecoder.decode(new byte[]{}, 10));
                    items.add(new NameValuePair(name, value));
                }
            }
            return items;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A missing toggle counts as off. Malformed extra JSON is logged and gives null. Example: with
     * toggles {A:true, B:false} and ad A whose extra array lists B, the loop reaches B and returns
     * null.
     */
    public static AdModel filterByToggle(ToggleConfig config, AdModel ad) {
        if (config == null || config.toggles == null || ad == null) {
            return null;
        }
        Boolean masterFlag = config.toggles.get(ad.getCodeId());
        if (masterFlag == null || !masterFlag) {
            return null;
        }
        String extra = ad.getExtraCodeIds();
        if (TextUtils.isEmpty(extra)) {
            return ad;
        }
        try {
            JSONArray arr = new JSONArray(extra);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.optJSONObject(i);
                if (o != null) {
                    String name = o.optString(StringDecoder.decode(new byte[]{}, 134));
                    Boolean flag = config.toggles.get(name);
                    if (flag == null || !flag) {
                        return null;
                    }
                }
            }
            return ad;
        } catch (JSONException e) {
            LogUtils.logError(e);
            return null;
        }
    }
}
