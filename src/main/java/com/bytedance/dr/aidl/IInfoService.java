/*
 * Client-side binder access for a service that returns one string. asInterface prefers a
 * same-process object that implements the interface and otherwise wraps the binder in Proxy2.
 * Proxy2's getInfo sends transaction code 1 carrying only an interface token and reads a string
 * from the reply.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.strings.codec.runtime.StringDecoder;

import stringcodec.text.runtime.keyed.decoder.TextDecoder;

public interface IInfoService extends IInterface {

    abstract class Stub extends Binder implements IInfoService {
        public static IInfoService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(TextDecoder.decode(new byte[]{}, 89));
            if (iin != null && iin instanceof IInfoService) {
                return ((IInfoService) iin);
            }
            return new Proxy2(obj);
        }

        public static class Proxy2 implements IInfoService {

            public IBinder binder;

            public Proxy2(IBinder binder) {
                this.binder = binder;
            }

            public String getInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 43));
                    // Flag 0 makes this a blocking two-way call; readException rethrows any
                    // exception the remote side wrote, before the string is read.
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Both parcels come from a pool and are returned on every path, including when
                    // transact or readException throws.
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
