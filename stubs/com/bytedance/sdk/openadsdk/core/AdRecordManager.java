// Stand-in for the ad SDK's record manager (not in the tree): keeps the record of each ad shown, in order.
package com.bytedance.sdk.openadsdk.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdRecordManager {
    private static final AdRecordManager INSTANCE = new AdRecordManager();
    private final List<Object> records = new CopyOnWriteArrayList<>();

    public static AdRecordManager getInstance() {
        return INSTANCE;
    }

    public void record(Object data) {
        if (data != null) {
            records.add(data);
        }
    }
}
