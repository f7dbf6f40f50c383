/*
 * Provides a fixed map from service interface classes to int-keyed instance tables, built once
 * during static initialization.
 */
package com.app.container;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.base.common.loader.service.AttributionService;
import sdk.platform.base.common.service.ServiceMapProvider;
import app.analytics.attribution.AttributionServiceImpl;

public final class ComponentRegistry implements ServiceMapProvider {
    
    private static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();
    
    static {
        SparseArray<Object> oneComponentConf = new SparseArray<>();
        // One AttributionServiceImpl, created once, is shared by every lookup under key 0.
        oneComponentConf.put(0, new AttributionServiceImpl());
        registry.put(AttributionService.class, oneComponentConf);
    }
    
    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        // Returns the static map itself, not a copy, so changes through it reach every caller.
        return registry;
    }
}
