/*
 * Gathers device and app traits into an ordered key/value map, renders them as one info string,
 * and separately caches the WebView default user agent. getInfoString fills the map only while it
 * is empty and reuses it afterwards, so values such as network type or low-memory state reflect
 * the first fill, not later calls. The enabled flag set through setEnabled picks between two
 * decoded prefixes. It also decides whether a decoded lead-in is inserted before the rendered
 * pairs.
 */
package com.kwad.sdk.core.useragent;

import android.app.ActivityManager;
import android.content.Context;
import android.net.NetworkInfo;
import android.os.Debug;
import android.os.LocaleList;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.security.env.EnvironmentChecker;
import com.kwad.sdk.utils.AbiUtil;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.DeviceUtils;
import com.kwad.sdk.utils.NetworkUtils;
import com.strings.codec.text.StringDecoder;
import strings.table.codec.text.lookup.TableStringDecoder;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class DetailedUserAgentProvider implements UserAgentProvider {
    /**
     * Static, so every instance shares it, and each currentLanguage call overwrites it.
     */
    private static Locale sLocale;
    private boolean enabled = true;
    /**
     * Insertion order is kept, so the order of puts in fillInfoMap fixes the order of pairs in the
     * rendered string.
     */
    private Map<String, String> infoMap = new LinkedHashMap<>();
    /**
     * Null or empty until WebSettings returns a value; once non-empty it is returned without
     * asking again.
     */
    private String userAgent;

    /**
     * Each entry becomes separator, key, separator, value; an empty map yields an empty builder.
     */
    private StringBuilder buildInfoString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : this.infoMap.entrySet()) {
            sb.append(TableStringDecoder.decode(new byte[]{}, 151));
            sb.append(entry.getKey());
            sb.append(TableStringDecoder.decode(new byte[]{}, 141));
            sb.append(entry.getValue());
        }
        return sb;
    }

    /**
     * Caps at 524,288,000 bytes (500 MiB); a threshold of 600 MiB comes back as 500 MiB, while 200
     * MiB passes through.
     */
    private static long capThreshold(long threshold) {
        return threshold > 524288000 ? 524288000 : threshold;
    }

    private static String currentLanguage() {
        Locale locale = LocaleList.getDefault().get(0);
        sLocale = locale;
        // The first preferred locale can be null, in which case Chinese is used as the fallback
        // language.
        if (locale == null) {
            sLocale = Locale.CHINESE;
        }
        return sLocale.getLanguage();
    }

    // Memory headroom derived from the process PSS, at least 500 MB
    private static long computeMemoryThreshold(long pss) {
        // Debug.getPss reports kilobytes, and the result is in bytes. Traces: pss 100,000 gives
        // blocks 0, so 512,000 × 1024 = 524,288,000. pss 600,000 gives blocks 1, so 300,000 × 1024
        // = 307,200,000. pss 1,500,000 gives blocks 2, so 500,000 × 1024 = 512,000,000.
        long blocks = pss / 512000;
        return (blocks == 0 ? 512000 : blocks == 1 ? pss / 2 : pss / 3) * 1024;
    }

    private void fillInfoMap(Context context) {
        this.infoMap.put(StringDecoder.decode(new byte[]{}, 216), StringDecoder.decode(new byte[]{}, 84));
        this.infoMap.put(StringDecoder.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 199));
        int arm64 = AbiUtil.isArm64(context) ? 1 : 0;
        this.infoMap.put(StringDecoder.decode(new byte[]{}, 238), String.valueOf(arm64));
        // Shifting right by 20 divides by 1,048,576, so 8,589,934,592 becomes 8192.
        long memoryMb = DeviceUtils.getTotalMemory(context) >> 20;
        this.infoMap.put(StringDecoder.decode(new byte[]{}, 214), String.valueOf(memoryMb));
        this.infoMap.put(StringDecoder.decode(new byte[]{}, 13), TableStringDecoder.decode(new byte[]{}, 179));
        this.infoMap.put(StringDecoder.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 12));
        this.infoMap.put(StringDecoder.decode(new byte[]{}, 87), TableStringDecoder.decode(new byte[]{}, 207));
        this.infoMap.put(TableStringDecoder.decode(new byte[]{}, 200), String.valueOf(EnvironmentChecker.check(context)));
        this.infoMap.put(TableStringDecoder.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 174));
        this.infoMap.put(TableStringDecoder.decode(new byte[]{}, 51), getNetworkType(context));
        this.infoMap.put(StringDecoder.decode(new byte[]{}, 189), String.valueOf(getDeviceLevel(context)));
        this.infoMap.put(StringDecoder.decode(new byte[]{}, 236), String.valueOf(getDarkModeFlag(context)));
        int deviceScore = DeviceUtils.getDeviceScore(context);
        // Only scores 1 through 14 give 1; zero, negatives and 15 or more give 0.
        int scoreFlag = (deviceScore <= 0 || deviceScore >= 15) ? 0 : 1;
        this.infoMap.put(StringDecoder.decode(new byte[]{}, 148), String.valueOf(scoreFlag));
        this.infoMap.put(StringDecoder.decode(new byte[]{}, 94), currentLanguage());
        this.infoMap.put(StringDecoder.decode(new byte[]{}, 98), String.valueOf(AppUtils.getScreenHeight(context)));
        this.infoMap.put(TableStringDecoder.decode(new byte[]{}, 14), String.valueOf(AppUtils.getScreenWidth(context)));
        this.infoMap.put(TableStringDecoder.decode(new byte[]{}, 60), String.valueOf(AppUtils.getDisplayInfo(context)));
        this.infoMap.put(TableStringDecoder.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 90));
        this.infoMap.put(StringDecoder.decode(new byte[]{}, 110), String.valueOf(getLowMemoryFlag(context)));
    }

    private String loadUserAgent(Context context) {
        if (!TextUtils.isEmpty(this.userAgent)) {
            return this.userAgent;
        }
        if (context == null) {
            return "";
        }
        try {
            if (!TextUtils.isEmpty(this.userAgent)) {
                return this.userAgent;
            }
            // The lookup can throw; any exception is logged and the cached field keeps its
            // previous value, so the method may return null.
            this.userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
        return this.userAgent;
    }

    private static String getNetworkType(Context context) {
        if (context == null) {
            return TableStringDecoder.decode(new byte[]{}, 120);
        }
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        if (info == null) {
            return StringDecoder.decode(new byte[]{}, 44);
        }
        // Type 0 is mobile data and 1 is Wi-Fi in ConnectivityManager. Mobile reports its subtype
        // name (such as LTE), falling back to the type name when that is empty. Other types get
        // one decoded label, a missing network another, and a null context a third.
        int type = info.getType();
        if (type == 0) {
            String subtypeName = info.getSubtypeName();
            return TextUtils.isEmpty(subtypeName) ? info.getTypeName() : subtypeName;
        } else if (type != 1) {
            return TableStringDecoder.decode(new byte[]{}, 244);
        } else {
            return StringDecoder.decode(new byte[]{}, 169);
        }
    }

    // 0 only for 64-bit devices with more than 4 GB of memory
    private static int getDeviceLevel(Context context) {
        // 6 GB reports as 6144 MB and passes the 4096 MB cut only on a 64-bit device.
        long memoryMb = DeviceUtils.getTotalMemory(context) >> 20;
        return (!AbiUtil.isArm64(context) || memoryMb <= 4096) ? 1 : 0;
    }

    private static int getDarkModeFlag(Context context) {
        try {
            // Masking with 48 keeps the night-mode bits, and 32 means night mode is on; any
            // failure reading the configuration yields 0.
            return (context.getResources().getConfiguration().uiMode & 48) == 32 ? 1 : 0;
        } catch (Throwable t) {
            Logger2.printStackTraceOnly(t);
            return 0;
        }
    }

    private static int getLowMemoryFlag(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(TableStringDecoder.decode(new byte[]{}, 79));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Returns 0 only when the system is not in low memory and free memory clears both margins.
        // With a 200 MiB threshold and small PSS, availMem must exceed 209,715,200 + 524,288,000 =
        // 734,003,200 bytes.
        if (!memoryInfo.lowMemory && memoryInfo.availMem > capThreshold(memoryInfo.threshold) + computeMemoryThreshold(Debug.getPss())) {
            return 0;
        }
        return 1;
    }

    @Override
    public final String getPrefix() {
        // Two decoded prefixes, chosen by the enabled flag.
        if (!this.enabled) {
            return StringDecoder.decode(new byte[]{}, 27);
        }
        return TableStringDecoder.decode(new byte[]{}, 223);
    }

    @Override
    public final String getUserAgent(Context context) {
        return loadUserAgent(context);
    }

    @Override
    public final String getInfoString(Context context) {
        try {
            // If fillInfoMap throws partway, the pairs already put stay in the map. Later calls
            // then skip the fill and render only those pairs.
            if (this.infoMap.isEmpty()) {
                fillInfoMap(context);
            }
            StringBuilder buildInfoString = buildInfoString();
            if (this.enabled) {
                // Only the lead-in depends on the flag; the rendered pairs are the same either
                // way.
                buildInfoString.insert(0, StringDecoder.decode(new byte[]{}, 232));
            }
            return buildInfoString.toString();
        } catch (Throwable t) {
            // Any failure is logged with its message and turns into an empty string rather than
            // propagating.
            StringBuilder sb = new StringBuilder();
            sb.append(TableStringDecoder.decode(new byte[]{}, 70));
            sb.append(t.getMessage());
            Logger2.w(TableStringDecoder.decode(new byte[]{}, 69), sb.toString());
            return "";
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
