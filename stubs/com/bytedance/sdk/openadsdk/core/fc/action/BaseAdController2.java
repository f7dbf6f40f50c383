// Stand-in for the ad SDK's base of the bridged click controllers (SDK internal, not in the tree):
// AdClickController's base, the other form of the ad's click and download controller.
package com.bytedance.sdk.openadsdk.core.fc.action;

import com.bytedance.sdk.openadsdk.core.interaction.binder.AdInteractionBinder;

public abstract class BaseAdController2 implements AdInteractionBinder {
}
