package com.bytedance.sdk.openadsdk.core.rewardvideo.loader;

import android.os.Bundle;
import android.text.TextUtils;

import com.strings.protect.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.api.model.slot.AdExtraInfo;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardAdResponse;
import com.bytedance.sdk.openadsdk.core.component.reward.util.RewardTypeUtils;
import com.bytedance.sdk.openadsdk.core.device.AdTypeUtils;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.rewardvideo.callback.AdListener;
import com.bytedance.sdk.openadsdk.core.rewardvideo.callback.AdShowCallback;
import com.bytedance.sdk.openadsdk.core.rewardvideo.callback.RewardCallback;
import com.bytedance.sdk.openadsdk.core.settings.AdChecker;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;
import com.bytedance.sdk.openadsdk.core.settings.RetryConfig;
import com.bytedance.sdk.openadsdk.core.settings.VideoConfig;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveReportUtils;

import java.util.List;

import protect.runtime.text.codec.impl.StringCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardLoader extends RewardAdLoader {
    @Override
    public AdShowCallback createLoader(final AdModel model, final AdExtraInfo extraInfo, final RewardCallback callback, final Bundle bundle) {
        final RewardAdResponse response = new RewardAdResponse(AppContextHolder.getContext(), model, extraInfo);
        final boolean verified = bundle.getBoolean(StringDecoder.decode(new byte[]{}, 171), false);
        final long startTime = bundle.getLong(StringDecoder.decode(new byte[]{}, 105));
        response.setVerified(verified);
        response.setCode(verified ? 101 : 102);

        if (model.getExpireSeconds() <= 0) {
            response.setExpireTime(System.currentTimeMillis() + 10500000L);   // 未设置时使用默认过期时长
        } else {
            response.setExpireTime(model.getExpireSeconds() * 1000L);
        }

        if (!LiveReportUtils.isReportable(model) && !AdTypeUtils.isRewardAd(model) && !RetryConfig.isHasUrl(model)
                && verified) {
            response.enableCache();
        }
        return new AdShowCallback() {
            @Override
            public void onShow() {
                if (verified) {
                    if (listener != null) {
                        listener.getCallback().onRewardVerify(extraInfo, model);
                    }
                } else {
                    if (listener != null) {
                        listener.getCallback().onRewardFailed(extraInfo, model);
                    }
                }
            }

            @Override
            public void onClose() {
                AdEventReporter.reportCostEvent(model, AppUtils.getTypeFromName(extraInfo.getTypeName()), startTime);
                response.setStatus(1);
                if (callback != null) {
                    callback.onAdShown(response);
                }
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.getCallback().onAdComplete(extraInfo, model, response, verified);
                }
                if (callback != null) {
                    callback.onAdCompleted(response);
                }

                JSONObject extra = new JSONObject();
                try {
                    extra.put(StringDecoder.decode(new byte[]{}, 252), verified);
                    extra.put(StringCodec.decode(new byte[]{}, 233), !TextUtils.isEmpty(extraInfo.getExtraData()));
                    extra.put(StringCodec.decode(new byte[]{}, 183), RewardTypeUtils.getType(isRewardEnabled()));
                    extra.put(StringDecoder.decode(new byte[]{}, 129), model.getReportTag());
                    extra.put(StringDecoder.decode(new byte[]{}, 230), model.getReportLabel());
                    extra.put(StringCodec.decode(new byte[]{}, 202), System.currentTimeMillis() - startTime);
                } catch (JSONException ignored) {
                }
                EventReporter.getInstance().reportTargetJson(model, StringCodec.decode(new byte[]{}, 122), extra);
                showAd(this, model, extraInfo);
            }
        };
    }

    @Override
    public boolean isRewardEnabled() {
        return false;
    }

    @Override
    public boolean hasValidAd(AdResponse response, AdExtraInfo extra) {
        if (response == null) {
            return false;
        }
        List<AdModel> models = response.getAds();
        if (models == null || models.isEmpty()) {
            return false;
        }
        AdModel model = models.get(0);
        if (VideoConfig.isValidMaterial(model)) {
            return model.getMaterialMeta().getMode() != 1;
        }
        return AdChecker.isValidAd(isRewardEnabled(), model, false) && AdChecker.getRewardCount(model) != 0;
    }

    public RewardLoader(AdListener listener) {
        super(listener);
    }
}
