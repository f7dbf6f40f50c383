// Stand-in for the ad SDK's component injection library (not served): the context of one invocation of a component.
package com.bytedance.sdk.component.inject.runtime;

public class InvokeContext {
}
