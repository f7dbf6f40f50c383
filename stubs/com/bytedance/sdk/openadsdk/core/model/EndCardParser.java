// Stand-in for the ad SDK's end-card list of an ad (SDK internal, not served): the template engine's end cards are
// not rebuilt, so an ad names none.
package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.util.Collections;
import java.util.List;

public class EndCardParser {
    public static List<EndCardInfo> getEndCards(AdModel ad) {
        return Collections.emptyList();
    }
}
