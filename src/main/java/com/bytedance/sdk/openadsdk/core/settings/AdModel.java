/*
 * A mutable record of one ad response, built up field by field through setters and read back
 * through getters. Several setters clamp or normalise their input, and several getters correct an
 * out-of-range stored value on read and write the correction back. Getters that read the slot,
 * page or rate config return fixed defaults when that config has not been set. toJson flattens all
 * of this state into one JSONObject, including nested helpers that add their own keys to the same
 * object. markClickTime, setClickTimeout and checkAndReportExpose together count and report shows
 * that fall inside a time window after a click; equality and hashing use only uniqueId and
 * rawJson.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.device.AdModelJson;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeHelper;
import com.bytedance.sdk.openadsdk.core.dislike.model.DislikeGroup;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.AdReportData;
import com.bytedance.sdk.openadsdk.core.tt.report.TaskResult;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.template.UGenoLayoutParams;
import com.bytedance.sdk.openadsdk.core.ugeno.video.UgenoVideoParams;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveReportUtils;
import com.bytedance.sdk.openadsdk.executor.task.TaskCallable;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.obfuscation.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import security.text.codec.decode.impl.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Equality, hashing and the default log key depend only on uniqueId, rawJson, requestKey and
 * receiveTime. Every other field can change without affecting how instances compare.
 */
public class AdModel implements AdMeta {
    private int styleType;
    private AdStatus adStatus;
    private String requestTag;
    private JSONObject extraJson;
    private AdPluginHolder pluginHolder;
    private Flags flags;
    private VideoInfoHolder videoInfoHolder;
    private BannerInfo bannerInfo;
    private DownloadInfo downloadInfo;
    private int fallbackType;
    private ClickExtra clickExtra;
    private int preloadFlag;
    private int countdownLimit;
    private String creativeExtra;
    private int adPosition;
    private AdImage icon;
    private String sourceInfo;
    private String mediaExtra;
    private JSONObject renderJson;
    private String groupId;
    private long cacheTime;
    private JSONObject templateJson;
    private int autoPlayType;
    private int interactionStyle;
    private String sourceName;
    private AdAction action;
    private int layoutType;
    private AdReportList reportList;
    private String rawJson;
    private int showIndex;
    private AdSlotConfig slotConfig;
    private AdTrackInfo trackInfo;
    private int autoOpenFlag;
    private long receiveTime;
    private int sourceType;
    private String codeId;
    private AdTypeConfig typeConfig;
    private String landingPageUrl;
    private String hostName;
    private AdSettings adSettings;
    private boolean playMuted;
    private AdBankConfig bankConfig;
    private AdDataHolder dataHolder;
    private JSONObject rawJsonObject;
    private int imageMode;
    private int landingType;
    private AdAppInfo appInfo;
    private AdKind adKind;
    private UgenoVideoParams ugenoVideoParams;
    private String slotId;
    private ReportConfig reportConfig;
    private int renderType;
    private boolean intercept;
    private boolean includeExtra;
    private TrackingEvent trackingEvent;
    private JSONObject mediaJson;
    private String clickId;
    private JSONObject interactionJson;
    private String extString;
    private int playableFlag;
    private int countdownType;
    /**
     * Declared volatile, so a payload set on one thread is seen by readers on other threads
     * without locking. toJson writes it only when includeExtra is true.
     */
    private volatile JSONObject extraPayload;
    private int showDuration;
    private String adId;
    private PlayConfig playConfig;
    private int loadIndex;
    private RateConfig rateConfig;
    private int interactionType;
    private AdSettingsCache settingsCache;
    private String orderId;
    private int landingMode;
    private long loadTime;
    private DislikeGroup dislikeGroup;
    private JSONObject logExtraJson;
    private String marketUrl;
    private int priority;
    private String mediaTag;
    private String templateId;
    private String buttonText;
    private boolean openAd;
    private String landingTag;
    private int orientation;
    private String title;
    private String source;
    private String ext;
    private String requestKey;
    private int clickArea;
    private PageConfig pageConfig;
    private int dynamicFlag;
    private long expireAt;
    private String channel;
    private boolean autoPlayEnabled;
    private long adCacheTime;
    private int materialType;
    private String description;
    private JSONObject styleJson;
    private int rewardAmount;
    private String downloadUrl;
    public String adTag;
    private int networkType;
    private Map<String, Object> extraParams;
    private JSONObject sdkJson;
    private VideoMeta videoMeta;
    private AdMaterial material;
    private int showStartCount;
    private TypeConfigHolder typeConfigHolder;
    private SdkConfig sdkConfig;
    private DynamicAdConfig dynamicConfig;
    private JSONObject statsJson;
    public AdMaterialInfo materialInfo;
    private UGenoLayoutParams ugenoLayoutParams;
    private String videoId;
    private boolean ready;
    private int weight;
    private int loadedCount;
    private boolean showed;
    private CacheInfo cacheInfo;
    private String packageName;
    private boolean valid;
    private String interactionTag;
    private RetryConfig retryConfig;
    private VideoFlag videoFlag;
    private PlayableConfig playableConfig;
    private int cacheLevel;
    private boolean downloadable;
    private String requestId;
    private AdExtraInfo extraInfo;
    private com.bytedance.sdk.openadsdk.core.settings.AdExtraInfo adExtraInfo;
    private AdConfig adDataCache;
    private WebUrlInterceptor webUrlInterceptor;
    private String creativeId;
    private LiveInteraction liveInteraction;
    private AdSessionInfo sessionInfo;
    private android.view.View adView;
    private String roomId;
    private String accountTag;
    private String liveSchema;
    private String eventSource;
    private boolean fromBridge;
    private int previewMode;
    private boolean fromCache;
    private Object routeData;
    private int rewardType;
    private ConfigItem configItem;
    private JSONObject ugenoExtra;
    private int liveStatus;
    private boolean flagged;
    private Map<String, Object> cpmInfo;
    private Object recordData;
    private String eventType;
    private boolean converted;
    private String sourceAdId;
    private boolean forwardEnabled;
    private String sourceUrl;
    private String snapshotId;
    private long preloadCode;
    /**
     * Created empty at construction, so getParamList returns a list and not null unless something
     * outside the shown setters replaces it.
     */
    private List<AdCreative> paramList = new ArrayList<>();
    private AdCreative creative;
    private int downloadMode;
    private String appInfoJson;
    private boolean prefetched;
    private int responseTimeout;
    private AdSettings2 settings2;
    private FrequencyConfig frequencyConfig;
    /**
     * Holds -1 until setRenderSequence is called, so a serialised -1 shows the sequence was never
     * assigned.
     */
    private int renderSequence = -1;
    /**
     * Created empty rather than null, because getImageInfo, getImageUrl and hasValidImages call
     * isEmpty and get directly on it. addImage appends here, so list order is insertion order and
     * index 0 is the first image added.
     */
    private List<AdImage> images = new ArrayList<>();
    /**
     * Created empty, so toJson's null checks pass and it always writes an array for these URLs,
     * even when no URL was added.
     */
    private List<String> showTrackingUrls = new ArrayList<>();
    private List<String> clickTrackingUrls = new ArrayList<>();
    /**
     * Set at construction from the decoder and changeable through setUniqueId. equals and hashCode
     * dereference it, so it must be non-null whenever either of them runs.
     */
    private String uniqueId = TextDecoder.decode(new byte[]{}, 100);
    private String versionText = StringDecoder.decode(new byte[]{}, 101);
    private int showPosition = -1;
    private long startTimestamp = -1L;
    private long endTimestamp = -1L;
    /**
     * Stamped with the wall-clock time in milliseconds when the instance is built; setCreateTime
     * can overwrite it.
     */
    private long createTime = System.currentTimeMillis();
    /**
     * A fresh random UUID for each instance, so two models parsed from identical JSON still get
     * different session ids unless setSessionId assigns one.
     */
    private String sessionId = UUID.randomUUID().toString();
    private String matchKey = "";
    /**
     * Holds -200 until setErrorCode assigns a value; toJson writes whatever is stored.
     */
    private int errorCode = -200;
    private int cacheFlag = 0;
    /**
     * Created non-null, so toJson writes the video bundle object on every call unless
     * setVideoBundle has stored null.
     */
    private VideoBundle videoBundle = new VideoBundle();
    private int renderMode = 1;
    private int liveFlag = 0;
    private int slotIndex = 0;
    private int pageIndex = 0;
    private int playCount = 1;
    private int closeType = 0;
    private int muteType = 0;
    private int landingStyle = 0;
    private int retryTimes = 1;
    private boolean gestureEnabled = false;
    private int displayMode = 1;
    /**
     * Starts at 100. getRatePercent turns any value of zero or below back into 100, and
     * getCacheFlag only returns the stored flag while this reads exactly 100.
     */
    private float ratePercent = 100.0F;
    private int quality = 0;
    private int ratingLevel = 2;
    private int adStyle = 0;
    private int volumePercent = 100;
    private int orientationMode = 2;
    private int screenMode = 2;
    /**
     * Starts at the lower end of the 0.07 to 0.175 range that getClickAreaRatio accepts. A value
     * outside that range is replaced by 0.07 on the next read.
     */
    private float clickAreaRatio = 0.07F;
    private float skipDelay = 0.0F;
    private int adTypeCode = -1;
    private long expireSeconds = 0L;
    private boolean reportEnabled = true;
    private int preloadType = -1;
    private int orderType = 0;
    /**
     * Compared with the milliseconds elapsed since clickTime in checkAndReportExpose. A value of
     * zero or below disables the check.
     */
    private int clickTimeout = 0;
    /**
     * Zero until markClickTime stores the current epoch milliseconds; checkAndReportExpose returns
     * false while it is zero or negative.
     */
    private long clickTime = 0L;
    /**
     * Raised by one each time checkAndReportExpose finds a show inside the click window, and
     * reported with that event.
     */
    private int showCount = 0;
    private ReportInfo reportInfo;
    private ToggleConfig toggleConfig;
    private AdExtraConfig adExtraConfig;
    private String extraCodeIds;
    private boolean immersiveEnabled;
    private String reportUrl;
    private JSONObject liveInfo;
    private String urlPathKey;
    private boolean excluded;
    private int displayType;
    private long cacheDuration;
    private int appDetailDisplayMode;
    private JSONObject preloadConfig;
    private String redirectUrl;
    private String clickUrl;
    private String targetUrl;
    private String webUrl;
    private String deepLinkUrl;
    private String fallbackUrl;
    private String labelText;
    private String materialId;
    private int popupStyle;
    private VideoConfig videoConfig;
    private float boundsPercent;
    private int exposureRate;
    private int watchPercent;
    private int skipThreshold;
    private String webTitle;
    private String appIdentity;
    private int playerType;
    private int playerMode;
    private int preloadState;
    private String price;
    private int showLimit;
    private int countdownSeconds;
    private String downloadId;
    private String cacheSuffix;
    private String listenerKey;
    private int adLogoType;
    private String skipExtra;
    private boolean broadcastEnabled;
    private BroadcastInfo broadcastInfo;
    private JSONObject templateData;
    private String numericExtra;
    private int adSlotType;
    private boolean downloadDisabled;
    private JSONObject cacheJson;
    private String cacheExtra;
    private String sourceTag;
    private int slotType;
    private int loadType;
    private String videoUrl;
    private boolean disabled;
    private int window;
    private String windowKey;
    private int displayCount;
    private String trackTag;
    private String trackExtra;
    private boolean specialAd;
    private HybridConfig hybridConfig;
    private AdvanceInfo advanceInfo;
    private boolean openDialogEnabled;

    /**
     * Static so the anonymous task in checkAndReportExpose can read the field through the model it
     * captured. The read happens when the task's call() runs, not when it is submitted.
     */
    public static int getClickTimeout(AdModel model) {
        return model.clickTimeout;
    }

    /**
     * Read by the report task when it runs, so if further in-window shows are counted before the
     * task executes, it reports the higher count.
     */
    public static int getShowCount(AdModel model) {
        return model.showCount;
    }

    /**
     * Falls back to 5.0 when no slot config is set. toJson writes this value into the slot
     * sub-object, so that key is present either way.
     */
    public float getSizeRatio() {
        AdSlotConfig config = this.slotConfig;
        if (config == null) {
            return 5.0F;
        }
        return config.getSizeRatio();
    }

    /**
     * Falls back to 1 when no slot config is set.
     */
    public int getAdType() {
        AdSlotConfig config = this.slotConfig;
        if (config == null) {
            return 1;
        }
        return config.getAdType();
    }

    /**
     * Returns the page config's max count, or 16 when no page config is set. toJson writes it into
     * the page sub-object.
     */
    public int getLimitAdCount() {
        PageConfig config = this.pageConfig;
        if (config == null) {
            return 16;
        }
        return config.getMaxCount();
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public int getShowStartCount() {
        return showStartCount;
    }

    /**
     * Returns the stored flag only when the rate percent is exactly 100 and AdBankConfig.getMode
     * does not report 2; otherwise 0. Because getRatePercent turns a rate of 0 into 100, a model
     * whose rate was never set positive still passes the first test. For example, ratePercent 0
     * with bank mode 1 returns cacheFlag, while ratePercent 80 returns 0.
     */
    public int getCacheFlag() {
        if (getRatePercent() == 100.0F && AdBankConfig.getMode(this) != 2) {
            return cacheFlag;
        }
        return 0;
    }

    public boolean isOpenAd() {
        return openAd;
    }

    public int getLoadedCount() {
        return loadedCount;
    }

    public String getTitle() {
        return title;
    }

    public String getExtString() {
        return extString;
    }

    public boolean isShowed() {
        return showed;
    }

    public AdSettingsCache getSettingsCache() {
        return settingsCache;
    }

    public JSONObject getInteractionJson() {
        return interactionJson;
    }

    public int getWeight() {
        return weight;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getMaterialType() {
        return materialType;
    }

    public String getAdTag() {
        return adTag;
    }

    public int getCacheLevel() {
        return cacheLevel;
    }

    public String getRequestId() {
        return requestId;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    /**
     * Without a slot config it returns a fixed decoded string instead of null, so toJson always
     * has a file name value to write.
     */
    public String getFileName() {
        AdSlotConfig config = this.slotConfig;
        if (config == null) {
            return TextDecoder.decode(new byte[]{}, 144);
        }
        return config.getFileName();
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * adTypeCode starts at -1, so this is false until setAdTypeCode stores 3.
     */
    public boolean isInteractiveType() {
        return adTypeCode == 3;
    }

    /**
     * True only when interactionType is exactly 1; the field defaults to 0.
     */
    public boolean isClickInteraction() {
        return getInteractionType() == 1;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public String getHostName() {
        return hostName;
    }

    public AdBankConfig getBankConfig() {
        return bankConfig;
    }

    public JSONObject getMediaJson() {
        return mediaJson;
    }

    public UGenoLayoutParams getUgenoLayoutParams() {
        return ugenoLayoutParams;
    }

    /**
     * Any stored value other than 2 is rewritten to 1 and saved, so this returns only 1 or 2. For
     * example, after setDisplayMode(5), this call stores and returns 1.
     */
    public int getDisplayMode() {
        if (displayMode != 2) {
            displayMode = 1;
        }
        return displayMode;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public JSONObject getSdkJson() {
        return sdkJson;
    }

    public List<String> getShowTrackingUrls() {
        return showTrackingUrls;
    }

    public String getMatchKey() {
        return matchKey;
    }

    /**
     * Falls back to 30 when no page config is set.
     */
    public int getPageTimeout() {
        PageConfig config = this.pageConfig;
        if (config == null) {
            return 30;
        }
        return config.getTimeout();
    }

    /**
     * Two models are equal when they are the same class and have equal uniqueId and rawJson
     * strings; no other field takes part. hashCode combines the same two fields, so the two
     * methods stay consistent. Both fields must be non-null on this side, because they are
     * dereferenced directly.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            AdModel adModel = (AdModel) obj;
            if (uniqueId.equals(adModel.uniqueId) && rawJson.equals(adModel.rawJson)) {
                return true;
            }
        }
        return false;
    }

    public JSONObject getLogExtraJson() {
        return logExtraJson;
    }

    public ReportConfig getReportConfig() {
        return reportConfig;
    }

    /**
     * A non-empty description is trimmed and the trimmed text is stored back, so later reads skip
     * the work. Null and empty values are returned unchanged.
     */
    public String getDescription() {
        if (!TextUtils.isEmpty(description)) {
            description = description.trim();
        }
        return description;
    }

    public String getMediaTag() {
        return mediaTag;
    }

    public String getCodeId() {
        return codeId;
    }

    /**
     * True only when exactly one item is recorded as loaded; 0 or 2 both give false.
     */
    public boolean isSingleLoaded() {
        return loadedCount == 1;
    }

    public String getSlotId() {
        return slotId;
    }

    /**
     * Returns an empty string, not null, when no slot config is set.
     */
    public String getSlotName() {
        AdSlotConfig config = this.slotConfig;
        if (config == null) {
            return "";
        }
        return config.getName();
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public String getChannel() {
        return channel;
    }

    public PlayConfig getPlayConfig() {
        return playConfig;
    }

    public JSONObject getRenderJson() {
        return renderJson;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public ClickExtra getClickExtra() {
        return clickExtra;
    }

    /**
     * Falls back to 56 when no slot config is set.
     */
    public int getIconSize() {
        AdSlotConfig config = this.slotConfig;
        if (config == null) {
            return 56;
        }
        return config.getIconSize();
    }

    /**
     * Parses rawJson on first use and caches the result. The cache stays null when rawJson is
     * empty or not valid JSON, so a later call tries again. Once an object is cached, it is
     * returned even if setRawJson changes the string afterwards.
     */
    public JSONObject getRawJsonObject() {
        if (rawJsonObject == null) {
            try {
                if (!TextUtils.isEmpty(rawJson)) {
                    rawJsonObject = new JSONObject(rawJson);
                }
            } catch (JSONException ignored) {
            }
        }
        return rawJsonObject;
    }

    public TypeConfigHolder getTypeConfigHolder() {
        return typeConfigHolder;
    }

    public boolean isPrefetched() {
        return prefetched;
    }

    /**
     * Falls back to 50 when no slot config is set.
     */
    public int getMarginSize() {
        AdSlotConfig config = this.slotConfig;
        if (config == null) {
            return 50;
        }
        return config.getMarginSize();
    }

    /**
     * Falls back to 0 when no slot config is set.
     */
    public int getSlotOffset() {
        AdSlotConfig config = this.slotConfig;
        if (config == null) {
            return 0;
        }
        return config.getOffset();
    }

    /**
     * Computed as uniqueId.hashCode() * 31 + rawJson.hashCode(), from the same two fields equals
     * compares. For example, hashes of 2 and 5 give 2 * 31 + 5 = 67. Both fields must be non-null.
     */
    @Override
    public int hashCode() {
        int i = uniqueId.hashCode() * 31;
        return rawJson.hashCode() + i;
    }

    /**
     * Returns null when no slot config is set. toJson then puts null for this key, which the
     * Android JSONObject treats as removing the key.
     */
    public AdSlotConfig.SizeRange getSecondaryRange() {
        AdSlotConfig config = this.slotConfig;
        if (config != null) {
            return config.getSecondaryRange();
        }
        return null;
    }

    public AdStatus getAdStatus() {
        return adStatus;
    }

    public int getLandingType() {
        return landingType;
    }

    public AdKind getAdKind() {
        return adKind;
    }

    public boolean isReady() {
        return ready;
    }

    public Flags getFlags() {
        return flags;
    }

    public String getVersionText() {
        return versionText;
    }

    public String getMarketUrl() {
        return marketUrl;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public JSONObject getExtraPayload() {
        return extraPayload;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isIncludeExtra() {
        return includeExtra;
    }

    /**
     * Builds a new JSONObject on every call from the current getters. Most sections sit in their
     * own try block, so a failure loses only that section's keys. The large first block is the
     * exception: one failure inside it skips every key after the failing put within that block.
     * Several getters called here, such as getDescription, getDisplayMode, getSkipDelay and
     * getRatePercent, can correct and store their field as a side effect.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // Any exception in this block is swallowed by the catch at its end. Keys already put
            // stay in the object, and everything after the failing put, up to the end of the
            // block, is skipped.
            json.put(TextDecoder.decode(new byte[]{}, 23), getTitle());
            json.put(TextDecoder.decode(new byte[]{}, 85), getExpireSeconds());
            json.put(TextDecoder.decode(new byte[]{}, 3), getMaterialType());
            json.put(TextDecoder.decode(new byte[]{}, 189), getPackageName());
            json.put(StringDecoder.decode(new byte[]{}, 126), getLandingStyle());
            json.put(TextDecoder.decode(new byte[]{}, 163), getRenderSequence());
            json.put(StringDecoder.decode(new byte[]{}, 50), getSourceName());
            json.put(StringDecoder.decode(new byte[]{}, 140), getStatsJson());
            json.put(TextDecoder.decode(new byte[]{}, 86), getExtraJson());
            json.put(TextDecoder.decode(new byte[]{}, 97), getUniqueId());
            json.put(StringDecoder.decode(new byte[]{}, 101), getRequestId());
            json.put(StringDecoder.decode(new byte[]{}, 211), getAdTag());
            json.put(TextDecoder.decode(new byte[]{}, 93), isIntercept());
            json.put(TextDecoder.decode(new byte[]{}, 125), getCacheFlag());
            json.put(TextDecoder.decode(new byte[]{}, 123), getErrorCode());
            json.put(StringDecoder.decode(new byte[]{}, 90), getLiveFlag());
            json.put(TextDecoder.decode(new byte[]{}, 148), getPlayCount());
            json.put(StringDecoder.decode(new byte[]{}, 219), getLandingType());
            json.put(StringDecoder.decode(new byte[]{}, 118), getRetryTimes());
            json.put(TextDecoder.decode(new byte[]{}, 17), isPlayMuted());
            json.put(StringDecoder.decode(new byte[]{}, 89), getShowPosition());
            json.put(TextDecoder.decode(new byte[]{}, 127), getStartTimestamp());
            json.put(StringDecoder.decode(new byte[]{}, 209), getEndTimestamp());
            json.put(TextDecoder.decode(new byte[]{}, 131), getLoadIndex());
            // Screen orientation and screen mode are nested in their own sub-object; their setters
            // only ever store 1 or 2.
            JSONObject screenJson = new JSONObject();
            screenJson.put(TextDecoder.decode(new byte[]{}, 77), getOrientationMode());
            screenJson.put(TextDecoder.decode(new byte[]{}, 224), getScreenMode());
            json.put(StringDecoder.decode(new byte[]{}, 170), screenJson);
            // The icon object is written only when an icon exists and its URL is non-empty. An
            // icon without a URL adds nothing.
            AdImage iconImage = getIcon();
            if (iconImage != null && !TextUtils.isEmpty(iconImage.getUrl())) {
                JSONObject iconJson = new JSONObject();
                iconJson.put(TextDecoder.decode(new byte[]{}, 249), iconImage.getUrl());
                iconJson.put(TextDecoder.decode(new byte[]{}, 207), iconImage.getWidth());
                iconJson.put(TextDecoder.decode(new byte[]{}, 242), iconImage.getHeight());
                json.put(TextDecoder.decode(new byte[]{}, 65), iconJson);
            }
            JSONObject logExtra = getLogExtraJson();
            if (logExtra != null) {
                json.put(TextDecoder.decode(new byte[]{}, 206), logExtra);
            }
            JSONObject media = getMediaJson();
            if (media != null) {
                json.put(TextDecoder.decode(new byte[]{}, 47), media);
            }
            // bundle starts non-null, so this object is written unless setVideoBundle stored null.
            VideoBundle bundle = getVideoBundle();
            if (bundle != null) {
                JSONObject bundleJson = new JSONObject();
                bundleJson.put(TextDecoder.decode(new byte[]{}, 203), bundle.type);
                bundleJson.put(StringDecoder.decode(new byte[]{}, 111), bundle.width);
                bundleJson.put(StringDecoder.decode(new byte[]{}, 158), bundle.height);
                bundleJson.put(TextDecoder.decode(new byte[]{}, 67), bundle.duration);
                bundleJson.put(TextDecoder.decode(new byte[]{}, 78), bundle.size);
                bundleJson.put(TextDecoder.decode(new byte[]{}, 213), bundle.ratio);
                json.put(StringDecoder.decode(new byte[]{}, 86), bundleJson);
            }
            // The extra info is converted by AdModelJson; when setExtraInfo has wrapped an
            // existing value, the wrapper is what gets converted.
            AdExtraInfo extra = getExtraInfo();
            if (extra != null) {
                JSONObject extraJson = AdModelJson.toJson(extra);
                json.put(StringDecoder.decode(new byte[]{}, 232), extraJson);
            }
            // Entries are not null-checked here. A null image throws, and the catch at the end of
            // the block absorbs it, so every key after this point in the first block is lost. The
            // report-list loop further down skips null entries instead.
            List<AdImage> imageList = getImages();
            if (imageList != null) {
                JSONArray array = new JSONArray();
                for (AdImage image : imageList) {
                    JSONObject imageJson = new JSONObject();
                    imageJson.put(TextDecoder.decode(new byte[]{}, 193), image.getUrl());
                    imageJson.put(TextDecoder.decode(new byte[]{}, 189), image.getWidth());
                    imageJson.put(StringDecoder.decode(new byte[]{}, 216), image.getHeight());
                    imageJson.put(TextDecoder.decode(new byte[]{}, 249), image.getDuration());
                    imageJson.put(StringDecoder.decode(new byte[]{}, 172), image.getImageType());
                    array.put(imageJson);
                }
                json.put(StringDecoder.decode(new byte[]{}, 223), array);
            }
            // Each URL string is copied into a new array in list order. An empty list still writes
            // an empty array.
            List<String> showUrls = getShowTrackingUrls();
            if (showUrls != null) {
                JSONArray array = new JSONArray();
                for (String url : showUrls) {
                    array.put(url);
                }
                json.put(TextDecoder.decode(new byte[]{}, 239), array);
            }
            List<String> clickUrls = getClickTrackingUrls();
            if (clickUrls != null) {
                JSONArray array = new JSONArray();
                for (String url : clickUrls) {
                    array.put(url);
                }
                json.put(StringDecoder.decode(new byte[]{}, 7), array);
            }
            json.put(TextDecoder.decode(new byte[]{}, 13), getButtonText());
            json.put(StringDecoder.decode(new byte[]{}, 177), getSourceInfo());
            json.put(TextDecoder.decode(new byte[]{}, 207), getExpireAt());
            json.put(TextDecoder.decode(new byte[]{}, 189), getAdId());
            json.put(TextDecoder.decode(new byte[]{}, 82), getRawJson());
            json.put(StringDecoder.decode(new byte[]{}, 175), getRequestKey());
            json.put(TextDecoder.decode(new byte[]{}, 206), getImageMode());
            json.put(StringDecoder.decode(new byte[]{}, 63), getRewardAmount());
            json.put(StringDecoder.decode(new byte[]{}, 234), getClickArea());
            json.put(StringDecoder.decode(new byte[]{}, 191), getInteractionTag());
            json.put(TextDecoder.decode(new byte[]{}, 21), getRenderMode());
            json.put(TextDecoder.decode(new byte[]{}, 111), getSlotIndex());
            json.put(StringDecoder.decode(new byte[]{}, 247), getPageIndex());
            json.put(TextDecoder.decode(new byte[]{}, 26), getPreloadType());
            json.put(TextDecoder.decode(new byte[]{}, 44), getDisplayMode());
            json.put(StringDecoder.decode(new byte[]{}, 237), getRatePercent());
            json.put(StringDecoder.decode(new byte[]{}, 233), getClickAreaRatio());
            json.put(TextDecoder.decode(new byte[]{}, 128), getSkipDelay());
            // Download details are nested only when a DownloadInfo is set; otherwise the key is
            // absent.
            DownloadInfo download = getDownloadInfo();
            if (download != null) {
                JSONObject downloadJson = new JSONObject();
                downloadJson.put(StringDecoder.decode(new byte[]{}, 235), download.getName());
                downloadJson.put(TextDecoder.decode(new byte[]{}, 21), download.getPackageName());
                downloadJson.put(TextDecoder.decode(new byte[]{}, 6), download.getUrl());
                downloadJson.put(TextDecoder.decode(new byte[]{}, 145), download.getScore());
                downloadJson.put(TextDecoder.decode(new byte[]{}, 65), download.getCommentCount());
                downloadJson.put(TextDecoder.decode(new byte[]{}, 155), download.getSize());
                downloadJson.put(TextDecoder.decode(new byte[]{}, 156), download.getExtraUrl());
                json.put(StringDecoder.decode(new byte[]{}, 93), downloadJson);
            }
            // From here the helper objects receive the top-level JSONObject and add their own keys
            // to it, so they share one key space with the keys put here. A put with an existing
            // key replaces the earlier value, so the order of these calls decides which value
            // remains.
            Flags adFlags = getFlags();
            if (adFlags != null) {
                json.put(TextDecoder.decode(new byte[]{}, 199), adFlags.toJson());
            }
            if (getVideoConfig() != null) {
                getVideoConfig().toJson(json);
            }
            if (getSdkConfig() != null) {
                getSdkConfig().putInto(json);
            }
            if (getAdKind() != null) {
                getAdKind().writeTo(json);
            }
            if (getDislikeGroup() != null) {
                getDislikeGroup().fillJson(json);
            }
            if (getBankConfig() != null) {
                getBankConfig().writeTo(json);
            }
            if (getAdSettings() != null) {
                getAdSettings().writeTo(json);
            }
            if (getPlayableConfig() != null) {
                getPlayableConfig().writeTo(json);
            }
            if (getToggleConfig() != null) {
                getToggleConfig().writeTo(json);
            }
            if (getVideoFlag() != null) {
                getVideoFlag().writeToJson(json);
            }
            if (getFrequencyConfig() != null) {
                getFrequencyConfig().toJson(json);
            }
            if (getPlayConfig() != null) {
                getPlayConfig().writeToJson(json);
            }
            if (getRetryConfig() != null) {
                getRetryConfig().toJson(json);
            }
            json.put(StringDecoder.decode(new byte[]{}, 199), getPriority());
            json.put(StringDecoder.decode(new byte[]{}, 215), getCacheTime());
            json.put(TextDecoder.decode(new byte[]{}, 106), getMarketUrl());
            json.put(StringDecoder.decode(new byte[]{}, 222), getMatchKey());
            json.put(TextDecoder.decode(new byte[]{}, 172), getAdStyle());
            json.put(StringDecoder.decode(new byte[]{}, 6), getCountdownType());
            json.put(StringDecoder.decode(new byte[]{}, 101), getShowIndex());
            if (getVideoInfoHolder() != null) {
                getVideoInfoHolder().writeToJson(json);
            }
            if (getBannerInfo() != null) {
                getBannerInfo().writeTo(json);
            }
            json.put(TextDecoder.decode(new byte[]{}, 31), getCloseType());
            json.put(StringDecoder.decode(new byte[]{}, 49), getMuteType());
            // Every slot value comes from a getter that falls back to a fixed default when
            // slotConfig is null, so this object is written even without a slot config. The two
            // size ranges and the animation are the exception: they resolve to null and their keys
            // are dropped.
            JSONObject slotJson = new JSONObject();
            slotJson.put(TextDecoder.decode(new byte[]{}, 201), getAdType());
            slotJson.put(StringDecoder.decode(new byte[]{}, 181), getSlotName());
            slotJson.put(StringDecoder.decode(new byte[]{}, 247), getMarginSize());
            slotJson.put(TextDecoder.decode(new byte[]{}, 127), getItemWidth());
            slotJson.put(StringDecoder.decode(new byte[]{}, 149), getItemHeight());
            slotJson.put(TextDecoder.decode(new byte[]{}, 91), getIconSize());
            slotJson.put(TextDecoder.decode(new byte[]{}, 231), getSlotPosition());
            slotJson.put(StringDecoder.decode(new byte[]{}, 92), getBackgroundName());
            slotJson.put(TextDecoder.decode(new byte[]{}, 11), getFileName());
            slotJson.put(StringDecoder.decode(new byte[]{}, 141), getSlotOffset());
            slotJson.put(TextDecoder.decode(new byte[]{}, 77), getPrimaryRange() != null ? getPrimaryRange().getValue() : null);
            slotJson.put(StringDecoder.decode(new byte[]{}, 201),
                    getSecondaryRange() != null ? getSecondaryRange().getValue() : null);
            slotJson.put(TextDecoder.decode(new byte[]{}, 215), getSizeRatio());
            slotJson.put(TextDecoder.decode(new byte[]{}, 57), getAnimation() != null ? getAnimation().getValue() : null);
            json.put(StringDecoder.decode(new byte[]{}, 69), slotJson);
            // Page size falls back to 1 and page offset to 0 inline when pageConfig is null,
            // matching the defaults of the other page getters.
            JSONObject pageJson = new JSONObject();
            pageJson.put(TextDecoder.decode(new byte[]{}, 158), getPageLayoutType());
            pageJson.put(TextDecoder.decode(new byte[]{}, 61), getLimitAdCount());
            pageJson.put(TextDecoder.decode(new byte[]{}, 224), getPageTimeout());
            String pageSizeKey = StringDecoder.decode(new byte[]{}, 202);
            PageConfig config = this.pageConfig;
            pageJson.put(pageSizeKey, config == null ? 1 : config.getPageSize());
            String pageOffsetKey = TextDecoder.decode(new byte[]{}, 233);
            PageConfig config1 = this.pageConfig;
            pageJson.put(pageOffsetKey, config1 == null ? 0 : config1.getPageOffset());
            json.put(TextDecoder.decode(new byte[]{}, 112), pageJson);
            // Without a rate config this writes mode 0 with start and end values of 90.
            JSONObject rateJson = new JSONObject();
            rateJson.put(StringDecoder.decode(new byte[]{}, 55), getRateMode());
            rateJson.put(StringDecoder.decode(new byte[]{}, 242), getRateStartValue());
            rateJson.put(TextDecoder.decode(new byte[]{}, 17), getRateEndValue());
            json.put(StringDecoder.decode(new byte[]{}, 253), rateJson);
            // Entries are copied one by one into a fresh object; an empty map still writes an
            // empty object under this key.
            if (getExtraParams() != null) {
                JSONObject paramsJson = new JSONObject();
                Set<Map.Entry<String, Object>> entries = getExtraParams().entrySet();
                if (entries != null && !entries.isEmpty()) {
                    for (Map.Entry<String, Object> entry : entries) {
                        paramsJson.put(entry.getKey(), entry.getValue());
                    }
                }
                json.put(TextDecoder.decode(new byte[]{}, 255), paramsJson);
            }
            json.put(TextDecoder.decode(new byte[]{}, 254), isDownloadable());
            json.put(StringDecoder.decode(new byte[]{}, 146), getPlayableFlag());
            json.put(StringDecoder.decode(new byte[]{}, 169), getAdPosition());
            json.put(StringDecoder.decode(new byte[]{}, 16), preloadFlag);
            json.put(TextDecoder.decode(new byte[]{}, 28), clickTimeout);
            UGenoLayoutParams layoutParams = getUgenoLayoutParams();
            if (layoutParams != null) {
                JSONObject layoutJson = new JSONObject();
                layoutJson.put(TextDecoder.decode(new byte[]{}, 27), layoutParams.getTemplateId());
                layoutJson.put(StringDecoder.decode(new byte[]{}, 51), layoutParams.getTemplateUrl());
                layoutJson.put(StringDecoder.decode(new byte[]{}, 150), layoutParams.getTemplateMd5());
                layoutJson.put(StringDecoder.decode(new byte[]{}, 187), layoutParams.getTemplateVersion());
                json.put(StringDecoder.decode(new byte[]{}, 250), layoutJson);
            }
            UgenoVideoParams videoParams = getUgenoVideoParams();
            if (videoParams != null) {
                JSONObject videoJson = new JSONObject();
                videoJson.put(StringDecoder.decode(new byte[]{}, 117), videoParams.getTemplateId());
                videoJson.put(TextDecoder.decode(new byte[]{}, 232), videoParams.getTemplateUrl());
                videoJson.put(TextDecoder.decode(new byte[]{}, 121), videoParams.getTemplateMd5());
                videoJson.put(TextDecoder.decode(new byte[]{}, 111), videoParams.getTemplateVersion());
                videoJson.putOpt(StringDecoder.decode(new byte[]{}, 98), videoParams.getExtra());
                json.put(TextDecoder.decode(new byte[]{}, 124), videoJson);
            }
            json.put(TextDecoder.decode(new byte[]{}, 145), getExt());
            json.put(TextDecoder.decode(new byte[]{}, 233), getLayoutType());
            json.put(TextDecoder.decode(new byte[]{}, 156), getGroupId());
            json.put(TextDecoder.decode(new byte[]{}, 101), getExtString());
            json.put(StringDecoder.decode(new byte[]{}, 56), getTemplateId());
            json.put(StringDecoder.decode(new byte[]{}, 235), isIncludeExtra());
            // The volatile payload is read and written only when includeExtra is true; otherwise
            // only the boolean flag appears.
            if (isIncludeExtra()) {
                json.put(StringDecoder.decode(new byte[]{}, 40), getExtraPayload());
            }
            json.put(StringDecoder.decode(new byte[]{}, 85), getMediaExtra());
            json.put(TextDecoder.decode(new byte[]{}, 247), isGestureEnabled());
            AdMaterial adMaterial = getMaterial();
            if (adMaterial != null) {
                JSONObject materialJson = new JSONObject();
                materialJson.put(TextDecoder.decode(new byte[]{}, 96), adMaterial.getTitle());
                materialJson.put(TextDecoder.decode(new byte[]{}, 237), adMaterial.getDescription());
                materialJson.put(StringDecoder.decode(new byte[]{}, 109), adMaterial.getIconUrl());
                materialJson.put(TextDecoder.decode(new byte[]{}, 92), adMaterial.getImageUrl());
                materialJson.put(StringDecoder.decode(new byte[]{}, 52), adMaterial.getVideoUrl());
                materialJson.put(TextDecoder.decode(new byte[]{}, 154), adMaterial.getButtonText());
                materialJson.put(StringDecoder.decode(new byte[]{}, 179), adMaterial.getAppName());
                materialJson.put(TextDecoder.decode(new byte[]{}, 253), adMaterial.getScore());
                materialJson.put(StringDecoder.decode(new byte[]{}, 117), adMaterial.getSource());
                materialJson.put(TextDecoder.decode(new byte[]{}, 243), adMaterial.getDuration());
                materialJson.put(StringDecoder.decode(new byte[]{}, 84), adMaterial.getWidth());
                materialJson.put(StringDecoder.decode(new byte[]{}, 82), adMaterial.getHeight());
                json.put(TextDecoder.decode(new byte[]{}, 32), materialJson);
            }
            VideoMeta meta = getVideoMeta();
            if (meta != null) {
                JSONObject metaJson = new JSONObject();
                metaJson.put(StringDecoder.decode(new byte[]{}, 70), meta.getTemplateId());
                metaJson.put(StringDecoder.decode(new byte[]{}, 163), meta.getTemplateData());
                metaJson.put(StringDecoder.decode(new byte[]{}, 122), meta.getTemplateVersion());
                json.put(StringDecoder.decode(new byte[]{}, 25), metaJson);
            }
            if (getSdkJson() != null) {
                json.put(StringDecoder.decode(new byte[]{}, 101), getSdkJson());
            }
            json.put(TextDecoder.decode(new byte[]{}, 32), getAdTypeCode());
            json.put(StringDecoder.decode(new byte[]{}, 195), getShowStartCount());
            // setDynamicFlag already limits the field to 0 or 1; the ternary keeps the written
            // value within 0 or 1 as well.
            json.put(TextDecoder.decode(new byte[]{}, 126), getDynamicFlag() == 1 ? 1 : 0);
            json.put(TextDecoder.decode(new byte[]{}, 8), getSource());
            json.put(StringDecoder.decode(new byte[]{}, 160), getLandingPageUrl());
            json.put(TextDecoder.decode(new byte[]{}, 127), getHostName());
            json.put(StringDecoder.decode(new byte[]{}, 157), getDescription());
            json.put(TextDecoder.decode(new byte[]{}, 84), getCacheLevel());
            json.put(StringDecoder.decode(new byte[]{}, 118), getQuality());
            json.put(TextDecoder.decode(new byte[]{}, 228), getVolumePercent());
            json.put(TextDecoder.decode(new byte[]{}, 10), getRatingLevel());
            json.put(TextDecoder.decode(new byte[]{}, 165), getShowDuration());
            json.put(StringDecoder.decode(new byte[]{}, 25), getFallbackType());
            json.put(StringDecoder.decode(new byte[]{}, 182), getCountdownLimit());
            json.put(TextDecoder.decode(new byte[]{}, 95), getOrientation());
            json.put(StringDecoder.decode(new byte[]{}, 201), getNetworkType());
            json.put(StringDecoder.decode(new byte[]{}, 249), getResponseTimeout());
            json.put(StringDecoder.decode(new byte[]{}, 57), getStyleType());
            json.put(TextDecoder.decode(new byte[]{}, 22), getMediaTag());
            json.put(TextDecoder.decode(new byte[]{}, 32), getAdCacheTime());
            json.put(StringDecoder.decode(new byte[]{}, 48), getCodeId());
            json.put(StringDecoder.decode(new byte[]{}, 18), isShowed());
            json.put(StringDecoder.decode(new byte[]{}, 213), getVideoId());
            json.put(TextDecoder.decode(new byte[]{}, 80), getLandingTag());
            json.put(TextDecoder.decode(new byte[]{}, 204), isReady());
            json.put(StringDecoder.decode(new byte[]{}, 216), getLoadTime());
            json.put(TextDecoder.decode(new byte[]{}, 228), getReceiveTime());
            // The public materialInfo field is read directly instead of through getMaterialInfo;
            // it serialises itself through toJsonObject.
            if (materialInfo != null) {
                json.put(StringDecoder.decode(new byte[]{}, 115), materialInfo.toJsonObject());
            }
            AdAction adAction = getAction();
            if (adAction != null) {
                JSONObject actionJson = new JSONObject();
                actionJson.put(StringDecoder.decode(new byte[]{}, 129), adAction.getType());
                actionJson.put(StringDecoder.decode(new byte[]{}, 164), adAction.getUrl());
                actionJson.put(TextDecoder.decode(new byte[]{}, 243), adAction.getExtra());
                json.put(TextDecoder.decode(new byte[]{}, 165), actionJson);
            }
            json.put(StringDecoder.decode(new byte[]{}, 152), getSourceType());
        } catch (Exception ignored) {
        }
        // This call sits outside any try block, so a runtime exception from writeTo reaches the
        // caller of toJson and no later section is written.
        if (getAdStatus() != null) {
            getAdStatus().writeTo(json);
        }
        // Failures from here on are isolated block by block. A JSONException in one block is
        // logged or ignored, and the blocks after it still run.
        try {
            json.put(TextDecoder.decode(new byte[]{}, 96), getClickId());
            json.put(StringDecoder.decode(new byte[]{}, 109), getWeight());
            json.put(StringDecoder.decode(new byte[]{}, 161), getInteractionStyle());
            json.put(TextDecoder.decode(new byte[]{}, 1), getSlotId());
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        try {
            json.put(TextDecoder.decode(new byte[]{}, 197), getDownloadUrl());
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        // Like the status writer above, these two helpers run outside a try block, so their
        // runtime exceptions also propagate to the caller.
        AdDataHolder holder = getDataHolder();
        if (holder != null) {
            holder.writeTo(json);
        }
        AdTypeConfig adTypeConfig = getTypeConfig();
        if (adTypeConfig != null) {
            adTypeConfig.writeTo(json);
        }
        // Tracking details are nested only when track info is present; a failure drops just this
        // object.
        AdTrackInfo track = getTrackInfo();
        if (track != null) {
            try {
                JSONObject trackJson = new JSONObject();
                trackJson.put(StringDecoder.decode(new byte[]{}, 138), track.getId());
                trackJson.put(StringDecoder.decode(new byte[]{}, 251), track.getType());
                trackJson.put(StringDecoder.decode(new byte[]{}, 205), track.getUrl());
                trackJson.put(TextDecoder.decode(new byte[]{}, 70), track.getName());
                trackJson.put(TextDecoder.decode(new byte[]{}, 62), track.getExtra());
                trackJson.put(StringDecoder.decode(new byte[]{}, 86), track.getCount());
                json.put(TextDecoder.decode(new byte[]{}, 141), trackJson);
            } catch (Exception ignored) {
            }
        }
        // Dynamic config fields are nested in one object; any exception drops the whole object
        // silently.
        DynamicAdConfig dynamic = getDynamicConfig();
        if (dynamic != null) {
            try {
                JSONObject dynamicJson = new JSONObject();
                dynamicJson.put(TextDecoder.decode(new byte[]{}, 16), dynamic.getId());
                dynamicJson.put(StringDecoder.decode(new byte[]{}, 19), dynamic.getUrl());
                dynamicJson.put(StringDecoder.decode(new byte[]{}, 24), dynamic.getMd5());
                dynamicJson.put(StringDecoder.decode(new byte[]{}, 178), dynamic.getVersion());
                dynamicJson.put(TextDecoder.decode(new byte[]{}, 216), dynamic.getType());
                dynamicJson.put(StringDecoder.decode(new byte[]{}, 83), dynamic.getName());
                dynamicJson.put(StringDecoder.decode(new byte[]{}, 94), dynamic.getExtra());
                json.put(StringDecoder.decode(new byte[]{}, 82), dynamicJson);
            } catch (Exception ignored) {
            }
        }
        CacheInfo cache = getCacheInfo();
        if (cache != null) {
            try {
                json.put(StringDecoder.decode(new byte[]{}, 210), cache.toJson());
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }
        AdSettings2 adSettings2 = getSettings2();
        if (adSettings2 != null) {
            try {
                json.put(StringDecoder.decode(new byte[]{}, 53), adSettings2.toJson());
            } catch (JSONException ignored) {
            }
        }
        ReportConfig report = getReportConfig();
        if (report != null) {
            try {
                json.put(TextDecoder.decode(new byte[]{}, 8), report.toJson());
            } catch (JSONException ignored) {
            }
        }
        JSONObject interaction = getInteractionJson();
        if (interaction != null) {
            try {
                json.put(StringDecoder.decode(new byte[]{}, 82), interaction);
            } catch (Exception ignored) {
            }
        }
        AdAppInfo app = getAppInfo();
        if (app != null) {
            try {
                JSONObject appJson = new JSONObject();
                appJson.put(StringDecoder.decode(new byte[]{}, 97), app.getId());
                appJson.put(StringDecoder.decode(new byte[]{}, 205), app.getName());
                json.put(StringDecoder.decode(new byte[]{}, 214), appJson);
            } catch (Exception ignored) {
            }
        }
        try {
            json.put(StringDecoder.decode(new byte[]{}, 116), isPrefetched());
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        // The order type is written only alongside a non-empty order id; with an empty id neither
        // key appears.
        try {
            json.put(TextDecoder.decode(new byte[]{}, 107), getRequestTag());
            String order = getOrderId();
            if (!TextUtils.isEmpty(order)) {
                json.put(StringDecoder.decode(new byte[]{}, 223), order);
                json.put(TextDecoder.decode(new byte[]{}, 191), getOrderType());
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        try {
            json.put(TextDecoder.decode(new byte[]{}, 27), getRenderJson());
            json.put(TextDecoder.decode(new byte[]{}, 241), getTemplateJson());
            json.put(StringDecoder.decode(new byte[]{}, 163), getStyleJson());
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        // Throwable is caught here and in the next block, so even errors thrown by the plugin or
        // retry writers leave the rest of toJson running.
        try {
            AdPluginHolder plugin = this.pluginHolder;
            if (plugin != null) {
                plugin.writeTo(json);
            }
        } catch (Throwable ignored) {
        }
        try {
            RetryConfig retry = this.retryConfig;
            if (retry != null) {
                retry.toJson(json);
            }
        } catch (Throwable ignored) {
        }
        // The report list is written as an object holding a group part and a media part, and the
        // media part holds separate image and video arrays. Null entries in either list are
        // skipped rather than aborting the section.
        AdReportList mediaList = getReportList();
        if (mediaList != null) {
            try {
                JSONObject groupJson = new JSONObject();
                groupJson.put(StringDecoder.decode(new byte[]{}, 3), mediaList.getGroupId());
                JSONArray imageArray = new JSONArray();
                List<AdImage> imageList = mediaList.getImages();
                if (imageList != null) {
                    for (AdImage image : imageList) {
                        if (image != null) {
                            JSONObject imageJson = new JSONObject();
                            imageJson.put(TextDecoder.decode(new byte[]{}, 56), image.getHeight());
                            imageJson.put(TextDecoder.decode(new byte[]{}, 154), image.getWidth());
                            imageJson.put(StringDecoder.decode(new byte[]{}, 168), image.getUrl());
                            imageArray.put(imageJson);
                        }
                    }
                }
                JSONArray videoArray = new JSONArray();
                List<VideoModel> videoList = mediaList.getVideos();
                if (videoList != null) {
                    for (VideoModel video : videoList) {
                        if (video != null) {
                            JSONObject videoJson = new JSONObject();
                            videoJson.put(TextDecoder.decode(new byte[]{}, 33), video.getCoverUrl());
                            videoJson.put(TextDecoder.decode(new byte[]{}, 222), video.getVideoUrl());
                            videoJson.put(StringDecoder.decode(new byte[]{}, 135), video.getDuration());
                            videoJson.put(TextDecoder.decode(new byte[]{}, 170), video.getResolution());
                            videoArray.put(videoJson);
                        }
                    }
                }
                JSONObject mediaJson = new JSONObject();
                mediaJson.put(TextDecoder.decode(new byte[]{}, 230), imageArray);
                mediaJson.put(StringDecoder.decode(new byte[]{}, 171), videoArray);
                JSONObject listJson = new JSONObject();
                listJson.put(TextDecoder.decode(new byte[]{}, 125), groupJson);
                listJson.put(StringDecoder.decode(new byte[]{}, 129), mediaJson);
                json.put(StringDecoder.decode(new byte[]{}, 6), listJson);
            } catch (JSONException ignored) {
            }
        }
        // The last block catches Throwable, so the object built so far is always returned, even
        // when this block fails.
        try {
            json.put(StringDecoder.decode(new byte[]{}, 162), getLandingMode());
            json.put(TextDecoder.decode(new byte[]{}, 221), getAutoPlayType());
            json.put(StringDecoder.decode(new byte[]{}, 10), getInteractionType());
            json.put(StringDecoder.decode(new byte[]{}, 59), isAutoPlayEnabled());
            json.put(TextDecoder.decode(new byte[]{}, 179), getLoadedCount());
        } catch (Throwable ignored) {
        }
        return json;
    }

    public String getSource() {
        return source;
    }

    public String getInteractionTag() {
        return interactionTag;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Concatenates the hash code, request key and receive time as text. For example, hash 67,
     * request key "r1" and receive time 1000 give "67r1000"; a null request key appears as the
     * text "null".
     */
    public String buildDefaultKey() {
        return hashCode() + getRequestKey() + getReceiveTime();
    }

    /**
     * True for every cache level except 1, including the default 0.
     */
    public boolean isUncached() {
        return getCacheLevel() != 1;
    }

    public String getLandingTag() {
        return landingTag;
    }

    public int getCloseType() {
        return closeType;
    }

    public AdSlotConfig getSlotConfig() {
        return slotConfig;
    }

    public int getClickArea() {
        return clickArea;
    }

    public List<AdImage> getImages() {
        return images;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public int getShowPosition() {
        return showPosition;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    /**
     * A stored delay below 0 or above 50 is replaced by 0 and saved before returning, so callers
     * only ever see 0 to 50. For example, 60 reads back as 0, while 12.5 is returned unchanged.
     */
    public float getSkipDelay() {
        float delay = this.skipDelay;
        if (delay < 0.0F || delay > 50.0F) {
            this.skipDelay = 0.0F;
        }
        return this.skipDelay;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * True only when closeType is 1; the default 0 means not closable.
     */
    public boolean isClosable() {
        return getCloseType() == 1;
    }

    public int getCountdownType() {
        return countdownType;
    }

    public CacheInfo getCacheInfo() {
        return cacheInfo;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public AdMaterial getMaterial() {
        return material;
    }

    public AdTrackInfo getTrackInfo() {
        return trackInfo;
    }

    public JSONObject getStatsJson() {
        return statsJson;
    }

    public VideoMeta getVideoMeta() {
        return videoMeta;
    }

    public int getLiveFlag() {
        return liveFlag;
    }

    public AdAction getAction() {
        return action;
    }

    public FrequencyConfig getFrequencyConfig() {
        return frequencyConfig;
    }

    public boolean isPlayMuted() {
        return playMuted;
    }

    public int getQuality() {
        return quality;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * True only when the flag stored by setAutoOpenFlag is exactly 1.
     */
    public boolean isAutoOpen() {
        return autoOpenFlag == 1;
    }

    public AdExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public com.bytedance.sdk.openadsdk.core.settings.AdExtraInfo getAdExtraInfo() {
        return adExtraInfo;
    }

    public AdConfig getAdDataCache() {
        return adDataCache;
    }

    public WebUrlInterceptor getWebUrlInterceptor() {
        return webUrlInterceptor;
    }

    public String getCreativeId() {
        return creativeId;
    }

    /**
     * Returns null when no icon is set; otherwise whatever URL the icon holds, which may itself be
     * null.
     */
    public String getIconUrl() {
        return icon == null ? null : icon.getUrl();
    }

    public LiveInteraction getLiveInteraction() {
        return liveInteraction;
    }

    public AdSessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public android.view.View getAdView() {
        return adView;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAccountTag() {
        return accountTag;
    }

    public String getLiveSchema() {
        return liveSchema;
    }

    public String getEventSource() {
        return eventSource;
    }

    public void setFromBridge(boolean fromBridge) {
        this.fromBridge = fromBridge;
    }

    public int getPreviewMode() {
        return previewMode;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public Object getRouteData() {
        return routeData;
    }

    public int getRewardType() {
        return rewardType;
    }

    public ConfigItem getConfigItem() {
        return configItem;
    }

    public JSONObject getUgenoExtra() {
        return ugenoExtra;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    /**
     * Returns the first image added, or null when none has been added.
     */
    public AdImage getImageInfo() {
        return images.isEmpty() ? null : images.get(0);
    }

    /**
     * Returns null on an empty list; a non-null first image must exist, because its getUrl is
     * called directly.
     */
    public String getImageUrl() {
        return images.isEmpty() ? null : images.get(0).getUrl();
    }

    public boolean isFlagged() {
        return flagged;
    }

    public Map<String, Object> getCpmInfo() {
        return cpmInfo;
    }

    /**
     * True when the price string is non-null and non-empty; the content is not checked.
     */
    public boolean hasRealPrice() {
        return !TextUtils.isEmpty(price);
    }

    public Object getRecordData() {
        return recordData;
    }

    public String getEventType() {
        return eventType;
    }

    public boolean isConverted() {
        return converted;
    }

    public String getSourceAdId() {
        return sourceAdId;
    }

    public boolean isForwardEnabled() {
        return forwardEnabled;
    }

    // Whether a click is requested through the host; no parser sets it.
    private boolean requestEnabled;

    public boolean isRequestEnabled() {
        return requestEnabled;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSnapshotId(String snapshotId) {
        this.snapshotId = snapshotId;
    }

    public void setPreloadCode(long preloadCode) {
        this.preloadCode = preloadCode;
    }

    public List<AdCreative> getParamList() {
        return paramList;
    }

    public AdCreative getCreative() {
        return creative;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public String getAppInfoJson() {
        return appInfoJson;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * A stored ratio outside 0.07 to 0.175 is replaced by 0.07 and saved before returning. For
     * example, 0.2 reads back as 0.07, while 0.1 is kept.
     */
    public float getClickAreaRatio() {
        float ratio = this.clickAreaRatio;
        if (ratio < 0.07F || ratio > 0.175F) {
            this.clickAreaRatio = 0.07F;
        }
        return this.clickAreaRatio;
    }

    public UgenoVideoParams getUgenoVideoParams() {
        return ugenoVideoParams;
    }

    /**
     * Falls back to 82 when no slot config is set.
     */
    public int getItemHeight() {
        AdSlotConfig config = this.slotConfig;
        if (config == null) {
            return 82;
        }
        return config.getItemHeight();
    }

    /**
     * True only when muteType is 1; muteType defaults to 0, which reads as not muted.
     */
    public boolean isMuted() {
        return getMuteType() == 1;
    }

    public int getInteractionStyle() {
        return interactionStyle;
    }

    public int getAutoPlayType() {
        return autoPlayType;
    }

    public String getClickId() {
        return clickId;
    }

    public int getLandingStyle() {
        return landingStyle;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public boolean isGestureEnabled() {
        return gestureEnabled;
    }

    public AdPluginHolder getPluginHolder() {
        return pluginHolder;
    }

    public int getNetworkType() {
        return networkType;
    }

    public AdImage getIcon() {
        return icon;
    }

    public boolean isIntercept() {
        return intercept;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public AdDataHolder getDataHolder() {
        return dataHolder;
    }

    /**
     * Returns null without a slot config; toJson then drops the animation key.
     */
    public AdSlotConfig.Animation getAnimation() {
        AdSlotConfig config = this.slotConfig;
        if (config != null) {
            return config.getAnimation();
        }
        return null;
    }

    public TrackingEvent getTrackingEvent() {
        return trackingEvent;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    /**
     * True only when autoPlayType is exactly 1.
     */
    public boolean isAutoPlay() {
        return getAutoPlayType() == 1;
    }

    /**
     * Returns 0 whenever PlayableConfig judges this model playable, whatever was stored with
     * setPlayableFlag; otherwise the stored flag.
     */
    public int getPlayableFlag() {
        if (PlayableConfig.isPlayable(this)) {
            return 0;
        }
        return playableFlag;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getDynamicFlag() {
        return dynamicFlag;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public AdAppInfo getAppInfo() {
        return appInfo;
    }

    public VideoInfoHolder getVideoInfoHolder() {
        return videoInfoHolder;
    }

    public int getPriority() {
        return priority;
    }

    public AdReportList getReportList() {
        return reportList;
    }

    public int getImageMode() {
        return imageMode;
    }

    /**
     * Falls back to 90 when no rate config is set, the same default as the end value.
     */
    public int getRateStartValue() {
        RateConfig config = this.rateConfig;
        if (config == null) {
            return 90;
        }
        return config.getStartValue();
    }

    /**
     * Reads an int from the stats JSON, defaulting to 0 when the JSON is absent or the key is
     * missing or not numeric.
     */
    public int getStatsFlag() {
        JSONObject stats = statsJson;
        if (stats != null) {
            return stats.optInt(TextDecoder.decode(new byte[]{}, 123), 0);
        }
        return 0;
    }

    /**
     * Falls back to 236 when no slot config is set.
     */
    public int getItemWidth() {
        AdSlotConfig config = this.slotConfig;
        if (config == null) {
            return 236;
        }
        return config.getItemWidth();
    }

    public int getCountdownLimit() {
        return countdownLimit;
    }

    public DynamicAdConfig getDynamicConfig() {
        return dynamicConfig;
    }

    /**
     * Requires both the enabled flag and an autoPlayType of 1. For example,
     * setAutoPlayEnabled(true) with autoPlayType 0 still gives false.
     */
    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled && isAutoPlay();
    }

    /**
     * Falls back to 0 when no rate config is set.
     */
    public int getRateMode() {
        RateConfig config = this.rateConfig;
        if (config == null) {
            return 0;
        }
        return config.getMode();
    }

    /**
     * A rate of zero or below is reset to 100 and stored, so the getter never returns a
     * non-positive value. For example, -5 becomes 100, while 37.5 is returned as stored.
     */
    public float getRatePercent() {
        if (ratePercent <= 0.0F) {
            ratePercent = 100.0F;
        }
        return ratePercent * 1000.0F / 1000.0F;
    }

    public int getRenderSequence() {
        return renderSequence;
    }

    public VideoFlag getVideoFlag() {
        return videoFlag;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getPackageName() {
        return packageName;
    }

    public JSONObject getStyleJson() {
        return styleJson;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    /**
     * Falls back to 90 when no rate config is set.
     */
    public int getRateEndValue() {
        RateConfig config = this.rateConfig;
        if (config == null) {
            return 90;
        }
        return config.getEndValue();
    }

    public VideoBundle getVideoBundle() {
        return videoBundle;
    }

    public long getCreateTime() {
        return createTime;
    }

    public RetryConfig getRetryConfig() {
        return retryConfig;
    }

    /**
     * DislikeHelper.init runs on every call, before the stored group is returned, even when that
     * group is null.
     */
    public DislikeGroup getDislikeGroup() {
        DislikeHelper.init();
        return dislikeGroup;
    }

    public int getMuteType() {
        return muteType;
    }

    /**
     * With no slot config the slot counts as enabled; otherwise the config decides.
     */
    public boolean isSlotEnabled() {
        AdSlotConfig config = this.slotConfig;
        return config == null || config.isEnabled();
    }

    /**
     * When rawJson is empty or unparsable, getRawJsonObject returns null and the resulting
     * exception is swallowed, so this returns null. A missing key also yields null, through the
     * optString fallback.
     */
    public String getRawJsonExtra() {
        String value = null;
        try {
            value = getRawJsonObject()
                    .optString(TextDecoder.decode(new byte[]{}, 251), null);
        } catch (Throwable ignored) {
        }
        return value;
    }

    public AdSettings2 getSettings2() {
        return settings2;
    }

    public AdTypeConfig getTypeConfig() {
        return typeConfig;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getLayoutType() {
        return layoutType;
    }

    /**
     * True when AppUtils.getPlayCount reports 3 or 6 for this model; any other result gives false.
     */
    public boolean isTemplateStyleMatched() {
        int style = AppUtils.getPlayCount(this);
        return style == 3 || style == 6;
    }

    public int getRenderType() {
        return renderType;
    }

    public String getExt() {
        return ext;
    }

    /**
     * True only when liveFlag is exactly 1; the default 0 means not live.
     */
    public boolean isLive() {
        return liveFlag == 1;
    }

    public List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    /**
     * When LiveReportUtils reports this model as reportable, the image checks are skipped.
     * Otherwise at least one image is needed, and each image must report isLoaded. For example,
     * image mode 4 with three images where one is not loaded returns false at the loop.
     */
    public boolean hasValidImages() {
        if (LiveReportUtils.isReportable(this)) {
            return true;
        }
        if (images.isEmpty()) {
            return false;
        }
        // image mode 4 needs at least three images
        if (imageMode == 4 && images.size() < 3) {
            return false;
        }
        for (AdImage image : images) {
            if (!image.isLoaded()) {
                return false;
            }
        }
        return true;
    }

    public int getShowDuration() {
        return showDuration;
    }

    /**
     * True only when landingMode is exactly 1.
     */
    public boolean isLandingEnabled() {
        return getLandingMode() == 1;
    }

    public boolean isValid() {
        return valid;
    }

    public JSONObject getTemplateJson() {
        return templateJson;
    }

    public AdMaterialInfo getMaterialInfo() {
        return materialInfo;
    }

    /**
     * Without a slot config it returns a fixed decoded string rather than null.
     */
    public String getBackgroundName() {
        AdSlotConfig config = this.slotConfig;
        if (config == null) {
            return StringDecoder.decode(new byte[]{}, 137);
        }
        return config.getBackgroundName();
    }

    public AdSlotConfig.SizeRange getPrimaryRange() {
        AdSlotConfig config = this.slotConfig;
        if (config != null) {
            return config.getPrimaryRange();
        }
        return null;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * The stored fallback type applies only to material type 4 with no media extra; any other
     * combination returns 0. For example, material type 4 with an empty media extra returns the
     * stored value, while a non-empty media extra returns 0.
     */
    public int getFallbackType() {
        if (materialType == 4 && TextUtils.isEmpty(mediaExtra)) {
            return fallbackType;
        }
        return 0;
    }

    public int getVolumePercent() {
        return volumePercent;
    }

    /**
     * Falls back to 0 when no slot config is set.
     */
    public int getSlotPosition() {
        AdSlotConfig config = this.slotConfig;
        if (config == null) {
            return 0;
        }
        return config.getPosition();
    }

    public long getExpireAt() {
        return expireAt;
    }

    public int getAdTypeCode() {
        return adTypeCode;
    }

    /**
     * Delegates entirely to PlayableConfig, which receives this model.
     */
    public int getPlayableStyle() {
        return PlayableConfig.getPlayableStyle(this);
    }

    public String getTemplateId() {
        return templateId;
    }

    public long getExpireSeconds() {
        return expireSeconds;
    }

    public int getStyleType() {
        return styleType;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public RateConfig getRateConfig() {
        return rateConfig;
    }

    public String getRawJson() {
        return rawJson;
    }

    /**
     * True only when both the extra string from AppUtils and matchKey are non-empty and the extra
     * string does not contain matchKey. For example, extra "abc" with key "x" gives true, key "b"
     * gives false, and an empty key gives false. AppUtils.getExtraString is called twice.
     */
    public boolean isMatchKeyMissing() {
        return !TextUtils.isEmpty(AppUtils.getExtraString(this)) && !TextUtils.isEmpty(matchKey)
                && !AppUtils.getExtraString(this).contains(matchKey);
    }

    public BannerInfo getBannerInfo() {
        return bannerInfo;
    }

    /**
     * Falls back to 2 when no page config is set.
     */
    public int getPageLayoutType() {
        PageConfig config = this.pageConfig;
        if (config == null) {
            return 2;
        }
        return config.getLayoutType();
    }

    /**
     * False when no dislike group is set. Each getDislikeGroup call also runs DislikeHelper.init,
     * so that runs twice when a group exists.
     */
    public boolean isDislikeEnabled() {
        if (getDislikeGroup() != null) {
            return getDislikeGroup().isEnabled();
        }
        return false;
    }

    public int getResponseTimeout() {
        return responseTimeout;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public int getShowIndex() {
        return showIndex;
    }

    /**
     * Prefers a key read from the log-extra JSON. When that JSON is absent or the key is empty, it
     * falls back to buildDefaultKey, so the result is never empty.
     */
    public String getLogKey() {
        JSONObject logExtra = this.logExtraJson;
        String key;
        if (logExtra != null) {
            key = logExtra.optString(StringDecoder.decode(new byte[]{}, 75));
        } else {
            key = "";
        }
        return TextUtils.isEmpty(key) ? buildDefaultKey() : key;
    }

    public long getAdCacheTime() {
        return adCacheTime;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public PlayableConfig getPlayableConfig() {
        return playableConfig;
    }

    public int getOrderType() {
        return orderType;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public int getPreloadType() {
        return preloadType;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public int getRatingLevel() {
        return ratingLevel;
    }

    public int getOrientationMode() {
        return orientationMode;
    }

    public String getAdId() {
        return adId;
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    public String getRequestKey() {
        return requestKey;
    }

    /**
     * Integer.MIN_VALUE picks a default from the slot type: 500 when getAdSlotType is 3, otherwise
     * 1000. For example, 200 is stored as 500, 4000 as 3000, and 1200 is kept.
     */
    public void setResponseTimeout(int timeout) {
        int minTimeout = 500;
        if (timeout == Integer.MIN_VALUE) {
            if (getAdSlotType() == 3) {
                timeout = 500;
            } else {
                timeout = 1000;
            }
        }
        // clamp to 500..3000
        responseTimeout = timeout >= 500 ? timeout > 3000 ? 3000 : timeout : minTimeout;
    }

    public void setPlayableFlag(int playableFlag) {
        this.playableFlag = playableFlag;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    /**
     * Values from 0 to 180 are stored as given; anything else stores 50. For example, -1 and 200
     * both become 50.
     */
    public void setCountdownLimit(int countdownLimit) {
        if (countdownLimit >= 0 && countdownLimit <= 180) {
            this.countdownLimit = countdownLimit;
            return;
        }
        this.countdownLimit = 50;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    /**
     * Stores only while the current index is 0, so the first non-zero value is kept. Calling it
     * with 0 leaves the field open for a later call.
     */
    public void setLoadIndex(int loadIndex) {
        if (this.loadIndex == 0) {
            this.loadIndex = loadIndex;
        }
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setShowStartCount(int showStartCount) {
        this.showStartCount = showStartCount;
    }

    public int getLandingMode() {
        return landingMode;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setCountdownType(int countdownType) {
        this.countdownType = countdownType;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setInteractionStyle(int interactionStyle) {
        this.interactionStyle = interactionStyle;
    }

    public void setLiveFlag(int liveFlag) {
        this.liveFlag = liveFlag;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setRenderSequence(int renderSequence) {
        this.renderSequence = renderSequence;
    }

    public void setPreloadType(int preloadType) {
        this.preloadType = preloadType;
    }

    /**
     * Values outside 0 to 100 are ignored and the previous volume is kept; the field starts at
     * 100.
     */
    public void setVolumePercent(int volumePercent) {
        if (volumePercent >= 0 && volumePercent <= 100) {
            this.volumePercent = volumePercent;
        }
    }

    public void setAdTypeCode(int adTypeCode) {
        this.adTypeCode = adTypeCode;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    /**
     * Only 1 is stored as 1; every other input, including 2 and negative values, stores 0.
     */
    public void setDynamicFlag(int flag) {
        dynamicFlag = flag != 1 ? 0 : flag;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    /**
     * Clamps to 12 to 20. For example, 5 becomes 12, 25 becomes 20, and 15 is kept.
     */
    public void setShowDuration(int duration) {
        if (duration < 12) {
            duration = 12;
        }
        showDuration = duration > 20 ? 20 : duration;
    }

    public void setLandingStyle(int landingStyle) {
        this.landingStyle = landingStyle;
    }

    public void setClickTimeout(int clickTimeout) {
        this.clickTimeout = clickTimeout;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setLandingMode(int landingMode) {
        this.landingMode = landingMode;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setAutoOpenFlag(int autoOpenFlag) {
        this.autoOpenFlag = autoOpenFlag;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setCacheFlag(int cacheFlag) {
        this.cacheFlag = cacheFlag;
    }

    /**
     * Values from 1 to 9 are stored; 0, negative values and anything above 9 store 3.
     */
    public void setRatingLevel(int ratingLevel) {
        if (ratingLevel > 0 && ratingLevel <= 9) {
            this.ratingLevel = ratingLevel;
            return;
        }
        this.ratingLevel = 3;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getLoadIndex() {
        return loadIndex;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setLoadedCount(int loadedCount) {
        this.loadedCount = loadedCount;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }

    /**
     * Stores any value; getDisplayMode later rewrites anything other than 2 to 1.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setLandingType(int landingType) {
        this.landingType = landingType;
    }

    public void setMuteType(int muteType) {
        this.muteType = muteType;
    }

    public void setFallbackType(int fallbackType) {
        this.fallbackType = fallbackType;
    }

    public void setPreloadFlag(int preloadFlag) {
        this.preloadFlag = preloadFlag;
    }

    public void setCacheLevel(int cacheLevel) {
        this.cacheLevel = cacheLevel;
    }

    public void setCreativeExtra(String creativeExtra) {
        this.creativeExtra = creativeExtra;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    /**
     * equals and hashCode read this string directly, so it must be non-null before instances are
     * compared or hashed. getRawJsonObject keeps its first successful parse, so this setter does
     * not refresh an already cached object.
     */
    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setMediaExtra(String mediaExtra) {
        this.mediaExtra = mediaExtra;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setMarketUrl(String marketUrl) {
        this.marketUrl = marketUrl;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    /**
     * Replaces the random UUID assigned at construction.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setVersionText(String versionText) {
        this.versionText = versionText;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setExtString(String extString) {
        this.extString = extString;
    }

    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Changing this changes equals and hashCode, so a model already stored in a hash-based
     * collection under its old id will not be found there afterwards.
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setInteractionTag(String interactionTag) {
        this.interactionTag = interactionTag;
    }

    public void setAutoPlayType(int autoPlayType) {
        this.autoPlayType = autoPlayType;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setMatchKey(String matchKey) {
        this.matchKey = matchKey;
    }

    public void setPrefetched(boolean prefetched) {
        this.prefetched = prefetched;
    }

    public void setMediaTag(String mediaTag) {
        this.mediaTag = mediaTag;
    }

    public void setLandingTag(String landingTag) {
        this.landingTag = landingTag;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setIncludeExtra(boolean includeExtra) {
        this.includeExtra = includeExtra;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setOpenAd(boolean openAd) {
        this.openAd = openAd;
    }

    /**
     * Does nothing for null input. Otherwise it replaces reportList with a fresh one, so a
     * previous list is discarded even when the new JSON lacks the group and media parts. The image
     * and video lists are attached before they are filled, and a missing array leaves the matching
     * list unset.
     */
    public void parseReportList(JSONObject json) {
        if (json != null) {
            reportList = new AdReportList();
            JSONObject groupJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, 149));
            if (groupJson != null) {
                reportList.setGroupId(groupJson.optString(StringDecoder.decode(new byte[]{}, 239)));
            }
            JSONObject mediaJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, 148));
            if (mediaJson != null) {
                JSONArray imageArray = mediaJson.optJSONArray(StringDecoder.decode(new byte[]{}, 59));
                int index = 0;
                if (imageArray != null) {
                    ArrayList<AdImage> imageList = new ArrayList<>();
                    reportList.setImages(imageList);
                    // Non-object entries are skipped. Missing width and height read as 0 and a
                    // missing URL as an empty string.
                    for (int i = 0; i < imageArray.length(); i++) {
                        JSONObject imageJson = imageArray.optJSONObject(i);
                        if (imageJson != null) {
                            AdImage image = new AdImage();
                            image.setWidth(imageJson.optInt(TextDecoder.decode(new byte[]{},
                                    100)));
                            image.setHeight(imageJson.optInt(TextDecoder.decode(new byte[]{},
                                    115)));
                            image.setUrl(imageJson.optString(StringDecoder.decode(new byte[]{}, 126)));
                            imageList.add(image);
                        }
                    }
                }
                JSONArray videoArray = mediaJson.optJSONArray(StringDecoder.decode(new byte[]{},
                        144));
                if (videoArray != null) {
                    ArrayList<VideoModel> videoList = new ArrayList<>();
                    reportList.setVideos(videoList);
                    // Uses the index declared before the image array, which is still 0 here
                    // because the image loop keeps its own counter.
                    for (; index < videoArray.length(); index++) {
                        JSONObject videoJson = videoArray.optJSONObject(index);
                        if (videoJson != null) {
                            VideoModel video = new VideoModel();
                            video.setCoverUrl(videoJson.optString(StringDecoder.decode(new byte[]{},
                                    18)));
                            video.setVideoUrl(videoJson.optString(StringDecoder.decode(new byte[]{},
                                    199)));
                            video.setDuration(videoJson.optDouble(TextDecoder.decode(new byte[]{}, 178)));
                            video.setResolution(videoJson.optString(TextDecoder.decode(new byte[]{}, 160)));
                            videoList.add(video);
                        }
                    }
                }
            }
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * True only when the log-extra JSON exists and its value under the decoded key reads as the
     * int 1; any exception gives false.
     */
    public static boolean isLogFlagEnabled(AdModel model) {
        try {
            if (model.getLogExtraJson() != null && model.getLogExtraJson()
                    .optInt(StringDecoder.decode(new byte[]{}, 101)) == 1) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public void setTemplateJson(JSONObject templateJson) {
        this.templateJson = templateJson;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public void setPlayMuted(boolean playMuted) {
        this.playMuted = playMuted;
    }

    public void setStyleJson(JSONObject styleJson) {
        this.styleJson = styleJson;
    }

    public void setStatsJson(JSONObject statsJson) {
        this.statsJson = statsJson;
    }

    public void setExtraPayload(JSONObject extraPayload) {
        this.extraPayload = extraPayload;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    /**
     * Zero means not provided and stores the current time in epoch seconds instead; any other
     * value, including negative ones, is stored as given.
     */
    public void setExpireSeconds(long expireSeconds) {
        if (expireSeconds != 0L) {
            this.expireSeconds = expireSeconds;
            return;
        }
        this.expireSeconds = System.currentTimeMillis() / 1000L;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Null-safe; true only for image modes 5, 15 and 166.
     */
    public static boolean isVideoImageMode(AdModel model) {
        if (model == null) {
            return false;
        }
        return model.getImageMode() == 5 || model.getImageMode() == 15 || model.getImageMode() == 166;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setLogExtraJson(JSONObject logExtraJson) {
        this.logExtraJson = logExtraJson;
    }

    /**
     * Null-safe; true only when the preload flag is exactly 1.
     */
    public static boolean isPreloadEnabled(AdModel model) {
        if (model == null) {
            return false;
        }
        return model.preloadFlag == 1;
    }

    /**
     * Stores the current epoch milliseconds as the start of the window that checkAndReportExpose
     * measures; null is ignored.
     */
    public static void markClickTime(AdModel model) {
        if (model == null) {
            return;
        }
        model.clickTime = System.currentTimeMillis();
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setSdkJson(JSONObject sdkJson) {
        this.sdkJson = sdkJson;
    }

    public void setInteractionJson(JSONObject interactionJson) {
        this.interactionJson = interactionJson;
    }

    public void setMediaJson(JSONObject mediaJson) {
        this.mediaJson = mediaJson;
    }

    public void setRenderJson(JSONObject renderJson) {
        this.renderJson = renderJson;
    }

    /**
     * Returns true and reports when a show happens within clickTimeout milliseconds of the last
     * markClickTime. It returns false for null, when no click is recorded, or when the timeout is
     * zero or less. For example, a click at 1000, a show at 1400 and a timeout of 500 give 400 <
     * 500, so the show is counted and reported; a show at 1600 is not.
     */
    public static boolean checkAndReportExpose(final AdModel model) {
        boolean inWindow = false;
        if (model == null) {
            return false;
        }
        if (model.clickTime <= 0L) {
            return false;
        }
        if (model.clickTimeout <= 0) {
            return false;
        }
        if (System.currentTimeMillis() - model.clickTime < model.clickTimeout) {
            inWindow = true;
        }
        if (inWindow) {
            // The counter is raised before the task is submitted, so the report carries a count
            // that includes this show.
            model.showCount++;
            // The task builds its report from the model's raw JSON and a small JSON of the show
            // count and click timeout, and submits it under a fixed name through EventReporter.
            EventReporter.getInstance().submitNamed(new TaskCallable() {
                @Override
                public TaskResult call() throws Exception {
                    JSONObject ext = new JSONObject();
                    ext.put(StringDecoder.decode(new byte[]{}, 174), AdModel.getShowCount(model));
                    ext.put(StringDecoder.decode(new byte[]{}, 177), AdModel.getClickTimeout(model));
                    return AdReportData.create()
                            .setType(TextDecoder.decode(new byte[]{}, 233)).setIconUrl(model.getRawJson()).setAuthor(ext.toString());
                }
            }, StringDecoder.decode(new byte[]{}, 192));
        }
        return inWindow;
    }

    /**
     * Stores any value; getSkipDelay corrects values outside 0 to 50 on the next read.
     */
    public void setSkipDelay(float skipDelay) {
        this.skipDelay = skipDelay;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    /**
     * Only exactly 1.0 or 2.0 is accepted and stored as an int; anything else, such as 1.5 or 0,
     * stores 2.
     */
    public void setOrientationMode(double mode) {
        if (mode != 2.0 && mode != 1.0) {
            orientationMode = 2;
            return;
        }
        orientationMode = (int) mode;
    }

    /**
     * Appends without a null check; a null entry here would later fail in hasValidImages and in
     * the image loop of toJson.
     */
    public void addImage(AdImage image) {
        images.add(image);
    }

    /**
     * Stores any value; getClickAreaRatio corrects values outside 0.07 to 0.175 on the next read.
     */
    public void setClickAreaRatio(float clickAreaRatio) {
        this.clickAreaRatio = clickAreaRatio;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public static boolean hasLandingStyle(AdModel model) {
        return model != null && model.getLandingStyle() == 1;
    }

    public void setAdCacheTime(long adCacheTime) {
        this.adCacheTime = adCacheTime;
    }

    public void setUgenoLayoutParams(UGenoLayoutParams ugenoLayoutParams) {
        this.ugenoLayoutParams = ugenoLayoutParams;
    }

    public void setUgenoVideoParams(UgenoVideoParams ugenoVideoParams) {
        this.ugenoVideoParams = ugenoVideoParams;
    }

    /**
     * Same rule as setOrientationMode: only 1.0 or 2.0 is stored; anything else stores 2.
     */
    public void setScreenMode(double mode) {
        if (mode != 2.0 && mode != 1.0) {
            screenMode = 2;
            return;
        }
        screenMode = (int) mode;
    }

    public void setSettingsCache(AdSettingsCache settingsCache) {
        this.settingsCache = settingsCache;
    }

    public void setRetryConfig(RetryConfig retryConfig) {
        this.retryConfig = retryConfig;
    }

    public void setAdSettings(AdSettings adSettings) {
        this.adSettings = adSettings;
    }

    public void setBankConfig(AdBankConfig bankConfig) {
        this.bankConfig = bankConfig;
    }

    public void setPlayableConfig(PlayableConfig playableConfig) {
        this.playableConfig = playableConfig;
    }

    public void setVideoFlag(VideoFlag videoFlag) {
        this.videoFlag = videoFlag;
    }

    public void setVideoBundle(VideoBundle videoBundle) {
        this.videoBundle = videoBundle;
    }

    /**
     * A non-null value replaces the current one. Null does not clear the field: an existing value
     * is wrapped in AdExtraInfoWrapper and kept, and when nothing is held the field stays null.
     */
    public void setExtraInfo(AdExtraInfo extraInfo) {
        if (extraInfo == null) {
            AdExtraInfo current = this.extraInfo;
            if (current != null) {
                this.extraInfo = new AdExtraInfoWrapper(current);
                return;
            }
        } else {
            this.extraInfo = extraInfo;
        }
    }

    public void setBannerInfo(BannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public void setSlotConfig(AdSlotConfig slotConfig) {
        this.slotConfig = slotConfig;
    }

    public void setMaterial(AdMaterial material) {
        this.material = material;
    }

    public void setVideoInfoHolder(VideoInfoHolder videoInfoHolder) {
        this.videoInfoHolder = videoInfoHolder;
    }

    public void setIcon(AdImage icon) {
        this.icon = icon;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public void setFlags(Flags flags) {
        this.flags = flags;
    }

    public void setAdKind(AdKind adKind) {
        this.adKind = adKind;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    public void setDislikeGroup(DislikeGroup dislikeGroup) {
        this.dislikeGroup = dislikeGroup;
    }

    public void setTrackingEvent(TrackingEvent trackingEvent) {
        this.trackingEvent = trackingEvent;
    }

    public void setFrequencyConfig(FrequencyConfig frequencyConfig) {
        this.frequencyConfig = frequencyConfig;
    }

    /**
     * Stores any value; getRatePercent resets non-positive values to 100 on read, which also
     * affects getCacheFlag.
     */
    public void setRatePercent(float ratePercent) {
        this.ratePercent = ratePercent;
    }

    /**
     * Besides storing the meta, a non-empty template id is registered with UgenoUtils together
     * with its template data. Setting the same meta again registers it again.
     */
    public void setVideoMeta(VideoMeta videoMeta) {
        this.videoMeta = videoMeta;
        if (videoMeta != null) {
            String templateId = videoMeta.getTemplateId();
            String templateData = this.videoMeta.getTemplateData();
            if (!TextUtils.isEmpty(templateId)) {
                UgenoUtils.registerTemplate(templateId, templateData);
            }
        }
    }

    public void setClickExtra(ClickExtra clickExtra) {
        this.clickExtra = clickExtra;
    }

    public void setPlayConfig(PlayConfig playConfig) {
        this.playConfig = playConfig;
    }

    public void setTrackInfo(AdTrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }

    public void setMaterialInfo(AdMaterialInfo materialInfo) {
        this.materialInfo = materialInfo;
    }

    public void setPageConfig(PageConfig pageConfig) {
        this.pageConfig = pageConfig;
    }

    public void setRateConfig(RateConfig rateConfig) {
        this.rateConfig = rateConfig;
    }

    public void setSdkConfig(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public void setCacheInfo(CacheInfo cacheInfo) {
        this.cacheInfo = cacheInfo;
    }

    public void setSettings2(AdSettings2 settings2) {
        this.settings2 = settings2;
    }

    public void setReportConfig(ReportConfig reportConfig) {
        this.reportConfig = reportConfig;
    }

    public void setDynamicConfig(DynamicAdConfig dynamicConfig) {
        this.dynamicConfig = dynamicConfig;
    }

    public void setAppInfo(AdAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setAction(AdAction action) {
        this.action = action;
    }

    public void setAdStatus(AdStatus adStatus) {
        this.adStatus = adStatus;
    }

    /**
     * Creates the holder on the first call and appends each later video to it, so the holder keeps
     * every video added.
     */
    public void addVideoInfo(VideoModel video) {
        if (videoInfoHolder == null) {
            videoInfoHolder = new VideoInfoHolder();
        }
        videoInfoHolder.addVideo(video);
    }

    public void setDataHolder(AdDataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    public void setTypeConfig(AdTypeConfig typeConfig) {
        this.typeConfig = typeConfig;
    }

    public void setPluginHolder(AdPluginHolder pluginHolder) {
        this.pluginHolder = pluginHolder;
    }

    public void setTypeConfigHolder(TypeConfigHolder typeConfigHolder) {
        this.typeConfigHolder = typeConfigHolder;
    }

    public ReportInfo getReportInfo() {
        return reportInfo;
    }

    public void setReportInfo(ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    public String getTrackTag() {
        return trackTag;
    }

    public String getTrackExtra() {
        return trackExtra;
    }

    /**
     * Null-safe; false for a null model.
     */
    public static boolean isSpecialAd(AdModel model) {
        return model != null && model.specialAd;
    }

    public HybridConfig getHybridConfig() {
        return hybridConfig;
    }

    public ToggleConfig getToggleConfig() {
        return toggleConfig;
    }

    public AdExtraConfig getAdExtraConfig() {
        return adExtraConfig;
    }

    public String getExtraCodeIds() {
        return extraCodeIds;
    }

    public boolean isImmersiveEnabled() {
        return immersiveEnabled;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public JSONObject getLiveInfo() {
        return liveInfo;
    }

    public String getUrlPathKey() {
        return urlPathKey;
    }

    public boolean isExcluded() {
        return excluded;
    }

    public int getDisplayType() {
        return displayType;
    }

    public long getCacheDuration() {
        return cacheDuration;
    }

    public int getAppDetailDisplayMode() {
        return appDetailDisplayMode;
    }

    public JSONObject getPreloadConfig() {
        return preloadConfig;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getLabelText() {
        return labelText;
    }

    public String getMaterialId() {
        return materialId;
    }

    public int getPopupStyle() {
        return popupStyle;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public float getBoundsPercent() {
        return boundsPercent;
    }

    public int getExposureRate() {
        return exposureRate;
    }

    public int getWatchPercent() {
        return watchPercent;
    }

    public int getSkipThreshold() {
        return skipThreshold;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public String getAppIdentity() {
        return appIdentity;
    }

    public int getPlayerType() {
        return playerType;
    }

    public int getPlayerMode() {
        return playerMode;
    }

    public void setPreloadState(int preloadState) {
        this.preloadState = preloadState;
    }

    public String getPrice() {
        return price;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public void setCreative(AdCreative creative) {
        this.creative = creative;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public String getCacheSuffix() {
        return cacheSuffix;
    }

    public String getListenerKey() {
        return listenerKey;
    }

    public int getAdLogoType() {
        return adLogoType;
    }

    public String getSkipExtra() {
        return skipExtra;
    }

    public boolean isBroadcastEnabled() {
        return broadcastEnabled;
    }

    public BroadcastInfo getBroadcastInfo() {
        return broadcastInfo;
    }

    // The config text that a shown ad broadcasts to the host's other apps.
    public static class BroadcastInfo {
        private String payload;

        public String getPayload() {
            return payload;
        }
    }

    public JSONObject getTemplateData() {
        return templateData;
    }

    public String getNumericExtra() {
        return numericExtra;
    }

    /**
     * setResponseTimeout reads this when given Integer.MIN_VALUE, so the slot type must already be
     * in place for the 500 default to apply.
     */
    public int getAdSlotType() {
        return adSlotType;
    }

    public boolean isDownloadDisabled() {
        return downloadDisabled;
    }

    public JSONObject getCacheJson() {
        return cacheJson;
    }

    public String getCacheExtra() {
        return cacheExtra;
    }

    public void setCacheExtra(String cacheExtra) {
        this.cacheExtra = cacheExtra;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public int getSlotType() {
        return slotType;
    }

    /**
     * Stores slotType, a separate field from the adSlotType that setResponseTimeout checks;
     * setting this one does not change that choice.
     */
    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Only stores the flag; none of the shown getters or toJson read it.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public AdvanceInfo getAdvanceInfo() {
        return advanceInfo;
    }

    public boolean isOpenDialogEnabled() {
        return openDialogEnabled;
    }

    public void setWindow(int window) {
        this.window = window;
    }

    public void setWindowKey(String windowKey) {
        this.windowKey = windowKey;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }
}
