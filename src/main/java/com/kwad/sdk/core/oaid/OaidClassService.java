/*
 * Obtains an OAID by binding to a service named by explicit package and class, taking the binder
 * from a one-slot queue and calling getOaid through an OaidProvider proxy. getOAID blocks on
 * binderQueue until onServiceConnected fills it. Any exception yields an empty string.
 */
package com.kwad.sdk.core.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.identity.OaidProvider;
import com.strings.obfuscation.runtime.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

import protect.strings.codec.runtime.util.StringCipher;

public final class OaidClassService {
    // OAID类服务
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                OaidClassService.getBinderQueue(OaidClassService.this).put(iBinder);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            // 空实现
        }
    };
    private Context mContext;

    public static LinkedBlockingQueue getBinderQueue(OaidClassService service) {
        return service.binderQueue;
    }

    public OaidClassService(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String oaid = "";
        try {
            Intent intent = new Intent();
            // setClassName gives both package and class, so the intent targets exactly one service
            // component.
            intent.setClassName(StringDecoder.decode(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 153));
            // Flag 1 is Context.BIND_AUTO_CREATE; a false result skips the wait and returns the
            // empty string.
            if (this.mContext.bindService(intent, this.serviceConnection, 1)) {
                try {
                    // Blocks without a timeout until the connection callback puts the binder.
                    IBinder iBinder = this.binderQueue.take();
                    OaidProvider.Proxy2 proxy = new OaidProvider.Proxy2(iBinder);
                    oaid = proxy.getOaid();
                    StringBuilder sb = new StringBuilder(StringCipher.decode(new byte[]{}, 117));
                    sb.append(oaid);
                } catch (Exception e) {
                } catch (Throwable th) {
                    // Errors are rethrown after unbinding; caught exceptions reach the unbind
                    // below instead, so the binding is always released once bound.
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
