// Stand-in for the download landing page of the Kuaishou ad SDK (com.kwad), which is not served: ad
// pages are not rebuilt, so it opens nothing.
package com.kwad.components.core.page;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class DownloadLandPageActivity {
    private DownloadLandPageActivity() {
    }

    public static void launch(Activity activity, AdTemplate adTemplate, boolean autoDownload) {
    }
}
