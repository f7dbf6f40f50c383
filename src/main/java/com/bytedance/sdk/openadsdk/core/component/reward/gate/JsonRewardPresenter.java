/*
 * Reward presenter that keeps the base showDialog and adds a JSON form of the reward and its own
 * eligibility check. toJson reads the base-class fields count, amount and title. canShow requires
 * AdSettings.isMuted on adInfo, an amount that parses to a non-zero int and a non-empty title;
 * getRatio and getType return fixed values.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.gate;

import android.app.Activity;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.RewardDialog.Result2;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.core.settings.ExtraInfo;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRewardPresenter extends RewardDialog {

    public JsonRewardPresenter(Activity activity, AdModel adModel, ExtraInfo info) {
        super(activity, adModel, info);
    }

    @Override
    public Result2 showDialog(EndCardCallback callback) {
        return super.showDialog(callback);
    }

    // Reward details serialized as JSON
    @Override
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            // Four keys are written: a string made of count between two fixed pieces, amount,
            // title, and count as a number. If a JSONException occurs, it is logged and the partly
            // filled object is still serialized, so later keys can be missing.
            object.put(
                    oo0oOoOO.oo0oOoOO(new byte[]{}, 23),
                    new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 112)).append(count)
                            .append(oo0oOoOO.oo0oOoOO(new byte[]{}, 88)).toString()
            );
            object.put(OO.oo0oOoOO(new byte[]{}, 126), amount);
            object.put(OO.oo0oOoOO(new byte[]{}, 63), title);
            object.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 80), count);
        } catch (JSONException e) {
            LogUtils.error(e);
        }
        return object.toString();
    }

    @Override
    public boolean canShow() {
        // The mute check comes first, so an unmuted ad returns false before amount is examined.
        if (!AdSettings.isMuted(adInfo)) {
            return false;
        }
        try {
            // Null, empty, non-numeric values such as "1.5" and values outside the int range all
            // throw and give false; "0" also gives false, while a negative value such as "-5"
            // passes this check.
            int number = Integer.parseInt(amount);
            if (number == 0) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        // amount cannot be empty here because it has already parsed, so in practice only title is
        // decided by this line.
        return !TextUtils.isEmpty(amount) && !TextUtils.isEmpty(title);
    }

    @Override
    public float getRatio() {
        return 0.75F;
    }

    @Override
    public int getType() {
        return 2;
    }

}
