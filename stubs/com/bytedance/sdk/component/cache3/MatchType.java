// Stand-in for the missing part of the ad SDK: MatchType, with the members the tree's files use.
package com.bytedance.sdk.component.cache3;

public class MatchType {
    public static final com.bytedance.sdk.component.cache3.MatchType NONE = null;
    public static final com.bytedance.sdk.component.cache3.MatchType ALLOWED = null;
    public static com.bytedance.sdk.component.cache3.MatchType fromString(String p0) {
        return null;
    }
    public int compareTo(com.bytedance.sdk.component.cache3.MatchType p0) {
        return 0;
    }
}
