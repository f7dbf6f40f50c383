/*
 * Reads an identifier from a global setting first and otherwise from a remote string service
 * queried with this app's package name. When the setting is non-empty, getOaid returns a plain
 * Result holding only the oaid. Otherwise BaseOaidApi.getOaid runs, which relies on getIntent and
 * the adapter from getAdapter. The adapter uses the context stored by the constructor, not the one
 * passed to getOaid, so that stored context must be non-null.
 */
package com.bytedance.dr.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.decoder.strings.core.StringDecoder;
import com.bytedance.bdtracker.TaskRunner;
import com.bytedance.dr.OaidApi;
import com.bytedance.dr.aidl.IRemoteStringService;

import strings.codec.text.table.lookup.TextDecoder;

public class SettingsOaidProvider extends BaseOaidApi <IRemoteStringService> {

    /**
     * Kept because fetchPair receives only the service and still needs a package name to send in
     * the query.
     */
    public final Context context;

    public SettingsOaidProvider(Context context) {
        super(TextDecoder.decode(new byte[]{}, 146));
        this.context = context;
    }

    @Override
    public Intent getIntent(Context app) {
        // Only a component is set, with no action or extras.
        Intent intnet = new Intent();
        ComponentName componentName = new ComponentName(StringDecoder.decode(new byte[]{}, 65),
                StringDecoder.decode(new byte[]{}, 110));
        intnet.setComponent(componentName);
        return intnet;
    }

    @Override
    public TaskRunner.BinderAdapter<IRemoteStringService, String> getAdapter() {
        return new TaskRunner.BinderAdapter<IRemoteStringService, String>() {
            @Override
            public IRemoteStringService toService(IBinder iBinder) {
                return IRemoteStringService.Stub.asInterface(iBinder);
            }

            @Override
            public String fetchPair(IRemoteStringService remoteStringService) throws RemoteException {
                // A null service yields null without a remote call.
                if (remoteStringService == null) {
                    return null;
                }
                String packageName = context.getPackageName();
                // The cast assumes asInterface returned a Proxy2. The query passes this app's
                // package name and returns the string unchanged.
                return ((IRemoteStringService.Stub.Proxy2) remoteStringService).query(packageName);
            }
        };
    }

    @Override
    public String getName() {
        return TextDecoder.decode(new byte[]{}, 161);
    }

    @Override
    public OaidApi.Result getOaid(@NonNull Context context) {
        // An exception is printed and handled like an empty value, so the remote path in the base
        // class is taken.
        try {
            String oaid = Settings.Global.getString(context.getContentResolver(), TextDecoder.decode(new byte[]{}, 35));
            if (!TextUtils.isEmpty(oaid)) {
                OaidApi.Result result = new OaidApi.Result();
                result.oaid = oaid;
                return result;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return super.getOaid(context);
    }
}
