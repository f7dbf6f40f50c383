// Stand-in for the KsJson annotation of the Kuaishou ad SDK (com.ksad), which is not served: marks
// a model class whose JSON reader and writer the SDK generates.
package com.ksad.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface KsJson {
}
