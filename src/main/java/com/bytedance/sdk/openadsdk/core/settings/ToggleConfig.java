/*
 * Reads an on/off flag and a status number from a nested section of settings JSON. Static helpers
 * read them from an AdModel's ToggleConfig and answer false when the ad or config is null, and
 * writeTo puts both values into a new section of a given object.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.guard.strings.core.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ToggleConfig {
    private int status;

    private boolean enabled;

    /**
     * A missing section leaves the flag false and status 0; the flag is true only for the value 1,
     * so 2 counts as off.
     */
    public ToggleConfig(JSONObject json) {
        final JSONObject node = json.optJSONObject(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 213));
        if (node != null) {
            enabled = node.optInt(StringDecoder.decode(new byte[]{}, 197), 0) == 1;
            status = node.optInt(StringDecoder.decode(new byte[]{}, 234), 0);
        }
    }

    public static boolean isEnabled(AdModel ad) {
        ToggleConfig config = getConfig(ad);
        if (config == null) {
            return false;
        }

        return config.enabled;
    }

    public static boolean isStatusActive(AdModel ad) {
        ToggleConfig config = getConfig(ad);
        if (config == null) {
            return false;
        }

        // Status is stored as read and counts as active only when it is exactly 1.
        return config.status == 1;
    }

    /**
     * Each put is wrapped separately, so a failure while filling the inner node is logged and the
     * node is still attached, possibly missing a value.
     */
    public void writeTo(JSONObject json) {
        JSONObject node = new JSONObject();
        try {
            node.put(StringDecoder.decode(new byte[]{}, 181), enabled ? 1 : 0);
            node.put(StringDecoder.decode(new byte[]{}, 130), status);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        try {
            json.put(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 68), node);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    private static ToggleConfig getConfig(AdModel ad) {
        if (ad == null) {
            return null;
        }

        return ad.getToggleConfig();
    }
}
