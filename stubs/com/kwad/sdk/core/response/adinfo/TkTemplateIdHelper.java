// Stand-in for the template (TK) id helper of the Kuaishou ad SDK (com.kwad), which is not served: the
// template that each part of an ad's page shows, from the ad's style data.
package com.kwad.sdk.core.response.adinfo;

import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class TkTemplateIdHelper {
    private TkTemplateIdHelper() {
    }

    /** The full-screen page's template. */
    public static String getTemplateId(AdTemplate adTemplate) {
        AdMatrixInfo.BaseMatrixTemplate template = AdMatrixUtils.getMatrixTemplate(adTemplate);
        return template == null ? null : template.templateId;
    }

    /** The reward task's template. */
    public static String getTkTemplateId(AdTemplate adTemplate) {
        return AdInfoHelper.getAdInfo(adTemplate).adMatrixInfo.adDataV2.rewardVideoTaskInfo.templateId;
    }

    /** The reward page's card template; the ad's data holds none under a name that any parser sets. */
    public static String getCardTemplateId(AdTemplate adTemplate) {
        return null;
    }

    /** The reward page's reward card template; the ad's data holds none under a name that any parser sets. */
    public static String getRewardTemplateId(AdTemplate adTemplate) {
        return null;
    }

    /** The reward page's second reward card template; the ad's data holds none under a name that any parser sets. */
    public static String getExtTemplateId(AdTemplate adTemplate) {
        return null;
    }
}
