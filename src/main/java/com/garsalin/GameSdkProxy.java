package com.garsalin;

import com.sdk.base.BaseProxy;

import java.util.LinkedHashMap;

public final class GameSdkProxy extends BaseProxy {
    public GameSdkProxy() {
        super();
        // The map is created but never kept.
        new LinkedHashMap<>();
    }
}
