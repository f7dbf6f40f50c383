// Stand-in for the reflection collector of the Kuaishou ad SDK (com.kwad), which is not served:
// the activity rules name their log tag after it; reading a value through a reflection target is the
// SDK's collector's work, which is not rebuilt, so it reads none.
package com.kwad.sdk.activity;

import com.kwad.sdk.m.reflect.ReflectTarget;

public final class ReflectCollector {
    private static final ReflectCollector INSTANCE = new ReflectCollector();

    private ReflectCollector() {
    }

    public static ReflectCollector getInstance() {
        return INSTANCE;
    }

    public String getValue(ReflectTarget target) {
        return null;
    }
}
