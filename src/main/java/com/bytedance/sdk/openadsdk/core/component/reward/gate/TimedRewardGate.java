/*
 * Implements a one-shot reward dialog gate driven by two watch-time limits, which the constructor
 * reads from the extra info's raw JSON. canShow allows the gate only while the extra info is not
 * yet selected, both limits are positive and elapsed seconds are still below the maximum.
 * notifyResult reports the minimum as progress, marks the extra info selected so the gate cannot
 * trigger again, and closes the callback.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.gate;

import android.app.Activity;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.RewardDialog.Result2;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ExtraInfo;
import com.bytedance.sdk.openadsdk.core.widget.PanelDialog;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public class TimedRewardGate extends RewardDialog {

    private int minWatchSeconds;
    private int maxWatchSeconds;

    public TimedRewardGate(Activity activity, AdModel model, ExtraInfo extraInfo) {
        super(activity, model, extraInfo);

        // Missing extra info or JSON leaves both limits at 0, so canShow always returns false.
        if (this.extraInfo == null) {
            return;
        }
        JSONObject rawData = this.extraInfo.getRawJson();
        if (rawData == null) {
            return;
        }
        // 读取触发奖励所需的时长配置。
        minWatchSeconds = rawData.optInt(OO.oo0oOoOO(new byte[]{}, 85));
        maxWatchSeconds = rawData.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 83));
    }

    @Override
    public void notifyResult(EndCardCallback callback) {
        if (callback != null) {
            callback.setProgress(minWatchSeconds);
        }

        // 处理了一次即结束，下次不再处理。
        extraInfo.setSelected(true);

        if (callback != null) {
            callback.onClose();
        }
    }

    @Override
    public Result2 execute(EndCardCallback callback) {
        return showDialog(callback);
    }

    @Override
    public int getType() {
        return 3;
    }

    public void onLayoutReady(PanelDialog layout) {
        // 该策略不需要自定义布局。
    }

    @Override
    public float getRatio() {
        // 进度 75%
        return 0.75F;
    }

    @Override
    public boolean canShow() {
        if (extraInfo != null && extraInfo.isSelected()) {
            // 不可重复触发
            return false;
        }
        // 开始时间和结束时间是否有效。
        return minWatchSeconds > 0
                && maxWatchSeconds > 0
                && elapsedSeconds < maxWatchSeconds;
    }

    @Override
    public String toJson() {
        final JSONObject json = new JSONObject();
        try {
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 220), oo0oOoOO.oo0oOoOO(new byte[]{}, 64));
            // The minimum is concatenated with a suffix string, so the JSON stores it as a string
            // rather than a number.
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 63), minWatchSeconds + oo0oOoOO.oo0oOoOO(new byte[]{}, 59));
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
        return json.toString();
    }
}
