/*
 * Obtains an OAID by binding to one fixed service component, taking the binder from a one-slot
 * queue and calling getID through an IdService proxy. The connection callback and getOAID meet
 * only at binderQueue, so getOAID blocks until the service connects. Any exception yields an empty
 * string.
 */
package com.kwad.sdk.core.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.identity.IdService;
import com.strings.obfuscation.runtime.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

import protect.strings.codec.runtime.util.StringCipher;

public final class OaidBindService {
    // OAID 绑定服务
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                OaidBindService.getBinderQueue(OaidBindService.this).put(iBinder);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            // 空实现
        }
    };
    private Context mContext;

    public static LinkedBlockingQueue getBinderQueue(OaidBindService service) {
        return service.binderQueue;
    }

    public OaidBindService(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String oaid = "";
        try {
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[]{}, 169));
            intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, 104), StringCipher.decode(new byte[]{}, 157)));
            // Flag 1 is Context.BIND_AUTO_CREATE; when bindService returns false nothing is
            // queued, so the take is skipped and the empty string is returned.
            if (this.mContext.bindService(intent, this.serviceConnection, 1)) {
                try {
                    // take has no timeout, so this thread waits until onServiceConnected puts the
                    // binder.
                    IBinder iBinder = this.binderQueue.take();
                    IdService.Proxy2 proxy = new IdService.Proxy2(iBinder);
                    oaid = proxy.getID();
                    StringBuilder sb = new StringBuilder(StringCipher.decode(new byte[]{}, 135));
                    sb.append(oaid);
                } catch (Exception e) {
                } catch (Throwable th) {
                    // Errors that are not Exceptions unbind here and are rethrown; ordinary
                    // exceptions fall through to the unbind below, so each successful bind is
                    // paired with one unbind.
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
