// Stand-in for the ad SDK's auto-service annotation (not in the tree): names the service a class provides and
// whether one instance serves all callers.
package com.bytedance.sdk.openadsdk.ats;

public @interface ATS {
    String value();

    boolean single() default false;
}
