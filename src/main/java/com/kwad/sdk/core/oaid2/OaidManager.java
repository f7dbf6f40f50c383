/*
 * Supplies a device OAID string, caches it in a static field and stores values it finds through
 * DeviceInfoUtils. obtainOaid returns an enabled custom OAID first, then the cached value. Failing
 * both, it either queues a one-time background fetch or reads the stored value once. The
 * background task loads the stored value and, if that is empty, picks a reader based on the
 * manufacturer; it then asks whichever OADIDSDKHelper variant reports support, which answers
 * through a listener. One AtomicBoolean limits the stored read to once per process, and the other
 * keeps a second task from being queued while one is pending.
 */
package com.kwad.sdk.core.oaid2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.oaid.OaidBindService;
import com.kwad.sdk.core.oaid.OaidSettingsReader;
import com.kwad.sdk.core.oaid.OaidPackageService;
import com.kwad.sdk.core.oaid.OaidClassService;
import com.kwad.sdk.core.oaid.OaidCursorProvider;
import com.kwad.sdk.core.oaid.OaidProviderClient;
import com.kwad.sdk.core.oaid.SerialServiceOaidFetcher;
import com.kwad.sdk.core.oaid.IdServiceOaidFetcher;
import com.kwad.sdk.core.oaid.ProviderOaidFetcher;
import com.kwad.sdk.core.oaid.ReflectOaidFetcher;
import com.kwad.sdk.core.oaid.ActionServiceOaidFetcher;
import com.kwad.sdk.oaid.OADIDSDKHelper;
import com.kwad.sdk.oaid.OADIDSDKHelper25;
import com.kwad.sdk.utils.DeviceInfoUtils;
import com.kwad.sdk.utils.OaidSystemUtils;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ThreadPool;
import com.kwad.sdk.utils.DeviceUtils2;

import java.util.concurrent.atomic.AtomicBoolean;

import guard.strings.runtime.codec.text.TextDecoder;

public final class OaidManager {
    /**
     * The shared OAID. It starts empty, and an empty string means the value is not known yet.
     */
    private static String oaidCache = "";
    /**
     * Set after a manufacturer reader leaves the cache empty. Once true, fetchOaidFromDevice
     * returns immediately for the rest of the process.
     */
    private static boolean sGetOaidFail;
    /**
     * Claimed by initAsync before it queues a task and cleared at the end of doTask when the task
     * reaches that point.
     */
    private static final AtomicBoolean initializing = new AtomicBoolean();
    /**
     * Guards the single read of the stored value. Later calls return whatever oaidCache holds by
     * then, which setOaid or a fetch may have changed.
     */
    private static final AtomicBoolean loadAttempted = new AtomicBoolean();

    /**
     * The first call copies the stored string, default "", into the cache. A second call skips the
     * read even if the first one found nothing.
     */
    private static String loadOaidOnce() {
        if (loadAttempted.getAndSet(true)) {
            return oaidCache;
        }
        oaidCache = DeviceInfoUtils.getString(TextDecoder.decode(new byte[]{}, 60), TextDecoder.decode(new byte[]{}, 16), "");
        return oaidCache;
    }

    public static String getOaid() {
        return loadOaidOnce();
    }

    public static AtomicBoolean getInitializing() {
        return initializing;
    }

    /**
     * If custom mode is off and OAID is allowed, this starts the background fetch and returns the
     * cache as it is now, which was empty at the check just above. Callers therefore see a fetched
     * value only on a later call.
     */
    public static String obtainOaid(Context context) {
        if (OaidSystemUtils.isCustomOaidEnabled() && !TextUtils.isEmpty(OaidSystemUtils.getCustomOaid())) {
            return OaidSystemUtils.getCustomOaid();
        }
        if (!TextUtils.isEmpty(oaidCache)) {
            return oaidCache;
        }
        if (!OaidSystemUtils.isCustomOaidEnabled() && DeviceUtils2.isOaidAllowed()) {
            initAsync(context);
            return oaidCache;
        }
        // Reached when custom mode is on with an empty custom value, or when OAID is not allowed.
        return oaidCache = loadOaidOnce();
    }

    private static void fetchOaidFromDevice(Context context) {
        // Skips the lookup when a value is already cached, when there is no context, or after an
        // earlier attempt came back empty.
        if (!TextUtils.isEmpty(oaidCache) || context == null || sGetOaidFail) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        try {
            String manufacturer = Build.MANUFACTURER.toUpperCase();
            // Map the device manufacturer to the matching vendor OAID reader.
            int fetcherType = -1;
            // A two-step string match: hashCode narrows down the case and equals confirms it. For
            // a manufacturer not listed, fetcherType stays -1 and the second switch leaves the
            // cache untouched.
            switch (manufacturer.hashCode()) {
                case -2053026509:
                    if (manufacturer.equals(TextDecoder.decode(new byte[]{}, 247))) {
                        fetcherType = 7;
                    }
                    break;
                case -1712043046:
                    if (manufacturer.equals(StringDecoder.decode(new byte[]{}, 222))) {
                        fetcherType = 11;
                    }
                    break;
                case -1706170181:
                    if (manufacturer.equals(TextDecoder.decode(new byte[]{}, 155))) {
                        fetcherType = 2;
                    }
                    break;
                case -1134767290:
                    if (manufacturer.equals(StringDecoder.decode(new byte[]{}, 21))) {
                        fetcherType = 3;
                    }
                    break;
                case -602397472:
                    if (manufacturer.equals(StringDecoder.decode(new byte[]{}, 71))) {
                        fetcherType = 5;
                    }
                    break;
                case 89163:
                    if (manufacturer.equals(StringDecoder.decode(new byte[]{}, 241))) {
                        fetcherType = 13;
                    }
                    break;
                case 2018896:
                    if (manufacturer.equals(StringDecoder.decode(new byte[]{}, 137))) {
                        fetcherType = 12;
                    }
                    break;
                case 2432928:
                    if (manufacturer.equals(StringDecoder.decode(new byte[]{}, 0))) {
                        fetcherType = 4;
                    }
                    break;
                case 2555124:
                    if (manufacturer.equals(StringDecoder.decode(new byte[]{}, 183))) {
                        fetcherType = 15;
                    }
                    break;
                case 2634924:
                    if (manufacturer.equals(TextDecoder.decode(new byte[]{}, 195))) {
                        fetcherType = 6;
                    }
                    break;
                case 68924490:
                    if (manufacturer.equals(StringDecoder.decode(new byte[]{}, 173))) {
                        fetcherType = 1;
                    }
                    break;
                case 73239724:
                    if (manufacturer.equals(StringDecoder.decode(new byte[]{}, 129))) {
                        fetcherType = 9;
                    }
                    break;
                case 74632627:
                    if (manufacturer.equals(StringDecoder.decode(new byte[]{}, 100))) {
                        fetcherType = 10;
                    }
                    break;
                case 630905871:
                    if (manufacturer.equals(StringDecoder.decode(new byte[]{}, 116))) {
                        fetcherType = 8;
                    }
                    break;
                case 976565563:
                    if (manufacturer.equals(TextDecoder.decode(new byte[]{}, 222))) {
                        fetcherType = 14;
                    }
                    break;
                case 2141820391:
                    if (manufacturer.equals(TextDecoder.decode(new byte[]{}, 107))) {
                        fetcherType = 0;
                    }
                    break;
                default:
                    break;
            }
            // Some types share a reader: 2 and 3, 4 and 5, 7 and 8, and 13 to 15. Each reader's
            // getOAID result replaces the cache, even when that result is empty.
            switch (fetcherType) {
                case 0:
                    oaidCache = new OaidPackageService(applicationContext).getOAID();
                    break;
                case 1:
                    oaidCache = new OaidSettingsReader(applicationContext).getOAID();
                    break;
                case 2:
                case 3:
                    oaidCache = new ReflectOaidFetcher(applicationContext).getOAID();
                    break;
                case 4:
                case 5:
                    oaidCache = new SerialServiceOaidFetcher(applicationContext).getOAID();
                    break;
                case 6:
                    oaidCache = new ProviderOaidFetcher(applicationContext).getOAID();
                    break;
                case 7:
                case 8:
                    oaidCache = new OaidClassService(applicationContext).getOAID();
                    break;
                case 9:
                    oaidCache = new OaidCursorProvider(applicationContext).getOAID();
                    break;
                case 10:
                    oaidCache = new OaidProviderClient(applicationContext).getOAID();
                    break;
                case 11:
                    oaidCache = new IdServiceOaidFetcher(applicationContext).getOAID();
                    break;
                case 12:
                    oaidCache = new OaidBindService(applicationContext).getOAID();
                    break;
                case 13:
                case 14:
                case 15:
                    oaidCache = new ActionServiceOaidFetcher(applicationContext).getOAID();
                    break;
                default:
                    break;
            }
            Logger2.i(StringDecoder.decode(new byte[]{}, 133), new StringBuilder(StringDecoder.decode(new byte[]{}, 186)).append(manufacturer).append(TextDecoder.decode(new byte[]{}, 62)).append(oaidCache).toString());
            // An unlisted manufacturer also leaves the cache empty at this point, so it too sets
            // the failure flag and blocks later attempts.
            if (TextUtils.isEmpty(oaidCache)) {
                sGetOaidFail = true;
            }
            // persistOaid ignores empty strings, so only a value that was found gets stored.
            persistOaid(oaidCache);
        } catch (Throwable throwable) {
            // A reader exception is only logged. sGetOaidFail stays false, so a later call can try
            // again.
            Logger2.printStackTraceOnly(throwable);
        }
    }

    public static void fetchOaid(Context context) {
        fetchOaidFromDevice(context);
    }

    private static void persistOaid(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        DeviceInfoUtils.putString(TextDecoder.decode(new byte[]{}, 96), TextDecoder.decode(new byte[]{}, 108), str);
    }

    /**
     * Replaces the cache without storing the value, and returns its argument so it can be used
     * inside an expression.
     */
    public static String setOaid(String str) {
        oaidCache = str;
        return str;
    }

    public static void saveOaid(String str) {
        persistOaid(str);
    }

    private static void initAsync(Context context) {
        // getAndSet checks and claims the flag in one atomic step, so concurrent callers queue at
        // most one task.
        if (context == null || initializing.getAndSet(true)) {
            return;
        }
        ThreadPool.execute(new AsyncTask2() {
            @Override
            public final void doTask() {
                // Loads the stored value, which is read only once per process, into the cache. A
                // non-empty result ends the task here.
                OaidManager.setOaid(OaidManager.getOaid());
                if (!TextUtils.isEmpty(OaidManager.oaidCache)) {
                    return;
                }
                // The manufacturer reader runs synchronously on the pool thread. The SDK helpers
                // below are still asked afterwards, even if the reader found a value.
                OaidManager.fetchOaid(context);
                // OADIDSDKHelper is preferred over OADIDSDKHelper25. Each listener sets the cache,
                // stores the value and calls notifyOaidReady, possibly after the flag below has
                // already been cleared.
                if (OADIDSDKHelper.isSupport()) {
                    OADIDSDKHelper.getOAId(context, new OADIDSDKHelper.OaidListener() {
                        @Override
                        public final void onOaidResult(String str) {
                            OaidManager.setOaid(str);
                            OaidManager.saveOaid(str);
                            OaidManager.notifyOaidReady();
                        }
                    });
                } else if (OADIDSDKHelper25.isSupport()) {
                    OADIDSDKHelper25.getOAId(context, new OADIDSDKHelper25.OaidListener() {
                        @Override
                        public final void onOaidResult(String str) {
                            OaidManager.setOaid(str);
                            OaidManager.saveOaid(str);
                            OaidManager.notifyOaidReady();
                        }
                    });
                }
                // The flag is cleared once the requests have been issued, not when a listener
                // answers. A later obtainOaid that still sees an empty cache can therefore queue
                // another task.
                OaidManager.getInitializing().set(false);
            }
        });
    }

    /**
     * Empty hook, called after a helper delivers an OAID.
     */
    public static void notifyOaidReady() {
    }
}
