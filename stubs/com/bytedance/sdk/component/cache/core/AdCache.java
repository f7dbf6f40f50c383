// Stand-in for the ad SDK's key-value cache (not served): the type of the settings object's cache fields.
package com.bytedance.sdk.component.cache.core;

public class AdCache {
}
