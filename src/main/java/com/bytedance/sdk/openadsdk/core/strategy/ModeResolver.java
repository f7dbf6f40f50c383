/*
 * Picks a display mode by matching the user-agent value from AppInfoUtils against five fixed
 * strings, and takes its enabled flag from AdSdkManager.
 */
package com.bytedance.sdk.openadsdk.core.strategy;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.appinfo.AppInfoUtils;
import com.bytedance.sdk.openadsdk.device.BaseSettings;
import com.bytedance.sdk.openadsdk.device.DisplayMode;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class ModeResolver extends BaseSettings {
    /**
     * Matches in two stages: the cheap hashCode compare picks at most one candidate string, then
     * equals confirms it. The index i carries the result to the switch below. A hash match whose
     * equals check fails leaves i at -1, as does no match at all, and both end in
     * DisplayMode.DEFAULT. hashCode is called directly on the fetched value, so a null user agent
     * throws NullPointerException.
     */
    private DisplayMode resolveMode() {
        int i = -1;
        String userAgent = AppInfoUtils.getUserAgent();
        // String switch: hash code first, then equality
        int hashCode = userAgent.hashCode();
        if (hashCode != 1653) {
            if (hashCode != 1684) {
                if (hashCode != 1715) {
                    if (hashCode != 1746) {
                        if (hashCode == 3649301 && userAgent.equals(OO.oo0oOoOO(new byte[]{}, 72))) {
                            i = 4;
                        }
                    } else if (userAgent.equals(OO.oo0oOoOO(new byte[]{}, 249))) {
                        i = 3;
                    }
                } else if (userAgent.equals(OO.oo0oOoOO(new byte[]{}, 29))) {
                    i = 2;
                }
            } else if (userAgent.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 83))) {
                i = 1;
            }
        } else if (userAgent.equals(OO.oo0oOoOO(new byte[]{}, 195))) {
            i = 0;
        }
        switch (i) {
            case 0:
                return DisplayMode.FIRST;
            case 1:
                return DisplayMode.SECOND;
            case 2:
                return DisplayMode.THIRD;
            case 3:
                return DisplayMode.FOURTH;
            case 4:
                return DisplayMode.FIFTH;
            default:
                return DisplayMode.DEFAULT;
        }
    }

    /**
     * Adds no behaviour; it only returns the base class result.
     */
    @Override // com.bytedance.sdk.openadsdk.device.BaseSettings
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override // com.bytedance.sdk.openadsdk.device.BaseSettings
    public DisplayMode getDisplayMode() {
        return resolveMode();
    }

    /**
     * Ignores the base class and returns the SDK-wide feature flag, so enabling is controlled
     * centrally rather than per settings object.
     */
    @Override // com.bytedance.sdk.openadsdk.device.BaseSettings
    public boolean isEnabled() {
        return AdSdkManager.getInstance().isFeatureEnabled();
    }
}
