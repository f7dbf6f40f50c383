/*
 * Client-side binder access for a service that answers a string query with a string. asInterface
 * prefers a same-process implementation and otherwise wraps the binder in Proxy2. Proxy2's query
 * sends transaction code 2 carrying an interface token and the query text. The static defaultImpl
 * is shared by all proxies and starts as null. It is consulted only when the remote side reports
 * the transaction as not handled.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.strings.codec.runtime.StringDecoder;

public interface IRemoteStringService extends IInterface {

    abstract class Stub extends Binder implements IRemoteStringService {

        public static IRemoteStringService getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        public static IRemoteStringService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(StringDecoder.decode(new byte[]{}, 151));
            if (iin != null && iin instanceof IRemoteStringService) {
                return ((IRemoteStringService) iin);
            }
            return new Proxy2(obj);
        }

        public static class Proxy2 implements IRemoteStringService {

            /**
             * Static, so one value serves every proxy in the process; null means no fallback is
             * available.
             */
            public static IRemoteStringService defaultImpl;
            public IBinder binder;

            public Proxy2(IBinder binder) {
                this.binder = binder;
            }

            public String query(String content) throws RemoteException {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 12));
                    // The text goes after the token, and the receiving side must read the two in
                    // that same order.
                    data.writeString(content);
                    // An unhandled transaction goes to the default implementation, if one is set
                    if (!binder.transact(2, data, reply, 0) && getDefaultImpl() != null) {
                        result = ((Proxy2) getDefaultImpl()).query(content);
                    } else {
                        reply.readException();
                        result = reply.readString();
                    }
                } finally {
                    // The parcels are recycled on every path: after reading the reply, after the
                    // fallback runs, or when an exception is thrown.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}
