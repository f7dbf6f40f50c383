/*
 * Lazily builds one shared manager that configures a token client with a device id, a security
 * level and consent-dependent settings, then forwards events, current values and requests to that
 * client. The level comes from the SDK config result in the constructor, before initSdk reads it.
 * The loaded token lives in a static field, filled by an observer callback or, when empty, from
 * the settings cache. If setup fails, every forwarding method does nothing or returns an empty
 * map.
 */
package com.bytedance.sdk.openadsdk.token;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.config.security.model.AdConfigResult;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.AdIdentity;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;
import com.bytedance.sdk.openadsdk.crash.AdTypeInfo;
import com.strings.decode.runtime.StringDecoder;
import com.volcengine.mobsecBiz.metasec.listener.PglITokenObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import oOoOoOO.o00oOOoO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oOO0Oo0_2;
import oOoOoOO.o00oOOoO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oOoOoOO_2;
import oOoOoOO.o00oOOoO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import strings.decode.cipher.table.lookup.StringCipher;

public class TokenManager {
    /**
     * This field is assigned only inside create under the class lock. getInstance never creates
     * it, so it stays null until obtain or setConfig has run.
     */
    private static volatile TokenManager instance;
    private final String deviceId;
    private volatile boolean enabled;
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * The level stays 99999 only when the config result is null, or when everything, including
     * full mode, is allowed and the later version check does not apply.
     */
    private volatile int level = 99999;
    private volatile String lastValue;
    private oOoOoOO_2 client;
    private static volatile String token = "";
    private static volatile AdTypeInfo adConfig;

    private TokenManager(String value) {
        String id = AdSdkManager.get().getDeviceId();
        AdConfigResult m = AdSdkManager.get().getConfigResult();
        if (m != null) {
            // Withheld permissions lower the security level
            if (m.isCollectAllowed() && m.isStorageAllowed() && m.isNetworkAllowed()) {
                // If all three are allowed but full mode is not, the level becomes 810. Missing
                // any one of the three gives 290.
                if (!m.isFullModeAllowed()) {
                    level = 810;
                }
            } else {
                level = 290;
            }
            // This check runs after the branch above. On version code 4600 or higher without
            // extended permission, the level ends at 290 even if it was 810 or 99999.
            boolean mEncryptExt = SdkVersion.versionCode >= 4600 && !m.isExtendedAllowed();
            if (mEncryptExt) level = 290;
        }
        // Both lastValue and deviceId must be assigned before initSdk, which reads them while
        // building the client settings.
        lastValue = null;
        deviceId = id;
        // A false result switches off sendEvent, setCurrentValue and request for good, because
        // create never builds a second instance.
        enabled = initSdk(value);
    }

    private boolean initSdk(String info) {
        try {
            Context ctx = AppContextHolder.getContext();
            oo0oOoOO.oo0oOoOO_2 out = new oo0oOoOO.oo0oOoOO_2(
                    StringCipher.decode(new byte[]{}, 200),
                    deviceId,
                    StringCipher.decode(new byte[]{}, 210),
                    level
            );
            // The observer stores every loaded token, including an empty one, but writes only
            // non-empty tokens to the settings cache.
            out.oOoOoOO(new PglITokenObserver() {
                @Override
                public void onTokenLoaded(String s) {
                    setToken(s);
                    if (!TextUtils.isEmpty(s)) {
                        new SettingsCache.Builder().token(s).apply();
                    }
                }
            });
            // When identifiers are not allowed, a fixed key/value pair goes to oOO0Oo0 and info is
            // ignored. Info is passed to o0o0OOO only when identifiers are allowed and no custom
            // identifier exists.
            if (!AdSdkManager.get().isIdentifierAllowed()) {
                out.oOO0Oo0(StringDecoder.decode(new byte[]{}, 112),
                        StringDecoder.decode(new byte[]{}, 101));
            } else if (!AdSdkManager.get().hasCustomIdentifier()) {
                out.o0o0OOO(info);
            }
            if (!AdSdkManager.get().isDeviceInfoAllowed()) {
                out.oOO0Oo0(StringCipher.decode(new byte[]{}, 115),
                        StringDecoder.decode(new byte[]{}, 209));
            }
            if (!AdSdkManager.get().isNetworkInfoAllowed()) {
                out.oOO0Oo0(StringCipher.decode(new byte[]{}, 55),
                        StringDecoder.decode(new byte[]{}, 5));
            }
            // The value passed here is always null, because initSdk runs only from the
            // constructor, right after lastValue is cleared.
            out.o0OOo0oO(lastValue);
            out.o000ooO0(1);
            oOO0Oo0_2.oOoOoOO(ctx, out.oo0OO00o());
            oOO0Oo0_2.oOO0Oo0(StringDecoder.decode(new byte[]{}, 206));
            ensureClient();
            return true;
        } catch (Throwable s) {
            LogUtils.logError(StringCipher.decode(new byte[]{}, 125),
                    StringCipher.decode(new byte[]{}, 131), s);
            return false;
        }
    }


    /**
     * This method is static so the observer can store a token without holding an instance. It
     * returns its argument unchanged.
     */
    public static String setToken(String source) {
        token = source;
        return source;
    }

    /**
     * Double-checked locking on the volatile field builds at most one instance. Info only matters
     * for the call that builds it and is ignored afterwards.
     */
    private static TokenManager create(String info) {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager(info);
                }
            }
        }
        return instance;
    }

    public static TokenManager getInstance() {
        return instance;
    }

    public void sendEvent(String reason) {
        if (!enabled) return;
        ensureClient();
        oOoOoOO_2 c = client;
        if (c != null) {
            c.oo0oOoOO.oOoOoOO(reason);
        }
    }

    /**
     * The lookup runs only while the field is null, so a null result is retried on the next call.
     */
    private void ensureClient() {
        if (client == null) {
            client = oOO0Oo0_2.oo0oOoOO(StringDecoder.decode(new byte[]{}, 5));
        }
    }

    public void setCurrentValue(String value) {
        if (!enabled) return;
        ensureClient();
        // Empty values and repeats of the last forwarded value are skipped, so calling with "a"
        // twice forwards "a" once. If the client is null, lastValue is left unchanged.
        if (!TextUtils.isEmpty(value) && !value.equals(lastValue) && client != null) {
            lastValue = value;
            client.oo0oOoOO.oOO0Oo0(value);
        }
    }

    public static String getToken() {
        // An empty token falls back to the settings cache, which the observer fills with each
        // non-empty token. The result can still be empty.
        if (TextUtils.isEmpty(token)) {
            token = SettingsCache.getInstance().getToken();
        }
        return token;
    }

    public Map<String, String> request(String source, byte[] info) {
        // When disabled or when no client is available, a new empty map is returned rather than
        // null.
        if (!enabled) return new HashMap<>();
        ensureClient();
        oOoOoOO_2 c = client;
        return c != null ? c.oo0oOoOO.oo0oOoOO(source, info) : new HashMap<String, String>();
    }

    /**
     * Storing the config first means obtain(true) sees it when useAdIdentity is true.
     */
    public static void setConfig(AdTypeInfo value) {
        adConfig = value;
        obtain(true);
    }

    /**
     * With ad identity on and a config set, the AdIdentity id is the init argument unless an
     * instance already exists. Without a config, a fixed string is used when enable is true;
     * otherwise null is returned and nothing is built. With ad identity off, create(null) returns
     * any existing instance.
     */
    public static TokenManager obtain(boolean enable) {
        if (AdSdkManager.get().useAdIdentity()) {
            if (adConfig != null) {
                return instance == null ? create(AdIdentity.getAdId(adConfig)) : instance;
            }
            if (enable) return create(StringCipher.decode(new byte[]{}, 158));
            return null;
        } else {
            return create(null);
        }
    }
}
