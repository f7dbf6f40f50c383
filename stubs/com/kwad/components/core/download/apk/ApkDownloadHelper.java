// Stand-in for the app download helper of the Kuaishou ad SDK (com.kwad), which is not served: the
// SDK's download engine is not rebuilt, so no download runs.
package com.kwad.components.core.download.apk;

public class ApkDownloadHelper {
}
