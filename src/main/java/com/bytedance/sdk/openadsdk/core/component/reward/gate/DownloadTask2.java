/*
 * Download-style reward dialog rendered through RewardDialog.showDialog with type 4 and ratio
 * 0.85. Display depends on rewardEnabled, which TaskChain copies from its own field before
 * execute, so nothing shows unless setRewardEnabled(true) ran. toJson emits one fixed key and
 * value.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.gate;

import android.app.Activity;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ExtraInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadTask2 extends RewardDialog {
    public DownloadTask2(Activity activity, AdModel adModel, ExtraInfo extraInfo) {
        super(activity, adModel, extraInfo);
    }

    @Override
    public Result2 execute(EndCardCallback endCardCallback) {
        return showDialog(endCardCallback);
    }

    @Override
    public float getRatio() {
        return 0.85f;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 100));
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
        return json.toString();
    }

    @Override
    public boolean canShow() {
        // showDialog checks this first, and a false result makes it return a failed Result2
        // without any loading.
        return rewardEnabled;
    }
}
