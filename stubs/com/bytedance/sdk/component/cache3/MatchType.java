// Stand-in for the JS bridge's match level (not served): how far a page's URL is trusted, lowest first.
package com.bytedance.sdk.component.cache3;

public enum MatchType {
    NONE, ALLOWED, MATCHED;

    public static MatchType fromString(String name) {
        for (MatchType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return NONE;
    }
}
