/*
 * Fetches an identifier string from a bound service that is given the caller's package name and
 * the hex digest of its signing certificate. getOAID binds by explicit component and action, waits
 * on a one-slot queue for the IBinder that the connection callback deposits, calls getSerID once
 * through a SerIdProvider proxy and unbinds. Any failure yields an empty string; like the other
 * bound fetchers, it must run off the main thread, where the callback arrives.
 */
package com.kwad.sdk.core.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;

import com.obfuscated.strings.runtime.StringDecoder;
import com.kwad.sdk.core.identity.SerIdProvider;
import com.kwad.sdk.utils.PackageUtils;

import java.security.MessageDigest;
import java.util.concurrent.LinkedBlockingQueue;

import obfuscated.strings.runtime.decode.internal.SecondaryStringDecoder;

public final class SerialServiceOaidFetcher {
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private Context mContext;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                getBinderQueue(SerialServiceOaidFetcher.this).put(iBinder);
            } catch (InterruptedException unused) {
            }
        }

        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public SerialServiceOaidFetcher(Context context) {
        this.mContext = context;
    }

    // Hex digest of the app's first signing certificate, or null if unavailable.
    private String getSignatureDigest() {
        try {
            Context context = this.mContext;
            // Flag 64 is PackageManager.GET_SIGNATURES, needed for packageInfo.signatures to be
            // filled.
            PackageInfo packageInfo = PackageUtils.getPackageInfo(context, context.getPackageName(), 64);
            if (packageInfo == null) {
                return null;
            }
            Signature[] signatureArr = packageInfo.signatures;
            if (signatureArr == null || signatureArr.length <= 0) {
                return null;
            }
            // Only the first signing certificate is hashed; any exception, including an unknown
            // algorithm name, makes the method return null.
            byte[] digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 209)).digest(signatureArr[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // OR-ing 256 forces three hex digits, so substring(1, 3) keeps a zero-padded pair:
                // byte 0x0A gives 0x10A, "10a", "0a"; byte -1 gives 0x1FF, "1ff", "ff".
                sb.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
            }
            return sb.toString();
        } catch (Exception unused) {
            return null;
        }
    }

    public static LinkedBlockingQueue getBinderQueue(SerialServiceOaidFetcher serialServiceOaidFetcher) {
        return serialServiceOaidFetcher.binderQueue;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 196)));
            intent.setAction(StringDecoder.decode(new byte[]{}, 77));
            boolean bindService = this.mContext.bindService(intent, this.serviceConnection, 1);
            // Log message is built but never used.
            new StringBuilder(SecondaryStringDecoder.decode(new byte[]{}, 87)).append(bindService);
            if (bindService) {
                try {
                    // The digest is null here when the package info or its signatures are
                    // unavailable, and it is passed through unchanged.
                    str = new SerIdProvider.Proxy2(this.binderQueue.take()).getSerID(this.mContext.getPackageName(), getSignatureDigest(), StringDecoder.decode(new byte[]{}, 52));
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 124)).append(str);
                } catch (Exception unused) {
                } finally {
                    // Reached only after a successful bind, and releases the connection even when
                    // the proxy call throws.
                    this.mContext.unbindService(this.serviceConnection);
                }
            }
        } catch (Exception unused2) {
        }
        return str;
    }
}
