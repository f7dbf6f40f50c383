// Stand-in for the ad SDK's extra end-card list of an ad (SDK internal, not served): the template engine's end cards
// are not rebuilt, so an ad names none.
package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.util.Collections;
import java.util.List;

public class ExtraEndCardParser {
    public static List<EndCardInfo> getExtraEndCards(AdModel ad) {
        return Collections.emptyList();
    }
}
