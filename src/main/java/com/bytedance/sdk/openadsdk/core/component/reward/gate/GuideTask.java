/*
 * Guide reward dialog driven by a single string value taken from the ad model's config item at
 * construction. canShow rejects a null value, an empty value, or one fixed value. toJson reports
 * the raw value together with a flag saying whether it parses as a non-zero number. Rendering and
 * result handling come from RewardDialog.showDialog, with type 5 and ratio 0.6.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.gate;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ConfigItem;
import com.bytedance.sdk.openadsdk.core.settings.ExtraInfo;

import guard.runtime.strings.codec.text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideTask extends RewardDialog {
    /**
     * Stays null when the ad model has no config item, and that blocks display.
     */
    private String value;

    public GuideTask(Activity activity, AdModel adModel, ExtraInfo extraInfo) {
        super(activity, adModel, extraInfo);
        ConfigItem item = adInfo.getConfigItem();
        if (item != null) {
            value = item.getValue();
        }
    }

    @Override
    public Result2 execute(EndCardCallback endCardCallback) {
        return showDialog(endCardCallback);
    }

    @Override
    public boolean canShow() {
        if (value == null) return false;
        // A match with this one fixed string blocks display even though the value is non-empty.
        if (value.equals(com.guard.strings.codec.StringDecoder.decode(new byte[]{64}, 78))) return false;

        return !TextUtils.isEmpty(value);
    }

    @Override
    public float getRatio() {
        return 0.6f;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, 105), value);
            boolean hasGuide;
            try {
                // For example, "3" gives true and "0" or "0.0" gives false. "abc" throws
                // NumberFormatException and null makes parseDouble throw NullPointerException;
                // both give false.
                double val = Double.parseDouble(value);
                hasGuide = val != 0;
            } catch (NumberFormatException | NullPointerException e) {
                hasGuide = false;
            }

            json.put(StringDecoder.decode(new byte[]{}, 106), hasGuide);
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
        return json.toString();
    }


}
