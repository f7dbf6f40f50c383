// Stand-in for the ad SDK's default native mediation manager (not served; mediation is an ad service, not rebuilt):
// it mediates nothing.
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.mediation.manager.api.base.core.MediationManager;

public class MediationNativeManagerDefault implements MediationManager {
}
