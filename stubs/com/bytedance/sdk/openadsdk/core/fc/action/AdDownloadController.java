// Stand-in for the ad SDK's base of the download controllers (SDK internal, not in the tree): BaseAdController's
// base, one form of the ad's click and download controller.
package com.bytedance.sdk.openadsdk.core.fc.action;

import com.bytedance.sdk.openadsdk.core.interaction.binder.AdInteractionBinder;

public abstract class AdDownloadController implements AdInteractionBinder {
}
