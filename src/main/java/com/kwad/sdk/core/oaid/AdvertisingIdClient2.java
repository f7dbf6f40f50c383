/*
 * Collects an advertising ID and a limit-tracking flag from a remote service through two binder
 * callbacks, using a latch of two counts so a caller can wait until both replies have arrived. A
 * caller sets info to a fresh AdIdInfo, hands oaidCallback and limitCallback to the service, then
 * awaits readyLatch. Each callback writes its field into info on status 0 and counts the latch
 * down. isAdvertisingIdAvailable is a separate static check that some service answers a particular
 * intent in a particular package.
 */
package com.kwad.sdk.core.oaid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.kwad.sdk.core.identity.Callback2;
import com.strings.obfuscation.runtime.StringDecoder;

import java.util.concurrent.CountDownLatch;

import protect.strings.codec.runtime.util.StringCipher;

public final class AdvertisingIdClient2 {
    /**
     * Holds the results; the callbacks skip writing when it is null, so it must be set before the
     * requests go out, though the latch is still counted down in that case.
     */
    public AdIdInfo info;
    public Context mContext;
    public final AdIdCallback oaidCallback = new AdIdCallback();
    public final LimitTrackingCallback limitCallback = new LimitTrackingCallback();
    /**
     * Starts at 2, one count per callback, so await returns early only after both callbacks have
     * called releaseLatch.
     */
    public final CountDownLatch readyLatch = new CountDownLatch(2);

    public static final class AdIdInfo {
        public String oaid;
        public boolean limitTracking;
    }

    /**
     * Returns true only when the package manager resolves at least one service for the intent; any
     * exception yields false instead of propagating.
     */
    public static boolean isAdvertisingIdAvailable(Context context) {
        boolean z = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 223));
            intent.setPackage(StringCipher.decode(new byte[]{}, 221));
            if (!packageManager.queryIntentServices(intent, 0).isEmpty()) {
                z = true;
            }
            return z;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Static helper so the inner callbacks can count down the outer latch; an exception here is
     * caught so it never reaches the binder thread that delivered the callback.
     */
    public static void releaseLatch(AdvertisingIdClient2 client) {
        try {
            client.readyLatch.countDown();
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder(StringCipher.decode(new byte[]{}, 173));
            sb.append(e.getMessage());
        }
    }

    public final class AdIdCallback extends Callback2.Stub {
        @Override
        public final void onCallback(int i, Bundle bundle) {
            StringBuilder sb = new StringBuilder(StringCipher.decode(new byte[]{}, 252));
            sb.append(i);
            sb.append(StringCipher.decode(new byte[]{}, 80));
            sb.append(bundle);
            // Status 0 means success; any other status leaves oaid untouched but still counts the
            // latch down.
            if (i == 0) {
                try {
                    if (AdvertisingIdClient2.this.info != null) {
                        AdvertisingIdClient2.this.info.oaid = bundle.getString(StringDecoder.decode(new byte[]{}, 205));
                    }
                } catch (Throwable th) {
                    StringBuilder sb2 = new StringBuilder(StringCipher.decode(new byte[]{}, 217));
                    sb2.append(th.getMessage());
                    // Returning here skips releaseLatch, so a reply whose bundle cannot be read
                    // leaves one count outstanding and the waiter falls back on its timeout.
                    return;
                }
            }
            AdvertisingIdClient2.releaseLatch(AdvertisingIdClient2.this);
        }
    }

    public final class LimitTrackingCallback extends Callback2.Stub {
        @Override
        public final void onCallback(int i, Bundle bundle) {
            StringBuilder sb = new StringBuilder(StringCipher.decode(new byte[]{}, 19));
            sb.append(i);
            sb.append(StringDecoder.decode(new byte[]{}, 159));
            sb.append(bundle);
            // Same rule as the OAID callback: only status 0 writes limitTracking, and a failure
            // while reading the bundle returns without counting down.
            if (i == 0) {
                try {
                    if (AdvertisingIdClient2.this.info != null) {
                        boolean z = bundle.getBoolean(StringCipher.decode(new byte[]{}, 91));
                        AdvertisingIdClient2.this.info.limitTracking = z;
                        StringBuilder sb2 = new StringBuilder(StringDecoder.decode(new byte[]{}, 62));
                        sb2.append(z);
                    }
                } catch (Throwable th) {
                    StringBuilder sb3 = new StringBuilder(StringDecoder.decode(new byte[]{}, 44));
                    sb3.append(th.getMessage());
                    return;
                }
            }
            AdvertisingIdClient2.releaseLatch(AdvertisingIdClient2.this);
        }
    }
}
