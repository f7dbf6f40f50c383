// Stand-in for the file cache service of the Kuaishou ad SDK (com.kwad), which is not served: the
// SDK's cached copies of files that it fetched by URL.
package com.kwad.sdk.service.api;

import java.io.File;

public interface ResourceService {
    File getCachedFile(String url);

    void loadFile(boolean async, String url, String md5, String dir);
}
