/*
 * Fetches an identifier string from a bound service through an IdService proxy, returning an empty
 * string if binding or the call fails. getOAID binds with an explicit component, blocks on a
 * one-slot queue until the connection callback puts the IBinder there, calls getID once and
 * unbinds. The caller must not be on the main thread, where Android delivers onServiceConnected,
 * or the take blocks forever.
 */
package com.kwad.sdk.core.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.identity.IdService;

import java.util.concurrent.LinkedBlockingQueue;

import obfuscated.strings.runtime.decode.internal.SecondaryStringDecoder;

public final class IdServiceOaidFetcher {
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private Context mContext;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                getBinderQueue(IdServiceOaidFetcher.this).put(iBinder);
            } catch (Exception unused) {
            }
        }

        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public IdServiceOaidFetcher(Context context) {
        this.mContext = context;
    }

    public static LinkedBlockingQueue getBinderQueue(IdServiceOaidFetcher idServiceOaidFetcher) {
        return idServiceOaidFetcher.binderQueue;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setClassName(SecondaryStringDecoder.decode(new byte[]{}, 175), SecondaryStringDecoder.decode(new byte[]{}, 186));
            if (this.mContext.bindService(intent, this.serviceConnection, 1)) {
                try {
                    // take blocks until onServiceConnected supplies the binder; any exception from
                    // here on keeps str empty.
                    str = new IdService.Proxy2(this.binderQueue.take()).getID();
                    // Log message is built but never used.
                    new StringBuilder(SecondaryStringDecoder.decode(new byte[]{}, 157)).append(str);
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
