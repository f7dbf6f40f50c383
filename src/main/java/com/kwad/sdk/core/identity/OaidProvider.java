/*
 * Declares a single getOaid call and a proxy that carries it to a remote Binder as transaction
 * code 1 with only the interface token, returning the reply string.
 */
package com.kwad.sdk.core.identity;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import protection.strings.runtime.codec.support.StringDecoder;

public interface OaidProvider extends IInterface {
    final class Proxy2 implements OaidProvider {
        private IBinder binder;

        public Proxy2(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        @Override
        public final String getOaid() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 65));
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } catch (Exception unused) {
                return null;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    String getOaid();
}
