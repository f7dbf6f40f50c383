/*
 * Receives Binder transactions for a callback interface and forwards the useful one to an abstract
 * onCallback that subclasses implement. Each recognized code checks the interface token before
 * reading, and the interface-query code answers with the descriptor attached at construction.
 * Other codes fall through to Binder's default handling.
 */
package com.kwad.sdk.core.identity;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.obfuscation.strings.runtime.StringCodec;

import protection.strings.runtime.codec.support.StringDecoder;

public interface Callback2 extends IInterface {
    abstract class Stub extends Binder implements Callback2 {

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bundle _arg1 = null;
            if (code == 1) {
                data.enforceInterface(StringDecoder.decode(new byte[]{}, 220));
                // Code 1 reads an int, long, int, float, double and string in the sender's order
                // and discards them, so no callback runs for it.
                data.readInt();
                data.readLong();
                data.readInt();
                data.readFloat();
                data.readDouble();
                data.readString();
                reply.writeNoException();
                return true;
            } else if (code == 2) {
                data.enforceInterface(StringCodec.decode(new byte[]{}, 109));
                int _arg0 = data.readInt();
                // A leading nonzero int flags a Bundle that follows; zero means the callback
                // receives a null Bundle.
                if (data.readInt() != 0) {
                    _arg1 = Bundle.CREATOR.createFromParcel(data);
                }
                onCallback(_arg0, _arg1);
                reply.writeNoException();
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Interface transaction: answer with the descriptor
                reply.writeString(StringCodec.decode(new byte[]{}, 120));
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            attachInterface(this, StringCodec.decode(new byte[]{}, 181));
        }

        public abstract void onCallback(int i, Bundle bundle);
    }

}
