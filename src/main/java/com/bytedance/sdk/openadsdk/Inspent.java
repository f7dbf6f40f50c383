/*
 * Tracks ad requests and reports ad events. emdance reads a JSON request record: it takes the
 * request id and tag from a nested object, and cuts a style key, an ad type name, an optional id
 * and a slot id out of the raw JSON text by searching for markers. It stores one AdInfo per slot
 * in the static list htAdInfos, with a style looked up from adStyleMap, which setAdStyle fills.
 * Later, tjShowEvent and tjEvent find cached entries whose slot id matches the one in an
 * AdRequest's extras and send their fields through EventManager. tjEvent sends only when
 * isReportData reads a tracking flag of 1 from the NativeBridge config.
 */
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

import com.obmenix.garsalin.HeadlineAdapter;
import com.cipher.text.codec.StringDecoder;
import com.brinerix.config.NativeBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import core.ad.model.AdInfo;
import core.common.codec.strings.decode.TextDecoder;
import core.common.text.builder.TextConcat;
import ad.manager.AdRequest;
import app.analytics2.EventManager;
import app.cache2.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Inspent {
    /**
     * Written by setAdStyle and read by getadStyle. An entry cached before its key is set keeps a
     * null style, because the style is copied into the AdInfo when emdance runs.
     */
    public static HashMap<String, String> adStyleMap = new HashMap<>();
    // Parsed ad entries, at most one per slot id.
    private static List<AdInfo> htAdInfos = new ArrayList<>();

    /**
     * Sends one event for each cached entry whose slot id matches the response extras, with the
     * response's ad id added. All matches reuse the same map, so the returned map holds the last
     * match's values. It is empty when nothing matches or when an exception is thrown first.
     */
    public static HashMap tjShowEvent(AdRequest response) {
        HashMap hashMap = new HashMap<>();
        try {
            for (int i = 0; i < htAdInfos.size(); i++) {
                AdInfo adInfo = htAdInfos.get(i);
                if (adInfo == null || response.getExtras() == null
                        || response.getExtras().get(TextDecoder.decode(new byte[]{}, 174)) == null
                        || !((String) response.getExtras().get(TextDecoder.decode(new byte[]{}, 32))).equals(adInfo.slotId)) {
                    continue;
                }
                hashMap.put(TextDecoder.decode(new byte[]{}, 148), adInfo.requestTag);
                hashMap.put(StringDecoder.decode(new byte[]{}, 209), adInfo.parsedId);
                hashMap.put(TextDecoder.decode(new byte[]{}, 98), adInfo.requestId);
                hashMap.put(TextDecoder.decode(new byte[]{}, 200), adInfo.adStyle);
                hashMap.put(StringDecoder.decode(new byte[]{}, 217), adInfo.adType);
                hashMap.put(StringDecoder.decode(new byte[]{}, 227), adInfo.styleKey);
                hashMap.put(StringDecoder.decode(new byte[]{}, 154), response.getAdId());
                hashMap.put(TextDecoder.decode(new byte[]{}, 33), adInfo.slotId);
                EventManager.getInstance().event(TextDecoder.decode(new byte[]{}, 17), hashMap);
            }
            // Runs after the reporting loop, so the size logged and checked here counts entries
            // that were just reported.
            LogUtil.debug(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 108) + htAdInfos.size());
            // Trim the cache once it grows large.
            if (htAdInfos.size() > 500) {
                for (int i2 = 0; i2 < htAdInfos.size() / 3; i2++) {
                    htAdInfos.remove(i2);
                }
                LogUtil.debug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 168) + htAdInfos.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Like tjShowEvent, but it stores mediaId instead of the response's ad id and sends nothing
     * back. Exceptions are caught and printed.
     */
    public static void tjEvent(AdRequest response, String mediaId) {
        HashMap hashMap = new HashMap<>();
        try {
            for (int i = 0; i < htAdInfos.size(); i++) {
                AdInfo adInfo = htAdInfos.get(i);
                if (adInfo == null) {
                    continue;
                }
                if (response.getExtras() != null
                        && response.getExtras().get(TextDecoder.decode(new byte[]{}, 124)) != null
                        && ((String) response.getExtras().get(StringDecoder.decode(new byte[]{}, 49))).equals(adInfo.slotId)) {
                    hashMap.put(StringDecoder.decode(new byte[]{}, 192), adInfo.requestTag);
                    hashMap.put(StringDecoder.decode(new byte[]{}, 175), adInfo.parsedId);
                    hashMap.put(StringDecoder.decode(new byte[]{}, 75), adInfo.requestId);
                    hashMap.put(TextDecoder.decode(new byte[]{}, 149), adInfo.adStyle);
                    hashMap.put(StringDecoder.decode(new byte[]{}, 85), adInfo.adType);
                    hashMap.put(TextDecoder.decode(new byte[]{}, 216), adInfo.styleKey);
                    hashMap.put(TextDecoder.decode(new byte[]{}, 224), mediaId);
                    hashMap.put(TextDecoder.decode(new byte[]{}, 69), adInfo.slotId);
                }
                // The config flag is re-read on every pass of the loop, and a pass sends only once
                // the map holds something.
                if (isReportData() && hashMap.size() != 0) {
                    LogUtil.debug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 222) + hashMap);
                    EventManager.getInstance().event(StringDecoder.decode(new byte[]{}, 166), hashMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no style was registered for the key. The log calls here have no effect on
     * the result.
     */
    private static String getadStyle(String styleKey) {
        LogUtil.debug(TextDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 14) + adStyleMap.size());
        LogUtil.debug(TextDecoder.decode(new byte[]{}, 198), TextConcat.buildMessage(new byte[]{}, 3, new StringBuilder(), styleKey));
        LogUtil.debug(StringDecoder.decode(new byte[]{}, 112), TextDecoder.decode(new byte[]{}, 244) + adStyleMap);
        LogUtil.debug(TextDecoder.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 249) + adStyleMap.containsKey(styleKey));
        return adStyleMap.get(styleKey);
    }

    /**
     * Must be called with a JSON object that holds the nested request object, because
     * optJSONObject returns null when it is absent and the next lines would then throw.
     */
    public static void emdance(JSONObject json, String adnId) {
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, 77)).append(json.toString());
        String requestLog = TextConcat.buildMessage(new byte[]{}, 243, builder, adnId);
        LogUtil.debug(StringDecoder.decode(new byte[]{}, 213), requestLog);
        JSONObject req = json.optJSONObject(StringDecoder.decode(new byte[]{}, 75));
        String requestId = req.optString(StringDecoder.decode(new byte[]{}, 14));
        String requestTag = req.optString(TextDecoder.decode(new byte[]{}, 49));

        // The style key is cut out of the raw JSON text, with a fixed-length fallback.
        String styleKey = "";
        boolean styleParsed = false;
        // The key starts four characters past the last match of the marker and runs up to a
        // delimiter. If the delimiter is missing, substring(0, -1) throws, the exception is
        // swallowed, styleKey stays empty and the remaining text is logged.
        int styleIndex = json.toString().lastIndexOf(TextDecoder.decode(new byte[]{}, 249));
        if (styleIndex != -1) {
            String styleText = json.toString().substring(styleIndex + 4);
            try {
                styleKey = styleText.substring(0, styleText.indexOf(StringDecoder.decode(new byte[]{}, 78)));
                LogUtil.debug(TextDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 33) + styleKey);
                styleParsed = true;
            } catch (Throwable th) {
            }
            if (!styleParsed) {
                LogUtil.debug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 162) + styleText);
            }
        } else {
            // The fallback takes a fixed nine characters starting seven past the first match. For
            // a match at index 20, the key is characters 27 to 35. If fewer than nine characters
            // remain, the exception is swallowed and the key stays empty.
            int markerIndex = json.toString().indexOf(StringDecoder.decode(new byte[]{}, 10));
            if (markerIndex != -1) {
                String markerText = json.toString().substring(markerIndex + 7);
                try {
                    LogUtil.debug(TextDecoder.decode(new byte[]{}, 132), TextDecoder.decode(new byte[]{}, 172) + markerText);
                    styleKey = markerText.substring(0, 9);
                    LogUtil.debug(TextDecoder.decode(new byte[]{}, 141), TextDecoder.decode(new byte[]{}, 18) + styleKey);
                    styleParsed = true;
                } catch (Throwable th) {
                }
                if (!styleParsed) {
                    LogUtil.debug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 26) + markerText);
                }
            }
        }

        int codeIndex = json.toString().indexOf(TextDecoder.decode(new byte[]{}, 229));
        if (codeIndex != -1) {
            String codeText = json.toString().substring(codeIndex + 12);
            // Unlike the style parsing, this is not wrapped in a try. A missing delimiter makes
            // substring throw out of emdance, and nothing is cached.
            String code = codeText.substring(0, codeText.indexOf(TextDecoder.decode(new byte[]{}, 160)));
            LogUtil.debug(TextDecoder.decode(new byte[]{}, 239), TextConcat.buildMessage(new byte[]{}, 99, new StringBuilder(), code));
        }

        // Stays null when the marker is absent, which later selects ad type 8.
        String adTypeName = null;
        int typeIndex = json.toString().indexOf(TextDecoder.decode(new byte[]{}, 241));
        if (typeIndex != -1) {
            String typeText = json.toString().substring(typeIndex + 15);
            adTypeName = typeText.substring(0, typeText.indexOf(StringDecoder.decode(new byte[]{}, 12)));
            LogUtil.debug(TextDecoder.decode(new byte[]{}, 208), TextConcat.buildMessage(new byte[]{}, 130, new StringBuilder(), adTypeName));
        }

        // Only parsed from the raw text when the request object carries no id.
        int parsedIndex = json.toString().indexOf(StringDecoder.decode(new byte[]{}, 22));
        String parsedId;
        // The id comes from the text only when the request object has no request id. Otherwise it
        // is empty, so an entry never carries both.
        if (parsedIndex != -1 && TextUtils.isEmpty(requestId)) {
            String parsedText = json.toString().substring(parsedIndex + 10);
            parsedId = parsedText.substring(0, parsedText.indexOf(StringDecoder.decode(new byte[]{}, 236)));
            LogUtil.debug(TextDecoder.decode(new byte[]{}, 11), TextConcat.composeMessage(new byte[]{}, 148, new StringBuilder(), parsedId));
        } else {
            parsedId = "";
        }

        int slotIndex = json.toString().indexOf(TextDecoder.decode(new byte[]{}, 241));
        String slotId;
        if (slotIndex != -1) {
            String slotText = json.toString().substring(slotIndex + 14);
            slotId = slotText.substring(0, slotText.indexOf(StringDecoder.decode(new byte[]{}, 16)));
            LogUtil.debug(TextDecoder.decode(new byte[]{}, 116), TextConcat.buildMessage(new byte[]{}, 216, new StringBuilder(), slotId));
        } else {
            slotId = "";
        }

        // Maps the type name to a number. An empty or missing name gives 8. The first two listed
        // names give 7 and 6. The next two names keep the default of 2. One further name gives 1,
        // and any other name gives 0.
        int adType = 2;
        if (!TextUtils.isEmpty(adTypeName)) {
            if (adTypeName.equals(StringDecoder.decode(new byte[]{}, 171))) {
                adType = 7;
            } else if (adTypeName.equals(TextDecoder.decode(new byte[]{}, 144))) {
                adType = 6;
            } else if (!adTypeName.equals(StringDecoder.decode(new byte[]{}, 98))
                    && !adTypeName.equals(StringDecoder.decode(new byte[]{}, 23))) {
                if (adTypeName.equals(StringDecoder.decode(new byte[]{}, 223))) {
                    adType = 1;
                } else {
                    adType = 0;
                }
            }
        } else {
            adType = 8;
        }

        HashMap map = new HashMap<>();
        map.put(TextDecoder.decode(new byte[]{}, 207), requestTag);
        map.put(TextDecoder.decode(new byte[]{}, 167), parsedId);
        map.put(StringDecoder.decode(new byte[]{}, 86), requestId);
        // Returns null when setAdStyle has not yet registered this key.
        String adStyle = getadStyle(styleKey);
        map.put(StringDecoder.decode(new byte[]{}, 67), adStyle);
        map.put(StringDecoder.decode(new byte[]{}, 26), adType);
        map.put(StringDecoder.decode(new byte[]{}, 175), "" + styleKey);
        map.put(TextDecoder.decode(new byte[]{}, 118), slotId);

        // An empty slot id means no entry is cached, since lookups in tjShowEvent and tjEvent
        // match on it.
        if (!TextUtils.isEmpty(slotId)) {
            // Duplicate slots are dropped: the first entry for a slot is kept, and a later request
            // for the same slot returns early without changing it.
            if (htAdInfos.size() != 0) {
                boolean isSame = false;
                for (int i = 0; i < htAdInfos.size(); i++) {
                    if (htAdInfos.get(i).slotId.equals(slotId)) {
                        isSame = true;
                    }
                }
                if (isSame) {
                    return;
                }
            }
            AdInfo mInfo = new AdInfo();
            mInfo.requestTag = requestTag;
            mInfo.parsedId = parsedId;
            mInfo.requestId = requestId;
            // Looked up again rather than reusing adStyle. The result is the same, because the map
            // is not changed between the two calls.
            mInfo.adStyle = getadStyle(styleKey);
            // The numeric type is stored as text, so adType 7 becomes "7".
            mInfo.adType = "" + adType;
            mInfo.styleKey = TextConcat.join(new StringBuilder(), styleKey, "");
            mInfo.slotId = slotId;
            htAdInfos.add(mInfo);
        } else {
            LogUtil.debug(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 218));
        }
    }

    /**
     * A later call with the same key replaces the style. It affects only entries cached
     * afterwards.
     */
    public static void setAdStyle(String styleKey, String adStyle) {
        LogUtil.debug(TextDecoder.decode(new byte[]{}, 212), TextConcat.buildMessage(new byte[]{}, 149, new StringBuilder(), styleKey));
        adStyleMap.put(styleKey, adStyle);
    }

    // Reporting is enabled only when the configured flag equals 1.
    private static boolean isReportData() {
        // Returns false when the config is empty, fails to parse, or lacks the key. getInt throws
        // a JSONException for a value that is not a number, and that exception is also caught
        // here, so the result is false.
        String reportData = NativeBridge.resolve(StringDecoder.decode(new byte[]{}, 36));
        if (TextUtils.isEmpty(reportData)) {
            LogUtil.info(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 207));
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(reportData);
            if (jsonObject.has(TextDecoder.decode(new byte[]{}, 220))) {
                int isTracking = jsonObject.getInt(TextDecoder.decode(new byte[]{}, 157));
                LogUtil.info(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 71) + isTracking);
                return isTracking == 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
