/*
 * Client-side proxy for a remote service that reports an identifier string and a tracking flag.
 * Both methods write only the interface token and send transaction code 1 to the same binder, so
 * they differ only in how the reply is parsed: getIdentifier reads a string, isTrackingDisabled
 * reads an int. Exceptions become null or false respectively, and parcels are recycled in finally.
 */
package com.kwad.sdk.core.identity;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import protection.strings.runtime.codec.support.StringDecoder;

public interface IdentifierService extends IInterface {
    final class Proxy2 implements IdentifierService {
        private IBinder binder;

        public Proxy2(IBinder binder) {
            this.binder = binder;
        }

        public final String getIdentifier() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 197));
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

        public final boolean isTrackingDisabled() {
            boolean result;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 76));
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                // An int of 0 in the reply maps to true and any other value to false; for example,
                // a reply of 1 returns false.
                if (reply.readInt() == 0) {
                    result = true;
                } else {
                    result = false;
                }
                return result;
            } catch (Exception unused) {
                return false;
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

}
