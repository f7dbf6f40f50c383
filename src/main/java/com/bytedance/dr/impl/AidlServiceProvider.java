/*
 * Reads an identifier string from a remote service bound through the IBaseService AIDL interface.
 * The constructor passes a decoded name to BaseOaidApi. getIntent builds an intent with a fixed
 * action and component, and the adapter from getAdapter wraps the returned binder and reads the
 * string with a hand-written transaction. getName gives a decoded label for this provider.
 */
package com.bytedance.dr.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.decoder.strings.core.StringDecoder;
import com.bytedance.bdtracker.TaskRunner;
import com.bytedance.dr.aidl.IBaseService;

import strings.codec.text.table.lookup.TextDecoder;

public final class AidlServiceProvider extends BaseOaidApi<IBaseService> {
    public AidlServiceProvider() {
        super(TextDecoder.decode(new byte[]{}, 34));
    }

    @Override
    public Intent getIntent(Context app) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, 219));
        intent.setComponent(new ComponentName(TextDecoder.decode(new byte[]{}, 102), TextDecoder.decode(new byte[]{}, 251)));
        return intent;
    }

    @Override
    public TaskRunner.BinderAdapter<IBaseService, String> getAdapter() {
        return new TaskRunner.BinderAdapter<IBaseService, String>() {
            @Override
            public IBaseService toService(IBinder iBinder) {
                return IBaseService.Stub.asInterface(iBinder);
            }

            @Override
            public String fetchPair(IBaseService paramService) throws RemoteException {
                String oaid;
                // A null service yields null instead of attempting a transaction.
                if (paramService == null) {
                    oaid = null;
                } else {
                    // The cast assumes asInterface returned a Proxy2, whose binder field is used
                    // directly so the parcel layout can be written by hand.
                    IBaseService.Stub.Proxy2 proxy = (IBaseService.Stub.Proxy2) paramService;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // Transaction 3 returns the identifier string
                        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 48));
                        // Flags 0 make this a synchronous call. readException rethrows any
                        // exception the remote side wrote, before the string is read.
                        proxy.binder.transact(3, data, reply, 0);
                        reply.readException();
                        oaid = reply.readString();
                    } finally {
                        // Both parcels go back to the pool in finally, even when transact or
                        // readException throws.
                        reply.recycle();
                        data.recycle();
                    }
                }
                return oaid;
            }
        };
    }

    @Override
    public String getName() {
        return TextDecoder.decode(new byte[]{}, 52);
    }
}
