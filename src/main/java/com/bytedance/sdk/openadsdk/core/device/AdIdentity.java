/*
 * Resolves ad identifiers and a device id for the SDK, using shared volatile static state. getAdId
 * and getAdJson map an AdTypeInfo to a plain id or a JSON string, with fixed constants for two
 * recognised types and for missing data. getDeviceId tries sources in order: the in-memory
 * override, the in-memory stored id, an encrypted entry in SettingsCache with a one-day freshness
 * window, and then a config refresh. setDeviceId and a config id both set the override, which
 * update() writes to SettingsCache. The override is also mirrored into ValueStore slot 7.
 * createAdInfo and buildAdParams add the version code that getVersionCode reads from
 * PackageManager.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixtafen.codec.text.StringDecoder;
import com.bytedance.embedapplog.model.AdIdInfo;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.config.remote.model.AdConfigResult;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.live.AdLiveChecker;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;
import com.bytedance.sdk.openadsdk.crash.AdTypeInfo;
import com.bytedance.sdk.openadsdk.token.TokenManager;
import com.bytedance.sdk.openadsdk.tools.ValueStore;

import runtime.support.strings.text.codec.TextDecoder;

import org.json.JSONObject;

public class AdIdentity {

    private static volatile String storedId = "";
    private static volatile String overrideId = "";
    private static volatile boolean initialized = false;

    /**
     * A null input returns null. Unlike getAdJson, it does not return a constant for null input.
     */
    public static String getAdId(AdTypeInfo adTypeInfo) {
        if (adTypeInfo != null) {
            String type = adTypeInfo.getType();
            if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 205))) {
                return StringDecoder.decode(new byte[]{}, 255);
            } else if (TextUtils.equals(type, TextDecoder.decode(new byte[]{}, 66))) {
                return StringDecoder.decode(new byte[]{}, 188);
            } else {
                // Types that are neither of the two constants fall back to the attached AdIdInfo,
                // and a fallback constant stands in when its id is empty.
                AdIdInfo ttdAdInfo = adTypeInfo.getAdInfo();
                if (ttdAdInfo == null || TextUtils.isEmpty(ttdAdInfo.id)) {
                    return StringDecoder.decode(new byte[]{}, 161);
                }
                return ttdAdInfo.id;
            }
        }
        return null;
    }

    public static String getAdJson(AdTypeInfo adTypeInfo) {
        if (adTypeInfo != null) {
            String type = adTypeInfo.getType();
            if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 106))) {
                return TextDecoder.decode(new byte[]{}, 25);
            } else if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 173))) {
                return StringDecoder.decode(new byte[]{}, 187);
            } else {
                AdIdInfo info = adTypeInfo.getAdInfo();
                if (info == null || TextUtils.isEmpty(info.id)) {
                    return StringDecoder.decode(new byte[]{}, 42);
                }
                JSONObject json = buildJson(info);
                if (json != null) {
                    return json.toString();
                }
                return StringDecoder.decode(new byte[]{}, 42);
            }
        }

        // A null AdTypeInfo yields a constant string here rather than null.
        return StringDecoder.decode(new byte[]{}, 243);
    }

    /**
     * Does nothing while overrideId is empty. Otherwise it stores the plain id under one key and
     * the encrypted id under another.
     */
    private static void update() {
        if (!TextUtils.isEmpty(overrideId)) {
            String encodeValue = CryptoUtils.encrypt(overrideId);
            SettingsCache.getInstance().putString(TextDecoder.decode(new byte[]{}, 9), overrideId);
            SettingsCache.getInstance().putString(StringDecoder.decode(new byte[]{}, 18), encodeValue);
        }
    }

    /**
     * Empty ids are ignored, so the override can be set but never cleared here. Setting
     * initialized stops getDeviceId from refreshing config. Any failure during persistence is
     * swallowed after the in-memory fields are already set.
     */
    public static void setDeviceId(String id) {
        try {
            if (!TextUtils.isEmpty(id)) {
                initialized = true;
                overrideId = id;
                ValueStore.put(7, overrideId == null ? "" : overrideId);
                update();
            }
        } catch (Throwable ignored) {
        }
    }

    public static void reportAd(AdTypeInfo adTypeInfo) {
        // The same info goes first to TokenManager and then to the live checker.
        TokenManager.setConfig(adTypeInfo);
        AdLiveChecker.getInstance().update(adTypeInfo);
    }

    /**
     * Returns null when there is no info, when the id is empty, or when putOpt throws. Callers
     * treat null as "use the fallback constant".
     */
    private static JSONObject buildJson(AdIdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        String cid = adInfo.id;
        long updateTs = adInfo.version;
        boolean isBusiness = adInfo.flag;
        if (TextUtils.isEmpty(cid)) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.putOpt(TextDecoder.decode(new byte[]{}, 145), cid);
            json.putOpt(StringDecoder.decode(new byte[]{}, 180), isBusiness);
            json.putOpt(StringDecoder.decode(new byte[]{}, 35), updateTs);
            return json;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Example: cid "x" gives AdIdInfo("x", false, V), where V is the installed version code, or 0
     * if the lookup failed.
     */
    public static AdIdInfo createAdInfo(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return null;
        }

        Context appCtx = AppContextHolder.getContext();
        final int ver = getVersionCode(appCtx);
        AdIdInfo tag = new AdIdInfo(cid, false, ver);

        return tag;
    }

    /**
     * An empty cid returns one constant and a JSON failure returns another. On success the JSON
     * holds the cid, false and the version code.
     */
    public static String buildAdParams(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return TextDecoder.decode(new byte[]{}, 157);
        }
        JSONObject json = new JSONObject();
        try {
            json.putOpt(TextDecoder.decode(new byte[]{}, 112), cid);
            json.putOpt(TextDecoder.decode(new byte[]{}, 185), false);
            Context appCtx = AppContextHolder.getContext();
            final int ver = getVersionCode(appCtx);
            json.putOpt(StringDecoder.decode(new byte[]{}, 103), ver);
            return json.toString();
        } catch (Exception ignored) {
        }
        return TextDecoder.decode(new byte[]{}, 112);
    }

    /**
     * Returns 0 unless a PackageInfo is found. getPackageInfo throws for an unknown package rather
     * than returning null, so a failing probe ends in the catch with version 0.
     */
    private static int getVersionCode(Context context) {
        int version = 0;
        try {

            PackageManager pm = context.getPackageManager();

            PackageInfo pi = null;
            if (pm.getPackageInfo(StringDecoder.decode(new byte[]{}, 98), 0) != null) {
                pi = pm.getPackageInfo(TextDecoder.decode(new byte[]{}, 137), 0);
            } else if (pm.getPackageInfo(StringDecoder.decode(new byte[]{}, 67), 0) != null) {
                pi = pm.getPackageInfo(TextDecoder.decode(new byte[]{}, 193), 0);
            } else {
                pi = pm.getPackageInfo(StringDecoder.decode(new byte[]{}, 52), 0);
            }

            if (pi != null) {
                version = pi.versionCode;
            }
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
        return version;
    }

    /**
     * With util true, a stored id of any age is accepted, and an in-memory stored id
     * short-circuits before the cache is read.
     */
    public static String getDeviceId(final boolean util) {
        if (!TextUtils.isEmpty(overrideId)) {
            return overrideId;
        }
        if (util && !TextUtils.isEmpty(storedId)) {
            return storedId;
        }
        long lastUpdateTs = 0;
        try {
            String value = SettingsCache.getInstance().getString(StringDecoder.decode(new byte[]{}, 167), null);
            if (!TextUtils.isEmpty(value)) {
                JSONObject json = new JSONObject(value);
                String cryptoData = json.getString(TextDecoder.decode(new byte[]{}, 71));
                storedId = CryptoUtils.decrypt(cryptoData);
                // When there is no cache entry, lastUpdateTs stays 0, so its age is the whole
                // epoch time and only util=true can accept the id below.
                lastUpdateTs = json.getLong(StringDecoder.decode(new byte[]{}, 170));
            }

            // The stored id is used for one day, or at any age when the caller accepts it.
            if (!TextUtils.isEmpty(storedId) && (util || (System.currentTimeMillis() - lastUpdateTs) < 24 * 60 * 60 * 1000L)) {
                return storedId;
            }

            // initialized is only set by setDeviceId, so until then every call that reaches this
            // point refreshes config again.
            if (!initialized) {
                AdConfigManager.getInstance().refresh();
                AdConfigResult adConfigResult = AdSdkManager.getSettings().getConfigResult();
                if (adConfigResult != null && !TextUtils.isEmpty(adConfigResult.getId())) {
                    overrideId = adConfigResult.getId();
                    update();
                }
                // The slot is written even when no config id was found, in which case it holds "".
                ValueStore.put(7, overrideId == null ? "" : overrideId);
            }

            // A stale stored id is still returned when no override exists and the settings allow
            // stored ids.
            if (TextUtils.isEmpty(overrideId)) {
                if (!TextUtils.isEmpty(storedId)) {
                    if (AdSdkManager.getSettings().useStoredId()) {
                        return storedId;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Exceptions from parsing or decryption are swallowed and end here, returning the override
        // or "".
        return overrideId == null ? "" : overrideId;
    }
}
