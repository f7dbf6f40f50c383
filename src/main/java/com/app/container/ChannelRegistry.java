package com.app.container;

import android.util.SparseArray;

import java.util.HashMap;

import sdk.core.common.util.registry.ServiceMapProvider;
import sdk.core.common.util.registry.spi.PayService;
import sdk.core.pay.impl.service.DefaultPayService;

public final class ChannelRegistry implements ServiceMapProvider{

    private static final HashMap<Class, SparseArray<Object>> componentMap;

    static {
        componentMap = new HashMap<Class, SparseArray<Object>>();

        SparseArray<Object> adMap = new SparseArray<Object>();
        DefaultPayService handler = new DefaultPayService();
		adMap.put(0, handler);
        componentMap.put(PayService.class, adMap);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getMap() {
        return componentMap;
    }
}
