/*
 * Binder glue for a remote service that declares no methods of its own. asInterface returns null
 * for a null binder. It returns the local object when the binder lives in this process and
 * implements the interface, and otherwise wraps the binder in Proxy2, which only hands it back
 * from asBinder.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.strings.codec.runtime.StringDecoder;

public interface IBaseService extends IInterface {

    abstract class Stub extends Binder implements IBaseService {
        public static IBaseService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(StringDecoder.decode(new byte[]{}, 244));
            if (iin != null && iin instanceof IBaseService) {
                return ((IBaseService) iin);
            }
            return new Proxy2(binder);
        }

        public static class Proxy2 implements IBaseService {
            public IBinder binder;

            public Proxy2(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}
