// Stand-in for the template helper of the Kuaishou ad SDK (com.kwad), which is not served: reads
// the live-stream, reservation and card tips parts of an ad.
package com.kwad.sdk.core.response.adinfo;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

public final class AdTemplateHelper {
    private AdTemplateHelper() {
    }

    public static String getLiveStreamInfo(AdInfo adInfo) {
        return adInfo.adBaseInfo == null ? null : adInfo.adBaseInfo.liveStreamId;
    }

    public static AdMatrixInfo.MerchantLiveReservationInfo getMerchantLiveReservationInfo(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
        if (adInfo.adMatrixInfo == null || adInfo.adMatrixInfo.adDataV2 == null) {
            return null;
        }
        return adInfo.adMatrixInfo.adDataV2.merchantLiveReservationInfo;
    }

    /** The ad's card tips; an empty one where the ad's data has none. */
    public static AdMatrixInfo.CardTipsInfo getTipsInfo(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
        AdMatrixInfo.CardTipsInfo info = adInfo.adMatrixInfo == null || adInfo.adMatrixInfo.adDataV2 == null
                ? null : adInfo.adMatrixInfo.adDataV2.cardTipsInfo;
        return info != null ? info : new AdMatrixInfo.CardTipsInfo();
    }

    /** Whether the ad may be kept in the on-device cache; the ad's data carries no switch for it that any parser sets. */
    public static boolean isCacheable(AdTemplate adTemplate) {
        return false;
    }

    /** Whether the end card shows even while the playable's check passed; the ad's data carries no switch for it that any parser sets. */
    public static boolean isEndCardForced(AdTemplate adTemplate) {
        return false;
    }

    /** The app's tags; the ad's data holds none under a name that any parser sets. */
    public static List<String> getAppTags(AdTemplate adTemplate) {
        return new ArrayList<>();
    }

    /** Whether a click on the app-info area counts as the ad's; the ad's data carries no switch for it that any parser sets. */
    public static boolean isApkInfoAreaClickable(AdTemplate adTemplate) {
        return false;
    }
}
