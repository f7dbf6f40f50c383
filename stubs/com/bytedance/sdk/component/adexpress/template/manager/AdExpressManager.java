// Stand-in for the missing part of the ad SDK: AdExpressManager, with the members the tree's files use.
package com.bytedance.sdk.component.adexpress.template.manager;

public class AdExpressManager {
    private static com.bytedance.sdk.component.adexpress.template.manager.AdExpressManager instance;
    public static synchronized com.bytedance.sdk.component.adexpress.template.manager.AdExpressManager getInstance() {
        if (instance == null) {
            instance = new AdExpressManager();
        }
        return instance;
    }
    public com.bytedance.sdk.component.adexpress.template.manager.AdExpressManager getTemplateStore() {
        return null;
    }
    public void delete(String p0, Object p1) {
    }
    public com.bytedance.sdk.component.adexpress.template.manager.AdExpressManager getDatabase() {
        return null;
    }
    public android.database.Cursor query(String p0, Object p1, String p2, String[] p3, Object p4, Object p5, Object p6) {
        return null;
    }
    public void insert(String p0, android.content.ContentValues p1) {
    }
    public void update(String p0, android.content.ContentValues p1, String p2, String[] p3) {
    }
    public void update(String p0, com.bytedance.sdk.component.adexpress.vf.model.TemplateIndex p1) {
    }
    public void delete(String p0, String p1, String[] p2) {
    }

    private com.bytedance.sdk.component.adexpress.core.config.AdExpressConfig config;

    public com.bytedance.sdk.component.adexpress.core.config.AdExpressConfig getConfig() {
        return config;
    }

    private VSAPIService apiService;

    public VSAPIService getApiService() {
        return apiService;
    }
}
