// Stand-in for the missing part of the ad SDK: TouchRecord, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core.touch;

public class TouchRecord {
    public Object pressure;
    public Object size;
    public Object type;
    public Object timestamp;
}
