// Stand-in for the ad SDK's component injection library (not served): marks a class whose fields the injection
// runtime fills and whose action it invokes.
package com.bytedance.sdk.component.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectComponent {
}
