/*
 * Binder glue for a ping interface that declares no methods. asInterface returns null for a null
 * binder. It returns a same-process implementation found through queryLocalInterface and otherwise
 * falls back to Proxy2, which keeps the remote binder and returns it from asBinder.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import stringcodec.text.runtime.keyed.decoder.TextDecoder;

public interface IPingService extends IInterface {

    abstract class Stub extends Binder implements IPingService {

        public static IPingService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(TextDecoder.decode(new byte[]{}, 117));
            if (iInterface != null && iInterface instanceof IPingService) {
                return ((IPingService) iInterface);
            }
            return new Proxy2(iBinder);
        }

        public static class Proxy2 implements IPingService {

            public IBinder binder;

            public Proxy2(IBinder iBinder) {
                binder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }

    }
}
