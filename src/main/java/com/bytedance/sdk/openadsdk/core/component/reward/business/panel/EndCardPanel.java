/*
 * Supplies the end-card variant of the reward dialog. execute delegates straight to the inherited
 * showDialog, and canShow requires both clickTag and scene to be non-empty. toJson serializes
 * clickTag and scene together with extras.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.business.panel;

import android.app.Activity;
import android.text.TextUtils;

import com.strings.crypto.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.EndCardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.RewardDialog;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ExtraInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class EndCardPanel extends RewardDialog {
    public EndCardPanel(Activity activity, AdModel adModel, ExtraInfo extraInfo) {
        super(activity, adModel, extraInfo);
    }

    @Override
    public RewardDialog.Result2 execute(EndCardCallback callback) {
        return showDialog(callback);
    }

    @Override
    public boolean canShow() {
        return !TextUtils.isEmpty(clickTag) && !TextUtils.isEmpty(scene);
    }

    @Override
    public String toJson() {
        // A JSONException is logged and the object built so far is returned, so callers always get
        // a JSON string. With the Android JSONObject, a null extras value removes that key instead
        // of storing it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, 135), clickTag);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 193), scene);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 191), extras);
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
        return jsonObject.toString();
    }

    @Override
    public float getRatio() {
        return 0.75f;
    }

    @Override
    public int getType() {
        return 1;
    }

}
