// Stand-in for the JS bridge's call logger (not served): the host may hand one in through the builder.
package com.bytedance.sdk.component.cache3;

public interface Logger2 {
}
