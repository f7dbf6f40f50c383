/*
 * Resolves an OAID first from system settings and, when those are empty, from a bound service that
 * answers through asynchronous callbacks. getOAID tries Settings.Global, then Settings.Secure,
 * then fetchAdIdInfo. fetchAdIdInfo binds the service, receives the binder from onServiceConnected
 * through the one-slot binderQueue, sends two requests with AdvertisingIdClient2's callbacks, and
 * waits on that client's latch with a bounded timeout before unbinding. The callbacks fill the
 * AdIdInfo that fetchAdIdInfo returns.
 */
package com.kwad.sdk.core.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import com.kwad.sdk.core.oaid.aidl.adid.AdIdServiceProxy;
import com.strings.obfuscation.runtime.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import protect.strings.codec.runtime.util.StringCipher;

public final class OaidSettingsReader {
    // OAID设置读取器
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 93));
                sb.append(iBinder);
                OaidSettingsReader.getBinderQueue(OaidSettingsReader.this).put(iBinder);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            // 空实现
        }
    };
    private Context mContext;

    public static LinkedBlockingQueue getBinderQueue(OaidSettingsReader reader) {
        return reader.binderQueue;
    }

    public OaidSettingsReader(Context context) {
        this.mContext = context;
    }

    /**
     * Returns null unless the availability check passes and the bind succeeds, since info is
     * created only inside that branch; past that point it returns the AdIdInfo even if no callback
     * arrived, with oaid still null.
     */
    private AdvertisingIdClient2.AdIdInfo fetchAdIdInfo() {
        AdvertisingIdClient2 client = new AdvertisingIdClient2();
        client.mContext = this.mContext;
        try {
            Intent intent = new Intent();
            intent.setAction(StringCipher.decode(new byte[]{}, 199));
            intent.setPackage(StringDecoder.decode(new byte[]{}, 40));
            // The availability check runs first, so bindService is not attempted when no matching
            // service resolves.
            if (AdvertisingIdClient2.isAdvertisingIdAvailable(this.mContext) && this.mContext.bindService(intent, this.serviceConnection, 1)) {
                try {
                    // Created before the requests, because the callbacks skip writing when info is
                    // null.
                    client.info = new AdvertisingIdClient2.AdIdInfo();
                    IBinder iBinder = this.binderQueue.take();
                    AdIdServiceProxy proxy = new AdIdServiceProxy(iBinder);
                    // Both requests go out before waiting; await returns once both replies count
                    // the latch down or the timeout passes, and a missing reply does not make the
                    // call fail.
                    proxy.requestOaid(client.oaidCallback);
                    proxy.requestLimitTracking(client.limitCallback);
                    // 等待 OAID 与追踪限制两个回调
                    client.readyLatch.await(3000, TimeUnit.MICROSECONDS);
                } catch (Exception e) {
                } catch (Throwable th) {
                    this.mContext.unbindService(this.serviceConnection);
                    throw th;
                }
                // Every successful bind ends in one unbind, here on the normal path or before
                // rethrowing an Error above.
                this.mContext.unbindService(this.serviceConnection);
            }
        } catch (Throwable th2) {
            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 61));
            sb.append(th2);
        }
        return client.info;
    }

    public final String getOAID() {
        String oaid = "";
        String str = "";
        try {
            // Settings.Global is checked first; Secure is read only when Global gives null or
            // empty.
            str = Settings.Global.getString(this.mContext.getContentResolver(), StringCipher.decode(new byte[]{}, 34));
            if (TextUtils.isEmpty(str)) {
                str = Settings.Secure.getString(this.mContext.getContentResolver(), StringDecoder.decode(new byte[]{}, 179));
            }
            StringBuilder sb = new StringBuilder(StringCipher.decode(new byte[]{}, 149));
            sb.append(str);
        } catch (Throwable th) {
        }
        // Exceptions from the settings lookups are swallowed, leaving str as last read. Example:
        // Global null and Secure empty leave str empty, so fetchAdIdInfo runs; if it returns null
        // the result is the empty string, and if it returns info whose oaid never arrived the
        // result is null.
        if (str == null || str.isEmpty()) {
            AdvertisingIdClient2.AdIdInfo fetchAdIdInfo = fetchAdIdInfo();
            if (fetchAdIdInfo != null) {
                str = fetchAdIdInfo.oaid;
            } else {
                str = oaid;
            }
        }
        return str;
    }
}
