/*
 * Reads an identifier string from one bound service that is named by its exact component. The
 * constructor passes a name to BaseOaidApi. getIntent builds the intent for that component.
 * getAdapter supplies the callback that a ServiceConnector uses once it is connected: the callback
 * wraps the binder in the generated proxy and runs one raw transaction on it. The callback returns
 * the reply string, or null when no service interface was produced.
 */
package com.bytedance.dr.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.dr.aidl.IPlainService;
import com.strings.codec.core.StringDecoder;

import textcodec.runtime.decode.bytes.strings.TextDecoder;

public final class ComponentOaidApi extends BaseOaidApi<IPlainService> {

    public ComponentOaidApi() {
        super(
                StringDecoder.decode(new byte[]{}, 249));
    }

    @Override
    public Intent getIntent(Context context) {
        Intent serviceIntent = new Intent();
        // The intent gives a package and a class rather than an action, so it can only resolve to
        // that one component.
        serviceIntent.setClassName(TextDecoder.decode(new byte[]{}, 239),
                StringDecoder.decode(new byte[]{}, 176));
        return serviceIntent;
    }

    @Override
    public ServiceConnector.Callback<IPlainService, String> getAdapter() {
        return new ServiceConnector.Callback<IPlainService, String>() {
            @Override
            public IPlainService toService(IBinder binder) {
                return IPlainService.Stub.asInterface(binder);
            }

            @Override
            public String fetchPair(IPlainService service) throws RemoteException {
                if (service == null) {
                    return null;
                }
                // Reads the id directly through the remote binder of the proxy.
                IPlainService.Stub.Proxy2 proxy = (IPlainService.Stub.Proxy2) service;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TextDecoder.decode(new byte[]{}, 4));
                    // Transaction code 1 carries only the interface token, and readException
                    // rethrows any exception the remote side wrote before the string is read.
                    proxy.binder.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        };
    }

    @Override
    public String getName() {
        return TextDecoder.decode(new byte[]{}, 244);
    }
}
