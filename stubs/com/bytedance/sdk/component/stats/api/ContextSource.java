// Stand-in for the missing part of the ad SDK: ContextSource, with the members the tree's files use.
package com.bytedance.sdk.component.stats.api;

public interface ContextSource {
    default android.content.Context getContext() {
        return null;
    }
    default com.bytedance.sdk.component.stats.api.Cipher2 getConfig() {
        return null;
    }
    default com.bytedance.sdk.component.stats.api.ContextSource getDatabaseProvider() {
        return null;
    }
    default android.database.sqlite.SQLiteDatabase getDatabase(android.content.Context p0) {
        return null;
    }
    default com.bytedance.sdk.component.stats.api.ContextSource getCodec() {
        return null;
    }
    default String encode(String p0) {
        return null;
    }
}
