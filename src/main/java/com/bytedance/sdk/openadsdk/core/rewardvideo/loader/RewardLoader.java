/*
 * Reward-video loader that turns a loaded AdModel into a RewardAdImpl and an AdShowCallback.
 * createRewardCallback reads a verified flag and a start time from the Bundle, configures the ad
 * object and may call prepare. The returned callback forwards the cache, video-cached and loaded
 * events to the inherited listener and the caller's AdLoadListener. On load it also reports an
 * event with timing and then shows the ad. isRewardEnabled is false here, which picks the type
 * name and drives the filter check.
 */
package com.bytedance.sdk.openadsdk.core.rewardvideo.loader;

import android.os.Bundle;
import android.text.TextUtils;

import com.strings.protect.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardAdImpl;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.rewardvideo.callback.AdListener;
import com.bytedance.sdk.openadsdk.core.rewardvideo.callback.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.rewardvideo.callback.AdShowCallback;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;
import com.bytedance.sdk.openadsdk.core.settings.RetryConfig;
import com.bytedance.sdk.openadsdk.core.settings.VideoConfig;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveReportUtils;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

import java.util.List;

import protect.runtime.text.codec.impl.StringCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardLoader extends RewardAdLoader {
    @Override
    public AdShowCallback createRewardCallback(final AdModel model, final AdExtraInfo extraInfo, final AdLoadListener callback, final Bundle bundle) {
        final RewardAdImpl response = new RewardAdImpl(AppContextHolder.getContext(), model, extraInfo);
        // bundle must be non-null. A missing flag defaults to false and a missing start time to 0,
        // which makes the reported elapsed time equal the current epoch milliseconds.
        final boolean verified = bundle.getBoolean(StringDecoder.decode(new byte[]{}, 171), false);
        final long startTime = bundle.getLong(StringDecoder.decode(new byte[]{}, 105));
        response.setRewarded(verified);
        // Verified ads get reward type 101, all others 102.
        response.setRewardType(verified ? 101 : 102);

        // A non-positive expiry falls back to now plus 10,500,000 ms, which is 2 hours 55 minutes.
        // Otherwise the model's seconds become milliseconds, e.g. 3600 becomes 3,600,000.
        if (model.getExpireSeconds() <= 0) {
            response.setExpireTime(System.currentTimeMillis() + 10500000L);   // 未设置时使用默认过期时长
        } else {
            response.setExpireTime(model.getExpireSeconds() * 1000L);
        }

        // prepare runs only for verified ads that none of the three model checks flag.
        if (!LiveReportUtils.isReportable(model) && !AppUtils.isRewardAd(model) && !RetryConfig.isHasUrl(model)
                && verified) {
            response.prepare();
        }
        return new AdShowCallback() {
            @Override
            public void onCacheResult() {
                // Verified ads raise onRewardAdCached and others onAdCached; nothing is sent while
                // listener is null.
                if (verified) {
                    if (listener != null) {
                        listener.getCallback().onRewardAdCached(extraInfo, model);
                    }
                } else {
                    if (listener != null) {
                        listener.getCallback().onAdCached(extraInfo, model);
                    }
                }
            }

            @Override
            public void onVideoCached() {
                AdEventReporter.reportCostEvent(model, AppUtils.getTypeName(extraInfo.getType()), startTime);
                // The load state is set to 1 before the caller is notified, so its callback sees
                // the updated ad.
                response.setLoadState(1);
                if (callback != null) {
                    callback.onVideoCached(response);
                }
            }

            @Override
            public void onLoaded() {
                if (listener != null) {
                    listener.getCallback().onAdLoaded(extraInfo, model, response, verified);
                }
                if (callback != null) {
                    callback.onAdLoaded(response);
                }

                JSONObject extra = new JSONObject();
                // A JSON error skips the remaining puts, but the event is still reported with the
                // keys added so far.
                try {
                    extra.put(StringDecoder.decode(new byte[]{}, 252), verified);
                    extra.put(StringCodec.decode(new byte[]{}, 233), !TextUtils.isEmpty(extraInfo.getExtraData()));
                    extra.put(StringCodec.decode(new byte[]{}, 183), AppUtils.getTypeName(isRewardEnabled() ? 7 : 8));
                    extra.put(StringDecoder.decode(new byte[]{}, 129), model.getAdId());
                    extra.put(StringDecoder.decode(new byte[]{}, 230), model.getCreativeId());
                    // Elapsed load time in milliseconds, measured from the Bundle's start time.
                    extra.put(StringCodec.decode(new byte[]{}, 202), System.currentTimeMillis() - startTime);
                } catch (JSONException ignored) {
                }
                EventReporter.getInstance().reportTargetJson(model, StringCodec.decode(new byte[]{}, 122), extra);
                // Showing comes last, after both listeners and the load event.
                showAd(this, model, extraInfo);
            }
        };
    }

    @Override
    public boolean isRewardEnabled() {
        return false;
    }

    @Override
    public boolean isAdFiltered(AdResponse response, AdExtraInfo extra) {
        // Null or empty responses are never filtered.
        if (response == null) {
            return false;
        }
        List<AdModel> models = response.getAds();
        if (models == null || models.isEmpty()) {
            return false;
        }
        // Only the first ad is checked. Valid material is filtered unless its mode is 1. Otherwise
        // filtering needs the trigger check, run with rewards disabled, and a non-zero flag.
        AdModel model = models.get(0);
        if (VideoConfig.isValidMaterial(model)) {
            return AdConfig.getMode(model) != 1;
        }
        return VideoConfig.isTriggered(isRewardEnabled(), model, false) && VideoConfig.getFlag(model) != 0;
    }

    public RewardLoader(AdListener listener) {
        super(listener);
    }
}
