package com.kwad.sdk.core.identity;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import protection.strings.runtime.codec.support.StringDecoder;

public interface OAIDProvider extends IInterface {

    final class Proxy2 implements OAIDProvider {

        private IBinder binder;

        public Proxy2(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public final String getOAID() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 226));
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } catch (Exception unused) {
                return null;
            } finally {
                data.recycle();
                reply.recycle();
            }
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }
    }

    String getOAID();
}
