/*
 * Server-side binder skeleton that unpacks two kinds of incoming call and forwards them to
 * notifyParams and notifyBundle, which a subclass must implement. The constructor attaches this
 * object under a descriptor so same-process lookups find it directly. onTransact checks the
 * caller's interface token against a descriptor before it reads any arguments.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.strings.codec.runtime.StringDecoder;

import stringcodec.text.runtime.keyed.decoder.TextDecoder;

public interface IParamService extends IInterface {

    void notifyParams(int type, long l, boolean b, float f, double aDouble, String s);

    void notifyBundle(int type, Bundle bundle);

    abstract class Stub extends Binder implements IParamService {

        public Stub() {
            this.attachInterface(this, StringDecoder.decode(new byte[]{}, 196));
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = TextDecoder.decode(new byte[]{}, 134);
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query, so it is answered
                // without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case 1: {
                    // Fields must be read in the exact order the caller wrote them: int, long,
                    // int-encoded boolean, float, double, then string.
                    data.enforceInterface(descriptor);
                    int type = data.readInt();
                    long longValue = data.readLong();
                    // Booleans travel as ints, so any non-zero value, such as 1 or -1, reads as
                    // true.
                    boolean flag = 0 != data.readInt();
                    float floatValue = data.readFloat();
                    double doubleValue = data.readDouble();
                    String text = data.readString();
                    this.notifyParams(type, longValue, flag, floatValue, doubleValue, text);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(descriptor);
                    int type = data.readInt();
                    // A non-zero marker means a Bundle follows in the parcel
                    Bundle bundle = 0 != data.readInt() ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.notifyBundle(type, bundle);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder's default handling, which answers framework codes
                    // and returns false for the rest, marking the call as unhandled.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
