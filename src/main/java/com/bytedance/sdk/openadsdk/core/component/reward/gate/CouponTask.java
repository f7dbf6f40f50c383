/*
 * Coupon reward dialog whose data comes from a nested object in the ExtraInfo raw JSON, read once
 * in the constructor. canShow requires a non-zero amount and count. When it fails, showDialog
 * returns a failed Result2 before creating a dialog or loading a template. toJson builds the
 * template payload from four parts: the amount, the count wrapped in fixed text, the label, and a
 * title whose form depends on which of label and title are empty.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.gate;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ExtraInfo;

import guard.runtime.strings.codec.text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponTask extends RewardDialog {
    /**
     * Both stay 0 when the raw JSON or its nested object is missing, because the constructor
     * returns early; optInt also yields 0 for an absent or non-numeric key.
     */
    private int amount;
    private int count;
    /**
     * These are null only after an early return in the constructor; otherwise optString gives an
     * empty string for an absent key.
     */
    private String label;
    private String title;

    public CouponTask(Activity activity, AdModel adModel, ExtraInfo extraInfo) {
        super(activity, adModel, extraInfo);
        JSONObject jsonObject = extraInfo.getRawJson();
        if (jsonObject == null) return;
        jsonObject = jsonObject.optJSONObject(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 163));
        if (jsonObject == null) return;
        this.amount = jsonObject.optInt(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 146));
        this.count = jsonObject.optInt(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 245));
        this.label = jsonObject.optString(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 162));
        this.title = jsonObject.optString(StringDecoder.decode(new byte[]{}, 192));
    }

    @Override
    public Result2 execute(EndCardCallback endCardCallback) {
        return showDialog(endCardCallback);
    }

    @Override
    public boolean canShow() {
        // Only exactly zero blocks display; negative values pass.
        if (this.amount == 0) return false;
        if (this.count == 0) return false;
        return true;
    }

    @Override
    public float getRatio() {
        return 0.55f;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 201), this.amount);
            String countStr = new StringBuilder(StringDecoder.decode(new byte[]{}, 6)).append(count).append(StringDecoder.decode(new byte[]{}, 22)).toString();
            json.put(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 182), countStr);
            // Four cases. Both empty gives a fixed text. Only title set gives a prefix plus the
            // title. Only label set gives a prefix plus the label. Both set gives a prefix, the
            // label, a separator and the title. TextUtils.isEmpty treats null as empty, so the
            // null fields left by an early return fall into the first case.
            String title = TextUtils.isEmpty(this.label) ? TextUtils.isEmpty(this.title) ? com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 198) : new StringBuilder(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 72)).append(this.title).toString() : TextUtils.isEmpty(this.title) ? new StringBuilder(StringDecoder.decode(new byte[]{}, 24)).append(this.label).toString() : new StringBuilder(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 96)).append(this.label).append(StringDecoder.decode(new byte[]{}, 175)).append(this.title).toString();
            // When label is null, put removes the key, so the payload then has no label entry.
            json.put(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 91), this.label);
            json.put(StringDecoder.decode(new byte[]{}, 37), title);
        } catch (JSONException jSONException) {
            LogUtils.logThrowable(jSONException);
        }
        return json.toString();
    }
}
