// Stand-in for the ad SDK's mediation manager type (not served; mediation is an ad service, not rebuilt).
package com.bytedance.sdk.openadsdk.mediation.manager.api.base.core;

public interface MediationManager {
}
