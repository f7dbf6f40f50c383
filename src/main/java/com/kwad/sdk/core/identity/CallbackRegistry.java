/*
 * Sends register and unregister requests for Callback2 objects to a remote Binder kept from
 * construction, as transaction codes 2 and 3. Each call writes the interface token and the
 * callback's binder, transacts synchronously and reads the reply's exception header. Every
 * throwable is swallowed, so callers get no success signal, and the parcels are recycled after the
 * try block.
 */
package com.kwad.sdk.core.identity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.obfuscation.strings.runtime.StringCodec;

import protection.strings.runtime.codec.support.StringDecoder;

public interface CallbackRegistry extends IInterface {

    final class Stub extends Binder implements CallbackRegistry {

        private IBinder binder;

        public Stub(IBinder binder) {
            this.binder = binder;
        }

        public final void registerCallback(Callback2 callback) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 6));
                // A null callback is sent as a null binder; a non-null one has to be a
                // Callback2.Stub, otherwise the cast throws and the request is silently dropped.
                data.writeStrongBinder(callback != null ? (Callback2.Stub) callback : null);
                this.binder.transact(2, data, reply, 0);
                // The built text is never used
                StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, 15));
                stringBuilder.append(this.binder);
                reply.readException();
            } catch (Throwable unused) {
            }
            data.recycle();
            reply.recycle();
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        public final void unregisterCallback(Callback2 callback) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringCodec.decode(new byte[]{}, 137));
                data.writeStrongBinder(callback != null ? (Callback2.Stub) callback : null);
                this.binder.transact(3, data, reply, 0);
                reply.readException();
            } catch (Throwable unused) {
            }
            reply.recycle();
            data.recycle();
        }
    }

}
