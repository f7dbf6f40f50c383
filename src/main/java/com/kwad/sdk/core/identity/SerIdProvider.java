/*
 * Declares getSerID, which takes three strings, and a proxy that sends them to a remote Binder as
 * transaction code 1 and returns the string in the reply.
 */
package com.kwad.sdk.core.identity;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import protection.strings.runtime.codec.support.StringDecoder;

public interface SerIdProvider extends IInterface {
    final class Proxy2 implements SerIdProvider {
        private IBinder binder;

        public Proxy2(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        @Override
        public final String getSerID(String str, String str2, String str3) {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 0));
                // The three arguments are written after the token in parameter order, so the
                // remote side must read them in the same order; null arguments travel as null
                // strings.
                _data.writeString(str);
                _data.writeString(str2);
                _data.writeString(str3);
                this.binder.transact(1, _data, _reply, 0);
                _reply.readException();
                return _reply.readString();
            } catch (Exception unused) {
                return null;
            } finally {
                _data.recycle();
                _reply.recycle();
            }
        }
    }

    String getSerID(String str, String str2, String str3);
}
