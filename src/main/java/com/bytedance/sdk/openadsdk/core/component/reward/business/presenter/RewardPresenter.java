/*
 * Drives a reward entry inside an ad page: it keeps the reward state, answers user actions either
 * by showing a reward dialog or by loading a follow-up reward ad, and asks another component over
 * a binder from BinderPool for the next reward state. onAction leads to showRewardAd or
 * loadReward, whose load callbacks hand the finished ad to the callback through onAdLoaded.
 * refreshReward sends a binder request whose reply is applied by restoreState. The state fields
 * can be saved with getStateJson and read back with restoreFromJson. The flags are AtomicBooleans
 * because binder and load callbacks touch them from other threads.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.business.presenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.obfuscation.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.api.model.result.AdResponseData;
import com.bytedance.sdk.openadsdk.bridge.listener.load.base.AdResponseCallback;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.RewardAidlBridge;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardAdImpl;
import com.bytedance.sdk.openadsdk.core.component.reward.business.panel.DialogPanel;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.EndCardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.RewardDialog;
import com.bytedance.sdk.openadsdk.core.component.reward.loader.RewardAdLoader;
import com.bytedance.sdk.openadsdk.core.component.reward.loader.RewardLoadCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.cache.RewardCacheManager;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.BinderPool;
import com.bytedance.sdk.openadsdk.core.settings.AdExtraInfo;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;
import com.bytedance.sdk.openadsdk.widget.TTProgressBar;

import java.util.concurrent.atomic.AtomicBoolean;

import guard.strings.text.cipher.decoder.SecondaryStringDecoder;

import org.json.JSONObject;

public class RewardPresenter implements RewardContract {

    /**
     * Host that supplies the activity, the ad and its id, and receives loading, reward-state, load
     * and close notifications; every public entry point checks it before use.
     */
    private final RewardContract.Callback callback;
    /**
     * Set while a reward ad load is in flight. It is cleared on error, on an unexpected result
     * type or on a thrown exception, but stays set after a successful load, so onAction refuses
     * further actions from then on.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Turns true only after a loaded ad has been handed to the callback.
     */
    private final AtomicBoolean completed = new AtomicBoolean(false);
    private final AtomicBoolean rewardGranted = new AtomicBoolean(false);

    private int currentIndex;
    private int rewardAmount = 0;
    /**
     * Gates onAction; refreshReward and restoreState recompute it.
     */
    private boolean visible = true;
    private boolean playable;
    /**
     * Reward id and extra data go to the dialog panel and, when both are non-empty, to the loaded
     * ad.
     */
    private String rewardId = "";
    private String extraData = "";
    private String sessionId = "";
    private String pageUrl = "";
    /**
     * Used as the dialog placement; only restoreState assigns it.
     */
    private String rewardName = "";

    /**
     * The most recent dialog panel; showRewardAd replaces it on each call.
     */
    private RewardDialog rewardLoader;

    public RewardPresenter(RewardContract.Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isCompleted() {
        return completed.get();
    }

    @Override
    public boolean isRewardGranted() {
        return rewardGranted.get();
    }

    @Override
    public void setRewardGranted(boolean granted) {
        rewardGranted.set(granted);
    }

    @Override
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public boolean isReady() {
        // True only once a dialog panel exists and reports isForced.
        return rewardLoader != null && rewardLoader.isForced();
    }

    @Override
    public String getStateJson() {
        // Writes the nine state fields under encoded keys; if a put throws, the exception is
        // swallowed and the string holds only the fields added before it.
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, 48), rewardGranted.get());
            obj.put(StringDecoder.decode(new byte[]{}, 58), currentIndex);
            obj.put(StringDecoder.decode(new byte[]{}, 59), rewardAmount);
            obj.put(SecondaryStringDecoder.decode(new byte[]{}, 5), playable);
            obj.put(StringDecoder.decode(new byte[]{}, 246), visible);
            obj.put(StringDecoder.decode(new byte[]{}, 250), rewardId);
            obj.put(StringDecoder.decode(new byte[]{}, 69), extraData);
            obj.put(SecondaryStringDecoder.decode(new byte[]{}, 152), sessionId);
            obj.put(SecondaryStringDecoder.decode(new byte[]{}, 175), pageUrl);
        } catch (Exception ignored) {}
        return obj.toString();
    }

    @Override
    public void restoreFromJson(String json) {
        // The reward-granted value is read with getBoolean, which throws when the key is absent;
        // the catch then skips every later field, so the rest keep their previous values.
        try {
            JSONObject obj = new JSONObject(json);
            rewardGranted.set(obj.getBoolean(SecondaryStringDecoder.decode(new byte[]{}, 176)));
            currentIndex = obj.optInt(SecondaryStringDecoder.decode(new byte[]{}, 149));
            rewardAmount = obj.optInt(SecondaryStringDecoder.decode(new byte[]{}, 160));
            playable = obj.optBoolean(StringDecoder.decode(new byte[]{}, 94));
            visible = obj.optBoolean(SecondaryStringDecoder.decode(new byte[]{}, 50));
            rewardId = obj.optString(StringDecoder.decode(new byte[]{}, 135));
            extraData = obj.optString(SecondaryStringDecoder.decode(new byte[]{}, 62));
            sessionId = obj.optString(StringDecoder.decode(new byte[]{}, 124));
            pageUrl = obj.optString(StringDecoder.decode(new byte[]{}, 191));
        } catch (Exception ignored) {}
    }

    @Override
    public boolean onAction(int action) {
        // Any of these guards returns false, meaning the action was not handled: missing host or
        // activity, missing ad, a load already running, or a hidden entry.
        if (callback == null || callback.getActivity() == null) {
            return false;
        }
        if (callback.getAd() == null) {
            return false;
        }
        if (requesting.get()) {
            return false;
        }
        if (!visible) {
            return false;
        }

        // Actions 1 and 3 show a loading bar, start a load and report an event, differing only in
        // the event strings; action 2 opens the dialog instead.
        switch (action) {
            case 1:
                callback.updateLoading(View.VISIBLE, createLoadingBar(callback.getActivity()));
                loadReward();
                AdEventReporter.sendEventWithStringExtra(callback.getAd(),
                        StringDecoder.decode(new byte[]{}, 105),
                        StringDecoder.decode(new byte[]{}, 131),
                        SecondaryStringDecoder.decode(new byte[]{}, 106));
                return true;
            case 2:
                return showRewardAd();
            case 3:
                callback.updateLoading(View.VISIBLE, createLoadingBar(callback.getActivity()));
                loadReward();
                AdEventReporter.sendEventWithStringExtra(callback.getAd(),
                        StringDecoder.decode(new byte[]{}, 37),
                        SecondaryStringDecoder.decode(new byte[]{}, 203),
                        SecondaryStringDecoder.decode(new byte[]{}, 51));
                return true;
        }
        // Unknown action codes count as handled without doing anything.
        return true;
    }

    @Override
    public void refreshReward() {
        if (callback == null || callback.getActivity() == null || callback.getAd() == null) {
            return;
        }
        // Nothing changes unless the ad's extra info is valid.
        boolean open = AdExtraInfo.isValid(callback.getAd());
        if (!open) {
            return;
        }
        // When not playable, the entry is shown only before any reward has been counted, e.g.
        // rewardAmount 0 shows it and 1 hides it.
        if (!playable) {
            visible = (rewardAmount == 0);
            callback.setRewardState(visible, null, null);
        } else {
            visible = false;
            callback.setRewardState(false, rewardId, extraData);
            // Captured before the background task starts, so with rewardAmount 2 the request
            // carries 3 even if rewardAmount changes meanwhile.
            int nextRewardAmount = rewardAmount + 1;
            // Ask the main process for the next reward state
            ThreadHelper.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 222)) {
                @Override
                public void run() {
                    try {
                        RewardAidlBridge iBD = RewardAidlBridge.Stub.asInterface(
                                BinderPool.getInstance(AppContextHolder.getContext()).queryBinder(5));
                        Bundle bundle = new Bundle();
                        bundle.putInt(StringDecoder.decode(new byte[]{}, 194),
                                nextRewardAmount);
                        bundle = iBD.dispatch(AdExtraInfo.unscramble(callback.getAdId()),
                                StringDecoder.decode(new byte[]{}, 9), bundle);
                        // Runs on the background thread. A null reply or any binder failure is
                        // swallowed, leaving the entry hidden as set above.
                        restoreState(bundle);
                    } catch (Throwable ignored) {}
                }
            }, 5);
        }
    }

    @Override
    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    @Override
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    @Override
    public void release() {
        // Informs the current dialog panel, then reports the end of play over the binder.
        if (rewardLoader != null) {
            rewardLoader.onPrepare();
        }
        reportPlayEnd();
    }

    /**
     * Fire-and-forget binder call on a background task with no bundle; failures are ignored.
     */
    private void reportPlayEnd() {
        ThreadHelper.execute(new NamedRunnable(SecondaryStringDecoder.decode(new byte[]{}, 132)) {
            @Override
            public void run() {
                try {
                    RewardAidlBridge iBD = RewardAidlBridge.Stub.asInterface(BinderPool.getInstance(AppContextHolder.getContext()).queryBinder(5));
                    iBD.dispatch(AdExtraInfo.unscramble(callback.getAdId()), SecondaryStringDecoder.decode(new byte[]{}, 213), null);
                } catch (Throwable ignored) {}
            }
        }, 5);
    }

    /**
     * Returns false when the ad is not playable; while a load runs it returns true without opening
     * another dialog. Otherwise the result is whether the dialog reported a successful show.
     */
    private boolean showRewardAd() {
        boolean playable = AdExtraInfo.isPlayable(callback.getAd());
        if (!playable) {
            return false;
        }
        if (requesting.get()) {
            return true;
        }
        EndCardCallback cb = new EndCardCallback() {
            @Override
            public void onShow() {
                // Both dialog callbacks do nothing while a load is in flight, so repeated taps
                // cannot start a second load or close the page mid-load.
                if (requesting.get()) {
                    return;
                }
                if (rewardLoader != null) {
                    rewardLoader.onStart();
                }
                loadReward();
                AdEventReporter.sendEventWithStringExtra(callback.getAd(),
                        SecondaryStringDecoder.decode(new byte[]{}, 141),
                        StringDecoder.decode(new byte[]{}, 173),
                        SecondaryStringDecoder.decode(new byte[]{}, 232));
            }

            @Override
            public void onDismiss() {
                if (requesting.get()) {
                    return;
                }
                AdEventReporter.sendEventWithStringExtra(callback.getAd(),
                        SecondaryStringDecoder.decode(new byte[]{}, 166),
                        SecondaryStringDecoder.decode(new byte[]{}, 124),
                        (String) null);
                // Dismissing the dialog closes the host after reporting the event.
                callback.close();
            }
        };
        // The panel receives the reward id, extra data and name as loaded by restoreState;
        // prepareShow runs before the dialog is shown.
        rewardLoader = new DialogPanel(callback.getActivity(), callback.getAd());
        rewardLoader.setClickTag(rewardId);
        rewardLoader.setScene(extraData);
        rewardLoader.setPlacement(rewardName);
        callback.prepareShow();
        return rewardLoader.showDialog(cb).isSuccess();
    }

    /**
     * Marks a load in flight, resolves the cached response for a source key, and asks
     * RewardAdLoader for an ad; results come back through the anonymous callback.
     */
    private void loadReward() {
        try {
            requesting.set(true);
            String source = AdExtraInfo.getSource(callback.getAd());
            // Falls back to the current index as text when the ad gives no source, e.g. index 4
            // becomes "4".
            if (TextUtils.isEmpty(source)) {
                source = currentIndex + "";
            }
            if (TextUtils.isEmpty(source)) {
                source = String.valueOf(AppUtils.getExtraInt(callback.getAd()));
            }
            com.bytedance.sdk.openadsdk.plugin.model.slot.AdExtraInfo response = RewardCacheManager.getInstance().loadResponse(source);
            String url = AdExtraInfo.getUrl(callback.getAd());
            // rewardAmount is passed as it stands; the loaded ad is later given rewardAmount + 1.
            RewardAdLoader.getInstance().loadAd(response, url, rewardAmount, new RewardLoadCallback(new AdResponseCallback(null) {
                @Override
                public void onDataLoad(AdResponseData ad) {
                    TaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Only a RewardAdImpl can be configured; it gets the index, the amount
                            // plus one (2 becomes 3), the host's ad id, the playable flag and the
                            // activity.
                            if (ad instanceof RewardAdImpl) {
                                RewardAdImpl callbackImpl = (RewardAdImpl) ad;
                                callbackImpl.setLoaded(true);
                                callbackImpl.setIndex(currentIndex);
                                callbackImpl.setAmount(rewardAmount + 1);
                                callbackImpl.setAdId(callback.getAdId());
                                // Reward id and extra data are copied only as a pair, when both
                                // are non-empty.
                                if (!TextUtils.isEmpty(rewardId) && !TextUtils.isEmpty(extraData)) {
                                    callbackImpl.setExtraData(extraData);
                                    callbackImpl.setRewardId(rewardId);
                                }
                                callbackImpl.setPlayable(playable);
                                callbackImpl.setActivity(callback.getActivity());
                                callback.onAdLoaded();
                                // completed is set after the host is notified, and requesting is
                                // left true.
                                completed.set(true);
                            } else {
                                showToast(SecondaryStringDecoder.decode(new byte[]{}, 249));
                                // Releases the in-flight flag so the user can retry after an
                                // unusable result.
                                requesting.set(false);
                            }
                            callback.updateLoading(View.GONE, null);
                        }
                    });
                }

                @Override
                public void onError(int code, final String message) {
                    TaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            showToast(StringDecoder.decode(new byte[]{}, 80));
                            // On error the flag is released, the dialog is hidden and the loading
                            // bar removed, so the entry can be used again.
                            requesting.set(false);
                            if (rewardLoader != null) {
                                rewardLoader.onHide();
                            }
                            callback.updateLoading(View.GONE, null);
                        }
                    });
                }

                @Override
                public void onClose() {}

                @Override
                public void onDataUpdate(AdResponseData ad) {}
            }));
        } catch (Throwable ignored) {
            // Covers exceptions thrown while starting the load, before any callback runs.
            requesting.set(false);
            showToast(SecondaryStringDecoder.decode(new byte[]{}, 244));
        }
    }

    /**
     * Copies the binder reply into the fields; a missing string key yields null, which later
     * non-empty checks treat as absent.
     */
    private void restoreState(Bundle state) {
        boolean showReward = state.getBoolean(StringDecoder.decode(new byte[]{}, 225));
        rewardId = state.getString(StringDecoder.decode(new byte[]{}, 91));
        extraData = state.getString(SecondaryStringDecoder.decode(new byte[]{}, 213));
        rewardName = state.getString(StringDecoder.decode(new byte[]{}, 102));
        visible = showReward;
        // Only a visible result is pushed to the host, through TaskExecutor; a hidden result
        // changes the fields alone.
        if (visible) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    callback.setRewardState(true, rewardId, extraData);
                }
            });
        }
    }

    /**
     * Skips the toast when there is no host or activity; the posted task reads the activity again
     * when it runs.
     */
    private void showToast(final String tip) {
        if (callback == null || callback.getActivity() == null) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(callback.getActivity(), tip, 0);
            }
        });
    }

    /**
     * Builds a centered 240 by 240 pixel indeterminate progress view on a rounded background with
     * 2 dp corners and 10 dp padding, taking its color and drawable from encoded resources.
     */
    private TTProgressBar createLoadingBar(Context context) {
        TTProgressBar progressBar = new TTProgressBar(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(240, 240);
        lp.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(lp);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(SecondaryStringDecoder.decode(new byte[]{}, 3)));
        drawable.setCornerRadius(ScreenUtils2.dpToPx(context, 2.0F));
        progressBar.setBackground(drawable);

        int pdVal = ScreenUtils2.dpToPx(context, 10.0F);
        progressBar.setPadding(pdVal, pdVal, pdVal, pdVal);
        progressBar.setIndeterminateDrawable(ImageUtils.getDrawable(context,
                StringDecoder.decode(new byte[]{}, 219)));
        return progressBar;
    }
}
