/*
 * Asks a bound service for an identifier string and returns it, or an empty string when binding or
 * the call fails. getOAID binds with an explicit intent, then blocks on a one-slot queue until the
 * connection callback deposits the service's IBinder; that binder is wrapped in an OaidProvider
 * proxy, queried once, and the service is unbound. Android delivers connection callbacks on the
 * main thread, so getOAID must run on another thread or the take never returns.
 */
package com.kwad.sdk.core.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obfuscated.strings.runtime.StringDecoder;
import com.kwad.sdk.core.identity.OaidProvider;

import java.util.concurrent.LinkedBlockingQueue;

import obfuscated.strings.runtime.decode.internal.SecondaryStringDecoder;

public final class ActionServiceOaidFetcher {
    /**
     * Capacity one hands a single binder from onServiceConnected to the waiting getOAID, which
     * consumes it with take.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    public Context mContext;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                getBinderQueue(ActionServiceOaidFetcher.this).put(iBinder);
            } catch (Exception unused) {
            }
        }

        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public ActionServiceOaidFetcher(Context context) {
        this.mContext = context;
    }

    public static LinkedBlockingQueue getBinderQueue(ActionServiceOaidFetcher actionServiceOaidFetcher) {
        return actionServiceOaidFetcher.binderQueue;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setClassName(StringDecoder.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 90));
            intent.setAction(SecondaryStringDecoder.decode(new byte[]{}, 43));
            intent.putExtra(SecondaryStringDecoder.decode(new byte[]{}, 177), this.mContext.getPackageName());
            // Flag 1 is BIND_AUTO_CREATE, so the service is created if needed; a false result
            // skips the wait entirely and leaves the result empty.
            boolean bindService = this.mContext.bindService(intent, this.serviceConnection, 1);
            // Log message is built but never used.
            new StringBuilder(StringDecoder.decode(new byte[]{}, 193)).append(bindService);
            if (bindService) {
                try {
                    str = new OaidProvider.Proxy2(this.binderQueue.take()).getOaid();
                    new StringBuilder(SecondaryStringDecoder.decode(new byte[]{}, 66)).append(str);
                } catch (Exception unused) {
                } finally {
                    this.mContext.unbindService(this.serviceConnection);
                }
            }
        } catch (Exception unused2) {
        }
        return str;
    }
}
