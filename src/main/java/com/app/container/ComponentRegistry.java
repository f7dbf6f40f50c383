package com.app.container;

import android.util.SparseArray;

import java.util.HashMap;

import app.component.api.registry.map.config.ConfigStore;
import app.component.api.registry.map.MapProvider;
import app.component.dispatch.AdError2;

public final class ComponentRegistry implements MapProvider {
    
    private static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();
    
    static {
        SparseArray<Object> oneComponentConf = new SparseArray<>();
        oneComponentConf.put(0, new AdError2());
        registry.put(ConfigStore.class, oneComponentConf);
    }
    
    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        return registry;
    }
}
