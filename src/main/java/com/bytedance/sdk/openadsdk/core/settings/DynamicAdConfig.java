/*
 * Parses a per-ad JSON extra into a config object and exposes static queries that reach it through
 * the ad model. Each static helper fetches the config via getConfig and returns a neutral default
 * (empty string, 0, false or null) when the ad or its config is absent. The constructor narrows
 * type to 0, 1 or 3. writeToJson writes the fields back into a given JSON object. Several checks
 * go through hasValidConfig, so a config with type 0 or an empty title counts as invalid.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.encoded.strings.support.StringDecoder;

import com.bytedance.sdk.component.utils.LogUtils;

import com.bytedance.sdk.openadsdk.core.ugeno.template.UGenoLayoutParams;

import org.json.JSONObject;

import runtime.support.strings.codec.internal.StringCodec;

public class DynamicAdConfig {

    //类型
    private int type = 0;
    //标题
    private String title;
    //时长
    private int duration;
    //次数
    private int count;
    //状态
    private int state;
    private int style;
    //开关
    private boolean enabled;
    private String templateId;
    private String templateVersion;
    //模式
    private int mode;
    private String url;
    private String md5;
    private String name;
    private String extra;

    public String getId() {
        return templateId;
    }

    public String getVersion() {
        return templateVersion;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * With a null argument every field keeps its default, so type stays 0 and hasValidConfig later
     * reports false.
     */
    public DynamicAdConfig(JSONObject jsAdExtra) {
        if (jsAdExtra == null) {
            return;
        }
        type = jsAdExtra.optInt(StringDecoder.decode(new byte[]{}, 198), 0);
        // Values outside 0..3 fall back to 0, and 2 is then folded into 3, so after this block
        // type is only 0, 1 or 3; for example 5 becomes 0 and 2 becomes 3.
        if (type < 0 || type > 3) {
            type = 0;
        }
        if (type == 2) {
            // 类型 2 按 3 处理
            type = 3;
        }
        final JSONObject configJson = jsAdExtra.optJSONObject(StringCodec.decode(new byte[]{}, 88));
        // Without the nested object, title and the template fields stay null and the numbers stay
        // 0.
        if (configJson != null) {
            title = configJson.optString(StringCodec.decode(new byte[]{}, 81));
            duration = configJson.optInt(StringCodec.decode(new byte[]{}, 245), 0);
            count = configJson.optInt(StringCodec.decode(new byte[]{}, 234), 0);
            state = configJson.optInt(StringDecoder.decode(new byte[]{}, 255));
            style = configJson.optInt(StringCodec.decode(new byte[]{}, 71));
            enabled = configJson.optBoolean(StringCodec.decode(new byte[]{}, 32), false);

            final JSONObject templateJson = configJson.optJSONObject(StringDecoder.decode(new byte[]{}, 202));
            // A missing template object leaves templateId null, which later makes createTemplate
            // return null.
            if (templateJson != null) {
                templateId = templateJson.optString(StringDecoder.decode(new byte[]{}, 35));
                templateVersion = templateJson.optString(StringDecoder.decode(new byte[]{}, 90));
            }
            mode = configJson.optInt(StringCodec.decode(new byte[]{}, 192));
        }
    }

    public static String getTitle(final AdModel ad) {
        final DynamicAdConfig config = getConfig(ad);
        if (config == null) {
            return "";
        }
        return config.title;
    }

    public static int getDuration(final AdModel ad) {
        final DynamicAdConfig config = getConfig(ad);
        if (config == null) {
            return 0;
        }
        // Negative durations are clamped, so -5 yields 0; the same rule applies to count below.
        final int duration = config.duration;
        if (duration < 0) {
            return 0;
        }
        return duration;
    }

    public static int getCount(final AdModel ad) {
        final DynamicAdConfig config = getConfig(ad);
        if (config == null) {
            return 0;
        }
        final int count = config.count;
        if (count < 0) {
            return 0;
        }
        return count;
    }

    public static boolean isStyleThree(final AdModel ad) {
        final DynamicAdConfig config = getConfig(ad);
        if (config == null) {
            return false;
        }
        return config.style == 3;
    }

    public static int getMode(final AdModel ad) {
        final DynamicAdConfig config = getConfig(ad);
        if (config == null) {
            return 0;
        }
        return config.mode;
    }

    public static int getType(final AdModel ad) {
        final DynamicAdConfig config = getConfig(ad);
        if (config == null) {
            return 0;
        }
        return config.type;
    }

    /**
     * 类型为 3 且配置有效
     */
    public static boolean isTypeThreeWithTitle(final AdModel ad) {
        final DynamicAdConfig config = getConfig(ad);
        if (config == null) {
            return false;
        }

        // getType and hasValidConfig each fetch the config again; true needs type 3 and a
        // non-empty title.
        return getType(ad) == 3 && hasValidConfig(ad);
    }

    public static boolean isModeTwo(final AdModel ad) {
        final DynamicAdConfig config = getConfig(ad);
        if (config == null) {
            return false;
        }
        return config.mode == 2;
    }

    public static boolean isTypeOneStateOne(final AdModel ad) {
        final DynamicAdConfig config = getConfig(ad);
        if (config == null) {
            return false;
        }
        return config.type == 1 && config.state == 1;
    }

    public static boolean isTypeOneStateTwo(final AdModel ad) {
        final DynamicAdConfig config = getConfig(ad);
        if (config == null) {
            return false;
        }

        // Unlike isTypeOneStateOne, this also needs validity; since type 1 is non-zero, that check
        // reduces to a non-empty title.
        if (!hasValidConfig(ad)) {
            return false;
        }
        return config.type == 1 && config.state == 2;
    }

    public static UGenoLayoutParams createTemplate(final AdModel ad) {
        final DynamicAdConfig config = getConfig(ad);
        if (config == null) {
            return null;
        }
        // A missing or empty id yields no template at all, rather than one with blank fields.
        if (TextUtils.isEmpty(config.templateId)) {
            return null;
        }
        UGenoLayoutParams template = new UGenoLayoutParams();
        template.setId(config.templateId);
        template.setVersion(config.templateVersion);
        // The template id also serves as its key.
        template.setKey(config.templateId);

        return template;
    }

    public static boolean isModeOne(final AdModel ad) {
        final DynamicAdConfig config = getConfig(ad);
        if (config == null) {
            return false;
        }
        return config.mode == 1;
    }

    private static DynamicAdConfig getConfig(final AdModel ad) {
        if (ad == null) {
            return null;
        }
        // May be null when the model carries no parsed config, which every caller above treats as
        // the default case.
        return ad.getDynamicConfig();
    }

    public static boolean isEnabled(final AdModel model) {
        final DynamicAdConfig c = getConfig(model);
        if (c == null) return false;

        return c.enabled;
    }

    /**
     * 标题开关
     */
    public static boolean isEnabledWithTitle(final AdModel ad) {
        // The enabled flag counts only when type is non-zero and the title is non-empty; otherwise
        // the result is false.
        if (hasValidConfig(ad)) {
            return isEnabled(ad);
        }
        return false;
    }

    public void writeToJson(JSONObject jsAdExtra) {
        // The type put has its own try, so a failure there is logged and the nested object is
        // still built.
        try {
            jsAdExtra.put(StringCodec.decode(new byte[]{}, 108), type);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        final JSONObject config = new JSONObject();
        try {
            // A null title, left null when no config section was parsed, makes put remove the key
            // instead of storing a value.
            config.put(StringCodec.decode(new byte[]{}, 255), title);
            config.put(StringDecoder.decode(new byte[]{}, 184), duration);
            config.put(StringCodec.decode(new byte[]{}, 47), count);
            config.put(StringCodec.decode(new byte[]{}, 139), state);
            config.put(StringDecoder.decode(new byte[]{}, 0), style);
            config.put(StringCodec.decode(new byte[]{}, 62), mode);
            config.put(StringCodec.decode(new byte[]{}, 118), enabled);

            JSONObject templateJson = new JSONObject();
            templateJson.put(StringDecoder.decode(new byte[]{}, 107), templateId);
            templateJson.put(StringCodec.decode(new byte[]{}, 74), templateVersion);
            config.put(StringDecoder.decode(new byte[]{}, 104), templateJson);
            // The nested object is attached only if every put before it succeeded; any exception
            // skips this line and is only logged.
            jsAdExtra.put(StringCodec.decode(new byte[]{}, 114), config);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public static boolean hasValidConfig(final AdModel ad) {
        final DynamicAdConfig config = getConfig(ad);
        if (config == null) {
            return false;
        }

        // Reads the normalized type, where 0 stands for an absent or out-of-range value.
        final int type = getType(ad);
        return type != 0 && !TextUtils.isEmpty(config.title);
    }
}
