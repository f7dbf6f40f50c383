// Stand-in for the ad SDK's marked live-room items (not in the tree): the keys (owner id and coupon) of the items
// that the live room marks for an ad, as the ad's service factory hands them out.
package com.bytedance.sdk.openadsdk.core.live.items;

import java.util.HashSet;
import java.util.Set;

public class ItemMarks {
    public final Set<String> keys = new HashSet<>();
}
