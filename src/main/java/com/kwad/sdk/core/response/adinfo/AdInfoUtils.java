/*
 * Reads fields of a parsed ad response object and turns raw server codes into booleans, normalised
 * category numbers, millisecond durations and display strings for the code that shows ads and
 * grants rewards. Many methods are single field reads. The material helpers form a chain.
 * getMaterialType normalises the raw material code. getVideoMaterialFeature and
 * getDownloadMaterialFeature pick the first feature of type 1 or type 2 that has a URL, and the
 * URL, size, cover, duration and orientation helpers read from whichever feature is picked. When
 * no feature matches, those two lookups log a warning and return a new empty feature rather than
 * null. A few methods also ask ServiceProvider for app-wide services or read device state, so
 * their results can change without the ad changing.
 */
package com.kwad.sdk.core.response.adinfo;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.textcodec.runtime.decode.StringDecoder;
import com.kwad.sdk.api.model.KSAdInfoData;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.CoverImageInfo;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.service.api.AppInfoService;
import com.kwad.sdk.utils.DeviceInfoUtils;
import com.kwad.sdk.utils.DeviceUtil;
import com.kwad.sdk.utils.ObjectUtils;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.StringUtils2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.util.text.helper.MiscHelper;
import stringguard.runtime.decoder.support.core.AdListener;

import org.json.JSONObject;

/**
 * Holds no fields, so each result depends only on the ad passed in and on the services, clock and
 * device state that particular methods consult; calls need no set-up and can come in any order.
 */
public final class AdInfoUtils {

    public static String getDownloadFilePath(AdInfo adInfo) {
        return adInfo.downloadFilePath;
    }

    /**
     * The text comes from the runtime decoder on each call rather than from a stored constant, so
     * callers get a freshly built string every time.
     */
    public static String getPlaceholderText() {
        return AdListener.decode(new byte[]{},128);
    }

    /**
     * Reads adBaseInfo without a guard, so the base-info block must be present before calling.
     */
    public static long getCreativeId(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.creativeId;
    }

    /**
     * Uses the first type-1 feature with a non-empty material URL. When there is none, the empty
     * fallback feature is read, so the caller gets that object's default field value instead of an
     * exception.
     */
    public static String getVideoUrl(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature videoMaterialFeature = getVideoMaterialFeature(adInfo);
        return videoMaterialFeature.materialUrl;
    }

    /**
     * Normalised material type 2 reads the duration from the type-2 feature. Every other type,
     * including 3 and 8, reads the type-1 feature. The value is in seconds, which is why the Ms
     * variant below multiplies by 1000.
     */
    public static int getVideoDuration(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature videoMaterialFeature = getMaterialType(adInfo) == 2 ? getDownloadMaterialFeature(adInfo) : getVideoMaterialFeature(adInfo);
        return videoMaterialFeature.videoDuration;
    }

    public static long getVideoDurationMs(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature videoMaterialFeature = getMaterialType(adInfo) == 2 ? getDownloadMaterialFeature(adInfo) : getVideoMaterialFeature(adInfo);
        // Multiplying by 1000L widens to long before the product, so a large second count cannot
        // overflow int; 15 becomes 15000.
        return videoMaterialFeature.videoDuration * 1000L;
    }

    /**
     * The fallback is allocated before the list is checked, so an empty feature is created even
     * when entries exist. A non-empty list returns element 0 unchanged, while
     * getFirstMaterialFeatureOrEmpty also replaces a null first element.
     */
    public static AdInfo.AdMaterialInfo.MaterialFeature getFirstMaterialFeature(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature = new AdInfo.AdMaterialInfo.MaterialFeature();
        List<AdInfo.AdMaterialInfo.MaterialFeature> list = adInfo.adMaterialInfo.materialFeatureList;
        return StringUtils.isNotEmpty(list) ? list.get(0) : materialFeature;
    }

    /**
     * Takes the first feature in the list whatever its type, unlike getPhotoId, which uses the
     * first type-1 feature that has a URL.
     */
    public static long getMaterialId(@NonNull AdInfo adInfo) {
        return getFirstMaterialFeature(adInfo).photoId;
    }

    public static String getMaterialName(@NonNull AdInfo adInfo) {
        return getFirstMaterialFeature(adInfo).materialName;
    }

    /**
     * Chooses a first-frame URL by normalised material type. Types 2 and 3 search type-2 features,
     * type 1 starts with type-1 features, and all four handled types (1, 2, 3, 8) finish with a
     * type-3 search. For example, type 3 with only a type-3 feature carrying a frame reaches the
     * last loop and returns that frame.
     */
    public static String getFirstFrameUrl(@NonNull AdInfo adInfo) {
        int materialType = getMaterialType(adInfo);
        String str = "";
        switch (materialType) {
            case 2:
            case 3:
                // The for-each loops read materialFeatureList and each element directly, so the
                // list and its entries must be non-null here, unlike in getVideoMaterialFeature,
                // which skips null elements.
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature2 : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature2.featureType == 2 && !TextUtils.isEmpty(materialFeature2.firstFrame)) {
                        return materialFeature2.firstFrame;
                    }
                }
                // image materials go on to look at the video features
            case 1:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
                        return materialFeature.firstFrame;
                    }
                }
                break;
            // Type 8 skips both earlier searches and goes straight to the type-3 loop after the
            // switch.
            case 8:
                break;
            // Type 0, which getMaterialType returns for any unrecognised raw code, ends here with
            // the empty string and no search.
            default:
                return str;
        }
        // Reached only when the earlier loops found nothing. Types 1, 2 and 3 arrive through the
        // break after the type-1 loop, and type 8 arrives through its own break.
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature3 : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature3.featureType == 3 && !TextUtils.isEmpty(materialFeature3.firstFrame)) {
                return materialFeature3.firstFrame;
            }
        }
        return str;
    }

    public static boolean isThirdPartyDownloadSupported(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.supportThirdDownload == 1;
    }

    public static int getVideoWidth(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature videoMaterialFeature = getVideoMaterialFeature(adInfo);
        return videoMaterialFeature.videoWidth;
    }

    public static int getVideoHeight(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature videoMaterialFeature = getVideoMaterialFeature(adInfo);
        return videoMaterialFeature.videoHeight;
    }

    public static boolean isH5WebUriSource(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.webUriSourceType == 2;
    }

    public static boolean isAppSecondConfirmationEnabled(AdInfo adInfo) {
        return adInfo.adConversionInfo.appSecondConfirmationSwitch;
    }

    @Nullable
    public static List<Integer> getDynamicSlideAngles(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.dynamicAdStyleInfo.slideInfo.angle;
    }

    public static boolean isH5SecondConfirmationEnabled(AdInfo adInfo) {
        return adInfo.adConversionInfo.h5SecondConfirmationSwitch;
    }

    /**
     * Width not greater than height counts, so a 720x720 square is reported as not landscape,
     * while isPortraitVideo also reports it as not portrait.
     */
    public static boolean isVideoNotLandscape(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature videoMaterialFeature = getVideoMaterialFeature(adInfo);
        return videoMaterialFeature.videoWidth <= videoMaterialFeature.videoHeight;
    }

    /**
     * Uses the same type routing as getFirstFrameUrl, but inside each type-2 feature the material
     * URL is checked before that feature's cover URL. Type-1 and type-3 features use only
     * coverUrl. For example, if the first type-2 feature has only a cover, that cover is returned
     * even when a later type-2 feature has a material URL.
     */
    @Deprecated
    public static String getCoverUrl(@NonNull AdInfo adInfo) {
        int materialType = getMaterialType(adInfo);
        String str = "";
        switch (materialType) {
            case 2:
            case 3:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature2 : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature2.featureType == 2 && !TextUtils.isEmpty(materialFeature2.materialUrl)) {
                        return materialFeature2.materialUrl;
                    }
                    if (materialFeature2.featureType == 2 && !TextUtils.isEmpty(materialFeature2.coverUrl)) {
                        return materialFeature2.coverUrl;
                    }
                }
                // image materials go on to look at the video features
            case 1:
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.coverUrl)) {
                        return materialFeature.coverUrl;
                    }
                }
                break;
            case 8:
                break;
            default:
                return str;
        }
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature3 : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature3.featureType == 3 && !TextUtils.isEmpty(materialFeature3.coverUrl)) {
                return materialFeature3.coverUrl;
            }
        }
        return str;
    }

    /**
     * Types 2 and 3 first look for a type-2 feature with a blur URL. When none is found they end
     * up, like type 1, reading the first list entry or an empty feature. Every other type,
     * including 8, returns the empty string.
     */
    public static String getBlurBackgroundUrl(@NonNull AdInfo adInfo) {
        int materialType = getMaterialType(adInfo);
        // The inner else covers only types other than 1, 2 and 3. Types 2 and 3 with no blur match
        // drop out of the if and reach the shared return below.
        if (materialType != 1) {
            if (materialType == 2 || materialType == 3) {
                for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.blurBackgroundUrl)) {
                        return materialFeature.blurBackgroundUrl;
                    }
                }
            } else {
                return "";
            }
        }
        return getFirstMaterialFeatureOrEmpty(adInfo).blurBackgroundUrl;
    }

    /**
     * Width of the feature chosen by getVideoMaterialFeature; when no type-1 feature has a URL
     * this is the empty feature's default value.
     */
    private static int getMaterialWidth(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature videoMaterialFeature = getVideoMaterialFeature(adInfo);
        return videoMaterialFeature.videoWidth;
    }

    /**
     * Valid only when all three of the mini-app id, origin id and jump URL are non-empty. A null
     * info object, or any null or empty field, gives false.
     */
    public static boolean isSmallAppJumpValid(AdInfo.SmallAppJumpInfo smallAppJumpInfo) {
        if (smallAppJumpInfo == null) {
            return false;
        }
        return (TextUtils.isEmpty(smallAppJumpInfo.mediaSmallAppId) || TextUtils.isEmpty(smallAppJumpInfo.originId) || TextUtils.isEmpty(smallAppJumpInfo.smallAppJumpUrl)) ? false : true;
    }

    /**
     * The score is stored as an integer in tenths, so 45 becomes 4.5f. Zero or negative scores
     * return 0 rather than a negative rating.
     */
    public static float getAppScoreValue(@NonNull AdInfo adInfo) {
        int i = adInfo.adBaseInfo.appScore;
        if (i <= 0) {
            return 0;
        }
        return i / 10.0f;
    }

    public static boolean isClientProofreadTimeEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.enableClientProofreadTime;
    }

    /**
     * Puts the tenths score into half-star buckets with a floor of 3: below 30 gives 3, 30 to 34
     * gives 3.5, 35 to 39 gives 4, 40 to 44 gives 4.5, and 45 or more gives 5. For example, a
     * score of 37 returns 4 stars, while getAppScoreValue reports 3.7.
     */
    public static float getAppScoreStars(@NonNull AdInfo adInfo) {
        float f = adInfo.adBaseInfo.appScore;
        if (f < 30) {
            return 3;
        }
        if (f < 35) {
            return 3.5f;
        }
        if (f < 40) {
            return 4;
        }
        return f < 45 ? 4.5f : 5;
    }

    /**
     * StringUtils2.isNullString decides when the server text is unusable, and in that case a
     * runtime-decoded default is returned instead.
     */
    public static String getAdSourceDescription(AdInfo adInfo) {
        return StringUtils2.isNullString(adInfo.adBaseInfo.adSourceDescription) ? StringDecoder.decode(new byte[]{},52) : adInfo.adBaseInfo.adSourceDescription;
    }

    /**
     * A null ad gets one decoded fallback. An ad with an empty description gets one of two other
     * decoded defaults, chosen by whether isAppAd classifies it as an app ad.
     */
    public static String getAdActionDescription(@Nullable AdInfo adInfo) {
        if (adInfo == null) {
            return AdListener.decode(new byte[]{},5);
        }
        String str = adInfo.adBaseInfo.adActionDescription;
        return TextUtils.isEmpty(str) ? (isAppAd(adInfo) ? AdListener.decode(new byte[]{},45) : AdListener.decode(new byte[]{},55)) : str;
    }

    /**
     * Interaction type 1 can only come from raw operation type 1, so this is the same as checking
     * that raw field for 1.
     */
    public static boolean isAppAd(@NonNull AdInfo adInfo) {
        return getInteractionType(adInfo) == 1;
    }

    /**
     * Needs both the style switch and a non-empty template id; either one alone leaves the
     * interaction off.
     */
    public static boolean isRewardVideoInteractEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.rewardVideoInteractSwitch &&
                !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.templateId);
    }

    /**
     * The reward interaction and task getters return raw stored numbers with no unit conversion,
     * unlike the Ms getters further down.
     */
    public static int getRewardVideoInteractIntervalShow(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.intervalShow;
    }

    public static int getRewardVideoInteractDayMaxLimit(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.dayMaxLimit;
    }

    public static int getRewardVideoInteractShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.showTime;
    }

    public static int getRewardVideoInteractRewardTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.rewardTime;
    }

    public static int getRewardVideoTaskShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.showTime;
    }

    public static int getRewardVideoTaskThresholdTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.thresholdTime;
    }

    public static int getRewardVideoTaskType(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.taskType;
    }

    /**
     * isLandingPageEnabled combines this check with the task type, so a template only blocks the
     * landing page when its task type is 1.
     */
    public static boolean hasRewardVideoTaskTemplate(@NonNull AdInfo adInfo) {
        return !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.templateId);
    }

    /**
     * complianceInfo is null-checked before its switch field is read. downloadSafeInfo itself is
     * read directly and must exist.
     */
    public static boolean isTitleBarTextEnabled(@NonNull AdInfo adInfo) {
        return adInfo.downloadSafeInfo.complianceInfo != null && isAppAd(adInfo) && adInfo.downloadSafeInfo.complianceInfo.titleBarTextSwitch == 1;
    }

    /**
     * Normalises the raw operation type: 1 stays 1, 2 stays 2, and every other value, such as 0 or
     * 5, becomes 0.
     */
    public static int getInteractionType(@NonNull AdInfo adInfo) {
        int i = adInfo.adBaseInfo.adOperationType;
        if (i != 1) {
            return i != 2 ? 0 : 2;
        }
        return 1;
    }

    public static int getEcpm(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.ecpm;
    }

    /**
     * The context comes from AppInfoService when that service is registered, otherwise null is
     * passed on. An empty URL returns an empty string without processing; a non-empty one goes
     * through ObjectUtils.processUrl together with the client time flag.
     */
    public static String getH5Url(@NonNull AdInfo adInfo) {
        AppInfoService appInfoService = ServiceProvider.get(AppInfoService.class);
        Context context = appInfoService == null ? null : appInfoService.getContext();
        String str = adInfo.adConversionInfo.h5Url;
        return TextUtils.isEmpty(str) ? "" : ObjectUtils.processUrl(context, str, isClientProofreadTimeEnabled(adInfo));
    }

    public static int getH5Type(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.h5Type;
    }

    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getDownloadMaterialFeature(@NonNull AdInfo adInfo) {
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature != null && materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                return materialFeature;
            }
        }
        Logger2.w(StringDecoder.decode(new byte[]{},204), StringDecoder.decode(new byte[]{},217));
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getVideoMaterialFeature(@NonNull AdInfo adInfo) {
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature != null && materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                return materialFeature;
            }
        }
        Logger2.w(AdListener.decode(new byte[]{},54), StringDecoder.decode(new byte[]{},194));
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    /**
     * Video-type ads measure the type-1 feature, and every other type, including 0, measures the
     * type-2 feature. Only strictly taller counts as portrait, so a 720x720 square is not
     * portrait.
     */
    public static boolean isPortraitMaterial(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature videoMaterialFeature;
        if (isVideoMaterialType(adInfo)) {
            videoMaterialFeature = getVideoMaterialFeature(adInfo);
        } else {
            videoMaterialFeature = getDownloadMaterialFeature(adInfo);
        }
        return videoMaterialFeature.videoHeight > videoMaterialFeature.videoWidth;
    }

    /**
     * Unlike getFirstMaterialFeature, a null first element is also replaced with a new empty
     * feature, so the result is non-null whenever the list itself exists.
     */
    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getFirstMaterialFeatureOrEmpty(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature;
        List<AdInfo.AdMaterialInfo.MaterialFeature> list = adInfo.adMaterialInfo.materialFeatureList;
        if (list.size() > 0) {
            materialFeature = list.get(0);
        } else {
            materialFeature = null;
        }
        return materialFeature == null ? new AdInfo.AdMaterialInfo.MaterialFeature() : materialFeature;
    }

    /**
     * Always measures the type-1 feature whatever the material type, whereas isPortraitMaterial
     * switches to the type-2 feature for non-video types.
     */
    public static boolean isPortraitVideo(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature videoMaterialFeature = getVideoMaterialFeature(adInfo);
        return videoMaterialFeature.videoHeight > videoMaterialFeature.videoWidth;
    }

    public static String getPreloadId(AdInfo adInfo) {
        return adInfo.adPreloadInfo.preloadId;
    }

    private static int getMaterialHeight(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature videoMaterialFeature = getVideoMaterialFeature(adInfo);
        return videoMaterialFeature.videoHeight;
    }

    /**
     * Photo id of the first type-1 feature with a URL, which can differ from getMaterialId when
     * the list starts with another type.
     */
    public static long getPhotoId(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature videoMaterialFeature = getVideoMaterialFeature(adInfo);
        return videoMaterialFeature.photoId;
    }

    /**
     * A null ad or an empty label gives the decoded default label.
     */
    public static String getOpenAppLabel(@Nullable AdInfo adInfo) {
        return (adInfo == null || TextUtils.isEmpty(adInfo.adBaseInfo.openAppLabel)) ? AdListener.decode(new byte[]{},179) : adInfo.adBaseInfo.openAppLabel;
    }

    public static long getRewardTime(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardTime;
    }

    public static int getSkipShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.skipShowTime;
    }

    /**
     * Converts seconds to milliseconds in long arithmetic, so 5 becomes 5000.
     */
    public static long getSkipShowTimeMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.skipShowTime * 1000L;
    }

    public static long getRewardTimeMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardTime * 1000L;
    }

    /**
     * A missing style config logs a warning and returns 1, which isRewardSkipConfirmEnabled treats
     * as enabled.
     */
    private static int getRewardSkipConfirmSwitch(@NonNull AdInfo adInfo) {
        AdInfo.AdStyleConfInfo adStyleConfInfo = adInfo.adStyleConfInfo;
        if (adStyleConfInfo != null) {
            return adStyleConfInfo.rewardSkipConfirmSwitch;
        }
        Logger2.w(AdListener.decode(new byte[]{},16), AdListener.decode(new byte[]{},178));
        return 1;
    }

    /**
     * Both nativeAdInfo and its shakeInfo must exist. If either is missing, a warning is logged
     * and shaking is reported as off.
     */
    public static boolean isShakeEnabled(@NonNull AdInfo adInfo) {
        AdInfo.NativeAdInfo nativeAdInfo = adInfo.adStyleConfInfo.nativeAdInfo;
        if (nativeAdInfo != null) {
            AdInfo.NativeAdShakeInfo nativeAdShakeInfo = nativeAdInfo.shakeInfo;
            if (nativeAdShakeInfo != null) {
                return nativeAdShakeInfo.enableShake;
            }
        }
        Logger2.w(AdListener.decode(new byte[]{},81), AdListener.decode(new byte[]{},251));
        return false;
    }

    /**
     * When nativeAdInfo is missing, a warning is logged and 2 is returned as the acceleration
     * value.
     */
    public static int getShakeAcceleration(@NonNull AdInfo adInfo) {
        AdInfo.NativeAdInfo nativeAdInfo = adInfo.adStyleConfInfo.nativeAdInfo;
        if (nativeAdInfo != null) {
            return nativeAdInfo.shakeInfo.acceleration;
        }
        Logger2.w(StringDecoder.decode(new byte[]{},245), StringDecoder.decode(new byte[]{},144));
        return 2;
    }

    /**
     * Any non-zero switch value counts as enabled, including negative values and the fallback 1.
     */
    public static boolean isRewardSkipConfirmEnabled(@NonNull AdInfo adInfo) {
        return getRewardSkipConfirmSwitch(adInfo) != 0;
    }

    /**
     * Without a style config the skip button appears after 5000 ms. Otherwise the configured
     * seconds are scaled, so 3 becomes 3000.
     */
    public static long getFullScreenSkipShowTimeMs(@NonNull AdInfo adInfo) {
        AdInfo.AdStyleConfInfo adStyleConfInfo = adInfo.adStyleConfInfo;
        if (adStyleConfInfo != null) {
            return adStyleConfInfo.fullScreenSkipShowTime * 1000L;
        }
        Logger2.w(StringDecoder.decode(new byte[]{},232), AdListener.decode(new byte[]{},237));
        return 5000L;
    }

    /**
     * A missing style config gives 0 ms, so the close control gets no extra delay.
     */
    public static long getCloseDelayMs(@NonNull AdInfo adInfo) {
        AdInfo.AdStyleConfInfo adStyleConfInfo = adInfo.adStyleConfInfo;
        if (adStyleConfInfo != null) {
            return adStyleConfInfo.closeDelaySeconds * 1000L;
        }
        Logger2.w(AdListener.decode(new byte[]{},87), StringDecoder.decode(new byte[]{},3));
        return 0L;
    }

    public static int getH5ShowPageType(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.showPageType;
    }

    public static boolean isVideoAutoLoopAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoAutoLoopAtH5;
    }

    public static boolean isVideoMutedAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoMutedAtH5;
    }

    public static boolean isVideoClickAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoClickAtH5;
    }

    /**
     * Same pattern as getCloseDelayMs: seconds are scaled by 1000, and a missing style config
     * gives 0 after a warning.
     */
    public static long getPlayableCloseMs(@NonNull AdInfo adInfo) {
        AdInfo.AdStyleConfInfo adStyleConfInfo = adInfo.adStyleConfInfo;
        if (adStyleConfInfo != null) {
            return adStyleConfInfo.playableCloseSeconds * 1000L;
        }
        Logger2.w(StringDecoder.decode(new byte[]{},147), AdListener.decode(new byte[]{},113));
        return 0L;
    }

    /**
     * App ads never get the landing page. Every other ad needs all of the conditions checked by
     * isLandingPageEnabled.
     */
    public static boolean shouldShowLandingPage(@NonNull AdInfo adInfo) {
        return (isAppAd(adInfo) || !isLandingPageEnabled(adInfo)) ? false : true;
    }

    /**
     * Three conditions must hold: showLandingPage is 1, there is no task template whose task type
     * is 1, and the extra click reward is off. For example, showLandingPage 1 with a template and
     * taskType 1 gives false, while the same data with taskType 2 gives true if the extra reward
     * is off.
     */
    public static boolean isLandingPageEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.showLandingPage == 1 && (!hasRewardVideoTaskTemplate(adInfo) || getRewardVideoTaskType(adInfo) != 1) && !isExtraClickRewardEnabled(adInfo);
    }

    public static String getAdDescription(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.adDescription;
    }

    public static String getAppName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.appName;
    }

    private static String getRealAppName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.realAppName;
    }

    public static String getProductName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.productName;
    }

    /**
     * Tolerates both a null ad and a null base-info block, returning null in either case.
     */
    public static String getAppPackageName(AdInfo adInfo) {
        if (adInfo == null || adInfo.adBaseInfo == null) {
            return null;
        }
        return adInfo.adBaseInfo.appPackageName;
    }

    public static String getAppDownloadCountDesc(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.appDownloadCountDesc;
    }

    /**
     * When z is true, app ads are excluded at once and the URL is never checked. Otherwise the A/B
     * parameter must be non-zero and getH5Url must return a string that StringUtils2.isNullString
     * accepts, so the URL processing runs on every call that gets this far.
     */
    public static boolean shouldShowVideoAtH5(@NonNull AdInfo adInfo, boolean z) {
        boolean z2 = false;
        if (z && isAppAd(adInfo)) {
            z2 = true;
        }
        return !z2 && adInfo.adBaseInfo.mABParams.showVideoAtH5 != 0 && !StringUtils2.isNullString(getH5Url(adInfo));
    }

    /**
     * Buckets the raw status: 0 gives 1, 1 through 4 give 2, 8 gives 3, and every other value or a
     * null ad gives 0. For example, status 3 gives 2 and status 5 gives 0.
     */
    public static int getStatusType(AdInfo adInfo) {
        if (adInfo != null) {
            int i = adInfo.status;
            return (i == 0) ? 1 : (1 == i || 2 == i || 3 == i || 4 == i) ? 2 : (8 == i) ? 3 : 0;
        }
        return 0;
    }

    public static int getStatus(AdInfo adInfo) {
        return adInfo.status;
    }

    @Nullable
    public static String getCorporationName(AdInfo adInfo) {
        // Only the ad itself is null-checked; the nested block is read directly. The same pattern
        // holds for the permission, introduction, privacy and version getters below.
        if (adInfo != null) {
            return adInfo.adBaseInfo.corporationName;
        }
        return null;
    }

    @Nullable
    public static String getPermissionInfo(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.permissionInfo;
        }
        return null;
    }

    @Nullable
    public static String getAppPermissionInfoUrl(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.appPermissionInfoUrl;
        }
        return null;
    }

    @Nullable
    public static String getIntroductionInfo(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.introductionInfo;
        }
        return null;
    }

    @Nullable
    public static String getIntroductionInfoUrl(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.introductionInfoUrl;
        }
        return null;
    }

    @Nullable
    public static String getAppPrivacyUrl(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.downloadSafeInfo.appPrivacyUrl;
        }
        return null;
    }

    @Nullable
    public static String getAppVersion(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.adBaseInfo.appVersion;
        }
        return null;
    }

    /**
     * Returns 0 for a null ad, so callers cannot tell an unknown size from a stored zero.
     */
    public static long getPackageSize(AdInfo adInfo) {
        if (adInfo != null) {
            return adInfo.adBaseInfo.packageSize;
        }
        return 0L;
    }

    /**
     * Needs three things: a playable URL that is not blank after trimming, a style block, and an
     * orientation match with the current device orientation. For example, a URL of only spaces
     * trims to empty and disables playable even when a style block is present.
     */
    public static boolean isPlayableEnabled(AdInfo adInfo) {
        if (adInfo != null) {
            AdInfo.AdConversionInfo adConversionInfo = adInfo.adConversionInfo;
            if (adConversionInfo != null) {
                String str = adConversionInfo.playableUrl;
                boolean z = str != null && adConversionInfo.playableStyleInfo != null && !TextUtils.isEmpty(str.trim());
                if (isPlayableOrientationMatched(adInfo) && z) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A missing ad or conversion block gives 0, as in getPlayableDeeplinkLimitedTimeMs below.
     */
    public static long getH5DeeplinkLimitedTimeMs(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        if (adInfo == null || (adConversionInfo = adInfo.adConversionInfo) == null) {
            return 0L;
        }
        return adConversionInfo.h5DeeplinkLimitedTimeMs;
    }

    public static long getPlayableDeeplinkLimitedTimeMs(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        if (adInfo == null || (adConversionInfo = adInfo.adConversionInfo) == null) {
            return 0L;
        }
        return adConversionInfo.playableDeeplinkLimitedTimeMs;
    }

    /**
     * Compares the playable's declared orientation with the device: a portrait device accepts 0 or
     * 1, a landscape device accepts 0 or 2, so 0 works in both.
     */
    public static boolean isPlayableOrientationMatched(AdInfo adInfo) {
        if (DeviceUtil.isOrientationPortrait()) {
            return isPlayablePortrait(adInfo);
        }
        return isPlayableLandscape(adInfo);
    }

    /**
     * Walks each level with a null check, so any missing level gives false rather than an
     * exception.
     */
    private static boolean isPlayableLandscape(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        AdInfo.PlayableStyleInfo playableStyleInfo;
        int i;
        return (adInfo == null || (adConversionInfo = adInfo.adConversionInfo) == null || (playableStyleInfo = adConversionInfo.playableStyleInfo) == null || !((i = playableStyleInfo.playableOrientation) == 0 || i == 2)) ? false : true;
    }

    private static boolean isPlayablePortrait(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        AdInfo.PlayableStyleInfo playableStyleInfo;
        int i;
        return (adInfo == null || (adConversionInfo = adInfo.adConversionInfo) == null || (playableStyleInfo = adConversionInfo.playableStyleInfo) == null || !((i = playableStyleInfo.playableOrientation) == 0 || i == 1)) ? false : true;
    }

    /**
     * This getter and the URL and extension getters that follow return null for a missing ad or
     * conversion block and otherwise return the stored value as is.
     */
    @Nullable
    public static String getPlayableUrl(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        if (adInfo == null || (adConversionInfo = adInfo.adConversionInfo) == null) {
            return null;
        }
        return adConversionInfo.playableUrl;
    }

    @Nullable
    public static String getCallbackUrl(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        if (adInfo == null || (adConversionInfo = adInfo.adConversionInfo) == null) {
            return null;
        }
        return adConversionInfo.callbackUrl;
    }

    @Nullable
    public static String getCallbackUrlInfo(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        if (adInfo == null || (adConversionInfo = adInfo.adConversionInfo) == null) {
            return null;
        }
        return adConversionInfo.callbackUrlInfo;
    }

    @Nullable
    public static String getServerExt(AdInfo adInfo) {
        String str;
        if (adInfo == null || (str = adInfo.serverExt) == null) {
            return null;
        }
        return str;
    }

    @Nullable
    public static String getAdExt(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        if (adInfo == null || (adConversionInfo = adInfo.adConversionInfo) == null) {
            return null;
        }
        return adConversionInfo.adExt;
    }

    public static boolean isFullScreenEndCardEnabled(AdInfo adInfo) {
        return adInfo.fullScreenVideoInfo.fullScreenEndCardSwitch;
    }

    public static boolean isRewardVideoEndCardEnabled(AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardVideoEndCardSwitch;
    }

    /**
     * Sound is on only for banner sound type 2; a missing ad or banner block gives false.
     */
    public static boolean isBannerVideoSoundOn(AdInfo adInfo) {
        AdInfo.AdBannerInfo adBannerInfo;
        return adInfo != null && (adBannerInfo = adInfo.adBannerInfo) != null && adBannerInfo.videoSoundType == 2;
    }

    /**
     * Auto-play types 0 and 1 both count as enabled. Type 2 is reported separately by
     * isBannerAutoPlayType2, and no other type passes either check.
     */
    public static boolean isBannerVideoAutoPlayEnabled(AdInfo adInfo) {
        AdInfo.AdBannerInfo adBannerInfo;
        return adInfo != null && (adBannerInfo = adInfo.adBannerInfo) != null && ((adBannerInfo.videoAutoPlayType == 1 || adBannerInfo.videoAutoPlayType == 0));
    }

    public static boolean isBannerAutoPlayType2(AdInfo adInfo) {
        AdInfo.AdBannerInfo adBannerInfo;
        return adInfo != null && (adBannerInfo = adInfo.adBannerInfo) != null && adBannerInfo.videoAutoPlayType == 2;
    }

    /**
     * Collects entries only for normalised types 2 and 3. The list holds the non-empty material
     * URL of every type-2 feature in list order and may be empty. A new list is built on each
     * call.
     */
    @NonNull
    public static List<String> getVideoImageUrls(@NonNull AdInfo adInfo) {
        ArrayList arrayList = new ArrayList();
        int materialType = getMaterialType(adInfo);
        if (materialType != 2 && materialType != 3) {
            return arrayList;
        }
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                arrayList.add(materialFeature.materialUrl);
            }
        }
        return arrayList;
    }

    /**
     * Video ads return the video URL itself, even when that comes from the empty fallback feature.
     * Other ads return the first collected image URL, or an empty string.
     */
    @NonNull
    public static String getFirstImageUrl(@NonNull AdInfo adInfo) {
        if (isVideoMaterialType(adInfo)) {
            return getVideoUrl(adInfo);
        }
        List<String> videoImageUrls = getVideoImageUrls(adInfo);
        if (videoImageUrls.size() > 0) {
            return videoImageUrls.get(0);
        }
        return "";
    }

    public static boolean isVideoMaterialType(@NonNull AdInfo adInfo) {
        return getMaterialType(adInfo) == 1;
    }

    /**
     * getDownloadMaterialFeature returns either a matching type-2 feature or a new empty one, so
     * the result depends on the empty feature's default featureType when nothing matched.
     */
    public static boolean isDownloadMaterialImage(@NonNull AdInfo adInfo) {
        return getDownloadMaterialFeature(adInfo).featureType == 2;
    }

    /**
     * Normalises raw material codes: 1 stays 1, 2 stays 2, 5 becomes 3, 8 stays 8, and every other
     * code becomes 0. So raw 3 or 4 counts as unknown, and only raw 5 is reported as 3.
     */
    public static int getMaterialType(AdInfo adInfo) {
        int i = adInfo.adMaterialInfo.materialType;
        if (i != 1) {
            if (i != 2) {
                return i != 5 ? i != 8 ? 0 : 8 : 3;
            }
            return 2;
        }
        return 1;
    }

    public static int getActionBarCardType(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.actionBarInfo.cardType;
    }

    /**
     * Without draw info, or without live type info inside it, card type 7 is used.
     */
    public static int getLiveActionBarCardType(AdInfo adInfo) {
        AdInfo.AdDrawInfo adDrawInfo = adInfo.adDrawInfo;
        if (adDrawInfo != null) {
            AdInfo.AdLiveTypeInfo adLiveTypeInfo = adDrawInfo.liveTypeInfo;
            return adLiveTypeInfo != null ? adLiveTypeInfo.actionbarCardType : 7;
        }
        return 7;
    }

    public static String getLiveStreamId(AdInfo adInfo) {
        return adInfo.adBaseInfo.liveStreamId;
    }

    /**
     * Checks the raw code, and agrees with isVideoMaterialType because only raw 1 normalises to 1.
     */
    public static boolean isMaterialTypeVideo(AdInfo adInfo) {
        return adInfo.adMaterialInfo.materialType == 1;
    }

    public static boolean isDeeplinkReplaceAdaptaNeeded(AdInfo adInfo) {
        return adInfo.adConversionInfo.needDeeplinkReplaceAdapta;
    }

    public static boolean isH5JumpAppMktIntercepted(AdInfo adInfo) {
        return adInfo.adConversionInfo.interceptH5JumpAppMkt;
    }

    public static int getInterceptH5JumpTimeout(AdInfo adInfo) {
        return adInfo.adConversionInfo.interceptH5JumpTimeOut;
    }

    public static boolean isKeepPlayingSupported(AdInfo adInfo) {
        return adInfo.adConversionInfo.isSupportKeepPlaying;
    }

    public static long getKeepPlayingBackOffTime(AdInfo adInfo) {
        return adInfo.adConversionInfo.keepPlayingBackOffTime;
    }

    /**
     * True when the config string parses as a JSON object with at least one key. Null, malformed
     * or empty-object input all give false because every Throwable is caught.
     */
    public static boolean hasVideoPlayedNsConfig(AdInfo adInfo) {
        try {
            return new JSONObject(adInfo.adBaseInfo.videoPlayedNSConfig).length() != 0;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Splits on a runtime-decoded separator and keeps only positive integers. A non-numeric part
     * throws and stops parsing, but values added before it are kept. If nothing positive remains,
     * or the string is empty, the list becomes [3]. For example, parts 5, 0 and 10 give [5, 10],
     * and parts 0 and -2 give [3].
     */
    @Nullable
    public static List<Integer> getVideoPlayedNsList(@NonNull AdInfo adInfo) {
        String str = adInfo.adBaseInfo.videoPlayedNS;
        ArrayList arrayList = new ArrayList();
        if (!TextUtils.isEmpty(str)) {
            try {
                for (String str2 : str.split(AdListener.decode(new byte[]{101,103,61,61,10},179))) {
                    int parseInt = Integer.parseInt(str2);
                    if (parseInt > 0) {
                        arrayList.add(Integer.valueOf(parseInt));
                    }
                }
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }
        if (arrayList.isEmpty()) {
            arrayList.add(3);
        }
        return arrayList;
    }

    /**
     * Starts from {3, 3, 3} and uses the split only when it has at least three parts; any parts
     * beyond three are ignored. The array is written in place, so if the second part fails to
     * parse, the first parsed value is kept and the rest stay 3. Zero or negative numbers are kept
     * here and are filtered by the getters.
     */
    @NonNull
    private static int[] parseDrawActionBarTimes(@NonNull AdInfo adInfo) {
        String str;
        int[] iArr = {3, 3, 3};
        String str2 = adInfo.adBaseInfo.mABParams.drawActionBarTimes;
        if (TextUtils.isEmpty(str2)) {
            return iArr;
        }
        try {
            str = AdListener.decode(new byte[]{},228);
            String[] split = str2.split(str);
            if (split.length < 3) {
                return iArr;
            }
            iArr[0] = Integer.parseInt(split[0]);
            iArr[1] = Integer.parseInt(split[1]);
            iArr[2] = Integer.parseInt(split[2]);
            return iArr;
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            return iArr;
        }
    }

    /**
     * A non-positive first value falls back to 3.
     */
    public static int getDrawActionBarFirstTime(@NonNull AdInfo adInfo) {
        int[] parseDrawActionBarTimes = parseDrawActionBarTimes(adInfo);
        int i = parseDrawActionBarTimes[0];
        return i > 0 ? i : 3;
    }

    /**
     * Cumulative: the second time is the first time plus the second gap. For example, parts 2, 0
     * and 4 give first 2, second 2 + 3 = 5, and third 5 + 4 = 9.
     */
    public static int getDrawActionBarSecondTime(@NonNull AdInfo adInfo) {
        int[] parseDrawActionBarTimes = parseDrawActionBarTimes(adInfo);
        int i = parseDrawActionBarTimes[1];
        return getDrawActionBarFirstTime(adInfo) + (i > 0 ? i : 3);
    }

    /**
     * Through the nested getter calls the string is parsed three times, so all three results come
     * from the same ad data only if it does not change between calls.
     */
    public static int getDrawActionBarThirdTime(@NonNull AdInfo adInfo) {
        int[] parseDrawActionBarTimes = parseDrawActionBarTimes(adInfo);
        int i = parseDrawActionBarTimes[2];
        return getDrawActionBarSecondTime(adInfo) + (i > 0 ? i : 3);
    }

    /**
     * Prefers the first frame and the video size. If the frame URL is null-string or blank, or
     * either dimension is 0, it switches to getCoverUrl and the material size and sets z to mark
     * the fallback. The fourth constructor argument is always true, and the fifth carries z.
     */
    @NonNull
    public static CoverImageInfo buildAdPageInfo(@NonNull AdInfo adInfo) {
        String firstFrameUrl = getFirstFrameUrl(adInfo);
        int videoWidth = getVideoWidth(adInfo);
        int videoHeight = getVideoHeight(adInfo);
        boolean z = false;
        if (StringUtils2.isNullString(firstFrameUrl) || StringUtils2.isBlankText(firstFrameUrl)
                || videoWidth == 0 || videoHeight == 0) {
            firstFrameUrl = getCoverUrl(adInfo);
            videoWidth = getMaterialWidth(adInfo);
            videoHeight = getMaterialHeight(adInfo);
            z = true;
        }
        // The debug message is built from runtime-decoded pieces, with the chosen URL and the
        // fallback flag placed between them.
        String tag = StringDecoder.decode(new byte[]{},239);
        StringBuilder sb = new StringBuilder(AdListener.decode(new byte[]{},254));
        sb.append(firstFrameUrl);
        MiscHelper.appendDecodedBool(new byte[]{},57, sb, z);
        Logger2.d(tag, sb.append(AdListener.decode(new byte[]{},71)).toString());
        return new CoverImageInfo(firstFrameUrl, videoWidth, videoHeight, true, z);
    }

    /**
     * An empty or null tip bar text gives a decoded default.
     */
    public static String getWebPageTipbarText(AdInfo adInfo) {
        String str = adInfo.downloadSafeInfo.webPageTipbarText;
        return !TextUtils.isEmpty(str) ? str : StringDecoder.decode(new byte[]{},100);
    }

    public static boolean isSecWindowPopEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.secWindowPopSwitch;
    }

    public static boolean isSecWindowPopNoWifiEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.secWindowPopNoWifiSwitch;
    }

    /**
     * App ads read the jump type from compliance info, and all other ads read it from the
     * no-download region config. A missing block returns -1 in either branch.
     */
    public static int getMaterialJumpType(AdInfo adInfo) {
        if (isAppAd(adInfo)) {
            AdInfo.ComplianceInfo complianceInfo = adInfo.downloadSafeInfo.complianceInfo;
            if (complianceInfo == null) {
                return -1;
            }
            return complianceInfo.materialJumpType;
        }
        AdInfo.UnDownloadRegionConf unDownloadRegionConf = adInfo.unDownloadConf.unDownloadRegionConf;
        if (unDownloadRegionConf == null) {
            return -1;
        }
        return unDownloadRegionConf.materialJumpType;
    }

    public static boolean isWebPageTipbarEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.webPageTipbarSwitch;
    }

    public static int getCycleAggregateStyle(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.cycleAggregateStyle;
    }

    /**
     * Skip types 2 and 3 pass this check.
     */
    public static boolean hasSkipButton(@NonNull AdInfo adInfo) {
        int i = adInfo.adSplashInfo.skipType;
        return i == 2 || i == 3;
    }

    /**
     * Requires skipSecond of at least 0 first, then skip type 0 or 2. So type 2 passes both this
     * check and hasSkipButton, type 3 passes only hasSkipButton, and type 0 passes only this one.
     */
    public static boolean isSkipButtonShown(@Nullable AdInfo adInfo) {
        if (!hasSkipSecond(adInfo)) {
            return false;
        }
        int i = adInfo.adSplashInfo.skipType;
        return i == 0 || i == 2;
    }

    public static boolean hasSkipSecond(@Nullable AdInfo adInfo) {
        return adInfo.adSplashInfo.skipSecond >= 0;
    }

    /**
     * Null-safe through the splash block: only a countdownShow of exactly 1 shows the countdown.
     */
    public static boolean isCountdownShown(AdInfo adInfo) {
        AdInfo.AdSplashInfo adSplashInfo;
        return (adInfo == null || (adSplashInfo = adInfo.adSplashInfo) == null || adSplashInfo.countdownShow != 1) ? false : true;
    }

    public static boolean isImpressionStatisticalChangeEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adSplashInfo.impressionStatisticalChangeSwitch;
    }

    /**
     * Converts a fraction in (0, 1] to a whole percent by truncation. Outside that range,
     * including 0, it uses about 0.7. For example, 0.5 gives 50, while 1.5 gives 0.699999988 × 100
     * = 69.9999…, which the int cast cuts to 69, not 70.
     */
    public static int getImpressionLimitPercent(@NonNull AdInfo adInfo) {
        double impressionLimitSize = adInfo.adSplashInfo.impressionLimitSize;
        return (int) (((impressionLimitSize <= 0.0 || impressionLimitSize > 1.0) ? 0.699999988079071 : impressionLimitSize) * 100);
    }

    /**
     * Null-safe through the download-safety block, so a missing block reports pausing as disabled.
     */
    public static boolean isDownloadPauseEnabled(AdInfo adInfo) {
        AdInfo.DownloadSafeInfo downloadSafeInfo;
        return (adInfo == null || (downloadSafeInfo = adInfo.downloadSafeInfo) == null || !downloadSafeInfo.downloadPauseEnable) ? false : true;
    }

    public static String getSdkExtraData(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.sdkExtraData;
    }

    @Deprecated
    public static boolean isInnerAdType3(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 3;
    }

    public static boolean isAdvertiserFollowed(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.followed;
    }

    @Deprecated
    public static boolean isInnerAdType1(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 1;
    }

    /**
     * Below 200 fans it returns null so nothing is shown, and 200 to 9999 give the plain number.
     * From 10000 up the count is divided by 10000, formatted with a runtime-decoded DecimalFormat
     * pattern, and followed by a decoded suffix. For example, 15300 becomes 1.53 before
     * formatting.
     */
    @Nullable
    public static String getFansCountText(@NonNull AdInfo adInfo) {
        String str;
        int i = adInfo.advertiserInfo.fansCount;
        if (i >= 200 && i < 10000) {
            str = String.valueOf(i);
        } else if (i >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{},230));
            StringBuilder sb = new StringBuilder();
            sb.append(decimalFormat.format(i / 10000.0));
            str = MiscHelper.appendDecodedOnlyResult(new byte[]{119},32, sb);
        } else {
            str = null;
        }
        return str;
    }

    public static String getAdvertiserBrief(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.brief;
    }

    public static String getAdvertiserPortraitUrl(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.portraitUrl;
    }

    @Deprecated
    public static boolean isInnerAdType4Or5(@NonNull AdInfo adInfo) {
        int i = adInfo.adStyleConfInfo.innerAdType;
        return i == 4 || i == 5;
    }

    @Deprecated
    public static boolean isInnerAdType7(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 7;
    }

    /**
     * Needs live type 1 and a non-zero advertiser user id; either alone is not enough.
     */
    public static boolean isUniverseLiveAd(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.universeLiveType == 1 && getAdvertiserUserId(adInfo) != 0;
    }

    /**
     * True for a universe live ad or for inner ad type 7.
     */
    public static boolean isLiveAdOrType7(@NonNull AdInfo adInfo) {
        return isUniverseLiveAd(adInfo) || isInnerAdType7(adInfo);
    }

    /**
     * The raw deeplink goes to ObjectUtils.processUrl without the empty-string check that getH5Url
     * makes first.
     */
    public static String getDeeplinkUrlWithContext(@NonNull AdInfo adInfo) {
        AppInfoService appInfoService = ServiceProvider.get(AppInfoService.class);
        Context context = appInfoService == null ? null : appInfoService.getContext();
        String str = adInfo.adConversionInfo.deeplinkUrl;
        return ObjectUtils.processUrl(context, str, isClientProofreadTimeEnabled(adInfo));
    }

    public static String getAppDownloadUrl(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.appDownloadUrl;
    }

    public static AdProductInfo getAdProductInfo(AdInfo adInfo) {
        return adInfo.adProductInfo;
    }

    public static String getMarketUrl(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.marketUrl;
    }

    /**
     * Never true for app ads, whatever the base-info flag says.
     */
    public static boolean isExtraClickRewardEnabled(@NonNull AdInfo adInfo) {
        return !isAppAd(adInfo) && adInfo.adBaseInfo.extraClickReward;
    }

    /**
     * The reward must also come before the video ends. A 10 s reward against a 15 s video gives
     * 10000 < 15000, which is true, and equal times give false.
     */
    public static boolean isExtraRewardWithinTime(@NonNull AdInfo adInfo) {
        return isExtraClickRewardEnabled(adInfo) && getRewardTimeMs(adInfo) < getVideoDurationMs(adInfo);
    }

    /**
     * A missing template id is logged at debug level before returning false.
     */
    public static boolean hasPushTkTemplate(@NonNull AdInfo adInfo) {
        if (TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.pushTKInfo.templateId)) {
            Logger2.d(StringDecoder.decode(new byte[]{},204), AdListener.decode(new byte[]{},145));
            return false;
        }
        return true;
    }

    /**
     * Feed ads use sound type 2 for on, like banners, while draw ads below use sound type 1.
     */
    public static boolean isFeedVideoSoundOn(AdInfo adInfo) {
        AdInfo.AdFeedInfo adFeedInfo;
        return (adInfo == null || (adFeedInfo = adInfo.adFeedInfo) == null || adFeedInfo.videoSoundType != 2) ? false : true;
    }

    public static boolean isDrawVideoSoundOn(AdInfo adInfo) {
        AdInfo.AdDrawInfo adDrawInfo;
        return (adInfo == null || (adDrawInfo = adInfo.adDrawInfo) == null || adDrawInfo.videoSoundType != 1) ? false : true;
    }

    /**
     * Feed auto-play types 0 and 1 count as enabled. Types 2 and 3 each have their own check
     * below, so type 2 is not treated as enabled here.
     */
    public static boolean isFeedAutoPlayEnabled(AdInfo adInfo) {
        AdInfo.AdFeedInfo adFeedInfo;
        return (adInfo == null || (adFeedInfo = adInfo.adFeedInfo) == null || !((adFeedInfo.videoAutoPlayType == 1 || adFeedInfo.videoAutoPlayType == 0))) ? false : true;
    }

    public static boolean isFeedAutoPlayWifi(AdInfo adInfo) {
        AdInfo.AdFeedInfo adFeedInfo;
        return (adInfo == null || (adFeedInfo = adInfo.adFeedInfo) == null || adFeedInfo.videoAutoPlayType != 2) ? false : true;
    }

    public static boolean isFeedAutoPlayType3(AdInfo adInfo) {
        AdInfo.AdFeedInfo adFeedInfo;
        return (adInfo == null || (adFeedInfo = adInfo.adFeedInfo) == null || adFeedInfo.videoAutoPlayType != 3) ? false : true;
    }

    /**
     * A registered config service that disables browsing overrides everything. Otherwise both a
     * non-empty H5 URL and enableAdBrowse of 1 are needed. With no service registered, the check
     * goes on as if browsing were allowed.
     */
    public static boolean isBrowseAdEnabled(AdInfo adInfo) {
        AppConfigService appConfigService = ServiceProvider.get(AppConfigService.class);
        return appConfigService != null && appConfigService.isAdBrowseDisabled() ? false : !TextUtils.isEmpty(getH5Url(adInfo)) &&
                adInfo.adStyleInfo.adBrowseInfo.enableAdBrowse == 1;
    }

    @NonNull
    public static String getRewardDescription(@NonNull AdInfo adInfo) {
        // An empty reward description gives a decoded default.
        String str = adInfo.adStyleInfo.adBrowseInfo.rewardDescription;
        return TextUtils.isEmpty(str) ? AdListener.decode(new byte[]{},199) : str;
    }

    /**
     * This getter and the two that follow return 0 for a null ad, but they read adStyleConfInfo
     * without a guard.
     */
    public static int getActionBarType(AdInfo adInfo) {
        return adInfo == null ? 0 : adInfo.adStyleConfInfo.actionBarType;
    }

    public static int getEndCardType(AdInfo adInfo) {
        return adInfo == null ? 0 : adInfo.adStyleConfInfo.endCardType;
    }

    public static int getConfirmCardType(AdInfo adInfo) {
        return adInfo == null ? 0 : adInfo.adStyleConfInfo.confirmCardType;
    }

    /**
     * Every level from the ad down to the H5 config is null-checked, so any missing level gives
     * false.
     */
    public static boolean isDeeplinkOptimizeEnabled(AdInfo adInfo) {
        AdInfo.AdBaseInfo adBaseInfo;
        AdInfo.H5Config h5Config;
        return (adInfo == null || (adBaseInfo = adInfo.adBaseInfo) == null || (h5Config = adBaseInfo.apiExpParam) == null || !h5Config.deeplinkOptimizeSwitch) ? false : true;
    }

    /**
     * Scene style 2 returns a decoded label unless the ad is inner type 7 or a universe live ad. A
     * null template returns a second decoded label. Otherwise the base-info label is used, or a
     * decoded default when that label is empty.
     */
    public static String getInstallAppLabel(AdTemplate adTemplate) {
        if (adTemplate != null) {
            SceneImpl sceneImpl = adTemplate.mAdScene;
            // getAdInfo is called once for each check here, so both checks read whatever the
            // template holds at the time of that call.
            if (sceneImpl != null && sceneImpl.getAdStyle() == 2 && !isInnerAdType7(AdInfoHelper.getAdInfo(adTemplate)) && !isUniverseLiveAd(AdInfoHelper.getAdInfo(adTemplate))) {
                return StringDecoder.decode(new byte[]{},95);
            }
        }
        if (adTemplate == null) {
            return StringDecoder.decode(new byte[]{},68);
        }
        AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
        if (TextUtils.isEmpty(adInfo.adBaseInfo.installAppLabel)) {
            return StringDecoder.decode(new byte[]{},199);
        }
        return adInfo.adBaseInfo.installAppLabel;
    }

    public static boolean isMiddlePageShowPathEnabled(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
        // Reads apiExpParam directly, unlike isDeeplinkOptimizeEnabled, which null-checks it.
        return adInfo.adBaseInfo.apiExpParam.aggregateMiddlePageShowPathSwitch;
    }

    public static String getRewardWebTaskCloseTemplateId(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
        return adInfo.adMatrixInfo.adDataV2.rewardWebTaskCloseInfo.templateId;
    }

    /**
     * Uses the app icon only for app ads that have a non-empty icon; every other case returns the
     * advertiser portrait.
     */
    public static String getAppIconOrPortraitUrl(@NonNull AdInfo adInfo) {
        String str = adInfo.adBaseInfo.appIconUrl;
        return (TextUtils.isEmpty(str) || !isAppAd(adInfo)) ? adInfo.advertiserInfo.portraitUrl : str;
    }

    public static long getAdvertiserUserId(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.userId;
    }

    public static String getLiveServiceToken(@NonNull AdInfo adInfo) {
        // A token that StringUtils2.isNullString rejects becomes an empty string, so callers never
        // get that rejected value.
        return StringUtils2.isNullString(adInfo.adConversionInfo.liveServiceToken) ? "" : adInfo.adConversionInfo.liveServiceToken;
    }

    public static long getLiveVisitorId(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.liveVisitorId;
    }

    @NonNull
    public static String getSkipTips(AdInfo adInfo) {
        // The default is decoded before any check so that every early return shares it.
        String defaultTips = StringDecoder.decode(new byte[]{},221);
        if (adInfo == null || adInfo.adSplashInfo == null) {
            return defaultTips;
        }
        String str = adInfo.adSplashInfo.skipTips;
        return (str == null || TextUtils.isEmpty(str)) ? defaultTips : adInfo.adSplashInfo.skipTips;
    }

    /**
     * Returned exactly as stored, so the caller must handle whatever the splash block holds,
     * including a missing rule.
     */
    public static AdInfo.CutRuleInfo getCutRuleInfo(AdInfo adInfo) {
        return adInfo.adSplashInfo.cutRuleInfo;
    }

    public static int getSplashEndCardShowSecond(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardShowSecond;
    }

    public static boolean isSplashEndCardCountDown(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardShowCountDown;
    }

    /**
     * The retain-window getters read the interstitial block directly and apply no default or
     * conversion.
     */
    public static int getRetainWindowBasedShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowBasedAdShowCount;
    }

    public static int getRetainWindowDailyShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowDailyShowCount;
    }

    public static int getRetainWindowStyle(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowStyle;
    }

    public static String getRetainWindowText(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowText;
    }

    /**
     * Due only when the push switch is on and either no earlier push is recorded (a time of 0 or
     * less) or more than the interval has passed. The interval is in seconds. For example, an
     * interval of 600 with the last push 700000 ms ago gives 700000 > 600000, so the push is due.
     * The result is also passed to a logging helper.
     */
    public static boolean isAdPushDue(@NonNull AdInfo adInfo) {
        if (!adInfo.adStyleConfInfo.adPushSwitch) {
            return false;
        }
        long lastPushTime = DeviceInfoUtils.getLastAdPushTime();
        // interval defaults to 900 seconds when not configured
        boolean z = lastPushTime <= 0L || System.currentTimeMillis() - lastPushTime > (adInfo.adStyleConfInfo.adPushIntervalTime <= 0L ? 900L : adInfo.adStyleConfInfo.adPushIntervalTime) * 1000L;
        String tag = StringDecoder.decode(new byte[]{},231);
        MiscHelper.appendBoolWithTag(new StringBuilder(AdListener.decode(new byte[]{},113)), z, tag);
        return z;
    }

    public static int getAdPushShowAfterTimeMs(@NonNull AdInfo adInfo) {
        // Computed in int arithmetic, unlike the long Ms getters; 3 becomes 3000.
        return adInfo.adStyleConfInfo.adPushShowAfterTime * 1000;
    }

    private static boolean isNativeForOuterLiveAd(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.useNativeForOuterLiveAd;
    }

    /**
     * True only for a universe live ad with non-empty live stream info whose style config does not
     * ask for the native path.
     */
    public static boolean isNativeOuterLiveAdEligible(@NonNull AdInfo adInfo) {
        return (!isUniverseLiveAd(adInfo) || TextUtils.isEmpty(AdTemplateHelper.getLiveStreamInfo(adInfo)) || isNativeForOuterLiveAd(adInfo)) ? false : true;
    }

    /**
     * The reward callback and fraud-check getters read nested blocks with no null checks, so those
     * blocks must exist.
     */
    public static long getCallBackAdvanceMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.callBackAdvanceMs;
    }

    public static boolean isServerCheckEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.serverCheckSwitch;
    }

    public static boolean isRewardAdvanceEnabled(AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.rewardAdvanceSwitch;
    }

    public static boolean isFraudVerifyEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardFraudVerifyInfo.fraudVerifySwitch;
    }

    public static long getFraudVerifyAdvanceMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardFraudVerifyInfo.fraudVerifyAdvanceMs;
    }

    /**
     * Copies a fixed set of derived values into the object returned by KSAdInfoData.obtain(). The
     * creative id is set last inside a try, so if reading it throws, the object is still returned
     * with everything else filled in. Exceptions from the earlier setter chain are not caught.
     */
    public static KSAdInfoData toKsAdInfoData(AdInfo adInfo) {
        KSAdInfoData adInteractionType = KSAdInfoData.obtain().setAdDescription(getAdDescription(adInfo)).setProductName(getProductName(adInfo)).
                setAdSource(getAdSourceDescription(adInfo)).setVideoUrl(getVideoUrl(adInfo)).
                setMaterialType(getMaterialType(adInfo)).setAppIconUrl(getAppIconOrPortraitUrl(adInfo)).
                setAppName(getAppName(adInfo)).setImageList(getImageList(adInfo)).
                setVideoCoverImageUrl(getVideoCoverUrl(adInfo)).setInteractionType(getInteractionType(adInfo));
        try {
            adInteractionType.setCreativeId(getCreativeId(adInfo));
            return adInteractionType;
        } catch (Throwable th) {
            return adInteractionType;
        }
    }

    /**
     * Builds the same URL list as getVideoImageUrls for the exported data object.
     */
    private static List<String> getImageList(AdInfo adInfo) {
        ArrayList arrayList = new ArrayList();
        int materialType = getMaterialType(adInfo);
        if (materialType == 2 || materialType == 3) {
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                    arrayList.add(materialFeature.materialUrl);
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns null rather than an empty string when the chosen video feature has no cover.
     */
    private static String getVideoCoverUrl(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature videoMaterialFeature = getVideoMaterialFeature(adInfo);
        if (!TextUtils.isEmpty(videoMaterialFeature.coverUrl)) {
            return videoMaterialFeature.coverUrl;
        }
        return null;
    }

    public static String getMediaSmallAppId(AdInfo adInfo) {
        // Reads smallAppJumpInfo without the checks isSmallAppJumpValid makes, so the block must
        // exist.
        return adInfo.adConversionInfo.smallAppJumpInfo.mediaSmallAppId;
    }

    /**
     * Raw derivative types 6 and 2 pass; no normalisation is applied here.
     */
    public static boolean isDerivativeMaterialType(@NonNull AdInfo adInfo) {
        int i = adInfo.adMaterialInfo.derivativeMaterialType;
        return i == 6 || i == 2;
    }

    @Deprecated
    public static String formatIndexedText(int i) {
        // Passes a runtime-decoded template to formatWithTemplate, which formats the index into
        // it.
        return formatWithTemplate(i, StringDecoder.decode(new byte[]{},201));
    }

    public static String formatNumberLabel(int i) {
        // Builds a decoded prefix, the number and a decoded suffix in that order.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{},70));
        sb.append(i);
        return MiscHelper.appendDecodedOnlyResult(new byte[]{-91},188, sb);
    }

    /**
     * This getter and the next three return 0 for a null ad and otherwise read the stored field.
     */
    public static int getCampaignType(@NonNull AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adBaseInfo.campaignType;
    }

    public static int getOcpcActionType(@NonNull AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.ocpcActionType;
    }

    public static int getIndustryFirstLevelId(@NonNull AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adBaseInfo.industryFirstLevelId;
    }

    public static int getWebUriSourceType(@NonNull AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adConversionInfo.webUriSourceType;
    }

    public static int getBannerAutoPlayType(AdInfo adInfo) {
        return adInfo.adBannerInfo.videoAutoPlayType;
    }

    public static boolean isBannerSupportCarousel(AdInfo adInfo) {
        return adInfo.adBannerInfo.isSupportCarousel;
    }

    /**
     * Any Throwable from the nested reads, such as a missing intermediate block, is caught and
     * reported as false.
     */
    public static boolean isStyleComponentEnabled(AdInfo adInfo) {
        try {
            AdMatrixInfo.StyleComponentInfo styleComponentInfo = adInfo.adMatrixInfo.adDataV2.styleComponentInfo;
            if (styleComponentInfo != null) {
                return styleComponentInfo.styleComponentFlag;
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Writes the play-card and end-card page ids into JSON. A missing card contributes 0, a
     * missing style component gives an empty string, and any failure while reading or serialising
     * also gives an empty string.
     */
    public static String getComponentParamJson(AdInfo adInfo) {
        try {
            AdMatrixInfo.StyleComponentInfo styleComponentInfo = adInfo.adMatrixInfo.adDataV2.styleComponentInfo;
            if (styleComponentInfo != null) {
                AdMatrixInfo.ComponentTemplateInfo componentTemplateInfo = styleComponentInfo.playCardInfo;
                long j = componentTemplateInfo != null ? componentTemplateInfo.pageId : 0L;
                AdMatrixInfo.ComponentTemplateInfo componentTemplateInfo2 = styleComponentInfo.endCardInfo;
                long j2 = componentTemplateInfo2 != null ? componentTemplateInfo2.pageId : 0L;
                return AdMatrixInfo.ComponentParam.obtain().setPageId(j).setEndCardPageId(j2).toJson().toString();
            }
            return "";
        } catch (Throwable th) {
            return "";
        }
    }

    public static boolean isKsUaPatternEnabled(AdInfo adInfo) {
        return adInfo.ksUaPattern;
    }

    public static boolean isUnionMark(AdInfo adInfo) {
        return adInfo.unionMark;
    }

    /**
     * A null template is replaced by a decoded default. Formatting errors from String.format, such
     * as a specifier that does not match an integer, reach the caller.
     */
    public static String formatWithTemplate(int i, String str) {
        if (str == null) {
            str = AdListener.decode(new byte[]{},11);
        }
        return String.format(str, Integer.valueOf(i));
    }

    @NonNull
    public static String getRealAppNameOrDefault(@NonNull AdInfo adInfo) {
        String realAppName = getRealAppName(adInfo);
        // An empty or null real app name gives a decoded default.
        return TextUtils.isEmpty(realAppName) ? StringDecoder.decode(new byte[]{},92) : realAppName;
    }

    @NonNull
    public static String getRawUserName(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.rawUserName;
    }

    @Deprecated
    public static boolean isMerchantLiveReservationInnerAd(@NonNull AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
        AdMatrixInfo.MerchantLiveReservationInfo reservationInfo = AdTemplateHelper.getMerchantLiveReservationInfo(adTemplate);
        // Needs non-empty reservation info from the template and inner ad type 2; the reservation
        // check comes first.
        return (reservationInfo != null && !reservationInfo.isEmpty()) && adInfo.adStyleConfInfo.innerAdType == 2;
    }

    /**
     * Puts the fans text into a decoded format, then colours only that substring. indexOf finds
     * the first occurrence, and flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. For example, text
     * "1234" found at index 3 gets the span [3, 7). It returns null when the count is under 200 or
     * the text is not found.
     */
    @Nullable
    public static SpannableString buildFansCountSpan(AdInfo adInfo, @ColorInt int i) {
        String fansCountText = getFansCountText(adInfo);
        if (fansCountText != null) {
            String format = String.format(StringDecoder.decode(new byte[]{},16), fansCountText);
            int indexOf = format.indexOf(fansCountText);
            if (indexOf >= 0) {
                int length = fansCountText.length() + indexOf;
                SpannableString spannableString = new SpannableString(format);
                spannableString.setSpan(new ForegroundColorSpan(i), indexOf, length, 18);
                return spannableString;
            }
        }
        return null;
    }

    @NonNull
    public static String getAdDisplayName(@NonNull AdInfo adInfo) {
        // App ads start from the app name and other ads from the product name. An empty result
        // falls back to the advertiser's raw user name and then to a decoded default.
        String appName = isAppAd(adInfo) ? getAppName(adInfo) : getProductName(adInfo);
        if (TextUtils.isEmpty(appName)) {
            appName = adInfo.advertiserInfo.rawUserName;
        }
        return TextUtils.isEmpty(appName) ? AdListener.decode(new byte[]{},47) : appName;
    }

    /** Whether the end page hides the reward task's progress; the ad's data carries no switch for it that any parser sets. */
    public static boolean shouldHideDeepTask(@NonNull AdInfo adInfo) {
        return false;
    }
}
