/*
 * Runs a reward stage that shows a paged feed of ad videos: the primary ad first, then ads parsed
 * from its extra JSON string. initItems builds the item list, and initPlayer hands that list to
 * the draw layout's data source. initPlayer also installs a page listener that binds the shown
 * page as currentItem and routes its playback callbacks back to this stage. Each updateCountdown
 * tick refreshes the tip text, advances the progress counter and may trigger an automatic page
 * switch. Once progress reaches the configured threshold, the close control is shown and reward
 * completion is reported a single time.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control;

import android.text.TextUtils;
import android.view.View;

import com.bykv.vk.openvk.component.video.api.controller.VideoController;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bytedance.sdk.component.utils.LogUtils;
import com.text.decode.core.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AdModelParser;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.RetryConfig;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawItem;
import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawPager.DrawPageListener;
import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawVideoItem;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.EndCardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.WidgetRewardPresenter;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.RewardDialog;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardDrawLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout;
import com.bytedance.sdk.openadsdk.res.RewardDrawRoot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.strings.codec.decode.TextDecoder;
import app.util.text.helper.MiscHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardDrawController extends RewardStage {

    /**
     * Video item of the selected page, taken from the adapter. It stays null until onPagesReady
     * and is replaced by bindItem on each selection.
     */
    private DrawVideoItem currentItem;
    /**
     * Index 0 is always the primary ad, followed by one entry per element of the extra JSON array.
     * Pager positions map onto this list modulo its size.
     */
    private final List<DrawItem> items = new ArrayList<>();
    /**
     * accumulated gathers watch durations and playback updates. progress is reported as elapsed
     * seconds and climbs by one per idle tick while it is below accumulated. currentIndex indexes
     * items, currentPosition is the raw pager position, and maxPosition is one past the furthest
     * page reached.
     */
    private int accumulated = 0, progress = 0, currentIndex = 0, currentPosition = 0, maxPosition = 0;
    /**
     * endReached makes completion fire once. pageChanged is set by the first page selection and
     * stops auto-switching for good.
     */
    private final AtomicBoolean endReached = new AtomicBoolean(false), pageChanged = new AtomicBoolean(false);

    public RewardDrawController(TTBaseVideoActivity activity, AdModel adModel) {
        super(activity, adModel);
    }

    /**
     * The whole tick is skipped while the bound video plays. On an idle tick with a positive watch
     * duration, accumulated keeps growing, so progress rises by one each tick.
     */
    private void updateProgress() {
        if (currentItem != null && currentItem.isPlaying()) {
            return;
        }
        int duration = items.get(currentIndex).getWatchDuration();
        if (duration > 0) accumulated += duration;
        // The check runs before the increment. With a threshold of 5, progress becomes 5 on one
        // tick and completion fires on the next.
        if (RetryConfig.getRetryInterval(adModel) <= progress && !endReached.get()) {
            activity.setCloseVisibility(0);
            activity.onRewardComplete();
            endReached.set(true);
        }
        if (progress < accumulated) {
            progress++;
        }
    }

    /**
     * Runs every tick until a page selection sets pageChanged, asking the layout to switch once
     * elapsed seconds exceed the RetryConfig.getBackoff value.
     */
    private void checkAutoSwitch() {
        if (getElapsedSeconds() > RetryConfig.getBackoff(adModel) && !pageChanged.get()) {
            if (getRewardLayout() != null) {
                getRewardLayout().autoSwitch();
            }
        }
    }

    /**
     * Returns null when the layout is of another type, so callers must check; onPause and onResume
     * rely on their try/catch instead.
     */
    private RewardDrawLayout getRewardLayout() {
        if (layout instanceof RewardDrawLayout) {
            return (RewardDrawLayout) layout;
        }
        return null;
    }

    /**
     * The reward counts as reached when total seconds minus played seconds clamps to zero. For
     * example, with a total of 30 and 30 played, skipMode 0 gives canSkip true and no skip text,
     * while skipMode 1 gives skip text and canSkip false.
     */
    private void updateRewardState() {
        int playedSeconds = getElapsedSeconds();
        boolean rewardReached = Math.max(0, getTotalSeconds() - playedSeconds) == 0;
        int rewardMode = RetryConfig.getStartDelay(adModel);
        int skipMode = RetryConfig.getMaxDelay(adModel);
        int countdown = getCountdownValue(false);
        String tipText;
        boolean showCountdown;
        // Mode 0 shows the countdown, with numbered text while countdown is positive. Any other
        // mode hides it.
        if (rewardMode == 0) {
            if (countdown > 0) {
                StringBuilder builder = MiscHelper.newBuilder(countdown);
                tipText = MiscHelper.appendDecoded(new byte[]{}, 14, builder);
            } else {
                tipText = TextDecoder.decode(new byte[]{}, 140);
            }
            showCountdown = true;
        } else {
            if (countdown > 0) {
                StringBuilder builder = MiscHelper.newBuilder(countdown);
                tipText = MiscHelper.appendDecoded(new byte[]{}, 161, builder);
            } else {
                tipText = TextDecoder.decode(new byte[]{}, 111);
            }
            showCountdown = false;
        }
        activity.updateCountdown(getCountdownValue(true), false);
        boolean canSkip = rewardReached && skipMode == 0;
        String skipText = rewardReached && skipMode == 1
                ? TextDecoder.decode(new byte[]{}, 127) : null;
        RewardTipHelper.update(showCountdown, tipText, skipText, canSkip, rewardReached);
    }

    /**
     * Reports the tick-driven progress counter, not wall-clock time.
     */
    @Override
    public int getElapsedSeconds() {
        return progress;
    }

    /**
     * The tip is built from the previous progress, then progress advances, then the auto-switch
     * check sees the new value.
     */
    @Override
    public void updateCountdown() {
        updateRewardState();
        updateProgress();
        checkAutoSwitch();
    }

    @Override
    public boolean isFullScreen() {
        // Screen mode 2 means full screen, and that result is passed into every DrawItem.
        return adModel.getScreenMode() == 2;
    }

    @Override
    public int getStageType() {
        // Always 8, because getFixedDuration ignores its argument.
        return getFixedDuration(adModel);
    }

    @Override
    public int getRewardProgress() {
        // Goes negative once progress passes the threshold.
        return RetryConfig.getRetryInterval(adModel) - progress;
    }

    @Override
    public void onVideoReady() {
        RewardTipHelper.setVisible(true);
        RewardTipHelper.setVideoUrl(adModel.getVideoUrl());
        RewardTipHelper.setMuted(true);
        RewardTipHelper.setClickable(true);
    }

    @Override
    public void onPause() {
        // Nothing is paused while the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        // Any exception while finding the item, such as a missing draw layout or a wrong item
        // type, is logged and swallowed so that super.onPause still runs.
        try {
            DrawVideoItem item = (DrawVideoItem) getRewardLayout().getAdapter().getItem(currentPosition);
            if (item != null) {
                item.pause();
            }
        } catch (Exception e) {
            LogUtils.logMessage(StringDecoder.decode(new byte[]{}, 165) + e.getMessage());
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs in the reverse order of onPause: the base stage resumes before the item does.
        super.onResume();
        try {
            DrawVideoItem item = (DrawVideoItem) getRewardLayout().getAdapter().getItem(currentPosition);
            if (item != null) {
                item.resume();
            }
        } catch (Exception e) {
            LogUtils.logMessage(StringDecoder.decode(new byte[]{}, 152) + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Releases every list item, then the layout's data source.
        super.onDestroy();
        if (items != null) {
            for (DrawItem item : items) {
                item.release();
            }
        }
        if (getRewardLayout() != null) {
            getRewardLayout().getDataSource().release();
        }
    }

    @Override
    public void initItems() {
        super.initItems();
        // The trailing true marks the primary item. Entries parsed from JSON pass false.
        items.add(new DrawItem(activity, adModel, scene, isFullScreen(), true));
        // If the string is malformed, parsing stops at the failing entry. Items added before it
        // stay, and if the string is not an array only the primary item remains.
        try {
            JSONArray array = new JSONArray(adModel.getExtString());
            for (int i = 0; i < array.length(); i++) {
                items.add(new DrawItem(activity, AdModelParser.parse(array.getJSONObject(i)), scene, isFullScreen(), false));
            }
        } catch (JSONException e) {
            LogUtils.error(e);
        }
        // The layer parser is set on all items, including the primary one.
        for (DrawItem item : items) {
            item.setElementParser(layerParser);
        }
    }

    @Override
    public int getCountdownRemaining(boolean isRemaining) {
        // true gives the distance to the reward threshold, while false subtracts progress from the
        // RetryConfig.getStrategy value.
        return isRemaining ? getRewardProgress() : RetryConfig.getStrategy(adModel) - progress;
    }

    @Override
    public View createView() {
        return RewardDrawRoot.inflate(activity);
    }

    @Override
    public void setMuted(boolean muted) {
        // currentItem comes from the adapter, so it is muted separately from the list entries.
        super.setMuted(muted);
        if (currentItem != null) currentItem.setMuted(muted);
        for (DrawItem item : items) {
            item.setMuted(muted);
        }
    }

    @Override
    public void initPlayer() {
        // The data source is filled before the listener is set, and initAll runs last.
        layout.setVisible(true);
        if (getRewardLayout() != null) {
            getRewardLayout().getDataSource().setItems(items);
            getRewardLayout().getPager().setPageListener(new DrawPageListener() {

                @Override
                public void onPagesReady() {
                    // Page 0 is bound first, item 1 is preloaded, and the activity controls are
                    // hidden.
                    currentIndex = 0;
                    bindItem((DrawVideoItem) getRewardLayout().getAdapter().getItem(0));
                    bindCurrentItem();
                    // preload the next item when there is one
                    if (items.size() > 1)
                    items.get(1).load();
                    activity.setControlsVisible(false, true);
                }

                @Override
                public void onPageSelected(boolean moveToNext, int pos, boolean fromScroll) {
                    // The old position is captured before it is overwritten, so the report names
                    // the page being left, counted from one. Moving from page 0 to page 1 reports
                    // 1.
                    int watchedPosition = currentPosition;
                    if (currentItem != null) {
                        activity.track().reportRewardVerify(moveToNext, watchedPosition + 1, currentItem.getPosition());
                    }
                    currentPosition = pos;
                    maxPosition = Math.max(maxPosition, pos + 1);
                    // With 3 items, position 4 maps to index 1.
                    currentIndex = pos % items.size();
                    bindItem((DrawVideoItem) getRewardLayout().getAdapter().getItem(pos));
                    getRewardLayout().refresh();
                    // After any selection, checkAutoSwitch never switches again.
                    pageChanged.set(true);
                }

                @Override
                public void onPageUnselected(boolean moveToNext, int pos) {
                    DrawVideoItem item = (DrawVideoItem) getRewardLayout().getAdapter().getItem(pos);
                    if (item != null) item.setActive(false);
                }

                // A null item clears the playing flag but keeps the previous currentItem.
                // bindCurrentItem runs in both cases.
                private void bindItem(DrawVideoItem item) {
                    if (item != null) {
                        currentItem = item;
                        currentItem.setActive(true);
                        currentItem.setPlaybackListener(new PlaybackListener() {
                            @Override
                            public Map<String, Object> getParams() {
                                return activity.getEventExtra();
                            }

                            @Override
                            public void onNextRequested() {
                                // Advances to the next page only when RetryConfig.isCacheEnabled
                                // allows it.
                                if (RetryConfig.isCacheEnabled(adModel) && getRewardLayout() != null) {
                                    getRewardLayout().getAdapter().setCurrentPage(currentPosition + 1);
                                }
                            }

                            @Override
                            public void onPlayFailed() {
                                playing = false;
                                // Scrolling is unlocked after a failure and locked while playback
                                // runs.
                                getRewardLayout().setScrollable(true);
                            }

                            @Override
                            public void onPlayStarted() {
                                playing = true;
                                getRewardLayout().setScrollable(false);
                            }

                            @Override
                            public void onProgressUpdated(int current) {
                                // Playback progress feeds both counters directly, bypassing the
                                // one-per-tick climb.
                                accumulated += current;
                                progress += current;
                            }
                        });
                        playing = currentItem.isPlaying();
                        // Scrolling is allowed unless the item reports itself locked.
                        getRewardLayout().setScrollable(!currentItem.isLocked());
                    } else {
                        playing = false;
                    }
                    bindCurrentItem();
                }
            });
        }
        initAll();
    }

    /**
     * The local currentItem shadows the field. The player comes from the bound video item, while
     * the model and request come from the list entry at currentIndex, and nulls are passed when
     * either is absent.
     */
    private void bindCurrentItem() {
        DrawVideoItem drawItem = currentItem;
        DrawItem currentItem = items.get(currentIndex);
        VideoController player = drawItem != null ? drawItem.getPlayer() : null;
        AdModel videoModel = null;
        VideoRequest source = null;
        if (currentItem != null) {
            videoModel = currentItem.getAdModel();
            source = currentItem.getVideoModel();
        }
        videoPlayer.bindVideo(videoModel, player, source);
        videoPlayer.setPlayerParams(activity.getEventExtra());
    }

    /**
     * Dispatches an event holding a single false flag, then resumes playback.
     */
    @Override
    public void onStageStart() {
        super.onStageStart();
        JSONObject object = new JSONObject();
        try {
            object.put(TextDecoder.decode(new byte[]{}, 247), false);
        } catch (JSONException e) {
            LogUtils.error(e);
        }
        activity.dispatchEvent(object);
        onResume();
    }

    /**
     * The skip, reward and close answers are fixed for this stage and do not depend on the ad.
     */
    @Override
    public boolean isSkipAllowed() {
        return false;
    }

    @Override
    public boolean isRewardEnabled() {
        return true;
    }

    @Override
    public boolean isClosable() {
        return false;
    }

    /**
     * If either measured side is under 10, the default size is used instead. For example, 1080 by
     * 5 falls back.
     */
    @Override
    public RewardLayout createLayout(boolean landscape) {
        RewardDrawLayout layout = new RewardDrawLayout(activity, adModel, landscape);
        float[] size = {screenWidth, screenHeight};
        // fall back to the default size when the measured one is too small
        layout.setSize(size[0] < 10 || size[1] < 10 ? getDefaultSize() : size);
        // Stored in the field so that getRewardLayout can find it.
        this.layout = layout;
        return layout;
    }

    @Override
    public RewardDialog.Result2 openEndCardDialog(EndCardCallback callback) {
        // Playback stops before the end-card dialog opens.
        activity.stopPlayback();
        WidgetRewardPresenter presenter = new WidgetRewardPresenter(activity, adModel);
        presenter.setExtraJson(getDescription());
        return presenter.showDialog(new EndCardCallback() {
            @Override
            public void onConfirm() {
                // Confirming notifies the caller, closes the end card, advances the pager one page
                // and reports an event. Closing changes no page.
                super.onConfirm();
                if (callback != null) callback.onConfirm();
                activity.dismissEndCard();
                if (getRewardLayout() != null) {
                    getRewardLayout().getAdapter().setCurrentPage(currentPosition + 1);
                }
                activity.track().reportCustomEvent(TextDecoder.decode(new byte[]{}, 31), 0, "");
            }

            @Override
            public void onDismiss() {
                if (callback != null) callback.onDismiss();
            }

            @Override
            public void onClose() {
                super.onClose();
                if (callback != null) callback.onClose();
                activity.dismissEndCard();
            }
        });
    }

    @Override
    public void addEventParams(Map<String, Object> params) {
        super.addEventParams(params);
        // This key uses the one-based pager position.
        params.put(StringDecoder.decode(new byte[]{}, 7), currentPosition + 1);
        if (currentItem != null) {
            params.put(TextDecoder.decode(new byte[]{}, 50), currentItem.getPosition());
        }
    }

    @Override
    public void fillJsonInfo(JSONObject object) {
        super.fillJsonInfo(object);
        try {
            // This uses the item index, unlike addEventParams, which uses the pager position.
            object.put(TextDecoder.decode(new byte[]{}, 105), currentIndex + 1);
            object.put(StringDecoder.decode(new byte[]{}, 245), currentItem.getPosition());
        } catch (JSONException e) {
            LogUtils.error(e);
        }
    }

    @Override
    public void attachView(View videoContainer) {
        super.attachView(videoContainer);
        // Needs a bound currentItem, which is first set in onPagesReady.
        currentItem.attachView(videoContainer);
    }


    /**
     * The ad must be non-null, pass RetryConfig.isHasUrl and carry a non-empty extra string, since
     * that string supplies the feed items.
     */
    public static boolean isValidAd(AdModel adModel) {
        if (adModel == null) {
            return false;
        }
        if (!RetryConfig.isHasUrl(adModel)) {
            return false;
        }
        return !TextUtils.isEmpty(adModel.getExtString());
    }

    /**
     * Callbacks from a draw video item. A fresh listener is installed on each bindItem call.
     */
    public interface PlaybackListener {
        Map<String, Object> getParams();

        void onNextRequested();

        void onPlayFailed();

        void onPlayStarted();

        void onProgressUpdated(int progress);
    }

    /**
     * Ignores the model and returns the constant 8.
     */
    public static int getFixedDuration(AdModel adModel) {
        return 8;
    }

}
