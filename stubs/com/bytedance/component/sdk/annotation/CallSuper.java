// Stand-in for the missing part of the ad SDK: CallSuper, with the members the tree's files use.
package com.bytedance.component.sdk.annotation;

public @interface CallSuper {
}
