// Stand-in for the InvokeBy annotation of the Kuaishou ad SDK (com.ksad), which is not served:
// marks a method that the SDK's build-time invoker calls from the given class under the given id.
package com.ksad.annotation.invoker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface InvokeBy {
    Class<?> invokerClass();

    String methodId();
}
