/*
 * Binds by action and package to an identifier service, waits for its binder, and reads both an
 * identifier and a tracking-disabled flag through an IdentifierService proxy; only the identifier
 * is returned. The connection callback hands the binder over through the one-slot binderQueue,
 * which getOAID blocks on. Any exception leaves the empty string or whatever identifier was
 * already read.
 */
package com.kwad.sdk.core.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.identity.IdentifierService;
import com.strings.obfuscation.runtime.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

import protect.strings.codec.runtime.util.StringCipher;

public final class OaidPackageService {
    // OAID包服务
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                OaidPackageService.getBinderQueue(OaidPackageService.this).put(iBinder);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            // 空实现
        }
    };
    private Context mContext;

    public static LinkedBlockingQueue getBinderQueue(OaidPackageService service) {
        return service.binderQueue;
    }

    public OaidPackageService(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String oaid = "";
        try {
            // An action together with setPackage limits resolution to services in that one
            // package.
            Intent intent = new Intent(StringCipher.decode(new byte[]{}, 254));
            intent.setPackage(StringDecoder.decode(new byte[]{}, 195));
            // Flag 1 is Context.BIND_AUTO_CREATE; when binding fails, nothing is queued and the
            // empty string is returned.
            if (this.mContext.bindService(intent, this.serviceConnection, 1)) {
                try {
                    // Blocks without a timeout until onServiceConnected puts the binder.
                    IBinder iBinder = this.binderQueue.take();
                    IdentifierService.Proxy2 proxy = new IdentifierService.Proxy2(iBinder);
                    oaid = proxy.getIdentifier();
                    // If this second binder call throws, the exception is swallowed and oaid
                    // already holds the identifier, so it is still returned.
                    boolean isTrackingDisabled = proxy.isTrackingDisabled();
                    StringBuilder sb = new StringBuilder(StringCipher.decode(new byte[]{}, 111));
                    sb.append(oaid);
                    sb.append(StringDecoder.decode(new byte[]{}, 183));
                    sb.append(isTrackingDisabled);
                } catch (Exception e) {
                } catch (Throwable th) {
                    // Errors unbind and rethrow here; caught exceptions reach the unbind below, so
                    // each successful bind gets exactly one unbind.
                    this.mContext.unbindService(this.serviceConnection);
                    throw th;
                }
                this.mContext.unbindService(this.serviceConnection);
            }
        } catch (Exception e2) {
        }
        return oaid;
    }
}
