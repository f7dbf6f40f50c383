/*
 * Gives IServiceProxy implementations default lifecycle handling. Create, destroy and rebind do
 * nothing, and bind returns no binder. Start and unbind hand control back to the hosting
 * BaseProxyService's own superclass behaviour.
 */
package com.kwad.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.proxy.BaseProxyService;
import com.kwad.sdk.api.proxy.IServiceProxy;

import support.text.builder.core.BuilderStringDecoder;

public abstract class ServiceProxyAdapter implements IServiceProxy {
    @Override
    public void onCreate(@NonNull Service service) {
    }

    @Override
    public int onStartCommand(@NonNull Service service, Intent intent, int flags, int startId) {
        // Only a BaseProxyService can supply the default start result; any other host gets a
        // RuntimeException whose message ends with the service's string form.
        if (service instanceof BaseProxyService) {
            return ((BaseProxyService) service).superOnStartCommand(intent, flags, startId);
        }
        throw new RuntimeException(BuilderStringDecoder.appendDecoded(new byte[]{}, 85, new StringBuilder().append(service)));
    }

    @Override
    public void onDestroy(@NonNull Service service) {
    }

    @Override
    public boolean onUnbind(Service service, Intent intent) {
        if (service instanceof BaseProxyService) {
            return ((BaseProxyService) service).superOnUnbind(intent);
        }
        throw new RuntimeException(BuilderStringDecoder.appendDecoded(new byte[]{}, 218, new StringBuilder().append(service)));
    }

    @Override
    public void onRebind(@NonNull Service service, Intent intent) {
    }

    @Override
    public IBinder onBind(@NonNull Service service, Intent intent) {
        // A null binder means clients cannot bind unless a subclass overrides this.
        return null;
    }
}
