/*
 * Banner-style reward dialog that runs the shared RewardDialog.showDialog flow with type 1 and a
 * scale ratio of 0.75. Its toJson payload holds two fixed string entries plus the placement the
 * caller set beforehand.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.gate;

import android.app.Activity;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ExtraInfo;

import guard.runtime.strings.codec.text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerTask extends RewardDialog {
    public BannerTask(Activity activity, AdModel adModel, ExtraInfo extraInfo) {
        super(activity, adModel, extraInfo);
    }

    @Override
    public Result2 execute(EndCardCallback endCardCallback) {
        return showDialog(endCardCallback);
    }

    @Override
    public float getRatio() {
        return 0.75f;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 85));
            // placement is null unless setPlacement ran first, and JSONObject.put with a null
            // value removes the key instead of storing it, so the entry is then absent.
            json.put(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 68), placement);
            json.put(StringDecoder.decode(new byte[]{}, 11), StringDecoder.decode(new byte[]{}, 121));
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
        return json.toString();
    }
}
