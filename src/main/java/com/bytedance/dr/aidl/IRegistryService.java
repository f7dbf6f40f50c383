/*
 * Binder glue for a registry interface that declares no methods. asInterface returns null for a
 * null binder. It returns the in-process object when queryLocalInterface finds an
 * IRegistryService, and otherwise returns a Proxy2 whose only job is returning the wrapped binder
 * from asBinder.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import stringcodec.text.runtime.keyed.decoder.TextDecoder;

public interface IRegistryService extends IInterface {

    abstract class Stub extends Binder implements IRegistryService {
        public static IRegistryService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(TextDecoder.decode(new byte[]{}, 28));
            if (iin != null && iin instanceof IRegistryService) {
                return ((IRegistryService) iin);
            }
            return new Proxy2(binder);
        }

        public static class Proxy2 implements IRegistryService {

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
