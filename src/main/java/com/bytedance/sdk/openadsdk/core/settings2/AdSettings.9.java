package com.bytedance.sdk.openadsdk.core.settings2;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bykv.vk.openvk.component.video.api.VideoSettings;
import com.bytedance.sdk.component.net.client.HttpClientManager;
import com.bytedance.sdk.component.panglearmor.stats.SensorConfig;
import com.bytedance.sdk.component.store.cache.AdCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.widget.web.MultiWebview;
import com.bytedance.sdk.openadsdk.api.config.DefaultValues;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device.MaterialMetaUtils;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeConfig;
import com.bytedance.sdk.openadsdk.core.setting.SdkConfigLoader;
import com.bytedance.sdk.openadsdk.core.log.LogConfig;
import com.bytedance.sdk.openadsdk.core.log.LogHelper;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressStyle;
import com.bytedance.sdk.openadsdk.core.preload.detect.WhiteScreenDetector;
import com.bytedance.sdk.openadsdk.core.setting.load.SettingLoader;
import com.bytedance.sdk.openadsdk.core.settings.AdConfigCache;
import com.bytedance.sdk.openadsdk.core.settings.AdSettingsCache;
import com.bytedance.sdk.openadsdk.core.settings.GlobalSettings;
import com.bytedance.sdk.openadsdk.core.settings.JsonWrapper;
import com.bytedance.sdk.openadsdk.core.settings.MiscSettings;
import com.bytedance.sdk.openadsdk.core.settings.ResourceStore;
import com.bytedance.sdk.openadsdk.core.settings.SplashLimits;
import com.bytedance.sdk.openadsdk.core.settings.WebUrlInterceptor;
import com.bytedance.sdk.openadsdk.core.cache2.AdCacheStore;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsManager;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsStore;
import com.bytedance.sdk.openadsdk.core.task.NamedTask;
import com.bytedance.sdk.openadsdk.tools.DebugTools;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the settings parsed from the JSON settings response.
 */
public class AdSettings implements SettingsProvider {

    private static final String defaultKey = null;
    private boolean allowFlag;
    private String baseUrl;
    private boolean disableVideoSound;
    private long cacheTimestamp;
    private SettingsEntry styleConfig;
    private JSONObject extraConfig;
    private int extraLimit;
    private String keyText;
    private String appName;
    private JSONObject rawConfig;
    private String requestUrl;
    private JSONObject localConfig;
    private ExpressStyle adSettings;
    private boolean wifiOnly;
    private JSONObject dislikeConfig;
    private String cacheKey;
    private WhiteScreenDetector adConfig2;
    private String configVersion;
    private JsonWrapper siteSetting;
    private int primaryBound = Integer.MAX_VALUE;
    private int secondaryBound = Integer.MAX_VALUE;
    private int dMin = Integer.MIN_VALUE;
    private int maxLevel = Integer.MIN_VALUE;
    private int maxValue = Integer.MIN_VALUE;
    private int cachedIndex = -1;
    private int enabledState = Integer.MIN_VALUE;
    private String ttText = null;
    public int fallbackMode = 0;
    private int bzMin = Integer.MIN_VALUE;
    private int beLimit = Integer.MAX_VALUE;
    public int cacheSize = 10;
    private int ifLimit = Integer.MAX_VALUE;
    private LogConfig adSlotInfo = null;
    private DislikeConfig dislikeConfig2 = null;
    private boolean fFlag = false;
    private int iLevel = Integer.MAX_VALUE;
    private JSONObject ymJson = null;
    private String mhText = "";
    private int nfLimit = Integer.MAX_VALUE;
    private int bkLimit = Integer.MAX_VALUE;
    private long lastUpdateTime = 0L;
    private Set<String> lSet = new ConcurrentSkipListSet<>();
    private Set<String> unSet = new ConcurrentSkipListSet<>();
    private Set<String> afSet = new ConcurrentSkipListSet<>();
    private int deLimit = Integer.MAX_VALUE;
    private int featureFlag = Integer.MAX_VALUE;
    private long lastModified = 2147483647L;
    private int ytLimit = Integer.MAX_VALUE;
    private int batchSize2 = Integer.MAX_VALUE;
    private int plLimit = Integer.MAX_VALUE;
    private int zLimit = Integer.MAX_VALUE;
    private int dbCount = 0;
    private long jrTime = 0L;
    private int apCount = 0;
    private long srTime = 0L;
    private int mbLimit = Integer.MAX_VALUE;
    private JSONObject niJson = null;
    private JSONObject jlJson = null;
    private int ibCount = 3;
    private final int defaultPageLimit = DefaultValues.getDefaultLimit();
    private int hpValue = defaultPageLimit;
    private int fgLimit = Integer.MAX_VALUE;
    private int tbLimit = Integer.MAX_VALUE;
    private String channel = null;
    private String qpText = null;
    private int mqLimit = Integer.MAX_VALUE;
    private int ghLimit = Integer.MAX_VALUE;
    private int wuLimit = Integer.MAX_VALUE;
    private int vzCount = 0;
    private float ratio = 0.0F;
    private float hRatio = 0.0F;
    private boolean lqFlag = false;
    private float nwScale = 8.5F;
    private float defaultRatio = 7.3F;
    private String eqText = null;
    private String rText = null;
    private String qkText = OO.oo0oOoOO(new byte[]{}, 116);
    private int sgLimit = Integer.MAX_VALUE;
    private int yLimit = Integer.MAX_VALUE;
    private int bmCount = 3;
    private int jjCount = 2;
    private float floatValue = -1.0F;
    private float pxLimit = 2.1474836E09F;
    private JSONObject kcJson = null;
    private int modeLevel = Integer.MAX_VALUE;
    private int cCount = 2;
    private JSONObject oJson = null;
    private JSONObject saJson = null;
    private boolean rrFlag = false;
    private int pfCount = 3;
    private int jmCount = 0;
    private int wfCount = 1;
    private int eLimit = Integer.MAX_VALUE;
    private JSONObject zhJson = null;
    private int ikCount = 0;
    private int gfCount = 0;
    private int hvCount = 0;
    private String hrText = null;
    private int xwCount = 1;
    private boolean ztFlag = false;
    private JSONObject giJson = null;
    private int tcCount = 1;
    private String qgText = oo0oOoOO.oo0oOoOO(new byte[]{}, 85);
    private int trCount = 0;
    private ToggleState pyHelper = new ToggleState();
    private int ofCount = 0;
    private int adType = 0;
    private String ssText = "";
    private int limit = -1;
    private long jsTime = -1L;
    private int yyCount = 0;
    private long fmLimit = 2147483647L;
    private int auCount = Integer.MAX_VALUE;
    private int oxCount = Integer.MAX_VALUE;
    private int erCount = Integer.MAX_VALUE;
    private int deg = Integer.MAX_VALUE;
    private int jtCount = Integer.MAX_VALUE;
    private JSONObject tJson = null;
    public volatile AdCache bannerCore = null;
    private JSONObject opJson = null;
    private boolean llFlag = false;
    private boolean ijFlag = false;
    private boolean iwFlag = false;
    public int cyCount = 0;
    private FeatureFlags cgHelper = new FeatureFlags();
    private boolean dcFlag = true;
    private boolean dnFlag = false;
    private int rbCount = 0;
    private int xjValue = Integer.MAX_VALUE;
    private boolean flagYg = false;
    private int utCount = 0;
    private String rawSettings = "";
    private Boolean boolValue = null;

    /**
     * Parses the full settings JSON object, fills the fields and hands the
     * relevant parts to the dependent components.
     */
    @Override
    public void parse(JSONObject json) {
        eqText = json.optString(OO.oo0oOoOO(new byte[]{}, 105),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 76));
        rText = json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 158), "");
        channel = json.optString(OO.oo0oOoOO(new byte[]{}, 92),
                oo0oOoOO.oo0oOoOO(new byte[]{}, 227));
        qpText = json.optString(OO.oo0oOoOO(new byte[]{}, 175),
                OO.oo0oOoOO(new byte[]{}, 31));
        requestUrl = json.optString(OO.oo0oOoOO(new byte[]{}, 82));
        extraConfig = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 51));
        cacheTimestamp = json.optLong(OO.oo0oOoOO(new byte[]{}, 236));

        JSONObject timeInfo = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 204));
        SettingsStore.Editor exposureEditor = new SettingsStore.Editor();
        if (timeInfo != null) {
            exposureEditor.setTimeMillis(timeInfo.optLong(OO.oo0oOoOO(new byte[]{}, 128)) * 1000L);
            exposureEditor.setCount(timeInfo.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 79)));
            exposureEditor.setRatio((float) timeInfo.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 232)));
        }

        fgLimit = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 80), 5);
        tbLimit = json.optInt(OO.oo0oOoOO(new byte[]{}, 224), 3600);

        keyText = json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 124), defaultKey);
        boolValue = json.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 126));

        JSONObject ccpaInfo = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 108));
        if (ccpaInfo != null) {
            exposureEditor.setPrimaryText(ccpaInfo.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 198)));
            exposureEditor.setSecondaryText(ccpaInfo.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 30)));
        } else {
            SettingsStore.getInstance().resetStrings();
        }

        modeLevel = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 125), 1);
        rrFlag = json.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 198), false);
        parseSubConfig(json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 168)));

        kcJson = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 81));
        if (kcJson != null) {
            pxLimit = (float) kcJson.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 55), 1.0);
            floatValue = kcJson.has(oo0oOoOO.oo0oOoOO(new byte[]{}, 230))
                ? (float) kcJson.optDouble(OO.oo0oOoOO(new byte[]{}, 175))
                : pxLimit;
        } else {
            pxLimit = 1.0f;
        }

        configVersion = json.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 233));
        siteSetting = JsonWrapper.fromJson(json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 0)));

        nfLimit = computeLimit(json);
        LogUtils.log(OO.oo0oOoOO(new byte[]{}, 125), OO.oo0oOoOO(new byte[]{}, 221) + nfLimit);

        deLimit = json.optInt(OO.oo0oOoOO(new byte[]{}, 206), 0);
        featureFlag = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 135), Integer.MAX_VALUE);
        bkLimit = json.optInt(OO.oo0oOoOO(new byte[]{}, 241), 1);
        mqLimit = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 137), 100);

        SettingsManager.getInstance().parseConfig(json);

        JSONObject config = json.optJSONObject(OO.oo0oOoOO(new byte[]{}, 101));
        if (config != null) {
            appName = config.optString(OO.oo0oOoOO(new byte[]{}, 33), oo0oOoOO.oo0oOoOO(new byte[]{}, 163));
            versionFlag = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 159), 1);
            cacheKey = config.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 101), OO.oo0oOoOO(new byte[]{}, 237));
            allowFlag = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 99), false);
            disableVideoSound = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 66), false);
            debugCount = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 127), false) ? 1 : 0;

            ghLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 178), 5000);
            wuLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 91), 500);
            vzCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 87), 300);
            ratio = (float) config.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 196), 4.5);
            hRatio = (float) config.optDouble(OO.oo0oOoOO(new byte[]{}, 170), 1.0);
            lqFlag = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 88), false);

            String demoOption = config.optString(OO.oo0oOoOO(new byte[]{}, 37));
            if (!TextUtils.isEmpty(demoOption)) {
                adSettings = ExpressStyle.parse(demoOption);
            }

            sgLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 34), 1);
            exposureEditor.setEnabled(config.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 84), false));

            dMin = config.optInt(OO.oo0oOoOO(new byte[]{}, 222), 0);
            maxValue = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 178), 1);
            maxLevel = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 129), -1);

            yLimit = config.optInt(OO.oo0oOoOO(new byte[]{}, 68), 3);
            bmCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 52), 3);
            jjCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 56), 2);
            qkText = config.optString(OO.oo0oOoOO(new byte[]{}, 162), OO.oo0oOoOO(new byte[]{}, 141));
            qgText = config.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 132), oo0oOoOO.oo0oOoOO(new byte[]{}, 75));
            iLevel = config.optInt(OO.oo0oOoOO(new byte[]{}, 212), 1);
            exposureEditor.setCode(config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 190), 40001));

            HttpClientManager.getInstance().setLogEnabled(iLevel != 2);

            plLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 122), 0);
            ytLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 185), 10);
            lastModified = config.optLong(OO.oo0oOoOO(new byte[]{}, 47), 5000L);
            batchSize2 = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 62), 100);
            zLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 112), 1);

            cachedIndex = config.optInt(OO.oo0oOoOO(new byte[]{}, 115), -1);
            enabledState = config.optInt(OO.oo0oOoOO(new byte[]{}, 44), 0);
            srTime = config.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 35), jrTime);
            apCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 127), dbCount);
            ifLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 228), 1);
            fallbackMode = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 251), 0);

            bzMin = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 47), 1000);
            beLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 84), 0);
            extraLimit = config.optInt(OO.oo0oOoOO(new byte[]{}, 183), 0);

            niJson = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 120));
            jlJson = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 159));
            ibCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 169), 5);

            localConfig = config.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 46));
            rawConfig = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 255));
            eLimit = config.optInt(OO.oo0oOoOO(new byte[]{}, 3), 0);
            zhJson = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 253));
            dislikeConfig = config.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 254));

            exposureEditor.setDuration(config.optInt(OO.oo0oOoOO(new byte[]{}, 177), 14));
            exposureEditor.setSwitch(config.optInt(OO.oo0oOoOO(new byte[]{}, 201), 1));
            exposureEditor.setLimit(config.optInt(OO.oo0oOoOO(new byte[]{}, 68), 0));
            exposureEditor.setMode(config.optInt(OO.oo0oOoOO(new byte[]{}, 163), 0));
            exposureEditor.setConfigText(config.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 81), ""));
            exposureEditor.setConfig(dislikeConfig);
            exposureEditor.setPercent(config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 65), 100));

            JSONObject apiConfig = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 29));
            if (apiConfig != null) {
                llFlag = apiConfig.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 162));
                opJson = apiConfig.optJSONObject(OO.oo0oOoOO(new byte[]{}, 246));
                ijFlag = apiConfig.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 204));
            }

            JSONObject cacheConfig = config.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 6));
            if (cacheConfig != null) {
                iwFlag = cacheConfig.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 55));
                nwScale = (float) cacheConfig.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 178));
                defaultRatio = (float) cacheConfig.optDouble(oo0oOoOO.oo0oOoOO(new byte[]{}, 197));
            }

            hpValue = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 13), defaultPageLimit);
            mbLimit = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 246), 0);
            ttText = config.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 190), "");
            pfCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 92), 3);
            cacheSize = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 80), 10);

            limit = config.optInt(OO.oo0oOoOO(new byte[]{}, 217), 5);
            jsTime = config.optLong(OO.oo0oOoOO(new byte[]{}, 208), 0L);
            adConfig2 = WhiteScreenDetector.create(config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 211)));

            jmCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 52), 0);

            wfCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 158), 1);
            ikCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 90), 0);

            adSlotInfo = LogConfig.fromJson(config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 30)));
            dislikeConfig2 = DislikeConfig.fromJson(
                config.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 113))
            );
            fFlag = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 32), false);

            JSONObject fcConfig = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 126));
            if (fcConfig != null) {
                gfCount = fcConfig.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 91), 0);
                hvCount = fcConfig.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 185), 0);
                hrText = fcConfig.optString(OO.oo0oOoOO(new byte[]{}, 245), "");
            }

            xwCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 57), 1);
            saJson = config.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 131));

            SdkConfigLoader.loadConfig();

            ztFlag = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 215), false);
            styleConfig = SettingsEntry.fromJson(
                config.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 128))
            );

            giJson = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 28));

            tJson = config.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 183));
            SensorConfig.getInstance().update(tJson);

            tcCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 240), 1);
            trCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 32), 0);
            ofCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 72), 0);
            rbCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 190), 0);
            baseUrl = config.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 149), "");

            adType = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 160), 0);
            if (adType == 1) {
                ssText = config.optString(OO.oo0oOoOO(new byte[]{}, 37), "");
            }

            JSONObject privacyObj = config.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 51));
            if (privacyObj != null) {
                String cwValue = privacyObj.optString(OO.oo0oOoOO(new byte[]{}, 104), "");
                String ejValue = privacyObj.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 162), "");
                if (!TextUtils.isEmpty(cwValue) && !TextUtils.isEmpty(ejValue)) {
                    cwText = cwValue;
                    ejText = ejValue;
                }
            }
            SettingLoader.loadConfig(cwText, ejText);

            xjValue = config.optInt(OO.oo0oOoOO(new byte[]{}, 37), 0);
            yyCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 240), 0);
            fmLimit = config.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 86), 3000L);
            auCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 71), 0);

            oxCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 38), 0);
            erCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 28), 0);
            deg = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 19), 2);
            jtCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 233), 1);

            getPrefs().edit()
                .putBoolean(
                    OO.oo0oOoOO(new byte[]{}, 200),
                    config.optBoolean(OO.oo0oOoOO(new byte[]{}, 210), false)
                )
                .apply();

            cyCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 230), 0);

            dcFlag = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 141), true);
            cgHelper = FeatureFlags.parse(
                config.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 161))
            );
            pyHelper = ToggleState.parse(
                config.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 184))
            );

            flagYg = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 20), false);
            utCount = config.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 43), 0);

            dxFlag = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 158), false);
            fqFlag = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 234), false);

            optionLevel = config.optInt(OO.oo0oOoOO(new byte[]{}, 98), 1);
            fetchInterval = config.optInt(OO.oo0oOoOO(new byte[]{}, 183), 1);
            wifiOnly = config.optBoolean(
                oo0oOoOO.oo0oOoOO(new byte[]{}, 226), false
            );
            autoRefresh = config.optBoolean(
                oo0oOoOO.oo0oOoOO(new byte[]{}, 225), true
            );
            failureState = config.optInt(OO.oo0oOoOO(new byte[]{}, 175), 1);

            JSONObject httpsOpt = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 64));
            if (httpsOpt != null) {
                kzFlag = httpsOpt.optBoolean(OO.oo0oOoOO(new byte[]{}, 104), false);
                disabled = httpsOpt.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 59), false);
                trusted = httpsOpt.optBoolean(OO.oo0oOoOO(new byte[]{}, 213), false);
            }

            MaterialMetaUtils.refresh();

            dnFlag = config.optBoolean(OO.oo0oOoOO(new byte[]{}, 233), false);

            int maxWebViewCount = config.optInt(OO.oo0oOoOO(new byte[]{}, 154));
            MultiWebview.setMaxWebViewCount(maxWebViewCount);
            getSdkStorage().putInt(OO.oo0oOoOO(new byte[]{}, 109), maxWebViewCount);

            new AdCacheStore().update(config);
        }

        JSONObject multiwindowToolbarSetting = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 227));
        if (multiwindowToolbarSetting != null) {
            exposureEditor.setInterval(multiwindowToolbarSetting.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 123), 1));
        }

        exposureEditor.commit();

        WebUrlInterceptor.loadConfig(json);
        GlobalSettings.parseGlobalSettings(json);
        MiscSettings.parse(json);
        AdConfigCache.parseConfigs(json);
        AdSettingsCache.loadFromResponse(json);

        new NamedTask(oo0oOoOO.oo0oOoOO(new byte[]{}, 233))
            .execute(() ->
                ResourceStore.parseConfig(json, new ResourceStore.ResourceListener() {
                    @Override
                    public void onBundleAdded(ResourceStore.ResourceBundle bundle) {
                        ResourceStore.addBundle(AdSettings.this.bannerCore, bundle);
                    }

                    @Override
                    public void onBundleRemoved(ResourceStore.ResourceBundle bundle) {
                        ResourceStore.removeBundle(AdSettings.this.bannerCore, bundle);
                    }
                })
            );

        SplashLimits.loadConfig(json);

        lastUpdateTime = System.currentTimeMillis();
        lSet.clear();
        JSONArray reqArray = json.optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 179));
        if (reqArray != null) {
            int length = reqArray.length();
            for (int i = 0; i < length; i++) {
                String str = reqArray.optString(i);
                if (!TextUtils.isEmpty(str)) {
                    lSet.add(str);
                }
            }
        }

        synchronized (unSet) {
            unSet.clear();
            reqArray = json.optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 58));
            if (reqArray != null) {
                int length = reqArray.length();
                for (int i = 0; i < length; i++) {
                    String str = reqArray.optString(i);
                    if (!TextUtils.isEmpty(str)) {
                        unSet.add(str);
                    }
                }
            }
        }

        synchronized (afSet) {
            afSet.clear();
            reqArray = json.optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 51));
            if (reqArray != null) {
                int length = reqArray.length();
                for (int i = 0; i < length; i++) {
                    String str = reqArray.optString(i);
                    if (!TextUtils.isEmpty(str)) {
                        afSet.add(str);
                    }
                }
            }
        }

        JSONObject offlineCameraObj = json.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 160));
        if (offlineCameraObj != null) {
            mhText = offlineCameraObj.toString();
        } else {
            mhText = "";
        }
        ymJson = offlineCameraObj;

        try {
            JSONObject extraObject = json.optJSONObject(OO.oo0oOoOO(new byte[]{}, 91));
            if (extraObject != null) {
                rawSettings = extraObject.toString();
                cache.clear();
                Iterator<String> iterator = extraObject.keys();
                while (iterator.hasNext()) {
                    String str = iterator.next();
                    Object value = extraObject.opt(str);
                    cache.put(str, value);
                }
            }
        } catch (Exception e) {
            // ignore
        }

        if (SettingsManager.getInstance().isDebugMode()) {
            saveConfigs(json);
        } else {
            if (!AdSdkManager.getInstance().hasInitialized()) {
                saveConfigs(json);
            }
        }

        DebugTools.record(15, channel);
        if (DebugTools.isEnabled()) {
            JSONObject corsConfig = null;
            if (config != null) {
                corsConfig = config.optJSONObject(OO.oo0oOoOO(new byte[]{}, 174));
            }
            if (corsConfig != null) {
                if (corsConfig.has(oo0oOoOO.oo0oOoOO(new byte[]{}, 236))) {
                    try {
                        URL url = new URL(corsConfig.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 56)));
                        String host = url.getHost();
                        if (!TextUtils.isEmpty(host)) {
                            AdSdkManager.getInstance().setHost(host);
                        }
                    } catch (MalformedURLException e) {
                        // ignore
                    }
                }
                if (!TextUtils.isEmpty(AdSdkManager.getInstance().getHost())) {
                    if (corsConfig.has(OO.oo0oOoOO(new byte[]{}, 174))) {
                        AdSdkManager.getInstance().setPrimaryDomain(
                            corsConfig.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 121))
                        );
                    }
                    if (corsConfig.has(OO.oo0oOoOO(new byte[]{}, 220))) {
                        AdSdkManager.getInstance().setSecondaryDomain(
                            corsConfig.optString(OO.oo0oOoOO(new byte[]{}, 174))
                        );
                    }
                }
            }
        }

        cCount = json.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 202), cCount);
        oJson = json.optJSONObject(OO.oo0oOoOO(new byte[]{}, 196));
        if (oJson != null) {
            VideoSettings.update(oJson);
        }

        refreshSettings();
        persist();
        LogHelper.applyConfig(adSlotInfo);
        warmUp();
    }

}
