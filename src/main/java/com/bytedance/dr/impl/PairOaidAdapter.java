/*
 * Reads two values from a remote service through raw binder transactions and returns them as one
 * Pair. Transaction code 1 returns the identifier string, and transaction code 2 returns an int
 * that is turned into a boolean. Each transaction gets its own freshly obtained parcels, and the
 * second transaction runs only if the first finished without throwing.
 */
package com.bytedance.dr.impl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.dr.aidl.IPingService;
import com.strings.codec.core.StringDecoder;

public class PairOaidAdapter implements ServiceConnector.Callback<IPingService, Pair<String, Boolean>> {
    public PairOaidAdapter(OaidLookup aidlLookup) {
    }

    @Override
    public IPingService toService(IBinder binder) {
        return IPingService.Stub.asInterface(binder);
    }

    @Override
    public Pair<String, Boolean> fetchPair(IPingService service) throws RemoteException {

        String oaid;
        boolean aBoolean;

        // A null service gives null instead of a pair, so callers must tell "no service" apart
        // from a pair whose id is null.
        if (service == null) {
            return null;
        } else {
            // Both calls go straight through the remote binder of the proxy.
            IPingService.Stub.Proxy2 proxy = (IPingService.Stub.Proxy2) service;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // Generated stubs compare this token with their own descriptor before they handle
                // the call, so the token must match the remote interface.
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{
                        65, 46, 65, 98, 31, 78, 56, -6, -87, -21,
                        -74, 95, 114, 86, 80, -94, 84, -91, 100, 100,
                        -126, -11, 110, -55, -123, 47, 50, 51, -34, 18,
                        -108, -34, -88, -15, -48, 8, -55, 67, -12, 65,
                        21, -32, -12, -44, 121, -15, -128, 34, -48, 110,
                        -27, -109, -66}, 177));
                proxy.binder.transact(1, data, reply, 0);
                // Rethrows a remote-side exception as a local one, which skips the second
                // transaction entirely.
                reply.readException();
                oaid = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            Parcel data2 = Parcel.obtain();
            Parcel reply2 = Parcel.obtain();
            try {
                data2.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 5));
                proxy.binder.transact(2, data2, reply2, 0);
                reply2.readException();
                // Any nonzero int counts as true: for example 1 or -1 gives true, and only 0 gives
                // false.
                aBoolean = reply2.readInt() != 0;
            } finally {
                reply2.recycle();
                data2.recycle();
            }

        }
        // This line is reached only after both transactions succeed, because a RemoteException
        // from either one leaves the method before any pair is built.
        return new Pair<>(oaid, aBoolean);
    }
}
