// Stand-in for the missing part of the ad SDK: KvStoreFactory, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core.device;

public class KvStoreFactory {
    public static com.bytedance.sdk.component.storage.kv.KvStore getStore(String p0) {
        return null;
    }
}
