// Stand-in for the annotation of an outside routing library (com.mckj) that is not served:
// it marks a class that the router registers as a provider. Written from its callers.
package com.mckj.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IAARouter {
}
