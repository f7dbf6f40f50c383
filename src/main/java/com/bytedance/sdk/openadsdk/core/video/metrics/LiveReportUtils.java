/*
 * Collects device, app and locale fields into a flat string map, then merges that map with
 * live-room metrics to send ad click events. reportClick runs on a background task. It resolves a
 * room id and a request id from the ad and its live interaction, and maps the ad slot type to an
 * entry method and a merge source. It then combines the built metrics with buildReportParams
 * through LiveMetrics.filterParam and passes the JSON to AdConfigManager.sendEvent. isReportable
 * gates prefetchUrls, which starts image fetches for the ad's display content and type strings; no
 * state is kept between calls.
 */
package com.bytedance.sdk.openadsdk.core.video.metrics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.OO.OoOO.o.OO;
import com.bytedance.android.metrics.ActionType;
import com.bytedance.android.metrics.EnterFromMerge;
import com.bytedance.android.metrics.EnterMethod;
import com.bytedance.android.metrics.LiveMetrics;
import com.bytedance.android.metrics.LiveMetricsBuilder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.settings.LiveInteraction;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AdIdentity;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo3;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;
import com.bytedance.sdk.openadsdk.network.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

/**
 * Helpers for reporting live metrics and building their common parameters.
 */
public class LiveReportUtils {


    /**
     * 构建上报参数（通用字段）
     */
    public static Map<String, String> buildReportParams(Context context) {
        // The map is rebuilt on every call, so values reflect device state at call time; each key
        // holds one value, so a repeated key would replace the earlier entry.
        Map<String, String> params = new HashMap<>();
        params.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 212), AdDeviceInfo.getAppId());
        params.put(OO.oo0oOoOO(new byte[]{}, 133), SdkVersion.getVersionName());

        params.put(OO.oo0oOoOO(new byte[]{}, 36), OO.oo0oOoOO(new byte[]{}, 154));
        params.put(OO.oo0oOoOO(new byte[]{}, 221), Build.VERSION.RELEASE);
        params.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 201), AdDeviceInfo.getDeviceModel());
        // Screen size is height first, then a separator string, then width; a 2400 by 1080
        // portrait screen yields 2400, the separator, then 1080.
        params.put(OO.oo0oOoOO(new byte[]{}, 32), ScreenUtils2.getScreenHeight(context) + OO.oo0oOoOO(new byte[]{}, 231) + ScreenUtils2.getScreenWidth(context));
        params.put(OO.oo0oOoOO(new byte[]{}, 127), Locale.getDefault().getLanguage());
        // Whole-hour raw offset clamped to [-12, 12], ignoring daylight saving, unlike the
        // seconds-based offset added further down.
        params.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 80), String.valueOf(getTimeZoneOffsetHours()));
        params.put(OO.oo0oOoOO(new byte[]{}, 162), String.valueOf(NetworkUtils.getNetworkType(context)));
        params.put(OO.oo0oOoOO(new byte[]{}, 122), AppUtils.getPackageName2());
        params.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 47), oo0oOoOO.oo0oOoOO(new byte[]{}, 130));
        params.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 221), com.bytedance.sdk.openadsdk.core.appinfo.AppUtils.getSdkConfig());
        params.put(OO.oo0oOoOO(new byte[]{}, 237), com.bytedance.sdk.openadsdk.core.appinfo.AppUtils.getSdkVersion());
        params.put(OO.oo0oOoOO(new byte[]{}, 80), AppUtils.getVersionName());
        params.put(OO.oo0oOoOO(new byte[]{}, 180), Locale.getDefault().getCountry());
        params.put(OO.oo0oOoOO(new byte[]{}, 53), Calendar.getInstance().getTimeZone().getID());
        // Offset in seconds at the current instant, so daylight saving is included; UTC+5:30 gives
        // 19800, and a UTC+1 zone observing one hour of summer time gives 7200 in summer.
        params.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 229), String.valueOf(Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()) / 1000));
        params.put(OO.oo0oOoOO(new byte[]{}, 47), getRomInfo());
        params.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 225), Build.MANUFACTURER);

        // The entry below is added only when this named string list resource is non-null and
        // non-empty; otherwise its key is left out of the map rather than set to an empty value.
        ArrayList<String> uaPlaceHolder = ResourceUtils.getStringList(context,
                oo0oOoOO.oo0oOoOO(new byte[]{}, 116));
        if (uaPlaceHolder != null && !uaPlaceHolder.isEmpty()) {
            params.put(OO.oo0oOoOO(new byte[]{}, 195),
                    Build.MANUFACTURER);
        }

        // densityDpi is read twice: once mapped to a bucket string here and once as the raw number
        // further down.
        params.put(OO.oo0oOoOO(new byte[]{}, 8),
                getDpiBucket(ScreenUtils2.getDensityDpi(context)));

        params.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 17), String.valueOf(Build.VERSION.SDK_INT));
        params.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 30),
                String.valueOf(ScreenUtils2.getDensityDpi(context)));

        params.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 204), Build.BRAND);

        params.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 34), String.valueOf(AdDeviceInfo.getDeviceType()));
        params.put(OO.oo0oOoOO(new byte[]{}, 16), SettingsCache.getInstance().getChannelId());
        params.put(OO.oo0oOoOO(new byte[]{}, 97), AdDeviceInfo.getCarrier());
        params.put(OO.oo0oOoOO(new byte[]{}, 114), Build.CPU_ABI);
        params.put(OO.oo0oOoOO(new byte[]{}, 62), AdIdentity.getDeviceId(false));
        return params;
    }
    /**
     * 获取 DPI 分类。
     * 根据当前设备的 densityDpi 将其映射为不同的归类字符串。
     *
     * @param densityDpi 当前设备的像素密度 DPI（如 160、240、320、480 等）。
     * @return 返回对应的 DPI 归类字符串
     */
    private static String getDpiBucket(int densityDpi) {
        // Only exact matches of the six standard density constants get their own bucket;
        // in-between values such as 420 or 560 fall to the default string.
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW: // 120 dpi，低密度
                return OO.oo0oOoOO(new byte[]{}, 184);
            case DisplayMetrics.DENSITY_MEDIUM: // 160 dpi，中等密度
                return OO.oo0oOoOO(new byte[]{}, 109);
            case DisplayMetrics.DENSITY_HIGH: // 240 dpi，高密度
                return oo0oOoOO.oo0oOoOO(new byte[]{}, 23);
            case DisplayMetrics.DENSITY_XHIGH: // 320 dpi，超高密度
                return OO.oo0oOoOO(new byte[]{}, 199);
            case DisplayMetrics.DENSITY_XXHIGH: // 480 dpi，超超高密度
                return OO.oo0oOoOO(new byte[]{}, 118);
            case DisplayMetrics.DENSITY_XXXHIGH: // 640 dpi，超超超高密度
                return OO.oo0oOoOO(new byte[]{}, 70);
            default: // 其它未明确定义的 dpi
                return OO.oo0oOoOO(new byte[]{}, 44);
        }
    }

    /**
     * 计算当前时区相对 UTC 的偏移小时数。
     *
     *
     * @return 时区偏移小时数，范围限制在 [-12, 12] 之间。
     */
    private static int getTimeZoneOffsetHours() {
        // 当前设备默认时区，不考虑夏令时，仅取基础偏移量（毫秒）
        TimeZone tz = TimeZone.getDefault();
        // 将毫秒转换为小时，表示相对 UTC 的时区偏移
        int hours = tz.getRawOffset() / (60 * 60 * 1000);
        // getRawOffset is in milliseconds and integer division truncates toward zero, so UTC+5:45
        // (20,700,000 ms) gives 5 and UTC-3:30 gives -3; zones beyond twelve hours, such as UTC+13
        // or UTC+14, are clamped to 12.
        if (hours < -12) hours = -12;
        if (hours > 12) hours = 12;
        return hours;
    }

    /**
     * Slot types 7, 8 and 9 share LIVE_CELL and 5 is LIVE_CARD; any other value, including 0 or
     * negatives, leaves the switch through the empty default and gets NO_VALUE.
     */
    public static EnterMethod toEnterMethod(int adSlotType) {
        switch (adSlotType) {
            case 7:
            case 8:
            case 9:
                return EnterMethod.LIVE_CELL;
            case 5:
                return EnterMethod.LIVE_CARD;
            default:
        }
        return EnterMethod.NO_VALUE;
    }

    /**
     * Each of slot types 5, 7, 8 and 9 gets its own merge source, unlike toEnterMethod, which
     * groups 7 to 9; slot type 8 yields AD_UNION_INSERT here but LIVE_CELL there.
     */
    public static EnterFromMerge toEnterFromMerge(int slotType) {
        switch (slotType) {
            case 7:
                return EnterFromMerge.AD_UNION_EXCITATION;
            case 8:
                return EnterFromMerge.AD_UNION_INSERT;
            case 5:
                return EnterFromMerge.AD_UNION_FEED;
            case 9:
                return EnterFromMerge.AD_UNION_DRAW;
            default:
                return EnterFromMerge.NO_VALUE;
        }
    }

    /**
     * 获取 ROM 系统信息，用于设备上报。
     * 根据不同系统的版本属性拼接 ROM 版本信息，末尾追加 Build.VERSION.INCREMENTAL。
     */
    private static String getRomInfo() {
        // romInfo stays empty unless the final branch runs.
        String romInfo = "";
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // One of three prefixes is chosen in order: a fixed string when hasClassA is true,
            // another when isDebugBuild is true, otherwise the raw property. The raw property is
            // preceded by a fixed string when isCompatibleRom accepts it, and followed by a
            // separator when it is non-empty.
            if (DeviceInfo3.hasClassA()) {
                stringBuilder.append(oo0oOoOO.oo0oOoOO(new byte[]{}, 217));
            } else if (DeviceInfo3.isDebugBuild()) {
                stringBuilder.append(OO.oo0oOoOO(new byte[]{}, 125));
            } else {
                romInfo = DeviceInfo3.getRawProp();
                if (DeviceInfo3.isCompatibleRom(romInfo)) {
                    stringBuilder.append(OO.oo0oOoOO(new byte[]{}, 187));
                }
                if (!TextUtils.isEmpty(romInfo)) {
                    stringBuilder.append(romInfo);
                    stringBuilder.append(oo0oOoOO.oo0oOoOO(new byte[]{}, 102));
                }
            }
            // INCREMENTAL is appended last unless an earlier step throws.
            stringBuilder.append(Build.VERSION.INCREMENTAL);
        } catch (Throwable e) {
        }
        // Any Throwable is swallowed and whatever was appended before it is returned, so the
        // result may be partial or empty but is never null.
        return stringBuilder.toString();
    }
    /**
     * 异步上报广告在直播侧的点击事件（ActionType.CLICK）。
     *
     * @param url 上报目标
     * @param ad 广告详情
     * @param duration 时长
     */
    public static void reportClick(String url,
                                   AdModel ad, long duration) {
        // The work runs on TaskExecutor, so this method returns at once and the caller sees no
        // result or error; ad must be non-null, since the task dereferences it without a check.
        TaskExecutor.submit(new NamedRunnable(OO.oo0oOoOO(new byte[]{}, 236)) {
        @Override
public void run() {
            try {
                  LiveInteraction interaction = ad.getLiveInteraction();
                  String anchorId = ad.getRoomId();
                  // 优先使用广告自带的直播间 ID
                  if (TextUtils.isEmpty(anchorId) && interaction != null) {
                      // The interaction's room id is only a fallback when the ad's own id is
                      // empty; if both are empty the event is dropped.
                      anchorId = interaction.getRoomId();
                  }
                if (TextUtils.isEmpty(anchorId)) {
                    return;
                }
                // 优先使用 interaction 的 requestId，无则使用广告的 requestId
                String requestId = null;
                if (interaction != null) {
                    requestId = interaction.getRequestId();
                }
                if (TextUtils.isEmpty(requestId)) {
                    requestId = ad.getRequestId();
                }

                // 获取 enterFromMerge
                EnterFromMerge enterFromMerge =
                        toEnterFromMerge(ad.getAdSlotType());
                EnterMethod enterMethod = toEnterMethod(ad.getAdSlotType());

                // Long.parseLong throws NumberFormatException for a non-numeric room id, which the
                // catch below logs, so no event is sent; anchorId becomes an empty string when
                // there is no interaction.
                LiveMetricsBuilder builder = new LiveMetricsBuilder()
                        .roomId(Long.parseLong(anchorId))
                        .anchorId(interaction != null ? interaction.getAnchorId() : "")
                        .requestId(requestId)
                        .enterFromMerge(enterFromMerge)
                        .enterMethod(enterMethod)
                        .actionType(ActionType.CLICK)
                        .duration(duration);
                // filterParam combines the built metrics with a fresh set of common parameters
                // from the application context; the ad's raw JSON is then added under its own key
                // before sending.
                JSONObject params = LiveMetrics.filterParam(builder.build(),buildReportParams(AppContextHolder.getContext()));
                String adChoiceUrlPath = ad.getRawJson();
                params.put(OO.oo0oOoOO(new byte[]{}, 168), adChoiceUrlPath);
                // url is used unchanged as the send target.
                AdConfigManager.sendEvent(url, params);
            } catch (Throwable e) {
                // Every failure inside the task, including parse and JSON errors, ends here and is
                // only logged.
                LogUtils.e(oo0oOoOO.oo0oOoOO(new byte[]{}, 111), OO.oo0oOoOO(new byte[]{}, 24), e);
            }

            }
        });
    }

    /**
     * 判断广告是否满足上报条件。
     */
    public static boolean isReportable(AdModel ad) {
        // Both the SDK-wide live switch and the per-ad display config must be enabled; the per-ad
        // check is skipped when the switch is off.
        return SdkVersion.isLiveEnabled()
                && com.bytedance.sdk.openadsdk.core.settings.AdDisplayConfig.isEnabled(ad);
    }

    public static void prefetchUrls(AdModel ad) {
        // Null ads and ads that fail isReportable start no work.
        if (ad == null) return;
        if (!isReportable(ad)) return;
        final String content = com.bytedance.sdk.openadsdk.core.settings.AdDisplayConfig.getContent(ad);
        final String type = com.bytedance.sdk.openadsdk.core.settings.AdDisplayConfig.getType(ad);
        if (!TextUtils.isEmpty(content)) {
            // Both callbacks are empty, so the fetch result is discarded and this method neither
            // waits for the fetch nor reacts to failure.
            ImageLoader.from(content).fetch(new ImageCallback() {
                @Override
                @ATSMethod(1)
                public void onSuccess(ImageResponse imageResponse) {
                }

                @Override
                @ATSMethod(2)
                public void onFailed(int code, String message, Throwable e) {
                }
            });
        }
        // The type string is fetched independently of the content string, so either, both or
        // neither fetch starts, depending on which strings are non-empty.
        if (!TextUtils.isEmpty(type)) {
            ImageLoader.from(type).fetch(new ImageCallback() {
                @Override
                @ATSMethod(1)
                public void onSuccess(ImageResponse imageResponse) {
                }

                @Override
                @ATSMethod(2)
                public void onFailed(int code, String message, Throwable e) {
                }
            });
        }
    }
}
