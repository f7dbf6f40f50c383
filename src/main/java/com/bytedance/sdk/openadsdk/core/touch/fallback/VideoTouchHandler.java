/*
 * Collects click and video details for an ad and sends one detail report, then refuses further
 * reports until setSkipped(false). onProcess returns early when skipped or when the video
 * controller reports state 1; otherwise it builds a MaterialInfo from clickInfo and screen metrics
 * if none exists, copies selected entries from the incoming map and a cached start time into its
 * own extraInfo, and reports with status 1 when clickInfo allows the click and 2 otherwise.
 * markPending and markFinished set fields that buildMaterialInfo reads, and it consumes the
 * pending value.
 */
package com.bytedance.sdk.openadsdk.core.touch.fallback;

import android.content.Context;
import android.view.View;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.LogHelper;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.showlimit.DailyShowLimiter;
import com.bytedance.sdk.openadsdk.core.settings.AdEventData;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.MaterialInfo;
import com.bytedance.sdk.openadsdk.core.settings.VideoConfig;
import com.bytedance.sdk.openadsdk.core.touch.detect.AdRequest;
import com.bytedance.sdk.openadsdk.core.touch.detect.DetectComponent;
import com.bytedance.sdk.openadsdk.core.video.player.VideoListener;

import java.util.HashMap;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class VideoTouchHandler extends DetectComponent {

    /**
     * Only its player state is read, in onProcess.
     */
    private VideoListener videoController;

    public MaterialInfo materialInfo;

    public String sourceType;

    private String clickTag;

    public boolean clickable;

    /**
     * -1 when nothing is pending; markPending sets 1, some source types turn -1 into 0, and
     * buildMaterialInfo reads it once and resets it to -1.
     */
    private int pendingType = -1;

    /**
     * -1 until markFinished sets 1; passed to MaterialInfo as the ad type.
     */
    private int finishFlag = -1;

    private boolean skipped = false;

    /**
     * Outgoing report extras, separate from the map passed to onProcess; ExpressTouchListener
     * copies it into AdViewTracker on each click.
     */
    public Map<String, Object> extraInfo;


    public VideoTouchHandler() {
    }

    public VideoTouchHandler(AdModel adModel, Context context) {
        this.adModel = adModel;
        this.context = context;
        this.extraInfo = new HashMap<>();
    }

    public void setVideoController(VideoListener controller) {
        this.videoController = controller;
    }

    @Override
    public int onProcess(Map<String, Object> extraInfo, AdRequest req) {
        if (skipped) {
            return 0;
        }

        // State 1 returns without setting skipped, so a later call can still report.
        if (videoController != null && videoController.getPlayerState() == 1) {
            return 0;
        }
        // Created on demand so buildMaterialInfo and isClickAllowed below have an object to read.
        if (clickInfo == null) {
            clickInfo = new AdEventData();
        }
        if (oo0oOoOO.oo0oOoOO(new byte[]{}, 113).equals(sourceType)
                || OO.oo0oOoOO(new byte[]{}, 136).equals(sourceType)
                || oo0oOoOO.oo0oOoOO(new byte[]{}, 139).equals(sourceType)) {
            // For three specific source types, keeps 1 if markPending ran and otherwise sets 0;
            // for example -1 becomes 0 and buildMaterialInfo records order index 0.
            pendingType = pendingType == 1 ? 1 : 0;
        }

        boolean flag = false;
        // A missing or non-Boolean value leaves flag false.
        Object flagObj = extraInfo.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 239));
        if (flagObj instanceof Boolean) {
            flag = (boolean) flagObj;
        }
        // Built at most once and reused; setClickInfo can supply one beforehand.
        if (materialInfo == null) {
            materialInfo = buildMaterialInfo();
        }

        Object durationObj = extraInfo.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 129));
        if (durationObj instanceof Boolean) {
            // Only a Boolean true under this key adds the elapsed time.
            if ((boolean) durationObj) {
                addElapsedTime();
            }
        }

        if (extraInfo.containsKey(oo0oOoOO.oo0oOoOO(new byte[]{}, 96))) {
            this.extraInfo.put(OO.oo0oOoOO(new byte[]{}, 59),
                    OO.oo0oOoOO(new byte[]{}, 107));
        }

        // The video config count is added only for valid material whose daily limit, keyed by the
        // model's extra int, is not yet reached.
        if (VideoConfig.isValidMaterial(adModel)) {
            boolean showLimited = DailyShowLimiter
                    .reachedDailyLimit(String.valueOf(AppUtils.getExtraInt(adModel)));
            if (!showLimited) {
                if (adModel.getVideoConfig() != null) {
                    this.extraInfo.put(OO.oo0oOoOO(new byte[]{}, 145),
                            adModel.getVideoConfig().getCount());
                }
            }
        }

        Object valueObj = extraInfo.get(OO.oo0oOoOO(new byte[]{}, 172));
        // Only Integer values are copied, under a different key; instanceof already rejects null.
        if (valueObj != null && valueObj instanceof Integer) {
            this.extraInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 155), valueObj);
        }

        Object extraObj = extraInfo.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 233));
        if (extraObj != null && extraObj instanceof Integer) {
            this.extraInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 18), extraObj);
        }

        // Set before reporting so later calls return at once.
        setSkipped(true);
        boolean success = clickInfo.isClickAllowed();
        int status;
        if (success) {
            status = 1;
        } else {
            status = 2;
        }
        AdEventReporter.reportAdDetail(oo0oOoOO.oo0oOoOO(new byte[]{}, 188),
                adModel, materialInfo, sourceType, flag, this.extraInfo, status, clickable);
        return 0;
    }

    public String getClickTag() {
        return clickTag;
    }

    // 根据缓存的起始时间记录经过时长
    private void addElapsedTime() {
        // A cached start of 0 means none was stored: one entry is removed from extraInfo and
        // nothing is added. Otherwise the elapsed milliseconds are merged, e.g. start 1000 and now
        // 1500 store 500.
        AdCache cache = LogHelper.getCache();
        long startTime = cache.getLong(OO.oo0oOoOO(new byte[]{}, 98), 0);
        if (startTime == 0) {
            if (extraInfo != null) {
                extraInfo.remove(oo0oOoOO.oo0oOoOO(new byte[]{}, 65));
            }
            return;
        }

        long elapsed = System.currentTimeMillis() - startTime;

        Map<String, Object> extra = new HashMap<>();
        extra.put(OO.oo0oOoOO(new byte[]{}, 59), elapsed);
        addExtraInfo(extra);
        cache.getLong(OO.oo0oOoOO(new byte[]{}, 169), 0L);
    }

    public MaterialInfo buildMaterialInfo() {
        // Stays -1 unless a pending type is set, which is consumed here.
        int orderIndex = -1;
        if (pendingType != -1) {
            orderIndex = pendingType;
            pendingType = -1;
        }
        // Density, dpi and scaled density from the context fill density, stage and scale.
        float density = ScreenUtils2.getDensity(context);
        int stage = ScreenUtils2.getDensityDpi(context);
        float scale = ScreenUtils2.getScaledDensity(context);
        // The target view gives the video position and image size, the root view the end card
        // position and card size.
        View imgView = clickInfo.getTargetView();
        View endCardView = clickInfo.getRootView();
        // Extra count is 1 when the config downloads on Wi-Fi only and 2 otherwise; the touch
        // records map is passed as the click actions.
        return new MaterialInfo.Builder()
                .setOffset(clickInfo.getOffset())
                .setVideoUrl(clickInfo.getVideoUrl())
                .setWidth(clickInfo.getWidth())
                .setHeightRatio(clickInfo.getHeightRatio())
                .setTitle(clickInfo.getTitle())
                .setStartTime(clickInfo.getStartTime())
                .setVideoSize(ScreenUtils2.getVisibleLocationOnScreen(imgView))
                .setEndCardSize(ScreenUtils2.getVisibleLocationOnScreen(endCardView))
                .setImageSize(ScreenUtils2.getViewSize(imgView))
                .setCardSize(ScreenUtils2.getViewSize(endCardView))
                .setAppStatus(clickInfo.getAppStatus())
                .setAreaRatio(clickInfo.getAreaRatio())
                .setRating(clickInfo.getRating())
                .setClickActions(clickInfo.getTouchRecords())
                .setExtraCount(AdSdkManager.getConfig().isDownloadOnWifi() ? 1 : 2)
                .setDescription(clickTag)
                .setDensity(density)
                .setStage(stage)
                .setScale(scale)
                .setOrderIndex(orderIndex)
                .setAdType(finishFlag)
                .setVideoType(clickInfo.getVideoType())
                .setDurationRatio(clickInfo.getDurationRatio())
                .setDownloaded(clickInfo.getDownloaded())
                .build();
    }

    /**
     * Stores a prebuilt MaterialInfo, which onProcess then uses instead of building one.
     */
    public void setClickInfo(MaterialInfo materialInfo) {
        this.materialInfo = materialInfo;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public void markFinished() {
        this.finishFlag = 1;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * With no map yet the given one is adopted; otherwise entries are merged, replacing equal
     * keys.
     */
    public void addExtraInfo(Map<String, Object> extra) {
        if (this.extraInfo == null) {
            this.extraInfo = extra;
        } else {
            this.extraInfo.putAll(extra);
        }
    }

    /**
     * Returns the live map, so caller changes reach later reports.
     */
    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setClickTag(String clickTag) {
        this.clickTag = clickTag;
    }

    public void markPending() {
        this.pendingType = 1;
    }
}
