// Stand-in for GlobalSetting of the GDT ad SDK (com.qq.e), which is not served: the SDK-wide
// settings that the app writes. Only the members that the app calls; written from its callers.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class GlobalSetting {
    private static final JSONObject SETTINGS = new JSONObject();
    private static final Map<String, Boolean> PRIVACY = new HashMap<>();

    private GlobalSetting() {
    }

    public static JSONObject getSettings() {
        return SETTINGS;
    }

    /** Which kinds of privacy information the user agreed that the SDK may read. */
    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> agreed) {
        synchronized (PRIVACY) {
            PRIVACY.clear();
            if (agreed != null) {
                PRIVACY.putAll(agreed);
            }
        }
    }
}
