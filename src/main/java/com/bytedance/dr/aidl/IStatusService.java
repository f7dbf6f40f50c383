/*
 * Client-side binder access for a service that reports a status string. asInterface prefers a
 * same-process implementation and otherwise wraps the binder in Proxy2. Proxy2's getStatus sends
 * transaction code 1 with only an interface token and reads back a string. A static defaultImpl,
 * shared by every proxy and null until assigned, is used only when the remote side does not handle
 * the transaction.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import stringcodec.text.runtime.keyed.decoder.TextDecoder;

public interface IStatusService extends IInterface {

    abstract class Stub extends Binder implements IStatusService {
        public static IStatusService getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        public static IStatusService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(TextDecoder.decode(new byte[]{}, 137));
            if (iin != null && iin instanceof IStatusService) {
                return ((IStatusService) iin);
            }
            return new Proxy2(binder);
        }

        public static class Proxy2 implements IStatusService {
            /**
             * One static fallback for all proxies in the process; null means none is set.
             */
            public static IStatusService defaultImpl;
            public IBinder binder;

            public Proxy2(IBinder binder) {
                this.binder = binder;
            }

            public String getStatus() throws RemoteException {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Only the token is written, because getStatus takes no arguments to send.
                    data.writeInterfaceToken(TextDecoder.decode(new byte[]{}, 220));
                    // An unhandled transaction goes to the default implementation, if one is set
                    if (!binder.transact(1, data, reply, 0) && getDefaultImpl() != null) {
                        result = ((Proxy2) getDefaultImpl()).getStatus();
                    } else {
                        reply.readException();
                        result = reply.readString();
                    }
                } finally {
                    // Pooled parcels go back on every path, including when transact or
                    // readException throws.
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
