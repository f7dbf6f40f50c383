/*
 * Reads an optional nested JSON object into display fields (type, title, subtitle, url, source)
 * and a list of ExtraInfo entries, and toJson writes them back under a nested key. The static
 * helpers take an AdModel and fetch its AdExtraInfo through getInfo. When the ad or its info is
 * missing, they fall back to an empty list, null or false. isPlayable and isValid combine the type
 * code with the url and with RetryConfig.isHasUrl. buildTitle joins the stored title and subtitle,
 * or the caller's text, into one string.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.codec.text.util.TextDecoder;

import app.util.strings.helper.impl.StringDecoder;
import app.util.text.helper.MiscHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdExtraInfo {

    private String title;

    private String subtitle;

    private int type;

    private ArrayList<ExtraInfo> items;

    private String url;

    private String source;

    /**
     * Defaults are set before the null check. A null input, or one without the nested object,
     * leaves the decoded default title and subtitle, an empty item list, type 0, and a null url
     * and source.
     */
    public AdExtraInfo(JSONObject json) {
        title = StringDecoder.decode(new byte[]{}, 171);
        subtitle = TextDecoder.decode(new byte[]{}, 48);
        items = new ArrayList<>();

        if (json == null) {
            return;
        }

        JSONObject jsonObject = json.optJSONObject(TextDecoder.decode(new byte[]{}, 122));

        if (jsonObject != null) {
            type = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 45), 0);
            // Missing title or subtitle keys fall back to the decoded defaults given as the second
            // argument. Missing url or source keys become the empty string, since optString
            // without a default returns it.
            title = jsonObject.optString(StringDecoder.decode(new byte[]{}, 0), TextDecoder.decode(new byte[]{}, 53));
            subtitle = jsonObject.optString(TextDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 183));
            url = jsonObject.optString(TextDecoder.decode(new byte[]{}, 84));
            source = jsonObject.optString(StringDecoder.decode(new byte[]{}, 227));
            JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 124));
            if (jsonArray != null) {
                // Entries that are not JSON objects are skipped, so items may be shorter than the
                // array. With no array, the empty list set above stays.
                items = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                    if (jsonObject1 != null) {
                        items.add(new ExtraInfo(jsonObject1));
                    }
                }
            }
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the instance's own list, so a caller that changes it changes the stored items. With
     * no info, a fresh empty list comes back.
     */
    public static ArrayList<ExtraInfo> getItems(AdModel ad) {
        AdExtraInfo info = getInfo(ad);
        if (info != null) {
            return info.items;
        }
        return new ArrayList<>();
    }

    public static String getUrl(AdModel ad) {
        AdExtraInfo info = getInfo(ad);
        if (info == null) {
            return null;
        }
        return info.url;
    }

    public static String getSource(AdModel ad) {
        AdExtraInfo info = getInfo(ad);
        if (info == null) {
            return null;
        }
        return info.source;
    }


    public static boolean isPlayable(AdModel ad) {
        AdExtraInfo info = getInfo(ad);
        if (info == null) {
            return false;
        }
        // Only types 1 and 3 can be playable. Type 2 can pass isValid but never counts as playable
        // here.
        if (info.type == 1 || info.type == 3) {
            return isValid(ad);
        }
        return false;
    }

    public static boolean isValid(AdModel ad) {
        AdExtraInfo info = getInfo(ad);
        if (info == null) {
            return false;
        }
        // When RetryConfig.isHasUrl reports true, the ad is invalid whatever its type or url.
        if (RetryConfig.isHasUrl(ad)) {
            return false;
        }
        // For types 1 to 3 the url must be non-empty, and both null and "" fail. For example, type
        // 2 with url "" gives false, and type 4 gives false whatever the url.
        if (info.type == 1 || info.type == 2 || info.type == 3) {
            return !TextUtils.isEmpty(info.url);
        }
        return false;
    }

    public static String buildTitle(AdModel ad, String advertiser, String version) {
        AdExtraInfo info = getInfo(ad);
        if (info == null) {
            // Without info, two empty caller strings give a fixed decoded text. Otherwise
            // MiscHelper.appendTwoStrings builds the result from a decoded prefix, version and
            // advertiser.
            if (TextUtils.isEmpty(advertiser) && TextUtils.isEmpty(version)) {
                return StringDecoder.decode(new byte[]{}, 172);
            }
            return MiscHelper.appendTwoStrings(new StringBuilder(TextDecoder.decode(new byte[]{}, 227)),
                    version, advertiser);
        } else {
            StringBuilder sb = new StringBuilder();
            // An empty stored title is replaced by a decoded fallback. The subtitle, or its
            // fallback, appears only when both caller strings are empty.
            sb.append(TextUtils.isEmpty(info.title) ? TextDecoder.decode(new byte[]{}, 22) : info.title);
            if (TextUtils.isEmpty(advertiser) && TextUtils.isEmpty(version)) {
                sb.append(TextUtils.isEmpty(info.subtitle) ? StringDecoder.decode(new byte[]{}, 142) : info.subtitle);
            } else {
                // If just one of version and advertiser is empty, both are still appended. A null
                // one adds the text "null", as StringBuilder.append does.
                sb.append(version);
                sb.append(advertiser);
            }
            return sb.toString();
        }

    }

    /**
     * Each field is put in its own try, so a failing key is logged and the rest are still written.
     * The nested result is added to output last.
     */
    public void toJson(JSONObject output) {

        JSONObject result = new JSONObject();


        try {
            result.put(TextDecoder.decode(new byte[]{}, 118), type);
        } catch (JSONException t) {
            LogUtils.logError(t);
        }
        try {
            result.put(StringDecoder.decode(new byte[]{}, 102), title);
        } catch (JSONException t) {
            LogUtils.logError(t);
        }
        try {
            result.put(TextDecoder.decode(new byte[]{}, 65), subtitle);
        } catch (JSONException t) {
            LogUtils.logError(t);
        }
        try {
            result.put(StringDecoder.decode(new byte[]{}, 66), url);
        } catch (JSONException t) {
            LogUtils.logError(t);
        }
        try {
            result.put(TextDecoder.decode(new byte[]{}, 128), source);
        } catch (JSONException t) {
            LogUtils.logError(t);
        }
        // Unlike the other keys, a JSONException here is rethrown unchecked and reaches the
        // caller. A null or empty item list writes an empty array.
        try {
            JSONArray array = new JSONArray();
            if (items != null && items.size() != 0) {
                for (ExtraInfo item : items) {
                    array.put(item.getJsonObject());
                }
            }
            result.put(TextDecoder.decode(new byte[]{}, 60), array);
        } catch (JSONException t) {
            throw new RuntimeException(t);
        }


        try {
            output.put(StringDecoder.decode(new byte[]{}, 30), result);
        } catch (JSONException t) {
            LogUtils.logError(t);
        }
    }

    /**
     * Returns null when ad is null or when ad.getAdExtraInfo returns null. Every static helper
     * relies on this single lookup.
     */
    private static AdExtraInfo getInfo(AdModel ad) {
        AdExtraInfo info = null;
        if (ad != null) {
            info = ad.getAdExtraInfo();
        }
        return info;
    }

    /**
     * Wraps data in a builder from MiscHelper and passes it, with a byte array and the number 64,
     * to appendDecodedOnly. unscramble differs only in passing 25.
     */
    public static String scramble(String data) {
        StringBuilder builder = MiscHelper.newBuilder(data);
        return MiscHelper.appendDecodedOnly(new byte[]{}, 64, builder);
    }

    public static String unscramble(String data) {
        StringBuilder builder = MiscHelper.newBuilder(data);
        return MiscHelper.appendDecodedOnly(new byte[]{}, 25, builder);
    }

}
