package com.lorviren;

import android.util.SparseArray;

import java.util.HashMap;

import sdk.platform.base.common.service.ServiceMapProvider;
import app.common.service.LifecycleListener;
import app.report.core.LifecycleServiceImpl;

/**
 * At class load, maps the LifecycleListener interface to a SparseArray whose index 0 holds one
 * LifecycleServiceImpl. getMap returns that same static map rather than a copy, so a change made
 * by any caller is seen by every caller.
 */
public final class ServiceRegistry implements ServiceMapProvider {
    private static final HashMap<Class, SparseArray<Object>> registry = new HashMap<Class, SparseArray<Object>>();

    static {
        SparseArray<Object> services0 = new SparseArray<Object>();
        services0.put(0, new LifecycleServiceImpl());
        registry.put(LifecycleListener.class, services0);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        return registry;
    }
}
