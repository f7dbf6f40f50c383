/*
 * Binder glue for a callback interface with no methods of its own. asInterface returns null for a
 * null binder. It returns the in-process object when the binder's local interface implements
 * ICallbackService, and otherwise returns a Proxy2 that only holds the binder and returns it from
 * asBinder.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.strings.codec.runtime.StringDecoder;

public interface ICallbackService extends IInterface {

    abstract class Stub extends Binder implements ICallbackService {
        public static ICallbackService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(StringDecoder.decode(new byte[]{}, 160));
            if (iin != null && iin instanceof ICallbackService) {
                return ((ICallbackService) iin);
            }

            return new Proxy2(binder);
        }

        public static class Proxy2 implements ICallbackService {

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
