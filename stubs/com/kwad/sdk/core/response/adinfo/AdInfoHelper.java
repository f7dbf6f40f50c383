// Stand-in for the ad-info helper of the Kuaishou ad SDK (com.kwad), which is not served: the ad
// that a template carries.
package com.kwad.sdk.core.response.adinfo;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

public final class AdInfoHelper {
    private AdInfoHelper() {
    }

    /** The template's first ad, or an empty one when it holds none. */
    public static AdInfo getAdInfo(AdTemplate adTemplate) {
        if (adTemplate == null || adTemplate.adInfoList == null || adTemplate.adInfoList.isEmpty()) {
            return new AdInfo();
        }
        return adTemplate.adInfoList.get(0);
    }

    public static long getAdId(AdTemplate adTemplate) {
        return AdInfoUtils.getCreativeId(getAdInfo(adTemplate));
    }

    public static int getEcpm(AdTemplate adTemplate) {
        return AdInfoUtils.getEcpm(getAdInfo(adTemplate));
    }

    public static long getPosId(AdTemplate adTemplate) {
        return adTemplate.posId;
    }

    /** Readies the template's ad for showing: the template's first ad is read as it comes. */
    public static void initAdInfo(AdTemplate adTemplate) {
    }

    /** Whether the page closes once the reward is earned; the ad's data carries no switch for it that any parser sets. */
    public static boolean isCloseOnRewardEnabled(AdInfo adInfo) {
        return false;
    }

    /** Whether a full-screen video's page closes when skipped; the ad's data carries no switch for it that any parser sets. */
    public static boolean isCloseOnSkipEnabled(AdInfo adInfo) {
        return false;
    }

    /** Whether the ad's app may not be opened from the page; the ad's data carries no switch for it that any parser sets. */
    public static boolean isLaunchAppDisabled(AdInfo adInfo) {
        return false;
    }

    /** Whether the template's ad is of the style. */
    public static boolean matchesStyle(AdTemplate adTemplate, int adStyle) {
        return adTemplate.adStyle == adStyle;
    }

    /** Whether the list holds the ad of the creative and style. */
    public static boolean isTemplateProceeded(List<AdTemplate> templates, long creativeId, int adStyle) {
        for (AdTemplate template : templates) {
            if (template.adStyle == adStyle && AdInfoUtils.getCreativeId(getAdInfo(template)) == creativeId) {
                return true;
            }
        }
        return false;
    }
}
