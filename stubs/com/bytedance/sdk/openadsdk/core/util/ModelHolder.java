// Stand-in for the ad SDK's model holder (not in the tree): the type of AdSettings' model field.
package com.bytedance.sdk.openadsdk.core.util;

public class ModelHolder {
}
