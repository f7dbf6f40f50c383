// Stand-in for the small-app jump reporter of the Kuaishou ad SDK (com.kwad), which is not served:
// the SDK reports each jump to its log server, which is not rebuilt, so nothing is sent.
package com.kwad.sdk.commercial.smallApp;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class SmallAppReporter {
    private SmallAppReporter() {
    }

    public static void reportJumpStart(AdTemplate adTemplate, JumpFrom from, AdInfo.SmallAppJumpInfo info) {
    }

    public static void reportJumpSuccess(AdTemplate adTemplate, JumpFrom from, AdInfo.SmallAppJumpInfo info) {
    }

    public static void reportJumpFail(AdTemplate adTemplate, JumpFrom from, AdInfo.SmallAppJumpInfo info, String reason) {
    }

    public static void reportJumpLeave(AdTemplate adTemplate, JumpFrom from, String mediaSmallAppId, String originId,
            String jumpUrl) {
    }
}
