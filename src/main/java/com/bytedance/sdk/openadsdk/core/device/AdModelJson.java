/*
 * Converts ad slot descriptions between JSON objects and AdExtraInfo instances, and builds preset
 * slots. parseAdSlot reads each field with an optX default and returns null when the text cannot
 * be parsed. toJson writes the fields back under keys produced by the decoder calls. The create
 * methods start either from defaultBuilder's fixed values or from a PluginValueSet, and
 * createAdSlotForValues also limits the express size to the screen. The get*OrDefault helpers use
 * a key that is present in a JSON object and otherwise fall back to the app settings store.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.settings.AdSlotRequest;
import com.bytedance.sdk.openadsdk.plugin.model.slot.AdExtraInfo;
import com.encoded.text.codec.TextDecoder;

import encoded.strings.runtime.codec.core.StringDecoder;

import org.json.JSONObject;

/**
 * Json to model and Model to json
 */

public class AdModelJson {

    /**
     * Copies an existing slot into a new builder, so a caller can change a few fields and build
     * again; createAdSlotForValues uses it to set the type last.
     */
    public static final AdExtraInfo.Builder toBuilder(AdExtraInfo adInfo) {
        return new AdExtraInfo.Builder(adInfo);
    }

    /**
     * Each optX call falls back to its default when the key is missing, so partial JSON still
     * yields a slot. Only unparsable text or a builder failure makes this return null.
     */
    public static AdExtraInfo parseAdSlot(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            AdExtraInfo.Builder builder = new AdExtraInfo.Builder();
            builder.setSlotName(jsonObject.optString(StringDecoder.decode(new byte[]{}, 201), ""));
            builder.setRequestId(jsonObject.optString(StringDecoder.decode(new byte[]{}, 16), ""));
            builder.setBidId(jsonObject.optString(TextDecoder.decode(new byte[]{}, 1), ""));
            builder.setCodeId(jsonObject.optString(TextDecoder.decode(new byte[]{}, 185), ""));
            // Template id, package name and category use the one-argument optX, so a missing key
            // gives an empty string or 0 rather than a chosen default.
            builder.setTemplateId(jsonObject.optString(TextDecoder.decode(new byte[]{}, 203)));
            builder.setNeedPrompt(jsonObject.optBoolean(TextDecoder.decode(new byte[]{}, 61), true));
            // Pixel size defaults to 640 wide and 320 high, the same values defaultBuilder uses.
            int width = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 176), 640);
            int height = jsonObject.optInt(TextDecoder.decode(new byte[]{}, 211), 320);
            builder.setHeight(height).setWidth(width);
            // Express size defaults to 0. An express width of 0 or less is what
            // createAdSlotForValues treats as unset.
            double expressWidth = jsonObject.optDouble(TextDecoder.decode(new byte[]{}, 245), 0d);
            double expressHeight = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, 148), 0d);
            builder.setExpressHeight(Double.valueOf(expressWidth).floatValue());
            builder.setExpressWidth(Double.valueOf(expressHeight).floatValue());
            builder.setAllowSkip(jsonObject.optBoolean(TextDecoder.decode(new byte[]{}, 52), true));
            builder.setOrientation(jsonObject.optInt(TextDecoder.decode(new byte[]{}, 77), 1));
            builder.setExtraData(jsonObject.optString(TextDecoder.decode(new byte[]{}, 220), ""));
            builder.setTitle(jsonObject.optString(StringDecoder.decode(new byte[]{}, 9), ""));
            builder.setAdCount(jsonObject.optInt(TextDecoder.decode(new byte[]{}, 76), 2));
            builder.setCategory(jsonObject.optInt(TextDecoder.decode(new byte[]{}, 207)));
            // The extras string goes to AppUtils.parseExtraMap; an absent key passes an empty
            // string.
            builder.setExtras(AppUtils.parseExtraMap(jsonObject.optString(TextDecoder.decode(new byte[]{}, 95), "")));
            builder.setSourceType(jsonObject.optInt(StringDecoder.decode(new byte[]{}, 184), 0));
            builder.setLandingUrl(jsonObject.optString(StringDecoder.decode(new byte[]{}, 216), ""));
            builder.setPackageName(jsonObject.optString(TextDecoder.decode(new byte[]{}, 48)));
            builder.setInteractionType(jsonObject.optInt(TextDecoder.decode(new byte[]{}, 37), 0));
            builder.setToken(jsonObject.optString(TextDecoder.decode(new byte[]{}, 222), ""));
            return builder.build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes each slot field into a new JSONObject, using the given tag instead of the slot's own.
     * An exception from any put stops the filling, and the partly filled object is still returned,
     * never null.
     */
    public static JSONObject toJson(AdExtraInfo adInfo, String tag) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put(TextDecoder.decode(new byte[]{}, 194), adInfo.getSlotName());
            jobj.put(StringDecoder.decode(new byte[]{}, 128), adInfo.getRequestId());
            jobj.put(StringDecoder.decode(new byte[]{}, 20), adInfo.getBidId());
            jobj.put(StringDecoder.decode(new byte[]{}, 36), tag);
            jobj.put(TextDecoder.decode(new byte[]{}, 39), adInfo.getCodeId());
            jobj.put(StringDecoder.decode(new byte[]{}, 12), adInfo.getTemplateId());
            jobj.put(StringDecoder.decode(new byte[]{}, 7), adInfo.getWidth());
            jobj.put(TextDecoder.decode(new byte[]{}, 109), adInfo.getHeight());
            jobj.put(StringDecoder.decode(new byte[]{}, 163), adInfo.getExpressWidth());
            jobj.put(StringDecoder.decode(new byte[]{}, 118), adInfo.getExpressHeight());
            jobj.put(StringDecoder.decode(new byte[]{}, 63), adInfo.getToken());
            jobj.put(TextDecoder.decode(new byte[]{}, 16), adInfo.getDescription());
            // The package name is written only when the SDK version code is at least 5900; below
            // that the key is absent.
            if (SdkVersion.versionCode >= 5900) {
                jobj.put(TextDecoder.decode(new byte[]{}, 153), adInfo.getPackageName());
            }
            jobj.put(TextDecoder.decode(new byte[]{}, 226), adInfo.getLandingUrl());
            jobj.put(StringDecoder.decode(new byte[]{}, 160), adInfo.getAdCount());
            jobj.put(TextDecoder.decode(new byte[]{}, 105), adInfo.getOrientation());
            jobj.put(StringDecoder.decode(new byte[]{}, 146), adInfo.getSourceType());
            jobj.put(TextDecoder.decode(new byte[]{}, 106), adInfo.getCategory());
            // Extras are stored as the nested JSON that AppUtils.mapToJson produces.
            jobj.put(StringDecoder.decode(new byte[]{}, 52), AppUtils.mapToJson(adInfo.getExtras()));
            jobj.put(TextDecoder.decode(new byte[]{}, 175), adInfo.getInteractionType());
            jobj.put(StringDecoder.decode(new byte[]{}, 34), adInfo.getAllowSkip());
            jobj.put(TextDecoder.decode(new byte[]{}, 192), adInfo.getExtraData());
            jobj.put(StringDecoder.decode(new byte[]{}, 20), adInfo.getNeedPrompt());
            jobj.put(StringDecoder.decode(new byte[]{}, 218), adInfo.getSlotId());
        } catch (Exception e) {

        }
        return jobj;
    }

    /**
     * Uses the tag stored on the slot itself.
     */
    public static JSONObject toJson(AdExtraInfo adInfo) {
        return toJson(adInfo, adInfo.getTag());
    }

    /**
     * Starts from defaultBuilder's values, then overrides the code id, type and express size.
     */
    public static AdExtraInfo createAdSlot(int type, String codeId, float expressWidth, float expressHeight) {
        return defaultBuilder().setCodeId(codeId).setType(type).setExpressHeight(expressHeight).setExpressWidth(expressWidth).build();
    }

    public static AdExtraInfo createDefaultAdSlot(int type) {
        return defaultBuilder().setType(type).build();
    }

    /**
     * Builds a slot from the raw values in adSlot, or from an empty SparseArray when adSlot is
     * null, and then derives an express size in dp. If the express width is not positive, both
     * dimensions are taken from the pixel width and height converted to dp.
     */
    public static AdExtraInfo createAdSlotForValues(int type, PluginValueSet adSlot){
        AdExtraInfo adInfo = new AdExtraInfo(adSlot == null ? new SparseArray<>() : adSlot.sparseArray());
        AdExtraInfo.Builder builder = new AdExtraInfo.Builder(adInfo);
        float adWidth = adInfo.getExpressWidth();
        float adHeight = adInfo.getExpressHeight();
        if (adWidth <= 0f){
            adWidth = ScreenUtils2.pxToDp(AppContextHolder.getContext(), adInfo.getWidth());
            adHeight = ScreenUtils2.pxToDp(AppContextHolder.getContext(), adInfo.getHeight());
        }
        // Skipped when both dimensions are 0 or less, leaving them unchanged.
        if (adWidth > 0f || adHeight > 0f){
            //允许的余量，单位%
            int bufferSize = 130;
            // Example: a 360 by 800 dp screen gives realContentWidth 468 and realContentHeight
            // 1040, so maxSize is 1040 and minSize is 468.
            int realContentHeight = (int) (ScreenUtils2.pxToDp(AppContextHolder.getContext(), ScreenUtils2.getScreenHeight(AppContextHolder.getContext())) * (bufferSize / 100d));
            int realContentWidth = (int) (ScreenUtils2.pxToDp(AppContextHolder.getContext(), ScreenUtils2.getScreenWidth(AppContextHolder.getContext())) * (bufferSize / 100d));
            int maxSize = Math.max(realContentHeight, realContentWidth);
            int minSize = Math.min(realContentHeight, realContentWidth);
            // A wider ad has its width checked against maxSize, and if it is too big it becomes
            // maxSize by minSize; otherwise the height is checked the same way. With the numbers
            // above, a 2000 by 300 ad becomes 1040 by 468, while a 900 by 300 ad is kept. The
            // realContent checks skip the limit when that enlarged screen dimension is not
            // positive.
            if (adWidth > adHeight){
                if (realContentWidth > 0 && adWidth > maxSize){
                    adWidth = maxSize;
                    adHeight = minSize;
                }
            }else {
                if (realContentHeight > 0 && adHeight > maxSize){
                    adHeight = maxSize;
                    adWidth = minSize;
                }
            }
        }
        builder.setExpressWidth(adWidth).setExpressHeight(adHeight);
        // The slot is built with the new express size, then copied through toBuilder to set the
        // type, and wrapped in AdSlotRequest.
        return new AdSlotRequest(toBuilder(builder.build()).setType(type).build());
    }

    /**
     * Shared defaults for the create methods: orientation 1, 640 by 320 pixels, skipping allowed,
     * ad count 2, prompt on, and a fixed decoded title.
     */
    private final static AdExtraInfo.Builder defaultBuilder() {
        return new AdExtraInfo.Builder()
                .setOrientation(1)
                .setHeight(320).setWidth(640).setAllowSkip(true).setTitle(TextDecoder.decode(new byte[]{}, 56))
                .setAdCount(2).setNeedPrompt(true);
    }

    /**
     * A key present in the JSON wins even when its value is not a boolean, in which case
     * optBoolean returns defaultValue. Only an absent key consults the settings store, which also
     * receives defaultValue as its fallback.
     */
    public static boolean getBooleanOrDefault(JSONObject json, String key, boolean defaultValue){
        if (json.has(key)){
            return json.optBoolean(key, defaultValue);
        }else {
           return AppContextHolder.getSettings().getValue(key, Boolean.valueOf(defaultValue)).booleanValue();
        }
    }
    /**
     * Same rule as getBooleanOrDefault, for long values.
     */
    public static long getLongOrDefault(JSONObject json, String key, long defaultValue){
        if (json.has(key)){
            return json.optLong(key, defaultValue);
        }else {
            return AppContextHolder.getSettings().getValue(key, Long.valueOf(defaultValue)).longValue();
        }
    }

    /**
     * Same rule as getBooleanOrDefault, for int values.
     */
    public static int getIntOrDefault(JSONObject json, String key, int defaultValue){
        if (json.has(key)){
            return json.optInt(key, defaultValue);
        }else {
            return AppContextHolder.getSettings().getValue(key, Integer.valueOf(defaultValue)).intValue();
        }
    }
}
