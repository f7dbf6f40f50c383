// Stand-in for the ad SDK's record of the live-room items shown for an ad (not in the tree): it adds an item's key to
// the marks that the ad's service factory hands out, where the live launcher reads them.
package com.bytedance.sdk.openadsdk.core.live.record;

import com.bytedance.sdk.openadsdk.core.ServiceFactory;
import com.bytedance.sdk.openadsdk.core.live.items.ItemMarks;

public class ShownItemStore {
    public static synchronized void save(String adId, String key) {
        ItemMarks marks = ServiceFactory.get(adId, ItemMarks.class);
        if (marks == null) {
            marks = new ItemMarks();
            ServiceFactory.put(adId, marks, ItemMarks.class);
        }
        marks.keys.add(key);
    }
}
