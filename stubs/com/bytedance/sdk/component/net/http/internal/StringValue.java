// Stand-in for the ad SDK's HTTP client (not in the tree): a boxed string.
package com.bytedance.sdk.component.net.http.internal;

public final class StringValue {
    private final String value;

    private StringValue(String value) {
        this.value = value;
    }

    public static StringValue from(String value) {
        return new StringValue(value);
    }

    public String value() {
        return value;
    }
}
