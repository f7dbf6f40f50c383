/*
 * Supplies a fixed table from a service interface class to its implementations keyed by integer
 * index, built once in the static initializer and returned as the same map on every getMap call.
 */
package com.app.container;

import android.util.SparseArray;

import java.util.HashMap;

import sdk.platform.base.common.service.ServiceMapProvider;
import app.sdk.base.common.service.lifecycle.LifecycleListener;
import app.ui.dialog.LifecycleServiceImpl;

public final class ChannelRegistry implements ServiceMapProvider{

    private static final HashMap<Class, SparseArray<Object>> componentMap;

    static {
        componentMap = new HashMap<Class, SparseArray<Object>>();

        SparseArray<Object> adMap = new SparseArray<Object>();
        LifecycleServiceImpl handler = new LifecycleServiceImpl();
		// Index 0 is the only slot filled for LifecycleListener.
		adMap.put(0, handler);
        componentMap.put(LifecycleListener.class, adMap);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        return componentMap;
    }
}
