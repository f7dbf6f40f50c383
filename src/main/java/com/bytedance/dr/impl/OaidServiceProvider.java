/*
 * Reads an identifier from a remote service that returns it as a status string. getOaid first asks
 * a fixed service to start, passing the caller's package name and a true flag, and then delegates
 * to BaseOaidApi.getOaid. A failed start is only logged, so the delegation runs on every call.
 * getIntent and getAdapter supply the binding intent and the adapter that reads the string through
 * getStatus.
 */
package com.bytedance.dr.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.decoder.strings.core.StringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.TaskRunner;
import com.bytedance.dr.OaidApi;
import com.bytedance.dr.aidl.IStatusService;

import strings.codec.text.table.lookup.TextDecoder;

public final class OaidServiceProvider extends BaseOaidApi <IStatusService> {

    @Override
    public OaidApi.Result getOaid(@NonNull Context context) {
        String pkgName = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(TextDecoder.decode(new byte[]{}, 62), TextDecoder.decode(new byte[]{}, 40));
        intent.setAction(TextDecoder.decode(new byte[]{}, 200));
        intent.putExtra(TextDecoder.decode(new byte[]{}, 95), pkgName);
        // startService can throw, for example a SecurityException or IllegalStateException. The
        // error is logged and the base lookup still runs.
        try {
            intent.putExtra(TextDecoder.decode(new byte[]{}, 70), true);
            context.startService(intent);
        } catch (Exception e) {
            LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 78), e, new Object[0]);
        }
        return super.getOaid(context);
    }

    public OaidServiceProvider() {
        super(StringDecoder.decode(new byte[]{}, 220));
    }

    @Override
    public Intent getIntent(Context app) {
        Intent intent = new Intent();
        intent.setClassName(StringDecoder.decode(new byte[]{}, 17),
                StringDecoder.decode(new byte[]{}, 19));
        intent.setAction(StringDecoder.decode(new byte[]{}, 141));
        // The binding intent carries this app's package name as an extra, the same as the start
        // intent in getOaid.
        String pkgName = app.getPackageName();
        intent.putExtra(StringDecoder.decode(new byte[]{}, 231), pkgName);
        return intent;
    }

    @Override
    public TaskRunner.BinderAdapter<IStatusService, String> getAdapter() {
        return new TaskRunner.BinderAdapter<IStatusService, String>() {
            @Override
            public IStatusService toService(IBinder iBinder) {
                return IStatusService.Stub.asInterface(iBinder);
            }

            @Override
            public String fetchPair(IStatusService paramService) throws RemoteException {
                // A null service gives null. Otherwise the cast assumes asInterface returned a
                // Proxy2.
                return paramService == null ? null : ((IStatusService.Stub.Proxy2) paramService).getStatus();
            }
        };
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 183);
    }
}
