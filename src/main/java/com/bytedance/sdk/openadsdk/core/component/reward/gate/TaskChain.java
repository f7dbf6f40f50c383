/*
 * Picks and runs one reward dialog from the list AdSettings returns for the ad model. For each
 * item it builds the subclass matching the item's position, copies the chain's context into it and
 * executes it, stopping at the first successful Result2. The chain's own payload comes from the
 * child built most recently: toJson takes that child's JSON and adds the payload field, and
 * setExtraJson forwards to the child.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.gate;

import android.app.Activity;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.core.settings.ExtraInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskChain extends RewardDialog {
    /**
     * Holds the child built most recently and stays set after a failed attempt, so toJson reflects
     * the last item tried.
     */
    public RewardDialog current;

    public TaskChain(Activity activity, AdModel adModel) {
        super(activity, adModel);
    }

    @Override
    public Result2 execute(EndCardCallback endCardCallback) {
        ArrayList<ExtraInfo> itemList = AdSettings.getItems(adInfo);
        if (itemList == null) {
            return new Result2(false, 0, "");
        }
        // Tries the configured items in order; the first one that shows is returned.
        for (ExtraInfo info : itemList) {
            switch (info.getPosition()) {
                case 1:
                    current = new BannerTask(activity, adInfo, info);
                    break;
                case 2:
                    current = new JsonRewardPresenter(activity, adInfo, info);
                    break;
                case 3:
                    current = new TimedRewardGate(activity, adInfo, info);
                    break;
                case 4:
                    current = new DownloadTask2(activity, adInfo, info);
                    break;
                case 5:
                    current = new GuideTask(activity, adInfo, info);
                    break;
                case 6:
                    current = new CouponTask(activity, adInfo, info);
                    break;
                default:
                    break;

            }

            if (current != null) {
                current.setParams(params);
                current.setPlacement(placement);
                current.setExtraJson(userId);
                current.setExtraJson(creativeId);
                current.setScene(scene);
                current.setClickTag(clickTag);
                current.setRewardEnabled(rewardEnabled);
                current.setClickTag(payload);
                current.putExtras(extras);
                // This call replaces the extraJson values set from userId and creativeId just
                // above. getPayload returns the chain's own extraJson when non-empty, otherwise
                // toJson, which reads the child just created.
                current.setExtraJson(getPayload());
                // Children that use showDialog can each block up to 500 ms waiting for a template,
                // so several failing items add up.
                Result2 result = current.execute(endCardCallback);

                if (result.isSuccess()) {
                    return result;
                }
            }

        }

        return new Result2(false, 0, "");
    }

    @Override
    public String toJson() {
        // Before execute has built a child this returns null, and getPayload does too unless
        // extraJson is set.
        if (current == null) {
            return null;
        }
        String json = current.toJson();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A null payload makes put remove this key.
            jsonObject.put(StringDecoder.decode(new byte[]{}, 201), payload);
            json = jsonObject.toString();
        } catch (JSONException e) {
            // Unparsable JSON is returned unchanged.
        }
        return json;
    }

    @Override
    public void setExtraJson(String extraJson) {
        // Keeps the chain and its current child in step; before any child exists, only the chain
        // is updated.
        super.setExtraJson(extraJson);
        if (current == null) return;
        current.setExtraJson(extraJson);
    }
}
