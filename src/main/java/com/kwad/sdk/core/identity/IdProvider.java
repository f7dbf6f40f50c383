/*
 * Proxy that asks a remote Binder service for an identifier string through transaction code 3.
 * getID writes only the interface token, transacts synchronously and returns the reply's string.
 * Any exception, including one reported by the remote side through readException, yields null, and
 * both parcels are recycled in the finally block.
 */
package com.kwad.sdk.core.identity;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import protection.strings.runtime.codec.support.StringDecoder;

public interface IdProvider extends IInterface {

    final class Proxy2 implements IdProvider {
        private final IBinder binder;

        public Proxy2(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public final IBinder asBinder() {
            return binder;
        }

        public final String getID() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 229));
                binder.transact(3, data, reply, 0);
                reply.readException();
                return reply.readString();
            } catch (Exception unused) {
                return null;
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
    }

}
