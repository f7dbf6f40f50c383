// Stand-in for the ad SDK's query key (SDK internal, not served): the id of a value that the live plug-in asks the SDK for.
package com.bytedance.sdk.openadsdk.core.query;

public final class QueryKey {
    private final int id;

    private QueryKey(int id) {
        this.id = id;
    }

    public static QueryKey fromId(int id) {
        return new QueryKey(id);
    }

    public int getId() {
        return id;
    }
}
