/*
 * Supplies what BaseOaidApi needs for a bound-service OAID query: a constructor argument, an
 * explicit intent naming one service, and an adapter that turns the binder into IInfoService and
 * reads the string result.
 */
package com.bytedance.dr.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.encrypted.strings.runtime.StringDecoder;
import com.bytedance.bdtracker.TaskRunner;
import com.bytedance.dr.aidl.IInfoService;

import guard.strings.runtime.text.decode.TextDecoder;

public final class ServiceOaidApi2 extends BaseOaidApi<IInfoService> {

    public ServiceOaidApi2() {
        super(StringDecoder.decode(new byte[]{}, 112));
    }

    @Override
    public Intent getIntent(Context context) {
        Intent intent = new Intent();
        // Package and class name together target exactly one service component.
        intent.setClassName(StringDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 79));
        return intent;
    }

    @Override
    public TaskRunner.ServiceCallback<IInfoService, String> getAdapter() {
        return new TaskRunner.ServiceCallback<IInfoService, String>() {
            @Override
            public IInfoService asInterface(IBinder binder) {
                return IInfoService.Stub.asInterface(binder);
            }

            @Override
            public String call(IInfoService iInfoService)
                    throws RemoteException {
                // The cast assumes asInterface produced a Proxy2; the string from getInfo is
                // returned as the callback's result.
                return ((IInfoService.Stub.Proxy2) iInfoService).getInfo();
            }
        };
    }

    @Override
    public String getName() {
        return TextDecoder.decode(new byte[]{}, 252);
    }
}
