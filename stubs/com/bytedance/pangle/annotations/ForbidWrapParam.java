// Stand-in for the missing part of the ad SDK: ForbidWrapParam, the plug-in loader's mark on a parameter that it must hand over unwrapped (it marks only).
package com.bytedance.pangle.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ForbidWrapParam {
}
