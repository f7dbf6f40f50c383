/*
 * Parses one ad's configuration JSON into numeric settings (mode, ad type, display mode, priority,
 * percent), an optional material block, an optional template-info block and an optional extra
 * object, and exposes them through static accessors keyed by an AdModel. Construction has side
 * effects: it saves render parameters built from the material, registers any UGeno data under the
 * template id, and caches the parsed template info under the given code id. Each static accessor
 * goes through getConfig, which reads the instance cached on the model, and returns a fixed
 * fallback when that instance is absent. toJson writes the current state back into a
 * caller-supplied object.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.adexpress.cache.BaseRewardPage;
import com.bytedance.sdk.component.adexpress.vf.model.MaterialParams;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.nativeexpress.cache.ExpressCache;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {
    /**
     * Field defaults are kept when the constructor gets null JSON, and the static getters return
     * the same values when a model has no config.
     */
    private int mode = 2;
    private int adType = 0;
    private int displayMode = 1;
    private int priority = 0;
    /**
     * Percent defaults to 100, which is also what getPercent returns for a missing config.
     */
    private int percent = 100;

    private MaterialInfo2 materialInfo;
    private AdMetaInfo templateInfo;
    private JSONObject extraJson;

    public AdConfig(JSONObject json, String codeId, TrackingEvent trackingEvent) {
        if (json == null) {
            return;
        }
        // When the mode key is absent the fallback is the tracking event's version, or 1 without
        // an event, not the field default of 2; for example, an event with version 3 and no mode
        // key gives mode 3.
        int defVersionNy = 1;
        if (trackingEvent != null){
            defVersionNy = trackingEvent.version;
        }
        mode = json.optInt(OO.oo0oOoOO(new byte[]{}, 171), defVersionNy);
        // Each of the four ad-type values is read only if this nested object exists; otherwise the
        // field defaults stay.
        JSONObject ad_type = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 18));
        if (ad_type != null) {
            adType = ad_type.optInt(OO.oo0oOoOO(new byte[]{}, 242), 0);
            displayMode = ad_type.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 196), 1);
            priority = ad_type.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 18), 0);
            percent = ad_type.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 9), 100);
        }
        JSONObject material_info = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 235));
        if (material_info != null) {
            MaterialInfo2 materialInfo = new MaterialInfo2();
            materialInfo.setTemplateId(material_info.optString(OO.oo0oOoOO(new byte[]{}, 137)));
            materialInfo.setTemplateMd5(material_info.optString(OO.oo0oOoOO(new byte[]{}, 65)));
            materialInfo.setTemplateUrl(material_info.optString(OO.oo0oOoOO(new byte[]{}, 50)));
            materialInfo.setTemplateData(material_info.optString(OO.oo0oOoOO(new byte[]{}, 221)));
            materialInfo.setName(material_info.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 123)));
            materialInfo.setType(material_info.optString(OO.oo0oOoOO(new byte[]{}, 5)));
            materialInfo.setTemplateVersion(material_info.optString(OO.oo0oOoOO(new byte[]{}, 137)));
            materialInfo.setExtra(material_info.optString(OO.oo0oOoOO(new byte[]{}, 28)));
            materialInfo.setUgenoData(material_info.optString(OO.oo0oOoOO(new byte[]{}, 83)));
            materialInfo.setStyle(material_info.optString(OO.oo0oOoOO(new byte[]{}, 252)));
            materialInfo.setDescription(material_info.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 190)));
            materialInfo.setAppInfo(material_info.optString(OO.oo0oOoOO(new byte[]{}, 255)));
            // The field must be assigned before buildRenderInfo runs, because that method reads
            // this.materialInfo and returns null while it is unset.
            this.materialInfo = materialInfo;
            final MaterialParams renderInfo = buildRenderInfo(codeId);
            if (renderInfo != null) {
                BaseRewardPage.saveMaterialParams(renderInfo);
            }
            // UGeno registration is skipped when the UGeno string is empty, since optString gives
            // an empty string for a missing key.
            if (!TextUtils.isEmpty(this.materialInfo.getUgenoData())) {
                UgenoUtils.registerTemplate(this.materialInfo.getTemplateId(), this.materialInfo.getUgenoData());
            }
        }

        JSONObject template_info = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 222));
        if (template_info != null) {
            templateInfo = AdMetaInfo.parse(template_info);
            // The parsed info is cached under the constructor's codeId, so a null codeId is passed
            // straight through to the cache.
            ExpressCache.getInstance().cacheAdInfo(templateInfo, codeId, oo0oOoOO.oo0oOoOO(new byte[]{}, 34));
        }

        // extraJson stays null unless the key maps to a JSON object; a string or array under that
        // key is ignored.
        JSONObject extra = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 90));
        if (extra != null) {
            extraJson = extra;
        }
    }

    /**
     * Every static accessor resolves its config here; a null model or a model without a cached
     * config both yield null.
     */
    private static AdConfig getConfig(AdModel model){
        if (model == null) {
            return null;
        }
        return model.getAdDataCache();
    }

    /**
     * True only when a config exists and its extra object was present in the parsed JSON.
     */
    public static boolean hasCustomValue(AdModel model) {
        AdConfig config = getConfig(model);
        return config != null && config.extraJson != null;
    }

    public static JSONObject getCustomValue(AdModel model) {
        AdConfig config = getConfig(model);
        if (config == null) {
            return null;
        }
        return config.extraJson;
    }

    public static int getPercent(AdModel model){
        AdConfig config = getConfig(model);
        if (config == null) {
            return 100;
        }
        return config.percent;

    }

    /**
     * Material info takes precedence: when it exists, only a non-empty app-info string makes this
     * an app ad. For example, adType 9 with a material block whose app info is empty returns
     * false.
     */
    public static boolean isAppAd(AdModel model) {
        AdConfig config = getConfig(model);
        if (config == null) {
            return false;
        }
        if (config.materialInfo != null) {
            return !TextUtils.isEmpty(config.materialInfo.getAppInfo());
        }
        // Ad types 9 and 10 count as app ads only when no material block was parsed.
        return config.adType == 9 || config.adType == 10;
    }

    public static int getDisplayMode(AdModel model) {
        AdConfig config = getConfig(model);
        if (config == null) {
            return 1;
        }
        return config.displayMode;

    }

    public static int getPriority(AdModel model) {
        AdConfig config = getConfig(model);
        if (config == null) {
            return 0;
        }
        return config.priority;
    }

    public static int getAdType(AdModel model) {
        AdConfig config = getConfig(model);
        if (config == null) {
            return 0;
        }
        return config.adType;
    }

    public static AdMetaInfo getTemplateInfo(AdModel model) {
        AdConfig config = getConfig(model);
        if (config == null) {
            return null;
        }
        return config.templateInfo;
    }

    public static MaterialParams getRenderInfo(AdModel model) {
        AdConfig config = getConfig(model);
        if (config == null) {
            return null;
        }
        // The code id is rebuilt from the model's extra int rather than the id passed at
        // construction, so the result can differ from the parameters saved during parsing.
        return config.buildRenderInfo(String.valueOf(AppUtils.getExtraInt(model)));
    }

    /**
     * Changes only the in-memory mode on the cached config; nothing is persisted unless toJson is
     * called afterwards.
     */
    public static void setMode(AdModel model, int mode) {
        AdConfig config = getConfig(model);
        if (config == null) {
            return;
        }
        config.mode = mode;
    }

    public static MaterialInfo2 getMaterialInfo(AdModel model) {
        AdConfig config = getConfig(model);
        if (config == null) {
            return null;
        }
        return config.materialInfo;
    }

    /**
     * Writes into the caller's object; a JSONException is logged and stops further writes, so the
     * object may be left partly filled.
     */
    public void toJson(JSONObject json){
        try {
            json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 50), mode);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 239), adType);
            jsonObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 99), displayMode);
            jsonObject.put(OO.oo0oOoOO(new byte[]{}, 141), priority);
            jsonObject.put(OO.oo0oOoOO(new byte[]{}, 8), percent);
            json.put(OO.oo0oOoOO(new byte[]{}, 236), jsonObject);
            if (materialInfo != null) {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put(OO.oo0oOoOO(new byte[]{}, 34), materialInfo.getTemplateId());
                jsonObject2.put(OO.oo0oOoOO(new byte[]{}, 159), materialInfo.getTemplateMd5());
                jsonObject2.put(OO.oo0oOoOO(new byte[]{}, 167), materialInfo.getTemplateUrl());
                jsonObject2.put(OO.oo0oOoOO(new byte[]{}, 182), materialInfo.getTemplateData());
                jsonObject2.put(OO.oo0oOoOO(new byte[]{}, 139), materialInfo.getName());
                jsonObject2.put(OO.oo0oOoOO(new byte[]{}, 234), materialInfo.getTemplateVersion());
                jsonObject2.put(OO.oo0oOoOO(new byte[]{}, 204), materialInfo.getType());
                jsonObject2.put(OO.oo0oOoOO(new byte[]{}, 235), materialInfo.getExtra());
                jsonObject2.put(OO.oo0oOoOO(new byte[]{}, 37), materialInfo.getUgenoData());
                jsonObject2.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 2), materialInfo.getStyle());
                jsonObject2.put(OO.oo0oOoOO(new byte[]{}, 82), materialInfo.getAppInfo());
                jsonObject2.put(OO.oo0oOoOO(new byte[]{}, 144), materialInfo.getDescription());
                json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 26), jsonObject2);
            }
            // A null extraJson leaves no entry, because JSONObject.put with a null value removes
            // the key.
            json.put(OO.oo0oOoOO(new byte[]{}, 82), extraJson);
            if (templateInfo != null) {
                json.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 249), templateInfo.toJson());
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Returns null when no material block was parsed, and callers check for that before saving.
     */
    private MaterialParams buildRenderInfo(String codeId) {
        if (materialInfo == null) {
            return null;
        }
        String id = materialInfo.getTemplateId();
        String url = materialInfo.getTemplateUrl();
        String md5 = materialInfo.getTemplateMd5();
        String data = materialInfo.getTemplateData();
        String version = materialInfo.getTemplateVersion();
        // String.valueOf turns a null codeId into the text "null" rather than failing.
        return MaterialParams.create().id(id).md5(md5).url(url).data(data).version(version).codeId(String.valueOf(codeId));
    }

    /**
     * Returns 2 when no config exists, matching the field default, while a parsed config may hold
     * 1 or a tracking version instead.
     */
    public static int getMode(AdModel model) {
        AdConfig config = getConfig(model);
        if (config == null) {
            return 2;
        }
        return config.mode;
    }
}
