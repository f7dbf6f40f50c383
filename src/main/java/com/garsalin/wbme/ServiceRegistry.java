/*
 * Supplies a fixed map from a service interface to its implementations, indexed by integer slot in
 * a SparseArray. The static initializer registers one LifecycleServiceImpl at slot 0 under
 * LifecycleListener. getMap returns that same shared map on every call.
 */
package com.garsalin.wbme;

import android.util.SparseArray;

import java.util.HashMap;

import app.common.service.LifecycleListener;
import sdk.platform.base.common.service.ServiceMapProvider;
import app.lifecycle.LifecycleServiceImpl;

public final class ServiceRegistry implements ServiceMapProvider {

    /**
     * One map per class loader, shared by every instance and filled once when the class first
     * loads.
     */
    private static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static {

        SparseArray<Object> map = new SparseArray<>();
        map.put(0, new LifecycleServiceImpl());
        services.put(
                LifecycleListener.class,
                map
        );
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        // Returns the live map rather than a copy, so any change a caller makes is seen by every
        // other caller.
        return services;
    }
}
