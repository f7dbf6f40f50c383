// Stand-in for the ad SDK's thread annotation UiThread (not served): marks the thread a method runs on.
package com.bytedance.component.sdk.annotation;

public @interface UiThread {
}
