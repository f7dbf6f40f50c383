/*
 * Parses a versioned list of page JSON objects into a map keyed by code ID and redirect URL, so a
 * loader can find the page for an ad from those two values. buildKey makes the key for both
 * parsing and lookup, so the keys match.
 */
package com.bytedance.sdk.openadsdk.core.cache.page;

import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import app.util.strings.helper.internal.StringTable;
import app.util.text.helper.MiscHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageConfig {
    public Map<String, JSONObject> pages;
    public int version;

    public boolean isValid() {
        // Open range: 20001 to 99999 pass, while 20000 and 100000 do not.
        return version > 20000 && version < 100000;
    }

    public static PageConfig parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        int version = json.optInt(StringDecoder.decode(new byte[]{}, 177));
        JSONArray list = json.optJSONArray(StringTable.decode(new byte[]{}, 56));
        Map<String, JSONObject> pages = new HashMap<>();
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject page = list.optJSONObject(i);
                if (page != null) {
                    // Missing fields default to an empty string, which buildKey turns into a null
                    // key, so such pages are dropped. A later page with the same key replaces an
                    // earlier one.
                    String codeId = page.optString(StringDecoder.decode(new byte[]{}, 40), "");
                    String redirectUrl = page.optString(StringDecoder.decode(new byte[]{}, 218), "");
                    if (!TextUtils.isEmpty(buildKey(codeId, redirectUrl))) {
                        pages.put(buildKey(codeId, redirectUrl), page);
                    }
                }
            }
        }
        PageConfig pageConfig = new PageConfig();
        pageConfig.pages = pages;
        pageConfig.version = version;
        return pageConfig;
    }

    /**
     * Returns null when either part is empty. Otherwise the redirect URL comes first and the code
     * ID is appended through MiscHelper.
     */
    public static String buildKey(String codeId, String redirectUrl) {
        if (TextUtils.isEmpty(codeId) || TextUtils.isEmpty(redirectUrl)) {
            return null;
        }
        StringBuilder builder = MiscHelper.newBuilder(redirectUrl);
        return MiscHelper.appendAndBuild(new byte[]{-107}, 125, builder, codeId);
    }
}
