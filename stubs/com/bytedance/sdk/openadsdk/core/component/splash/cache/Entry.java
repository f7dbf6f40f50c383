// Stand-in for the missing part of the ad SDK: Entry, a splash ad the preloader keeps track of (its code id, its
// source tag, and how it was used).
package com.bytedance.sdk.openadsdk.core.component.splash.cache;

public class Entry {
    public final String slot;
    public final int count;
    public final String id;

    public Entry(String slot, int count, String id) {
        this.slot = slot;
        this.count = count;
        this.id = id;
    }
}
