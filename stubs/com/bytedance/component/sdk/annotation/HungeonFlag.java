// Stand-in for the missing part of the ad SDK: HungeonFlag, the SDK's mark on a method (it marks only).
package com.bytedance.component.sdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface HungeonFlag {
}
