package com.garsalin.wbme;

import android.util.SparseArray;

import java.util.HashMap;

import app.sdk.base.core.service.ServiceMapProvider;
import app.sdk.base.core.service.lifecycle.LifecycleService;
import app.lifecycle.LifecycleServiceImpl;

public final class ServiceRegistry implements ServiceMapProvider {

    private static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static {

        SparseArray<Object> map = new SparseArray<>();
        map.put(0, new LifecycleServiceImpl());
        services.put(
                LifecycleService.class,
                map
        );
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        return services;
    }
}
