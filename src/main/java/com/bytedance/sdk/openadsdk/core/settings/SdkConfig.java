/*
 * Parses a flat JSON object of int and string settings into fields, writes them back out as a
 * nested object, and offers static getters keyed by an ad model. Each static getter resolves the
 * config through the model's getSdkConfig. It returns a fixed fallback when the model or its
 * config is null, and those fallbacks mirror the field initializers. Construction also passes the
 * tag and url to UgenoUtils.updateConfig, so building an instance does more than store values.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.guard.strings.codec.StringDecoder;

import shield.text.concat.impl.core.StringJoiner;
import shield.text.decode.impl.core.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfig {
    private int netLimit;

    /**
     * The initializers double as defaults for missing JSON keys and for a null json argument. An
     * instance built from null therefore matches one built from an empty object, apart from tag
     * and url (null instead of "") and the skipped UgenoUtils call.
     */
    private int retryCount2 = 0;
    private int retryCount = 1;
    private int limit = 1;
    private int level = 1;
    private int interval = 1;
    private int version = 1;
    private int type = 0;
    private int reportRate;
    private int enabled = 0;
    private int flag = 0;
    private int timeout = 300;
    private int priority = -1;
    private int switchOn = 1;
    private int minPlay = 1;
    private int cacheSize = 30 * 1024 * 1024;
    private int autoPlay = 0;
    private int preload = 0;
    private int delay = 0;
    private String tag;
    private String url;
    private int openAction;
    private int materialType;
    private int materialSource;

    public int getNetLimit() {
        return netLimit;
    }

    public int getReportRate() {
        return reportRate;
    }

    public int getType() {
        return type;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * A null json returns at once, leaving every initializer in place and skipping the UgenoUtils
     * update.
     */
    public SdkConfig(JSONObject json) {
        if (json == null) {
            return;
        }
        version = json.optInt(StringDecoder.decode(new byte[]{}, 118), 1);
        type = json.optInt(StringCipher.decode(new byte[]{}, 242), 0);
        enabled = json.optInt(StringDecoder.decode(new byte[]{}, 34), 0);
        flag = json.optInt(StringCipher.decode(new byte[]{}, 90), 0);
        timeout = json.optInt(StringDecoder.decode(new byte[]{}, 111), 300);
        priority = json.optInt(StringDecoder.decode(new byte[]{}, 215), -1);
        switchOn = json.optInt(StringCipher.decode(new byte[]{}, 170), 1);
        retryCount2 = json.optInt(StringDecoder.decode(new byte[]{}, 4), 0);
        retryCount = json.optInt(StringDecoder.decode(new byte[]{}, 157), 1);
        limit = json.optInt(StringCipher.decode(new byte[]{}, 167), 1);
        level = json.optInt(StringDecoder.decode(new byte[]{}, 230), 1);
        interval = json.optInt(StringCipher.decode(new byte[]{}, 147), 1);
        minPlay = json.optInt(StringDecoder.decode(new byte[]{}, 157), 1);
        cacheSize = json.optInt(StringCipher.decode(new byte[]{}, 203), 30 * 1024 * 1024);
        autoPlay = json.optInt(StringDecoder.decode(new byte[]{}, 39), 0);
        preload = json.optInt(StringCipher.decode(new byte[]{}, 17), 0);
        // In multi-process mode netLimit is forced to 0 whatever the JSON holds; otherwise it is
        // read with a default of 0.
        if (ProcessUtils.isMultiProcess()) {
            netLimit = 0;
        } else {
            netLimit = json.optInt(StringDecoder.decode(new byte[]{}, 73), 0);
        }
        reportRate = json.optInt(StringCipher.decode(new byte[]{}, 114), 0);
        delay = json.optInt(StringCipher.decode(new byte[]{}, 19), 0);
        // optString returns an empty string for a missing key, so tag and url are non-null after
        // parsing and updateConfig receives strings.
        tag = json.optString(StringCipher.decode(new byte[]{}, 222));
        url = json.optString(StringDecoder.decode(new byte[]{}, 192));
        UgenoUtils.updateConfig(tag, url);
    }

    /**
     * Single lookup shared by every static getter. It returns null both for a null model and for a
     * model without a config, and the getters treat both cases alike.
     */
    private static SdkConfig findConfig(AdModel info) {
        if (info == null) {
            return null;
        }

        return info.getSdkConfig();
    }

    /**
     * Only an exact 1 counts as on, so 0, 2 or -1 all give false. A missing config gives false
     * even though the field itself defaults to 1.
     */
    public static boolean isSwitchOn(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return false;
        }
        return sdkConfig.switchOn == 1;
    }

    public static int getInterval(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return 1;
        }
        return sdkConfig.interval;
    }

    public static int getLevel(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return 1;
        }
        return sdkConfig.level;
    }

    public static int getLimit(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return 1;
        }
        return sdkConfig.limit;
    }

    public static int getRetryCountOf(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return 1;
        }
        return sdkConfig.retryCount;
    }

    public static int getRetryCount2(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return 0;
        }
        return sdkConfig.retryCount2;
    }

    public static int getVersion(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return 1;
        }
        return sdkConfig.version;
    }

    public static int getTypeOf(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return 0;
        }
        return sdkConfig.type;
    }

    public static boolean isFlagOn(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return false;
        }
        return sdkConfig.flag == 1;
    }

    public static boolean isEnabled(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return false;
        }
        return sdkConfig.enabled == 1;
    }

    /**
     * Falls back to 300, the same as the field initializer, so a model without a config and a JSON
     * that lacks the key both yield 300.
     */
    public static int getTimeout(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return 300;
        }
        return sdkConfig.timeout;
    }

    public static int getPriority(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return -1;
        }
        return sdkConfig.priority;
    }

    public static int getMinPlay(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return 1;
        }
        return sdkConfig.minPlay;
    }

    // The stored value is scaled by 1024 * 1024 when read.
    public static int getCacheSize(AdModel info) {
        // Example: a stored 50 returns 50 * 1024 * 1024 = 52428800. The null fallback is already
        // the product 31457280 and is not scaled again.
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return 30 * 1024 * 1024;
        }
        return sdkConfig.cacheSize * 1024 * 1024;
    }

    /**
     * Written as one expression but follows the same rule as the other switches: a null config or
     * any value other than 1 gives false.
     */
    public static boolean isAutoPlay(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        return sdkConfig != null && sdkConfig.autoPlay == 1;
    }

    public static boolean isPreload(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        return sdkConfig != null && sdkConfig.preload == 1;
    }

    public static int getNetLimitOf(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return 0;
        }
        return sdkConfig.netLimit;
    }

    public static int getReportRateOf(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return 0;
        }
        return sdkConfig.getReportRate();
    }

    /**
     * Builds a nested object from the parsed fields and attaches it to target last, so a
     * JSONException leaves target unchanged and is only logged. target must be non-null: a null
     * target throws NullPointerException, which this catch does not handle. A null tag or url, as
     * after construction from null json, leaves that key out of the nested object.
     */
    public void putInto(JSONObject target) {
        try {
            JSONObject sdkConfig = new JSONObject();
            sdkConfig.put(StringDecoder.decode(new byte[]{}, 190), version);
            sdkConfig.put(StringDecoder.decode(new byte[]{}, 98), type);
            sdkConfig.put(StringCipher.decode(new byte[]{}, 167), priority);
            sdkConfig.put(StringDecoder.decode(new byte[]{}, 26), enabled);
            sdkConfig.put(StringDecoder.decode(new byte[]{}, 35), flag);
            sdkConfig.put(StringCipher.decode(new byte[]{}, 120), timeout);
            sdkConfig.put(StringDecoder.decode(new byte[]{}, 146), switchOn);
            sdkConfig.put(StringCipher.decode(new byte[]{}, 156), retryCount2);
            sdkConfig.put(StringCipher.decode(new byte[]{}, 97), retryCount);
            sdkConfig.put(StringCipher.decode(new byte[]{}, 167), limit);
            sdkConfig.put(StringDecoder.decode(new byte[]{}, 57), level);
            sdkConfig.put(StringDecoder.decode(new byte[]{}, 177), interval);
            sdkConfig.put(StringDecoder.decode(new byte[]{}, 197), minPlay);
            sdkConfig.put(StringCipher.decode(new byte[]{}, 218), cacheSize);
            sdkConfig.put(StringCipher.decode(new byte[]{}, 128), autoPlay);
            sdkConfig.put(StringDecoder.decode(new byte[]{}, 146), preload);
            sdkConfig.put(StringCipher.decode(new byte[]{}, 57), netLimit);
            sdkConfig.put(StringDecoder.decode(new byte[]{}, 106), reportRate);
            sdkConfig.put(StringCipher.decode(new byte[]{}, 26), tag);
            sdkConfig.put(StringDecoder.decode(new byte[]{}, 43), url);
            sdkConfig.put(StringDecoder.decode(new byte[]{}, 181), delay);
            target.put(StringDecoder.decode(new byte[]{}, 204), sdkConfig);
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
    }

    public static int getDelay(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return 0;
        }
        return sdkConfig.delay;
    }

    public static String getTag(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return "";
        }
        return sdkConfig.tag;
    }

    public static String getUrl(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return "";
        }
        return sdkConfig.url;
    }

    public static int getOpenAction(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        return sdkConfig == null ? 0 : sdkConfig.openAction;
    }

    public static int getMaterialType(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        return sdkConfig == null ? 0 : sdkConfig.materialType;
    }

    public static int getMaterialSource(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        return sdkConfig == null ? 0 : sdkConfig.materialSource;
    }

    /**
     * Instance counterpart of isSwitchOn for callers that already hold a config, with the same
     * exact-1 rule.
     */
    public boolean isSwitchOnFlag() {
        return switchOn == 1;
    }

    /**
     * Returns one of three results. A fixed string comes back when no config is found, and another
     * when the report rate is exactly 1 and the model has a report url. Otherwise the result is
     * joined from a decoded prefix with the rate appended and the model's report url.
     */
    public static String getReportParams(AdModel info) {
        SdkConfig sdkConfig = findConfig(info);
        if (sdkConfig == null) {
            return StringCipher.decode(new byte[]{}, 180);
        }
        final int reportRate = sdkConfig.getReportRate();
        String reportUrl = info.getReportUrl();
        // A rate of 1 with a null url falls through to the joined form, so reportUrl may reach
        // joinDecoded as null.
        if (reportRate == 1 && reportUrl != null) {
            return StringDecoder.decode(new byte[]{}, 4);
        }
        // Example: rate 3 leaves the builder holding the decoded prefix followed by "3", which is
        // then joined with the report url.
        final StringBuilder legacyMacros = new StringBuilder(StringCipher.decode(new byte[]{}, 139));
        legacyMacros.append(reportRate);
        return StringJoiner.joinDecoded(new byte[]{}, 27, legacyMacros, reportUrl);
    }
}
