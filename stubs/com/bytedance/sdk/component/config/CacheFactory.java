// Stand-in for the missing part of the ad SDK: CacheFactory, with the members the tree's files use.
package com.bytedance.sdk.component.config;

public class CacheFactory {
    private static com.bytedance.sdk.component.config.CacheFactory instance;
    public static synchronized com.bytedance.sdk.component.config.CacheFactory getInstance() {
        if (instance == null) {
            instance = new CacheFactory();
        }
        return instance;
    }
    private final java.util.Map<Integer, CacheController> controllers = new java.util.HashMap<>();
    private final java.util.Map<Integer, ConfigManager2> managers = new java.util.HashMap<>();

    /** The cache controller of one SDK slot, made on first use. */
    public synchronized CacheController getController(int slot) {
        CacheController controller = controllers.get(slot);
        if (controller == null) {
            controller = new CacheController(slot);
            controllers.put(slot, controller);
        }
        return controller;
    }
    public CacheController getEntry(int slot) {
        return getController(slot);
    }
    /** The config loader of one SDK slot, made on first use. */
    public synchronized ConfigManager2 getLoader(int slot, android.content.Context context) {
        ConfigManager2 manager = managers.get(slot);
        if (manager == null) {
            manager = new ConfigManager2(context, slot);
            managers.put(slot, manager);
        }
        return manager;
    }
    public ConfigManager2 getManager(int slot, android.content.Context context) {
        return getLoader(slot, context);
    }
    public com.bytedance.sdk.component.config.CacheFactory get(int p0) {
        return null;
    }
    public com.bytedance.sdk.component.config.CacheFactory getLogger() {
        return null;
    }
    public void report(android.content.Context p0, java.util.Map p1) {
    }
    public String fetch(android.content.Context p0, String p1, String p2) {
        return null;
    }
}
