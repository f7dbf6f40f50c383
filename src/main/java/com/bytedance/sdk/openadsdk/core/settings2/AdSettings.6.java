package com.bytedance.sdk.openadsdk.core.settings2;

import android.text.TextUtils;

import com.shield.strings.text.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.widget.web.MultiWebview;
import com.bytedance.sdk.openadsdk.core.dislike.DislikeConfig;
import com.bytedance.sdk.openadsdk.core.log.LogConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdConfigCache;
import com.bytedance.sdk.openadsdk.core.settings.ApiResult;
import com.bytedance.sdk.openadsdk.core.settings.AdSettingsCache;
import com.bytedance.sdk.openadsdk.core.settings.ExtraSettings;
import com.bytedance.sdk.openadsdk.core.settings.FeatureSettings;
import com.bytedance.sdk.openadsdk.core.settings.JsonWrapper;
import com.bytedance.sdk.openadsdk.core.settings.ResourceStore;
import com.bytedance.sdk.openadsdk.core.settings.WebUrlInterceptor;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressConfig;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import shield.text.guard.codec.cipher.TextCodec;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSettings implements SettingsSource {
    private static final String defaultKey = null;
    private ApiResult adConfig;
    private boolean allowFlag;
    private String baseUrl;
    private String fallbackUrl;
    private boolean disableVideoSound;
    private long cacheTimestamp;
    private BaseRewardPage styleConfig;
    private JSONObject extraConfig;
    private int jsonErrorCode;
    private String adKey;
    private String mapPath;
    private String versionText;
    private JSONObject rawConfig;
    private String requestUrl;
    private JSONObject localConfig;
    private NativeExpressConfig adSettings;
    private boolean wifiOnly;
    private JSONObject dislikeConfig;
    private String cacheKey;
    private String configVersion;
    private JsonWrapper siteSetting;
    private int maxCount = Integer.MAX_VALUE;
    private Set<String> blockedPackages = Collections.synchronizedSet(new HashSet<>());
    private int eiLimit = Integer.MAX_VALUE;
    private int maxRetry = Integer.MAX_VALUE;
    private int bLimit = Integer.MAX_VALUE;
    private int fcLimit = Integer.MAX_VALUE;
    private String appKey = null;
    private int batchSize = Integer.MAX_VALUE;
    private int gLimit = Integer.MAX_VALUE;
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
    private final int pcLimit = com.bytedance.sdk.openadsdk.global.defaults.DefaultValues.getDefaultLimit();
    private int hpValue = pcLimit;
    private int fgLimit = Integer.MAX_VALUE;
    private int tbLimit = Integer.MAX_VALUE;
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
    private String qkText = StringDecoder.decode(new byte[]{}, 116);
    private int sgLimit = Integer.MAX_VALUE;
    private int yLimit = Integer.MAX_VALUE;
    private int bmCount = 3;
    private int jjCount = 2;
    private volatile boolean loaded = false;
    private float floatValue = -1.0F;
    private float pxLimit = 2.1474836E09F;
    private JSONObject kcJson = null;
    private int ciLimit = Integer.MAX_VALUE;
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
    private String defaultString = null;
    private int gfCount = 0;
    private int hvCount = 0;
    private String hrText = null;
    private int xwCount = 1;
    private boolean xkFlag = true;
    private boolean ztFlag = false;
    private JSONObject giJson = null;
    private int tcCount = 1;
    private String qgText = TextCodec.decode(new byte[]{}, 85);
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
    private volatile int cacheState = Integer.MAX_VALUE;
    private JSONObject tJson = null;

    // Loads every stored setting into its field, then restores the cached key/value entries.
    @Override
    public synchronized void loadConfig() {
        getSdkStorage();
        loaded = true;

        batchSize2 = bannerCore.get(TextCodec.decode(new byte[]{}, 69), 100);
        versionText = bannerCore.get(StringDecoder.decode(new byte[]{}, 8), TextCodec.decode(new byte[]{}, 23));
        versionFlag = bannerCore.get(TextCodec.decode(new byte[]{}, 248), 1);
        cacheKey = bannerCore.get(StringDecoder.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 22));
        allowFlag = bannerCore.get(TextCodec.decode(new byte[]{}, 159), false);
        qpText = bannerCore.get(StringDecoder.decode(new byte[]{}, 204), TextCodec.decode(new byte[]{}, 145));
        requestUrl = bannerCore.get(TextCodec.decode(new byte[]{}, 86), "");
        cacheTimestamp = bannerCore.get(TextCodec.decode(new byte[]{}, 13), 0L);
        tbLimit = bannerCore.get(StringDecoder.decode(new byte[]{}, 143), 3600);
        fgLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 193), 5);
        fallbackUrl = bannerCore.get(TextCodec.decode(new byte[]{}, 242), defaultString);
        configVersion = bannerCore.get(StringDecoder.decode(new byte[]{}, 110), defaultString);
        siteSetting = JsonWrapper.fromString(bannerCore.get(StringDecoder.decode(new byte[]{}, 0), defaultString));
        nfLimit = bannerCore.get(StringDecoder.decode(new byte[]{}, 88), 1);
        plLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 189), 0);
        ytLimit = bannerCore.get(StringDecoder.decode(new byte[]{}, 17), 10);
        lastModified = bannerCore.get(TextCodec.decode(new byte[]{}, 103), 5000L);
        batchSize2 = bannerCore.get(TextCodec.decode(new byte[]{}, 161), 100);
        zLimit = bannerCore.get(StringDecoder.decode(new byte[]{}, 11), 1);
        cachedIndex = bannerCore.get(TextCodec.decode(new byte[]{}, 20), -1);
        enabledState = bannerCore.get(StringDecoder.decode(new byte[]{}, 231), 0);
        apCount = bannerCore.get(StringDecoder.decode(new byte[]{}, 68), dbCount);
        srTime = bannerCore.get(TextCodec.decode(new byte[]{}, 138), jrTime);
        fallbackMode = bannerCore.get(StringDecoder.decode(new byte[]{}, 34), 0);
        bzMin = bannerCore.get(StringDecoder.decode(new byte[]{}, 235), 1000);
        beLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 97), 0);
        adSettings = NativeExpressConfig.parse(bannerCore.get(TextCodec.decode(new byte[]{}, 200), ""));
        MultiWebview.setMaxWebViewCount(bannerCore.get(TextCodec.decode(new byte[]{}, 155), 0));

        String extraStr = bannerCore.get(StringDecoder.decode(new byte[]{}, 236), "");
        if (!TextUtils.isEmpty(extraStr)) {
            try {
                extraConfig = new JSONObject(extraStr);
            } catch (Exception e) {
                LogUtils.printStack(e);
            }
        }
        String niStr = bannerCore.get(StringDecoder.decode(new byte[]{}, 84), "");
        if (!TextUtils.isEmpty(niStr)) {
            try {
                niJson = new JSONObject(niStr);
            } catch (Exception e) {
                LogUtils.printStack(e);
            }
        }
        String rzStr = bannerCore.get(StringDecoder.decode(new byte[]{}, 166), "");
        if (!TextUtils.isEmpty(rzStr)) {
            try {
                rawConfig = new JSONObject(rzStr);
            } catch (Exception ignored) {
            }
        }
        String localStr = bannerCore.get(TextCodec.decode(new byte[]{}, 125), "");
        if (!TextUtils.isEmpty(localStr)) {
            try {
                localConfig = new JSONObject(localStr);
            } catch (Exception e) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 101) + e.getMessage());
            }
        }
        eLimit = bannerCore.get(StringDecoder.decode(new byte[]{}, 55), 0);
        String zhStr = bannerCore.get(StringDecoder.decode(new byte[]{}, 105), "");
        if (!TextUtils.isEmpty(zhStr)) {
            try {
                zhJson = new JSONObject(zhStr);
            } catch (Exception e) {
                LogUtils.log(TextCodec.decode(new byte[]{}, 238), TextCodec.decode(new byte[]{}, 105) + e.getMessage());
            }
        }

        String disCfg = bannerCore.get(StringDecoder.decode(new byte[]{}, 17), "");
        if (!TextUtils.isEmpty(disCfg)) {
            try {
                dislikeConfig = new JSONObject(disCfg);
            } catch (Exception e) {
                LogUtils.log(TextCodec.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 61) + e.getMessage());
            }
        }
        String jlStr = bannerCore.get(StringDecoder.decode(new byte[]{}, 124), "");
        if (!TextUtils.isEmpty(jlStr)) {
            try {
                jlJson = new JSONObject(jlStr);
            } catch (Exception e) {
                LogUtils.printStack(e);
            }
        }
        ibCount = bannerCore.get(TextCodec.decode(new byte[]{}, 96), 5);
        mbLimit = bannerCore.get(StringDecoder.decode(new byte[]{}, 68), 0);
        ifLimit = bannerCore.get(StringDecoder.decode(new byte[]{}, 60), 1);
        hpValue = bannerCore.get(StringDecoder.decode(new byte[]{}, 55), pcLimit);
        cacheSize = bannerCore.get(TextCodec.decode(new byte[]{}, 145), 10);
        deLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 31), 0);
        mapPath = bannerCore.get(TextCodec.decode(new byte[]{}, 182), defaultString);
        jsTime = bannerCore.get(StringDecoder.decode(new byte[]{}, 7), 0L);
        limit = bannerCore.get(StringDecoder.decode(new byte[]{}, 88), 5);
        pxLimit = bannerCore.get(StringDecoder.decode(new byte[]{}, 6), 1.0f);
        bkLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 43), 0);
        mqLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 252), 100);
        ghLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 106), 5000);
        wuLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 133), 500);
        vzCount = bannerCore.get(TextCodec.decode(new byte[]{}, 235), 300);
        ratio = bannerCore.get(TextCodec.decode(new byte[]{}, 139), 4.5f);
        lqFlag = bannerCore.get(StringDecoder.decode(new byte[]{}, 223), false);
        hRatio = bannerCore.get(TextCodec.decode(new byte[]{}, 103), 1.0f);
        iwFlag = bannerCore.get(TextCodec.decode(new byte[]{}, 208), false);
        nwScale = bannerCore.get(TextCodec.decode(new byte[]{}, 68), 8.5f);
        defaultRatio = bannerCore.get(TextCodec.decode(new byte[]{}, 75), 7.3f);
        disableVideoSound = bannerCore.get(TextCodec.decode(new byte[]{}, 237), false);
        debugCount = bannerCore.get(TextCodec.decode(new byte[]{}, 159), 0);
        yLimit = bannerCore.get(StringDecoder.decode(new byte[]{}, 249), 3);
        bmCount = bannerCore.get(StringDecoder.decode(new byte[]{}, 16), 3);
        jjCount = bannerCore.get(TextCodec.decode(new byte[]{}, 71), 2);
        adKey = bannerCore.get(StringDecoder.decode(new byte[]{}, 253), defaultKey);
        boolValue = bannerCore.get(TextCodec.decode(new byte[]{}, 99), false);
        lastUpdateTime = bannerCore.get(StringDecoder.decode(new byte[]{}, 129), 0L);
        lSet.clear();
        ttText = bannerCore.get(TextCodec.decode(new byte[]{}, 24), "");
        eqText = bannerCore.get(StringDecoder.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 240));
        rText = bannerCore.get(StringDecoder.decode(new byte[]{}, 158), "");
        qkText = bannerCore.get(StringDecoder.decode(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 42));
        sgLimit = bannerCore.get(StringDecoder.decode(new byte[]{}, 100), 1);
        dMin = bannerCore.get(StringDecoder.decode(new byte[]{}, 25), 0);
        maxValue = bannerCore.get(StringDecoder.decode(new byte[]{}, 146), 1);
        maxLevel = bannerCore.get(StringDecoder.decode(new byte[]{}, 3), -1);
        qgText = bannerCore.get(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 2));
        iLevel = bannerCore.get(TextCodec.decode(new byte[]{}, 113), 1);
        com.bytedance.sdk.component.net.client.HttpClientManager.getInstance().setLogEnabled(iLevel != 2);
        maxCount = bannerCore.get(TextCodec.decode(new byte[]{}, 114), 0);


        Set<String> blockStr = bannerCore.get(StringDecoder.decode(new byte[]{}, 113), Collections.synchronizedSet(new HashSet<>()));
        blockedPackages.clear();
        if (blockStr != null && blockStr.size() != 0) {
            for (String pkg : blockStr) {
                blockedPackages.add(pkg);
            }
        }
        eiLimit = bannerCore.get(StringDecoder.decode(new byte[]{}, 35), 0);
        maxRetry = bannerCore.get(TextCodec.decode(new byte[]{}, 16), 2);
        bLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 7), 5);
        gLimit = bannerCore.get(TextCodec.decode(new byte[]{}, 199), 0);
        appKey = bannerCore.get(TextCodec.decode(new byte[]{}, 110), TextCodec.decode(new byte[]{}, 105));
        batchSize = bannerCore.get(StringDecoder.decode(new byte[]{}, 26), 0);
        fcLimit = bannerCore.get(StringDecoder.decode(new byte[]{}, 119), 0);
        Set<String> lSetIds = bannerCore.get(StringDecoder.decode(new byte[]{}, 173), Collections.synchronizedSet(new HashSet<>()));
        if (lSetIds != null && !lSetIds.isEmpty()) {
            for (String id : lSetIds) {
                lSet.add(id);
            }
        }
        synchronized (unSet) {
            unSet.clear();
            Set<String> lIds = bannerCore.get(TextCodec.decode(new byte[]{}, 36), Collections.synchronizedSet(new HashSet<>()));
            if (lIds != null && !lIds.isEmpty()) {
                for (String id : lIds) {
                    unSet.add(id);
                }
            }
        }
        synchronized (afSet) {
            afSet.clear();
            Set<String> afIds = bannerCore.get(StringDecoder.decode(new byte[]{}, 167), Collections.synchronizedSet(new HashSet<>()));
            if (afIds != null && !afIds.isEmpty()) {
                for (String id : afIds) {
                    afSet.add(id);
                }
            }
        }

        mhText = bannerCore.get(TextCodec.decode(new byte[]{}, 115), "");
        if (!TextUtils.isEmpty(mhText)) {
            try {
                ymJson = new JSONObject(mhText);
            } catch (JSONException e) {
                LogUtils.logError(TextCodec.decode(new byte[]{}, 245), e);
            }
        }
        String saStr = bannerCore.get(StringDecoder.decode(new byte[]{}, 240), "");
        if (!TextUtils.isEmpty(saStr)) {
            try {
                saJson = new JSONObject(saStr);
                com.bytedance.sdk.openadsdk.core.setting.SdkConfigLoader.loadConfig();
            } catch (JSONException e) {
                LogUtils.logError(TextCodec.decode(new byte[]{}, 143), e);
            }
        }

        floatValue = bannerCore.get(StringDecoder.decode(new byte[]{}, 127), 0.0f);
        ciLimit = bannerCore.get(StringDecoder.decode(new byte[]{}, 4), 1);
        cCount = bannerCore.get(TextCodec.decode(new byte[]{}, 94), 2);
        rrFlag = bannerCore.get(TextCodec.decode(new byte[]{}, 239), false);
        pfCount = bannerCore.get(StringDecoder.decode(new byte[]{}, 140), 3);
        adSlotInfo = LogConfig.fromJson(bannerCore.get(StringDecoder.decode(new byte[]{}, 150), defaultString));
        dislikeConfig2 = DislikeConfig.parse(bannerCore.get(TextCodec.decode(new byte[]{}, 149), ""));
        fFlag = bannerCore.get(StringDecoder.decode(new byte[]{}, 227), false);
        xkFlag = bannerCore.get(StringDecoder.decode(new byte[]{}, 225), true);
        ztFlag = bannerCore.get(StringDecoder.decode(new byte[]{}, 231), false);
        String giStr = bannerCore.get(TextCodec.decode(new byte[]{}, 109), "");
        if (!TextUtils.isEmpty(giStr)) {
            try {
                giJson = new JSONObject(giStr);
            } catch (JSONException e) {
                LogUtils.printStack(e);
            }
        }
        String tStr = bannerCore.get(TextCodec.decode(new byte[]{}, 51), "");
        if (!TextUtils.isEmpty(tStr)) {
            try {
                tJson = new JSONObject(tStr);
                com.bytedance.sdk.component.panglearmor.stats.SensorConfig.getInstance().update(tJson);
            } catch (JSONException e) {
                LogUtils.printStack(e);
            }
        }
        String hxStr = bannerCore.get(TextCodec.decode(new byte[]{}, 199), "");
        if (!TextUtils.isEmpty(hxStr)) {
            try {
                styleConfig = BaseRewardPage.fromJson(new JSONObject(hxStr));
            } catch (JSONException ignored) {
            }
        }

        gfCount = bannerCore.get(StringDecoder.decode(new byte[]{}, 71), 0);
        hvCount = bannerCore.get(TextCodec.decode(new byte[]{}, 79), 0);
        hrText = bannerCore.get(TextCodec.decode(new byte[]{}, 247), "");
        xwCount = bannerCore.get(StringDecoder.decode(new byte[]{}, 246), 1);
        trCount = getPrefs().getInt(TextCodec.decode(new byte[]{}, 51), 0);
        ofCount = getPrefs().getInt(TextCodec.decode(new byte[]{}, 114), 0);
        rbCount = bannerCore.get(StringDecoder.decode(new byte[]{}, 115), 0);
        baseUrl = bannerCore.get(StringDecoder.decode(new byte[]{}, 117), "");
        adType = bannerCore.get(TextCodec.decode(new byte[]{}, 239), 0);
        if (adType == 1) {
            ssText = getExtraStore().get(TextCodec.decode(new byte[]{}, 244), "");
        }
        cwText = getPrefs().getString(StringDecoder.decode(new byte[]{}, 42), "");

        ejText = getPrefs().getString(StringDecoder.decode(new byte[]{}, 188), "");
        com.bytedance.sdk.openadsdk.core.setting.load.SettingLoader.loadConfig(cwText, ejText);
        tcCount = bannerCore.get(StringDecoder.decode(new byte[]{}, 254), 1);


        String apiJson = bannerCore.get(StringDecoder.decode(new byte[]{}, 139), defaultString);
        if (!TextUtils.isEmpty(apiJson)) {
            adConfig = ApiResult.parseString(apiJson);
        }
        cyCount = bannerCore.get(TextCodec.decode(new byte[]{}, 211), 0);
        jmCount = bannerCore.get(TextCodec.decode(new byte[]{}, 82), 0);
        wfCount = bannerCore.get(StringDecoder.decode(new byte[]{}, 185), 1);
        ikCount = bannerCore.get(TextCodec.decode(new byte[]{}, 158), 0);
        dcFlag = bannerCore.get(StringDecoder.decode(new byte[]{}, 223), true);
        cgHelper = FeatureFlags.parse(bannerCore.get(StringDecoder.decode(new byte[]{}, 162), ""));
        pyHelper = ToggleState.parse(bannerCore.get(StringDecoder.decode(new byte[]{}, 234), ""));
        dnFlag = bannerCore.get(StringDecoder.decode(new byte[]{}, 46), false);
        retryLimit = bannerCore.get(StringDecoder.decode(new byte[]{}, 205), 0);
        yyCount = bannerCore.get(StringDecoder.decode(new byte[]{}, 139), 0);
        fmLimit = bannerCore.get(StringDecoder.decode(new byte[]{}, 60), 3000L);
        auCount = bannerCore.get(TextCodec.decode(new byte[]{}, 223), 0);
        oxCount = bannerCore.get(TextCodec.decode(new byte[]{}, 1), 0);
        erCount = bannerCore.get(StringDecoder.decode(new byte[]{}, 248), 0);
        deg = bannerCore.get(StringDecoder.decode(new byte[]{}, 71), 2);
        jtCount = bannerCore.get(StringDecoder.decode(new byte[]{}, 62), 1);
        cacheState = bannerCore.get(TextCodec.decode(new byte[]{}, 14), 1);
        jsonErrorCode = bannerCore.get(StringDecoder.decode(new byte[]{}, 38), 0);
        flagYg = bannerCore.get(StringDecoder.decode(new byte[]{}, 230), false);
        utCount = bannerCore.get(TextCodec.decode(new byte[]{}, 136), 0);
        dxFlag = bannerCore.get(StringDecoder.decode(new byte[]{}, 235), false);
        wifiOnly = bannerCore.get(TextCodec.decode(new byte[]{}, 30), false);
        fqFlag = bannerCore.get(StringDecoder.decode(new byte[]{}, 11), false);
        knCount = bannerCore.get(StringDecoder.decode(new byte[]{}, 71), 1);
        fetchInterval = bannerCore.get(TextCodec.decode(new byte[]{}, 132), 1);
        autoRefresh = bannerCore.get(StringDecoder.decode(new byte[]{}, 225), true);
        failureState = bannerCore.get(TextCodec.decode(new byte[]{}, 213), 1);

        kzFlag = bannerCore.get(TextCodec.decode(new byte[]{}, 230), false);
        disabled = bannerCore.get(StringDecoder.decode(new byte[]{}, 101), false);
        trusted = bannerCore.get(TextCodec.decode(new byte[]{}, 123), false);
        WebUrlInterceptor.restoreConfig(bannerCore);
        ExtraSettings.load(bannerCore);
        AdConfigCache.loadConfigs(bannerCore);
        AdSettingsCache.readFrom(bannerCore);
        ResourceStore.loadFromStorage(bannerCore);
        FeatureSettings.load(bannerCore);
        String rvStr = bannerCore.get(TextCodec.decode(new byte[]{}, 152), "");
        if (!TextUtils.isEmpty(rvStr)) {
            try {
                oJson = new JSONObject(rvStr);
                com.bykv.vk.openvk.component.video.config.VideoConfig.apply(oJson);
            } catch (JSONException e) {
                LogUtils.printStack(e);
            }
        }
        String kcStr = bannerCore.get(TextCodec.decode(new byte[]{}, 207), "");

        try {
            if (!TextUtils.isEmpty(kcStr)) {
                kcJson = new JSONObject(kcStr);
            }
        } catch (Exception ignored) {

        }
        try {
            rawSettings = bannerCore.get(StringDecoder.decode(new byte[]{}, 146), "");
            JSONObject obj = new JSONObject(rawSettings);
            if (obj.length() > 0) {
                cache.clear();
                Iterator<String> iterator = obj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = obj.opt(key);
                    cache.put(key, value);
                }
            }
        } catch (Exception ignored) {
        }
        refreshSettings();
    }
}
