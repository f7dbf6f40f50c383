/*
 * Reports analytics events for a reward or full-screen video activity through AdEventReporter.
 * bindAd must be called first: it stores the ad model, session id and click view, and every report
 * method reads those fields. Until then the ad model and session id are null, and
 * reportRewardVerify cannot run without an ad model. Most report methods build an extra-info JSON
 * from the activity's extra info provider with appendExtraInfo. They then send it through an
 * EventCallback that runs AdSpecialCheck.process on it and nests it under a key. View clicks go
 * from handleViewClick to handleButtonClick, which picks an event by view ID, and then to
 * reportButtonClick, which sends a detailed click report for the same set of IDs.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control2;

import android.os.Bundle;
import android.view.View;

import com.OO.OoOO.o.OO;
import com.bytedance.component.sdk.annotation.DungeonFlag;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.special.AdSpecialCheck;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.events.AdEvent;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdEventData;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.MaterialInfo;
import com.bytedance.sdk.openadsdk.core.settings.SdkConfig;
import com.bytedance.sdk.openadsdk.eventjson.EventCallback;

import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardEventReporter {

    private final TTBaseVideoActivity activity;
    private String sessionId;
    /**
     * The bound view whose visible location and size go into the click MaterialInfo, whatever view
     * was actually clicked.
     */
    private View clickView;
    /**
     * Set by the first bindAd call so that later calls cannot replace the bound ad, session or
     * click view.
     */
    private boolean initialized = false;
    private AdModel adModel;

    public RewardEventReporter(TTBaseVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * The anonymous callbacks use this to read adModel when fill runs, not when the callback is
     * created.
     */
    public static AdModel getAdModel(final RewardEventReporter rewardEventReporter) {
        return rewardEventReporter.adModel;
    }

    public void reportDetailExit() {
        // Built now, at call time, so provider state reflects the moment of the call; the callback
        // only processes and nests it later.
        final JSONObject extraInfo = appendExtraInfo(new JSONObject());
        AdEventReporter.sendEventCallback(
                adModel,
                sessionId,
                OO.oo0oOoOO(new byte[]{}, 137),
                new EventCallback() {
                    @Override
                    public void fill(JSONObject json) throws JSONException {
                        AdSpecialCheck.process(extraInfo, RewardEventReporter.getAdModel(RewardEventReporter.this));
                        json.put(OO.oo0oOoOO(new byte[]{}, 35), extraInfo);
                    }
                }
        );
    }

    /**
     * Returns null if reading the video controller fails before the object is created. If a put
     * fails afterwards, the partly filled object is returned; callers pass either result straight
     * to reportEvent.
     */
    @DungeonFlag
    public JSONObject buildVideoProgress() {
        JSONObject ret = null;
        try {
            // The current position is kept as a long and the play percent as an int, each under
            // its own key.
            long p = activity.getVideoController().getCurrentPosition();
            int percent = activity.getVideoController().getPlayPercent();
            ret = new JSONObject();
            ret.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 179), p);
            ret.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 191), percent);
        } catch (Throwable e) {
            // ignore
        }
        return ret;
    }

    public void reportLandingPageShow() {
        final JSONObject extraInfo = appendExtraInfo(new JSONObject());

        AdEventReporter.sendEventCallback(
                adModel,
                sessionId,
                OO.oo0oOoOO(new byte[]{}, 14),
                new EventCallback() {
                    @Override
                    public void fill(JSONObject jsonObject) throws JSONException {
                        AdSpecialCheck.process(extraInfo, getAdModel(RewardEventReporter.this));
                        jsonObject.put(OO.oo0oOoOO(new byte[]{}, 58), extraInfo);
                    }
                }
        );
    }

    /**
     * Only the first call takes effect; later calls return at once, even with different arguments.
     */
    public void bindAd(AdModel ad, String sessionId, View clickView) {
        if (initialized) {
            return;
        }

        initialized = true;

        this.adModel = ad;
        this.sessionId = sessionId;
        this.clickView = clickView;
    }

    @DungeonFlag
    private void reportButtonClick(View mView, AdEventData eventData) {
        // Skips reporting when there is no ad or when the SDK switch is off for this ad.
        if (isInvalidAd()) {
            return;
        }

        if (adModel == null) {
            return;
        }

        if (mView == null) {
            return;
        }

        // Only clicks on these views are reported as ad clicks
        if (mView.getId() == 2114387615 || mView.getId() == 2114387636 || mView.getId() == 2114387881
                || mView.getId() == 2114387799 || mView.getId() == 2114387655 || mView.getId() == 2114387931
                || mView.getId() == 2114387964 || mView.getId() == 2114387836 || mView.getId() == 2114387648
                || mView.getId() == 2114387870) {

            // All three density values come from the application context rather than from the
            // clicked view.
            int density = ScreenUtils2.getDensityDpi(AppContextHolder.getContext());
            float density2 = ScreenUtils2.getDensity(AppContextHolder.getContext());
            float scaledDensity = ScreenUtils2.getScaledDensity(AppContextHolder.getContext());
            // Start time is fixed at 0 and end time is the current time. Video and image sizes
            // come from the bound clickView, while end card and card sizes are taken from a null
            // view. The extra count is 1 when AdSdkManager reports enabled and 2 otherwise, and
            // the stage field receives the density DPI.
            MaterialInfo build = new MaterialInfo.Builder()
                    .setOffset(eventData.getOffset())
                    .setDurationRatio(eventData.getDurationRatio())
                    .setAreaRatio(eventData.getAreaRatio())
                    .setHeightRatio(eventData.getHeightRatio())
                    .setEndTime(System.currentTimeMillis())
                    .setStartTime(0L)
                    .setVideoSize(ScreenUtils2.getVisibleLocationOnScreen(clickView))
                    .setEndCardSize(ScreenUtils2.getVisibleLocationOnScreen((View) null))
                    .setImageSize(ScreenUtils2.getViewSize(clickView))
                    .setCardSize(ScreenUtils2.getViewSize((View) null))
                    .setAppStatus(eventData.getAppStatus())
                    .setWidth(eventData.getWidth())
                    .setRating(eventData.getRating())
                    .setDownloaded(eventData.getDownloaded())
                    .setExtraCount(AdSdkManager.getInstance().isEnabled(AppContextHolder.getContext()) ? 1 : 2)
                    .setStage(density)
                    .setDensity(density2)
                    .setScale(scaledDensity)
                    .build();

            AdEventReporter.reportAdDetail(
                    oo0oOoOO.oo0oOoOO(new byte[]{}, 62),
                    adModel,
                    build,
                    sessionId,
                    true,
                    activity.getEventExtra(),
                    -1, false
            );
        }
    }

    /**
     * At most one event is chosen, by the first matching ID. The last three branches attach video
     * progress, and three IDs share one event. Whatever the ID, reportButtonClick runs afterwards
     * and applies its own ID filter.
     */
    @DungeonFlag
    private void handleButtonClick(View rewardFullRootView, AdEventData eventData) {
        // A null view sends nothing; without this check getId below would throw.
        if (rewardFullRootView == null) {
            return;
        }

        if (rewardFullRootView.getId() == 2114387615) {
            reportEvent(OO.oo0oOoOO(new byte[]{}, 85), null);
        } else if (rewardFullRootView.getId() == 2114387636) {
            reportEvent(oo0oOoOO.oo0oOoOO(new byte[]{}, 194), null);
        } else if (rewardFullRootView.getId() == 2114387881) {
            reportEvent(oo0oOoOO.oo0oOoOO(new byte[]{}, 206), null);
        } else if (rewardFullRootView.getId() == 2114387799) {
            reportEvent(oo0oOoOO.oo0oOoOO(new byte[]{}, 164), null);
        } else if (rewardFullRootView.getId() == 2114387655
                || rewardFullRootView.getId() == 2114387931
                || rewardFullRootView.getId() == 2114387964) {
            reportEvent(oo0oOoOO.oo0oOoOO(new byte[]{}, 51), buildVideoProgress());
        } else if (rewardFullRootView.getId() == 2114387648) {
            reportEvent(oo0oOoOO.oo0oOoOO(new byte[]{}, 244), buildVideoProgress());
        } else if (rewardFullRootView.getId() == 2114387870) {
            reportEvent(OO.oo0oOoOO(new byte[]{}, 154), buildVideoProgress());
        }

        reportButtonClick(rewardFullRootView, eventData);
    }

    /**
     * True when no ad is bound or SdkConfig reports the switch off for it.
     */
    private boolean isInvalidAd() {
        if (adModel == null) {
            return true;
        }

        return !SdkConfig.isSwitchOn(adModel);
    }

    /**
     * Mutates and returns the same object, and returns null for null input. The provider's state
     * goes under one key, then the provider appends its own fields. Exceptions are logged, so the
     * object may come back partly filled.
     */
    public JSONObject appendExtraInfo(JSONObject extraInfo) {
        if (extraInfo == null) {
            return null;
        }
        try {
            if (activity.getExtraInfoProvider() != null) {
                extraInfo.put(
                        oo0oOoOO.oo0oOoOO(new byte[]{}, 168),
                        activity.getExtraInfoProvider().getState()
                );
                activity.getExtraInfoProvider().appendToJson(extraInfo);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return extraInfo;
    }

    /**
     * Unlike the JSON overload, this one catches nothing, so anything thrown by the provider
     * reaches the caller.
     */
    public void appendExtraInfo(Map<String, Object> jsonObject) {
        if (jsonObject == null) {
            return;
        }

        if (activity.getExtraInfoProvider() != null) {
            jsonObject.put(
                    oo0oOoOO.oo0oOoOO(new byte[]{}, 9),
                    activity.getExtraInfoProvider().getState()
            );
            activity.getExtraInfoProvider().appendToMap(jsonObject);
        }
    }

    public void reportRewardClick() {
        final JSONObject extraInfo = appendExtraInfo(new JSONObject());

        AdEventReporter.sendEventCallback(
                adModel,
                sessionId,
                OO.oo0oOoOO(new byte[]{}, 156),
                new EventCallback() {
                    @Override
                    public void fill(JSONObject jsonObject) throws JSONException {
                        AdSpecialCheck.process(extraInfo, getAdModel(RewardEventReporter.this));
                        jsonObject.put(OO.oo0oOoOO(new byte[]{}, 132), extraInfo);
                    }
                }
        );
    }

    /**
     * Missing keys fall back to Bundle defaults (0, false or null), and a null bundle throws. The
     * event name depends on hasReward.
     */
    public void reportFromBundle(Bundle bundle) {
        final int prePlayedDuration = bundle.getInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 101));
        boolean hasReward = bundle.getBoolean(OO.oo0oOoOO(new byte[]{}, 126));
        int rewardNum = bundle.getInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 81));
        String rewardName = bundle.getString(OO.oo0oOoOO(new byte[]{}, 72));
        boolean isClick = bundle.getBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 45));

        String logEvent = hasReward ? oo0oOoOO.oo0oOoOO(new byte[]{}, 233) : OO.oo0oOoOO(new byte[]{}, 233);

        // Not pre-filled from the provider; appendExtraInfo runs inside fill, so provider state is
        // read when the callback runs.
        final JSONObject extraInfo = new JSONObject();
        JSONObject innerJson = new JSONObject();
        try {
            innerJson.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 77), hasReward);
            innerJson.put(OO.oo0oOoOO(new byte[]{}, 137), isClick);
            innerJson.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 212), prePlayedDuration);
            innerJson.put(OO.oo0oOoOO(new byte[]{}, 92), rewardNum);
            innerJson.put(OO.oo0oOoOO(new byte[]{}, 163), rewardName);
            // The five reward values are nested as one object under a single key of extraInfo.
            extraInfo.put(OO.oo0oOoOO(new byte[]{}, 90), innerJson);
        } catch (Exception e) {
            // If building fails, the event is still sent with whatever extraInfo holds.
            LogUtils.log(OO.oo0oOoOO(new byte[]{}, 244), e.getMessage());
        }

        AdEventReporter.sendEventCallback(
                adModel,
                sessionId,
                logEvent,
                new EventCallback() {
                    @Override
                    public void fill(JSONObject jsonObject) throws JSONException {
                        AdSpecialCheck.process(extraInfo, getAdModel(RewardEventReporter.this));
                        jsonObject.put(OO.oo0oOoOO(new byte[]{}, 44), appendExtraInfo(extraInfo));
                    }
                }
        );
    }

    /**
     * The caller supplies the event name. Provider info is appended twice, once here and again
     * inside fill, so the state key ends up holding its value at fill time.
     */
    public void reportCustomEvent(final String logEvent, final int prePlayedDuration, final String rewardName) {
        final JSONObject extraInfo = appendExtraInfo(new JSONObject());
        try {
            extraInfo.put(OO.oo0oOoOO(new byte[]{}, 175), prePlayedDuration);
            extraInfo.put(OO.oo0oOoOO(new byte[]{}, 200), rewardName);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        AdEventReporter.sendEventCallback(
                adModel,
                sessionId,
                logEvent,
                new EventCallback() {
                    @Override
                    public void fill(JSONObject jsonObject) throws JSONException {
                        AdSpecialCheck.process(extraInfo, getAdModel(RewardEventReporter.this));
                        jsonObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 5), appendExtraInfo(extraInfo));
                    }
                }
        );
    }

    /**
     * Dereferences adModel directly, so it throws if called before bindAd. The ad id is the value,
     * the session id is passed as the event name, and verified selects between two categories.
     * startTime travels as the callback's reward time.
     */
    public void reportRewardVerify(boolean verified, int rewardAmount, long startTime) {
        new AdEvent.Builder()
                .setValue(adModel.getAdId())
                .setEventName(sessionId)
                .setCategory(verified ? oo0oOoOO.oo0oOoOO(new byte[]{}, 69) : oo0oOoOO.oo0oOoOO(new byte[]{}, 108))
                .setTag(adModel.getAdTag())
                .send(new RewardResultCallback(rewardAmount, startTime, appendExtraInfo(new JSONObject())));
    }

    /**
     * Catches exceptions from the whole click path and logs them, so a failing click report does
     * not reach the caller.
     */
    public void handleViewClick(View rewardFullRootView, AdEventData eventData) {
        try {
            handleButtonClick(rewardFullRootView, eventData);
        } catch (Exception e) {
            LogUtils.log(OO.oo0oOoOO(new byte[]{}, 200), OO.oo0oOoOO(new byte[]{}, 19) + e.getMessage());
        }
    }

    public void reportEvent(String event, JSONObject extras) {
        // Extras are replaced by null when the activity has extra reporting disabled, so only the
        // bare event is sent.
        AdEventReporter.sendEventJson(adModel, sessionId, event, !activity.isExtraReportEnabled() ? null : extras);
    }

    /**
     * Adds the reward count and time into the extra JSON, mutating the object it was given. It
     * then stores that JSON as a string, not as a nested object.
     */
    public static class RewardResultCallback implements EventCallback {
        private final int rewardCount;
        private final long rewardTime;
        private final JSONObject extraJson;

        public RewardResultCallback(int rewardCount, long rewardTime, JSONObject extraJson) {
            this.rewardCount = rewardCount;
            this.rewardTime = rewardTime;
            this.extraJson = extraJson;
        }

        @Override
        public void fill(JSONObject jsonObject) throws JSONException {
            JSONObject ext = extraJson;
            // A null extra JSON, for example from appendExtraInfo with null input, is replaced by
            // an empty object so the puts below cannot fail on null.
            if (extraJson == null) {
                ext = new JSONObject();
            }

            ext.put(OO.oo0oOoOO(new byte[]{}, 203), rewardCount);
            ext.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 251), rewardTime);

            jsonObject.put(OO.oo0oOoOO(new byte[]{}, 109), ext.toString());
        }
    }
}
