/*
 * Turns an ad model and view or screen sizes into the JSON objects used to render a native express
 * ad, and reads the ad's parameter list. buildRenderJson gathers the pieces: interaction data,
 * extra info from buildExtraJson, an interaction config, the ad JSON from buildAdJson, and a
 * layout object carrying screen size in dp. buildLayoutJson separately wraps a size object, the
 * same ad JSON and the template text and URL. buildAdJson in turn pulls in buildVideoJson and
 * applyVideoExtras. filterJson can later cut such an object down to the fields a filter lists.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.intercept;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.component.adexpress.cache.BaseRewardPage;
import com.bytedance.sdk.component.adexpress.vf.model.AdMaterial;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.special.AdSpecialCheck;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.live.AdLiveChecker;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdCreative;
import com.bytedance.sdk.openadsdk.core.settings.AdDisplayConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdMetaInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.DynamicAdConfig;
import com.bytedance.sdk.openadsdk.core.settings.PlayConfig;
import com.bytedance.sdk.openadsdk.core.settings.SdkConfig;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.nativeexpress.cache.ExpressCache;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveReportUtils;
import com.obfuscation.strings.decoder.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stringguard.runtime.text.cipher.support.TextDecoder;

/**
 * Json相关数据工具类
 */
public class NativeExpressJson {

    /**
     * 获取参数
     */
    public static Map<String, String> buildParamMap(AdModel ad) {
        // A null ad gives null, and so does a null or empty parameter list, so callers must handle
        // null rather than expect an empty map.
        if (ad == null) return null;
        List<AdCreative> adParamList = ad.getParamList();
        Map<String, String> expressParamMap = null;
        if (adParamList != null && adParamList.size() > 0) {
            expressParamMap = new HashMap<>();
            // Null entries are skipped. With duplicate names HashMap.put keeps the last value,
            // while getParamValue returns the first match for the same name.
            for (AdCreative adParam : adParamList) {
                if (adParam == null) {
                    continue;
                }
                expressParamMap.put(adParam.getName(), adParam.getValue());
            }
        }
        return expressParamMap;
    }

    /**
     * 是否为视频类型
     */
    public static boolean isVideoType(AdModel ad) {
        if (ad == null) {
            return false;
        }
        // The ad counts as video only when this value is exactly 2. Any other value, and a null
        // ad, give false.
        int type = SdkConfig.getRetryCountOf(ad);
        return type == 2;
    }

    /**
     * 获取Templateurl
     */
    public static String getTemplateUrl(AdModel content) {
        // Null when the ad has no material info. Otherwise the URL is read from a second call to
        // the same getter.
        if (AdConfig.getMaterialInfo(content) == null) {
            return null;
        }

        return AdConfig.getMaterialInfo(content).getTemplateUrl();
    }

    /**
     * 生成ad Json 数据
     */
    public static JSONObject buildAdJson(AdModel ad) {
        // Any exception in the try block makes the whole method return null rather than a partial
        // object. A null ad also ends up here, because ad.getCodeId() throws inside the try.
        JSONObject ad_json = new JSONObject();
        try {
            ad_json.put(TextDecoder.decode(new byte[]{}, 134), ad.getCodeId());
            if (ad.getAppInfo() != null) {
                ad_json.put(StringDecoder.decode(new byte[]{}, 136), ad.getAppInfo().getName());
            }
            JSONArray jsonArray = new JSONArray();
            // Each parameter becomes its own object with id, type, name and value, kept in list
            // order. A null entry would throw, and the method would then return null.
            if (ad.getParamList() != null) {
                for (int i = 0; i < ad.getParamList().size(); i++) {
                    AdCreative adParam = ad.getParamList().get(i);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 167), adParam.getId());
                    jsonObject.put(TextDecoder.decode(new byte[]{}, 226), adParam.getType());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 207), adParam.getName());
                    jsonObject.put(TextDecoder.decode(new byte[]{}, 149), adParam.getValue());
                    jsonArray.put(jsonObject);
                }
            }
            ad_json.put(TextDecoder.decode(new byte[]{}, 145), jsonArray);
            ad_json.put(StringDecoder.decode(new byte[]{}, 21), ad.getTitle());
            ad_json.put(TextDecoder.decode(new byte[]{}, 58), ad.getDescription());
            ad_json.put(TextDecoder.decode(new byte[]{}, 14), isVideoType(ad));
            ad_json.put(TextDecoder.decode(new byte[]{}, 71), ad.getButtonText());
            ad_json.put(StringDecoder.decode(new byte[]{}, 28), ad.getWebTitle());
            ad_json.put(TextDecoder.decode(new byte[]{}, 139), ad.getInteractionType());
            // The four download fields are written only when download info exists. Otherwise their
            // keys are absent.
            if (ad.getDownloadInfo() != null) {
                ad_json.put(StringDecoder.decode(new byte[]{}, 232), ad.getDownloadInfo().getName());
                ad_json.put(StringDecoder.decode(new byte[]{}, 217), ad.getDownloadInfo().getPackageName());
                ad_json.put(StringDecoder.decode(new byte[]{}, 4), ad.getDownloadInfo().getScore());
                ad_json.put(StringDecoder.decode(new byte[]{}, 255), ad.getDownloadInfo().getCommentCount());

            }

            /** 视频信息 */
            if (VideoInfoHolder.getOrCreatePrimary(ad) != null) {
                JSONObject vjson = VideoInfoHolder.buildPrimaryInfo(ad).toJson();
                // When ad type is 2, durations over 60 are written as 60. For example, 75.5
                // becomes 60, while exactly 60.0 is left as built.
                if (ad.getAdType() == 2 && VideoInfoHolder.getDuration(ad) > 60.00) {
                    vjson.put(StringDecoder.decode(new byte[]{}, 234), 60);
                }
                // Width and height from the size array are added only when the ad passes the
                // special check, is not excluded, and the array has at least two entries.
                if (AdSpecialCheck.isSpecial(ad)) {
                    int[] wh = VideoInfoHolder.getSizeArray(ad);
                    if (wh != null && wh.length >= 2) {
                        if (!AdSpecialCheck.isExcluded(ad)) {
                            vjson.put(StringDecoder.decode(new byte[]{}, 26), wh[0]);
                            vjson.put(TextDecoder.decode(new byte[]{}, 221), wh[1]);

                        }

                    }
                }
                ad_json.put(TextDecoder.decode(new byte[]{}, 72), vjson);
            }

            // When a custom value exists, it is written together with a companion key set to 1.
            if (AdConfig.hasCustomValue(ad)) {
                ad_json.put(TextDecoder.decode(new byte[]{}, 221), AdConfig.getCustomValue(ad));
                ad_json.put(TextDecoder.decode(new byte[]{}, 1), 1);

            }
            ad_json.put(StringDecoder.decode(new byte[]{}, 254), AdConfig.getMode(ad));

            if (AdConfig.getMaterialInfo(ad) != null) {
                String version = AdConfig.getMaterialInfo(ad).getTemplateVersion();
                ad_json.put(StringDecoder.decode(new byte[]{}, 44), version);
            }

            // buildVideoJson never returns null here; it gives an empty object when nothing is
            // reportable.
            ad_json.put(StringDecoder.decode(new byte[]{}, 202), buildVideoJson(ad));

            // Runs after the fields above, writing directly into ad_json only for interaction type
            // 7 with play config enabled.
            applyVideoExtras(ad, ad_json);

            // Live ads get one decoded key set to 2, and all others get a different key set to 1.
            if (AdLiveChecker.getInstance().isLiveAd(ad)) {
                ad_json.put(StringDecoder.decode(new byte[]{}, 238), 2);
            } else {
                ad_json.put(TextDecoder.decode(new byte[]{}, 80), 1);
            }

            ad_json.put(TextDecoder.decode(new byte[]{}, 172), ad.getRenderType());
            ad_json.put(TextDecoder.decode(new byte[]{}, 76), ad.getRenderSequence());
        } catch (Exception e) {
            return null;
        }
        return ad_json;
    }

    // 构建视频信息json
    private static JSONObject buildVideoJson(AdModel ad) {
        // Always returns a non-null object, empty when the ad is null or not reportable.
        JSONObject videoJson = new JSONObject();

        if (ad == null) {
            return videoJson;
        }

        if (LiveReportUtils.isReportable(ad)) {
            try {
                videoJson.put(StringDecoder.decode(new byte[]{}, 113), AdDisplayConfig.getWidth(ad));
                videoJson.put(TextDecoder.decode(new byte[]{}, 84), AdDisplayConfig.getHeight(ad));
                // Priority and limit are written only when positive, so zero or negative values
                // leave their keys out.
                if (AdDisplayConfig.getPriority(ad) > 0) {
                    videoJson.put(TextDecoder.decode(new byte[]{}, 92), AdDisplayConfig.getPriority(ad));
                }
                if (AdDisplayConfig.getLimit(ad) > 0) {
                    videoJson.put(TextDecoder.decode(new byte[]{}, 220), AdDisplayConfig.getLimit(ad));
                }
                videoJson.put(TextDecoder.decode(new byte[]{}, 63), AdDisplayConfig.getTimeout(ad));
                videoJson.put(StringDecoder.decode(new byte[]{}, 239), AdDisplayConfig.getDuration(ad));
                videoJson.put(TextDecoder.decode(new byte[]{}, 178), AdDisplayConfig.getContent(ad));
                videoJson.put(TextDecoder.decode(new byte[]{}, 29), AdDisplayConfig.getName(ad));
                videoJson.put(StringDecoder.decode(new byte[]{}, 79), AdDisplayConfig.getCode(ad));
                videoJson.put(TextDecoder.decode(new byte[]{}, 76), AdDisplayConfig.getType(ad));
                videoJson.put(TextDecoder.decode(new byte[]{}, 209), AdDisplayConfig.getLevel(ad));
                videoJson.put(StringDecoder.decode(new byte[]{}, 139), AdDisplayConfig.getUrl(ad));
            } catch (Exception e) {
                // 忽略单个字段写入失败，返回已写入的部分
            }

        }
        return videoJson;
    }

    /**
     * Width and height go in as given. The third flag key is added only when auto is true, never
     * as false. It returns null only if a put throws, after logging the error.
     */
    public static JSONObject buildSizeJson(float width, float height, boolean auto) {
        JSONObject sizeJson = new JSONObject();
        try {
            sizeJson.put(TextDecoder.decode(new byte[]{}, 255), width);
            sizeJson.put(StringDecoder.decode(new byte[]{}, 17), height);
            if (auto) {
                sizeJson.put(TextDecoder.decode(new byte[]{}, 19), true);
            }
            return sizeJson;
        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return null;
    }

    /**
     * 生成 json 数据
     */
    private static JSONObject buildExtraJson(AdModel ad) {
        // Only non-empty strings are stored, so a null or empty icon, source name or app name
        // leaves its key out.
        JSONObject extra_json = new JSONObject();
        try {
            String icon = ad.getIconUrl();
            if (!TextUtils.isEmpty(icon)) {
                extra_json.put(TextDecoder.decode(new byte[]{}, 1), icon);
            }
            String name = ad.getSourceName();
            if (!TextUtils.isEmpty(name)) {
                extra_json.put(TextDecoder.decode(new byte[]{}, 166), name);
            }
            String desc = AppUtils.getAdName(ad);
            if (!TextUtils.isEmpty(desc)) {
                extra_json.put(TextDecoder.decode(new byte[]{}, 53), desc);
            }

            // The dynamic type is included only when dynamic config is enabled for the ad.
            if (DynamicAdConfig.isEnabled(ad)) {
                extra_json.put(StringDecoder.decode(new byte[]{}, 203), DynamicAdConfig.getType(ad));
            }

        } catch (JSONException e) {
            LogUtils.logError(e);
        }
        return extra_json;
    }


    /**
     * 生成View size数据
     */
    public static JSONObject buildViewSizeJson(View expressView) {
        JSONObject viewSize = new JSONObject();
        // Converts the view's current pixel size to dp with the app context. A null view, or any
        // exception, gives null instead of an empty object.
        if (expressView != null) {
            float viewWidth;
            float viewHeight;
            try {
                // A view that has not been laid out yet reports 0 here, so the result would hold 0
                // dp for both sides.
                int width = expressView.getWidth();
                int height = expressView.getHeight();
                Context context = AppContextHolder.getContext();
                viewWidth = ScreenUtils2.pxToDp(context, width);
                viewHeight = ScreenUtils2.pxToDp(context, height);
                viewSize.put(StringDecoder.decode(new byte[]{}, 50), viewWidth * 1.f);
                viewSize.put(TextDecoder.decode(new byte[]{}, 241), viewHeight * 1.f);
                return viewSize;
            } catch (Exception e) {
                LogUtils.logError(e);
            }
        }
        return null;

    }

    /**
     * 生成模板数据
     */
    public static JSONObject buildTemplateJson(AdModel ad) {
        AdMetaInfo templateInfo = AdConfig.getTemplateInfo(ad);
        if (templateInfo != null) {
            // The inline string from the template info is parsed as JSON first. The cache is
            // consulted only when that string is empty.
            String content = templateInfo.getAppName();
            try {
                if (!TextUtils.isEmpty(content)) {
                    return new JSONObject(content);
                } else {
                    // The cache lookup uses a fixed decoded namespace plus the template's ad id
                    // and extra tag. An empty result leads to a debug log and a null return.
                    String adCache = ExpressCache.getInstance().getCachedContent(StringDecoder.decode(new byte[]{}, 193), templateInfo.getAdId(), templateInfo.getExtraTag());
                    if (!TextUtils.isEmpty(adCache)) {
                        return new JSONObject(adCache);
                    } else {
                        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 92),
                                StringDecoder.decode(new byte[]{}, 211));
                    }
                }
            } catch (Exception e) {
                LogUtils.logError(e);
            }
        }

        return null;
    }

    /**
     * 生成render数据
     */
    public static JSONObject buildRenderJson(AdModel ad, JSONObject layoutData, JSONObject bundleJson, boolean isVideoCacheReady) {
        // Fills the ad's own render JSON object in place and returns that same object, so the
        // additions stay on the ad.
        JSONObject renderJson = ad.getRenderJson();
        try {
            // Fields are added in order. If a step throws, the later fields are missing but the
            // partly filled object is still returned.
            JSONObject interactionJson = AdInteractionController.buildInteractionJson(ad, null);
            renderJson.put(StringDecoder.decode(new byte[]{}, 235), interactionJson);

            JSONObject extraJson = buildExtraJson(ad);
            renderJson.put(TextDecoder.decode(new byte[]{}, 177), extraJson);


            // The config is filled by AdInteractionController first, and one fixed decoded key and
            // value pair is set after that.
            JSONObject interactionConfig = new JSONObject();
            AdInteractionController.fillConfig(interactionConfig);
            interactionConfig.put(StringDecoder.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 80));

            renderJson.put(StringDecoder.decode(new byte[]{}, 94), interactionConfig);

            // buildAdJson may return null. Android's JSONObject.put with a null value removes the
            // key instead of storing null.
            JSONObject adJson = NativeExpressJson.buildAdJson(ad);
            renderJson.put(StringDecoder.decode(new byte[]{}, 120), adJson);

            // The bundle and layout data are attached only when given. The layout object below
            // still carries layoutData under its own key.
            if (bundleJson != null) {
                renderJson.put(TextDecoder.decode(new byte[]{}, 134), bundleJson);
            }

            if (layoutData != null) {
                renderJson.put(StringDecoder.decode(new byte[]{}, 105), layoutData);
            }

            JSONObject layoutJson = new JSONObject();
            JSONObject posJson = new JSONObject();
            Context context = AppContextHolder.getContext();
            // Screen height and width are taken in pixels and converted to dp with the app context
            // before going into the position object.
            float posHeight = ScreenUtils2.pxToDp(context, ScreenUtils2.getScreenHeight(context));
            float posWidth = ScreenUtils2.pxToDp(context, ScreenUtils2.getScreenWidth(context));
            posJson.put(TextDecoder.decode(new byte[]{}, 10), posHeight);
            posJson.put(TextDecoder.decode(new byte[]{}, 179), posWidth);
            layoutJson.put(TextDecoder.decode(new byte[]{}, 203), posJson);
            layoutJson.put(StringDecoder.decode(new byte[]{}, 39), layoutData);
            layoutJson.put(TextDecoder.decode(new byte[]{}, 108), TextDecoder.decode(new byte[]{}, 244));
            renderJson.put(TextDecoder.decode(new byte[]{}, 84), layoutJson);


            // The report flag is true only when the caller says the video cache is ready and the
            // settings enable cache reporting.
            boolean reportEnable = isVideoCacheReady && AppContextHolder.getSettings().isCacheReportEnabled();

            renderJson.put(StringDecoder.decode(new byte[]{}, 236), reportEnable);
        } catch (Exception e) {
            LogUtils.logError(e);

        }

        return renderJson;
    }

    /**
     * 构建布局数据
     *
     * @param width      布局宽度
     * @param height     布局高度
     * @param ad         广告内容
     */
    public static JSONObject buildLayoutJson(float width, float height, boolean isDyRender, AdModel ad) {
        // Any exception makes this method return null. That includes a null ad at the final
        // getAppIdentity call.
        JSONObject layoutJson = new JSONObject();
        try {
            layoutJson.put(TextDecoder.decode(new byte[]{}, 217), TextDecoder.decode(new byte[]{}, 124));
            JSONObject sizeJson = new JSONObject();
            // With the system-density setting on, width and height pass through
            // ScreenUtils2.divideByRatio with the app resources' density and then
            // ScreenUtils2.multiplyByFactor with the system density. Otherwise the raw values are
            // stored under different keys.
            if (AppContextHolder.getSettings().useSystemDensity()) {
                // 先按应用密度换算，再按系统密度换算回去
                float pxToDpUpdateForDr = ScreenUtils2.divideByRatio(AppContextHolder.getContext().getResources().getDisplayMetrics().density, width);
                float pxToDpUpdateForRF = ScreenUtils2.divideByRatio(AppContextHolder.getContext().getResources().getDisplayMetrics().density, height);
                float finalWidth = ScreenUtils2.multiplyByFactor(Resources.getSystem().getDisplayMetrics().density, pxToDpUpdateForDr);
                float finalHeight = ScreenUtils2.multiplyByFactor(Resources.getSystem().getDisplayMetrics().density, pxToDpUpdateForRF);
                sizeJson.put(StringDecoder.decode(new byte[]{}, 113), finalWidth);
                sizeJson.put(StringDecoder.decode(new byte[]{}, 249), finalHeight);

            } else {
                sizeJson.put(TextDecoder.decode(new byte[]{}, 53), width);
                sizeJson.put(StringDecoder.decode(new byte[]{}, 155), height);
            }

            // The dynamic-render flag is added only when true and is never written as false.
            if (isDyRender) {
                sizeJson.put(TextDecoder.decode(new byte[]{}, 2), true);
            }

            layoutJson.put(TextDecoder.decode(new byte[]{}, 152), sizeJson);

            // The nested ad JSON may be null here, which removes that key rather than failing the
            // layout.
            layoutJson.put(TextDecoder.decode(new byte[]{}, 15), NativeExpressJson.buildAdJson(ad));

            String template = null;
            String url = null;
            if (AdConfig.getMaterialInfo(ad) != null) {
                template = AdConfig.getMaterialInfo(ad).getTemplateData();
                url = AdConfig.getMaterialInfo(ad).getTemplateUrl();
            }
            // When the material info has no inline template, the template is looked up by the
            // material's template URL through BaseRewardPage. It stays null when neither source
            // has one.
            if (TextUtils.isEmpty(template)) {
                if (AdConfig.getMaterialInfo(ad) != null) {
                    AdMaterial material = BaseRewardPage.getMaterial(AdConfig.getMaterialInfo(ad).getTemplateUrl());

                    if (material != null) {
                        template = material.getTemplate();
                    } else {
                        template = null;
                    }
                } else {
                    template = null;
                }
            }
            // A null template or URL removes its key, so consumers see the key missing rather than
            // a null value.
            layoutJson.put(TextDecoder.decode(new byte[]{}, 87), template);
            layoutJson.put(StringDecoder.decode(new byte[]{}, 250), url);

            layoutJson.put(TextDecoder.decode(new byte[]{}, 210), ad.getAppIdentity());
        } catch (Exception e) {
            return null;
        }
        return layoutJson;
    }


    /**
     * 按过滤配置只保留需要的字段
     */
    public static JSONObject filterJson(JSONObject jsonObject, JSONObject filter) {
        // A null filter returns the input object itself, not a copy. A null input with a filter
        // gives a new empty object.
        if (filter == null) {
            return jsonObject;
        }
        JSONObject newJson = new JSONObject();
        if (jsonObject == null) {
            return newJson;
        }
        try {
            // Filtering happens only when the filter holds a non-empty array under this key.
            // Otherwise, or on any exception, the original object is returned unchanged.
            JSONArray interactionFilter = filter.optJSONArray(TextDecoder.decode(new byte[]{}, 160));
            if (interactionFilter != null && interactionFilter.length() > 0) {
                for (int i = 0; i < interactionFilter.length(); i++) {
                    String fieldItem = interactionFilter.optString(i);
                    // Listed fields missing from the input are skipped, so the result holds only
                    // fields that exist in both.
                    if (jsonObject.has(fieldItem)) {
                        newJson.put(fieldItem, jsonObject.opt(fieldItem));
                    }
                }

                // After the listed fields, five fields are always copied from fixed source keys to
                // fixed target keys. A source key that is absent gives null, which leaves the
                // target key absent.
                newJson.put(StringDecoder.decode(new byte[]{}, 190), jsonObject.opt(TextDecoder.decode(new byte[]{}, 48)));
                newJson.put(TextDecoder.decode(new byte[]{}, 31), jsonObject.opt(StringDecoder.decode(new byte[]{}, 16)));
                newJson.put(StringDecoder.decode(new byte[]{}, 214), jsonObject.opt(TextDecoder.decode(new byte[]{}, 129)));
                newJson.put(StringDecoder.decode(new byte[]{}, 20), jsonObject.opt(TextDecoder.decode(new byte[]{}, 57)));
                newJson.put(TextDecoder.decode(new byte[]{}, 158), jsonObject.opt(TextDecoder.decode(new byte[]{}, 203)));
                return newJson;
            }

        } catch (Exception e) {
            return jsonObject;
        }
        return jsonObject;
    }

    /**
     * 互动类型为7且开启时，写入附加信息
     */
    private static void applyVideoExtras(AdModel ad, JSONObject json) {
        // Both checks must pass. Interaction type 7 alone, or play config enabled alone, writes
        // nothing.
        if (AppUtils.getInteractionType(ad) != 7) return;
        if (!PlayConfig.isEnabled(ad)) return;
        ad.getPlayConfig().writeToJson(json);
    }

    /**
     * 匹配参数名称，获得参数值
     *
     * @param key 参数名称
     * @return 参数值
     */
    public static String getParamValue(AdModel ad, String key) {
        // Scans the parameters in order and returns the first non-null entry whose name equals the
        // key. TextUtils.equals lets a null key match a null name. It returns null for a null ad,
        // an empty list or no match.
        if (ad == null) return null;
        List<AdCreative> adParamList = ad.getParamList();
        if (adParamList != null && adParamList.size() > 0) {
            for (AdCreative adParam : adParamList) {
                if (adParam != null && TextUtils.equals(key, adParam.getName())) {
                    return adParam.getValue();
                }
            }
        }
        return null;
    }

}
