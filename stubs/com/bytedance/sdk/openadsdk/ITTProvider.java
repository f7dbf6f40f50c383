// Stand-in for the missing part of the ad SDK: ITTProvider, with the members the tree's files use.
package com.bytedance.sdk.openadsdk;

public interface ITTProvider {
}
